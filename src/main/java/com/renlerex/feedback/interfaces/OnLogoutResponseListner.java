/*
 * Callback with one no-argument method for a successful logout.
 */
package com.renlerex.feedback.interfaces;

public interface OnLogoutResponseListner {
    void logoutSuccess();
}
