/*
 * Records the current device uptime session in the local database, then uploads every stored
 * session row in one request. initParams builds the current row from preferences and the
 * constructor arguments. A SessionId of -99 ends all active sessions and adds a new row; any other
 * id updates that row. All rows are read back, packed by createJsonData into one JSON array
 * parameter, and posted. Ended-session rows are deleted only after a Success reply, so rows from
 * failed uploads go out again on the next run.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.renlerex.feedback.data.DeviceLogData;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnVerifySecurityCodeTaskCompleteListner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitDeviceUpTimeTask extends
		AsyncTask<HashMap<String, String>, Void, String> {

	private Context context;
	private OnVerifySecurityCodeTaskCompleteListner OnVerifySecurityCodeTaskComplete;
	private OnExceptionListener onExceptionListener;
	private String has_brand;
	private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
	/**
	 * Holds the current session's values under the server's field names. initParams fills it
	 * before doInBackground reads it.
	 */
	HashMap<String, String> paramentrsHash = new HashMap();
	String branchID, surveyID;
	long sessionId;
	String sessionStatus;

	/**
	 * The activity must implement OnExceptionListener, or the cast throws ClassCastException.
	 */
	public SubmitDeviceUpTimeTask(Activity context, long sessionID, String sessionStatus, String branchID, String surveyID) {
		this.context = context;
		this.onExceptionListener = (OnExceptionListener) context;
		this.branchID= branchID;
		this.surveyID = surveyID;
		this.sessionId = sessionID;
		this.sessionStatus = sessionStatus;


	}

	@Override
	protected String doInBackground(HashMap<String, String>... params) {
		try {
			String result = null;
			initParams();
			System.out.println("@@@ UP TIME internet");


			/*
			Store / update in local db
			 */
			submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
			// Example: a sessionID of -99 becomes "-99", parses back to -99 and takes the
			// new-session path; a sessionID of 42 updates the row with id 42.
			if (Long.parseLong(paramentrsHash.get("SessionId").toString()) == -99) {
				submitCacheDataBaseHandler.endAllUserActiveSessions();
				// Calling toString on a null value, such as a missing Token preference, throws
				// NullPointerException. The catch below then returns null and nothing is uploaded.
				submitCacheDataBaseHandler.addDeviceLogData(new DeviceLogData(paramentrsHash.get("CompanyId").toString(), paramentrsHash.get("FeedbackFormId").toString(), paramentrsHash.get("StartTime").toString(), paramentrsHash.get("EndTime").toString(), paramentrsHash.get("TotalUpTime").toString(), paramentrsHash.get("Token").toString(), paramentrsHash.get("BranchId").toString(), paramentrsHash.get("DevicetblId").toString(), paramentrsHash.get("UserId").toString(), paramentrsHash.get("SessionStatus").toString()));

			} else {
				submitCacheDataBaseHandler.updateDeviceLogData(new DeviceLogData(paramentrsHash.get("CompanyId").toString(), paramentrsHash.get("FeedbackFormId").toString(), paramentrsHash.get("StartTime").toString(), paramentrsHash.get("EndTime").toString(), paramentrsHash.get("TotalUpTime").toString(), paramentrsHash.get("Token").toString(), paramentrsHash.get("BranchId").toString(), paramentrsHash.get("DevicetblId").toString(), paramentrsHash.get("UserId").toString(), paramentrsHash.get("SessionStatus").toString(), Long.parseLong(paramentrsHash.get("SessionId").toString())));
			}
			/*
			 * Read from db and send
			 */
			result = Util.postMethodWay(Util.getSharedPreference(context).getString("app_url", "https://us1.feedbackhost.example/api/v1/api2"),
					createJsonData(submitCacheDataBaseHandler.getAllDeviceLogData()), (OnExceptionListener) context);
			// The reply covers every row in the local table, including rows left from earlier
			// failed uploads.
			return result;
		} catch (Exception e) {
			// Database writes made before the failure stay in place and are sent on the next run.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		try {
			if (result != null) {

				System.out.println("@@@@@" + result);
				JSONObject jsonObject = new JSONObject(result);

				System.out.println("Result : " + result);

				if (jsonObject.getString("Message")
						.equalsIgnoreCase("Success")) {
					// Rows are removed only after Success. On Fail, or when there is no reply,
					// every row stays for the next upload.
					submitCacheDataBaseHandler.deleteEndSessionValueDeviceLogData();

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

	/**
	 * This method will create JSON data for send it to server.
	 *
	 * @param list : List of device log entries
	 * @return HashMap<String, String> : request parameters including the JSON array of entries
	 */
	private HashMap<String, String> createJsonData(List<DeviceLogData> list) {

		// Each stored row becomes one JSON object. An entry whose put throws JSONException is left
		// out of the array, and an empty list yields "[]".
		HashMap<String, String> map = new HashMap<>();
		JSONArray statusArray = new JSONArray();
		for (DeviceLogData deviceLogData : list) {

			JSONObject filedObject = new JSONObject();
			try {


				filedObject.put("BranchId", deviceLogData.getBranchId());
				filedObject.put("CompanyId", deviceLogData.getCompanyId());
				filedObject.put("DevicetblId", deviceLogData.getDevicetblId());
				filedObject.put("EndTime", deviceLogData.getEndTime());
				// The server's FeedbackFormId comes from the row's survey id, and UserId from its
				// login user id.
				filedObject.put("FeedbackFormId", deviceLogData.getSurvey_Id());
				filedObject.put("StartTime", deviceLogData.getStartTime());
				filedObject.put("Token", deviceLogData.getToken());
				filedObject.put("UserId", deviceLogData.getLoginUserId());
				filedObject.put("TotalUpTime", deviceLogData.getTotalUpTime());
				filedObject.put("SessionStatus", deviceLogData.getSessionStatus());
				// SessionId is the row's local database id, sent as a string.
				filedObject.put("SessionId", Long.toString(deviceLogData.getId()));

				statusArray.put(filedObject);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		map.put("Keyword", "AppUpTime");
		// A missing preference puts null into the map, except DevicetblId, which falls back to
		// "not available".
		try {
			map.put("UserId", Util.getSharedPreference(context).getString("LoginUser_Id", null));
			map.put("CompanyId", Util.getSharedPreference(context).getString("Company_Id", null));
			map.put("DevicetblId", Util.getSharedPreference(context).getString("DevicetblId", "not available"));
			map.put("Token", Util.getSharedPreference(context).getString("Token", null));
			map.put("AppUpTimeArray",statusArray.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("$$$$$$" + map.keySet());

		return map;
	}

	/**
	 * Exceptions are only printed, so the map may be left partly filled. doInBackground must call
	 * this before it reads SessionId.
	 */
	private void initParams(){
		try{
			paramentrsHash.put("UserId", Util.getSharedPreference(context).getString("LoginUser_Id", null));
			paramentrsHash.put("CompanyId", Util.getSharedPreference(context).getString("Company_Id", null));
			paramentrsHash.put("BranchId", branchID);
			paramentrsHash.put("DevicetblId", Util.getSharedPreference(context).getString("DevicetblId", "not available"));
			paramentrsHash.put("StartTime", Util.getSharedPreference(context).getString(StaticVariables.ACTIVE_START_TIME, null));
			// EndTime is the time of this run, so each update moves the session's end forward.
			// StartTime comes from the ACTIVE_START_TIME preference.
			paramentrsHash.put("EndTime", getCurrentDateTime());
			paramentrsHash.put("Token", Util.getSharedPreference(context).getString("Token", null));
			paramentrsHash.put("FeedbackFormId", surveyID);
			// TotalUpTime is always stored and sent as an empty string.
			paramentrsHash.put("TotalUpTime", "");
			paramentrsHash.put("SessionId", Long.toString(sessionId));
			paramentrsHash.put("SessionStatus", sessionStatus);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * @return return current date & time
	 */
	private String getCurrentDateTime() {

		// Uses a 24-hour clock with seconds, so 2:05:09 PM is formatted as "14:05:09".
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		return dateformat.format(calendar.getTime());
	}
}
