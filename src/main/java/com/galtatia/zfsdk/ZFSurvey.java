package com.galtatia.zfsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galtatia.zfsdk.utils.AppUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The survey SDK: shows the survey page in a dialog, passing the user's details, the app's custom
 * attributes and (when asked) the device details as query parameters of the page URL.
 * <p>
 * The page's base URL is a setting: the Java system property "zfsdk.survey.url", else the
 * environment variable ZFSDK_SURVEY_URL, else the meta-data "com.galtatia.zfsdk.SURVEY_URL" of the
 * app's &lt;application&gt; in its manifest. Without one, startSurvey shows nothing.
 */
public class ZFSurvey {

    private static final String TAG = "ZFSurvey";
    private static final String SURVEY_URL_PROPERTY = "zfsdk.survey.url";
    private static final String SURVEY_URL_ENV = "ZFSDK_SURVEY_URL";
    private static final String SURVEY_URL_META_DATA = "com.galtatia.zfsdk.SURVEY_URL";

    /**
     * Created on the first getInstance call; class initialisation makes that thread-safe.
     */
    private static final class ZFSurveyHolder {
        static final ZFSurvey zfSurvey = new ZFSurvey();
    }

    private boolean sendDeviceDetails;
    private final Map<String, Object> customAttributes = new LinkedHashMap<>();
    private final Map<String, Object> userInfo = new LinkedHashMap<>();

    private ZFSurvey() {
    }

    public static ZFSurvey getInstance() {
        return ZFSurveyHolder.zfSurvey;
    }

    /**
     * When true, the device details of AppUtils.getHiddenVariables go with every survey shown.
     */
    public ZFSurvey sendDeviceDetails(boolean sendDeviceDetails) {
        this.sendDeviceDetails = sendDeviceDetails;
        return this;
    }

    /**
     * Replaces the custom attributes sent with the survey.
     */
    public ZFSurvey sendCustomAttributes(HashMap<String, Object> attributes) {
        customAttributes.clear();
        customAttributes.putAll(attributes);
        return this;
    }

    /**
     * Replaces the signed-in user's details (e.g. contact_email, contact_name) sent with the survey.
     */
    public ZFSurvey userInfo(HashMap<String, Object> info) {
        userInfo.clear();
        userInfo.putAll(info);
        return this;
    }

    /**
     * Forgets the user, the custom attributes and the device-details choice (on sign-out).
     */
    public void clear() {
        sendDeviceDetails = false;
        customAttributes.clear();
        userInfo.clear();
    }

    /**
     * Shows the survey page in a dialog over the activity. Custom attributes win over user details
     * of the same name, and both over device details. Needs a network connection.
     */
    public void startSurvey(Activity activity) {
        String baseUrl = getSurveyUrl(activity);
        if (TextUtils.isEmpty(baseUrl)) {
            Log.w(TAG, "No survey URL: set " + SURVEY_URL_PROPERTY + ", " + SURVEY_URL_ENV
                    + " or the meta-data " + SURVEY_URL_META_DATA);
            return;
        }
        if (!AppUtils.getInstance().isNetworkConnected(activity.getApplication())) {
            Toast.makeText(activity, R.string.no_network_message, Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new LinkedHashMap<>();
        if (sendDeviceDetails) {
            params.putAll(AppUtils.getInstance().getHiddenVariables(activity.getApplication()));
        }
        params.putAll(userInfo);
        params.putAll(customAttributes);

        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        showSurveyDialog(activity, builder.build().toString());
    }

    private String getSurveyUrl(Activity activity) {
        String url = System.getProperty(SURVEY_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = System.getenv(SURVEY_URL_ENV);
        }
        if (TextUtils.isEmpty(url)) {
            try {
                ApplicationInfo info = activity.getPackageManager()
                        .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    url = info.metaData.getString(SURVEY_URL_META_DATA);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * The page loads in the dialog's web view with the progress bar showing until it has loaded;
     * links stay in the dialog. The cancel icon closes it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showSurveyDialog(Activity activity, String url) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.renlerex_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        final WebView webView = dialog.findViewById(R.id.webview);
        final ProgressBar progressBar = dialog.findViewById(R.id.progressbar);
        View ivCancel = dialog.findViewById(R.id.iv_cancel);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        ivCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> webView.destroy());

        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        dialog.show();
    }
}
