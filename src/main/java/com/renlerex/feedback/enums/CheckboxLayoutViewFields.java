/*
 * Six constants with no fields; several of these names also appear in QuestionViewType as separate
 * constants.
 */
package com.renlerex.feedback.enums;

public enum CheckboxLayoutViewFields {
    number_question_rating,
    EffortRating,
    EffortRating_button,
    mcq_button,
    checkbox,
    radio_button
}
