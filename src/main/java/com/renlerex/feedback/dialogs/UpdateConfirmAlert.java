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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnConfermListener;

public class UpdateConfirmAlert extends Dialog {

    private final Context context;
    private  String message;

    public UpdateConfirmAlert(Context context){
        super(context);
        this.context = context;

    }
    public UpdateConfirmAlert(Context context,String message){
        super(context);
        this.context=context;
        this.message=message;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialog_updateconferm);
        Button btn_nagitive=findViewById(R.id.updateconferm_nagitivebtn);
        Button btn_positive=findViewById(R.id.updateconferm_positivebtn);
        btn_nagitive.setOnClickListener(view -> {
            dismiss();
        });
        btn_positive.setOnClickListener(view -> {
            dismiss();
            ((OnConfermListener)context).onPositiveConferm();

        });

    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int newWidth = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100f);
        getWindow().setLayout(newWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

                Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(closeDialog);
            new Handler().postDelayed(() -> {
                ActivityManager activityManager1 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager1.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

                    Intent closeDialog1 = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    context.sendBroadcast(closeDialog1);

            }, 700);
        }
    }

}
