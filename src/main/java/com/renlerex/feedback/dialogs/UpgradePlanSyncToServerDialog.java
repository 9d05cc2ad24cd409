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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnCheckAccountInfoButtonClickListner;

public class UpgradePlanSyncToServerDialog extends Dialog {

    private final Context context;
    private final String message;
    private final String action;

    public UpgradePlanSyncToServerDialog(@NonNull Context context, String message,String action) {
        super(context);
        this.context = context;
        this.message = message;
        this.action = action;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialog_upgrade_plan_sync_to_server);

        final Button buttonCheck=findViewById(R.id.upgrade_plan_sync_to_server_dialog_nagitivebtn);
        final Button buttonCancel=findViewById(R.id.upgrade_plan_sync_to_server_dialog_positivebtn);
        final TextView textViewMessage = findViewById(R.id.upgrade_plan_sync_to_server_dialog_textview);

        textViewMessage.setText(message);

        buttonCheck.setOnClickListener(view -> {
            dismiss();
            ((OnCheckAccountInfoButtonClickListner)context).CheckAccountInfoButtonClick(action,false,null);
        });
        buttonCancel.setOnClickListener(view -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        final DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int newWidth = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight)/100f);
        getWindow().setLayout(newWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

            try {
                final Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(closeDialog);
            }catch (Exception ee){
                Log.d("Exception",ee.getLocalizedMessage());
            }
            new Handler().postDelayed(() -> {
                final ActivityManager activityManager1 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager1.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

                try {
                    final Intent closeDialog1 = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    context.sendBroadcast(closeDialog1);
                }catch (Exception ee){
                    Log.d("Exception",ee.getLocalizedMessage());
                }

            }, 700);
        }
    }

}
