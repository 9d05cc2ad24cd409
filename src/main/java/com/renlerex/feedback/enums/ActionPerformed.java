/*
 * Declares five constants with no fields or behaviour; their ordinals follow declaration order.
 */
package com.renlerex.feedback.enums;

public enum ActionPerformed {
    dont_want_to_give_feedback,
    Staff_intro_gesture,
    Staff_form_gesture,
    Survey_Abandoned,
    Survey_Quit
}
