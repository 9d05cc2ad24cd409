/*
 * Shows the template picker for surveys and lets the user preview a template or apply it.
 * Templates and categories come from the cached "templates_json" preference, or from the server
 * when that cache is empty; the success callback then re-reads the preference. Parsed templates
 * fill tempDataList, and TemplateCategoriesTask groups them into TemplateModel rows for the grid
 * through onShareTempList. A category drawer scrolls the grid to a group. The result of a detail
 * screen with request code 1 either starts the preview download chain, which ends by opening
 * FeedbackFormActivity, or starts an apply or add task whose success callback returns to
 * DashboardActivity. The flag isAddSurvey, read once from the launching intent, switches between
 * applying to the default survey and creating a new one, and it also sets which buttons are
 * visible.
 */
package com.renlerex.feedback.activities.template;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;
import Utils.UtilityFunctions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur;
import com.google.android.material.appbar.AppBarLayout;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.rd.PageIndicatorView;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.TemplatesFragment;
import com.renlerex.feedback.adapters.CoachMarkAdapter;
import com.renlerex.feedback.adapters.MyRecyclerViewAdapter;
import com.renlerex.feedback.adapters.TempCategoryAdapter;
import com.renlerex.feedback.adapters.TemplateCategoryAdapters;
import com.renlerex.feedback.adapters.TemplatesPagerAdapter;
import com.renlerex.feedback.async_tasks.AddSurveyTask;
import com.renlerex.feedback.async_tasks.ApplyTemplateTask;
import com.renlerex.feedback.async_tasks.DownloadFormFieldsTask;
import com.renlerex.feedback.async_tasks.DownloadImagesTask;
import com.renlerex.feedback.async_tasks.DownloadServerFieldsTask;
import com.renlerex.feedback.async_tasks.GetTemplateListTask;
import com.renlerex.feedback.async_tasks.SaveImagesToSDCardTask;
import com.renlerex.feedback.async_tasks.SaveZipFontFileToSDcardTask;
import com.renlerex.feedback.async_tasks.TemplateCategoriesTask;
import com.renlerex.feedback.async_tasks.UnzipFontFileTask;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.AssignedBranchesData;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FeaturesTitleTextData;
import com.renlerex.feedback.data.TemplateData;
import com.renlerex.feedback.data.TemplateModel;
import com.renlerex.feedback.data.fonts.FontTypeData;
import com.renlerex.feedback.data.images.ImageNameUrl;
import com.renlerex.feedback.data.images.Images;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnAddSurveyTaskResult;
import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetTemplateListTaskSuccessListner;
import com.renlerex.feedback.interfaces.OnSelectLocationDoneListner;
import com.renlerex.feedback.interfaces.OnSuccessListner;
import com.renlerex.feedback.interfaces.RecyclerCallBack;
import com.renlerex.feedback.activities.login.Constant;

import eightbitlab.com.blurview.BlurView;

import io.intercom.android.sdk.Intercom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the listener for every async task it starts: view clicks, task errors, apply, add,
 * the preview download chain, the template list fetch, category grouping and drawer row clicks all
 * call back into this one activity instance.
 */
public class TemplateActivity extends BaseActivity implements View.OnClickListener, OnExceptionListener,
        OnApplyTemplateTaskResultListner, OnSuccessListner, OnAddSurveyTaskResult,
        OnSelectLocationDoneListner, OnGetTemplateListTaskSuccessListner, RecyclerCallBack, TemplateCategoriesTask.onTemplateCategories {

    String[] categoryArray = {"one", "two"};
    /**
     * Raw JSON with "arrSurveyTemplates" and "arrTemplateCategories" arrays; an empty string means
     * nothing is cached yet and triggers a server fetch in onCreate.
     */
    private String templateJson;
    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
    private TemplateCategoryAdapters mTemplateCategoryAdapters;
    private RecyclerView rvNumbers;
    private LinearLayoutManager layoutManager;
    /**
     * True when the launching intent has "IsAddSurvey": then the back button shows, the skip
     * button hides, the grid shows with no delay, and choosing a template creates a new survey
     * instead of applying to the default one.
     */
    private boolean isAddSurvey;
    private ArrayList<TemplateModel> templateModelArrayList;
    private Button btnSkipTemplate;
    private RecyclerView rvTemplateCategories;
    private TempCategoryAdapter tempCategoryAdapter;
    /**
     * Category names for the drawer, kept parallel to tempCategoryListIDs;
     * setTemplateCategoryAdapter puts "All" with ID "0" at index 0 of both.
     */
    private ArrayList<String> tempCategoryList;
    private ArrayList<String> tempCategoryListIDs;
    /**
     * One TemplateData per parsed template, appended by addTemplateData and searched by
     * useTemplate to find a template's name from its ID.
     */
    private ArrayList<TemplateData> tempDataList;
    /**
     * Built during field initialisation, which runs on the main thread, so the delayed runnable
     * also runs on the main thread and may touch views.
     */
    private Handler delayedShowingGridViewHandler = new Handler();
    /**
     * Runs once after the startup delay: hides the loading overlay, clears the first-run
     * coach-mark preference, reveals the grid and the greeting, and shows the skip button only
     * outside add-survey mode.
     */
    private Runnable delayedShowingGridViewrunable = () -> {
        this.loadingGridProbr.setVisibility(View.GONE);
        try {
            if (Util.getSharedPreference(TemplateActivity.this).getBoolean(StaticVariables.SHOW_COACH_MARK, true)) {
                Util.getSharedEditor(this).putBoolean(StaticVariables.SHOW_COACH_MARK, false).commit();
            }
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
        rvNumbers.setVisibility(View.VISIBLE);
        if (isAddSurvey) {
            btnSkipTemplate.setVisibility(View.GONE);
        } else {
            btnSkipTemplate.setVisibility(View.VISIBLE);
        }
        this.helloTv.setVisibility(View.VISIBLE);
    };
    /**
     * Time of the last accepted drawer-button tap in elapsedRealtime milliseconds; it starts at 0,
     * so the first tap always passes the one-second check.
     */
    private long mLastClickTime;
    private ArrayList<String> coachmarkImageList;
    private ViewPager coachmarkPager;
    /**
     * Template chosen from the detail screen's result; it is sent with the apply and add requests
     * and passed to the preview as FORM_TEMPLATE_ID.
     */
    private String formTemplateId;
    private String templateName;
    private FrameLayout coachmarkOne;
    private MixpanelAPI mMixpanel;
    private Button okGotItButton;
    private JSONArray branchArray;
    private ArrayList<String> branchList = new ArrayList<>();
    private ArrayList<AssignedBranchesData> assignedBranchesDataList = new ArrayList<>();
    private TextView btnDrawer;
    private DrawerLayout drawerLayout;
    private ViewPager viewPager;
    private PageIndicatorView pageIndicatorView;
    /**
     * Set only from a non-empty "categoryName" result extra; it is sent with the Mixpanel
     * "Preview" event and the preview intent.
     */
    private String categoryName = "";
    private RelativeLayout rlMain;
    private BlurView topBlurView;
    private FrameLayout flFrame;
    private LinearLayout llBlury;
    private TextView helloTv;
    private TextView tvTempTitle;
    private TextView tvTempSubTitle;
    private TextView backtextTemplate;
    private AppBarLayout appbar;
    private CoordinatorLayout coordinatorLayout;
    private FrameLayout loadingGridProbr;
    private ProgressHUD mProgressHUD;
    private MyRecyclerViewAdapter myRecyclerViewAdapter;
    private int selectedPosition = 0;
    /**
     * Created and registered on the first openCloseMenu call, so the drawer gets only one listener
     * however often the menu is toggled.
     */
    private DrawerLayout.DrawerListener drawerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        // The launcher is made visible on this screen through the Intercom client, which has to be
        // initialised before this activity starts.
        Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);


        isAddSurvey = getIntent().getBooleanExtra("IsAddSurvey", false);

        try {
            // A failed preference read falls back to the empty string, which starts the same
            // server fetch as an empty cache.
            templateJson = Util.getSharedPreference(TemplateActivity.this).getString("templates_json", "");
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
            templateJson = "";
        }
        helloTv = findViewById(R.id.hello_tv);
        tvTempTitle = findViewById(R.id.tv_temp_title);
        tvTempSubTitle = findViewById(R.id.tv_temp_sub_title);
        topBlurView = findViewById(R.id.topBlurView);
        flFrame = findViewById(R.id.fl_frame);
        backtextTemplate = findViewById(R.id.back_text_template);
        pageIndicatorView = findViewById(R.id.pageIndicatorView1);
        viewPager = findViewById(R.id.viewpager);
        appbar = findViewById(R.id.app_bar);
        llBlury = findViewById(R.id.ll_blury);
        btnDrawer = findViewById(R.id.btn_drawer);
        coordinatorLayout = findViewById(R.id.coordinator);
        drawerLayout = findViewById(R.id.drawer_layout);
        rlMain = (RelativeLayout) findViewById(R.id.rl_template_main);
        rvTemplateCategories = (RecyclerView) findViewById(R.id.rv_temp_category);

        setTypeface();


        // The server fetch runs in the background; OnGetTemplateListTaskSuccess later re-reads the
        // cache and repeats the parse. The getTemplateList call below does nothing while the cache
        // is empty, so the data is never parsed twice.
        if (templateJson.isEmpty()) {
            helloTv.setVisibility(View.GONE);
            getTemplateListFromServer();
        }

        // The branch list is cached as a JSON array string; "[]" as the default gives an empty
        // loop in getBranchList when nothing is stored.
        try {
            String branchListJson = Util.getSharedPreference(TemplateActivity.this).getString("branchList", "[]");
            branchArray = new JSONArray(branchListJson);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
        getBranchList();

        // These lists must exist before getTemplateList runs, because it appends categories and
        // templates to them straight away.
        tempDataList = new ArrayList<>();
        tempCategoryList = new ArrayList<>();
        tempCategoryListIDs = new ArrayList<>();


        // A required template key that is missing makes getString throw a JSONException; the
        // exception ends the whole parse here, and only the entries added before it are kept.
        try {
            getTemplateList();
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        TextView backImgTemplate = (TextView) findViewById(R.id.back_img_template);
        backImgTemplate.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/websymbolsligaregular.ttf"));
        backImgTemplate.setTextColor(new ButtonDrawableTemplates().getColorStateList(ContextCompat.getColor(TemplateActivity.this, R.color.appblue)));

        LinearLayout backBtnTemplate = (LinearLayout) findViewById(R.id.back_btn_template);

        if (isAddSurvey) {
            backBtnTemplate.setVisibility(View.VISIBLE);
        } else {
            backBtnTemplate.setVisibility(View.GONE);
        }

        backBtnTemplate.setOnClickListener(this);
        rlMain.setOnClickListener(this);
        btnDrawer.setOnClickListener(this);


        TextView tvSkipTemplate = (TextView) findViewById(R.id.tv_skip_template);
        tvSkipTemplate.setOnClickListener(this);
        tvSkipTemplate.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvenirNextLTPro-Regular.ttf"));

        btnSkipTemplate = (Button) findViewById(R.id.btn_skip_template);
        btnSkipTemplate.setOnClickListener(this);

        if (isAddSurvey) {
            btnSkipTemplate.setVisibility(View.GONE);
        }

        TextView tvUserName = (TextView) findViewById(R.id.username);
        tvUserName.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvenirNextLTPro-Regular.ttf"));
        try {
            String userName = Util.getSharedPreference(TemplateActivity.this).getString("UserName", "user");
            tvUserName.setText("Welcome " + userName);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        coachmarkImageList = new ArrayList<>();
        coachmarkImageList.add("one");
        coachmarkImageList.add("two");


        coachmarkPager = (ViewPager) findViewById(R.id.coachmark_pager);

        CoachMarkAdapter coachMarkAdapter = new CoachMarkAdapter(TemplateActivity.this, coachmarkImageList);

        coachmarkPager.setAdapter(coachMarkAdapter);
        // The button label is the coach-mark pager's only state. The last page shows "Ok, got it"
        // and every other page shows "Next", and onClick reads the label back to choose between
        // advancing and dismissing.
        coachmarkPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

                if (i == (coachmarkImageList.size() - 1)) {

                    okGotItButton.setText("Ok, got it");

                } else {
                    okGotItButton.setText("Next");
                }

            }
        });


        // The page listener above only captures this field; it reads the field when a page is
        // selected, which happens after this assignment.
        okGotItButton = (Button) findViewById(R.id.ok_got_it_button);
        okGotItButton.setOnClickListener(this);

        coachmarkOne = (FrameLayout) findViewById(R.id.coachmark_one);
        coachmarkOne.setOnClickListener(this);

        loadingGridProbr = findViewById(R.id.loading_grid_probr);

        rvNumbers = findViewById(R.id.rvNumbers);

        layoutManager = new LinearLayoutManager(getApplicationContext());
        rvNumbers.setLayoutManager(layoutManager);

        // The spacing resource is converted to pixels once and applied on all four sides of every
        // grid row.
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(TemplateActivity.this, R.dimen.gridView_padding);
        rvNumbers.addItemDecoration(itemOffsetDecoration);

        templateModelArrayList = new ArrayList<>();

        mTemplateCategoryAdapters = new TemplateCategoryAdapters(TemplateActivity.this, templateModelArrayList, isAddSurvey, getDeviceWidth());
        rvNumbers.setAdapter(mTemplateCategoryAdapters);

        // Rows fade in over 500 ms and each row starts half a duration (250 ms) after the previous
        // one, because of the 0.5 delay factor.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        rvNumbers.setLayoutAnimation(controller);

        // Runs after getTemplateList, so "All" goes in front of any categories that were already
        // parsed from the cache.
        setTemplateCategoryAdapter();
        // Add-survey mode shows the grid at once; otherwise the loading overlay stays for 2000 ms
        // before the runnable reveals the grid.
        if (isAddSurvey) {
            loadingGridProbr.setVisibility(View.GONE);
            rvNumbers.setVisibility(View.VISIBLE);
            helloTv.setVisibility(View.VISIBLE);
        } else {
            delayedShowingGridView(2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The open count is raised only in add-survey mode and only when the shared background
        // flag is set; the flag is then cleared, so a single return from the background is counted
        // once.
        if (isAddSurvey) {
            if (StaticVariables.wasAppIsInbackground) {
                try {
                    int appOpenCount = Util.getSharedPreference(TemplateActivity.this).getInt("app_open_count", 0);
                    Util.getSharedEditor(TemplateActivity.this).putInt("app_open_count", appOpenCount + 1).commit();
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }
            }
            StaticVariables.wasAppIsInbackground = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations removes the transition animation when this screen leaves.
        overridePendingTransition(0, 0);
    }

    /**
     * Reads the cached JSON: a parse failure gives an empty object, so the arrays stay empty.
     * Categories are appended to the name and ID lists, templates go through addTemplateData, and
     * one placeholder survey row per previewable template is written to the local survey table.
     */
    private void getTemplateList() throws JSONException {
        JSONArray templates = new JSONArray();
        JSONArray catArray = new JSONArray();


        if (!templateJson.isEmpty()) {

            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(templateJson);
            } catch (JSONException e) {
                AppLog.log(true, e.getMessage());
                jsonObject = new JSONObject();
            }
            if (jsonObject.has("arrSurveyTemplates")) {
                templates = jsonObject.getJSONArray("arrSurveyTemplates");
            }
            if (jsonObject.has("arrTemplateCategories")) {
                catArray = jsonObject.getJSONArray("arrTemplateCategories");
            }


            for (int i = 0; i < catArray.length(); i++) {
                // A category entry that is a plain string instead of an object adds only a name
                // with no ID, so the two lists then differ in length from that point on.
                try {
                    tempCategoryList.add(catArray.getJSONObject(i).getString("name"));
                    tempCategoryListIDs.add(catArray.getJSONObject(i).getString("_id"));
                } catch (JSONException e) {
                    tempCategoryList.add(catArray.getString(i));
                    e.printStackTrace();
                }
            }

            ArrayList<AssignedSurveyData> surveyDataList = new ArrayList<>();

            addTemplateData(templates, surveyDataList);

            // The placeholder rows let getSurveyObject later load a downloaded preview form by its
            // ID from the same table.
            submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(TemplateActivity.this);
            submitCacheDataBaseHandler.InsertDataInTableSurveyData(surveyDataList);
            submitCacheDataBaseHandler.close();


        }

    }

    /**
     * Each template has two forms: a placeholder AssignedSurveyData named "Preview" keyed by
     * RefrencePreviewTemplateFormId, and a TemplateData for the grid. At the end it starts
     * TemplateCategoriesTask, which reports back through onShareTempList.
     */
    private void addTemplateData(JSONArray templates, ArrayList<AssignedSurveyData> surveyDataList) throws JSONException {
        for (int i = 0; i < templates.length(); i++) {

            AssignedSurveyData surveyData = new AssignedSurveyData();
            TemplateData templateData = new TemplateData();

            // Keys read with plain getString are required: org.json throws JSONException when they
            // are absent, which stops the loop at that template. Keys read under has() may be left
            // out.
            surveyData.setSurveyID(templates.getJSONObject(i).getString("RefrencePreviewTemplateFormId"));
            surveyData.setSurveyJSON("");
            surveyData.setSurveyName("Preview");
            surveyData.setSurveyBranchList(" ");
            surveyData.setCompanyID(Util.getSharedPreference(TemplateActivity.this).getString("Company_Id", null));
            surveyData.setSurveyViewMode("portrait");
            surveyData.setSurveyMode(templates.getJSONObject(i).getString("FormMode"));

            // Templates with an empty preview form ID get no placeholder row, so they cannot be
            // previewed; downloadTemplate answers them with the "No preview available!!" alert.
            if (!templates.getJSONObject(i).getString("RefrencePreviewTemplateFormId").equalsIgnoreCase("")) {
                surveyDataList.add(surveyData);
            }

            templateData.setFormTemplateId(templates.getJSONObject(i).getString("FormTemplateId"));
            templateData.setFormMode(templates.getJSONObject(i).getString("FormMode"));
            templateData.setSuggestedTimeToFill(templates.getJSONObject(i).getString("SuggestedTimeToFill"));
            templateData.setIsPopularTemplate(templates.getJSONObject(i).getString("IsPopularTemplate"));
            templateData.setTemplateName(templates.getJSONObject(i).getString("TemplateName"));

            // Each feature tag keeps its colour string next to it, in server order.
            JSONArray temp = templates.getJSONObject(i).getJSONArray("FeaturesTitleText");

            ArrayList<FeaturesTitleTextData> arrList = new ArrayList<>();


            for (int j = 0; j < temp.length(); j++) {


                FeaturesTitleTextData data = new FeaturesTitleTextData();

                data.setTag(temp.getJSONObject(j).getString("tag"));
                data.setColor(temp.getJSONObject(j).getString("color"));

                arrList.add(data);
            }
            templateData.setFeaturesTitleTextList(arrList);

            if (templates.getJSONObject(i).has("Industries")) {

                JSONArray temp1 = templates.getJSONObject(i).getJSONArray("Industries");
                ArrayList<String> arrList1 = new ArrayList<>();
                for (int j = 0; j < temp1.length(); j++) {

                    arrList1.add(temp1.getString(j));
                }
                templateData.setIndustries(arrList1);
            }

            templateData.setTemplateDescription(templates.getJSONObject(i).getString("TemplateDescription"));
            templateData.setImageName(templates.getJSONObject(i).getString("ImageName"));
            if (templates.getJSONObject(i).has("IndustryName")) {
                templateData.setIndustryName(templates.getJSONObject(i).getString("IndustryName"));
            }

            if (templates.getJSONObject(i).has("cntScreens")) {
                templateData.setCntScreens(templates.getJSONObject(i).getString("cntScreens"));
            }

            if (templates.getJSONObject(i).has("cntQuestions")) {
                templateData.setCntQuestions(templates.getJSONObject(i).getString("cntQuestions"));
            }

            if (templates.getJSONObject(i).has("AvgFillingTime")) {
                templateData.setAvgFillingTime(templates.getJSONObject(i).getString("AvgFillingTime"));
            }

            if (templates.getJSONObject(i).has("ImageBaseUrl")) {
                templateData.setImageBaseUrl(templates.getJSONObject(i).getString("ImageBaseUrl"));
            }

            if (templates.getJSONObject(i).has("MainImage")) {
                templateData.setMainImage(templates.getJSONObject(i).getString("MainImage"));
            }

            if (templates.getJSONObject(i).has("FieldCount")) {
                templateData.setFieldCount(templates.getJSONObject(i).getString("FieldCount"));
            }

            templateData.setRefrencePreviewTemplateFormId(templates.getJSONObject(i).getString("RefrencePreviewTemplateFormId"));
            ArrayList<String> imageList = new ArrayList<>();
            JSONArray itemArray = new JSONArray();

            for (int j = 0; j < itemArray.length(); j++) {
                imageList.add(itemArray.getString(j));
            }
            templateData.setTemplateImages(imageList);

            tempDataList.add(templateData);
        }

        Log.d("", "");
        // The grouping task gets the shared lists themselves, so later additions by this activity
        // change the data it works on.
        new TemplateCategoriesTask(tempDataList, tempCategoryList, tempCategoryListIDs, TemplateActivity.this).execute(new ArrayList[0]);

    }


    /**
     * Pending reveals are removed first, so repeated calls only move the single reveal time; for
     * example, a call at t=0 and another at t=500 with 2000 reveal once at t=2500.
     */
    private void delayedShowingGridView(int milliseconds) {
        delayedShowingGridViewHandler.removeCallbacks(delayedShowingGridViewrunable);
        delayedShowingGridViewHandler.postDelayed(delayedShowingGridViewrunable, milliseconds);
    }


    @Override
    public void onClick(View view) {

        // Dispatches on view IDs set in onCreate; any other registered view, such as the small
        // skip text or the coach-mark frame, falls through to default and does nothing.
        switch (view.getId()) {

            case R.id.back_btn_template:
                finish();
                break;

            // Tapping the main layout toggles the drawer without the one-second debounce that the
            // drawer button uses.
            case R.id.rl_template_main:
                openCloseMenu();
                break;
            case R.id.btn_drawer:


                // Taps less than 1000 ms after the last accepted one are dropped; for example, a
                // tap 600 ms after the previous one returns, while one 1200 ms after it toggles
                // the drawer and resets the timer.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                openCloseMenu();
                break;

            case R.id.ok_got_it_button:

                if (okGotItButton.getText().toString().equalsIgnoreCase("Next")) {
                    moveNext();
                } else {
                    coachmarkOne.setVisibility(View.GONE);
                }

                break;

            // Skipping clears the template-screen flag in both modes. Outside add-survey mode it
            // also asks the dashboard to show its coach mark and starts the dashboard with
            // CLEAR_TOP and NEW_TASK before finishing. In add-survey mode it only finishes.
            case R.id.btn_skip_template:
                try {
                    Util.getSharedEditor(TemplateActivity.this).putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, false).commit();
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }
                if (!isAddSurvey) {
                    try {
                        Util.getSharedEditor(TemplateActivity.this).putBoolean(StaticVariables.SHOW_COACH_MARK_ON_DASHBOARD, true).commit();
                    } catch (Exception e) {
                        AppLog.log(true, e.getMessage());
                    }
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The drawer sits at the END edge. The button label and icon change at once, and the listener
     * registered below sets them again when the drawer animation ends and turns the header blur on
     * or off.
     */
    private void openCloseMenu() {
        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.openDrawer(Gravity.END);
            btnDrawer.setText("Close");
            Drawable ic_close = getResources().getDrawable(R.drawable.ic_cross);
            btnDrawer.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ic_close, null);
        } else if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            btnDrawer.setText("Filter");
            Drawable ic_close = getResources().getDrawable(R.drawable.ic_side_menu);
            btnDrawer.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ic_close, null);
        }


        // Registered after openDrawer has started its animation, so the first onDrawerOpened still
        // reaches this listener.
        if (drawerListener == null) drawerLayout.addDrawerListener(drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.d("onDrawerSlide", "onDrawerSlide");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.d("onDrawerSlide", "onDrawerOpened");
                btnDrawer.setText("Close");
                Drawable ic_close = getResources().getDrawable(R.drawable.ic_cross);
                btnDrawer.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ic_close, null);
                setupBlurView(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.d("onDrawerSlide", "onDrawerClosed");
                btnDrawer.setText("Filter");
                Drawable ic_close = getResources().getDrawable(R.drawable.ic_side_menu);
                btnDrawer.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ic_close, null);
                setupBlurView(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.d("onDrawerSlide", "onDrawerStateChanged");
            }
        });
    }


    /**
     * Moves the coach-mark pager one page forward; on the last page the pager keeps its current
     * page.
     */
    private void moveNext() {
        coachmarkPager.setCurrentItem(coachmarkPager.getCurrentItem() + 1);
    }

    public void MovePrevious() {
        coachmarkPager.setCurrentItem(coachmarkPager.getCurrentItem() - 1);
    }

    /**
     * Joins branch IDs with commas and drops the trailing one: ["a","b"] gives "a,b" and an empty
     * list gives "". It then sends an AddAndApplyTemplateToSurvey request, which ends in
     * onAddSurveySuccess or an onException callback.
     */
    private void addSurvey(ArrayList<String> branchIds) {

        StringBuilder selectedBranchesIDsArray = new StringBuilder();

        for (int i = 0; i < branchIds.size(); i++) {
            selectedBranchesIDsArray.append(branchIds.get(i));
            selectedBranchesIDsArray.append(",");
        }

        // The length check keeps setLength from getting -1 when the list is empty.
        if (selectedBranchesIDsArray.length() > 0) {
            selectedBranchesIDsArray.setLength(selectedBranchesIDsArray.length() - 1);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put(Constant.KEYWORD, "AddAndApplyTemplateToSurvey");
        // If reading a preference throws, the keys after it are left out and the request is still
        // sent with the keys already in the map.
        try {
            map.put(Constant.USER_ID, Util.getSharedPreference(TemplateActivity.this).getString("LoginUser_Id", null));
            map.put(Constant.COMPANY_ID, Util.getSharedPreference(TemplateActivity.this).getString("Company_Id", null));
            map.put(Constant.TOKEN, Util.getSharedPreference(TemplateActivity.this).getString("Token", null));
            map.put(Constant.TEMPLATE_ID, formTemplateId);
            map.put(Constant.TO_BE_ASSIGN_BRANCHES, selectedBranchesIDsArray.toString());
            map.put(Constant.TEMPLATE_NAME, templateName);

        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        AddSurveyTask addSurveyTask = new AddSurveyTask(TemplateActivity.this);
        addSurveyTask.execute(map);
    }

    /**
     * With no "DefaultSurveyId" stored, a new survey with no branches is created instead of
     * applying the template to an existing one. templateName must already be set from
     * onActivityResult. A grid card's use button (GridViewAdapter) calls this with the ID only,
     * so the name is taken from the loaded templates, and in add-survey mode a new survey is
     * created as onActivityResult does.
     */
    public void useTemplate(String templateId) {
        formTemplateId = templateId;
        // The last template whose ID matches sets the name. With no match, or a null ID,
        // templateName keeps its earlier value, which may still be null.
        for (TemplateData templateData : tempDataList) {
            if (templateId != null && templateId.equals(templateData.getFormTemplateId())) {
                templateName = templateData.getTemplateName();
            }
        }

        // Apply needs a stored default survey. In add-survey mode, or with no "DefaultSurveyId",
        // an empty branch list goes to addSurvey; otherwise ApplyTemplateToSurvey targets that
        // stored survey and ends in onApplyTemplateTaskSuccess.
        if (isAddSurvey || Util.getSharedPreference(TemplateActivity.this).getString("DefaultSurveyId", "").isEmpty()) {
            ArrayList<String> arrList = new ArrayList<>();
            addSurvey(arrList);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put(Constant.KEYWORD, "ApplyTemplateToSurvey");
            try {
                map.put(Constant.USER_ID, Util.getSharedPreference(TemplateActivity.this).getString("LoginUser_Id", null));
                map.put(Constant.COMPANY_ID, Util.getSharedPreference(TemplateActivity.this).getString("Company_Id", null));
                map.put(Constant.TOKEN, Util.getSharedPreference(TemplateActivity.this).getString("Token", null));

                map.put(Constant.TEMPLATE_ID, templateId);
                map.put(Constant.TEMPLATE_NAME, templateName);
                map.put(Constant.SURVEY_ID, Util.getSharedPreference(TemplateActivity.this).getString("DefaultSurveyId", ""));

            } catch (Exception e) {
                AppLog.log(true, e.getMessage());
            }

            ApplyTemplateTask applyTemplateTask = new ApplyTemplateTask(TemplateActivity.this);
            applyTemplateTask.execute(map);
        }

    }

    /**
     * Task callbacks can arrive while the screen is closing, so the HUD dismissal and the alert
     * are skipped once the activity is finishing or destroyed.
     */
    @Override
    public void onException(Exception e) {
        if (!this.isDestroyed() && !this.isFinishing()) {
            try {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            } catch (Exception p) {
                AppLog.log(true, p.getMessage());
            }
            // runOnUiThread lets a callback from any thread show the dialog; on the main thread it
            // runs straight away.
            runOnUiThread(() -> {
                String message = getString(R.string.Error_msg);
                OkMessageAlert okMessageAlert = new OkMessageAlert(TemplateActivity.this, message);
                okMessageAlert.setCancelable(false);
                okMessageAlert.show();
            });
        }
    }

    @Override
    public void onException(Exception e, String error_msg) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        } catch (Exception p) {
            AppLog.log(true, p.getMessage());
        }
        runOnUiThread(() -> {
            String message = "Oops. Something went wrong. Please try again in a few minutes.";
            OkMessageAlert okMessageAlert = new OkMessageAlert(TemplateActivity.this, message);
            okMessageAlert.setCancelable(false);
            okMessageAlert.show();
        });
    }

    @Override
    public void onException(Exception e, String error_msg, boolean checkVersion) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        } catch (Exception p) {
            AppLog.log(true, p.getMessage());
        }
        runOnUiThread(() -> {
            String message = "Oops. Something went wrong. Please try again in a few minutes.";
            OkMessageAlert okMessageAlert = new OkMessageAlert(TemplateActivity.this, message);
            okMessageAlert.setCancelable(false);
            okMessageAlert.show();
        });
    }

    /**
     * Clears the template-screen flag and renames the cached default survey to the applied
     * template before opening a fresh dashboard; if the cache update throws, the error is logged
     * and navigation still happens.
     */
    @Override
    public void onApplyTemplateTaskSuccess() {
        try {
            Util.getSharedEditor(TemplateActivity.this).putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, false).commit();
            submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(TemplateActivity.this);
            submitCacheDataBaseHandler.updateSurveyNameInTableSurveyData(Util.getSharedPreference(TemplateActivity.this).getString("DefaultSurveyId", ""), templateName);
            submitCacheDataBaseHandler.close();
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * First step of the preview download chain. When companyID equals "K", ignoring case, the
     * server-fields step is skipped and images are downloaded straight away. Each step passes the
     * same mProgressHUD on to the next one.
     */
    @Override
    public void onDownloadFormFieldsSuccess(String downloadedJSON, String companyID, String proNurseID, String formID, boolean isAlreadyDownloaded) {
        if (!companyID.equalsIgnoreCase("K")) {
            try {
                DownloadServerFieldsTask downloadServerFieldsTask = new DownloadServerFieldsTask(TemplateActivity.this, mProgressHUD, proNurseID, formID, isAlreadyDownloaded);
                downloadServerFieldsTask.execute(new HashMap[0]);
            } catch (Exception e) {
                onException(e);
                AppLog.log(true, e.getMessage());
            }
        } else {
            try {
                DownloadImagesTask downloadImagesTask = new DownloadImagesTask(TemplateActivity.this, mProgressHUD, proNurseID, formID, isAlreadyDownloaded);
                downloadImagesTask.execute(new HashMap[0]);
            } catch (Exception e) {
                onException(e);
                AppLog.log(true, e.getMessage());
            }
        }

    }

    /**
     * Server fields are in place; image download comes next, with the same identifiers and the
     * same HUD.
     */
    @Override
    public void onDownloadServerFieldsTaskSuccess(String proNurseID, String formID, boolean isAlreadyDownloaded) {
        DownloadImagesTask downloadImagesTask = new DownloadImagesTask(TemplateActivity.this, mProgressHUD, proNurseID, formID, isAlreadyDownloaded);
        downloadImagesTask.execute(new HashMap[0]);
    }

    /**
     * Writes the downloaded images to storage; its success continues in
     * onSaveImagesToSDCardTaskSuccess.
     */
    @Override
    public void onDownloadImagesTaskSuccess(Images i, String proNurseID, String formID, boolean isAlreadyDownloaded) {
        SaveImagesToSDCardTask saveImagesToSDCardTask = new SaveImagesToSDCardTask(TemplateActivity.this, i, mProgressHUD, proNurseID, formID, isAlreadyDownloaded);
        saveImagesToSDCardTask.execute();
    }

    /**
     * Unzips fonts with an empty name list and the saved image folders; success comes back as
     * onUnzipFontFileTaskSuccess, the last step of the chain.
     */
    @Override
    public void onSaveImagesToSDCardTaskSuccess(String companyID, String proNurseID, ArrayList<ImageNameUrl> arrayListfoldername, boolean isAlreadyDownloaded) {
        UnzipFontFileTask unzipFontFileTask = new UnzipFontFileTask(TemplateActivity.this, new ArrayList<String>(), mProgressHUD, arrayListfoldername, companyID, proNurseID, isAlreadyDownloaded);
        unzipFontFileTask.execute();
    }

    /**
     * Font download results are saved as a zip file; the completion callback below takes no
     * further step.
     */
    @Override
    public void onDownloadFontFilesSuccess(FontTypeData fontTypeData, String companyID, String proNurseID) {
        SaveZipFontFileToSDcardTask saveZipFontFileToSDcardTask = new SaveZipFontFileToSDcardTask(TemplateActivity.this, fontTypeData, mProgressHUD, companyID, proNurseID);
        saveZipFontFileToSDcardTask.execute();
    }

    @Override
    public void onSaveZipFontFileToSDcardTaskSuccess(ArrayList<String> arrayListName, String companyID, String proNurseID) {
    }

    /**
     * Marks the preview form as downloaded with no pending update in the local table, then builds
     * the survey from that table and opens it as a preview with an empty branch ID.
     */
    @Override
    public void onUnzipFontFileTaskSuccess(String formID, String proNurseID, boolean isAlreadyDownloaded)
    {
        SubmitCacheDataBaseHandler dashboardDatabaseHandler = new SubmitCacheDataBaseHandler(TemplateActivity.this);
        dashboardDatabaseHandler.setDownloadedTrueInTableSurveyData(formID);
        dashboardDatabaseHandler.setUpdateAvailableInTableSurveyData(formID, "false");
        dashboardDatabaseHandler.close();
        startFeedbackFormActivity(getSurveyObject(formID), "", formID);

    }

    /**
     * Records a Mixpanel "Preview" event only when a user ID is stored, then opens
     * FeedbackFormActivity in test and preview mode. The form ID goes in as BRAND_ID, and the
     * template ID, name, category and add-survey flag go in too, so the preview can offer the same
     * "use template" result.
     */
    private void startFeedbackFormActivity(DashboardSurveyListData dashboardSurveyListData, String branchID, String formId) {

        if (!TextUtils.isEmpty(Util.getSharedPreference(TemplateActivity.this).getString(StaticVariables.USER_LOG_IN_MONGO_ID, null))) {

            String userId = Util.getSharedPreference(TemplateActivity.this).getString(StaticVariables.USER_LOG_IN_MONGO_ID, null);
            mMixpanel = MixpanelAPI.getInstance(TemplateActivity.this, "YOUR_MIXPANEL_PROJECT_TOKEN");
            mMixpanel.identify(userId);
            mMixpanel.getPeople().identify(userId);
            try {

                JSONObject props = new JSONObject();
                props.put("TemplateName", templateName);
                props.put("TemplateCategory", categoryName);
                props.put("CompanyId", Util.getSharedPreference(TemplateActivity.this).getString(StaticVariables.COMPANY_MONGO_ID, null));
                mMixpanel.track("Preview", props);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String surveyMode = dashboardSurveyListData.getSurveyMode();
        String assistedScreen = dashboardSurveyListData.getShowStaffScreenInAssistantMode();
        Intent intent;
        // Every branch of this mode check builds an intent for FeedbackFormActivity.
        if (surveyMode != null && surveyMode.equalsIgnoreCase("K")) {
            intent = new Intent(TemplateActivity.this, FeedbackFormActivity.class);
        } else if (assistedScreen != null && assistedScreen.equalsIgnoreCase("0")) {
            intent = new Intent(TemplateActivity.this, FeedbackFormActivity.class);
        } else {
            intent = new Intent(new Intent(TemplateActivity.this, FeedbackFormActivity.class));
        }

        intent.putExtra(Constant.DASHBOARD_SURVEY_DATA, dashboardSurveyListData);

        intent.putExtra(Constant.BRANCH_ID, branchID);
        intent.putExtra(Constant.BRAND_ID, formId);
        intent.putExtra(Constant.TEST_MODE, "true");
        intent.putExtra(Constant.IS_PREVIEW_TEMPLATE, true);
        intent.putExtra(Constant.IS_ADD_SURVEY, isAddSurvey);
        intent.putExtra(Constant.FORM_TEMPLATE_ID, formTemplateId);
        intent.putExtra(Constant.TEMPLATE_NAME, templateName);
        intent.putExtra("temp_categry", categoryName);
        intent.putExtra("is_from_template_screen", true);

        startActivity(intent);
    }

    @Override
    public void OnCheckforFormUpdateException(Exception e) {

    }

    @Override
    public void OnCompanyInfoException(Exception e) {

    }

    @Override
    public void onDownloadCompInfoTaskSuccess(boolean hasSuccess) {

    }

    @Override
    public void onSendDeviceInfoTaskSuccess() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onAddSurveySuccess() {
        try {
            Util.getSharedEditor(TemplateActivity.this).putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, false).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("is_survey_adding", true);
        intent.putExtra("template_name", templateName);

        startActivity(intent);
        finish();
    }

    @Override
    public void onSelectLocationDone(ArrayList<String> selectedBranchesIDsArray) {
        addSurvey(selectedBranchesIDsArray);
    }

    @Override
    public void OnGetTemplateListTaskSuccess() {
        try {
            templateJson = Util.getSharedPreference(TemplateActivity.this).getString("templates_json", "");
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
            templateJson = "";
        }

        if (!templateJson.equalsIgnoreCase("")) {
            helloTv.setVisibility(View.VISIBLE);
        }
        try {
            getTemplateList();
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
        tempCategoryAdapter.notifyDataSetChanged();
        refreshgrid();
    }


    /**
     * isFrom 0 is a category row. Index 0 is the inserted "All" entry, so pos 0 scrolls to row 0
     * and any pos ≥ 1 scrolls to row pos-1; for example pos 3 puts row 2 at 20 px from the top.
     * The drawer is toggled for every source, so picking a category also closes it.
     */
    @Override
    public void onItemClick(int pos, Object object, int isFrom) {
        if (isFrom == 0) {
            if (pos == 0) {
                layoutManager.scrollToPositionWithOffset(pos, 20);
            } else {
                layoutManager.scrollToPositionWithOffset((pos - 1), 20);
            }
            selectedPosition = pos;
        }
        openCloseMenu();
    }

    /**
     * Gives every item the same inset on all four sides, so two neighbouring rows end up twice the
     * offset apart.
     */
    class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mItemOffset;

        ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        ItemOffsetDecoration(Context context, int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    /**
     * Handles only request code 1 with RESULT_OK. "use_template_btn" true means the user chose the
     * template: a new survey in add-survey mode, otherwise useTemplate. Any other result means
     * preview, and the download starts. Both paths first keep the template ID and name, and the
     * category when it is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                boolean isProceedBtnClick = data.getBooleanExtra("use_template_btn", false);

                if (isProceedBtnClick) {

                    String previewFormId = data.getStringExtra("RefrencePreviewTemplateFormId");
                    formTemplateId = data.getStringExtra("FormTemplateId");
                    templateName = data.getStringExtra("TemplateName");
                    if (data.hasExtra("categoryName")) {
                        if (!TextUtils.isEmpty(data.getStringExtra("categoryName"))) {
                            categoryName = data.getStringExtra("categoryName");
                        }
                    }

                    if (isAddSurvey) {
                        ArrayList<String> branchList = new ArrayList<>();
                        addSurvey(branchList);
                    } else {
                        // useTemplate looks the name up again in tempDataList, so a matching
                        // cached template replaces the name taken from the result.
                        useTemplate(formTemplateId);
                    }

                } else {

                    String previewFormId = data.getStringExtra("RefrencePreviewTemplateFormId");
                    formTemplateId = data.getStringExtra("FormTemplateId");
                    templateName = data.getStringExtra("TemplateName");

                    if (data.hasExtra("categoryName")) {
                        if (!TextUtils.isEmpty(data.getStringExtra("categoryName"))) {
                            categoryName = data.getStringExtra("categoryName");
                        }
                    }

                    downloadTemplate(previewFormId);
                }

            }
        }
    }

    /**
     * Keeps one HUD for the whole activity: it is created on first use and later only re-shown
     * with the loading message when hidden. The download tasks get this same instance, so they can
     * dismiss it.
     */
    private void showProgressdialog() {
        if (mProgressHUD == null) {
            mProgressHUD = ProgressHUD.show(TemplateActivity.this, getResources().getString(R.string.loading_preview), true, false);
        } else {
            if (!mProgressHUD.isShowing()) {
                mProgressHUD.setMessage(getResources().getString(R.string.loading_preview));
                mProgressHUD.show();
            }
        }
    }

    /**
     * An empty preview ID shows an alert and starts nothing; otherwise the HUD is shown before
     * DownloadFormFieldsTask starts, which leads into onDownloadFormFieldsSuccess.
     */
    private void downloadTemplate(String previewFormId) {
        if (previewFormId.equalsIgnoreCase("")) {
            OkMessageAlert okMessageAlert = new OkMessageAlert(TemplateActivity.this, "No preview available!!");
            okMessageAlert.show();
        } else {

            showProgressdialog();

            DownloadFormFieldsTask dft = new DownloadFormFieldsTask(TemplateActivity.this, mProgressHUD, previewFormId, false);
            dft.execute();
        }

    }

    /**
     * Builds the dashboard survey object from the cached survey row for the given ID. If any step
     * throws, for example because no row exists, the catch returns the object with only the fields
     * set before the failure.
     */
    private DashboardSurveyListData getSurveyObject(String id) {

        SubmitCacheDataBaseHandler handler = new SubmitCacheDataBaseHandler(TemplateActivity.this);
        DashboardSurveyListData object = new DashboardSurveyListData();

        final AssignedSurveyData model = handler.getSurveyData(id);


        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy");
        final String strDate = simpleDateFormat.format(calendar.getTime());
        // The pattern puts the day of month first, so the first space-separated token is the day;
        // for example "14 Mar 2024" gives 14.
        String[] splitDate = strDate.split(" ");

        int currentDate = Integer.parseInt(splitDate[0]);


        try {

            object.setSurveyID(model.getSurveyID());
            object.setSurveyName(model.getSurveyName());

            object.setBranchListForSurvey(model.getSurveyBranchList());
            object.setSurveyJSON(model.getSurveyJSON());

            object.setSurveyLastSync(model.getSyncTime());

            // Stored as "<count>~<day of month>"
            String feedbackTakenToday = Util.getSharedPreference(TemplateActivity.this).getString("feedbacks_taken_today" + model.getSurveyID(), "0~0");

            int date = Integer.parseInt(feedbackTakenToday.split("~")[1]);

            AppLog.log(true, "FEEDBACKS_TAKEN_TODAY" + date);

            // A count from an earlier day is reset: with "7~13" stored on day 14 the preference
            // becomes "0~0" and the count shown is 0, while "7~14" on day 14 shows 7. Counts above
            // 9999 are shown as "9999+".
            if (currentDate != date) {
                Util.getSharedEditor(TemplateActivity.this).putString("feedbacks_taken_today" + model.getSurveyID(), "0~0").commit();
                feedbackTakenToday = Util.getSharedPreference(TemplateActivity.this).getString("feedbacks_taken_today" + model.getSurveyID(), "0~0");
                int fbktoday = Integer.valueOf(feedbackTakenToday.split("~")[0]);

                if (fbktoday > 9999) {
                    object.setSurveyTakenToday("9999+");
                } else {
                    object.setSurveyTakenToday(String.valueOf(fbktoday));
                }

            } else {
                int fbktoday = Integer.valueOf(feedbackTakenToday.split("~")[0]);
                if (fbktoday > 9999) {
                    object.setSurveyTakenToday("9999+");
                } else {
                    object.setSurveyTakenToday(String.valueOf(fbktoday));
                }
            }

            // Number of offline submissions still waiting to sync for this survey, as the local
            // table counts them.
            object.setSurveyToBeSync(Integer.toString(handler.getCountofoffineformforsurvey(model.getSurveyID())));

            try {
                // The downloaded and update flags are stored as text, and only "true", ignoring
                // case, becomes true. A null value throws into the inner catch, which leaves both
                // flags unset and lets the remaining fields still be copied.
                if (model.getSurveyDownloaded().equalsIgnoreCase("true")) {
                    object.setIsDownloaded(true);
                } else {
                    object.setIsDownloaded(false);
                }
                if (model.getIsUpdateAvailable().equalsIgnoreCase("true")) {
                    object.setIsUpdateAvailable(true);
                } else {
                    object.setIsUpdateAvailable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            object.setSurveyViewMode(model.getSurveyViewMode());
            object.setISCurrentlyDownloading(false);
            object.setDefaultLanguage(model.getDefaultLanguage());

            object.setShowIntroPage(model.getShowIntroPage());
            object.setOtpValidation(model.getOtpValidation());
            object.setClickThroughSurvey(model.getClickThroughSurvey());
            object.setExitMode(model.getExitMode());
            object.setSurveyMode(model.getSurveyMode());
            object.setShowStaffScreenInAssistantMode(model.getShowStaffScreenInAssistantMode());
            object.setDateTimeSurveyUpdated(model.getDateTimeSurveyUpdated());
            object.setError_msg(model.getError_msg());

        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        handler.close();


        return object;
    }

    /**
     * Turns each cached branch object into AssignedBranchesData. An entry missing any of the four
     * keys is logged and skipped, and the others are still added.
     */
    private void getBranchList() {
        for (int i = 0; i < branchArray.length(); i++) {

            try {
                AssignedBranchesData branch = new AssignedBranchesData();
                branch.setBranchId(branchArray.getJSONObject(i).getString("BranchId"));
                branch.setBranchName(branchArray.getJSONObject(i).getString("BranchName"));
                branch.setBrandId(branchArray.getJSONObject(i).getString("BrandId"));
                branch.setBrandTitle(branchArray.getJSONObject(i).getString("BrandTitle"));
                assignedBranchesDataList.add(branch);
            } catch (JSONException e) {
                AppLog.log(true, e.getMessage());
            }
        }
    }

    /**
     * Sends the GetTemplatesAndCategories request. Its success callback reads the result from the
     * "templates_json" preference and not from a parameter.
     */
    private void getTemplateListFromServer() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constant.KEYWORD, "GetTemplatesAndCategories");
        try {
            map.put(Constant.USER_ID, Util.getSharedPreference(TemplateActivity.this).getString("LoginUser_Id", null));
            map.put(Constant.COMPANY_ID, Util.getSharedPreference(TemplateActivity.this).getString("Company_Id", null));
            map.put(Constant.TOKEN, Util.getSharedPreference(TemplateActivity.this).getString("Token", null));

        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        GetTemplateListTask getTemplateListTask = new GetTemplateListTask(TemplateActivity.this);
        getTemplateListTask.execute(map);

    }

    /**
     * Replaces the grid adapter with a new one built on the current templateModelArrayList and the
     * fixed column count.
     */
    private void refreshgrid() {
        mTemplateCategoryAdapters = new TemplateCategoryAdapters(TemplateActivity.this, templateModelArrayList, isAddSurvey, getDeviceWidth());
        rvNumbers.setAdapter(mTemplateCategoryAdapters);
    }

    /**
     * Inserting at index 0 keeps "All" first and keeps names and IDs aligned by index, with ID "0"
     * for "All".
     */
    private void setTemplateCategoryAdapter() {
        tempCategoryList.add(0, "All");
        tempCategoryListIDs.add(0, "0");
        tempCategoryAdapter = new TempCategoryAdapter(tempCategoryList, TemplateActivity.this);
        rvTemplateCategories.setLayoutManager(new LinearLayoutManager(TemplateActivity.this,
                RecyclerView.VERTICAL, false));
        rvTemplateCategories.setAdapter(tempCategoryAdapter);
    }

    /**
     * Callback from TemplateCategoriesTask carrying the grouped rows; it replaces the field and
     * passes the list to the current grid adapter.
     */
    @Override
    public void onShareTempList(ArrayList<TemplateModel> templateModelArrayList) {
        setTemplatesAdapter(templateModelArrayList);
    }

    private void setTemplatesAdapter(ArrayList<TemplateModel> templateModelArrayList) {
        this.templateModelArrayList = templateModelArrayList;
        mTemplateCategoryAdapters.getTemplatesList(templateModelArrayList);
    }

    /**
     * Builds five fixed TemplateData entries and splits them into pager pages of getDeviceWidth()
     * entries each. With 5 entries and 2 per page, pageCount is 2 and residual is 1, giving pages
     * [0,2), [2,4) and [4,5).
     */
    private void setAdapter() {
        TemplatesPagerAdapter adapter = new TemplatesPagerAdapter(getSupportFragmentManager());

        ArrayList<TemplateData> dataList = new ArrayList<>();

        TemplateData data1 = new TemplateData();

        data1.setFormTemplateId("56");
        data1.setTemplateName(getResources().getString(R.string.net_promoter_score));
        data1.setTemplateDescription("The most reliable and popular way to measure loyalty");
        data1.setTemplateImages(new ArrayList<>());
        data1.setRefrencePreviewTemplateFormId("56");
        data1.setMainImage("");
        data1.setType(0);
        data1.setCntQuestions("2");
        data1.setAvgFillingTime("45 secs");
        data1.setFeaturesTitleTextList(new ArrayList<>());

        TemplateData data2 = new TemplateData();

        data2.setFormTemplateId("145");
        data2.setTemplateName("Customer Satisfaction Score");
        data2.setTemplateDescription("Measure customer's happiness and satisfaction with your business");
        data2.setTemplateImages(new ArrayList<>());
        data2.setRefrencePreviewTemplateFormId("145");
        data2.setMainImage("");
        data2.setType(1);
        data2.setCntQuestions("5");
        data2.setAvgFillingTime("1 min");
        data2.setFeaturesTitleTextList(new ArrayList<>());


        TemplateData data3 = new TemplateData();

        data3.setFormTemplateId("119");
        data3.setTemplateName("Customer Effort Score 2.0");
        data3.setTemplateDescription("Effectively measure customer's ease of doing business with you");
        data3.setTemplateImages(new ArrayList<>());
        data3.setRefrencePreviewTemplateFormId("119");
        data3.setMainImage("");
        data3.setType(2);
        data3.setCntQuestions("2");
        data3.setAvgFillingTime("45 secs");
        data3.setFeaturesTitleTextList(new ArrayList<>());


        TemplateData data4 = new TemplateData();

        data4.setFormTemplateId("5007168");
        data4.setTemplateName("Offline and Kiosk Surveys");
        data4.setTemplateDescription("Take surveys on iPads & Android Tablets even without Internet");
        data4.setTemplateImages(new ArrayList<>());
        data4.setRefrencePreviewTemplateFormId("5007168");
        data4.setMainImage("");
        data4.setType(3);
        data4.setCntQuestions("10");
        data4.setAvgFillingTime("2 mins");
        data4.setFeaturesTitleTextList(new ArrayList<>());

        TemplateData data5 = new TemplateData();

        data5.setFormTemplateId("5001118");
        data5.setTemplateName("Mobile Field Service Forms");
        data5.setTemplateDescription("Short or in-depth general surveys with different question types, text fields, data capture fields, ratings, CX Metrics, logic, and more.");
        data5.setTemplateImages(new ArrayList<>());
        data5.setRefrencePreviewTemplateFormId("5001118");
        data5.setMainImage("");
        data5.setType(4);
        data5.setCntQuestions("13");
        data5.setAvgFillingTime("2 mins");
        data5.setFeaturesTitleTextList(new ArrayList<>());

        dataList.add(data1);
        dataList.add(data2);
        dataList.add(data3);
        dataList.add(data4);
        dataList.add(data5);

        int dataListsize = dataList.size();
        int pageCount = dataListsize / getDeviceWidth();
        int residual = dataListsize % getDeviceWidth();

        if (pageCount >= 1) {
            int i = 0;
            for (int j = 0; j < pageCount; j++) {
                TemplatesFragment exampleRetainedFragment = new TemplatesFragment();
                Bundle bundle = new Bundle();
                ArrayList<TemplateData> tempList = new ArrayList<>();

                tempList.addAll(dataList.subList(i, getDeviceWidth() + i));
                bundle.putParcelableArrayList("SPEND_BEAN", tempList);
                exampleRetainedFragment.setArguments(bundle);
                adapter.add(exampleRetainedFragment);
                i += getDeviceWidth();
            }
        }

        if (residual != 0) {
            TemplatesFragment exampleRetainedFragment = new TemplatesFragment();
            Bundle bundle = new Bundle();
            ArrayList<TemplateData> tempList = new ArrayList<>();

            tempList.addAll(dataList.subList(dataListsize - residual, dataListsize));
            bundle.putParcelableArrayList("SPEND_BEAN", tempList);
            exampleRetainedFragment.setArguments(bundle);
            adapter.add(exampleRetainedFragment);
        }

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // The indicator is hidden but still attached, so it keeps track of the page if it is shown
        // later.
        pageIndicatorView.setVisibility(View.GONE);

        pageIndicatorView.setViewPager(viewPager);

    }

    /**
     * Called from the drawer listener: blurred means the blur view is visible with radius 1,
     * otherwise it is hidden with radius 0. The view is set up again on each call, with the window
     * background used to clear each frame before blurring.
     */
    private void setupBlurView(boolean isBlurred) {

        topBlurView.setVisibility(isBlurred ? View.VISIBLE : View.GONE);
        float radius = isBlurred ? 1f : 0f;


        Drawable windowBackground = getWindow().getDecorView().getBackground();

        topBlurView.setupWith(flFrame)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new SupportRenderScriptBlur(TemplateActivity.this))
                .setBlurRadius(radius);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The grid adapter is rebuilt with the current rows after a configuration change, which
        // this activity handles itself.
        mTemplateCategoryAdapters = new TemplateCategoryAdapters(TemplateActivity.this, templateModelArrayList, isAddSurvey, getDeviceWidth());
        rvNumbers.setAdapter(mTemplateCategoryAdapters);
    }

    private void setTypeface() {

        helloTv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir-next-lt-pro-demi.otf"));
        tvTempTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir-next-lt-pro-demi.otf"));
        tvTempSubTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvenirNextLTPro-Regular.ttf"));
        btnDrawer.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir-next-lt-pro-demi.otf"));
        backtextTemplate.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AvenirNextLTPro-Regular.ttf"));

    }

    // The column count is fixed at two; the width-based value is only logged.
    private int getDeviceWidth() {
        // Only for logging: the screen width in pixels divided by 400 with integer division, for
        // example 1080 gives 2. A width string that is not a number makes parseInt throw.
        Log.d("deviceWidths", "" + Integer.parseInt(UtilityFunctions.getDeviceWidth(TemplateActivity.this)) / 400);
        return 2;

    }

    /**
     * True for screens in the large or xlarge size class, read from the masked screenLayout bits.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Scroll helper that calls onHide or onShow after the list moves more than 20 px in one
     * direction. It also hides the skip button while the user drags and shows it again afterwards,
     * but only outside add-survey mode.
     */
    abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
        private static final int HIDE_THRESHOLD = 20;
        private int scrolledDistance = 0;
        private boolean controlsVisible = true;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            // Movement is summed only in the direction that would change the state: with the
            // controls visible, downward scrolls of 8, 8 and 8 px reach 24 > 20, so onHide runs
            // and the sum goes back to 0; an upward total below -20 then calls onShow.
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }

            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                scrolledDistance += dy;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                btnSkipTemplate.setVisibility(View.INVISIBLE);
            } else {
                if (!isAddSurvey) {
                    btnSkipTemplate.setVisibility(View.VISIBLE);
                }
            }
        }

        protected abstract void onHide();

        protected abstract void onShow();
    }

}
