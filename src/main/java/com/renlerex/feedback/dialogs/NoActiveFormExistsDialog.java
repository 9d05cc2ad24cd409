/*
 * Shows the no-active-form layout and offers two ways on. The negative button dismisses the dialog
 * and asks the host, through OnActivateSampleSurveyClickListner, to activate a sample survey. The
 * positive button dismisses it and, only when the dialog was built with
 * IsFromUpdateFormOnDashboard set to true, opens a non-cancelable UpdateFormDialog; otherwise it
 * just closes. Focus loss runs the bring-to-front and close-system-dialogs recovery twice, 700 ms
 * apart. The context must be an Activity that implements the listener.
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
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyClickListner;

public class NoActiveFormExistsDialog extends Dialog {
	
	private final Context context;
	/**
	 * Fixed at construction; it decides whether the positive button leads on to the update-form
	 * prompt.
	 */
	private final boolean IsFromUpdateFormOnDashboard;

	public NoActiveFormExistsDialog(Context context,boolean IsFromUpdateFormOnDashboard) {
		super(context);
		this.context = context;
		this.IsFromUpdateFormOnDashboard = IsFromUpdateFormOnDashboard;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title feature must be requested before setContentView; the color-0 drawable replaces
		// the default dialog frame.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.dialog_no_active_form_exists);
				
		Button nagitivebtn = (Button) findViewById(R.id.no_active_form_dialog_nagitivebtn);
		Button positivebtn = (Button) findViewById(R.id.no_active_form_dialog_positivebtn);
		
		nagitivebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				((OnActivateSampleSurveyClickListner)context).onActivateSampleSurveyClick();
			}
		});
		
		positivebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The message comes from resources, while the two button labels are English
				// literals passed straight to UpdateFormDialog.
				if(IsFromUpdateFormOnDashboard){
					UpdateFormDialog dialog = new UpdateFormDialog(context,context.getResources().getString(R.string.pleaseUpdateformMsg) , "Update Form" , "Sign Out");
					dialog.setCancelable(false);
					dialog.show();
				}
			}
		});
		
	}


	@Override
	public void show() {
		super.show();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The width is a percentage of the screen width, for example 1080 px * 80 / 100 = 864 px,
		// and the height wraps the content.
		int dialogWindowWidth = (int) (displaymetrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight)/100f);
		this.getWindow().setLayout(dialogWindowWidth, LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// On focus loss, the task is moved to the front with home behind it and system dialogs are
		// asked to close; any exception from the broadcast is logged.
		if(!hasFocus) {
		    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		    activityManager.moveTaskToFront(((Activity)context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
		    
		    try {
		    	context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			} catch (Exception e) {
				Log.d("Exception", e.getLocalizedMessage());
			}
		    
		    // The same recovery runs again 700 ms later on this thread's looper.
		    new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
				    activityManager.moveTaskToFront(((Activity)context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
				    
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
