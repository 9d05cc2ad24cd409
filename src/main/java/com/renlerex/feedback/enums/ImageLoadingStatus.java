/*
 * Two constants with no fields, named like those in FeedBackFormLoadingStatus but a distinct type.
 */
package com.renlerex.feedback.enums;

public enum ImageLoadingStatus {
    DOWNLOAD_IMAGE,
    GET_IT_FROM_CACHE

}
