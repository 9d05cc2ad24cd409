/*
 * Offers three choices when feedback is used up on a non-trial account: upgrade, purchase more
 * feedback, or not now. The dialog is its own click listener and routes every button through one
 * onClick that switches on the view id. Upgrade and purchase dismiss first and then call
 * DashboardActivity directly, so the context must be that activity. Focus loss brings the task
 * back to the front and closes system dialogs, once at once and again after 700 ms.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.R;

public class NonTrialVersionOutOfFeedbackAlert extends Dialog implements View.OnClickListener {
	
	private final Context context;
	
	public NonTrialVersionOutOfFeedbackAlert(Context context) {
		super(context);
		this.context = context;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title feature must be requested before setContentView; the color-0 drawable removes
		// the default frame.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		setContentView(R.layout.nontrialversion_out_of_feedback_alert);
		Button Upgrade_Now = (Button) findViewById(R.id.nontrialversion_out_of_feedback_Upgrade_Now);
		
		Button Purchase_More_Feedbacks = (Button) findViewById(R.id.nontrialversion_out_of_feedback_Purchase_More_Feedbacks);
		
		Button Not_Now = (Button) findViewById(R.id.nontrialversion_out_of_feedback_Not_Now);
		
		// All three buttons share this dialog as their listener, so onClick tells them apart by
		// id.
		Upgrade_Now.setOnClickListener(this);
		Purchase_More_Feedbacks.setOnClickListener(this);
		Not_Now.setOnClickListener(this);
		
	}

	@Override
	public void show() {
		super.show();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The width is a percentage of the screen width, for example 1280 px * 70 / 100 = 896 px.
		int dialogWindowWidth = (int) (displaymetrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight)/100f);
		this.getWindow().setLayout(dialogWindowWidth, LayoutParams.WRAP_CONTENT);
		
	}

	@Override
	public void onClick(View v) {
		// Each case dismisses before any host call, and an id that is not listed does nothing.
		// Using R.id values as case labels requires them to be constant expressions, which they
		// are in an application module.
		switch(v.getId()){
		
		case R.id.nontrialversion_out_of_feedback_Upgrade_Now :
			dismiss();
			((DashboardActivity)context).onUpgradeClick();
			break;
			
		case R.id.nontrialversion_out_of_feedback_Purchase_More_Feedbacks :
			dismiss();
			((DashboardActivity)context).onPurchaseMoreFeedbacksClick();
			break;
			
		case R.id.nontrialversion_out_of_feedback_Not_Now :
			dismiss();
			break;
			
		}
		
		
		
	}

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if(!hasFocus) {
		    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		    activityManager.moveTaskToFront(((Activity)context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
		    // Only SecurityException is caught, so other failures from the broadcast leave the
		    // focus callback.
		    try {
		    	context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		    } catch (SecurityException e) {
		    	// Closing system dialogs is not permitted on this platform version.
		    }
		    
		    // The same recovery runs once more after 700 ms.
		    new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
				    activityManager.moveTaskToFront(((Activity)context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
				    try {
				    	context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
				    } catch (SecurityException e) {
				    	// Closing system dialogs is not permitted on this platform version.
				    }
				}
			}, 700);
		}
	}
}
