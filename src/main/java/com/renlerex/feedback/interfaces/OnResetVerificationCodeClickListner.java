/*
 * Callback with one no-argument method for the reset-verification-code click.
 */
package com.renlerex.feedback.interfaces;

public interface OnResetVerificationCodeClickListner {
    void onResetVerificationCodeClick();
}
