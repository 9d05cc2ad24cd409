/*
 * Dialog callbacks for the two navigation choices, each given an app-crash flag.
 */
package com.renlerex.feedback.interfaces;

public interface OnKioskModeDialogClickListner {
    void onGotoIntroClick(boolean isAppCrash);
    void onGotoDashboardClick(boolean isAppCrash);
}
