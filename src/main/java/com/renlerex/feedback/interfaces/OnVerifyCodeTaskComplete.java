package com.renlerex.feedback.interfaces;

/**
 * Delivers the server's answer to a verification code check.
 */
public interface OnVerifyCodeTaskComplete {
    void OnVerifyCodeResult(String result);
}
