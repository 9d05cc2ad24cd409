/*
 * Sends an email-change request on a worker thread and remembers the address taken from the
 * request map. On a success reply it saves that address under the "UserEmail" preference and then
 * tells the activity's listener. On a Fail reply the listener receives the server's MessageCode
 * instead. Errors are passed to the activity as OnExceptionListener.
 */
package com.renlerex.feedback.async_tasks;

import Utils.AppLog;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.interfaces.OnChangeEmailResponseListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.activities.login.Constant;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEmailTask extends AsyncTask<HashMap<String,String>,Void,String>
{
	public static final String MESSAGE = "Message";
	private Context context;
	private OnChangeEmailResponseListner onChangeEmailResponseListner;
	private OnExceptionListener onExceptionListener;
	/**
	 * Set in doInBackground and read in onPostExecute. AsyncTask makes fields written in
	 * doInBackground visible in onPostExecute.
	 */
	private String userName;
	
	public ChangeEmailTask(Activity context)
	{
		this.context=context;
		// Both casts throw ClassCastException unless the activity implements both listener
		// interfaces.
		onChangeEmailResponseListner=(OnChangeEmailResponseListner)context;
		onExceptionListener=(OnExceptionListener)context;
	}
	
	
	@Override
	protected String doInBackground(HashMap<String, String>... params) {
		try{
			
			// Captured before the request so that the success branch stores exactly the address
			// that was sent. It is null if the map has no "EmailAddress" key.
			userName = params[0].get("EmailAddress");
			SharedPreferences pref = Util.getSharedPreference(context);
			String appUrl = pref.getString("app_url",
					"https://us1.survey-app.example/api/v1/api2");
			// Only params[0] is posted. Every catch returns null, which tells onPostExecute to do
			// nothing.
			return Util.postMethodWay(appUrl, params[0], (OnExceptionListener)context);
		}
		catch (UnknownHostException e) {
            e.printStackTrace();
            onExceptionListener.onException(new Exception("You seem to be connected to a network, " +
                    "but there is no or low internet connectivity."));
            return null;
        }

		catch(ConnectException e){
			e.printStackTrace();
			onExceptionListener.onException(new Exception("You seem to be connected to a network, " +
                    "but there is no or low internet connectivity."));
			return null;
		}
		
		catch (Exception ex) {
			AppLog.log(true,ex.getMessage());
			onExceptionListener.onException(ex);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (result != null) {

			try {
				AppLog.log(true,"@@@@@"+result);
				JSONObject jsonObject = new JSONObject(result);
				// The success value comes from Constant.SUCCESS rather than a literal. Case is
				// ignored. A Message that is neither success nor Fail gives no callback.
				if (jsonObject.getString(MESSAGE)
						.equalsIgnoreCase(Constant.SUCCESS)) {
					SharedPreferences.Editor editor = Util.getSharedEditor(context);
					editor.putString("UserEmail", userName);
					// commit writes synchronously, so the new address is stored before the
					// listener runs.
					editor.commit();
						onChangeEmailResponseListner.onChangeEmailResponse(jsonObject.getString(MESSAGE));
	
				}
				else if (jsonObject.getString(MESSAGE).equalsIgnoreCase("Fail")) {
					// The listener gets a code string here, not the Message text.
					onChangeEmailResponseListner.onChangeEmailResponse(jsonObject.getString("MessageCode"));
				}
			} catch (JSONException e) {
				AppLog.log(true,e.getMessage());
				onExceptionListener.onException(new Exception("Getting wrong response."));
			} catch (Exception e) {
				AppLog.log(true,e.getMessage());
				// Non-JSON failures, such as a listener error, get a generic connectivity message.
				onExceptionListener.onException(new Exception("Probably device is not connected to internet."));
			}
		}
	}
	
}
