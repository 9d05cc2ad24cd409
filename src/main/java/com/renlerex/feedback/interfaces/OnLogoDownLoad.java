/*
 * Callback receiving the original logo Bitmap together with a default logo name.
 */
package com.renlerex.feedback.interfaces;

import android.graphics.Bitmap;

public interface OnLogoDownLoad {
    void onLogoUpdate(Bitmap originalLogo,String defaultLogoName);
}
