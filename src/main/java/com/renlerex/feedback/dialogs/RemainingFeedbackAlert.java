/*
 * Shows a title-less alert whose two buttons each close it and open a non-cancelable follow-up.
 * The negative button opens SignOutConfermAlert. The positive button opens UpdateFormDialog with
 * the pleaseUpdateformMsg text and "Try now" / "Sign Out" labels. show() sets its width to a
 * percentage of the screen, and losing window focus triggers the bring-to-front and
 * close-system-dialogs steps.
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

public class RemainingFeedbackAlert extends Dialog {

    /**
     * Must be an Activity, because show() and onWindowFocusChanged cast it.
     */
    private final Context context;

    public RemainingFeedbackAlert(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.feedback_remaining_alert);

        Button negative_btn = (Button) findViewById(R.id.feedback_remaining_alert_nagitivebtn);
        Button positivebtn = (Button) findViewById(R.id.feedback_remaining_alert_positivebtn);

        negative_btn.setOnClickListener(view -> {
            // This alert is dismissed before the follow-up is shown. The follow-up is
            // non-cancelable, so back presses and outside taps do not close it.
            dismiss();
            SignOutConfermAlert signOutConfermAlert = new SignOutConfermAlert(context);
            signOutConfermAlert.setCancelable(false);
            signOutConfermAlert.show();
        });

        positivebtn.setOnClickListener(view -> {
        // Same pattern as the negative button, with the update message and fixed English button
        // labels.
        dismiss();
        UpdateFormDialog updateFormDialog = new UpdateFormDialog(context, context.getResources().getString(R.string.pleaseUpdateformMsg),"Try now","Sign Out");
        updateFormDialog.setCancelable(false);
        updateFormDialog.show();

        });

    }
    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is screen width × alert_weight / 100, truncated: for example, 720 px with a weight
        // of 80 gives 576 px. The height wraps the content.
        getWindow().setLayout((int) ((float) metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unlike PhoneCodeSelectionDialog, this alert stays open on focus loss. It only moves the
        // task to the front and broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, then repeats both after
        // 700 ms; broadcast failures are logged.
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

            // Runs on the main thread's looper, where onWindowFocusChanged created the Handler.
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
