/*
 * Callback with one no-argument method for the sign-in verify-code click.
 */
package com.renlerex.feedback.interfaces;

public interface OnSignInClickVerifyCodeListner {
    void OnSignInClickVerifyCode();
}
