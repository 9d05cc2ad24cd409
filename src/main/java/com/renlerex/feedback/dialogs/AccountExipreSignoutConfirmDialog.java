/*
 * Shows a modal prompt once an account has expired, with three choices. Signing out dismisses it
 * and opens a non-cancelable OkMessageAlert tagged feedback_will_sync_next_time. Staying signed in
 * just dismisses it. Already upgraded dismisses it and hands the stored action to the hosting
 * Activity through OnCheckAccountInfoButtonClickListner. The context must be an Activity
 * implementing that listener, since show, focus handling and that button cast it. Back presses are
 * ignored, and losing focus pulls the task forward and closes system dialogs.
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.OnCheckAccountInfoButtonClickListner;

/**
 *
 * Asks the user whether to sign out once the account has expired
 */

public  class AccountExipreSignoutConfirmDialog extends Dialog implements View.OnClickListener {
    private Button btn_yes_signout;
    private Button no_stay_signin;
    private Button already_upgraded;
    private TextView account_expire_signout_confirm_dialog_textview;

    Context context;
    private String message;
    private String action;

    public AccountExipreSignoutConfirmDialog(Context context)  {
        super(context);
        this.context = context;

    }
    /**
     * action is forwarded only by the already-upgraded button; with the one-argument constructor
     * it stays null.
     */
    public AccountExipreSignoutConfirmDialog(Context context, String action) {
        super(context);
        this.context=context;
        this.action=action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_account_expire_signout_confirm);
        btn_yes_signout = (Button) findViewById(R.id.btn_yes_signout);
        no_stay_signin = (Button) findViewById(R.id.no_stay_signin);
        already_upgraded = (Button) findViewById(R.id.already_upgraded);
        account_expire_signout_confirm_dialog_textview = (TextView) findViewById(R.id.account_expire_signout_confirm_dialog_textview);
        btn_yes_signout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dismissing first means the follow-up alert never sits on top of this dialog.
                AccountExipreSignoutConfirmDialog.this.dismiss();
                OkMessageAlert alert = new OkMessageAlert(context, context.getResources().getString(R.string.feedbacks_will_sync_next_time_alert_msg_for_plan_upgrade), true, OkButtonActions.feedback_will_sync_next_time);
                alert.show();
                // With cancelable off, the alert can only be closed through its own button.
                alert.setCancelable(false);
            }
        });
        no_stay_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountExipreSignoutConfirmDialog.this.dismiss();
            }
        });
        already_upgraded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountExipreSignoutConfirmDialog.this.dismiss();
                OnCheckAccountInfoButtonClickListner listner=(OnCheckAccountInfoButtonClickListner) context;
                listner.CheckAccountInfoButtonClick(action, false, null);
            }
        });

    }

    @Override
    public void show() {
        super.show();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is a percentage of the screen: with alert_weight 80 on a 1080 px screen,
        // 1080*80/100.0f gives 864 px. The float is truncated to int, and the height wraps the
        // content.
        getWindow().setLayout((int) (dm.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The empty override swallows the back key, so only the three buttons close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            // Close every kind of system dialog
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // When anything takes focus, the task is brought back to front and a broadcast asks
            // system dialogs to close.
            activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            // The same two steps run again 700 ms later, on the thread that created this Handler.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                }

            }, 700);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
