/*
 * Implementers set or hide error text and check a string value.
 */
package com.renlerex.feedback.interfaces;

public interface ErrorDisplayhandler {
    void setError(CharSequence text);
    void hideError();
    void checkForValue(String value);
}
