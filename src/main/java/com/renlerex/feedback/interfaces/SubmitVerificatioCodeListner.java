/*
 * Callback receiving the submitted verification-code string.
 */
package com.renlerex.feedback.interfaces;

public interface SubmitVerificatioCodeListner {
    public void onSubmitCode(String verifyCode);
}
