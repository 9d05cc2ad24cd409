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

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.enums.OkButtonActions;

public class UpdateFormDialog extends Dialog {
    private final Context context;
    private final String message;
    private final String positiveBtnTxt;
    private final String negativeBtnTxt;

    public UpdateFormDialog(@NonNull Context context, String message,String positiveBtnTxt,String negativeBtnTxt) {
        super(context);
        this.context = context;
        this.message = message;
        this.positiveBtnTxt = positiveBtnTxt;
        this.negativeBtnTxt = negativeBtnTxt;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialog_updateform);

        final TextView tv_msg = findViewById(R.id.updateform_textview);
        final Button btn_nagitive=findViewById(R.id.updateform_nagitivebtn);
        final Button btn_positive=findViewById(R.id.updateform_positivebtn);
        btn_positive.setText(positiveBtnTxt);
        btn_nagitive.setText(negativeBtnTxt);
        tv_msg.setText(message);

        btn_nagitive.setOnClickListener(view -> {
            dismiss();
            if (((DashboardActivity) context).isFeedbacksRemaining()) {
                dismiss();

                OkMessageAlert okMessageAlert = new OkMessageAlert(context,context.getResources().getString(R.string.feedbacks_will_sync_next_time_alert_msg),true, OkButtonActions.feedback_will_sync_next_time);

                okMessageAlert.show();
                okMessageAlert.setCancelable(false);
            }
            else {
                ((DashboardActivity) context).logoutSuccess();
            }
        });

        btn_positive.setOnClickListener(view -> {
            dismiss();
            ((DashboardActivity) context).upDateAppData();
        });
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
