package com.renlerex.feedback.interfaces;

/**
 * Delivers the server's answer to a security code check.
 */
public interface OnVerifySecurityCodeTaskCompleteListner {
    void onVerifySecurityCodeTaskComplete(String result);
}
