/*
 * Posts an account-check request on a worker thread. When the reply is Success and IsActive is
 * "1", it stores the device id, survey list, branch list, default survey id and templates in
 * preferences, writes one survey row per entry to the local database, and reports "Success". A
 * Success reply for an inactive account yields a fixed not-activated message instead. A Fail reply
 * passes the server's MessageCode. All results go through the activity's response listener.
 */
package com.renlerex.feedback.async_tasks;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.interfaces.OnCheckAccountTaskResponseListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckAccountTask extends AsyncTask<HashMap<String,String>,Void,String>
{
	private Context context;
	private OnCheckAccountTaskResponseListner onCheckAccountTaskResponse;
	private OnExceptionListener onExceptionListener;
	/**
	 * Created only on the active-account path and closed right after the insert.
	 */
	private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
	/**
	 * Read from "Company_Id" at construction. It is null if the key is missing or the read fails,
	 * and it is copied onto each survey row.
	 */
	String compId;
	
	public CheckAccountTask(Activity context)
	{
		this.context=context;
		onCheckAccountTaskResponse=(OnCheckAccountTaskResponseListner)context;
		onExceptionListener=(OnExceptionListener)context;
		try {
			SharedPreferences pref = Util.getSharedPreference(context);
			compId = pref.getString("Company_Id", null);
		}catch (Exception e){
			AppLog.log(true,e.getMessage());
		}
	}
	
	@Override
	protected String doInBackground(HashMap<String, String>... params) {
		try{
			SharedPreferences pref = Util.getSharedPreference(context);
			String appUrl = pref.getString("app_url",
					"https://us1.survey-app.example/api/v1/api2");
			// Only the first map is posted. Any caught failure returns null, so onPostExecute
			// skips parsing.
			return Util.postMethodWay(appUrl, params[0],(OnExceptionListener)context);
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
		
		if(result!=null)
		{
			try
			{
				AppLog.log(true,"@@@@@"+result);
				JSONObject jsonObject=new JSONObject(result);
				if(jsonObject.getString("Message").equalsIgnoreCase("Success"))
				{
					SharedPreferences.Editor prefEditor = Util.getSharedEditor(context);
					
					// IsActive is compared as a string, so any value other than "1" takes the
					// not-activated branch and stores nothing.
					if(jsonObject.getString("IsActive").equalsIgnoreCase("1"))
					{
                        if (jsonObject.has("DevicetblId")) {
                            prefEditor.putString("DevicetblId", jsonObject.getString("DevicetblId"));
                        } else {
                            // A reply without DevicetblId stores the text "not available" rather
                            // than leaving the key unset.
                            prefEditor.putString("DevicetblId", "not available");
                        }
						// SurveyListArray is required. If it is missing, a JSONException is thrown
						// before commit, so no staged edit is saved.
						prefEditor.putString(StaticVariables.SURVEY_JSON, jsonObject.getJSONArray("SurveyListArray").toString()); 
						if(jsonObject.has("BranchList"))
						{
							prefEditor.putString("branchList", jsonObject.getJSONArray("BranchList").toString());
						}
						JSONArray jsonArray=jsonObject.getJSONArray("SurveyListArray");
						
						ArrayList<AssignedSurveyData> asdList=new ArrayList<AssignedSurveyData>();
						// DefaultSurveyId is the first entry's id. For example,
						// [{"SurveyId":"7",...},{"SurveyId":"9",...}] gives "7", and an empty
						// array gives an empty string.
						if (jsonArray.length() > 0)
							prefEditor.putString("DefaultSurveyId", jsonArray.getJSONObject(0).getString("SurveyId"));
						else
							prefEditor.putString("DefaultSurveyId", "");
						// Each entry must have SurveyId, SurveyName and BranchList. SurveyViewMode
						// defaults to "portrait" and SurveyMode defaults to "K" when absent.
						for(int i=0;i<jsonArray.length();i++)
						{
							AssignedSurveyData asd=new AssignedSurveyData();
							asd.setSurveyID(jsonArray.getJSONObject(i).getString("SurveyId"));
							asd.setSurveyJSON("");
							asd.setSurveyName(jsonArray.getJSONObject(i).getString("SurveyName"));
							asd.setSurveyBranchList(jsonArray.getJSONObject(i).getString("BranchList"));
							asd.setCompanyID(compId);
							asd.setSurveyJSON(" ");
							if (jsonArray.getJSONObject(i).has("SurveyViewMode")) {
								asd.setSurveyViewMode(jsonArray.getJSONObject(i).getString("SurveyViewMode"));
							} else {
								asd.setSurveyViewMode("portrait");
							}
							if (jsonArray.getJSONObject(i).has("SurveyMode")) {
									asd.setSurveyMode(jsonArray.getJSONObject(i).getString("SurveyMode"));
							} else {
								asd.setSurveyMode("K");
							}
							asdList.add(asd);
						}
						// Unlike the branch list, the templates are overwritten with an empty
						// string when absent, which clears any earlier value.
						if(jsonObject.has("TemplatesInfo"))
						{
							prefEditor.putString("templates_json", jsonObject.getJSONObject("TemplatesInfo").toString());
						}
						else{
							prefEditor.putString("templates_json","");
						}
						// The preferences are committed synchronously before the database insert
						// and the callback, so the listener sees them.
						prefEditor.commit();
						submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
						submitCacheDataBaseHandler.InsertDataInTableSurveyData(asdList);
						submitCacheDataBaseHandler.close();
						onCheckAccountTaskResponse.onCheckAccountTaskResponse("Success");
					}
					else
					{
						// Fixed text is passed instead of a server code.
						onCheckAccountTaskResponse.onCheckAccountTaskResponse("The account is not activated. Please check your inbox for the activation code.");
					}
				}
				else if(jsonObject.getString("Message").equalsIgnoreCase("Fail"))
				{
					onCheckAccountTaskResponse.onCheckAccountTaskResponse(jsonObject.getString("MessageCode"));
				}
			}
			catch(JSONException e)
			{
				AppLog.log(true,e.getMessage());
				onExceptionListener.onException(new Exception("Getting wrong response."));
			}

			catch(Exception ex){
				AppLog.log(true,ex.getMessage());
				// Non-JSON failures, such as database errors, are reported with the connectivity
				// text.
				onExceptionListener.onException(new Exception("Probably device is not connected to internet."));
			}
		}
	}
}
