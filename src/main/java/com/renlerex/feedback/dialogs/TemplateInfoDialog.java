/*
 * Shows a template's details as a full-screen transparent overlay, filled from intent extras, and
 * lets the user either pick the template or preview it. Picking the template, or previewing one
 * that is not yet cached, returns the choice to the caller through setResult and closes the
 * screen; previewing a cached one opens FeedbackFormActivity directly. Cached survey state goes
 * from SubmitCacheDataBaseHandler through getSurveyObject into the shared surveyData field, which
 * the preview button reads. A chain of async task callbacks, started by DownloadTemplate, fetches
 * form fields, images and fonts in turn and passes the same mProgressHUD along, then marks the
 * survey downloaded and opens the preview. Task failures land in onException, which dismisses the
 * HUD and shows a fixed alert.
 */
package com.renlerex.feedback.dialogs;

import Utils.StaticVariables;
import Utils.Util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.async_tasks.ApplyTemplateTask;
import com.renlerex.feedback.async_tasks.DownloadFormFieldsTask;
import com.renlerex.feedback.async_tasks.DownloadImagesTask;
import com.renlerex.feedback.async_tasks.DownloadServerFieldsTask;
import com.renlerex.feedback.async_tasks.SaveImagesToSDCardTask;
import com.renlerex.feedback.async_tasks.SaveZipFontFileToSDcardTask;
import com.renlerex.feedback.async_tasks.UnzipFontFileTask;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FeaturesTitleTextData;
import com.renlerex.feedback.data.fonts.FontTypeData;
import com.renlerex.feedback.data.images.ImageNameUrl;
import com.renlerex.feedback.data.images.Images;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives completion callbacks from the async tasks as OnSuccessListner, failure callbacks as
 * OnExceptionListener and the apply-template result as OnApplyTemplateTaskResultListner; several
 * of the success callbacks have empty bodies, so their branch of the chain stops there.
 */
public class TemplateInfoDialog extends BaseActivity implements View.OnClickListener, OnSuccessListner, OnExceptionListener, OnApplyTemplateTaskResultListner {
    private LinearLayout white_ll, main_ll;
    private TextView use_template_tv, template_discription, template_name;
    private ImageView template_image, cancel_btn;
    private RelativeLayout preview_temp_btn, use_template_btn;
    /**
     * Copied from intent extras in onCreate. RefrencePreviewTemplateFormId is the cached survey
     * id, used both to load surveyData and to download the preview, while FormTemplateId selects
     * the static image and is sent back to the caller.
     */
    private String ImageBaseUrl, FormTemplateId, RefrencePreviewTemplateFormId, TemplateName, MainImage, TemplateDescription, categoryName;
    /**
     * Read from the tagList serializable extra; genrateTags walks it in onCreate, so it must be
     * non-null by then.
     */
    ArrayList<FeaturesTitleTextData> tagList;
    private LinearLayout template_tags_ll;
    private MixpanelAPI mMixpanel;
    private boolean isAddSurvey;
    /**
     * Created lazily by showProgressdialog and handed to each download task, so one HUD spans the
     * whole download chain; onException dismisses it when it is showing.
     */
    public ProgressHUD mProgressHUD;
    private boolean isStaticTemplate;
    private AppCompatImageView ivStaticImage;

    /**
     * Creates the HUD on first use and afterwards only re-shows the same instance when it is
     * hidden, so repeated calls never stack a second HUD.
     */
    private void showProgressdialog() {
        if (mProgressHUD == null) {
            mProgressHUD = ProgressHUD.show(TemplateInfoDialog.this, getResources().getString(R.string.Loading), true, false);
        } else if (!mProgressHUD.isShowing()) {
            mProgressHUD.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested only below API 26; on Android 8.0 a translucent activity that
        // fixes its orientation can crash, and this window is made transparent on the next line.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // The transparent background plus the MATCH_PARENT window size let the activity appear as
        // an overlay on the previous screen, with main_ll as the backdrop whose tap closes it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_template_info);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, //WIDTH
                LinearLayout.LayoutParams.MATCH_PARENT); // HEIGHT
        white_ll = (LinearLayout) findViewById(R.id.white_ll);
        white_ll.setOnClickListener(this);
        main_ll = (LinearLayout) findViewById(R.id.main_ll);
        main_ll.setOnClickListener(this);
        // Any string extra that is not supplied stays null and booleans default to false;
        // FormTemplateId is switched on below when is_static_template is true.
        ImageBaseUrl = getIntent().getStringExtra("ImageBaseUrl");
        FormTemplateId = getIntent().getStringExtra("FormTemplateId");
        TemplateName = getIntent().getStringExtra("TemplateName");
        MainImage = getIntent().getStringExtra("MainImage");
        isStaticTemplate = getIntent().getBooleanExtra("is_static_template", false);
        categoryName = getIntent().getStringExtra("categoryName");
        isAddSurvey = getIntent().getBooleanExtra("isAddSurvey", false);
        tagList = (ArrayList<FeaturesTitleTextData>) getIntent().getSerializableExtra("tagList");
        TemplateDescription = getIntent().getStringExtra("TemplateDescription");

        RefrencePreviewTemplateFormId = getIntent().getStringExtra("RefrencePreviewTemplateFormId");
        // Loaded once here. The preview button uses its isIsDownloaded flag to choose between
        // opening the preview and returning to the caller, and onUnzipFontFileTaskSuccess replaces
        // it after a download.
        surveyData = getSurveyObject(RefrencePreviewTemplateFormId);
        imageLoader = ImageLoader.getInstance();

        // The image loader singleton is configured with default settings on each creation, before
        // the first displayImage call.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(TemplateInfoDialog.this).build();
        imageLoader.init(config);

        // The placeholder shows while loading, and memory plus disk caching avoid fetching the
        // same template image again when the screen is reopened.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.place_holder)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        template_image = findViewById(R.id.template_image);
        ivStaticImage = findViewById(R.id.iv_static_image);
        // Static templates show a bundled drawable in ivStaticImage and hide the remote
        // template_image; other templates do the reverse.
        if (isStaticTemplate) {
            ivStaticImage.setVisibility(View.VISIBLE);
            template_image.setVisibility(View.GONE);
            if (Util.isTablet(this)) {
                ivStaticImage.setMinimumWidth((int) getResources().getDimension(R.dimen.dp_300));
            }
            // Picks the bundled drawable by the exact FormTemplateId string. An id not listed
            // leaves ivStaticImage without an image, and a null FormTemplateId throws here,
            // because a switch on a String calls hashCode.
            switch (FormTemplateId) {
                case "5007168":
                    ivStaticImage.setImageResource(R.drawable.emotion_sign_info);
                    break;
                case "119":
                    ivStaticImage.setImageResource(R.drawable.scale_rating_info);
                    break;
                case "145":
                    ivStaticImage.setImageResource(R.drawable.star_icon_info);
                    break;
                case "56":
                    ivStaticImage.setImageResource(R.drawable.circle_rating_info);
                    break;
                case "5001118":
                    ivStaticImage.setImageResource(R.drawable.mobile_tem_info);
                    break;

            }
        } else {
            ivStaticImage.setVisibility(View.GONE);
            template_image.setVisibility(View.VISIBLE);
        }

        // The URL is ImageBaseUrl followed directly by MainImage. The request runs even for static
        // templates, loading into the hidden view, and its listener callbacks do nothing.
        imageLoader.displayImage(ImageBaseUrl + MainImage, template_image, displayImageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }
        });
        use_template_tv = (TextView) findViewById(R.id.use_template_tv);
        // In add-survey mode only the label changes; the button still returns the same result in
        // onClick.
        if (isAddSurvey) {
            use_template_tv.setText("Add Survey");
        }

        preview_temp_btn = (RelativeLayout) findViewById(R.id.preview_temp_btn);
        preview_temp_btn.setOnClickListener(this);

        use_template_btn = (RelativeLayout) findViewById(R.id.use_template_btn);
        use_template_btn.setOnClickListener(this);

        cancel_btn = (ImageView) findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);

        template_name = (TextView) findViewById(R.id.template_name);
        template_name.setText(TemplateName);

        template_discription = (TextView) findViewById(R.id.template_discription);
        template_discription.setText(TemplateDescription);
        // The description and the name share one regular typeface loaded from the app's assets.
        Typeface typeface_reg = Typeface.createFromAsset(getAssets(), "fonts/AvenirNextLTPro-Regular.ttf");
        template_discription.setTypeface(typeface_reg);
        template_name.setTypeface(typeface_reg);

        template_tags_ll = (LinearLayout) findViewById(R.id.template_tags_ll);
        // The tag area gets this listener, but its case in onClick takes no action.
        template_tags_ll.setOnClickListener(this);

        // Tags are added last, after template_tags_ll has been looked up.
        genrateTags();
    }

    /**
     * Tracks a Mixpanel event only when a logged-in user id is stored; with none saved, nothing is
     * sent. That id becomes the distinct id for both events and the people profile, and the
     * preview flag picks the event name: true gives Preview, false gives Create Survey.
     */
    private void sendMixPanelData(boolean preview) {
        if (!TextUtils.isEmpty(Util.getSharedPreference(TemplateInfoDialog.this).getString(StaticVariables.USER_LOG_IN_MONGO_ID, null))) {

            String distinctId = Util.getSharedPreference(TemplateInfoDialog.this).getString(StaticVariables.USER_LOG_IN_MONGO_ID, null);
            String PROJECT_TOKEN = "YOUR_MIXPANEL_PROJECT_TOKEN";
            mMixpanel = MixpanelAPI.getInstance(TemplateInfoDialog.this, PROJECT_TOKEN);
            mMixpanel.identify(distinctId);
            mMixpanel.getPeople().identify(distinctId);
            // A JSONException while building the properties skips the track call but does not
            // reach the caller.
            try {
                JSONObject props = new JSONObject();
                props.put("TemplateName", TemplateName);
                props.put("TemplateCategory", categoryName);
                props.put("CompanyId", Util.getSharedPreference(TemplateInfoDialog.this).getString(StaticVariables.COMPANY_MONGO_ID, null));

                if (preview) {
                    mMixpanel.track("Preview", props);
                } else {
                    mMixpanel.track("Create Survey", props);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Chosen template: the caller gets RESULT_OK with use_template_btn true together with
            // FormTemplateId, name and category.
            case R.id.use_template_btn:
                sendMixPanelData(false);
                Intent data12 = new Intent();
                data12.putExtra("FormTemplateId", FormTemplateId);
                data12.putExtra("TemplateName", TemplateName);
                data12.putExtra("categoryName", categoryName);
                data12.putExtra("use_template_btn", true);
                setResult(RESULT_OK, data12);
                finish();
                break;
            // Tapping the backdrop closes the screen without setting a result, so the caller sees
            // RESULT_CANCELED.
            case R.id.main_ll:
                finish();
                break;
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.preview_temp_btn:
                // Cached survey: the preview opens straight from here and the screen then closes
                // with no result set. Not cached: the caller gets RESULT_OK with use_template_btn
                // false and the preview form id.
                if (surveyData.isIsDownloaded()) {
                    sendMixPanelData(true);
                    startFeedbackFormActivity(surveyData, "", RefrencePreviewTemplateFormId);
                } else {
                    Intent data = new Intent();
                    data.putExtra("RefrencePreviewTemplateFormId", RefrencePreviewTemplateFormId);
                    data.putExtra("FormTemplateId", FormTemplateId);
                    data.putExtra("TemplateName", TemplateName);
                    data.putExtra("categoryName", categoryName);
                    data.putExtra("use_template_btn", false);
                    setResult(RESULT_OK, data);
                }
                finish();
                break;
            // Clicks on the tag area are consumed with no action; white_ll has no case at all, so
            // its clicks fall through the switch.
            case R.id.template_tags_ll:
                break;
        }
    }

    DisplayImageOptions displayImageOptions;
    private ImageLoader imageLoader;

    /**
     * Back closes the overlay without a result, as the cancel button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Adds one bordered TextView with black text for each tag to template_tags_ll, in list order;
     * an empty list adds none.
     */
    private void genrateTags() {
        for (int i = 0; i < tagList.size(); i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same dimension is used as the margin on all four sides.
            params.setMargins((int) getResources().getDimension(R.dimen.bottom_dots_padding), (int) getResources().getDimension(R.dimen.bottom_dots_padding), (int) getResources().getDimension(R.dimen.bottom_dots_padding), (int) getResources().getDimension(R.dimen.bottom_dots_padding));

            tv.setLayoutParams(params);
            tv.setText(tagList.get(i).getTag());
            tv.setPadding(5, 5, 5, 5);
            // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to avoid scaling
            // the size twice.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.badge_txt_size));

            tv.setTextColor(Color.parseColor("#000000"));
            // If building the drawable with the parsed colour throws, it is built again with the
            // Black colour resource and the same stroke and corner arguments.
            try {
                tv.setBackground(new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeAndRoundedCorner(Color.parseColor("#000000"), 2, 2));
            } catch (Exception e) {
                tv.setBackground(new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeAndRoundedCorner(getResources().getColor(R.color.Black), 2, 2));
            }

            // View ids are the list positions 0, 1, 2 and so on.
            tv.setId(i);
            template_tags_ll.addView(tv);
        }
    }

    /**
     * Builds the ApplyTemplateToSurvey request from stored login values and FormTemplateId, then
     * runs ApplyTemplateTask, whose success arrives in onApplyTemplateTaskSuccess. SurveyId falls
     * back to an empty string when none is stored; if a put throws, the keys after it are left out
     * but the task still runs.
     */
    private void useTemplate() {
        HashMap<String, String> activityParams = new HashMap<String, String>();
        activityParams.put("Keyword", "ApplyTemplateToSurvey");
        try {
            activityParams.put("UserId", Util.getSharedPreference(TemplateInfoDialog.this).getString("LoginUser_Id", null));
            activityParams.put("CompanyId", Util.getSharedPreference(TemplateInfoDialog.this).getString("Company_Id", null));
            activityParams.put("Token", Util.getSharedPreference(TemplateInfoDialog.this).getString("Token", null));
            activityParams.put("TemplateId", FormTemplateId);
            activityParams.put("SurveyId", Util.getSharedPreference(TemplateInfoDialog.this).getString("DefaultSurveyId", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        new ApplyTemplateTask(this).execute(activityParams);
    }

    /**
     * Second step of the download chain. Any SurveyMode other than K (compared ignoring case)
     * fetches server fields first and reaches images through onDownloadServerFieldsTaskSuccess; K
     * goes straight to images. A failure while creating or starting a task goes to onException so
     * the HUD closes. SurveyMode must be non-null.
     */
    @Override
    public void onDownloadFormFieldsSuccess(String TemplateName, String SurveyMode, String BranchId, String BrandId, boolean TakeTest) {
        if (!SurveyMode.equalsIgnoreCase("K")) {
            String UniqueDeviceId = Build.SERIAL;
            try {
                new DownloadServerFieldsTask(TemplateInfoDialog.this, mProgressHUD, BranchId, BrandId, TakeTest).execute();
            } catch (Exception e) {
                onException(e);
                e.printStackTrace();
            }
        } else {
            try {
                new DownloadImagesTask(TemplateInfoDialog.this, mProgressHUD, BranchId, BrandId, TakeTest).execute();
            } catch (Exception e) {
                onException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDownloadServerFieldsTaskSuccess(String BranchId, String BrandId, boolean TakeTest) {
        // Continues the non-K path into the image download with the same branch, brand and test
        // values.
        new DownloadImagesTask(TemplateInfoDialog.this, mProgressHUD, BranchId, BrandId, TakeTest).execute();
    }

    @Override
    public void onDownloadCompInfoTaskSuccess(boolean TakeTest) {

    }

    @Override
    public void onDownloadImagesTaskSuccess(Images images, String BranchId, String BrandId, boolean TakeTest) {
        // Hands the downloaded image set to SaveImagesToSDCardTask, reusing the same HUD.
        new SaveImagesToSDCardTask(TemplateInfoDialog.this, images, mProgressHUD, BranchId, BrandId, TakeTest).execute();
    }

    @Override
    public void onSaveImagesToSDCardTaskSuccess(String BranchId, String BrandId, ArrayList<ImageNameUrl> ImageArray, boolean TakeTest) {
        // Starts font unzipping with an empty font list and passes on the saved image array; its
        // completion ends the chain in onUnzipFontFileTaskSuccess.
        new UnzipFontFileTask(TemplateInfoDialog.this, new ArrayList<>(), mProgressHUD, ImageArray, BranchId, BrandId, TakeTest).execute();
    }

    @Override
    public void onDownloadFontFilesSuccess(FontTypeData font, String BranchId, String BrandId) {
        // Saves a downloaded font archive; the follow-up callback
        // onSaveZipFontFileToSDcardTaskSuccess has an empty body.
        new SaveZipFontFileToSDcardTask(TemplateInfoDialog.this, font, mProgressHUD, BranchId, BrandId).execute();
    }

    @Override
    public void onSaveZipFontFileToSDcardTaskSuccess(ArrayList<String> fontArray, String BranchId, String BrandId) {

    }

    @Override
    public void onUnzipFontFileTaskSuccess(String TemplateName, String BranchId, boolean TakeTest) {
        // Final step. The TemplateName parameter serves as the survey key: the cached record is
        // marked downloaded with no update pending, reloaded into surveyData and previewed, and
        // TemplateName is also passed as the BrandId argument. This handler is closed before
        // getSurveyObject opens its own.
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(TemplateInfoDialog.this);
        db.setDownloadedTrueInTableSurveyData(TemplateName);
        db.setUpdateAvailableInTableSurveyData(TemplateName, "false");
        db.close();
        surveyData = getSurveyObject(TemplateName);
        startFeedbackFormActivity(surveyData, "", TemplateName);
    }

    private void DownloadTemplate() {
        // The HUD is shown first so that mProgressHUD is non-null when it is handed to
        // DownloadFormFieldsTask, which fetches the fields for RefrencePreviewTemplateFormId.
        showProgressdialog();
        new DownloadFormFieldsTask(TemplateInfoDialog.this, mProgressHUD, RefrencePreviewTemplateFormId, false).execute();
    }

    @Override
    public void OnCheckforFormUpdateException(Exception e) {

    }

    @Override
    public void OnCompanyInfoException(Exception e) {

    }

    DashboardSurveyListData surveyData;

    /**
     * to start <code>FeedbackFormActivity</code> in preview mode
     *
     * @param object survey data to preview
     */
    public void startFeedbackFormActivity(DashboardSurveyListData object, String BranchId, String BrandId) {
        // The object must carry a non-null SurveyMode and ShowStaffScreenInAssistantMode, because
        // both are compared with equalsIgnoreCase below.
        Intent FeedbackFormIntent = null;

        /**
         * It contains survey mode
         */
        String SurveyMode = object.getSurveyMode();
        /**
         * It contains assist mode flag
         */
        String showStaffScreen = object.getShowStaffScreenInAssistantMode();
        if (SurveyMode.equalsIgnoreCase("K")) {
            FeedbackFormIntent = new Intent(TemplateInfoDialog.this, FeedbackFormActivity.class);
        } else {
            if (showStaffScreen.equalsIgnoreCase("0"))
                FeedbackFormIntent = new Intent(TemplateInfoDialog.this, FeedbackFormActivity.class);
            else
                FeedbackFormIntent = new Intent(TemplateInfoDialog.this, FeedbackFormActivity.class);
        }
        // The extras mark a test-mode template preview (TestMode as the string true,
        // IsPreviewTemplate and is_from_template_screen as booleans). Template id, name, category
        // and isAddSurvey come from this screen's fields, not from object.
        FeedbackFormIntent.putExtra("DashboardSurveyData", object);
        FeedbackFormIntent.putExtra("BranchID", BranchId);
        FeedbackFormIntent.putExtra("BrandID", BrandId);
        FeedbackFormIntent.putExtra("TestMode", "true");
        FeedbackFormIntent.putExtra("IsPreviewTemplate", true);
        FeedbackFormIntent.putExtra("FormTemplateId", FormTemplateId);
        FeedbackFormIntent.putExtra("isAddSurvey", isAddSurvey);
        FeedbackFormIntent.putExtra("TemplateName", TemplateName);
        FeedbackFormIntent.putExtra("temp_categry", categoryName);
        FeedbackFormIntent.putExtra("is_from_template_screen", true);
        startActivity(FeedbackFormIntent);
    }

    /**
     * this method is used to fetch all the stored information of a survey and returns it as a <code>DashboardSurveyListData</code> object.
     *
     * @param Surveyid contains surveyid.
     * @return <code>DashboardSurveyListData</code>
     */
    public DashboardSurveyListData getSurveyObject(String Surveyid) {
        // Copies the cached AssignedSurveyData for Surveyid into a new DashboardSurveyListData. If
        // any getter inside the outer try throws, the fields after it stay unset and the partly
        // filled object is still returned.
        DashboardSurveyListData dashboard_object = null;

        /**
         * contains <code>SubmitCacheDataBaseHandler</code> object
         */
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(TemplateInfoDialog.this);
        AssignedSurveyData obj = db.getSurveyData(Surveyid);
        Calendar now;
        int curDate;
        String ss;
        SimpleDateFormat df;

        /**
         * to check if the saved TakenToday date is same or not
         */
        now = Calendar.getInstance();
        ss = "d MMM yyyy";
        df = new SimpleDateFormat(ss);
        // Formats the current time as d MMM yyyy and keeps the first token, the unpadded day of
        // the month, for example 7 on the seventh.
        curDate = Integer.parseInt(df.format(now.getTime()).split(" ")[0]);
        dashboard_object = new DashboardSurveyListData();
        try {

            dashboard_object.setSurveyID(obj.getSurveyID());

            /**
             * Survey Name
             */
            dashboard_object.setSurveyName(obj.getSurveyName());

            /**
             * set branch list available for the survey.
             */
            dashboard_object.setBranchListForSurvey(obj.getSurveyBranchList());

            /**
             * set JSON array  of a  specific form.
             */
            dashboard_object.setSurveyJSON(obj.getSurveyJSON());

            /**
             * set survey last Sync
             */
            dashboard_object.setSurveyLastSync(obj.getSyncTime());

              /* to get taken today counter */
            {
                int takenToday = 0;
                // the counter is only updated when the stored date could be read
                boolean takenTodayRead = false;
                try {
                    // The stored value has the form count~day, and the second field is read as the
                    // day the count belongs to; the default 0~0 gives 0. A value without a ~
                    // throws here, which leaves takenTodayRead false and the taken-today field
                    // unset.
                    takenToday = Integer.parseInt(Util.getSharedPreference(TemplateInfoDialog.this).getString("feedbacks_taken_today" + obj.getSurveyID(), "0~0").split("~")[1]);
                    System.out.println("FEEDBACKS_TAKEN_TODAY" + takenToday);
                    takenTodayRead = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (takenTodayRead) {
                    // A stored day that differs from today's day of the month marks the count as
                    // stale, so it is reset before reading: 12~5 read on day 6 shows 0, while on
                    // day 5 it shows 12.
                    if (curDate != takenToday) {
                        try {
                            /**
                             * reset the stored counter to <code>0~0</code>.
                             */
                            SharedPreferences.Editor editor = Util.getSharedEditor(TemplateInfoDialog.this);
                            editor.putString("feedbacks_taken_today" + obj.getSurveyID(), "0~0");
                            editor.commit();

                            int temp = 0;
                            try {
                                couter:
                                {
                                    // Reads back the count field just written, which is 0 after
                                    // the reset.
                                    temp = Integer.valueOf(Util.getSharedPreference(TemplateInfoDialog.this).getString("feedbacks_taken_today" + obj.getSurveyID(), "0~0").split("~")[0]);
                                }
                            } catch (Exception e) {
                            }

                            /**
                             * counts above 9999 are shown as 9999+
                             */
                            counter:
                            {
                                if (temp > 9999) {
                                    dashboard_object.setSurveyTakenToday("9999+");
                                } else
                                    dashboard_object.setSurveyTakenToday(String.valueOf(temp));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        int temp = 0;
                        try {
                            couter:
                            {
                                // Same-day path: the count field is read directly, and a count
                                // that is not a number leaves temp at 0.
                                temp = Integer.valueOf(Util.getSharedPreference(TemplateInfoDialog.this).getString("feedbacks_taken_today" + obj.getSurveyID(), "0~0").split("~")[0]);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            if (temp > 9999) {
                                dashboard_object.setSurveyTakenToday("9999+");
                            } else
                                dashboard_object.setSurveyTakenToday(String.valueOf(temp));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            // SurveyToBeSync is the number of offline submissions the database holds for this
            // survey, stored as a string.
            dashboard_object.setSurveyToBeSync(Integer.toString(db.getCountofoffineformforsurvey(obj.getSurveyID())));

            /**
             * set Boolean isDownloaded based on Boolean.
             */
            if (obj.getSurveyDownloaded().equalsIgnoreCase("true"))
                dashboard_object.setIsDownloaded(true);
            else
                dashboard_object.setIsDownloaded(false);

            /**
             * set boolean IsUpdateAvailable has been updated.
             */
            if (obj.getIsUpdateAvailable().equalsIgnoreCase("true"))
                dashboard_object.setIsUpdateAvailable(true);
            else dashboard_object.setIsUpdateAvailable(false);

            // Above, only the text true, in any letter case, sets isDownloaded and
            // isUpdateAvailable; any other string sets them false. ISCurrentlyDownloading always
            // starts false on a freshly built object.
            dashboard_object.setSurveyViewMode(obj.getSurveyViewMode());
            dashboard_object.setISCurrentlyDownloading(false);
            dashboard_object.setDefaultLanguage(obj.getDefaultLanguage());
            dashboard_object.setShowIntroPage(obj.getShowIntroPage());
            dashboard_object.setOtpValidation(obj.getOtpValidation());
            dashboard_object.setClickThroughSurvey(obj.getClickThroughSurvey());

            dashboard_object.setExitMode(obj.getExitMode());

            /**
             * Set Survey Mode.
             */
            dashboard_object.setSurveyMode(obj.getSurveyMode());

            /**
             * Show Staff Screen In Assistant Mode
             */
            dashboard_object.setShowStaffScreenInAssistantMode(obj.getShowStaffScreenInAssistantMode());
            dashboard_object.setDateTimeSurveyUpdated(obj.getDateTimeSurveyUpdated());

            dashboard_object.setError_msg(obj.getError_msg());
            dashboard_object.setOtpValidation(obj.getOtpValidation());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The handler is closed only after every database read, including the offline-count query,
        // has run.
        db.close();
        return dashboard_object;
    }

    /**
     * Dismisses the HUD if it is showing, ignoring any error from that, then posts a
     * non-cancelable alert with a fixed message through runOnUiThread, so the call works from any
     * calling thread.
     */
    @Override
    public void onException(Exception ex) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        } catch (Exception e) {
        }
        runOnUiThread(new Runnable() {
            public void run() {
                OkMessageAlert alert = new OkMessageAlert(TemplateInfoDialog.this, "Oops. Something went wrong. Please try again in a few minutes.");
                alert.setCancelable(false);
                alert.show();
            }
        });
    }

    /**
     * Same handling as the single-argument overload; message is not shown.
     */
    @Override
    public void onException(Exception ex, String message) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        } catch (Exception e) {
        }
        runOnUiThread(new Runnable() {
            public void run() {
                OkMessageAlert alert = new OkMessageAlert(TemplateInfoDialog.this, "Oops. Something went wrong. Please try again in a few minutes.");
                alert.setCancelable(false);
                alert.show();
            }
        });
    }

    /**
     * Same handling again; message and showMsg do not change the alert.
     */
    @Override
    public void onException(Exception ex, String message, boolean showMsg) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        } catch (Exception e) {
        }
        runOnUiThread(new Runnable() {
            public void run() {
                OkMessageAlert alert = new OkMessageAlert(TemplateInfoDialog.this, "Oops. Something went wrong. Please try again in a few minutes.");
                alert.setCancelable(false);
                alert.show();
            }
        });
    }

    @Override
    public void onSendDeviceInfoTaskSuccess() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onApplyTemplateTaskSuccess() {
        // Clears IS_TEMPLATE_SCREEN in the stored preferences before leaving; a failure is only
        // logged and navigation still happens.
        try {

            SharedPreferences.Editor editor = Util.getSharedEditor(this);
            editor.putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, false);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // CLEAR_TOP drops any activities above an existing dashboard, and NEW_TASK is required
        // because the start uses the application context rather than this activity.
        Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
