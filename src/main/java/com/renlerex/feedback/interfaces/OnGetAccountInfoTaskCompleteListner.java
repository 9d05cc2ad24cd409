/*
 * Completion callback carrying a message, a token, an app-crash flag and an Intent.
 */
package com.renlerex.feedback.interfaces;

import android.content.Intent;

public interface OnGetAccountInfoTaskCompleteListner {
    void OnGetAccountInfoTaskComplete(String message,String token,boolean isAppCrash,Intent intent);
}
