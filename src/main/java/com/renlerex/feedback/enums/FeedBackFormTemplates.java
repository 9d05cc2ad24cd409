/*
 * Five numbered constants, template_1 through template_5, with ordinals 0 to 4.
 */
package com.renlerex.feedback.enums;

public enum FeedBackFormTemplates {
    template_1,
    template_2,
    template_3,
    template_4,
    template_5
}
