/*
 * Builds a layout holding a WebView that plays an embedded YouTube video for a link found in the
 * given url text. init_video_upload sizes and positions the layout from the tablet check, the view
 * mode and an optional layout tag. It then extracts the video id, stores the generated iframe HTML
 * in newUrl, loads it and returns the layout, or null when no HTML was produced. Both stopPlaying
 * overloads reload that same HTML, which restarts the page and halts playback. They depend on
 * init_video_upload having run first, because webView is only created there.
 */
package Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renlerex.feedback.R;

public class UploadVideoClass {
    private final Context context;
    private WebView webView;
    private final String FeedbackFormViewMode;
    private final String url;
    /**
     * Shared between init_video_upload and both stopPlaying methods; an empty value means no video
     * was found, and every load is skipped.
     */
    private String newUrl="";
    private int marginTop;
    private int marginBottom;
    /**
     * Optional tag from the six-argument constructor. "screenlayout" makes the caller's marginTop
     * the top margin, and "ratingScreen" selects the phone-landscape rating margins; the
     * five-argument constructor leaves it empty.
     */
    private String layout ="";

    public UploadVideoClass(Context context, String feedbackFormViewMode, String url, int marginTop, int marginBottom) {
        this.context=context;
        this.FeedbackFormViewMode=feedbackFormViewMode;
        this.url=url;
        this.marginTop=marginTop;
        this.marginBottom=marginBottom;
    }

    public UploadVideoClass(Context context, String feedbackFormViewMode, String url, int marginTop, int marginBottom, String layout) {
        this.context=context;
        this.FeedbackFormViewMode=feedbackFormViewMode;
        this.url=url;
        this.marginTop=marginTop;
        this.marginBottom=marginBottom;
        this.layout=layout;
    }

    /**
     * Returns null when url holds no YouTube link, so callers must check before adding the result
     * to a parent.
     */
    public LinearLayout init_video_upload() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        LinearLayout.LayoutParams params=null;

        // For example, a phone in landscape gets dp_350 by dp_200, while portrait keeps
        // wrap-content width and only fixes the height.
        if(isTablet(context)){
            if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                params = new LinearLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.dp_300),
                        (int)context.getResources().getDimension(R.dimen.dp_220));
            }else{
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int)context.getResources().getDimension(R.dimen.dp_300));
            }

        }else{
            if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                params = new LinearLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.dp_350),
                        (int)context.getResources().getDimension(R.dimen.dp_200));
            }else{
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int)context.getResources().getDimension(R.dimen.dp_200));
            }
        }

        // setRatingMargin then overwrites this gravity, so landscape ends with CENTER rather than
        // CENTER_HORIZONTAL.
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }else{
            params.gravity = Gravity.START;
        }

        setRatingMargin(params);

        LinearLayout videoLayout = new LinearLayout(context);
        // The outer test is true for landscape on any device and for tablets in any mode, so the
        // final else handles only phones in portrait. For example, a phone in landscape tagged
        // "ratingScreen" gets margins (0, 22, 0, -90).
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape") || Util.isTablet(context)) {
            if(Util.isTablet(context)) {
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {

                    if(!TextUtils.isEmpty(layout) && layout.equals("screenlayout")) {
                        params.setMargins(0, marginTop, 0, 20);
                    }else{
                        params.setMargins(0, 17, 0, 20);
                    }
                }else{

                    if(!TextUtils.isEmpty(layout) && layout.equals("screenlayout")) {
                        params.setMargins(0, marginTop, 0, 20);
                    }else{
                        params.setMargins(0, 17, 0, 15);
                    }

                }
            }else{
                if(!TextUtils.isEmpty(layout) && layout.equals("ratingScreen")) {
                    params.setMargins(0, 22, 0, -90);
                }else if(!TextUtils.isEmpty(layout) && layout.equals("screenlayout")) {
                    params.setMargins(0, marginTop, 0, 20);
                }else{
                    params.setMargins(0, 19, 0, -90);
                }
            }
        }else{
            if(!TextUtils.isEmpty(layout) && layout.equals("screenlayout")) {
                params.setMargins(0, marginTop, 0, 22);
            }else{
                params.setMargins(0,18, 0,22);
            }
        }
        videoLayout.setLayoutParams(params);

        // landscape view to align in center


        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            videoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }else{
            videoLayout.setGravity(Gravity.START);
        }

        FrameLayout.LayoutParams frame_params = null;

        if(isTablet(context)){
            if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                frame_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int)context.getResources().getDimension(R.dimen.dp_220));
            }else{
                //portrait mode
                frame_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int)context.getResources().getDimension(R.dimen.dp_300));

            }
        }else{

            frame_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int)context.getResources().getDimension(R.dimen.dp_200));

        }

        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            frame_params.gravity=Gravity.CENTER;
        }else{
            frame_params.gravity=Gravity.START;
        }

        FrameLayout videoLayer=new FrameLayout(context);
        videoLayer.setLayoutParams(frame_params);

        webView = new WebView(context);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            mParams.gravity=Gravity.CENTER;
        }else{
            mParams.gravity=Gravity.START;
        }

        // On phones in landscape a 45 px bottom margin is added; in portrait a negative left
        // margin pulls the player to the edge, 10 px on tablets and 15 px on phones.
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if(!isTablet(context)){
                mParams.setMargins(0,0,0,45);
            }
        }else{

            if(Util.isTablet(context)) {
                mParams.setMargins(-10,0,0,0);
            }else{
                mParams.setMargins(-15,0,0,0);
            }
        }
        webView.setLayoutParams(mParams);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Only moves are consumed; down and up events return false, so taps still reach the
        // player.
        webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // swallow move events so the page cannot be scrolled
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        videoLayout.addView(webView);


        // build an embed iframe from the video id at the end of the YouTube link
        if (!TextUtils.isEmpty(url) && url.contains("www.youtube.com")) {

            for(String link: url.split("\"")){
                if(link.contains("www.youtube.com")){
                    for(int j=0;j<link.split("/").length;j++){
                        if(j==link.split("/").length-1){
                            // Tablets get a 590×450 (landscape) or 550×450 (portrait) iframe with
                            // fullscreen allowed; phones get 490×250 or 300×200 without it.
                            if(isTablet(context)){
                                if(link.split("/")[j].contains("watch")){
                                    for(int l = 0; l<link.split("/")[j].split("=").length; l++){
                                        if (l==link.split("/")[j].split("=").length-1){
                                            if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                                newUrl = "<html><body><iframe width=\"590\" height=\"450\" src=\"https://www.youtube.com/embed/" + link.split("/")[j].split("=")[l] + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
                                            }else{
                                                newUrl = "<html><body><iframe width=\"550\" height=\"450\" src=\"https://www.youtube.com/embed/" + link.split("/")[j].split("=")[l] + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
                                            }

                                        }
                                    }
                                }else{
                                    if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                        newUrl = "<html><body><iframe width=\"590\" height=\"450\" src=\"https://www.youtube.com/embed/" + link.split("/")[j] + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
                                    }else{
                                        newUrl = "<html><body><iframe width=\"550\" height=\"450\" src=\"https://www.youtube.com/embed/" + link.split("/")[j] + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
                                    }
                                }
                            }else {
                                if (link.split("/")[j].contains("watch")) {
                                    for (int l = 0; l < link.split("/")[j].split("=").length; l++) {
                                        if (l == link.split("/")[j].split("=").length - 1) {
                                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                                newUrl = "<html><body><iframe width=\"490\" height=\"250\" src=\"https://www.youtube.com/embed/" + link.split("/")[j].split("=")[l] + "\" frameborder=\"0\"></iframe></body></html>";
                                            } else {
                                                newUrl = "<html><body><iframe width=\"300\" height=\"200\" src=\"https://www.youtube.com/embed/" + link.split("/")[j].split("=")[l] + "\" frameborder=\"0\"></iframe></body></html>";
                                            }
                                        }
                                    }
                                } else {
                                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                        newUrl = "<html><body><iframe width=\"490\" height=\"250\" src=\"https://www.youtube.com/embed/" + link.split("/")[j] + "\" frameborder=\"0\"></iframe></body></html>";
                                    } else {
                                        newUrl = "<html><body><iframe width=\"300\" height=\"200\" src=\"https://www.youtube.com/embed/" + link.split("/")[j] + "\" frameborder=\"0\"></iframe></body></html>";
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }else{
            newUrl="";
        }

        Log.d("is_tablet", "" + isTablet(context));
        // Black while the page loads, then transparent once progress reaches 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    webView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    webView.setBackgroundColor(Color.BLACK);
                }
            }
        });

        // Returning false keeps every navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript is required by the embedded player, and lifting the user-gesture requirement
        // lets media start without a tap.
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);

        if (!TextUtils.isEmpty(newUrl)) {
            webView.loadData(newUrl, "text/html", "UTF-8");
        }

        // The layout is returned only when HTML was generated; otherwise the view built above is
        // dropped and null is returned.
        if(!TextUtils.isEmpty(newUrl)) {
            return videoLayout;
        }else{

            return null;
        }

    }

    /**
     * Reloading the embed page replaces the running player, which stops the video. This must run
     * after init_video_upload, because webView is created there.
     */
    public void stopPlaying(){
        if(!TextUtils.isEmpty(newUrl)){
            webView.loadData(newUrl, "text/html", "UTF-8");
        }

    }

    /**
     * getLocalVisibleRect is false when no part of the WebView is visible, so the video is reset
     * only after it has been scrolled fully off screen.
     */
    public void stopPlaying(Rect scrollBounds) {
        if (webView.getLocalVisibleRect(scrollBounds)) {
        } else {
            if(!TextUtils.isEmpty(newUrl)) {
                webView.loadData(newUrl, "text/html", "UTF-8");
            }
            Log.d("screen_scroll12","Stop callleddd");
        }
    }

    private void setRatingMargin(LinearLayout.LayoutParams params) {
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            params.gravity = Gravity.CENTER;
        }else{
            params.gravity = Gravity.START;
        }
    }

    /**
     * Masks the size bits of screenLayout and counts both LARGE and XLARGE as a tablet.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
