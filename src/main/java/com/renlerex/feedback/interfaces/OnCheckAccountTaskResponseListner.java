package com.renlerex.feedback.interfaces;

/**
 * Delivers the outcome of the account check.
 */
public interface OnCheckAccountTaskResponseListner {
    void onCheckAccountTaskResponse(String result);
}
