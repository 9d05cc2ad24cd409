/*
 * Callback with one no-argument method for a successful user-action authentication.
 */
package com.renlerex.feedback.interfaces;

public interface UserActionAuthenticationSuccessListner {
    public void onUserActionAuthenticateSuccess();
}
