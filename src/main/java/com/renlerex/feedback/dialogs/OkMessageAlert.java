/*
 * Shows a message with one OK button and can optionally report the click to the host. The
 * constructors store the message, an action, a flag saying whether to report, and a layout type;
 * onCreate copies these into the views once. If the flag is set, clicking OK dismisses the dialog
 * and then passes the stored action to the host through OnOkAlertClickListner. Type 1 turns on a
 * title and an extra view and relabels the button for account migration. Focus loss runs the
 * bring-to-front and close-system-dialogs recovery twice, 700 ms apart.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;

public class OkMessageAlert extends Dialog implements View.OnClickListener {
	private String message;
	private TextView message_view;
	private Button button_ok;
	Context context;
	/**
	 * Read only when performTaskOnClick is true. The one- and two-argument constructors leave
	 * these at false and null, so those alerts only close.
	 */
	private OkButtonActions ActionOnOkClick;
	private boolean performTaskOnClick;

	/**
	 * A value of 1 switches onCreate to the account-migration variant; any other value, including
	 * the default 0, keeps the plain message layout.
	 */
	private int type = 0;



	public String getMessage() {
		return message;
	}

	/**
	 * Takes effect only if called before the dialog is first created, because onCreate copies the
	 * message into the text view once.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public OkMessageAlert(Context context) {
		super(context);
		this.context = context;
	}
	public OkMessageAlert(Context context,String msg) {
		super(context);
		this.context = context;
		message=msg;
	}

	public OkMessageAlert(final Context context, String msg, boolean performTaskonclick, OkButtonActions action) {
		super(context);
		this.context = context;
		message=msg;
		this.performTaskOnClick = performTaskonclick;
		ActionOnOkClick = action;
	}

	public OkMessageAlert(final Context context, String msg, boolean performTaskonclick, OkButtonActions action, int tag) {
		super(context);
		this.context = context;
		message=msg;
		this.performTaskOnClick = performTaskonclick;
		ActionOnOkClick = action;
		this.type = tag;

	}
	
		@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Both window calls come before setContentView, which the no-title request requires.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.okmessagealert);
		button_ok=(Button)findViewById(R.id.buttonOK_okmessagealert);
		message_view=(TextView)findViewById(R.id.okmessagealert_txt);
		
		message_view.setText(message);
		button_ok.setOnClickListener(this);
		// In type 1 the hidden title and container are made visible, and the title and OK label
		// are replaced with the account-migration strings.
		if (type == 1){
			LinearLayout ll_hide_view = (LinearLayout) findViewById(R.id.ll_hide_view);
			TextView tv_title = (TextView) findViewById(R.id.tv_title);

			tv_title.setVisibility(View.VISIBLE);
			ll_hide_view.setVisibility(View.VISIBLE);

			tv_title.setText(context.getString(R.string.account_migration_title));
			button_ok.setText(context.getString(R.string.account_migration_action_text));
		}
	}

	@Override
	public void show() {
		super.show();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The width is screen width times alert_weight / 100, for example 1200 px * 80 / 100 = 960
		// px.
		int dialogWindowWidth = (int) (displaymetrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight)/100f);
		this.getWindow().setLayout(dialogWindowWidth, LayoutParams.WRAP_CONTENT);
	}

	
	@Override
	public void onClick(View v) {
		
			// The id check means only the OK button acts on clicks, even though the dialog is a
			// general click listener.
			if(v.getId()==R.id.buttonOK_okmessagealert){
				dismiss();
				// Without the flag the click only dismisses. With it, the context must implement
				// OnOkAlertClickListner and receives the action given at construction.
				if (performTaskOnClick){
					((OnOkAlertClickListner)context).OnOkAlertClick(ActionOnOkClick);
				}
			}  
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
		    
		    // The recovery is repeated 700 ms later on this thread's looper.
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
