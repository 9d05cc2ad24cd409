package com.renlerex.feedback.interfaces;

import android.graphics.Bitmap;

/**
 * Same shape as OnLogoDownLoad: a Bitmap plus a default logo name.
 */
public interface OnServerLogoUploaded {
    void onServerLogoUpdate(Bitmap originalLogo,String defaultLogoName);
}
