package com.renlerex.feedback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import Utils.InternalStorage;
import Utils.StaticVariables;

/**
 * Test helper for the form screens: an account on the stand-in server with the session values the
 * login stores, a survey downloaded through the dashboard's own chain (DownloadFormFieldsTask, then
 * for assisted forms the staff fields, then DashboardViewModel.unzipFontFileTask promoting them),
 * and the intent the dashboard starts the form with.
 */
public final class FormFixture {
    private FormFixture() {
    }

    /** Signs an account up on the stand-in server and stores the session as the login does. */
    public static JSONObject signUp(String email) throws Exception {
        StubServer.reset();
        JSONObject r = post("Keyword", "SignUp2", "EmailAddress", email, "Password", "secret1",
                "FullName", "Ann", "CompanyName", "Ann's", "UniqueId", "dev-" + email);
        PreferenceManager p = PreferenceManager.getInstance();
        p.putString("Token", r.getString("Token"));
        p.putString("Company_Id", r.getString("CompanyId"));
        p.putString("LoginUser_Id", r.getString("LoginUserId"));
        p.putString("User_Type", r.getString("UserType"));
        p.putString("DevicetblId", r.getString("DevicetblId"));
        p.putString("UserEmail", email);
        p.putString("Password", "secret1");
        p.putString(StaticVariables.REMAINING_RESPONSES, r.getString("remainingResponses"));
        p.putString(StaticVariables.ISEXPIRE, r.getString("isExpire"));
        p.putString(StaticVariables.ISTRIAL, r.getString("isTrial"));
        p.putString("app_mode", "online_mode");
        // A kiosk on Wi-Fi, with the sticky battery broadcast a device always holds.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        return r;
    }

    /** Takes the device off every network. */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Adds a survey made from one of the server's templates; returns its id. */
    public static String addSurvey(String templateId) throws Exception {
        return post("Keyword", "AddAndApplyTemplateToSurvey", "Token",
                PreferenceManager.getInstance().getString("Token", ""), "TemplateId", templateId)
                .getString("SurveyId");
    }

    /** Downloads and saves the survey the way the dashboard does; returns the dashboard row. */
    public static DashboardSurveyListData download(String surveyId) throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        new DownloadFormFieldsTask(host, null, surveyId, true).execute();
        waitFor(() -> host.mode != null || host.error != null);
        assertTrue(String.valueOf(host.error), host.error == null);
        DashboardViewModel vm = new ViewModelProvider(host).get(DashboardViewModel.class);
        vm.setGenericListeners(host.getErrorObserver(), host.getFailureResponseObserver(), host.getExceptionObserver());
        File temp = new File(host.getFilesDir(), "server_details_form_object_temp" + surveyId);
        if (!host.mode.equalsIgnoreCase("K")) {
            vm.getServerFieldResult().observe(host, vm::parseServerFieldResponse);
            vm.hitDownloadServerFieldsApi(surveyId, host.mode, true);
            waitFor(temp::exists);
        }
        File saved = new File(host.getFilesDir(), "feedback_form_object" + surveyId);
        vm.unzipFontFileTask(new ArrayList<>(), new ArrayList<>(), surveyId, host.mode, true);
        waitFor(saved::exists);
        waitFor(() -> { try { InternalStorage.readObject(host, "feedback_form_object" + surveyId); return true; } catch (Exception e) { return false; } });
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

    /** Runs the main looper and waits (up to 10 s) for background work until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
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

    static JSONObject state() {
        return StubServer.state();
    }

    static JSONObject post(String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + "/api/v1/api2").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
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
