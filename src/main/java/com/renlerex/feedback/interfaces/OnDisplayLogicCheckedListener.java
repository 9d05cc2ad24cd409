/*
 * Callback with one no-argument method invoked once display logic has been checked.
 */
package com.renlerex.feedback.interfaces;

public interface OnDisplayLogicCheckedListener {
    void onDisplayLogicChecked();
}
