/*
 * Callbacks for a token being obtained and for a LinkedIn code string arriving.
 */
package com.renlerex.feedback.interfaces;

public interface OnSocialAuthSuccess {
    void TokenGet();
    void onLinkedInSuccess(String code);
}
