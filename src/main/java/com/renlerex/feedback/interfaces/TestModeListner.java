/*
 * Implementers report, as a boolean, whether test mode is on.
 */
package com.renlerex.feedback.interfaces;

public interface TestModeListner {
    public boolean isTestMode();
}
