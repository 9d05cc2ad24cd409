/*
 * Offers three choices: go to the dashboard, go to the intro, or cancel. The two navigation
 * buttons dismiss first and then call the host through OnKioskModeDialogClickListner, passing
 * false; cancel only dismisses. Unlike the other dialogs here, this one dismisses itself as soon
 * as its window loses focus. It then pulls the task to the front, closes system dialogs, and
 * repeats that recovery 700 ms later. The context must be an Activity that implements the
 * listener, because both the clicks and the focus handler cast it.
 */
package com.renlerex.feedback.dialogs;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnKioskModeDialogClickListner;

public class KioskModeGestureDialog extends Dialog {

    private final Context context;

    public KioskModeGestureDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title request must come before setContentView; the color-0 background removes the
        // default frame around the custom layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_kioskmodegesture);

        Button gotoDashboard = (Button) findViewById(R.id.dialogkioskmodegesture_gotodashboard_btn);
        Button gotoIntro = (Button) findViewById(R.id.dialogkioskmodegesture_gotointro_btn);
        Button canceldialog = (Button) findViewById(R.id.dialogkioskmodegesture_cancel_btn);

        canceldialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        gotoDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the dialog is dismissed before the callback, the host's navigation runs
                // with this dialog already gone. The intro button below follows the same order and
                // also passes false.
                dismiss();
                ((OnKioskModeDialogClickListner) context).onGotoDashboardClick(false);
            }
        });

        gotoIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ((OnKioskModeDialogClickListner) context).onGotoIntroClick(false);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The width is screen width times the alert_weight percentage, for example 1000 px * 75 /
        // 100 = 750 px. The height wraps the content.
        int dialogWindowWidth = (int) (displaymetrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100f);
        this.getWindow().setLayout(dialogWindowWidth, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!hasFocus) {
            // Any focus loss closes the dialog, so after the recovery below the user is back on
            // the underlying screen rather than on this prompt.
            dismiss();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // MOVE_TASK_WITH_HOME brings this task forward with the home activity placed behind
            // it.
            activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

            try {
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (Exception e) {
                Log.d("Exception", e.getLocalizedMessage());
            }


            // This second attempt uses only the context, not the dialog, so it still runs after
            // the dismiss above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

                    try {
                        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    } catch (Exception e) {
                        Log.d("Exception", e.getLocalizedMessage());
                    }

                }
            }, 700);

        }
    }
}
