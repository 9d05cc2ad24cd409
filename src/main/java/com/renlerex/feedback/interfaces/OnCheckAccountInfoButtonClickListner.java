/*
 * Button-click callback carrying a token, an app-crash flag and an Intent.
 */
package com.renlerex.feedback.interfaces;

import android.content.Intent;

public interface OnCheckAccountInfoButtonClickListner {
    void CheckAccountInfoButtonClick(String token,boolean isAppCrash,Intent intent);
}
