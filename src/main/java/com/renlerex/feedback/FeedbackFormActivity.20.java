package com.renlerex.feedback;

import Utils.UtilityFunctions;
import android.content.Context;
import android.content.res.Configuration;
import android.gesture.GestureOverlayView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomDropDownView;
import com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm;
import com.renlerex.feedback.custom_views.CustomPhoneNumberInputView;
import com.renlerex.feedback.custom_views.CustomScrollView;
import com.renlerex.feedback.custom_views.CustomSliderView;
import com.renlerex.feedback.custom_views.DatePickerView;
import com.renlerex.feedback.custom_views.RatingView;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnAddSurveyTaskResult;
import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAppVersionListner;
import com.renlerex.feedback.interfaces.OnInactiveAppAlertVisibilityChange;
import com.renlerex.feedback.interfaces.OnKioskModeDialogClickListner;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.interfaces.OnSelectLocationDoneListner;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.interfaces.TestModeListner;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;
import com.renlerex.feedback.interfaces.onFieldListUpdate;
import com.renlerex.feedback.submit_data.FinalDataForSubmit;
import com.renlerex.feedback.viewModels.FeedbackViewModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Screen that shows a feedback form page by page and sends one screen's answers to the server.
 * Each entry of screen_layouts is a LinearLayout whose tag is the inner LinearLayout holding the
 * fields, and whose R.id.isDoubleColumn tag says whether the fields sit one level deeper, inside
 * row LinearLayouts.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate,
OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener,
GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner,
OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker,
UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

	private String feedbackFormLoadingTime ="";
	private String introPagrLoadingTime=" ";

	private Button button_next;
	private Button button_previous;

	private View childAt;

	String brandID;
	String branchID;
	String surveyID;
	private Locale CurrentLocale;
	private String currentSelectedLang;

	private ArrayList<ScreenLayouts> screen_layouts;
	private String ServerLanguageCode;
	private String FormLanguageCode;

	private GestureOverlayView gestures;

	private String testMode;

	private FinalDataForSubmit FinalDataForSubmit;

	private FeedbackViewModel mFeedbackFormViewModel;


	public void updateConfigurationFeedbackForm(String feedbackLang) {

		boolean isRtoL = getResources().getBoolean(R.bool.is_right_to_left);

		// setLayoutDirection and setTextDirection exist only from API 17, so older devices keep
		// the default direction and button labels.
		if (Build.VERSION.SDK_INT >= 17)
			try {
				if (isRtoL) {
					setLayoutDirectionOfView(View.LAYOUT_DIRECTION_RTL, gestures);
					// In right-to-left layouts the two buttons swap sides when mirrored, so their
					// symbols are swapped too and each arrow still points the way it moves.
					button_previous.setText(getResources().getString(R.string.next_btn_symble));
					button_next.setText(getResources().getString(R.string.back_btn_symble));
				} else {
					setLayoutDirectionOfView(View.LAYOUT_DIRECTION_LTR, gestures);
					button_previous.setText(getResources().getString(R.string.back_btn_symble));
					button_next.setText(getResources().getString(R.string.next_btn_symble));
				}

			}catch (Exception e){
				e.printStackTrace();
			}


	}

	// Applies the layout direction recursively to every child of the given group
	private void setLayoutDirectionOfView(int isRtoL, ViewGroup vg) {
		// A missing root is a no-op, so this can run before the gesture overlay exists.
		if (vg == null) {
			return;
		}

		for (int i = 0; i < vg.getChildCount(); i++) {
			View child = vg.getChildAt(i);
			// Values other than RTL or LTR change nothing, but children are still invalidated and
			// walked.
			if(isRtoL==View.LAYOUT_DIRECTION_RTL) {
				child.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
				// Text fields use FIRST_STRONG so typed text takes its direction from its own
				// first strong character, not from the layout.
				if (child instanceof EditText||child instanceof AutoCompleteTextView)
				child.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);

			}else if (isRtoL==View.LAYOUT_DIRECTION_LTR) {
				child.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
				if (child instanceof EditText||child instanceof AutoCompleteTextView)
					child.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
			}
			child.invalidate();
			if (child instanceof ViewGroup) {
				// Recurses into nested groups, so every descendant is covered, not just direct
				// children.
				setLayoutDirectionOfView(isRtoL, (ViewGroup) child);
			}
		}
	}

	/**
	 * Closes any open dropdown on this page and every later page, then scrolls each of those pages
	 * back to the top. If pageNumber is at or past the last page, nothing happens.
	 */
	public void hideDropDownView(int pageNumber) {

		for (int i = pageNumber; i < screen_layouts.size(); i++) {
			LinearLayout layout = (LinearLayout) screen_layouts.get(i);
			LinearLayout ll = (LinearLayout) layout.getTag();
			// Every page must carry the isDoubleColumn tag; a missing tag throws here.
			if (layout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

				for (int k = 0; k < ll.getChildCount(); k++) {

					if (ll.getChildAt(k) instanceof LinearLayout) {
						LinearLayout child = (LinearLayout) ll.getChildAt(k);

						for (int j = 0; j < child.getChildCount(); j++) {
							View view = (View) child.getChildAt(j);

							// Views match by exact class name, so subclasses of these field views
							// are not picked up. Of the listed types, only CustomDropDownView is
							// acted on.
							if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")

									|| view.getClass().getName()
									.equals("com.renlerex.feedback.custom_views.CustomDropDownView")
									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
								if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView"))
									((CustomDropDownView) view).hideDropDownView();

							}

						}
					}
				}
			} else {

				for (int k = 0; k < ll.getChildCount(); k++) {
					View view = (View) ll.getChildAt(k);

					if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")

							|| view.getClass().getName()
							.equals("com.renlerex.feedback.custom_views.CustomDropDownView")
							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView"))
							((CustomDropDownView) view).hideDropDownView();

					}

				}


			}
			// The scroll reset applies only when the field container sits directly inside a
			// CustomScrollView.
			if(ll.getParent() instanceof CustomScrollView){
				CustomScrollView view = (CustomScrollView) ll.getParent();
				view.scrollTo(0,0);
			}
		}

	}


	/**
	 * Makes each field on one page re-run its own setLogic. pageNumber must be a valid index into
	 * screen_layouts.
	 */
	public void applyHideLogic(int pageNumber) {

		LinearLayout layout = (LinearLayout) screen_layouts.get(pageNumber);
		LinearLayout ll = (LinearLayout) layout.getTag();
		// Same one-level or two-level layout walk as hideDropDownView.
		if (layout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

			for (int k = 0; k < ll.getChildCount(); k++) {

				if (ll.getChildAt(k) instanceof LinearLayout) {
					LinearLayout child = (LinearLayout) ll.getChildAt(k);

					for (int j = 0; j < child.getChildCount(); j++) {

						View view = (View) child.getChildAt(j);

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")

								|| view.getClass().getName()
								.equals("com.renlerex.feedback.custom_views.CustomDropDownView")
								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
							if (view.getClass().getName()
									.equals("com.renlerex.feedback.custom_views.CustomDropDownView"))
								((CustomDropDownView) view).setLogic();

						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
							((CheckBoxLayoutView) view).setLogic();
						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
							((RatingView) view).setLogic();

						}

						if (view.getClass().getName()
								.equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
							((CustomLayoutEditTextFeedbackForm) view).setLogic();
						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
							((DatePickerView) view).setLogic();
						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
							((CustomPhoneNumberInputView) view).setLogic();
						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
							((CustomSliderView) view).setLogic();
						}

					}
				}
			}
		} else {
			for (int k = 0; k < ll.getChildCount(); k++) {

				View view = (View) ll.getChildAt(k);

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")

						|| view.getClass().getName()
						.equals("com.renlerex.feedback.custom_views.CustomDropDownView")
						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
					if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView"))
						((CustomDropDownView) view).setLogic();

				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
					((CheckBoxLayoutView) view).setLogic();
				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
					((RatingView) view).setLogic();

				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
					((CustomLayoutEditTextFeedbackForm) view).setLogic();
				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
					((DatePickerView) view).setLogic();
				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
					((CustomPhoneNumberInputView) view).setLogic();
				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
					((CustomSliderView) view).setLogic();
				}

			}

		}

	}

	/**
	 * Date and time strings recorded when a feedback is taken.
	 */
	private class DateAndTimeFeedBackTakenAt implements Serializable{

		private static final long serialVersionUID = 1L;
		private String date;
		private String time;

		public String getDate() {
			return date;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public String getTime() {
			return time;
		}
		public void setTime(String time) {
			this.time = time;
		}
	}





	/**
	 * Falls back to a single space when ANDROID_ID is null. The submit path trims it, so an empty
	 * string is sent instead.
	 */
	public String getDeviceId(Context context) {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId != null) {
			return deviceId;
		} else {
			return " ";
		}
	}



	/**
	 * A configuration change reloads resources with the system locale, so the form's locale is put
	 * back here. CurrentLocale must be set by then.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		setLocaleFromOnresume(CurrentLocale);

		System.out.println("ConfigurationChanged");
	}

	/**
	 * Sends the answers found within the given page and view bounds. Nothing is sent or counted
	 * when both the customer part and the feedback part are empty. In test mode the request is
	 * built but never sent, and no counters are stored.
	 */
	public void SubmitSingleScreen(int PageNo,int ViewCount) {
		try {

			if (this.getCustomerDataForSubmitwithBounds(PageNo,ViewCount, screen_layouts).length() == 0
					&& this.getFeedBackDataForSubmitWithBounds(PageNo,ViewCount, screen_layouts).length() == 0) {
				return;
			}
			if(testMode==null) {
				DateAndTimeFeedBackTakenAt dateObj = this.getCurrentDataTime_forFeedBackTakenAt();
				PreferenceManager.getInstance().putString("Date_feedback_taken_at"+surveyID, dateObj.getDate());
				PreferenceManager.getInstance().putString("time_feedback_taken_at"+surveyID, dateObj.getTime());

				// Only the text before the first space of the date is kept, whatever the variable
				// name says.
				String todayDateinDdMmyyyyH_M_S_Format = dateObj.getDate().split(" ")[0];
				// The daily counter is stored as "count~date", default "0~0", so the first submit
				// for a survey stores 1. Example: "4~x" becomes "5~" followed by today's date
				// part. A non-numeric count throws, and the outer catch drops the whole submit.
				int FeedbackLimitCount = Integer.parseInt(PreferenceManager.getInstance().getString("feedbacks_taken_today"+surveyID,"0~0").split("~")[0]);
				FeedbackLimitCount += 1;
				PreferenceManager.getInstance().putString("feedbacks_taken_today"+surveyID, String.valueOf(FeedbackLimitCount) + "~" + todayDateinDdMmyyyyH_M_S_Format);
			}

			String timeZoneName = TimeZone.getDefault().getID();
			FormLanguageCode = currentSelectedLang;

			// Old keys are removed before they are added again, so submitting another screen
			// replaces the previous values instead of keeping both.
			FinalDataForSubmit.deleteObjectInJSON("CustomerDetails");
			FinalDataForSubmit.deleteObjectInJSON("FeedbackFormDetails");
			FinalDataForSubmit.deleteObjectInJSON("ServerLanguageCode");
			FinalDataForSubmit.deleteObjectInJSON("FormLanguageCode");
			FinalDataForSubmit.addObjectInJSON("CustomerDetails",
					this.getCustomerDataForSubmitwithBounds(PageNo,ViewCount, screen_layouts));
			FinalDataForSubmit.addObjectInJSON("ServerLanguageCode", ServerLanguageCode);
			FinalDataForSubmit.addObjectInJSON("FormLanguageCode", FormLanguageCode);
			FinalDataForSubmit.addObjectInJSON("FeedbackFormDetails",
					this.getFeedBackDataForSubmitWithBounds(PageNo,ViewCount, screen_layouts));

			// The bounded data getters run a second time here, so the payload is rebuilt rather
			// than taken from the emptiness check above.
			HashMap reqdata = new HashMap<>();
			reqdata.put("Data", FinalDataForSubmit.getJson());

			reqdata.put(Constant.KEYWORD, "FeedbackSubmit");
			reqdata.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));

			reqdata.put(Constant.BRANCH_ID, branchID);
			reqdata.put(Constant.BRAND_ID, brandID);
			reqdata.put("MaxWeightValue", "10");
			String s = android.os.Build.SERIAL;
			reqdata.put(Constant.UNIQUE_DEVICE_ID, s.trim());
			reqdata.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
			reqdata.put("LoginUserId", PreferenceManager.getInstance().getString("LoginUser_Id", null));
			reqdata.put("OnSubmitDateTime", this.getCurrentDateTimeWithMilli());
			reqdata.put("StartTimeFeedBack", introPagrLoadingTime);
			reqdata.put("StartTimeFeedBackFormFill", feedbackFormLoadingTime);
			reqdata.put(Constant.TIME_ZONE, timeZoneName);
			reqdata.put(Constant.SURVEY_ID, surveyID);
			reqdata.put(Constant.UNIQUE_ID, getDeviceId(this).trim());
			reqdata.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));

			reqdata.put(Constant.BATTERY_LEVEL, batteryLevel(this));
			reqdata.put(Constant.IS_CHARGER_PLUGGED_IN, IsChargerPluggedIn(this));

			PreferenceManager.getInstance().getString("auto_sync_state", "");
			// The stored sync state is not used; the sync type is always sent as Auto
			reqdata.put("SyncType", "Auto");

			// Device related data

			reqdata.put(Constant.DEVICE_NAME, Build.MODEL.trim());
			reqdata.put(Constant.DEVICE_SERIAL_NUMBER, UtilityFunctions.getDeviceSerial());
			reqdata.put(Constant.DEVICE_IMEI, UtilityFunctions.getDeviceEMIE());
			reqdata.put(Constant.DEVICE_OS_VERSION, Build.VERSION.RELEASE.trim());
			reqdata.put(Constant.DEVICE_MODEL, Build.MODEL.trim());
			reqdata.put(Constant.DEVICE_BRAND, Build.BRAND.trim());
			reqdata.put(Constant.KEY_LATITUDE, "0.0");
			reqdata.put(Constant.KEY_LONGITUDE, "0.0");
			reqdata.put(Constant.LOCATION_OF_DEVICE, "");
			reqdata.put(Constant.APP_VERSION, UtilityFunctions.getAppVersionName(this));
			reqdata.put(Constant.APP_VERSION_CODE, UtilityFunctions.getAppVersionCode(this));
			reqdata.put(Constant.DEVICE_TYPE, Constant.ANDROID);
			reqdata.put("NetworkType", get_network());
			reqdata.put("DevicePlatform", Constant.ANDROID);


			// A screen_type resource equal to the Android constant marks a phone build. Any other
			// value is reported as a tablet.
			if (getResources().getString(R.string.screen_type).equals(Constant.ANDROID)) {

				reqdata.put(Constant.DEVICE_CATEGORY, Constant.MOBILE);

			} else {

				reqdata.put(Constant.DEVICE_CATEGORY, Constant.TABLET);

			}

			reqdata.put(Constant.IP_ADDRESS, UtilityFunctions.getLocalIpAddress());
			// long + String concatenates the text, it does not add numbers. Example: 123 and "42"
			// give "12342".
			reqdata.put("RequestID", System.currentTimeMillis()
					+ PreferenceManager.getInstance().getString("DevicetblId", "not available"));


			// Only real submissions reach the server and start the auto-sync service.
			if(testMode==null) {
				mFeedbackFormViewModel.hitSubmitFinalDataApi(reqdata, this, getBaseContext());
				startAutoSyncService();
			}
		}catch (Exception e){
			e.printStackTrace();
		}


	}



	/**
	 * Builds a fresh Configuration that carries only the locale and applies it to the app
	 * resources. From API 17 the default locale and the layout direction follow the locale too.
	 */
	private void setLocaleFromOnresume(Locale mCurrentLocale) {

		Configuration cf = new Configuration();
		DisplayMetrics dm = getResources().getDisplayMetrics();

		if (Build.VERSION.SDK_INT >= 17) {
			Locale.setDefault(mCurrentLocale);
			cf.setLocale(mCurrentLocale);
			cf.setLayoutDirection(mCurrentLocale);
		} else {
			cf.locale = mCurrentLocale;
		}

		getResources().updateConfiguration(cf, dm);
	}



	/**
	 * "connectivity" is the connectivity service name. Type 1 is Wi-Fi and type 0 is mobile data,
	 * which reports its subtype name instead. No network, a disconnected one, or any other type
	 * gives "UNKNOWN".
	 */
	public String get_network() {
		NetworkInfo networkinfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
		if (networkinfo != null && networkinfo.isConnectedOrConnecting())
			if (networkinfo.getType() == 1)
				return "WIFI";
			else if (networkinfo.getType() == 0)
				return ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo()
						.getSubtypeName();
		return "UNKNOWN";
	}

}
