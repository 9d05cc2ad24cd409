/*
 * Title-less two-button dialog whose button behaviour depends on isUpgraded. When true, negative
 * calls onSyncFeedbackClick(false) on the context and positive shows the non-cancelable
 * sync-next-time OkMessageAlert. When false, negative shows that alert and positive only
 * dismisses. The context must be an Activity implementing OnGneralSignOutConfermListner, and
 * setMessage can replace the text after creation.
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
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.OnGneralSignOutConfermListner;

public class AccountUpgradedOnSignOutDialog extends Dialog{
	
	private final Context context;

	/**
	 * Fixed at construction; it decides which button leads to the listener callback and which to
	 * the alert.
	 */
	private final boolean isUpgraded;

	private String message;

	/**
	 * Looked up in onCreate, so it is null until the dialog has been created.
	 */
	private TextView account_upgrade_signout_textview;

	public AccountUpgradedOnSignOutDialog(Context context, String message,boolean isUpgraded) {
		super(context);
		this.context = context;
		this.message = message;
		this.isUpgraded=isUpgraded;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_account_upgraded_sign_out); 
		Button account_upgrade_signout_nagitivebtn = (Button) findViewById(R.id.account_upgrade_signout_nagitivebtn);
		Button account_upgrade_signout_positivebtn = (Button) findViewById(R.id.account_upgrade_signout_positivebtn);
		account_upgrade_signout_textview = (TextView) findViewById(R.id.account_upgraded_signout_textview);
		account_upgrade_signout_textview.setText(message);
		account_upgrade_signout_nagitivebtn.setOnClickListener(v -> {
            dismiss();
            // Both handlers dismiss first and then act, so each click gives at most one callback
            // or one alert.
            if(isUpgraded)
            ((OnGneralSignOutConfermListner)context).onSyncFeedbackClick(false);
            else{
			OkMessageAlert alert = new OkMessageAlert(context, context.getResources().getString(R.string.feedbacks_will_sync_next_time_alert_msg_for_plan_upgrade),true,OkButtonActions.feedback_will_sync_next_time);
			alert.show();
			alert.setCancelable(false);
			}
        });

		account_upgrade_signout_positivebtn.setOnClickListener(v -> {
            dismiss();
			if(isUpgraded){
				OkMessageAlert alert = new OkMessageAlert(context, context.getResources().getString(R.string.feedbacks_will_sync_next_time_alert_msg_for_plan_upgrade),true,OkButtonActions.feedback_will_sync_next_time);
				alert.show();
				alert.setCancelable(false);
			}
        });
	}
	
	@Override
	public void show() {
		super.show();
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The width is a percentage of the screen: 1200 px with an alert_weight of 75 gives 900
		// px, and the height wraps the content.
		int width = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100f);
		getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// On focus loss, the task is moved to the front and system dialogs are asked to close,
		// once now and once after 700 ms; exceptions from the broadcast are only logged.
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
	
	/**
	 * Call this only after the dialog has been created, for example after show(); before onCreate
	 * the text view is null and setText throws NullPointerException.
	 */
	public void setMessage(String Message){
		message = Message;
		account_upgrade_signout_textview.setText(message);
	}

}
