package com.renlerex.feedback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.async_tasks.DownloadFormFieldsTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.fonts.FontTypeData;
import com.renlerex.feedback.data.images.ImageNameUrl;
import com.renlerex.feedback.data.images.Images;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;
import com.renlerex.feedback.viewModels.DashboardViewModel;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import Utils.InternalStorage;

/**
 * Test helper for the form screens: a survey downloaded through the dashboard's own chain
 * (DownloadFormFieldsTask, then for assisted forms the staff fields, then DashboardViewModel.unzipFontFileTask promoting them),
 * and the intent the dashboard starts the form with.
 */
public final class FormFixture {
    private FormFixture() {
    }

    /** Takes the device off every network. */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Downloads and saves the survey the way the dashboard does; returns the dashboard row. */
    public static DashboardSurveyListData download(String surveyId) throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        new DownloadFormFieldsTask(host, null, surveyId, true).execute();
        DashboardLogin.waitFor("form fields downloaded", () -> host.mode != null || host.error != null);
        assertTrue(String.valueOf(host.error), host.error == null);
        DashboardViewModel vm = new ViewModelProvider(host).get(DashboardViewModel.class);
        vm.setGenericListeners(host.getErrorObserver(), host.getFailureResponseObserver(), host.getExceptionObserver());
        File temp = new File(host.getFilesDir(), "server_details_form_object_temp" + surveyId);
        if (!host.mode.equalsIgnoreCase("K")) {
            vm.getServerFieldResult().observe(host, vm::parseServerFieldResponse);
            vm.hitDownloadServerFieldsApi(surveyId, host.mode, true);
            DashboardLogin.waitFor("staff fields saved", temp::exists);
        }
        File saved = new File(host.getFilesDir(), "feedback_form_object" + surveyId);
        vm.unzipFontFileTask(new ArrayList<>(), new ArrayList<>(), surveyId, host.mode, true);
        DashboardLogin.waitFor("form saved", saved::exists);
        DashboardLogin.waitFor("form readable", () -> { try { InternalStorage.readObject(host, "feedback_form_object" + surveyId); return true; } catch (Exception e) { return false; } });
        FeedBackFormMultipleScreens form = (FeedBackFormMultipleScreens) InternalStorage.readObject(host, "feedback_form_object" + surveyId);
        DashboardSurveyListData row = new DashboardSurveyListData();
        row.setSurveyID(surveyId);
        row.setSurveyName("Survey " + surveyId);
        row.setDefaultLanguage(form.getDefaultLanguageAssigned());
        row.setShowIntroPage(form.getShowIntroPageInKioskMode());
        row.setClickThroughSurvey(String.valueOf(form.getFeedbackFormClickThroughSurvey()));
        row.setExitMode(form.getThankyoupagedata().getShowExitButtonOnThankyou());
        row.setSurveyMode(form.getFeedbackFormMode());
        row.setShowStaffScreenInAssistantMode(form.getShowStaffScreenInAssistantMode());
        row.setSurveyViewMode(form.getFeedbackFormViewMode());
        row.setOtpValidation(form.getOtpValidation());
        row.setIsDownloaded(true);
        host.finish();
        return row;
    }

    /** The intent DashboardActivity.startFeedbackFormActivity builds for a survey row. */
    public static Intent startIntent(Class<? extends Activity> target, DashboardSurveyListData row) throws Exception {
        JSONObject branch = StubServer.state().getJSONObject("companies")
                .getJSONObject(PreferenceManager.getInstance().getString("Company_Id", ""))
                .getJSONArray("branches").getJSONObject(0);
        Intent intent = new Intent(Robolectric.setupActivity(Host.class), target);
        intent.putExtra(Constant.DASHBOARD_SURVEY_DATA, row);
        intent.putExtra("BranchID", branch.getString("BranchId"));
        intent.putExtra(Constant.BRAND_ID, branch.getString("BrandId"));
        intent.putExtra(Constant.IS_PREVIEW_TEMPLATE, false);
        return intent;
    }

    /** A fresh server and account with a survey made from templateId, downloaded, and screen started on it as the dashboard starts it. */
    public static <T extends Activity> T open(Class<T> screen, String email, String templateId, String surveyName) throws Exception {
        StubServer.reset();
        DashboardLogin.logIn(email);
        DashboardSurveyListData row = download(DashboardLogin.addSurvey(templateId, surveyName));
        return Robolectric.buildActivity(screen, startIntent(screen, row)).setup().get();
    }

    /** The views of this type under root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The first TextView under root that shows exactly this text. */
    public static TextView withText(View root, String text) {
        for (TextView t : find(root, TextView.class)) {
            if (t.getText().toString().equals(text)) return t;
        }
        throw new AssertionError("no view with text " + text);
    }

    /** Lets one second of main-looper time pass, with short background work in between. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stands where the dashboard stands in the download chain: the listener of DownloadFormFieldsTask. */
    public static class Host extends BaseActivity implements OnSuccessListner, OnExceptionListener {
        volatile String mode;
        volatile Exception error;

        @Override
        public void onDownloadFormFieldsSuccess(String showStaff, String formMode, String surveyId, String viewMode, boolean single) {
            mode = formMode;
        }

        @Override
        public void onException(Exception ex, String message) {
            error = ex;
        }

        @Override
        public void onException(Exception ex, String message, boolean showMsg) {
            error = ex;
        }

        @Override public void onSuccess() { }
        @Override public void onUnzipFontFileTaskSuccess(String a, String b, boolean c) { }
        @Override public void onDownloadImagesTaskSuccess(Images a, String b, String c, boolean d) { }
        @Override public void onDownloadFontFilesSuccess(FontTypeData a, String b, String c) { }
        @Override public void onSendDeviceInfoTaskSuccess() { }
        @Override public void onDownloadServerFieldsTaskSuccess(String a, String b, boolean c) { }
        @Override public void onSaveImagesToSDCardTaskSuccess(String a, String b, ArrayList<ImageNameUrl> c, boolean d) { }
        @Override public void onDownloadCompInfoTaskSuccess(boolean a) { }
        @Override public void onSaveZipFontFileToSDcardTaskSuccess(ArrayList<String> a, String b, String c) { }
    }
}
