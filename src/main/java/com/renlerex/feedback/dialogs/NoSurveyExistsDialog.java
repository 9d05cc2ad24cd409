/*
 * Shows the no-survey layout with two buttons. The negative button dismisses the dialog and asks
 * the host, through OnActivateSampleSurveyClickListner, to activate a sample survey; the positive
 * button only dismisses it. When the window loses focus, the task is brought to the front and
 * system dialogs are closed, and this is repeated 700 ms later. The context must be an Activity
 * that implements the listener.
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

import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyClickListner;

public class NoSurveyExistsDialog extends Dialog {
	
	private final Context context;

	public NoSurveyExistsDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title feature has to be requested before setContentView; the color-0 drawable drops
		// the default frame.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.no_survey_exists_dialog);
				
		Button nagitivebtn = (Button) findViewById(R.id.no_survey_exists_dialog_nagitivebtn);
		Button positivebtn = (Button) findViewById(R.id.no_survey_exists_dialog_positivebtn);
		
		nagitivebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the host is called, so the host's sample-survey
				// handling runs without this dialog on screen.
				dismiss();
				((OnActivateSampleSurveyClickListner)context).onActivateSampleSurveyClick();
			}
		});
		
		positivebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}


	@Override
	public void show() {
		super.show();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The width is screen width times alert_weight / 100, for example 720 px * 90 / 100 = 648
		// px.
		int dialogWindowWidth = (int) (displaymetrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight)/100f);
		this.getWindow().setLayout(dialogWindowWidth, LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if(!hasFocus) {
		    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		    activityManager.moveTaskToFront(((Activity)context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
		    // Only SecurityException is caught here, so any other exception from the broadcast
		    // propagates out of the focus callback.
		    try {
		    	context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		    } catch (SecurityException e) {
		    	// Closing system dialogs is not permitted on this platform version.
		    }
		    
		    // The recovery is repeated once after 700 ms on this thread's looper.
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
