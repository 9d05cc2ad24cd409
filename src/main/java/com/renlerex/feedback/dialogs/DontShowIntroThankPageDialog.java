/*
 * Offers two choices on a FeedbackFormActivity host: restart the form, or go to the dashboard.
 * Both buttons dismiss this dialog first. Going to the dashboard shows a non-cancelable
 * UserActionAuthenticationDialog when isPswReq equals "1" ignoring case; otherwise it calls
 * gotoDashboard directly. The window is sized to a percentage of the screen width. Losing focus
 * dismisses the dialog and brings the task back to the front.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;

public class DontShowIntroThankPageDialog extends Dialog {

    /**
     * Cast to both Activity and FeedbackFormActivity, so the host must be a FeedbackFormActivity.
     */
    private final Context context;
    /**
     * isPswReq and pin are passed unchanged to UserActionAuthenticationDialog. isPswReq must not
     * be null, because equalsIgnoreCase is called on it.
     */
    private final String isPswReq;
    private final String pin;

    public DontShowIntroThankPageDialog(Context context, String isPswReq, String pin) {
        super(context);
        this.context = context;
        this.isPswReq = isPswReq;
        this.pin = pin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dontshowintro_thankpage_dialog);

        Button dontShowIntroThank_gotoDashboard = (Button) findViewById(R.id.dontShowIntroThank_gotoDashboard);
        Button dontShowIntroThank_restartForm = (Button) findViewById(R.id.dontShowIntroThank_restartForm);

        dontShowIntroThank_restartForm.setOnClickListener(view -> {
            // The dialog is dismissed before the activity is called, so it does not stay over the
            // restarted form.
            dismiss();
            ((FeedbackFormActivity) context).restartForm();
        });

        dontShowIntroThank_gotoDashboard.setOnClickListener(view -> {
            dismiss();
            if (isPswReq.equalsIgnoreCase("1")) {
                UserActionAuthenticationDialog userActionAuthenticationDialog = new UserActionAuthenticationDialog(context, isPswReq, pin);
                // A non-cancelable dialog means Back and taps outside it cannot skip the password
                // step.
                userActionAuthenticationDialog.setCancelable(false);
                userActionAuthenticationDialog.show();
            } else {
                ((FeedbackFormActivity) context).gotoDashboard();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int alertWeight = context.getResources().getInteger(R.integer.alert_weight);
        // Example: 720 px width with alert_weight 90 gives 648 px.
        float weight = (float) metrics.widthPixels * (float) alertWeight / 100;
        getWindow().setLayout((int) weight, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus loss dismisses the dialog, so neither choice is made. The task is pulled forward
        // now and again after 700 ms.
        if (!hasFocus) {
            // Close every kind of system dialog
            dismiss();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            try {
                Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(closeDialog);
            } catch (Exception e) {
                Log.d("Exception", e.getLocalizedMessage());
            }
            Handler mHandler = new Handler();
            mHandler.postDelayed(() -> {
                ActivityManager acm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                acm.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                try {
                    Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    context.sendBroadcast(closeDialog);
                } catch (Exception e) {
                    Log.d("Exception", e.getLocalizedMessage());
                }
            }, 700);
        }
    }
}
