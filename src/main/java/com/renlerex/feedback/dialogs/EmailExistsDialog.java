/*
 * Shows a message supplied by the caller with two buttons whose labels are also supplied by the
 * caller. The negative button dismisses the dialog, opens LoginActivity and finishes the host
 * Activity. The positive button only dismisses, leaving the user on the current screen. The window
 * is sized to a percentage of the screen width. On focus loss the task is brought forward and
 * system dialogs are closed, but the dialog stays open.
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
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.LoginActivity;

public class EmailExistsDialog extends Dialog {

    /**
     * Cast to Activity for metrics, the task id and finish(), so the host must be an Activity.
     */
    private final Context context;
    private final String message;
    private final String email_exists_dialog_positivebtnTxt;
    private final String email_exists_dialog_nagitivebtnTxt;

    public EmailExistsDialog(Context context, String message, String email_exists_dialog_positivebtnTxt, String email_exists_dialog_nagitivebtnTxt) {
        super(context);
        this.context = context;
        this.message = message;
        this.email_exists_dialog_positivebtnTxt = email_exists_dialog_positivebtnTxt;
        this.email_exists_dialog_nagitivebtnTxt = email_exists_dialog_nagitivebtnTxt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_email_exists);

        TextView email_exists_dialog_textview = (TextView) findViewById(R.id.email_exists_dialog_textview);
        Button email_exists_dialog_nagitivebtn = (Button) findViewById(R.id.email_exists_dialog_nagitivebtn);
        Button email_exists_dialog_positivebtn = (Button) findViewById(R.id.email_exists_dialog_positivebtn);
        // The texts are applied once in onCreate, so the values from the constructor fix what is
        // shown for the dialog's lifetime.
        email_exists_dialog_positivebtn.setText(email_exists_dialog_positivebtnTxt);
        email_exists_dialog_nagitivebtn.setText(email_exists_dialog_nagitivebtnTxt);
        email_exists_dialog_textview.setText(message);

        email_exists_dialog_nagitivebtn.setOnClickListener(view -> {
            // Order: dismiss, start LoginActivity, then finish the host so Back from the login
            // screen does not return to it.
            dismiss();
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        });

        // Dismisses and nothing more. No callback is sent, so the host cannot tell this dialog was
        // closed this way.
        email_exists_dialog_positivebtn.setOnClickListener(view -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int alertWeight = context.getResources().getInteger(R.integer.alert_weight);
        // Example: 1440 px width with alert_weight 60 gives 864 px.
        float weight = (float) metrics.widthPixels * (float) alertWeight / 100;
        getWindow().setLayout((int) weight, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // No dismiss here. Only the task is pulled forward and the close broadcast is sent, now
        // and again 700 ms later.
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
