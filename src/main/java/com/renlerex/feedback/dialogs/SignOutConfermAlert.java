/*
 * Asks the user to confirm signing out, in a title-less dialog sized to a share of the screen
 * width. The positive button calls logoutSuccess on the DashboardActivity that must be the
 * context. The negative button replaces this dialog with a non-cancelable UpdateFormDialog.
 * Whenever the dialog loses focus, it brings its task back to the front and asks the system to
 * close its dialogs.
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

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.R;

/**
 * This class for Show sign out confirmation option.
 */
public class SignOutConfermAlert extends Dialog {

    private final Context context;

    public SignOutConfermAlert(Context objContext) {
        super(objContext);
        this.context = objContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.signout_conferm_alert);
        final Button btnnagitive = (Button) findViewById(R.id.signout_conferm_alert_nagitivebtn);
        final Button btnpositive = (Button) findViewById(R.id.signout_conferm_alert_positivebtn);

        btnnagitive.setOnClickListener(view -> {
            dismiss();
            // The replacement dialog gets the update-form message and the "Try now" and "Sign Out"
            // labels, and it cannot be closed with back or an outside tap.
            UpdateFormDialog message = new UpdateFormDialog(context, context.getResources().getString(R.string.pleaseUpdateformMsg), "Try now", "Sign Out");
            message.setCancelable(false);
            message.show();
        });

        // Logout runs before dismiss. The cast throws ClassCastException if the dialog was opened
        // from any other kind of context.
        btnpositive.setOnClickListener(view -> {
            ((DashboardActivity) context).logoutSuccess();
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is a percentage taken from alert_weight. On a 1080 px wide screen with a value of
        // 80, 1080*80 = 86400, and /100.0f gives 864 px. This runs after super.show(), which
        // triggers onCreate on first display.
        int width = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100.0f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On losing focus, the task is moved to the front immediately and again 700 ms later, each
        // time followed by a close-system-dialogs broadcast; a failed broadcast is only logged.
        if (!hasFocus) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            try {
                Intent closeIntent =
                        new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(closeIntent);
            } catch (Exception ex) {
                Log.d("Exception", ex.getLocalizedMessage());
            }
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                ActivityManager activityManager1 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager1.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                try {
                    Intent closeIntent =
                            new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    context.sendBroadcast(closeIntent);
                } catch (Exception ex){
                    Log.d("Exception", ex.getLocalizedMessage());
                }
            }, 700);
        }
    }
}
