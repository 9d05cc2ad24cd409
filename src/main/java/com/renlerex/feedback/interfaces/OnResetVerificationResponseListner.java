package com.renlerex.feedback.interfaces;

/**
 * Delivers the server's answer to a resend of the verification code.
 */
public interface OnResetVerificationResponseListner {
    void onResetVerificationResponse(String response);
}
