package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.Rect;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.DashboardRecycViewAdapterForList;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.DownloadFormFieldsTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.broabcastreceiver.TimeReciver;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.ConnectionAlertDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.dialogs.SelectDefaultBranchDialog;
import com.renlerex.feedback.dialogs.UpgradePlanSyncToServerDialog;
import com.renlerex.feedback.enums.AppMode;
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
import com.renlerex.feedback.interfaces.OnStartTestFormClickListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;
import com.renlerex.feedback.models.WorkspaceModel;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.viewModels.DashboardViewModel;

import io.intercom.android.sdk.Company;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Dashboard screen listing surveys and workspaces. It starts manual sync, survey update checks and
 * the daily alarm, and implements the callbacks of the dialogs and tasks it launches.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnBooleanValueChange,
		LocationListener, OnExceptionListener, OnSuccessListner, OnLocaleChangeListener, OnConfermListener,
		OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner,
		OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnActivateSampleSurveyClickListner,
		OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner,
		OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner,
		GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner,
		RateAppDialog.RateAppListener, DownloadCompInfoTask.OnCompanyInfo,ShareSurveyTask.OnShareSurveyListener,
		PermissionDialog.OnDialogClickListener
 {

	private Context context;
	private GestureOverlayView gestures;
	private GestureLibrary mLibrary;
	private boolean isCheckSurveyUpdateClicked = false;
	private String dashBgImagePath;
	/**
	 * Pending offline feedback count, updated from the OFFLINE_FORM_COUNT broadcast. A value of 0
	 * makes the sync button show the nothing-to-sync message.
	 */
	private int numberOfFeebackRemaining = 0;
	private boolean isformDowloadStart = false;

	private OkMessageAlert okMessageAlert;

	private ArrayList<String> currentSurveyIdList;
	private String oldAppVersion = "";
	private String newAppVersion = "";
	private BroadcastReceiver receiver;

    private String isExpire;
    private String isTrial;
    private String remainingResponses;
    private UpgradePlanSyncToServerDialog upgradePlanSyncToServerDialog;

	private DashboardViewModel mDashboardViewModel;

	private BroadcastReceiver offlineFormIndicator;

	private DataSyncServiceStopedReceiver dataSyncServiceStopReciver;

	private DashboardRecycViewAdapterForList adapterSurvey;
	private CardView cvScheduleDemo;
	private EditText editTextSurveySearch;
	private AppCompatImageView editTextSurveySearchClearBtn;
	private FrameLayout flFreeTrialExpireContainer;
	private FrameLayout flToolbar;
	private FrameLayout flTooloverlay;
	private FrameLayout flWorkspace;
	private LinearLayout llGetHelp;
	private LinearLayout llScheduleDemo;
	private LinearLayout llWorkspaceFilter;
	private RecyclerView rvWorkSpace;
	private SelectDefaultBranchDialog selectDefaultBranchDialog;
	private JSONArray surveyArray;
	private List<DashboardSurveyListData> surveyArrayList;
	private RecyclerView surveyListDashboard;
	private Queue<DownloadFormFieldsTask> taskQueue;
	private AppCompatImageView template;
	private TextView tvFreeTrialExpireMessage;
	private TextView tvWorkspaces;
	private String userRole;
	private JSONArray workspaceArray;
	private ArrayList<WorkspaceModel> workspaceModelArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Allow full screen android
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run before setContentView; requesting a window feature after content has been added
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		taskQueue = new LinkedList<>();
		setContentView(R.layout.new_dashboard_1);

		flToolbar = findViewById(R.id.fl_toolbar);
		llScheduleDemo = findViewById(R.id.ll_schedule_demo);
		cvScheduleDemo = findViewById(R.id.cv_schedule_demo);
		flFreeTrialExpireContainer = findViewById(R.id.fl_free_trial_container);
		tvFreeTrialExpireMessage = findViewById(R.id.tv_free_trial_expire_msg);
		llGetHelp = findViewById(R.id.ll_get_help);

		llScheduleDemo.setOnClickListener(this);
		llGetHelp.setOnClickListener(this);

		initializeViewModel();

		context = DashboardActivity.this;

		// These static values are shared through Constant. The star margin is 10dp converted with
		// this activity's screen density.
		Constant.MARGIN_BETWEEN_STAR = Util.convertDpToPixel(10, DashboardActivity.this);
		Constant.BUTTON_RADIUS = (int) getResources().getDimension(R.dimen.radius);

		Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);

		// Any exception in this block skips the rest of the Intercom registration and attribute
		// updates; it is only printed.
		try {
			String android_ID = PreferenceManager.getInstance().getString("LoginUser_Id", "");
			String secretKey = "YOUR_INTERCOM_SECRET_KEY";
			// The user hash sent to Intercom is the HMAC-SHA256 of the login user id, written as
			// lowercase hex. The 32 bytes become 64 characters, each byte padded to two digits
			// (0x0a gives "0a").
			Mac sha256_HMAC = Mac.getInstance("HmacSHA256");

			SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes(), "HmacSHA256");
			sha256_HMAC.init(secret_key);

			byte[] mac_data = sha256_HMAC.doFinal(android_ID.getBytes());
			StringBuffer result = new StringBuffer();
			for (byte b : mac_data) {
				result.append(String.format("%02x", b));
			}
			Intercom.client().setUserHash(result.toString());

			Log.d("UserId ", android_ID);
			workspaceModelArrayList = new ArrayList<>();

			Registration registration = Registration.create().withUserId(android_ID);
			Intercom.client().registerIdentifiedUser(registration);

			Company company = new Company.Builder()
							  .withName(PreferenceManager.getInstance().getString("CompanyName", ""))
							  .withCompanyId(PreferenceManager.getInstance().getString("Company_Id", ""))
							  .withPlan(PreferenceManager.getInstance().getString("planName", ""))
							  .build();

			UserAttributes userAttributes = new UserAttributes.Builder()
							  .withName(PreferenceManager.getInstance().getString("UserName", ""))
							  .withEmail(PreferenceManager.getInstance().getString("UserEmail", ""))
							  .withUserId(PreferenceManager.getInstance().getString("LoginUser_Id", ""))
							  .withCompany(company)
							  .withCustomAttribute("plan", PreferenceManager.getInstance().getString("planName", ""))
							  .withCustomAttribute("company_name", PreferenceManager.getInstance().getString("CompanyName", ""))
							  .withCustomAttribute("company_id", PreferenceManager.getInstance().getString("Company_Id", ""))
							  .build();

			Intercom.client().updateUser(userAttributes);

		} catch (Exception e) {
			System.out.println("Error");
		}

		ContextWrapper cw = new ContextWrapper(getApplicationContext());

		// getDir creates the directory when it is missing. Only the path of imageDirr is kept, as
		// the dashboard background image location.
		cw.getDir("imageDir", Context.MODE_PRIVATE);
		File directory1 = cw.getDir("imageDirr", Context.MODE_PRIVATE);
		dashBgImagePath = directory1.getAbsolutePath();

		mLibrary = GestureLibraries.fromRawResource(this, R.raw.gestures);
		// finish() does not return, so the rest of onCreate still runs when the gesture library
		// fails to load.
		if (!mLibrary.load()) {
			Toast.makeText(this, "Unable to load gesture!", Toast.LENGTH_SHORT).show();
			finish();
		}
		loadDataFromPrefrence();

		sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
		try {
			newAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.log(true, e.getMessage());
		}
		// Flags a form download on first run (no stored version) or when the installed version
		// differs, e.g. "2.1" stored and "2.2" installed. If the version lookup above failed,
		// newAppVersion stays empty and any stored version counts as changed.
		if (oldAppVersion.equalsIgnoreCase("")
				|| !oldAppVersion.equalsIgnoreCase(newAppVersion))
			isformDowloadStart = true;

		currentSurveyIdList = new ArrayList<>();
		currentSurveyIdList.clear();
		// surveyArray, workspaceArray and userRole must be non-null by this point. An entry
		// without a survey id is logged and skipped; the rest keep their order.
		for (int i = 0; i < surveyArray.length(); i++) {
			try {
				currentSurveyIdList.add(surveyArray.getJSONObject(i).getString(Constant.SURVEY_ID));
			} catch (JSONException e) {
				AppLog.log(true, e.getMessage());
			}
		}

		// A workspace is added only after all five fields are read. One missing key drops that
		// whole workspace rather than adding a partly filled one.
		for (int i = 0; i < workspaceArray.length(); i++) {
			try {
				WorkspaceModel workspaceModel = new WorkspaceModel();
				workspaceModel.setId(workspaceArray.getJSONObject(i).getString("_id"));
				workspaceModel.setCompanyId(workspaceArray.getJSONObject(i).getString("companyId"));
				workspaceModel.setCreatedDate(workspaceArray.getJSONObject(i).getString("createdDate"));
				workspaceModel.setModifiedDate(workspaceArray.getJSONObject(i).getString("modifiedDate"));
				workspaceModel.setWorkSpaceName(workspaceArray.getJSONObject(i).getString("workSpaceName"));

				workspaceModelArrayList.add(workspaceModel);
			} catch (JSONException e) {
				AppLog.log(true, e.getMessage());
			}
		}
		// The wrapper synchronizes single calls only; iterating over it still needs a lock on the
		// list.
		surveyArrayList = Collections.synchronizedList(new ArrayList<DashboardSurveyListData>());
		findViews();

		editTextSurveySearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				String text = editTextSurveySearch.getText().toString();

				// The clear button shows only while the search text is non-empty.
				if (!text.equalsIgnoreCase("")) {
					editTextSurveySearchClearBtn.setVisibility(View.VISIBLE);
				} else
					editTextSurveySearchClearBtn.setVisibility(View.GONE);

				// filter your list from your input
				if (adapterSurvey != null)
					adapterSurvey.getFilter().filter(text);
			}
		});

		// Only role "1" sees the template button.
		if (!userRole.equalsIgnoreCase("1")) template.setVisibility(View.GONE);

		ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.gridView_padding);
		surveyListDashboard.addItemDecoration(itemDecoration);
		surveyListDashboard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		context = DashboardActivity.this;

		registerReceiver();

		RelativeLayout btn_checkForUpdate = (RelativeLayout) findViewById(R.id.btn_checkforupdate);
		RelativeLayout btn_syncToServer = (RelativeLayout) findViewById(R.id.rl_synctoserver);

		// Runs doWorkSync every 6 seconds on its own thread until that thread is interrupted.
		CountDownRunnerLastSync runnable = new CountDownRunnerLastSync();
		Thread t = new Thread(runnable);
		t.start();

		try {
			// A failure reading the offline form count is logged and setup continues.
			Util.changeOfflineCount(DashboardActivity.this, new SubmitCacheDataBaseHandler(DashboardActivity.this).getCountofoffineform());
		} catch (Exception e) {
			AppLog.log(true, e.getMessage());
		}

		Intent intent = new Intent(DashboardActivity.this, TimeReciver.class);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// A lenient Calendar rolls hour 24 over to midnight of the next day but keeps the current
		// minutes and seconds. So 15:42:10 today becomes a first trigger of 00:42:10 tomorrow.
		calendar.set(Calendar.HOUR_OF_DAY, 24);

		PendingIntent sender;
		AlarmManager am = (AlarmManager) DashboardActivity.this.getSystemService(ALARM_SERVICE);

		// From Android 12 a PendingIntent must declare FLAG_IMMUTABLE or FLAG_MUTABLE, otherwise
		// creating it throws.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S){
			// Request code 0 with the same explicit intent yields the same PendingIntent each
			// time. Setting the alarm again on a later onCreate therefore replaces the daily alarm
			// instead of adding a second one.
			sender = PendingIntent.getBroadcast(DashboardActivity.this, 0, intent,PendingIntent.FLAG_IMMUTABLE);

			// RTC_WAKEUP wakes the device. The inexact repeat lets the system batch the daily
			// broadcast, so it fires near the set time, not exactly at it.
			am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
		}else {
			sender = PendingIntent.getBroadcast(DashboardActivity.this, 0, intent, 0);

			am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
		}

		btn_checkForUpdate.setOnClickListener(view -> {
			isCheckSurveyUpdateClicked = true;
			String currentAppMode;
			try {
				// A failure reading the saved mode is treated as offline, so the button shows the
				// connection dialog instead of calling the API.
				currentAppMode = PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString());
			} catch (Exception e) {
				AppLog.log(true, e.getMessage());
				currentAppMode = "offline_mode";
			}
			if (currentAppMode.equalsIgnoreCase("offline_mode")) {

				ConnectionAlertDialog connectionAlertDialog = new ConnectionAlertDialog(DashboardActivity.this);
				connectionAlertDialog.setCancelable(false);
				connectionAlertDialog.show();

			} else {
				try {
					if (mDashboardViewModel != null)
						mDashboardViewModel.hitTemplateApi();
					// Brand and branch are refreshed after the template call; any failure is
					// logged and the click ends without a message.
					upDateBrandBranch(false);
				} catch (Exception e) {
					AppLog.log(true, e.getMessage());
				}
			}
		});

		btn_syncToServer.setOnClickListener(view -> {

			String currentAppMode;
			try {
				currentAppMode = PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString());
			} catch (Exception e) {
				AppLog.log(true, e.getMessage());
				currentAppMode = "offline_mode";
			}
			// Checks run in this order: nothing to sync, expired plan (trial or paid wording), no
			// responses left, a sync already running, and only then connectivity.
			if (numberOfFeebackRemaining == 0) {

				okMessageAlert = new OkMessageAlert(DashboardActivity.this,
								getResources().getString(R.string.You_have_no_feedback_to_syncronize));
				okMessageAlert.show();
			} else if (isExpire.equalsIgnoreCase("1")) {
                upgradePlanSyncToServerDialog = new UpgradePlanSyncToServerDialog(context,
                                getResources().getString(isTrial.equalsIgnoreCase("1")?
								R.string.trial_expire_msg_for_sync_to_server:R.string.non_trial_expire_msg_for_sync_to_server),
								StaticVariables.SYNC_TO_SERVER);
                upgradePlanSyncToServerDialog.show();
            } else if (!remainingResponses.isEmpty() && Integer.parseInt(remainingResponses) <= 0) {
                upgradePlanSyncToServerDialog = new UpgradePlanSyncToServerDialog(context,
								getResources().getString(R.string.plan_run_out_of_feedback_msg_for_sync_to_server),
								StaticVariables.SYNC_TO_SERVER);
                upgradePlanSyncToServerDialog.show();
            } else {
				// A running sync service blocks a second start, even in online mode.
				if (!isSubmitDataServiceRunning()) {

					if (currentAppMode.equalsIgnoreCase("offline_mode")) {
						ConnectionAlertDialog connectionAlertDialog = new ConnectionAlertDialog(DashboardActivity.this);
						connectionAlertDialog.setCancelable(false);
						connectionAlertDialog.show();
					} else {
						Toast.makeText(DashboardActivity.this, getResources().getString(R.string.Background_Sync_started), Toast.LENGTH_LONG).show();
						Intent msgIntent = new Intent(getApplicationContext(), OfflineDataSyncService.class);
						// Marks the service start as a manual sync launched from this screen.
						msgIntent.putExtra(StaticVariables.START_SERVICE_ID, "DashboardActivity");
						msgIntent.putExtra(StaticVariables.IS_MANUAL_SYNC, true);
						startService(msgIntent);
					}

				} else {
					Toast.makeText(DashboardActivity.this, getResources().getString(R.string.Background_Sync_already_running), Toast.LENGTH_LONG).show();
				}
			}
		});

		updateUI();

		try {
			boolean isVisible=PreferenceManager.getInstance().getBoolean(StaticVariables.IS_CHANGE_BRAND_BRANCH_VISIBLE,false);
			if (isVisible){
				showChangeBrandBranchPopupOnStart();
			}
		} catch (Exception e) {
			AppLog.log(true, e.getMessage());
		}
		upDateBrandBranch(false);
		Log.d("upDateBrandBranch", "update branch calling");

		try {
			String branchId=PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID,"");

			// Without a stored default branch, the user is asked to pick one on every start until
			// one is saved.
			if (branchId.equalsIgnoreCase("")){
				selectDefaultBranchDialog=new SelectDefaultBranchDialog(this);
				selectDefaultBranchDialog.show();
			}
		} catch (Exception e) {
			AppLog.log(true, e.getMessage());
		}

		// The help API is called only when isOldApplication is false or has not been stored.
		if(!PreferenceManager.getInstance().getBoolean("isOldApplication", false))
			if(mDashboardViewModel!=null)
				mDashboardViewModel.hitHelpApi(1);

		rvWorkSpace = findViewById(R.id.rv_workspace);
		llWorkspaceFilter = findViewById(R.id.ll_workspace_filter);
		flTooloverlay = findViewById(R.id.fl_tool_overlay);
		flWorkspace = findViewById(R.id.fl_workspace);

		flWorkspace.setOnClickListener(this);
		flTooloverlay.setOnClickListener(this);

		hitCountryListApi();
		setAdapter();

		// Falls back to the "Workspaces" label when no workspace name is stored.
		if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME,""))){
			setToolbarText(tvWorkspaces,PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME,""),true);
		} else {
			setToolbarText(tvWorkspaces,"Workspaces",true);
		}

	}

	/**
	 * The two app-wide broadcasts use the context receiver. The sync-stop event goes through
	 * LocalBroadcastManager, so only senders in this process reach it, and unregistering must use
	 * the same manager.
	 */
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter("com.renlerex.feedback.APP_MODE");
		IntentFilter intentFilterOfflineFormCount = new IntentFilter("com.renlerex.feedback.OFFLINE_FORM_COUNT");
		receiver = new Receiver();
		registerReceiver(receiver, intentFilter);
		offlineFormIndicator = new OfflineFormCountReceiver();
		registerReceiver(offlineFormIndicator, intentFilterOfflineFormCount);

		dataSyncServiceStopReciver = new DataSyncServiceStopedReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(dataSyncServiceStopReciver, new IntentFilter("com.renlerex.feedback.DATA_SYNC_SERVICE_STOP"));
	}

	private class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}

	}

	private class OfflineFormCountReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra counts as 0, which makes the sync button report that there is
			// nothing to synchronize. The survey list is then refreshed off the main thread on the
			// shared pool.
			numberOfFeebackRemaining = intent.getIntExtra("offline_form_count", 0);
			new RefreshSurveyListTask(false, false)
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

		private final int mItemOffset;
		ItemOffsetDecoration(int itemOffset) {
			mItemOffset = itemOffset;
		}
		ItemOffsetDecoration(Context context, int itemOffsetId) {
			this(context.getResources().getDimensionPixelSize(itemOffsetId));
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// Every side gets the same offset, so adjacent items end up twice the offset apart. An
			// 8px dimension gives 16px between rows and 8px at the list edges.
			outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
		}
	}

	class CountDownRunnerLastSync implements Runnable {
		@Override
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					doWorkSync();
					Thread.sleep(6000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (Exception e) {
					AppLog.log(true, e.getMessage());
				}
			}
		}
	}
}
