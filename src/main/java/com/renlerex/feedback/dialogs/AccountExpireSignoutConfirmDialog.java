/*
 * Title-less three-button dialog. "Yes" dismisses and shows a non-cancelable OkMessageAlert about
 * syncing feedback next time, "no" only dismisses, and "already upgraded" dismisses and calls
 * CheckAccountInfoButtonClick on the context with the stored action. The context must be an
 * Activity that implements OnCheckAccountInfoButtonClickListner, because show and the handlers
 * cast it to both. While the dialog is open, losing window focus pulls the task back to the front.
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

import com.renlerex.feedback.R;
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.OnCheckAccountInfoButtonClickListner;

public class AccountExpireSignoutConfirmDialog extends Dialog{

	private final Context context;

	/**
	 * Handed unchanged to CheckAccountInfoButtonClick, so the listener receives the action this
	 * dialog was opened with.
	 */
	private final String action;

	public AccountExpireSignoutConfirmDialog(Context context,String action) {
		super(context);
		this.context = context;
		this.action= action;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_account_expire_signout_confirm);
		Button btn_yes = (Button) findViewById(R.id.btn_yes_signout);
		Button btn_No = (Button) findViewById(R.id.no_stay_signin);
		Button btn_already = (Button) findViewById(R.id.already_upgraded);
		btn_yes.setOnClickListener(v -> {
            dismiss();
            OkMessageAlert alert = new OkMessageAlert(context, context.getResources().getString(R.string.feedbacks_will_sync_next_time_alert_msg_for_plan_upgrade),true,OkButtonActions.feedback_will_sync_next_time);
            alert.show();
            // Set after show so that the back key or an outside tap cannot cancel the alert.
            alert.setCancelable(false);
        });
		btn_No.setOnClickListener(v -> dismiss());

		btn_already.setOnClickListener(v->
		{
			dismiss();
			((OnCheckAccountInfoButtonClickListner) context).CheckAccountInfoButtonClick(action,false, null);//intent goes as null
		});
	}

	@Override
	public void show() {
		// The width is a percentage of screen width read from alert_weight: 1080 px with a weight
		// of 80 gives 1080 * 80 / 100f = 864 px, and the height wraps the content.
		super.show();
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100f);
		getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// On any focus loss, the task is moved to the front and a close-system-dialogs broadcast
		// is sent. The same steps repeat 700 ms later, so anything that took focus after the first
		// attempt is pushed back too; broadcast failures are only logged.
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
