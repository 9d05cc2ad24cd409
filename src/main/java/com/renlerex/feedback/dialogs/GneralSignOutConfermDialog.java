/*
 * Asks the user to confirm signing out, then either opens a further confirmation dialog or signs
 * out directly. onCreate reads the remaining-response count and the expiry flag from
 * PreferenceManager once. The confirm handler combines those cached strings with the host's
 * isFeedbacksRemaining() answer to choose the next step. The host context must be an Activity that
 * implements both IsFeedbacksRemaining and OnGneralSignOutConfermListner, because show, the click
 * handler and the focus handler all cast it. When the window loses focus, the task is pulled back
 * to the front and system dialogs are closed, once at once and once after a delay.
 */
package com.renlerex.feedback.dialogs;

import Utils.StaticVariables;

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
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.IsFeedbacksRemaining;
import com.renlerex.feedback.interfaces.OnGneralSignOutConfermListner;
import com.galtatia.zfsdk.ZFSurvey;

public class GneralSignOutConfermDialog extends Dialog {
	
	private final Context context;
	/**
	 * Both are copied from preferences only in onCreate, so the confirm button of a dialog that
	 * already exists does not see later preference changes; if a read throws, that field stays
	 * null.
	 */
	private String remainingResponses,isExpire;

	public GneralSignOutConfermDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title feature has to be requested before setContentView, or the framework rejects
		// it; the color-0 drawable replaces the default dialog frame so that only the layout's own
		// background shows.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.signout_conferm_alert);
		
		// Each preference read has its own try, so a failure in the first still lets the second be
		// read.
		try {
			remainingResponses = PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			isExpire = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TextView alertTextView = (TextView) findViewById(R.id.signout_conferm_alert_textview);
		alertTextView.setText(context.getResources().getString(R.string.GneralSignoutConfermMsg));
		
		Button signout_conferm_alert_nagitivebtn = (Button) findViewById(R.id.signout_conferm_alert_nagitivebtn);
		Button signout_conferm_alert_positivebtn = (Button) findViewById(R.id.signout_conferm_alert_positivebtn);
		
		signout_conferm_alert_nagitivebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		signout_conferm_alert_positivebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, so any follow-up dialog below opens on its own
				// rather than on top of this one.
				dismiss();
				if(((IsFeedbacksRemaining)context).isFeedbacksRemaining()){
											
					// The expiry flag is compared to "1" ignoring case, and any other string falls
					// through to the count check. For example, isExpire "0" with
					// remainingResponses "3" opens RemainingFeedbackConfermDialog, while a count
					// of "0" or a negative count opens the expiry sign-out dialog instead.
					if(isExpire.equalsIgnoreCase("1")){
						
						AccountExpireSignoutConfirmDialog dialog = new AccountExpireSignoutConfirmDialog(context, StaticVariables.SIGN_OUT_DIALOG);
						dialog.setCancelable(false);
						dialog.show();
					}else{
						
						if(Integer.parseInt(remainingResponses)>0){
							
							RemainingFeedbackConfermDialog dialog = new RemainingFeedbackConfermDialog(context);
							dialog.setCancelable(false);
							dialog.show();
						}else{
							
							AccountExpireSignoutConfirmDialog dialog = new AccountExpireSignoutConfirmDialog(context, StaticVariables.SIGN_OUT_DIALOG);
							dialog.setCancelable(false);
							dialog.show();
						}
					}
				}else{
					// With nothing remaining, the survey SDK state is cleared before the host is
					// told to sign out, so it is already empty when the host handles the sign-out.
					ZFSurvey.getInstance().clear();
					((OnGneralSignOutConfermListner)context).onGneralSignOutConferm();
				}
			}
		});
	}


	@Override
	public void show() {
		super.show();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The width is a percentage of the screen width taken from the alert_weight resource, and
		// the height wraps the content. For example, a screen 1200 px wide with a weight of 80
		// gives 1200 * 80 / 100 = 960 px.
		int dialogWindowWidth = (int) (displaymetrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight)/100f);
		this.getWindow().setLayout(dialogWindowWidth, LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// On focus loss, for example when the notification shade opens over the dialog, this task
		// is brought back in front with the home activity placed behind it, and a request to close
		// system dialogs is broadcast.
		if(!hasFocus) {
		    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		    activityManager.moveTaskToFront(((Activity)context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
		    
		    try {
		    	context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			} catch (Exception e) {
				Log.d("Exception", e.getLocalizedMessage());
			}
		    
		    // The same two steps run once more 700 ms later, through a Handler bound to this
		    // thread's looper. This repeats the recovery for anything that came to the front in
		    // the meantime.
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
