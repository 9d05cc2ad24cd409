/*
 * Callback with one no-argument method invoked when the locale changes.
 */
package com.renlerex.feedback.interfaces;

public interface OnLocaleChangeListener {
    void onLocaleChange();
}
