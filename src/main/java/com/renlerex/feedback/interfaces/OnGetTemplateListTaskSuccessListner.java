/*
 * Callback with one no-argument method for a successful template-list fetch.
 */
package com.renlerex.feedback.interfaces;

public interface OnGetTemplateListTaskSuccessListner {
    void OnGetTemplateListTaskSuccess();
}
