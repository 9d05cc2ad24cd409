/*
 * Two constants with no fields; GET_IT_FROM_CACHE also exists separately in ImageLoadingStatus.
 */
package com.renlerex.feedback.enums;

public enum  FeedBackFormLoadingStatus {
    DOWNLOAD_FEEDBACK_FORM,
    GET_IT_FROM_CACHE
}
