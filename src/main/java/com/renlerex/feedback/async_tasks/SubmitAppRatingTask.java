/*
 * Submits an app-rating parameter map to a fixed endpoint on a background thread, but only when
 * the stored app mode is online_mode; any other mode leaves the result null. One constructor is
 * for a service and never shows a loader. The other takes a flag that decides whether a progress
 * dialog is shown. onPreExecute creates the dialog and onPostExecute dismisses it, so both steps
 * must see the same showLoader value. The reply's Message is checked and its MessageCode logged.
 */
package com.renlerex.feedback.async_tasks;

import Utils.Util;

import android.app.Service;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renlerex.feedback.R;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.interfaces.OnExceptionListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAppRatingTask extends AsyncTask<HashMap<String, Object>, Void, String> {


	private Context context;
	private String isExpire, isTrial, numberOfDaysLeft, companyID,
			remainingResponses,
			StartTimeFeedBackFormFill, StartTimeFeedBack, OnSubmitDateTime,surveyID;

	private JSONObject dataObject;
	private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
	private ProgressHUD mProgressHUD;
	private boolean showLoader, fromSubmitService = false;

	/**
	 * showLoader keeps its default of false here, so no dialog is created or dismissed. The
	 * service must implement OnExceptionListener; otherwise the cast in doInBackground throws, is
	 * caught there, and the task returns null.
	 */
	public SubmitAppRatingTask(Service context, int MODE, boolean fromSubmitService) {
		this.context = context;
		this.fromSubmitService = fromSubmitService;
	}

	public SubmitAppRatingTask( Context context, boolean showLoader) {
		this.context = context;
		this.showLoader = showLoader;
	}

	@Override
	protected String doInBackground(HashMap<String, Object>... params) {

		System.out.println("app_rating_submission" + params[0].keySet());

		String result = null;

		try{
		// valueOf throws IllegalArgumentException for a stored name that is not an AppMode
		// constant; the catch below leaves result null.
		AppMode mode = AppMode.valueOf(Util.getSharedPreference(context).
				getString("app_mode", AppMode.online_mode.toString()));
		switch (mode) {

		case online_mode:
			result = Util.postMethodWay2("https://web.feedbackhost.example/api2",
					params[0], (OnExceptionListener) context);
			break;
		}
		}catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		// Relies on onPreExecute having created mProgressHUD under the same flag.
		if (showLoader)
			mProgressHUD.dismiss();
		try {
			System.out.println("result"+result);
			if (result != null) {

				JSONObject jsonObject = new JSONObject(result);


				if (jsonObject.getString("Message")
						.equalsIgnoreCase("Success")) {

				} else if ((jsonObject.getString("Message")
						.equalsIgnoreCase("Fail"))) {

				}
				// Runs after either Message branch; a reply without MessageCode throws
				// JSONException, which is caught below.
				Log.i("logo_info_msg",
						jsonObject.getString("MessageCode").toString());


			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @return return CurrentDate And Time
	 */
	private String getCurrentDateTime() {

		// Uses a 12-hour clock with an AM/PM marker, so 14:05 is formatted as "02:05 PM".
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
		return dateformat.format(c.getTime());

	}

	/**
	 * This method runs on a UI thread
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The message comes from the R.string.Loading resource.
		if (showLoader)
			mProgressHUD = ProgressHUD.show(context,
					context.getResources().getString(R.string.Loading), true,
					false);
	}

}
