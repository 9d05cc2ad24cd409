/*
 * Logs a user in on a background thread and, on the main thread, turns the server's JSON reply
 * into saved preferences, a survey table and downloaded dashboard images. doInBackground posts the
 * caller's credential map to the login URL and returns the raw reply. onPostExecute parses that
 * reply, stages every value on one SharedPreferences editor, commits once, then writes the
 * assigned surveys to the database. The result reaches the hosting Activity through
 * OnLoginTaskComplete, either at once or, when any survey carries a dashboard image, later from
 * onImage after those images download. The fields message, paramentrsHash and hostName carry state
 * from the earlier steps into that later callback.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.SurveyData;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnLoginTaskComplete;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the DownLoadServeyImages image callback so the login result can wait until survey
 * images are fetched.
 */
@SuppressWarnings("deprecation")

public class UserLoginTask extends AsyncTask<HashMap<String, String>, Void, String> implements DownLoadServeyImages.OnImageCallback {

	/**
	 * The launching Activity; it is used for preferences, the database, assets and files, and
	 * through casts as both listeners.
	 */
	private Context context;
	/**
	 * Starts as the constructor argument, but doInBackground replaces it with the login URL, and
	 * that URL is what every OnLoginResult call receives.
	 */
	String hostName;
	private OnLoginTaskComplete onLoginTaskComplete;
	/**
	 * userName and password are captured in doInBackground from "EmailAddress" and "Password" so
	 * that onPostExecute can save them after a successful reply.
	 */
	private String userName;
	private String password;
	private String companyDomain;
	private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
	private OnExceptionListener onExceptionListener;
	/**
	 * The request map, handed back unchanged with each OnLoginResult call.
	 */
	private HashMap<String, String> paramentrsHash;
	/**
	 * Holds the reply's Message only when the result is held back until onImage.
	 */
	private String has_brand,message;

	/**
	 * The activity must implement both OnLoginTaskComplete and OnExceptionListener, or these casts
	 * throw ClassCastException during construction.
	 */
	public UserLoginTask(Activity activity, String hostName) {
		this.context = activity; 
		this.hostName = hostName;
		onLoginTaskComplete = (OnLoginTaskComplete) context;
		onExceptionListener = (OnExceptionListener) context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@SuppressLint("CommitPrefEdits")
	@Override
	protected String doInBackground(HashMap<String, String>... params) {

		// Device log rows without a session id are removed before the request, and the handler is
		// opened and closed within this step.
		submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
		submitCacheDataBaseHandler.deleteRecordsWithNoSessionIdInDeviceLogData();
		submitCacheDataBaseHandler.close();
		
		System.out.println("params[0]" + (params[0] == null ? null : params[0].keySet()));
		paramentrsHash=params[0];
		String response = null;

		try {
			// If params[0] is null, this get throws NullPointerException; the generic catch
			// reports it through onException and the method returns null.
			userName = params[0].get("EmailAddress");
			password = params[0].get("Password");
			// Overrides the host given to the constructor, so the request always goes to
			// StaticVariables.URL_LOGIN.
			hostName = StaticVariables.URL_LOGIN;
			// The caller's map is handed unchanged to Util.postMethodWay with the login URL, and
			// the raw reply text becomes onPostExecute's input.
			response = Util.postMethodWay(hostName, params[0], (OnExceptionListener)context);
			return response;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			onExceptionListener.onException(
					new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
		} catch (ConnectException e) {
			e.printStackTrace();
			onExceptionListener.onException(
					new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
		} catch (Exception e) {
			e.printStackTrace();
			onExceptionListener.onException(e);
		}

		// A null return makes onPostExecute skip all parsing, so each network failure is reported
		// once, from here.
		return null;
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	protected void onPostExecute(String response) {
		super.onPostExecute(response);
		try {

			// A null response ends the method without any callback, because the failure was
			// already reported in doInBackground.
			if (response != null) {
				System.out.println("@@@@@" + response.length());
				JSONObject mainObject = new JSONObject(response);
				System.out.println("Result : " + mainObject.optString("Message"));

				// getString throws JSONException when Message is absent, and the catch below
				// reports it. Only "Success" and "Fail" (in any letter case) lead to a callback;
				// any other Message produces none.
				if (mainObject.getString("Message").equalsIgnoreCase("Success")) {

					// Every write goes to this one editor and only takes effect at the commit near
					// the end. If a required getString such as Token, UserName or planName throws
					// first, nothing staged here is saved.
					SharedPreferences.Editor sharedPreferences = Util.getSharedEditor(context);

					sharedPreferences.putString("Token", mainObject.getString("Token"));

					if (mainObject.has("HideRenlerexBranding")) {
						sharedPreferences.putBoolean("HideRenlerexBranding",
								mainObject.getBoolean("HideRenlerexBranding"));
					}

					sharedPreferences.putString("UserName", mainObject.getString("UserName"));

					sharedPreferences.putString("User_Type", mainObject.getString("UserType"));

					// A missing UserRole defaults to "1", and missing mongo ids are stored as
					// empty strings, so values from an earlier login are overwritten.
					if (mainObject.has("UserRole")) {
						sharedPreferences.putString("UserRole", mainObject.getString("UserRole"));
					} else {
						sharedPreferences.putString("UserRole", "1");
					}
					
					if (mainObject.has("loggedInUserMongoId")) {
						sharedPreferences.putString(StaticVariables.USER_LOG_IN_MONGO_ID,
								mainObject.getString("loggedInUserMongoId"));
					} else {
						sharedPreferences.putString(StaticVariables.USER_LOG_IN_MONGO_ID, "");
					}
					
					if (mainObject.has("companyMongoId")) {
						sharedPreferences.putString(StaticVariables.COMPANY_MONGO_ID,
								mainObject.getString("companyMongoId"));
					} else {
						sharedPreferences.putString(StaticVariables.COMPANY_MONGO_ID, "");
					}
					

					sharedPreferences.putString("LoginUser_Id", mainObject.getString("LoginUserId"));

					// These optional keys are written only when present, so a value from an
					// earlier commit stays in place when the reply omits them.
					if (mainObject.has("remainingResponses")) {
						sharedPreferences.putString(StaticVariables.REMAINING_RESPONSES,
								mainObject.getString("remainingResponses"));
					}

					if (mainObject.has("upgradePlanUrl")) {
						sharedPreferences.putString(StaticVariables.UPGRADEPLANURL,
								mainObject.getString("upgradePlanUrl"));
					}

					if (mainObject.has("purchaseExtraServeysUrl")) {
						sharedPreferences.putString(StaticVariables.PURCHASEEXTRA_SERVEYSURL,
								mainObject.getString("purchaseExtraServeysUrl"));
					}

					if (mainObject.has("renewUrl")) {
						sharedPreferences.putString(StaticVariables.RENEW_URL, mainObject.getString("renewUrl"));
					}

					if (mainObject.has("defaultCountryCode")) {
						sharedPreferences.putString(StaticVariables.DEFAULT_COUNTRY_CODE,
								mainObject.getString("defaultCountryCode"));
					}

					if (mainObject.has("isExpire")) {
						sharedPreferences.putString(StaticVariables.ISEXPIRE, mainObject.getString("isExpire"));
					}

					if (mainObject.has("isTrial")) {
						sharedPreferences.putString(StaticVariables.ISTRIAL, mainObject.getString("isTrial"));
					}

					if (mainObject.has("numberOfDaysLeft")) {
						sharedPreferences.putString(StaticVariables.NUMBER_OF_DAYSLEFT,
								mainObject.getString("numberOfDaysLeft"));
					}

					// "1" sets dashboard_view true and any other non-empty value sets it false. An
					// empty string or a missing key leaves the previous setting untouched.
					if (mainObject.has("DefaultCustomerDashboard")) {
						if (!mainObject.getString("DefaultCustomerDashboard").equalsIgnoreCase("")) {
							if (mainObject.getString("DefaultCustomerDashboard").equals("1")) {
								sharedPreferences.putBoolean("dashboard_view", true);
							} else {
								sharedPreferences.putBoolean("dashboard_view", false);
							}
						}
					}

					sharedPreferences.putString("UserEmail", userName);

					// CompanyName may be replaced below by the first branch's CompanyName, because
					// the editor keeps the last value put for a key.
					sharedPreferences.putString("CompanyName", companyDomain);

					// The password is stored as the result of Util.passwordHash, not as the value
					// read from the request.
					sharedPreferences.putString("Password", Util.passwordHash(password));

					if (mainObject.has("IsSurveyExist")) {
						sharedPreferences.putString(StaticVariables.IS_SURVEY_EXIST,
								mainObject.getString("IsSurveyExist").toString());
					} else {
						sharedPreferences.putString(StaticVariables.IS_SURVEY_EXIST, "0");
					}

					// Both the app_url preference and the static APISERVERHOST are set, so code
					// reading either one sees the same host; UserLogoutTask reads app_url. A reply
					// without isOldApplication is handled as if it were true.
					if (mainObject.has("isOldApplication")) 
					{
						boolean isOldApplication = mainObject.getBoolean("isOldApplication");
						sharedPreferences.putBoolean("isOldApplication", isOldApplication);
						if(!isOldApplication)
						{
							sharedPreferences.putString("app_url", "https://us1.galtatia.com/api/v1/api2");
							StaticVariables.APISERVERHOST="https://us1.galtatia.com/api/v1/api2";
						}
						else
						{
							sharedPreferences.putString("app_url", "https://web.galtatia.com/api2");
							StaticVariables.APISERVERHOST="https://web.galtatia.com/api2";
						}
					} else {
						
						sharedPreferences.putBoolean("isOldApplication", true);
						sharedPreferences.putString("app_url", "https://web.galtatia.com/api2");
						StaticVariables.APISERVERHOST="https://web.galtatia.com/api2";
					}

					if (mainObject.has("allowCustomerModeAppSetting")) {
						sharedPreferences.putString("allowCustomerModeAppSetting", mainObject.getString("allowCustomerModeAppSetting").toString());
					} else {
						sharedPreferences.putString("allowCustomerModeAppSetting", "0");
					}

					// The settings object is first stored whole as text and then parsed;
					// getJSONObject throws if the value is not a JSON object, which aborts the
					// method before the commit.
					if (mainObject.has("customerDashboardSettings")) {
						sharedPreferences.putString("customerDashboardSettings", mainObject.getString("customerDashboardSettings").toString());

					    JSONObject customerDashboardSettingObject = mainObject.getJSONObject("customerDashboardSettings");
						// A missing or empty logo deletes the stored file and clears
						// is_image_available. Otherwise the flag is set to true at once, although
						// the download only finishes later in the background.
						if (customerDashboardSettingObject.has("customerDashLogo") && !customerDashboardSettingObject.getString("customerDashLogo").equalsIgnoreCase("")) {
							sharedPreferences.putBoolean("is_image_available", true);
							downloadfile2(customerDashboardSettingObject.getString("customerDashLogo"), "imageDir", "customerDashboardLogo.png");
						}else{
							deleteLogoImage("imageDir","customerDashboardLogo.png");
							sharedPreferences.putBoolean("is_image_available", false);
						}



						if (customerDashboardSettingObject.has("customDashBgImage") && !customerDashboardSettingObject.getString("customDashBgImage").equalsIgnoreCase("")) {
							// The background image is deleted before each new download, so a
							// failed download leaves no earlier image in place.
							deleteLogoImage("imageDirr", "customDashBgImage.png");
							downloadfile2(customerDashboardSettingObject.getString("customDashBgImage"), "imageDirr", "customDashBgImage.png");
                        }else{
							deleteLogoImage("imageDirr", "customDashBgImage.png");
						}

						// Each text, colour and font setting is written only when it is present
						// and non-empty; otherwise the earlier stored value is kept.
						if (customerDashboardSettingObject.has("customerDashTitleText") && !customerDashboardSettingObject.getString("customerDashTitleText").equalsIgnoreCase("")) {
							sharedPreferences.putString("customerDashTitleText", customerDashboardSettingObject.getString("customerDashTitleText"));
						}
						if (customerDashboardSettingObject.has("customerDashTitleTextColor") && !customerDashboardSettingObject.getString("customerDashTitleTextColor").equalsIgnoreCase("")) {
							sharedPreferences.putString("customerDashTitleTextColor", customerDashboardSettingObject.getString("customerDashTitleTextColor"));
						}
						if (customerDashboardSettingObject.has("customerDashButtonColor") && !customerDashboardSettingObject.getString("customerDashButtonColor").equalsIgnoreCase("")) {
							sharedPreferences.putString("customerDashButtonColor", customerDashboardSettingObject.getString("customerDashButtonColor"));
						}
						if (customerDashboardSettingObject.has("customerDashButtonTextColor") && !customerDashboardSettingObject.getString("customerDashButtonTextColor").equalsIgnoreCase("")) {
							sharedPreferences.putString("customerDashButtonTextColor", customerDashboardSettingObject.getString("customerDashButtonTextColor"));
						}
						if (customerDashboardSettingObject.has("customerDashBgColor") && !customerDashboardSettingObject.getString("customerDashBgColor").equalsIgnoreCase("")) {
							sharedPreferences.putString("customerDashBgColor", customerDashboardSettingObject.getString("customerDashBgColor"));
						}
                        if (customerDashboardSettingObject.has("customerDashFontFamily") && !customerDashboardSettingObject.getString("customerDashFontFamily").equalsIgnoreCase("")) {
                            sharedPreferences.putString("customerDashFontFamily", customerDashboardSettingObject.getString("customerDashFontFamily"));
                        }
                        if (customerDashboardSettingObject.has("customerDashFontSize") && !customerDashboardSettingObject.getString("customerDashFontSize").equalsIgnoreCase("")) {
                            sharedPreferences.putString("customerDashFontSize", customerDashboardSettingObject.getString("customerDashFontSize"));
                        }

					} else {
						sharedPreferences.putString("customerDashboardSettings","");
					}

					// Company_Id is saved only when isActive is "1"; IS_ACTIVE itself is stored
					// whatever its value.
					if (mainObject.has("isActive")) {
						if (mainObject.getString("isActive").equalsIgnoreCase("1")) {
							sharedPreferences.putString(StaticVariables.IS_ACTIVE, mainObject.getString("isActive"));
							sharedPreferences.putString("Company_Id", mainObject.getString("CompanyId"));
						} else {
							sharedPreferences.putString(StaticVariables.IS_ACTIVE, mainObject.getString("isActive"));
						}
					}

					if (mainObject.has("ThroughSignUp")) {
						sharedPreferences.putString(StaticVariables.IS_SIGNUP,
								mainObject.getString("ThroughSignUp"));
					}

					if (mainObject.has("SecurityEnabledStatus")) {
						sharedPreferences.putString(StaticVariables.IS_SECURITY_ENABLE,
								mainObject.getString("SecurityEnabledStatus"));
					}

					// A missing DevicetblId is stored as the literal "not available" rather than
					// left unchanged.
					if (mainObject.has("DevicetblId")) {
						sharedPreferences.putString("DevicetblId", mainObject.getString("DevicetblId"));
					} else {
						sharedPreferences.putString("DevicetblId", "not available");
					}

					// Each interval defaults on its own. For example, AppSettings holding only
					// SyncApiInterval keeps that value and stores "60" and "900" for the other
					// two; with no AppSettings at all, all three defaults are used.
					if (mainObject.has("AppSettings")) {
						JSONObject appSettingsObject = mainObject.getJSONObject("AppSettings");

						if (appSettingsObject.has("UpTimeApiInterval")) {
							sharedPreferences.putString(StaticVariables.UPTIME_API_INTERVAL,
									appSettingsObject.getString("UpTimeApiInterval"));
						} else {
							sharedPreferences.putString(StaticVariables.UPTIME_API_INTERVAL, "60");
						}

						if (appSettingsObject.has("InternetStatusApiInterval")) {
							sharedPreferences.putString(StaticVariables.INTERNET_STATUS_API_INTERVAL,
									appSettingsObject.getString("InternetStatusApiInterval"));
						} else {
							sharedPreferences.putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900");
						}

						if (appSettingsObject.has("SyncApiInterval")) {
							sharedPreferences.putString(StaticVariables.SYNC_API_INTERVAL,
									appSettingsObject.getString("SyncApiInterval"));
						} else {
							sharedPreferences.putString(StaticVariables.SYNC_API_INTERVAL, "600");
						}
					} else {
						sharedPreferences.putString(StaticVariables.UPTIME_API_INTERVAL, "60");
						sharedPreferences.putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900");
						sharedPreferences.putString(StaticVariables.SYNC_API_INTERVAL, "600");
					}

					// getJSONArray throws if SurveyListArray is missing, which aborts the method
					// before anything is committed.
					sharedPreferences.putString(StaticVariables.SURVEY_JSON, mainObject.getJSONArray("SurveyListArray").toString());

					sharedPreferences.putString("planName", mainObject.getString("planName"));

					// The whole branch list is stored as text, but only the first branch's
					// CompanyName is used.
					if (mainObject.has("BranchList")) {
						JSONArray branchArray = mainObject.getJSONArray("BranchList");
						sharedPreferences.putString("branchList", branchArray.toString());
						if(branchArray.length() > 0){
							sharedPreferences.putString("CompanyName", branchArray.getJSONObject(0).getString("CompanyName"));
						}
					}

					// -------------------Parse And Save Survey Data-------------
					JSONArray surveyArray = mainObject.getJSONArray("SurveyListArray");

					ArrayList<AssignedSurveyData> assignedSurveyData = new ArrayList<>();

					// The first survey's id becomes the default survey; an empty list stores an
					// empty string.
					if(surveyArray.length() > 0){
						sharedPreferences.putString("DefaultSurveyId", surveyArray.getJSONObject(0).getString("SurveyId"));
					}else{
						sharedPreferences.putString("DefaultSurveyId", "");
					}
					ArrayList<SurveyData> images=new ArrayList<>();
					boolean isCustomerImage=false;
					// The first pass collects only surveys with a non-empty
					// customerDashSurveyImage, so isCustomerImage becomes true exactly when images
					// is non-empty. For example, with three surveys where only the second has an
					// image, images holds one entry and the flag is true.
					for (int i = 0; i < surveyArray.length(); i++) {
						if (surveyArray.getJSONObject(i).has("customerDashSurveyImage") && !surveyArray.getJSONObject(i).getString("customerDashSurveyImage").equalsIgnoreCase("")) {
							SurveyData data=new SurveyData();
							data.setSurveyId(surveyArray.getJSONObject(i).getString("SurveyId"));
							data.setSurveyImage(surveyArray.getJSONObject(i).getString("customerDashSurveyImage"));
							images.add(data);
							isCustomerImage=true;
						}
					}
					if(images.size()>0){
						// Passes this task as the callback, which is how DownLoadServeyImages
						// reaches onImage.
						DownLoadServeyImages downLoadServeyImages=new DownLoadServeyImages(images,this);
						downLoadServeyImages.execute();
					}
						// The second pass builds one row per survey. SurveyId, SurveyName,
						// BranchList and the top-level CompanyId are required and throw if absent,
						// so with any survey present the reply must contain CompanyId.
						for (int i = 0; i < surveyArray.length(); i++) {
						AssignedSurveyData assignedServeyData = new AssignedSurveyData();
						assignedServeyData.setSurveyID(surveyArray.getJSONObject(i).getString("SurveyId"));
						assignedServeyData.setSurveyJSON("");
						assignedServeyData.setSurveyName(surveyArray.getJSONObject(i).getString("SurveyName"));
						assignedServeyData.setSurveyBranchList(surveyArray.getJSONObject(i).getString("BranchList"));
							if (surveyArray.getJSONObject(i).has("customerDashSurveyImage") && !surveyArray.getJSONObject(i).getString("customerDashSurveyImage").equalsIgnoreCase("")) {
								assignedServeyData.setCustomerDashSurveyImage(surveyArray.getJSONObject(i).getString("customerDashSurveyImage"));
							}else{
								assignedServeyData.setCustomerDashSurveyImage("");
							}
							assignedServeyData.setCompanyID(mainObject.getString("CompanyId"));

						assignedServeyData.setSurveyJSON(" ");
						// A missing SurveyViewMode defaults to "portrait", and a missing
						// SurveyMode defaults to "K".
						if (surveyArray.getJSONObject(i).has("SurveyViewMode")) {
							assignedServeyData
									.setSurveyViewMode(surveyArray.getJSONObject(i).getString("SurveyViewMode"));
						} else {
							assignedServeyData.setSurveyViewMode("portrait");
						}
						if (surveyArray.getJSONObject(i).has("SurveyMode")) {
							assignedServeyData.setSurveyMode(surveyArray.getJSONObject(i).getString("SurveyMode"));
						} else {
							assignedServeyData.setSurveyMode("K");
						}
						assignedSurveyData.add(assignedServeyData);
					}
					if (mainObject.has("TemplatesInfo")) {
						JSONObject templatesObject = mainObject.getJSONObject("TemplatesInfo");
						sharedPreferences.putString("templates_json", templatesObject.toString());
					}else {
						sharedPreferences.putString("templates_json","");
					}

					// commit writes synchronously, so the preferences are stored before the
					// database insert and before the listener is called.
					sharedPreferences.commit();

					// A fresh handler is opened just for this insert and closed right after it.
					submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
					submitCacheDataBaseHandler.InsertDataInTableSurveyData(assignedSurveyData);
					submitCacheDataBaseHandler.close();
					// With survey images pending, the result is reported from onImage()
					if(!isCustomerImage){
						onLoginTaskComplete.OnLoginResult(mainObject.getString("Message"), paramentrsHash, hostName);
					}else{
						message=mainObject.getString("Message");
					}

				} else if (mainObject.getString("Message").equalsIgnoreCase("Fail")) {

					// On "Fail" the listener receives MessageCode instead of Message, and no
					// preferences or surveys are saved.
					onLoginTaskComplete.OnLoginResult(mainObject.getString("MessageCode"), paramentrsHash, hostName);
				}

			}

		} catch (JSONException e) {
			// JSON errors, including a missing required key, reach onException as a new Exception
			// that carries only the message text.
			e.printStackTrace();
			onExceptionListener.onException(new Exception(e.getMessage()));

		} catch (Exception e) {
			// Any other failure, including one thrown by the database handler, is reported the
			// same way.
			e.printStackTrace();
			onExceptionListener.onException(new Exception(e.getMessage()));
		}
	}

	/**
	 * Reads an asset into a buffer sized by available() and decodes it as UTF-8; returns null when
	 * the asset cannot be opened or read.
	 */
	private String loadJSONFromAsset(String path) throws ClientProtocolException, IOException {
		String json = null;
		try {

			InputStream is = context.getAssets().open(path);

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;

	}

		/**
		 * Saves to imageDir/customerDashboardLogo.png, the same as the three-argument form with
		 * those names, but without a broadcast or failure handling.
		 */
		public void downloadfile2(String img_url) {
		ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
		final File file = new File(directory, "customerDashboardLogo.png");
		// Glide's get() blocks, so the download runs on AsyncTask's background executor instead of
		// the calling thread.
		AsyncTask.execute(() -> {
			File fileToLoad;
			try {
				fileToLoad = Glide.with(context)
						.load(img_url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
				if (fileToLoad != null) {
					// Success, we have a local file.
					fileToLoad.renameTo(file);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		});
	}

		/**
		 * Downloads img_url into folder/fileName in the app's private storage on a background
		 * thread. It returns at once, before the file exists.
		 */
		public void downloadfile2(String img_url, String folder, String fileName) {
		ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
		File directory = cw.getDir(folder, Context.MODE_PRIVATE);
		final File file = new File(directory, fileName);

		AsyncTask.execute(() -> {
			File fileToLoad;
			try {
				fileToLoad = Glide.with(context)
						.load(img_url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
				if (fileToLoad != null) {
					// Moves Glide's downloaded cache file to the target path.
					fileToLoad.renameTo(file);
				}

				Log.d("sender", "Broadcasting message");
				// Only the background image sends the local broadcast
				// customer_dashboard_image_event, and it is sent after the attempt even when Glide
				// returned null.
				if (fileName.equalsIgnoreCase("customDashBgImage.png")) {
					Intent intent = new Intent("customer_dashboard_image_event");
					intent.putExtra("message", "This is my message User!");
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
					Log.d("customeraaa", fileName + "   User Log IN");
				}
			} catch (InterruptedException e) {
				// Interrupted or failed downloads are passed to
				// Util.onDashboardImageDownloadFailed with the file name.
				e.printStackTrace();
				Util.onDashboardImageDownloadFailed(context, fileName);
			} catch (ExecutionException e) {
				e.printStackTrace();
				Util.onDashboardImageDownloadFailed(context, fileName);
			}
		});
	}

	/**
	 * Deletes the fixed logo file, the same as deleteLogoImage("imageDir",
	 * "customerDashboardLogo.png").
	 */
	private void deleteLogoImage() {
		ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
		final File file = new File(directory, "customerDashboardLogo.png");
		file.delete();
	}

	/**
	 * Deletes folder/fileName; when the file does not exist, delete simply returns false.
	 */
	private void deleteLogoImage(String folder, String fileName) {
		ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
		File directory = cw.getDir(folder, Context.MODE_PRIVATE);
		final File file = new File(directory, fileName);
		file.delete();
	}

	/**
	 * Called back by DownLoadServeyImages. It delivers the Message saved in onPostExecute, with
	 * the same request map and the login URL.
	 */
	@Override
	public void onImage() {
		Log.d("","");
		onLoginTaskComplete.OnLoginResult(message,paramentrsHash, hostName);
	}


}
