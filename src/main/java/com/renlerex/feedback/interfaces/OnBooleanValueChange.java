/*
 * Callback that hands a single boolean value to its implementer.
 */
package com.renlerex.feedback.interfaces;

public interface OnBooleanValueChange {
    public void setBooleanValue(boolean value);
}
