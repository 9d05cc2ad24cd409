/*
 * Callback that passes the submitted email string to its implementer.
 */
package com.renlerex.feedback.interfaces;

public interface OnChangeEmailSubmitListner {
    void onChangeEmailSubmitClick(String email);
}
