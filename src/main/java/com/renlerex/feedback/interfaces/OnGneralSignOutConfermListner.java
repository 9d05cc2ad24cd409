/*
 * Callbacks for confirming sign-out and for choosing whether to sync feedback.
 */
package com.renlerex.feedback.interfaces;

public interface OnGneralSignOutConfermListner {
    public void onGneralSignOutConferm();
    public void onSyncFeedbackClick(boolean syncFeedback);
}
