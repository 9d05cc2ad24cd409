/*
 * Callback with one no-argument method signalling that a value was entered.
 */
package com.renlerex.feedback.interfaces;

public interface OnSetIsValueEnteredListener {
    void OnSetisValueEnter();
}
