package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.DashboardRecyViewAdapter;
import com.renlerex.feedback.adapters.DashboardRecycViewAdapterForList;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.AssignedBranchesData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.dialogs.SelectBranchdialog;
import com.renlerex.feedback.fragment.HelpFragment;
import com.renlerex.feedback.interfaces.IsFeedbacksRemaining;
import com.renlerex.feedback.interfaces.OnAccountUpgradedDialogPositiveClickListner;
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyClickListner;
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyResponseListner;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnCheckAccountInfoButtonClickListner;
import com.renlerex.feedback.interfaces.OnConfermListener;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAccountInfoTaskCompleteListner;
import com.renlerex.feedback.interfaces.OnGetAppVersionListner;
import com.renlerex.feedback.interfaces.OnGneralSignOutConfermListner;
import com.renlerex.feedback.interfaces.OnLocaleChangeListener;
import com.renlerex.feedback.interfaces.OnLogoutResponseListner;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.interfaces.OnResultFoundCallback;
import com.renlerex.feedback.interfaces.OnStartTestFormClickListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;
import com.renlerex.feedback.models.WorkspaceModel;
import io.intercom.android.sdk.Intercom;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard that lists surveys in one of two modes, both chosen by the "dashboard_view"
 * preference: a searchable list, or customer mode, a branded grid with gestures enabled and the
 * search bar and toolbar hidden.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnBooleanValueChange, LocationListener, OnExceptionListener,
		OnSuccessListner, OnLocaleChangeListener, OnConfermListener, OnStartTestFormClickListener, OnGetAppVersionListner,
		OnLogoutResponseListner, OnOkAlertClickListner, OnGneralSignOutConfermListner, IsFeedbacksRemaining,
		OnActivateSampleSurveyClickListner, OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner,
		OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner, GestureOverlayView.OnGesturePerformedListener,
		GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener,
		DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener, PermissionDialog.OnDialogClickListener {

	/**
	 * surveyArrayList backs both adapters. The empty-state text also reads tempArrayList.
	 */
	private List<DashboardSurveyListData> surveyArrayList, tempArrayList;
	private DashboardRecycViewAdapterForList adapterSurvey;
	private DashboardRecyViewAdapter adapterSurveyGrid;
	private RecyclerView surveyListDashboard;
	private TextView noActiveSubSurvey, noActiveSurvey, tvHowToCreateSurvey, tvWorkspaces;
	private AppCompatImageView template, ivWorkSpaceIcon;
	private LinearLayout searchBarLl, surveyListLl, dashboardParentView, gridLl;
	private GestureOverlayView gestures;
	private RelativeLayout noSurveyRl, noResultRl, loaderRl;
	private EditText editTextSurveySearch;
	private Context context;
	private FrameLayout flToolbar;
	private TextView titleTxtView;

	private String userRole;
	/**
	 * An empty string means "not configured". switchMode only overwrites these with non-empty
	 * values and never resets them, so a key later removed from the settings keeps its last value.
	 */
	private String btnColor = "", btnTextColor = "", customerDashLogo = "", customerDashBgImage = "", customerDashTitleText = "",
			customerDashTitleTextColor = "", customerDashBgColor = "";
	private ImageView dashBgImageView;
	private String dashBgImagePath;
	/**
	 * When isSurveyStart is true, the next switchMode keeps the current adapter instead of
	 * rebuilding it, then clears the flag.
	 */
	private boolean isCustomerMode = false, isSurveyStart = false;
	private ArrayList<WorkspaceModel> workspaceModelArrayList;


	/**
	 * Toggles between the empty-state panel and the survey list. The loader is hidden only when
	 * there are surveys.
	 */
	private void setDataFromOnCreate() {
		if (surveyArrayList.isEmpty()) {

			// The short "no surveys in this workspace" text is used only when tempArrayList has
			// entries and there are at least two workspaces. Otherwise the full "add surveys"
			// prompt with its help link is shown.
			if (tempArrayList != null && tempArrayList.size() > 0 && workspaceModelArrayList != null && workspaceModelArrayList.size() > 1) {
				noActiveSurvey.setText("There are no surveys in this workspace");
				noActiveSubSurvey.setVisibility(View.GONE);
				tvHowToCreateSurvey.setVisibility(View.GONE);

			} else {
				noActiveSurvey.setText("Add Surveys to take feedback & capture data");
				noActiveSubSurvey.setVisibility(View.VISIBLE);
				tvHowToCreateSurvey.setVisibility(View.VISIBLE);
			}

			noSurveyRl.setVisibility(View.VISIBLE);
			surveyListLl.setVisibility(View.GONE);
			searchBarLl.setVisibility(View.GONE);

		} else {

			loaderRl.setVisibility(View.GONE);
			noSurveyRl.setVisibility(View.GONE);
			surveyListLl.setVisibility(View.VISIBLE);
			if(!isCustomerMode) {
				searchBarLl.setVisibility(View.VISIBLE);
				flToolbar.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Starts the tapped survey with a branch/brand pair. Rows still downloading or not yet
	 * downloaded only show a toast. A row whose retry view is visible does nothing.
	 */
	private void onRecyListItemClick(View view) {

		String branchesListJson;
		DashboardSurveyListData onlineSurveyListModel;
		AssignedBranchesData assignedBranchesData = null;

		// The row's model is read from the tag on its R.id.name view, so the adapters must set
		// that tag.
		onlineSurveyListModel = (DashboardSurveyListData) view.findViewById(R.id.name).getTag();

		// These two flags are reset on every tap, even when no survey ends up starting.
		PreferenceManager.getInstance().putBoolean("is_language_rtl", false);
		PreferenceManager.getInstance().putBoolean("is_get_started_click", false);

		if (view.findViewById(R.id.download_survey_ll).getVisibility() == View.VISIBLE) {
			Toast.makeText(context, "Survey is updating please wait.", Toast.LENGTH_SHORT).show();
		} else if (!onlineSurveyListModel.isIsDownloaded()) {
			Toast.makeText(context, "Survey is not available", Toast.LENGTH_SHORT).show();

		} else if (view.findViewById(R.id.retry_survey_ll).getVisibility() != View.VISIBLE) {
			String defaultBranchId ;
			// The branch list comes as JSON text from a view inside the row. If it does not parse,
			// the array stays empty and no survey starts.
			branchesListJson = ((TextView) view.findViewById(R.id.survey_branch_list_json)).getText().toString();
			JSONArray jsonArray = new JSONArray();
			try {
				jsonArray = new JSONArray(branchesListJson);
			} catch (JSONException e) {
				AppLog.log(true, e.getMessage());
			}
			if (isCustomerMode) {
				try{

					// An empty default branch id means none is set. This also applies when the
					// read throws.
					defaultBranchId = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, "");
				}catch (Exception e) {
					AppLog.log(true, e.getMessage());
					defaultBranchId = "";
				}

				if (!defaultBranchId.trim().equalsIgnoreCase("")) {
					// The loop does not stop at the first match. If the id appears twice, the last
					// entry wins.
					for (int i = 0; i < jsonArray.length(); i++) {

						try {
							String branchId = jsonArray.getJSONObject(i).getString(Constant.BRANCH_ID);

							if (defaultBranchId.equalsIgnoreCase(branchId)) {
								assignedBranchesData = new AssignedBranchesData();
								assignedBranchesData.setBranchId(jsonArray.getJSONObject(i).getString(Constant.BRANCH_ID));
								assignedBranchesData.setBranchName(jsonArray.getJSONObject(i).getString(Constant.BRANCH_NAME));
								assignedBranchesData.setBrandId(jsonArray.getJSONObject(i).getString("BrandId"));
								assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(i).getString(Constant.BRAND_TITLE));
							}
						} catch (JSONException e) {
							AppLog.log(true, e.getMessage());
						}
					}

					// If the default branch is not in this survey's list, the first listed branch
					// is used. An empty list starts nothing.
					if (assignedBranchesData != null) {
						startFeedbackFormActivity(onlineSurveyListModel, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
					} else if (jsonArray.length() != 0) {
						// Default branch not in the survey's list: fall back to the first branch
						assignedBranchesData = new AssignedBranchesData();
						// If reading entry 0 throws, the activity still starts with whatever
						// fields were set before the failure.
						try {
							assignedBranchesData.setBranchId(jsonArray.getJSONObject(0).getString(Constant.BRANCH_ID));
							assignedBranchesData.setBranchName(jsonArray.getJSONObject(0).getString(Constant.BRANCH_NAME));
							assignedBranchesData.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
							assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(0).getString(Constant.BRAND_TITLE));
						} catch (JSONException e) {
							AppLog.log(true, e.getMessage());
						}
						startFeedbackFormActivity(onlineSurveyListModel, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
					}
				} else if (jsonArray.length() == 1) {
					assignedBranchesData = new AssignedBranchesData();
					try {
						assignedBranchesData.setBranchId(jsonArray.getJSONObject(0).getString(Constant.BRANCH_ID));
						assignedBranchesData.setBranchName(jsonArray.getJSONObject(0).getString(Constant.BRANCH_NAME));
						assignedBranchesData.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
						assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(0).getString(Constant.BRAND_TITLE));
					} catch (JSONException e) {
						AppLog.log(true, e.getMessage());
					}
					startFeedbackFormActivity(onlineSurveyListModel, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
				} else if (jsonArray.length() > 1) {
					new SelectBranchdialog(context, onlineSurveyListModel).show();
				}

			} else switch (jsonArray.length()) {
				case 0:
					// No branch assigned: nothing to start
					break;
				case 1:
					assignedBranchesData = new AssignedBranchesData();
					try {
						assignedBranchesData.setBranchId(jsonArray.getJSONObject(0).getString("BranchId"));
						assignedBranchesData.setBranchName(jsonArray.getJSONObject(0).getString("BranchName"));
						assignedBranchesData.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
						assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(0).getString(Constant.BRAND_TITLE));
					} catch (JSONException e) {
						AppLog.log(true, e.getMessage());
					}
					startFeedbackFormActivity(onlineSurveyListModel, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
					break;
				default:
					new SelectBranchdialog(context, onlineSurveyListModel).show();
					break;
			}
		}
	}



	/**
	 * Re-reads the mode, applies the customer branding settings, rebuilds the adapter, and sets
	 * visibility, padding, background and orientation for that mode.
	 */
	private void switchMode() {
		isCustomerMode = getDashboardMode();
		if(isCustomerMode){
			// The Intercom launcher and in-app messages are hidden in customer mode and shown
			// again in list mode.
			Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
			Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
		}else {
			Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
			Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
		}
		String customerConfigJson = "";
		try{
			customerConfigJson = PreferenceManager.getInstance().getString("customerDashboardSettings","");
		}catch (Exception e){
			AppLog.log(true,e.getMessage());
		}
		if(!customerConfigJson.equalsIgnoreCase("")){
			JSONObject customerConfigJsonObject;
			try{
				// Settings JSON that cannot be parsed becomes an empty object, so every branding
				// field keeps its current value.
				customerConfigJsonObject = new JSONObject(customerConfigJson);
			}catch (JSONException e){
				e.printStackTrace();
				customerConfigJsonObject = new JSONObject();
			}
			// Each key has its own try block, so one bad value does not stop the rest from being
			// read.
			try {
				if (customerConfigJsonObject.has("customerDashLogo") && !customerConfigJsonObject.getString("customerDashLogo").equalsIgnoreCase("")) {
					customerDashLogo = customerConfigJsonObject.getString("customerDashLogo");
				}

			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try{
				if (customerConfigJsonObject.has("customDashBgImage") && !customerConfigJsonObject.getString("customDashBgImage").equalsIgnoreCase("")) {
					customerDashBgImage = customerConfigJsonObject.getString("customDashBgImage");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try {
				if (customerConfigJsonObject.has("customerDashTitleText") && !customerConfigJsonObject.getString("customerDashTitleText").equalsIgnoreCase("")) {
					customerDashTitleText = customerConfigJsonObject.getString("customerDashTitleText");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try{
				if (customerConfigJsonObject.has("customerDashTitleTextColor") && !customerConfigJsonObject.getString("customerDashTitleTextColor").equalsIgnoreCase("")) {
					customerDashTitleTextColor = customerConfigJsonObject.getString("customerDashTitleTextColor");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try {
				if (customerConfigJsonObject.has("customerDashButtonColor") && !customerConfigJsonObject.getString("customerDashButtonColor").equalsIgnoreCase("")) {
					btnColor = customerConfigJsonObject.getString("customerDashButtonColor");
				}

			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try{
				if (customerConfigJsonObject.has("customerDashButtonTextColor") && !customerConfigJsonObject.getString("customerDashButtonTextColor").equalsIgnoreCase("")) {
					btnTextColor = customerConfigJsonObject.getString("customerDashButtonTextColor");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try {
				if (customerConfigJsonObject.has("customerDashBgColor") && !customerConfigJsonObject.getString("customerDashBgColor").equalsIgnoreCase("")) {
					customerDashBgColor = customerConfigJsonObject.getString("customerDashBgColor");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
		}

		// A rebuild is skipped only once after isSurveyStart was set.
		if(!isSurveyStart)
			setAdapterToSurveyList();
		else
			isSurveyStart = false;

		if(isCustomerMode) {
			loaderRl.setVisibility(View.GONE);
			noSurveyRl.setVisibility(View.GONE);
			surveyListLl.setVisibility(View.VISIBLE);
			if(!isCustomerMode) {
				searchBarLl.setVisibility(View.VISIBLE);
				flToolbar.setVisibility(View.VISIBLE);
			}
			template.setVisibility(View.GONE);
			searchBarLl.setVisibility(View.GONE);
			findViewById(R.id.bottomlinearlayout).setVisibility(View.GONE);
			flToolbar.setVisibility(View.GONE);
			titleTxtView.setVisibility(View.VISIBLE);
			titleTxtView.setText(customerDashTitleText);
			// A non-empty title colour must be a string Color.parseColor accepts, for example
			// "#1A2B3C".
			if(!customerDashTitleTextColor.equalsIgnoreCase("")){
				titleTxtView.setTextColor(Color.parseColor(customerDashTitleTextColor));
			}
			if(!customerDashBgColor.equalsIgnoreCase("")) {
				try {
					gridLl.setBackgroundColor(Color.parseColor(customerDashBgColor));
					dashboardParentView.setBackgroundColor(Color.parseColor(customerDashBgColor));
				}catch (Exception e){
					AppLog.log(true,e.getMessage());
				}
			}

			// setPadding takes pixels, so this is a 130 px top offset, not dp.
			surveyListDashboard.setPadding(0 , 130, 0, 0);

			if(!customerDashLogo.equalsIgnoreCase("")){
				tvWorkspaces.setVisibility(View.VISIBLE);
				ivWorkSpaceIcon.setVisibility(View.VISIBLE);
			}else{
				tvWorkspaces.setVisibility(View.VISIBLE);
				ivWorkSpaceIcon.setVisibility(View.INVISIBLE);
			}
			if(!customerDashBgImage.equalsIgnoreCase("")){
				// Both backgrounds are made transparent so the image view behind them shows
				// through.
				gridLl.setBackgroundColor(0x00000000);
				dashBgImageView.setVisibility(View.VISIBLE);
				dashboardParentView.setBackgroundColor(0x00000000);
				// A fresh signature forces the locally stored background image to be reloaded
				Glide.with(this)
						.load("file://"+dashBgImagePath+"/customDashBgImage.png")
						.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(dashBgImageView);
			}else{
				if(!customerDashBgColor.equalsIgnoreCase("")) {
					gridLl.setBackgroundColor(Color.parseColor(customerDashBgColor));
				}
				dashBgImageView.setVisibility(View.GONE);
			}
			// Customer mode allows any orientation. List mode is locked to portrait below.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}else {
			// Only role "1" sees the template button. It also stays hidden while HelpFragment is
			// the current fragment or the "isOldApplication" flag is set.
			if (userRole.compareToIgnoreCase("1") == 0) {
				if (!PreferenceManager.getInstance().getBoolean("isOldApplication", false)) {
					if (!(getCurrentFragment() instanceof HelpFragment))
						template.setVisibility(View.VISIBLE);
				} else {
					template.setVisibility(View.GONE);
				}
			}
			if(!isCustomerMode) {
				searchBarLl.setVisibility(View.VISIBLE);
				flToolbar.setVisibility(View.VISIBLE);
			}
			findViewById(R.id.bottomlinearlayout).setVisibility(View.VISIBLE);
			// 100 px of bottom padding with clipping off lets rows draw into the padding, so the
			// last row can scroll above the bottom bar shown just before.
			surveyListDashboard.setPadding(0, 0, 0, 100);

			surveyListDashboard.setClipToPadding(false);
			titleTxtView.setVisibility(View.GONE);
			gridLl.setBackgroundColor(0x00000000);
			dashboardParentView.setBackgroundColor(ContextCompat.getColor(this, R.color.back_color_1));
			tvWorkspaces.setVisibility(View.VISIBLE);
			ivWorkSpaceIcon.setVisibility(View.VISIBLE);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// This runs after the layout changes so the empty-state check sees the final mode.
		setDataFromOnCreate();
		updateUI();

		getExpiryTime();

	}

	/**
	 * Customer mode uses a grid with gestures enabled. List mode uses a linear list with a search
	 * callback and gestures disabled.
	 */
	private void setAdapterToSurveyList() {

		if (isCustomerMode) {
			adapterSurveyGrid = new DashboardRecyViewAdapter(this, surveyArrayList, btnColor,btnTextColor);
			adapterSurveyGrid.setClickListener((view, position) -> onRecyListItemClick(view));
			// One survey takes the full width. Any other count, including zero, gets 2 columns.
			int columns = (surveyArrayList.size() == 1) ? 1 : 2;
			RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, columns);
			surveyListDashboard.setLayoutManager(mLayoutManager);
			surveyListDashboard.setAdapter(adapterSurveyGrid);
			enableGesture();

		} else {
			adapterSurvey = new DashboardRecycViewAdapterForList(context, surveyArrayList, new OnResultFoundCallback() {
				@Override
				public void SetResultFound(boolean isFound, List<DashboardSurveyListData> dashboardSurveyListDataArrayList) {
					Log.d("DashBoard_ser", "" + isFound);

					// With search text entered and the search bar visible, the no-result panel
					// replaces the list when nothing matches.
					if (editTextSurveySearch != null && editTextSurveySearch.getText().length() > 0 && searchBarLl != null && searchBarLl.getVisibility() == View.VISIBLE) {
						noResultRl.setVisibility(isFound ? View.GONE : View.VISIBLE);
						surveyListLl.setVisibility(isFound ? View.VISIBLE : View.GONE);
					} else if (editTextSurveySearch != null && editTextSurveySearch.getText().length() == 0 && searchBarLl != null && dashboardSurveyListDataArrayList.size() == 0) {
						if (tempArrayList != null && tempArrayList.size() > 0 && workspaceModelArrayList != null && workspaceModelArrayList.size() > 1) {
							noActiveSurvey.setText("There are no surveys in this workspace");
							noActiveSubSurvey.setVisibility(View.GONE);
							tvHowToCreateSurvey.setVisibility(View.GONE);

						} else {
							noActiveSurvey.setText("Add Surveys to take feedback & capture data");
							noActiveSubSurvey.setVisibility(View.VISIBLE);
							tvHowToCreateSurvey.setVisibility(View.VISIBLE);
						}

						// isCustomerMode is read when the callback runs, not when the adapter was
						// created.
						if (isCustomerMode && tempArrayList != null && tempArrayList.size() > 0) {
							noResultRl.setVisibility(View.GONE);
							surveyListLl.setVisibility(View.VISIBLE);
							noSurveyRl.setVisibility(View.GONE);
							searchBarLl.setVisibility(View.GONE);
						} else {
							noResultRl.setVisibility(View.GONE);
							surveyListLl.setVisibility(View.GONE);
							noSurveyRl.setVisibility(View.VISIBLE);
							searchBarLl.setVisibility(View.GONE);
						}
					} else {
						noResultRl.setVisibility(View.GONE);
						surveyListLl.setVisibility(View.VISIBLE);
						noSurveyRl.setVisibility(View.GONE);
						if(!isCustomerMode)
							searchBarLl.setVisibility(View.VISIBLE);
					}
				}
			});

			adapterSurvey.setClickListener((view, position) -> onRecyListItemClick(view));

			surveyListDashboard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
			surveyListDashboard.setAdapter(adapterSurvey);
			disableGesture();

		}
		// The current search text is applied again so a rebuilt list matches the search box.
		// adapterSurvey is never cleared, so after a switch to grid mode the earlier list adapter
		// is the one filtered here.
		if (adapterSurvey != null)
			adapterSurvey.getFilter().filter(editTextSurveySearch.getText().toString());
	}

	private void disableGesture() {
		gestures.setEnabled(false);
	}

	private void enableGesture() {
		gestures.setEnabled(true);
	}

	/**
	 * Writes the same preference that getDashboardMode reads. The next switchMode then shows list
	 * mode.
	 */
	private void setCustomerModeOff() {
		PreferenceManager.getInstance().putBoolean("dashboard_view",false);
	}


	// Customer mode is stored as the "dashboard_view" preference
	private boolean getDashboardMode() {
		// A failed read counts as list mode.
		boolean result = false;
		try{
			result = PreferenceManager.getInstance().getBoolean("dashboard_view",false);
		}catch (Exception e){
			AppLog.log(true,e.getMessage());
		}
		return result;
	}
}
