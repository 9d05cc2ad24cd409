/*
 * Confirms leaving a feedback form on a FeedbackFormActivity host. The negative button only
 * dismisses. The positive button dismisses and then chooses where to go. The gotoDashboard flag
 * takes priority. Otherwise, AppType "k" goes to the intro or restarts the form depending on
 * ShowIntro. Any other AppType goes to the dashboard, behind a non-cancelable
 * UserActionAuthenticationDialog when isPswReq is "1". The three constructors differ only in
 * whether they set ShowIntro (default true) and gotoDashboard (default false).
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

public class ExitFeedbackFormDialog extends Dialog {

    private final Context context;
    private final String AppType;
    private final String isPswReq;
    private final String pin;
    /**
     * Stays true unless one of the longer constructors sets it. It is read only when AppType is
     * "k".
     */
    private boolean ShowIntro = true;
    /**
     * Defaults to false. Only the six-argument constructor can set it, and when true it overrides
     * AppType and isPswReq.
     */
    private boolean gotoDashboard;

    public ExitFeedbackFormDialog(Context context, String AppType, String isPswReq, String pin) {
        super(context);
        this.context = context;
        this.AppType = AppType;
        this.isPswReq = isPswReq;
        this.pin = pin;
    }

    public ExitFeedbackFormDialog(Context context, String AppType, boolean ShowIntro, String isPswReq, String pin) {
        super(context);
        this.context = context;
        this.AppType = AppType;
        this.ShowIntro = ShowIntro;
        this.isPswReq = isPswReq;
        this.pin = pin;
    }

    public ExitFeedbackFormDialog(Context context, String AppType, boolean ShowIntro, String isPswReq, String pin, boolean gotoDashboard) {
        super(context);
        this.context = context;
        this.AppType = AppType;
        this.ShowIntro = ShowIntro;
        this.isPswReq = isPswReq;
        this.pin = pin;
        this.gotoDashboard = gotoDashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_exitfeedbackform);

        Button exitfeedbackform_nagitivebtn = (Button) findViewById(R.id.exitfeedbackform_nagitivebtn);
        Button exitfeedbackform_positivebtn = (Button) findViewById(R.id.exitfeedbackform_positivebtn);

        exitfeedbackform_nagitivebtn.setOnClickListener(view -> dismiss());

        exitfeedbackform_positivebtn.setOnClickListener(view -> {
            dismiss();

            // Trace: gotoDashboard false, AppType "K", ShowIntro false leads to restartForm.
            // Trace: gotoDashboard false, AppType "x", isPswReq "0" leads to
            // onGotoDashboardClick(true).
            if (gotoDashboard) {
                ((FeedbackFormActivity) context).onGotoDashboardClick(true);
            } else {
                // Compared ignoring case. AppType must not be null when gotoDashboard is false.
                if (AppType.equalsIgnoreCase("k")) {
                    if (ShowIntro) {
                        ((FeedbackFormActivity) context).onGotoIntroClick(true);
                    } else {
                        ((FeedbackFormActivity) context).restartForm();
                    }
                } else {
                    // isPswReq is read only on this branch, so on the other paths its value does
                    // not matter.
                    if (isPswReq.equalsIgnoreCase("1")) {
                        UserActionAuthenticationDialog userActionAuthenticationDialog = new UserActionAuthenticationDialog(context, isPswReq, pin);
                        userActionAuthenticationDialog.setCancelable(false);
                        userActionAuthenticationDialog.show();
                    } else {
                        ((FeedbackFormActivity) context).onGotoDashboardClick(true);
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int alertWeight = context.getResources().getInteger(R.integer.alert_weight);
        // Example: 800 px width with alert_weight 85 gives 680 px.
        float weight = (float) metrics.widthPixels * (float) alertWeight / 100;
        getWindow().setLayout((int) weight, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus dismisses the confirmation without leaving the form. The task is brought
        // forward and system dialogs are closed.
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
            // The same recovery runs again 700 ms later on this thread's looper, and a failed
            // broadcast is only logged.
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
