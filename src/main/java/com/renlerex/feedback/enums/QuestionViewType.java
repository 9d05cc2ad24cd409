/*
 * Twelve constants with no fields; checkbox, radio_button and several other names also exist
 * separately in CheckboxLayoutViewFields.
 */
package com.renlerex.feedback.enums;

public enum QuestionViewType {
    checkbox,
    radio_button,
    picture_rating,
    mcq_button,
    mcq_vertical_button_rating,
    radio_button_rating,
    number_question_rating,
    EffortRating,
    SatisfactionRating,
    binary,
    gender,
    TermsAndConditions
}
