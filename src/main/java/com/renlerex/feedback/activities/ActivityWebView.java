package com.renlerex.feedback.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renlerex.feedback.R;

/**
 * The in-app web page opened by help items, "Get Help", "Schedule a Demo", the how-to link and the
 * feedback form's "powered by" labels. Extras: "url" (the page), "web_title" (the bar's title; when
 * absent the page's own title is shown) and "is_from_feedback" (opened from the feedback form: the
 * page then cannot hand links to other apps, and the screen closes without the slide-back
 * transition the dashboard screens use).
 */
public class ActivityWebView extends AppCompatActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView tvTitle;
    private boolean isFromFeedback;
    private boolean hasFixedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_web_view);

        Intent intent = getIntent();
        isFromFeedback = intent.getBooleanExtra("is_from_feedback", false);
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("web_title");

        ImageView ivBack = findViewById(R.id.iv_web_view_back);
        tvTitle = findViewById(R.id.tv_web_view_title);
        progressBar = findViewById(R.id.pb_web_view_loading);
        webView = findViewById(R.id.web_view_page);
        ivBack.setOnClickListener(this);

        hasFixedTitle = !TextUtils.isEmpty(title);
        if (hasFixedTitle) {
            tvTitle.setText(title);
        }

        initWebView();
        // Without a url the bar is shown over a blank page, which the back control closes.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Forms and booking pages need JavaScript and DOM storage. http(s) links stay in this page;
     * other schemes (mailto:, tel:, market: ...) go to the app that handles them, except when the
     * page was opened from the feedback form.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl());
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

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!hasFixedTitle) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    /**
     * @return true when the link is not loaded in this page
     */
    private boolean handleUrl(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        if (!isFromFeedback) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_web_view_back) {
            close();
        }
    }

    /**
     * Back first walks the page history, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    private void close() {
        finish();
        if (!isFromFeedback) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    @Override
    protected void onDestroy() {
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
