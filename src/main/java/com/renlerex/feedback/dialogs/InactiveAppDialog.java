/*
 * Shows a non-cancelable prompt that lets the user either end the activity or keep going. Both
 * buttons first clear the host's flag through OnInactiveAppAlertVisibilityChange. The negative
 * button then finishes the activity and dismisses the dialog. The positive button calls
 * delayedIdle and only hides the dialog, so the same instance can be shown again. upDateLanguage
 * reloads the three texts from resources and depends on the view fields that onCreate assigns.
 * Focus loss triggers the same bring-to-front and close-system-dialogs recovery, repeated after
 * 700 ms.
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
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnInactiveAppAlertVisibilityChange;

public class InactiveAppDialog extends Dialog {
	
	/**
	 * The views are kept as fields because upDateLanguage needs them after onCreate; they stay
	 * null until the dialog is first created.
	 */
	private TextView in_active_alert_textview;
	private Button in_active_dialog_negative_btn;
	private Button in_active_dialog_positive_btn;
	private final Context context;

	public InactiveAppDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title feature must be requested before setContentView; the color-0 drawable drops
		// the default dialog frame.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		setContentView(R.layout.dialog_inactivealert);
		
		in_active_dialog_negative_btn = (Button) findViewById(R.id.inactivedialog_nagitivebtn);
		in_active_dialog_positive_btn = (Button) findViewById(R.id.inactivedialog_positivebtn);
		in_active_alert_textview = (TextView) findViewById(R.id.inactivealert_textview);
		
		// Non-cancelable, so the back key cannot close it; the dialog goes away only through one
		// of the two buttons, and each of them calls the host.
		setCancelable(false);
		
		// Negative: clear the flag, then finish the activity. The dialog is dismissed here because
		// its activity is going away.
		in_active_dialog_negative_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OnInactiveAppAlertVisibilityChange)context).setInvisibleflag();
				((OnInactiveAppAlertVisibilityChange)context).finishActivity();
				dismiss();
			}
		});
		
		in_active_dialog_positive_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OnInactiveAppAlertVisibilityChange)context).setInvisibleflag();
				((OnInactiveAppAlertVisibilityChange)context).delayedIdle();
				// hide() makes the window invisible without dismissing the dialog, so no dismiss
				// handling runs and the host can bring the same instance back with show().
				hide();
			}
		});
		
		
	}


	@Override
	public void show() {
		super.show();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The width uses the same percentage rule as the other dialogs: a screen 800 px wide with
		// a weight of 90 gives 720 px.
		int dialogWindowWidth = (int) (displaymetrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight)/100f);
		this.getWindow().setLayout(dialogWindowWidth, LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// On focus loss, the task is moved to the front with home behind it and system dialogs are
		// asked to close; any exception from the broadcast is caught and logged.
		if(!hasFocus) {
		    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		    activityManager.moveTaskToFront(((Activity)context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
		    
		    try {
		    	context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			} catch (Exception e) {
				Log.d("Exception", e.getLocalizedMessage());
			}
		    
		    // The recovery runs a second time after 700 ms on this thread's looper.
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
	
	/**
	 * Call this only after the dialog has been created, since the three fields are assigned in
	 * onCreate. The texts come from the context's resources, so they follow whatever locale those
	 * resources carry at the time of the call.
	 */
	public void upDateLanguage(){
		in_active_dialog_negative_btn.setText(context.getResources().getString(R.string.no));
		in_active_dialog_positive_btn.setText(context.getResources().getString(R.string.yes));
		in_active_alert_textview.setText(context.getResources().getString(R.string.inactive_dialog_text));
	}
}
