/*
 * Callback receiving the submitted security-code string.
 */
package com.renlerex.feedback.interfaces;

public interface SubmitSecurityCodeListner {
    public void onSubmitSecurityCode(String securityCode);
}
