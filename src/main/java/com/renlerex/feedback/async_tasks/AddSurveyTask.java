/*
 * Sends an add-survey request to the configured endpoint on a worker thread while a non-cancelable
 * progress dialog is shown. When the reply's Message is Success, it calls the activity's
 * OnAddSurveyTaskResult callback; when it is Fail, it shows a toast. Network and parsing errors go
 * to the activity as OnExceptionListener.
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

import com.renlerex.feedback.interfaces.OnAddSurveyTaskResult;
import com.renlerex.feedback.interfaces.OnExceptionListener;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSurveyTask extends AsyncTask<HashMap<String,String>,Void,String>
{
	private Context context;
	private ProgressDialog gDialog;
	private OnExceptionListener onExceptionListener;
	
	public AddSurveyTask(Activity context)
	{
		this.context=context;
		// The cast throws ClassCastException if the activity does not implement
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
			// Only params[0] is posted. Every catch below yields null, and onPostExecute treats
			// null as already reported.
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
		
		// The dialog is dismissed before the null check, so it also closes after a failed request.
		if(gDialog!=null&&gDialog.isShowing())
			gDialog.dismiss();

		if (result != null) {

			try {
				AppLog.log(true,"@@@@@"+result);
				JSONObject jsonObject = new JSONObject(result);
				// Case is ignored, and any Message other than Success or Fail ends silently. The
				// listener cast on success throws ClassCastException if the activity lacks
				// OnAddSurveyTaskResult, and that is reported below as a generic error.
				if (jsonObject.getString("Message")
						.equalsIgnoreCase("Success")) {

					((OnAddSurveyTaskResult)context).onAddSurveySuccess();
				}

				else if (jsonObject.getString("Message").equalsIgnoreCase(
						"Fail")) {

					Toast.makeText(context, "Unable to add survey!",
							Toast.LENGTH_SHORT).show();

				}
			}

			catch (JSONException e) {
				AppLog.log(true,e.getMessage());
				onExceptionListener.onException(new Exception("Getting wrong response."));
			}

			catch (Exception e) {
				AppLog.log(true,e.getMessage());
				onExceptionListener.onException(new Exception("Somting went wrong. Please try again!"));
			}
		}

	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		gDialog=new ProgressDialog(context);
		gDialog.setMessage("Adding survey...");
		gDialog.setIndeterminate(false);
		// Not cancelable, so the dialog stays until onPostExecute dismisses it.
		gDialog.setCancelable(false);
		gDialog.show();
	}

}
