/*
 * Positive-click callback that receives the Intent used to start a test form.
 */
package com.renlerex.feedback.interfaces;

import android.content.Intent;

public interface OnStartTestFormClickListener {
    void onStartTestFormPositiveClick(Intent intent);
}
