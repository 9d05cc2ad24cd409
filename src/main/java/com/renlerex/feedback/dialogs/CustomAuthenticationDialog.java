/*
 * Asks for a password in a dialog that fills the screen. The trimmed input is compared with the
 * "Password" value in PreferenceManager through Util.passwordMatches. On a match, unless
 * AuthenticationFor equals "LockBackbtn" ignoring case, it opens system Settings (falling back to
 * app management settings) and calls the host's OnBooleanValueChange.setBooleanValue(true). It
 * then dismisses. On a mismatch, an error is set on the field and the dialog stays open. While the
 * dialog has focus it keeps immersive full-screen flags; when it loses focus the task is pulled
 * forward and system dialogs are closed. A tap that ends outside the focused view hides the soft
 * keyboard.
 */
package com.renlerex.feedback.dialogs;

import Utils.Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;

public class CustomAuthenticationDialog extends Dialog
        implements
        android.view.View.OnClickListener {

    private Context context;
    /**
     * "exitApp" is kept by the one-argument constructor. In this class, only the value
     * "LockBackbtn" changes the behaviour.
     */
    private String AuthenticationFor = "exitApp";
    private EditText edit_text_password;

    public CustomAuthenticationDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomAuthenticationDialog(Context context, String AuthenticationFor) {
        super(context);
        this.context = context;
        this.AuthenticationFor = AuthenticationFor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears FLAG_FORCE_NOT_FULLSCREEN so that the full-screen flags set later can take
        // effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setContentView(R.layout.dialog_authentication);

        edit_text_password = (EditText) findViewById(R.id.edit_text_password_authentication_dialog);
        // Loads the typeface from assets on every onCreate. Typeface.createFromAsset throws at
        // runtime if the file is not in the assets.
        edit_text_password.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf"));
        Button button_ok = (Button) findViewById(R.id.buttonOK_authentication_dialog);
        Button button_cancel = (Button) findViewById(R.id.buttonCancel_authentication_dialog);
        button_ok.setOnClickListener(this);
        button_cancel.setOnClickListener(this);
    }

    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Uses the full display width and 100 px more than the display height. For example,
        // 1080x1920 becomes 1080x2020.
        getWindow().setLayout(metrics.widthPixels, metrics.heightPixels + 100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel_authentication_dialog:
                dismiss();
                break;
            case R.id.buttonOK_authentication_dialog:
                String passwordFromUI = edit_text_password.getText().toString().trim();
                if (Util.passwordMatches(passwordFromUI, PreferenceManager.getInstance().getString("Password", ""))) {
                    // With "LockBackbtn", a correct password only dismisses the dialog: no
                    // settings screen is opened and no listener is called.
                    if (!AuthenticationFor.equalsIgnoreCase("LockBackbtn")) {
                        // If no activity handles ACTION_SETTINGS, the ActivityNotFoundException
                        // leads to the app management settings screen. That second start is not
                        // wrapped in a try block.
                        try {
                            Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                            context.startActivity(myIntent);
                        } catch (ActivityNotFoundException e) {
                            Intent myIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            context.startActivity(myIntent);
                        }
                        // The host context must implement OnBooleanValueChange. It is notified
                        // after the settings activity has been started.
                        OnBooleanValueChange onBooleanValueChange = (OnBooleanValueChange) context;
                        onBooleanValueChange.setBooleanValue(true);
                    }
                    dismiss();
                } else {
                    // The error appears on the EditText itself, and the typed text is left in
                    // place so the user can correct it.
                    edit_text_password.setError("Wrong Password!");
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again on every focus gain, because the system can clear immersive
        // flags while focus is away.
        if (hasFocus) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // The dialog stays open here. It only pulls the task forward and sends the close broadcast
        // now and again 700 ms later.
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

    /**
     * The event is dispatched to super first so the views still handle it. Then the raw screen
     * point is mapped into the parent coordinates of the focused view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean result = false;
        if (ev != null) {
            try {
                result = super.dispatchTouchEvent(ev);
                View v = getCurrentFocus();
                int[] sourceCoordinates = new int[2];
                v.getLocationOnScreen(sourceCoordinates);
                // Worked example: a view with left 40 at screen x 100, tapped at raw x 90, gives x
                // = 90 + 40 - 100 = 30. That is less than 40, so the tap counts as outside.
                float x = ev.getRawX() + v.getLeft() - sourceCoordinates[0];
                float y = ev.getRawY() + v.getTop() - sourceCoordinates[1];
                Log.d("Activity", "Touch event " + ev.getRawX() + "," + ev.getRawY() + " " + x + "," + y + " rect " +
                        v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom() + " coords " + sourceCoordinates[0] + "," + sourceCoordinates[1]);

                // The keyboard is hidden only when the gesture ends (ACTION_UP) outside the
                // bounds. Any exception in these steps is printed, and the result from super, if
                // one was obtained, is returned.
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom()) {
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                                .getWindowToken(), 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
