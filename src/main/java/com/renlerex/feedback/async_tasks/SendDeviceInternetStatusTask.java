/*
 * Sends a map of request parameters to the server URL stored in shared preferences on a background
 * thread, then parses the JSON reply on the main thread. Only the first map passed to execute is
 * used. The constructor needs an Activity that also implements OnExceptionListener, and that
 * listener is handed to the HTTP helper so it can report errors. The reply's Message value is
 * read, but neither Success nor Fail changes any state.
 */
package com.renlerex.feedback.async_tasks;

import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnVerifySecurityCodeTaskCompleteListner;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendDeviceInternetStatusTask extends
		AsyncTask<HashMap<String, String>, Void, String> {

	private Context context;
	private OnVerifySecurityCodeTaskCompleteListner OnVerifySecurityCodeTaskComplete;
	private OnExceptionListener onExceptionListener;
	private String has_brand;

	public SendDeviceInternetStatusTask(Activity context) {
		this.context = context;
		// The cast throws ClassCastException here, when the task is built, if the activity does
		// not implement OnExceptionListener.
		this.onExceptionListener = (OnExceptionListener) context;

	}

	@Override
	protected String doInBackground(HashMap<String, String>... params) {
		try {
			String result = null;
			System.out.println("@@@ internet" + params[0].keySet());
			// A stored "app_url" preference replaces the built-in default endpoint.
			result = Util.postMethodWay(Util.getSharedPreference(context).getString("app_url", "https://us1.feedbackhost.example/api/v1/api2"), params[0], (OnExceptionListener) context);
			return result;
		}catch (Exception e) {
			// Any failure returns null, and onPostExecute then skips parsing.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		try {
			if (result != null) {

				System.out.println("@@@@@"+result);
				JSONObject jsonObject = new JSONObject(result);

				 System.out.println("Result : " + result);

				// getString throws JSONException if the reply has no Message key; the catch below
				// prints it.
				if (jsonObject.getString("Message")
						.equalsIgnoreCase("Success")) {


				} else if ((jsonObject.getString("Message")
						.equalsIgnoreCase("Fail"))) {

				}


			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

}
