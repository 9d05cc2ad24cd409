/*
 * Resets the stored daily feedback count to "0~0" whenever any broadcast reaches this receiver,
 * whatever the intent's action; a failed write is printed and ignored.
 */
package com.renlerex.feedback.broabcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlerex.feedback.data_manager.PreferenceManager;

public class TimeReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            PreferenceManager.getInstance().putString("feedbacks_taken_today", "0" +"~"+"0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
