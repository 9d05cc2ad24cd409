/*
 * Implementers report, as a boolean, whether any feedbacks remain.
 */
package com.renlerex.feedback.interfaces;

public interface IsFeedbacksRemaining {
    boolean isFeedbacksRemaining();
}
