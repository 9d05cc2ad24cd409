/*
 * Title-less dialog showing a caller-given message with two buttons: negative only dismisses, and
 * positive dismisses and forwards the stored action, flag and Intent to
 * OnAccountUpgradedDialogPositiveClick on the context. The context must be an Activity
 * implementing OnAccountUpgradedDialogPositiveClickListner, since show and the positive handler
 * cast it. Its width comes from alert_weight, and on focus loss it pulls the task forward twice,
 * 700 ms apart.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnAccountUpgradedDialogPositiveClickListner;

public class AccountUpgradedDialog  extends Dialog{
	
	private final Context context;
	private final String message;
	private final String action;
	private final boolean performActionOnClickEvent;
	/**
	 * Stored as given, null included, and passed to the listener untouched; this dialog never
	 * starts it itself.
	 */
	private final Intent slideactivity;
	
	
	public AccountUpgradedDialog(Context context, String message,String action, boolean performActionOnClickEvent,Intent slideactivity) {
		super(context);
		this.context = context;
		this.message = message;
		this.action= action;
		this.performActionOnClickEvent=performActionOnClickEvent;
		this.slideactivity = slideactivity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_account_upgrade); 
		Button negaiveBtn = (Button) findViewById(R.id.account_upgrade_nagitivebtn);
		Button positiveBtn = (Button) findViewById(R.id.account_upgrade_positivebtn);
		TextView account_upgrade_textview = (TextView) findViewById(R.id.account_upgrade_textview);
		account_upgrade_textview.setText(message);
		negaiveBtn.setOnClickListener(v -> dismiss());

		positiveBtn.setOnClickListener(v -> {
            // dismiss runs before the callback, so the dialog is already closing when the listener
            // acts and can open another dialog.
            dismiss();
            ((OnAccountUpgradedDialogPositiveClickListner)context).OnAccountUpgradedDialogPositiveClick(action,performActionOnClickEvent,slideactivity);
        });
	}

	@Override
	public void show() {
		super.show();
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The multiplication runs in int before the division by 100f: 720 px with a weight of 90
		// gives 64800 / 100 = 648 px.
		int width = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100f);
		getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Any loss of focus triggers this block. The move-to-front and the close-system-dialogs
		// broadcast run now and once more after 700 ms, and broadcast failures are logged, not
		// thrown.
		if(!hasFocus) {
			// Close every kind of system dialog
			ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
			am.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
			try {
				context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			} catch (Exception e) {
				Log.d("Exception", e.getLocalizedMessage());
			}

			new Handler().postDelayed(() -> {
				ActivityManager am1 = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
				am1.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
				try {
					context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
				} catch (Exception e) {
					Log.d("Exception", e.getLocalizedMessage());
				}
			}, 700);

		}


	}
}
