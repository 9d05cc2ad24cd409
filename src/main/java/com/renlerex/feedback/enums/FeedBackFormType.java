/*
 * Two single-letter constants, M and S, carrying no data.
 */
package com.renlerex.feedback.enums;

public enum FeedBackFormType {
    M,
    S
}
