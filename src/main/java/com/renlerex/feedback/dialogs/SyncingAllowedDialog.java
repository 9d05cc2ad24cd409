/*
 * Shows a syncing notice whose only control is an OK button that dismisses it. The dialog handles
 * its own button through onClick and sizes itself after show() to a share of the screen width. On
 * losing focus, it moves its activity's task to the front and requests that system dialogs close,
 * once immediately and once 700 ms later.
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

/**
 * This class use for a syncing alert with an OK button.
 */
@SuppressWarnings("ALL")
public class SyncingAllowedDialog extends Dialog implements android.view.View.OnClickListener {

    private final Context context;

    public SyncingAllowedDialog(Context objContext) {
        super(objContext);
        this.context = objContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sync);

        // The dialog itself is the click listener; onClick checks the view ID, so only this button
        // dismisses it.
        Button buttonOK = (Button) findViewById(R.id.buttonOK_sync_alert_dialog);

        buttonOK.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a 720 px wide screen with alert_weight 90 gives 720*90 = 64800, and /100.0f
        // gives 648 px; the height wraps the content.
        int width = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100.0f);

        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonOK_sync_alert_dialog) {
            dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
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
            // The Handler binds to the current thread's looper, so the delayed retry runs there
            // after 700 ms even if the dialog has been dismissed in the meantime, because nothing
            // cancels it.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                ActivityManager activityManager1 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager1.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                try {
                    Intent closeIntent =
                            new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    context.sendBroadcast(closeIntent);
                } catch (Exception ex) {
                    Log.d("Exception", ex.getLocalizedMessage());
                }
            }, 700);
        }
    }
}
