/*
 * Shows an alert with a single OK button, sized to a percentage of the screen width. OK dismisses
 * the dialog. When the host Activity's class name is ServerFormActivity or FeedbackFormActivity,
 * OK also finishes that Activity. When the window loses focus, the task is brought to the front
 * and system dialogs are closed twice, 700 ms apart. The dialog itself is not dismissed in that
 * case.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.renlerex.feedback.R;

public class ConnectionAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity, because it is cast for window metrics, the task id and finish().
     */
    private final Context context;

    public ConnectionAlertDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_alert);

        Button button_ok = (Button) findViewById(R.id.buttonOK_alert_dialog);
        button_ok.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int alertWeight = context.getResources().getInteger(R.integer.alert_weight);
        // Worked example: a 1200 px wide display with alert_weight 75 gives 1200 * 75 / 100 = 900
        // px. The float result is truncated to int.
        float weight = (float) metrics.widthPixels * (float) alertWeight / 100;
        getWindow().setLayout((int) weight, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override

    public void onClick(View view) {
        // Only the OK button is registered with this listener, so this is the only case.
        switch (view.getId()) {
            case R.id.buttonOK_alert_dialog:
                dismiss();
                // Matches fully qualified class names as strings. Renaming or moving either
                // activity class means the host is no longer finished, and no error is raised.
                String currentActivityName = context.getClass().getName();
                if (currentActivityName.equals("com.renlerex.feedback.ServerFormActivity") || currentActivityName.equals("com.renlerex.feedback.FeedbackFormActivity")) {
                    ((Activity) context).finish();
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unlike some of the sibling dialogs, this one is not dismissed here, so it is still
        // showing when focus returns.
        if (!hasFocus) {
            // Close every kind of system dialog
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            try {
                Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(closeDialog);
            } catch (Exception e) {
                Log.d("Exception", e.getLocalizedMessage());
            }
            // Repeats the move-to-front and broadcast 700 ms later on the same thread's looper.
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
