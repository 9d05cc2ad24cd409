/*
 * Callback that receives a Bitmap once its download has finished.
 */
package com.renlerex.feedback.interfaces;

import android.graphics.Bitmap;

public interface OnImageDownloadNotification {
    public void onDownload(Bitmap image);
}
