/*
 * Sends a logout request in the background to the host saved as app_url at login, or to a built-in
 * default if none was saved. It then tells the hosting context of success through
 * OnLogoutResponseListner or of failure through OnExceptionListener, so that context must
 * implement both.
 */
package com.renlerex.feedback.async_tasks;

import Utils.Util;

import android.content.Context;
import android.os.AsyncTask;

import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnLogoutResponseListner;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class UserLogoutTask extends AsyncTask<HashMap<String, String>, String, String> {

	private Context context;
	
	private ProgressHUD progressHUD;
	
	/**
	 * Records whether doInBackground already reported an error, so onPostExecute does not report a
	 * null response a second time.
	 */
	private boolean exceptionReported;
	
	public UserLogoutTask(Context context)
	{
		this.context=context;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
			}
	
	@Override
	protected String doInBackground(HashMap<String, String>... params) {
		 String response = null ;
		 String hostName=Util.getSharedPreference(context).getString("app_url","https://us1.galtatia.com/api/v1/api2");
		 
		// Set before the call so that every exception path leaves it true.
		exceptionReported = true;
		try
		{
			response =Util.postMethodWay(hostName,params[0], (OnExceptionListener)context);
			// postMethodWay returns null only after it has told the listener of an error status.
			exceptionReported = response == null;
			
		}
		catch (UnknownHostException e) 
		{
			e.printStackTrace();
			((OnExceptionListener) context).onException(new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
		}
		catch (ConnectException e) 
		{
			e.printStackTrace();
			((OnExceptionListener) context).onException(new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
		}
		catch (ParseException e) 
		{
			((OnExceptionListener) context).onException(e);
			e.printStackTrace();
			return response;
		} 
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
			((OnExceptionListener) context).onException(e);
			
		} catch (IOException e) 
		{
			e.printStackTrace();
			((OnExceptionListener) context).onException(e);
			
		} catch (Exception e)
		{
			e.printStackTrace();
			((OnExceptionListener) context).onException(e);
			
			}
		return response;
	}
	
	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
		JSONObject resObj;
		try 
		{
			if (result != null)
			{
				resObj = new JSONObject(result);
				String message = resObj.getString("Message");
				// Any Message other than "Success", and any reply that is not valid JSON, ends up
				// in onException.
				if (message.equalsIgnoreCase("Success")) {
					((OnLogoutResponseListner) context).logoutSuccess();
					
				} else {
					throw new Exception("Please try again after some time");
				}
			}
			else if (!exceptionReported)
			{
				// The generic retry error is raised only when the null response came without an
				// earlier report.
				throw new Exception("Please try again after some time");
			}
		} catch (Exception e) {

			e.printStackTrace();
			((OnExceptionListener) context).onException(e);
		}

	}
	
	/**
	 * Only checks that response parses as JSON, throwing JSONException if it does not.
	 */
	public void parseResponse(String response)	throws Exception {
		System.out.println("&&&"+response);
		new JSONObject(response);
	}
}
