/*
 * Reuses the remaining-feedback layout to ask whether to sync now. The positive button closes it
 * and calls onSyncFeedbackClick(true) on the host, which must implement
 * OnGneralSignOutConfermListner. The negative button closes it and shows a non-cancelable
 * OkMessageAlert saying the feedback will sync next time, tagged with
 * OkButtonActions.feedback_will_sync_next_time. show() sets the width from alert_weight, and focus
 * loss repeats the steps in RemainingFeedbackAlert.
 */
package com.renlerex.feedback.dialogs;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.renlerex.feedback.R;
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.OnGneralSignOutConfermListner;

/* Alert asking whether the remaining feedback should be synced now */
public class RemainingFeedbackConfermDialog extends Dialog {
    /**
     * Must be an Activity that also implements OnGneralSignOutConfermListner: show(),
     * onWindowFocusChanged and the positive button cast it.
     */
    private final Context context;

    public RemainingFeedbackConfermDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same layout as RemainingFeedbackAlert, so the button ids below are shared with it.
        setContentView(R.layout.feedback_remaining_alert);

        Button negative_btn = (Button) findViewById(R.id.feedback_remaining_alert_nagitivebtn);
        Button positivebtn = (Button) findViewById(R.id.feedback_remaining_alert_positivebtn);

        negative_btn.setOnClickListener(view -> {
            dismiss();
            // The action value travels with the alert so it can tell what its OK button should do.
            OkMessageAlert okMessageAlert = new OkMessageAlert(context, context.getResources().getString(R.string.feedbacks_will_sync_next_time_alert_msg), true, OkButtonActions.feedback_will_sync_next_time);
            okMessageAlert.show();
            // Called after show(), which still takes effect because Dialog reads the flag when
            // back or an outside tap occurs.
            okMessageAlert.setCancelable(false);
        });

        positivebtn.setOnClickListener(view -> {
            // Dismissed before the host callback. The cast below throws ClassCastException if the
            // host does not implement the listener.
            dismiss();
            ((OnGneralSignOutConfermListner) context).onSyncFeedbackClick(true);
        });

    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is screen width × alert_weight / 100, truncated: for example, 1080 px at weight 75
        // gives 810 px.
        getWindow().setLayout((int) ((float) metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The dialog stays open. The task is moved to the front and system dialogs are closed at
        // once and again 700 ms later, with broadcast failures logged.
        if (!hasFocus) {
            // Close every kind of system dialog
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(((Activity) context).getTaskId(),
                    ActivityManager.MOVE_TASK_WITH_HOME);
            try {
                context.sendBroadcast(new Intent(
                        Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (Exception e) {
                Log.d("Exception", e.getLocalizedMessage());
            }

            // The Handler belongs to the main thread that delivered the focus change, so the
            // repeat runs there.
            new Handler().postDelayed(() -> {
                ActivityManager activityManager1 = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                activityManager1.moveTaskToFront(((Activity) context).getTaskId(),
                        ActivityManager.MOVE_TASK_WITH_HOME);
                try {
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                } catch (Exception e) {
                    Log.d("Exception", e.getLocalizedMessage());
                }

            }, 700);
        }
    }
}
