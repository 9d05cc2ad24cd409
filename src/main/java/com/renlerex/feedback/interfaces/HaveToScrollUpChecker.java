/*
 * Implementers set, clear and report a single scroll-up boolean flag.
 */
package com.renlerex.feedback.interfaces;

public interface HaveToScrollUpChecker {
    void setHaveToScrollUpTrue();
    void setHaveToScrollUpFalse();
    boolean getHaveToScrollUp();
}
