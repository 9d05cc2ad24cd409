/*
 * Callback with one no-argument method signalling that applying a template succeeded.
 */
package com.renlerex.feedback.interfaces;

public interface OnApplyTemplateTaskResultListner {
    void onApplyTemplateTaskSuccess();
}
