/*
 * Sends an apply-template request to the configured endpoint on a worker thread while a cancelable
 * progress dialog is shown. When the reply's Message is Success, it calls the activity's
 * OnApplyTemplateTaskResultListner; when it is Fail, it shows a toast. Connectivity failures,
 * malformed replies and other errors go to the activity as OnExceptionListener.
 */
package com.renlerex.feedback.async_tasks;

import Utils.AppLog;
import Utils.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyTemplateTask extends AsyncTask<HashMap<String,String>,Void,String>
{
	private Context context;
	private ProgressDialog gDialog;
	private OnExceptionListener onExceptionListener;
	
	public ApplyTemplateTask(Activity context)
	{
		this.context=context;
		// The cast throws ClassCastException at construction if the activity does not implement
		// OnExceptionListener.
		onExceptionListener=(OnExceptionListener)context;
	}
	
	
	@Override
	protected String doInBackground(HashMap<String, String>... params) {
		try{
			
			AppLog.log(true,"@@@"+params[0]);
			SharedPreferences pref = Util.getSharedPreference(context);
			String appUrl = pref.getString("app_url",
					"https://us1.survey-app.example/api/v1/api2");

			// Only the first map is posted. A stored "app_url" preference overrides the default
			// endpoint.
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
		
		// The isShowing check matters here because the user may already have closed the cancelable
		// dialog.
		if(gDialog!=null&&gDialog.isShowing())
			gDialog.dismiss();

		if (result != null) {

			try {
				AppLog.log(true,"@@@@@"+result);
				JSONObject jsonObject = new JSONObject(result);
				// Matching ignores case. Any Message other than Success or Fail gives neither
				// callback nor toast. A missing Message key is reported as a wrong response.
				if (jsonObject.getString("Message")
						.equalsIgnoreCase("Success")) {

					((OnApplyTemplateTaskResultListner)context).onApplyTemplateTaskSuccess();
				}

				else if (jsonObject.getString("Message").equalsIgnoreCase(
						"Fail")) {

					Toast.makeText(context, "Unable to apply template!",
							Toast.LENGTH_SHORT).show();

				}
			}

			catch (JSONException e) {
				AppLog.log(true,e.getMessage());
				onExceptionListener.onException(new Exception("Getting wrong response."));
			}

			catch (Exception e) {
				// This covers failures such as the success listener cast, which throws
				// ClassCastException if the activity lacks that interface.
				AppLog.log(true,e.getMessage());
				onExceptionListener.onException(new Exception("Somting went wrong. Please try again!"));
			}
		}

	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		gDialog=new ProgressDialog(context);
		gDialog.setMessage("Applying template...");
		gDialog.setIndeterminate(false);
		// Cancelling only hides the dialog. The request keeps running, and onPostExecute still
		// handles the reply.
		gDialog.setCancelable(true);
		gDialog.show();
	}

}
