/*
 * Callback with one no-argument method for the change-email click.
 */
package com.renlerex.feedback.interfaces;

public interface OnChangeEmailClickListner {
    void onChangeEmailClick();
}
