/*
 * Callback with one no-argument method for a positive confirmation.
 */
package com.renlerex.feedback.interfaces;

public interface OnConfermListener {
    void onPositiveConferm();
}
