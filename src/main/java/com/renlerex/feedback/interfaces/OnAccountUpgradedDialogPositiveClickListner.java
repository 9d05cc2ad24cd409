/*
 * Positive-click callback receiving a token, an app-crash flag and an Intent.
 */
package com.renlerex.feedback.interfaces;

import android.content.Intent;

public interface OnAccountUpgradedDialogPositiveClickListner {
    public void OnAccountUpgradedDialogPositiveClick(String token,boolean isAppCrash,Intent intent);
}
