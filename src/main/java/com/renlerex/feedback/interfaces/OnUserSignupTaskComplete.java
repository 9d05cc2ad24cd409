/*
 * Callback receiving the message code produced by a signup attempt.
 */
package com.renlerex.feedback.interfaces;

public interface OnUserSignupTaskComplete {
    void onSignupResult(String msgCode);
}
