/*
 * Asks a yes/no question before a test form starts, and carries the Intent it was built with. Yes
 * dismisses the dialog and hands that Intent to the context, which must implement
 * OnStartTestFormClickListener; no only dismisses. It sizes itself after show() to a share of the
 * screen width and reclaims the front when it loses focus.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnStartTestFormClickListener;

/**
 * This class for Show of alert with yes or no option.
 */
@SuppressWarnings("ALL")
public class StartTestFormDialog extends Dialog {

    private final Context context;
    /**
     * Not read here except to be passed back unchanged on a positive click.
     */
    private final Intent intent;

    public StartTestFormDialog(Context objContext, Intent intent) {
        super(objContext);
        this.context = objContext;
        this.intent = intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.starttestformdialog);
        final Button btnnagitive = findViewById(R.id.starttestform_nagitivebtn);
        final Button btnpositive = findViewById(R.id.starttestform_positivebtn);


        btnnagitive.setOnClickListener(view -> dismiss());
        btnpositive.setOnClickListener(view -> {
            // Dismissed first, so the listener runs with the dialog already closed; a context that
            // doesn't implement the listener throws ClassCastException on the next line.
            dismiss();
            ((OnStartTestFormClickListener) context).onStartTestFormPositiveClick(intent);
        });
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen width times alert_weight over 100, truncated to whole pixels; the height wraps
        // the content.
        int width = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100.0f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Moves the task to the front and sends a close-system-dialogs broadcast, then repeats
        // both after 700 ms. The broadcasts have no try/catch here, so an exception from
        // sendBroadcast propagates to the caller or to the Handler's thread.
        if (!hasFocus) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            Intent closeIntent =
                    new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(closeIntent);
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                ActivityManager activityManager1 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager1.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                Intent closeIntent1 =
                        new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(closeIntent1);
            }, 700);
        }
    }
}
