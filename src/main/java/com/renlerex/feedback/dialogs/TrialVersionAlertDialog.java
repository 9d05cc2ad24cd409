/*
 * Shows a message with a yes button and a no button, all three texts given to the constructor. On
 * yes, it calls onUpgradeClick on the DashboardActivity that must be the context. It reuses the
 * update-confirm layout and sizes itself after show() to a share of the screen width. Whenever it
 * loses focus, it moves its task to the front and broadcasts a request to close system dialogs,
 * twice with 700 ms between.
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

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.R;

/**
 * This class for Show of alert with message with yes message and no message.
 */
@SuppressWarnings("ALL")
public class TrialVersionAlertDialog extends Dialog {

    private final Context context;
    private String message;
    private String noMessage;
    private String yesMessage;

    /**
     * Leaves the message and both labels null. TextView.setText treats null as empty, so this form
     * shows no text and blank buttons.
     */
    public TrialVersionAlertDialog(Context objContext){
        super(objContext);
        this.context = objContext;
    }

    public TrialVersionAlertDialog(Context objContext, String message, String yesMessage, String noMessage) {
        super(objContext);
        this.context = objContext;
        this.message = message;
        this.yesMessage = yesMessage;
        this.noMessage = noMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_updateconferm);
        final Button btnNegative = (Button) findViewById(R.id.updateconferm_nagitivebtn);
        final Button btnPositive = (Button) findViewById(R.id.updateconferm_positivebtn);
        final TextView textView = (TextView) findViewById(R.id.updateconferm_textview);

        // The texts are applied in onCreate, which runs on first show, so they must already be set
        // through the constructor.
        textView.setText(message);
        btnPositive.setText(yesMessage);
        btnNegative.setText(noMessage);


        btnNegative.setOnClickListener(view -> dismiss());
        btnPositive.setOnClickListener(view -> {
            // Dismisses before onUpgradeClick; a context that isn't a DashboardActivity throws
            // ClassCastException on the next line.
            dismiss();
            ((DashboardActivity) context).onUpgradeClick();
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Moves the task to the front and broadcasts a close request, then repeats both after 700
        // ms. Broadcast failures are logged and skipped, so the second attempt still runs.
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

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // alert_weight is read as a whole-number percentage. The product is computed as an int,
        // divided as a float and truncated, e.g. 1080*75 = 81000, and /100.0f gives 810 px.
        int width = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100.0f);

        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
