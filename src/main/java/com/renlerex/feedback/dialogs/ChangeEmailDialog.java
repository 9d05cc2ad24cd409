/*
 * Shows a small dialog with one email field, checks its trimmed text as an email address through
 * Util.checkValidation, and passes the text to the host context's OnChangeEmailSubmitListner when
 * the check passes. A failed check turns the text red and shows the returned message under the
 * field. Any later edit turns the text black again and hides the message. show sizes the window to
 * a percentage of the screen width. Losing window focus dismisses the dialog and brings the app's
 * task back to the front. The context must be an Activity that also implements the listener,
 * because both casts depend on it.
 */
package com.renlerex.feedback.dialogs;

import Utils.Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.enums.InputTypesForFields;
import com.renlerex.feedback.interfaces.OnChangeEmailSubmitListner;

public class ChangeEmailDialog extends Dialog {

    /**
     * Used both as an Activity (window metrics, task id) and as the submit listener, so the object
     * passed in must be both.
     */
    private final Context context;
    private EditText edit_text_change_email_signup;
    private TextView validation_view_edit_text_change_email_signup;

    public ChangeEmailDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView. The transparent background
        // lets the layout draw its own shape.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_change_email);

        edit_text_change_email_signup = (EditText) findViewById(R.id.edit_text_change_email_signup);
        validation_view_edit_text_change_email_signup = (TextView) findViewById(R.id.validation_view_edit_text_change_email_signup);
        Button button_submit_change_email_signup = (Button) findViewById(R.id.button_submit_change_email_signup);
        button_submit_change_email_signup.setOnClickListener(view -> {
            // Validation looks at the trimmed text, but the listener gets the text as typed. The
            // dialog is not dismissed here, so it stays open after a successful submit.
            if (setValidation(edit_text_change_email_signup)) {
                ((OnChangeEmailSubmitListner) context).onChangeEmailSubmitClick(edit_text_change_email_signup.getText().toString());
            }
        });

        // Only afterTextChanged does anything. It clears the error on every edit, so a message
        // stays visible only until the next keystroke.
        edit_text_change_email_signup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                hideError();
            }
        });
    }

    /**
     * Returns true only when checkValidation returns Constant.RIGHT_INPUT, compared ignoring case.
     * Any other string is treated as the message to display.
     */
    private boolean setValidation(EditText edit_text) {
        boolean b = true;
        String result = Util.checkValidation(edit_text.getText().toString().trim(), InputTypesForFields.Email_Address, "1", context, "", "");
        if (!result.equalsIgnoreCase(Constant.RIGHT_INPUT)) {
            setError(result);

            b = false;
        }
        return b;
    }

    private void setError(String msg) {
        edit_text_change_email_signup.setTextColor(Color.RED);
        validation_view_edit_text_change_email_signup.setText(msg);
        validation_view_edit_text_change_email_signup.setVisibility(View.VISIBLE);
    }

    void hideError() {
        edit_text_change_email_signup.setTextColor(Color.BLACK);
        validation_view_edit_text_change_email_signup.setVisibility(View.GONE);
    }

    /**
     * The layout is set after super.show so it applies to the window that is now shown. For
     * example, widthPixels 1080 and alert_weight 80 give 1080 * 80 / 100 = 864 px wide, with the
     * height wrapping the content.
     */
    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int alertWeight = context.getResources().getInteger(R.integer.alert_weight);
        float weight = (float) metrics.widthPixels * (float) alertWeight / 100;
        getWindow().setLayout((int) weight, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On focus loss, the dialog is dismissed, the task is moved to the front together with
        // home, and a close-system-dialogs broadcast is sent. A failed broadcast is only logged.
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
            // The Handler is bound to the thread running this callback, the UI thread. It repeats
            // the same two steps after 700 ms.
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
