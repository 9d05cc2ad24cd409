package com.renlerex.feedback;

import Utils.StaticVariables;
import Utils.Util;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.renlerex.feedback.activities.ActivityWebView;
import com.renlerex.feedback.activities.template.TemplateActivity;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.ExpandCollapseAnimation;
import com.renlerex.feedback.data.CountryCodeData;
import com.renlerex.feedback.data.TemplateModel;
import com.renlerex.feedback.data_manager.PreferenceManager;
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
import com.galtatia.zfsdk.ZFSurvey;
import io.intercom.android.sdk.Intercom;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This dashboard hosts the side menu, the workspace filter and a fragment container for Help and
 * Settings. It also serves as the callback target for many dialogs and tasks.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener,
        OnBooleanValueChange,LocationListener,
        OnExceptionListener, OnSuccessListner,OnLocaleChangeListener, OnConfermListener,
        OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner,
        OnOkAlertClickListner,
        OnGneralSignOutConfermListner, IsFeedbacksRemaining,
        OnActivateSampleSurveyClickListner, OnActivateSampleSurveyResponseListner,
        OnGetAccountInfoTaskCompleteListner, OnCheckAccountInfoButtonClickListner,
        OnAccountUpgradedDialogPositiveClickListner,
        GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener,
        UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener,
        DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener,
        PermissionDialog.OnDialogClickListener {
    private Context context;
    private LinearLayout llWorkspaces;
    private LinearLayout llWorkspaceFilter;
    private RelativeLayout versionUpgradeView;
    private FrameLayout flDashBoardContainer;
    private ExpandCollapseAnimation collapseAnimation;
    private boolean  mOpenWorkSpaceFilter;
    private AppCompatImageView ivWorkSpaceIcon,ivMenuScheduleDemo;
    private FrameLayout flWorkspace,flTooloverlay;
    private TextView tvWorkspaces,tvMenuWorkspaces,tvGiveFeedback,tvHelp,tvScheduleDemo,tvSettings,tvNotes,tvSendFeedback;
    private EditText editTextSurveySearch;
    private LinearLayout llGiveFeedback,llMenuSettings,llMenuHelp,llMenuScheduleDemo,llMenuNotes,lLMenuSendFeedback;
    private AppCompatImageView ivGiveFeedback,ivMenuHelp,ivSettings,ivNotes,ivSendFeedback,ivMenuWorkspaces;
    private boolean isDashBoardOpen = false;
    private ArrayList<TemplateModel> templateModelList;
    ArrayList<CountryCodeData> countryCodeDataArrayList;

    private boolean isGiveFeedback = false;

    /**
     * This is the one click handler for every view wired to this activity, and it dispatches on
     * the view id.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.Upgradeplanbtn:
                CheckAccountInfoButtonClick(StaticVariables.BOTTOM_STRIP, false, null);
                break;

            case R.id.editText_SurveySearch_clear_btn:
                editTextSurveySearch.setText("");
                break;


            case R.id.fl_menu_click:{
                closeNavigationDrawer();
            }
                break;
            case R.id.fl_workspace:
            // Tapping the workspace layer or the tool overlay behind the filter closes it.
            case R.id.fl_tool_overlay:
                closeExpandableLayout();
                break;

            case R.id.iv_menu:
                getLastClickTime();
                runOnUiThread(this::openMenu);

                break;

            case R.id.ll_get_help:{
                getLastClickTime();
                hideMenuUsingHandler();
                // Each value is passed through Uri.encode so spaces, "&" or "=" in a name or email
                // cannot break the query string. A missing preference gives an empty parameter,
                // not an omitted one.
                String url = "https://share.hsforms.com/FORM_ID?firstname="+Uri.encode(PreferenceManager.getInstance().getString("UserName", ""))+"&email="+
                        Uri.encode(PreferenceManager.getInstance().getString("UserEmail", ""))+"&zf_company_id="+ Uri.encode(PreferenceManager.getInstance().getString("Company_Id", ""))+
                        "&zf_user_id="+Uri.encode(PreferenceManager.getInstance().getString("LoginUser_Id", ""));
                openWebview("Get Help",url,false);
            }
                break;
            case R.id.ll_menu_give_feedback:{
                isGiveFeedback =true;
                unSelectedItemColor();
                selectedItemColor( llGiveFeedback, tvGiveFeedback, ivGiveFeedback, R.drawable.like_24_selected);
                hideMenuUsingHandler();
                HashMap<String, Object> customValueProps = new HashMap<>();
                customValueProps.put("contact_email",  PreferenceManager.getInstance().getString("UserEmail"));
                customValueProps.put("contact_name",  PreferenceManager.getInstance().getString("UserName"));
                customValueProps.put("contact_companyid", PreferenceManager.getInstance().getString(StaticVariables.COMPANY_MONGO_ID));
                customValueProps.put("contact_subscription_plan",  PreferenceManager.getInstance().getString(StaticVariables.SUBSCRIPTION_PLAN));
                customValueProps.put("contact_company_name",  PreferenceManager.getInstance().getString("CompanyName"));
                customValueProps.put("contact_subcription_period",  PreferenceManager.getInstance().getString(StaticVariables.SUBSCRIPTION_PERIOD));
                // The owner flag is sent as the string "true" or "false".
                customValueProps.put("contact_owner", String.valueOf(PreferenceManager.getInstance().getBoolean(StaticVariables.IS_OWNER)));
                ZFSurvey.getInstance().sendDeviceDetails(true).sendCustomAttributes(customValueProps).startSurvey(this);
                // setMenu() clears the Give Feedback highlight set above and re-highlights the
                // entry for the screen currently shown.
                setMenu();
            }
            break;
            case R.id.ll_menu_help:{
                // Clearing the dashboard flag lets setMenu() keep the Help entry highlighted while
                // HelpFragment is current.
                isDashBoardOpen = false;
                Intercom.client().setBottomPadding(10);
                setToolbarText(tvWorkspaces, "Help", false);
                getLastClickTime();
                hideMenuUsingHandler();
                flDashBoardContainer.setVisibility(View.VISIBLE);
                // Help is added when the container is empty and replaced when another fragment is
                // shown. If HelpFragment is already current, nothing is pushed, so repeated taps
                // do not stack copies.
                if (getCurrentFragment() == null) {
                    addFragmentAndAddToBackStack(new HelpFragment(), R.id.fl_dashboard_container, false, null, true);
                } else if (getCurrentFragment() != null && !(getCurrentFragment() instanceof HelpFragment)) {
                    replaceFragmentAndAddToBackStack(new HelpFragment(), R.id.fl_dashboard_container, false, null, true);
                }
                unSelectedItemColor();
                selectedItemColor( llMenuHelp, tvHelp, ivMenuHelp, R.drawable.ic_selected_help_circle);
            }
                break;
            case R.id.ll_menu_schedule_demo:{
                getLastClickTime();
                hideMenuUsingHandler();
                // The email parameter is appended only when a stored email exists. Otherwise the
                // plain link is opened.
                if(!TextUtils.isEmpty(PreferenceManager.getInstance().getString("UserEmail", ""))) {
                    // Opened from the menu, this page is started for a result (request code
                    // 100099). The ll_schedule_demo shortcut below opens the same page without
                    // one.
                    openWebview("Schedule a Demo","https://www.survey-vendor.example/schedule-demo?utm_campaign=Meetings%20Booked&utm_source=Android&email="+Uri.encode(PreferenceManager.getInstance().getString("UserEmail", "")),true);
                }else{
                    openWebview("Schedule a Demo","https://www.survey-vendor.example/schedule-demo?utm_campaign=Meetings%20Booked&utm_source=Android",true);
                }
                unSelectedItemColor();
                selectedItemColor(llMenuScheduleDemo, tvScheduleDemo, ivMenuScheduleDemo, R.drawable.ic_selected_headphones);
            }
                break;
            case R.id.ll_menu_settings:{
                isDashBoardOpen = false;
                Intercom.client().setBottomPadding(10);
                setToolbarText(tvWorkspaces, "Settings", false);
                unSelectedItemColor();
                selectedItemColor(llMenuSettings, tvSettings, ivSettings, R.drawable.ic_selected_settings);
                getLastClickTime();
                hideMenuUsingHandler();
                flDashBoardContainer.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(StaticVariables.COUNTRY_CODE_LIST, countryCodeDataArrayList);
                if (getCurrentFragment() == null) {
                    addFragmentAndAddToBackStack(new SettingFragment(), R.id.fl_dashboard_container, false, bundle, true);
                } else if (getCurrentFragment() != null && !(getCurrentFragment() instanceof SettingFragment)) {
                    replaceFragmentAndAddToBackStack(new SettingFragment(), R.id.fl_dashboard_container, false, bundle, true);
                }else if(getCurrentFragment() instanceof  SettingFragment){
                    // Unlike Help, tapping Settings while it is already shown still swaps in a new
                    // SettingFragment with a fresh bundle. The last argument here differs from the
                    // other two branches.
                    replaceFragmentAndAddToBackStack(new SettingFragment(), R.id.fl_dashboard_container, false, bundle, false);
                }
            }
                break;
            case R.id.ll_notes:{
                getLastClickTime();
                setToolbarText(tvWorkspaces, "Notes", false);
                unSelectedItemColor();
                selectedItemColor( llMenuNotes, tvNotes, ivNotes, R.drawable.ic_notes_frame);
            }
            break;
            case R.id.ll_schedule_demo:{
                getLastClickTime();
                if(!TextUtils.isEmpty(PreferenceManager.getInstance().getString("UserEmail", ""))) {
                    openWebview("Schedule a Demo","https://www.survey-vendor.example/schedule-demo?utm_campaign=Meetings%20Booked&utm_source=Android&email="+Uri.encode(PreferenceManager.getInstance().getString("UserEmail", "")), false);
                }else{
                    openWebview("Schedule a Demo","https://www.survey-vendor.example/schedule-demo?utm_campaign=Meetings%20Booked&utm_source=Android", false);
                }
            }
            break;
            case R.id.ll_send_feedback:{
                getLastClickTime();
                setToolbarText(tvWorkspaces, "Send Feedback", false);
                unSelectedItemColor();
                selectedItemColor(lLMenuSendFeedback, tvSendFeedback, ivSendFeedback, R.drawable.ic_selected_alert_octagon);
            }
            break;
            case R.id.ll_workspaces: {
                // Return to the dashboard by clearing any fragments shown above it
                for(int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
                    // popBackStack() only queues a pop, so the entry count in the loop condition
                    // stays fixed and one pop is queued for each entry counted before the loop.
                    getSupportFragmentManager().popBackStack();
                }
                // With this flag set, setMenu() highlights Workspaces even if a Settings or Help
                // fragment is still current.
                isDashBoardOpen = true;
                getLastClickTime();
                hideMenuUsingHandler();
                switchMode();
                // The dashboard lifts the Intercom launcher higher than the Help and Settings
                // screens, which set 10. It uses 120 on tablets and 165 on phones.
                Intercom.client().setBottomPadding(Util.isTablet(this) ? 120 : 165);
                flDashBoardContainer.setVisibility(View.GONE);
                // The toolbar shows the selected workspace name and falls back to "Workspaces"
                // when none is stored.
                if(!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""))) {
                    setToolbarText(tvWorkspaces,PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""), true);
                }else{
                    setToolbarText(tvWorkspaces, "Workspaces", true);
                }
                unSelectedItemColor();
                selectedItemColor(llWorkspaces, tvMenuWorkspaces, ivMenuWorkspaces, R.drawable.ic_selected_smile);
            }
            break;
            case R.id.ll_workspce: {
                getLastClickTime();
                // Each tap flips the filter state, and that state drives both the animation
                // direction and the overlay visibility below.
                mOpenWorkSpaceFilter = !mOpenWorkSpaceFilter;
                collapseAnimation = new ExpandCollapseAnimation(
                        llWorkspaceFilter,
                        400,
                        mOpenWorkSpaceFilter,DashboardActivity.this);
                llWorkspaceFilter.startAnimation(collapseAnimation);
                if (mOpenWorkSpaceFilter) {
                    flWorkspace.setVisibility(View.VISIBLE);
                    flTooloverlay.setVisibility(View.VISIBLE);
                    // The icon turns to -180° when the filter opens and back to 0° when it closes,
                    // so its orientation always matches mOpenWorkSpaceFilter.
                    Util.createRotateAnimator(ivWorkSpaceIcon, 0f, -180f).start();
                } else {
                    Handler animationCompleteHandler = new Handler();
                    animationCompleteHandler.postDelayed(() -> {
                        if (!isFinishing()) {
                            flWorkspace.setVisibility(View.GONE);
                        }
                        flTooloverlay.setVisibility(View.GONE);
                    }, 500);

                    Util.createRotateAnimator(ivWorkSpaceIcon, -180f, 0f).start();
                }
            }
            break;
            case R.id.template:{
                getLastClickTime();
                Intent intnet = new Intent(context.getApplicationContext(), TemplateActivity.class);
                intnet.putExtra("IsAddSurvey",true);
                // The template list is attached only when it holds at least one item, so
                // TemplateActivity gets no "template_list_data" extra for a null or empty list.
                if (templateModelList != null && templateModelList.size() > 0) {
                    intnet.putParcelableArrayListExtra("template_list_data", templateModelList);
                }
                startActivity(intnet);
                overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
            }
            break;
            case R.id.tv_how_to_create_survey_link:{
                String url = "https://help.survey-vendor.example/en/articles/3998228-creating-your-first-survey";
                Intent intent = new Intent(DashboardActivity.this, ActivityWebView.class);
                intent.putExtra("is_from_feedback", false);
                intent.putExtra("url", url);
                intent.putExtra("web_title", "Help");
                intent.putExtra("web_index", 20);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    }
            break;
            case R.id.upgradeCrossbtn :
                // INVISIBLE hides the upgrade strip but keeps its space in the layout, unlike
                // GONE.
                versionUpgradeView.setVisibility(View.INVISIBLE);
                break;
            case R.id.upgradeTextView :
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.renlerex.feedback"));
                // The chooser lets the user pick which app opens the store link.
                startActivity(Intent.createChooser(browserIntent, "Complete action using"));
                break;
        }
    }

    /**
     * Settings or Help stays highlighted only while its fragment is current and the dashboard is
     * not open. Every other case falls back to Workspaces.
     */
    private void setMenu() {
        unSelectedItemColor();
        if(getCurrentFragment() instanceof SettingFragment && !isDashBoardOpen){
            selectedItemColor(llMenuSettings, tvSettings, ivSettings, R.drawable.ic_selected_settings);
        }else if(getCurrentFragment() instanceof HelpFragment && !isDashBoardOpen){
            selectedItemColor( llMenuHelp, tvHelp, ivMenuHelp, R.drawable.ic_selected_help_circle);
        }else {
            isDashBoardOpen = false;
            selectedItemColor(llWorkspaces, tvMenuWorkspaces, ivMenuWorkspaces, R.drawable.ic_selected_smile);
        }
    }

    /**
     * When isResultNeeded is true, the page is started for a result with request code 100099.
     * Otherwise it is started without one. The web_index extra is always 20.
     */
    private void openWebview(String Tittle,String  url,boolean isResultNeeded){
        Intent intnet = new Intent(context, ActivityWebView.class);
        intnet.putExtra("is_from_feedback", false);
        intnet.putExtra("url", url);
        intnet.putExtra("web_title", Tittle);
        intnet.putExtra("web_index", 20);
        if(isResultNeeded) {
            startActivityForResult(intnet, 100099);
        }else{
            startActivity(intnet);
        }
    }

}
