package com.renlerex.feedback.interfaces;

/**
 * Delivers the server's answer to a change-email request.
 */
public interface OnChangeEmailResponseListner {
    void onChangeEmailResponse(String response);
}
