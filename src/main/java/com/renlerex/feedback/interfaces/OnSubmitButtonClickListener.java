/*
 * Callback with one no-argument method for a submit click.
 */
package com.renlerex.feedback.interfaces;

public interface OnSubmitButtonClickListener {
    void onSubmitClick();
}
