/*
 * Exception callbacks whose five methods all default to empty bodies, so implementers override
 * only the overloads they need.
 */
package com.renlerex.feedback.interfaces;

public interface OnExceptionListener {
    default void onException(Exception ex) {};
    default void onException(Exception ex, String message) {};
    default void onException(Exception ex, String message, boolean showMsg) {};
    default void OnCompanyInfoException(Exception ex){};
    default void OnCheckforFormUpdateException(Exception ex) {};
}
