package com.renlerex.feedback;
import Utils.StaticVariables;
import Utils.Util;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.gesture.GestureOverlayView;
import android.location.LocationListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.renlerex.feedback.adapters.WorkSpaceAdapter;
import com.renlerex.feedback.async_tasks.AsyncCountryTask;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.DownloadFormFieldsTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.ExpandCollapseAnimation;
import com.renlerex.feedback.data.CountryCodeData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.CountryCodeGetter;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.fragment.HelpFragment;
import com.renlerex.feedback.fragment.SettingFragment;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Queue;

public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnBooleanValueChange, LocationListener,
        OnExceptionListener, OnSuccessListner, OnLocaleChangeListener, OnConfermListener,
        OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner,
        OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnActivateSampleSurveyClickListner, OnActivateSampleSurveyResponseListner,
        OnGetAccountInfoTaskCompleteListner, OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner,
        GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener,
        UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener, DownloadCompInfoTask.OnCompanyInfo,
        ShareSurveyTask.OnShareSurveyListener, PermissionDialog.OnDialogClickListener {
    private Context context;
    private FrameLayout flDashBoardContainer;
    private TextView tvWorkspaces;
    private boolean isStopCalled = false;
    private boolean isDashBoardOpen = false;
    private AppCompatImageView ivMenuWorkspaces;
    private TextView tvMenuWorkspaces;
    private AppCompatImageView ivMenuHelp;
    private TextView tvHelp;
    private LinearLayout llMenuSettings, llMenuHelp;
    private AppCompatImageView ivSettings;
    private TextView tvSettings;
    private FrameLayout flTooloverlay;
    private LinearLayout llWorkspaces;
    private ArrayList<WorkspaceModel> workspaceModelArrayList;
    private EditText editTextSurveySearch;
    private WorkSpaceAdapter workSpaceAdapter;
    private DashboardSurveyListData afterPermissionData;
    private Queue<DownloadFormFieldsTask> taskQueue;

    private String afterBranchId;
    private String afterBrandId;
    private ExpandCollapseAnimation collapseAnimation;
    private void requestLocationPermission() {
        // Asks for write storage under code 103; on grant, onRequestPermissionsResult shares the
        // cached submissions.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                103);
    }

    private void requestCameraPermission(ArrayList<String> permissions) {
        String[] permissionArray;

        // Camera is always requested; storage is added only when it is not granted yet and the
        // caller listed it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            } else {
                permissionArray = new String[]{Manifest.permission.CAMERA};
            }
        } else {
            permissionArray = new String[]{Manifest.permission.CAMERA};
        }

        // 1081 is handled in onRequestPermissionsResult, which resumes the form launch on grant.
        ActivityCompat.requestPermissions(this, permissionArray, 1081);
    }

    private void requestAudioPermission() {
        String[] permissionArray;

        // Storage is added whenever it is not granted, regardless of what the caller needs.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionArray = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissionArray = new String[]{Manifest.permission.RECORD_AUDIO};
        }

        ActivityCompat.requestPermissions(DashboardActivity.this, permissionArray, 1082);
    }

    public boolean hasFileWritePermission() {
        int writePermissionRes = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writePermissionRes == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each case matches a request code used when asking; codes with no case here get no
        // follow-up.
        switch (requestCode) {
            case 1:
                // Only the first result is read, so for a multi-permission request the outcome
                // reflects the first permission in the array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String networkStrength = Util.getSignalStrengthPhone(context);
                    Log.d("NetworkStrength:", networkStrength + "");
                    Toast.makeText(context, "NetworkStrength:" + networkStrength, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;

            case 1080:
                // Check if the location permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the form launch with the survey, branch and brand saved before
                    // asking.
                    startFeedbackFormActivity(afterPermissionData, afterBranchId, afterBrandId);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionDialog dialog = new PermissionDialog(this,
                            getString(R.string.privacy_location_setting_message), this, 1);
                    dialog.setCancelable(false);
                    dialog.show();

                }
                break;

            case 1081:
                // Check if the Camera permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startFeedbackFormActivity(afterPermissionData, afterBranchId, afterBrandId);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog dialog = new PermissionDialog(this,
                            getString(R.string.privacy_camera_setting_message), this, 1);
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionDialog dialog = new PermissionDialog(this,
                            getString(R.string.privacy_storage_setting_message), this, 1);
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;

            case 1083:
                // Check if the storage permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startFeedbackFormActivity(afterPermissionData, afterBranchId, afterBrandId);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionDialog dialog = new PermissionDialog(this,
                            getString(R.string.privacy_storage_setting_message, 1), this);
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;

            case 1099:
                // The result is passed on only while SettingFragment is current and the container
                // is visible; otherwise it is dropped.
                if (getCurrentFragment() != null && getCurrentFragment() instanceof SettingFragment && flDashBoardContainer.getVisibility() == View.VISIBLE) {
                    ((SettingFragment) getCurrentFragment()).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Check if the permission to write to external storage is granted
                    if (hasFileWritePermission()) {
                        // Permission granted for writing to external storage
                        SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(this);
                        // Cached submissions are shared only when at least one exists.
                        if (submitCacheDataBaseHandler.getAllData().size() > 0) {
                            ShareSurveyTask shareSurveyTask = new ShareSurveyTask(DashboardActivity.this, submitCacheDataBaseHandler.getAllData(), this);
                            shareSurveyTask.execute();
                        }
                    } else {
                        // If the app does NOT have permission then ask for permission.
                        requestLocationPermission();
                    }
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionDialog dialog = new PermissionDialog(this,
                                "Please change your privacy setting from the Settings and allow access to write file for your app.", this, 0);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                break;
        }
    }

    private void openSomeActivityForResult() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        // Opened through the result launcher so the return from Settings can be handled;
        // onDashClick opens the same screen without a result.
        someActivityResultLauncher.launch(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Sign-out runs only when the result is for code 10202, the code shareSurvey passes when
        // writing the file, and isStopCalled is set; the flag is cleared below after every result,
        // whatever the code.
        if (requestCode == 10202 && isStopCalled) {
            onGneralSignOutConferm();
        } else if (requestCode == 100099) {
            Log.d("", "");
            unSelectedItemColor();
            if (getCurrentFragment() instanceof SettingFragment && !isDashBoardOpen) {
                selectedItemColor(llMenuSettings, tvSettings, ivSettings, R.drawable.ic_selected_settings);
            } else if (getCurrentFragment() instanceof HelpFragment && !isDashBoardOpen) {
                selectedItemColor(llMenuHelp, tvHelp, ivMenuHelp, R.drawable.ic_selected_help_circle);
            } else {
                isDashBoardOpen = false;
                selectedItemColor(llWorkspaces, tvMenuWorkspaces, ivMenuWorkspaces, R.drawable.ic_selected_smile);
            }
        }

        isStopCalled = false;
    }

    @Override
    public void onPositiveClick() {
        openSomeActivityForResult();
    }

    @Override
    public void onDashClick() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        startActivity(intent);
    }

    @Override
    public void shareSurvey(StringBuilder jsonArray) {
        File file;
        // From Android 11 the file goes into the directory Util.createDirectory makes; below that
        // it goes into the public Downloads folder, which needs the storage permission asked for
        // under code 103.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File file1 = Util.createDirectory("RenlerexDir", this);
            file = new File(file1, "Survey.txt");
        } else {
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            file = new File(downloadDir, "Survey.txt");
        }
        // Code 10202 is what onActivityResult checks to decide on sign-out after the share.
        Util.writeTextData(file, jsonArray.toString(), this, 10202);
    }

    private void hitCountryListApi() {
        CountryCodeGetter countryCodeGetter = null;
        try {
            countryCodeGetter = new CountryCodeGetter(DashboardActivity.this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // countryCodeDataArrayList stays unset until this callback delivers the list.
        AsyncCountryTask asyncCountryTask = new AsyncCountryTask(new AsyncCountryTask.OnCountryCodeList() {
            @Override
            public void getCountryCodeList(ArrayList<CountryCodeData> countryCodeData) {
                Log.d("", "");
                countryCodeDataArrayList = countryCodeData;
            }
        });
        // If the getter could not be built, the task is given null.
        asyncCountryTask.execute(countryCodeGetter);


    }

    ArrayList<CountryCodeData> countryCodeDataArrayList;
    private LinearLayout llWorkspaceFilter;
    private FrameLayout flWorkspace;
    private RecyclerView rvWorkSpace;
    private boolean mOpenWorkSpaceFilter;
    private AppCompatImageView ivWorkSpaceIcon;

    private void closeExpandableLayout() {
        // Does nothing when the filter is already closed, so it can be called on every workspace
        // pick.
        if (mOpenWorkSpaceFilter) {
            collapseAnimation = new ExpandCollapseAnimation(llWorkspaceFilter, 400, !mOpenWorkSpaceFilter, this);
            llWorkspaceFilter.startAnimation(collapseAnimation);
            // The 400 ms delay matches the collapse animation length, so views hide only after it
            // ends; the workspace frame is left alone once the activity is finishing, while the
            // overlay is always hidden.
            new Handler().postDelayed(() -> {
                if (!isFinishing()) {
                    flWorkspace.setVisibility(View.GONE);
                }
                flTooloverlay.setVisibility(View.GONE);
            }, 400);
            // Rotates the arrow back from -180 to 0 degrees, reversing the opening rotation.
            Util.createRotateAnimator(ivWorkSpaceIcon, -180f, 0f).start();
            mOpenWorkSpaceFilter = false;
        }

    }

    private void setAdapter() {
        workSpaceAdapter = new WorkSpaceAdapter(workspaceModelArrayList, workspaceModel -> {
            // Pending form-field downloads are dropped when another workspace is picked; the
            // in-progress set is cleared only when the queue still held tasks.
            if (taskQueue != null && !taskQueue.isEmpty()) {
                taskQueue.clear();
                if (currentlyDownloadingSurveys.size() > 0)
                    currentlyDownloadingSurveys.clear();
            }
            if (editTextSurveySearch != null && editTextSurveySearch.getText().length() > 0)
                editTextSurveySearch.getText().clear();
            closeExpandableLayout();
            // The chosen workspace id and name are saved before the toolbar and survey list are
            // refreshed, since both read them back from preferences.
            PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_ID, workspaceModel.getId());
            PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_NAME, workspaceModel.getWorkSpaceName());
            // An empty saved name falls back to the fixed "Workspaces" title.
            if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""))) {
                setToolbarText(tvWorkspaces, PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""), true);
            } else {
                setToolbarText(tvWorkspaces, "Workspaces", true);
            }
            // Runs on the thread pool executor so the refresh does not wait behind other
            // AsyncTasks on the default serial executor.
            new RefreshSurveyListTask(true, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
        rvWorkSpace.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvWorkSpace.setAdapter(workSpaceAdapter);
    }

    private void expandableClick(ExpandableLayout expandableLayout) {
        onClickButton(expandableLayout);
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();

        } else {
            if (expandableLayout.isExpanded()) {
                expandableLayout.collapse();
            } else
                expandableLayout.expand();
        }
    }

    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }
}
