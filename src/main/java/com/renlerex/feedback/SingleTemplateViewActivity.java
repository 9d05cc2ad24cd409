/*
 * Shows a full-screen, swipeable preview of a survey template's images, with its name, a
 * toggleable description panel and one indicator dot per image. The image list, base URL, template
 * id, name and description all arrive as intent extras. The use-template button sends an
 * ApplyTemplateToSurvey request through ApplyTemplateTask with credentials read from shared
 * preferences. On success, the IS_TEMPLATE_SCREEN flag is cleared and DashboardActivity replaces
 * this screen, while a failure shows a toast.
 */
package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.renlerex.feedback.adapters.FullScreenImageAdapter;
import com.renlerex.feedback.async_tasks.ApplyTemplateTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.activities.login.Constant;

import java.util.ArrayList;
import java.util.HashMap;

public class SingleTemplateViewActivity extends BaseActivity implements View.OnClickListener, OnApplyTemplateTaskResultListner, OnExceptionListener {

    private RelativeLayout topControls;
    private RelativeLayout bottomControls;
    private RelativeLayout bottomDescription;
    /**
     * True while the top and bottom control bars are shown; toggleControls flips it.
     */
    private boolean isControlsVisible = Boolean.TRUE;
    /**
     * Tracks whether the description panel is expanded; both btn_info clicks and toggleControls
     * update it.
     */
    private boolean isDiscriptionVisible = Boolean.FALSE;
    private ArrayList<String> urlListArray;
    private String formTemplateId;
    private LinearLayout viewpagerNavigationDotsLayout;
    String[] arr = {"http://www.images.example/vegan-whole-foods/images/Food-Guidelines.jpg",
            "http://images.example/vegan-whole-foods/images/B-vitamins.jpg",
            "http://images.example/vegan-whole-foods/images/Apple-tree.jpg"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        // Below API 26 (Build.VERSION_CODES.O) the screen is held in sensor portrait; from API 26
        // on, the orientation is left unset here.
        if (currentapiVersion < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.activity_single_template_view);
        Intent intent = getIntent();
        String imageBaseUrl = intent.getStringExtra("ImageBaseUrl");
        urlListArray = intent.getStringArrayListExtra("TemplateImages");
        formTemplateId = intent.getStringExtra("FormTemplateId");
        String templateName = intent.getStringExtra("TemplateName");
        String templateDiscription = intent.getStringExtra("TemplateDescription");
        ViewPager mViewPager = findViewById(R.id.pager);
        viewpagerNavigationDotsLayout = findViewById(R.id.view_pager_navigation_dots_layout);

        bottomControls = findViewById(R.id.bottom_controls);
        bottomControls.setOnClickListener(this);

        topControls = findViewById(R.id.top_controls);
        topControls.setOnClickListener(this);

        bottomDescription = findViewById(R.id.bottom_discription);
        bottomDescription.setOnClickListener(this);
        findViewById(R.id.btn_info).setOnClickListener(this);

        TextView tv_discription = findViewById(R.id.tv_discription);
        tv_discription.setText(templateDiscription);
        TextView tv_template_name = findViewById(R.id.template_name);
        tv_template_name.setText(templateName);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.use_template_btn).setOnClickListener(this);

        // An empty image list shows a toast and asks to finish; the setup below still runs before
        // the activity closes.
        if (urlListArray.isEmpty()) {
            Toast.makeText(SingleTemplateViewActivity.this, "No preview screens!", Toast.LENGTH_SHORT).show();
            SingleTemplateViewActivity.this.finish();
        }
        //show the first image when screen launches
        mViewPager.setAdapter(new FullScreenImageAdapter(SingleTemplateViewActivity.this, urlListArray, imageBaseUrl));

        //Create nav dots
        createsDots();
        // Keeps the dots in step with swipes; only page selection matters, so the scroll callbacks
        // are empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeDotsBg(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Routes clicks: imageView1 toggles the control bars, btn_info expands or collapses the
     * description, and the other listed ids apply the template or close the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                toggleControls();
                break;
            case R.id.use_template_btn:
                useTemplate();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_info:
                if (isDiscriptionVisible) {
                    scaleViewGone(bottomDescription, 1f, 0f);
                    isDiscriptionVisible = false;
                } else {
                    scaleViewVisible(bottomDescription, 0f, 1f);
                    isDiscriptionVisible = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hiding clears the description's fill-after animation and marks it collapsed, so the next
     * info tap expands it from scratch; showing restores only the two control bars, never the
     * description.
     */
    public void toggleControls() {
        if (isControlsVisible) {
            bottomDescription.clearAnimation();
            topControls.setVisibility(View.GONE);
            bottomControls.setVisibility(View.GONE);
            bottomDescription.setVisibility(View.GONE);
            isDiscriptionVisible = false;

            isControlsVisible = false;
        } else {
            topControls.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            isControlsVisible = true;
        }
    }

    @Override
    public void onApplyTemplateTaskSuccess() {
        SharedPreferences.Editor sharedEditor = null;
        try {
            sharedEditor = Util.getSharedEditor(SingleTemplateViewActivity.this);
            sharedEditor.putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, false);
            sharedEditor.commit();
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
        Intent i = new Intent(getApplicationContext(),
                DashboardActivity.class);
        startActivity(i);
        finish();
    }

    //method to create nav dots at the bottom
    private void createsDots() {
        //create pager dots
        viewpagerNavigationDotsLayout.removeAllViews();
        for (int i = 0; i < urlListArray.size(); i++) {
            TextView navDotsView = new TextView(SingleTemplateViewActivity.this);
            LinearLayout.LayoutParams nav_dots_layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            nav_dots_layoutParams.setMargins((int) getResources().getDimension(R.dimen.bottom_dots_padding),
                    (int) getResources().getDimension(R.dimen.bottom_dots_padding),
                    (int) getResources().getDimension(R.dimen.bottom_dots_padding),
                    (int) getResources().getDimension(R.dimen.bottom_dots_padding));
            navDotsView.setLayoutParams(nav_dots_layoutParams);
            navDotsView.setText("\ue800");
            navDotsView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fontello.ttf"));
            navDotsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_dots_txt_size));
            if (i == 0) {
                navDotsView.setTextColor(Color.WHITE);
            } else {
                navDotsView.setTextColor(Color.GRAY);
            }
            navDotsView.setId(i);
            viewpagerNavigationDotsLayout.addView(navDotsView);
        }
    }

    //method to change nav dot background
    private void changeDotsBg(int selectedPosition) {
        for (int i = 0; i < urlListArray.size(); i++) {
            TextView browse_bottom_nav = findViewById(i);
            if (i == selectedPosition) {
                browse_bottom_nav.setTextColor(Color.WHITE);
            } else {
                browse_bottom_nav.setTextColor(Color.GRAY);
            }
        }
    }

    /**
     * Builds the request map for ApplyTemplateTask. If reading preferences throws, the error is
     * logged and the task still runs with whichever keys were put before the failure.
     */
    private void useTemplate() {
        HashMap<String, String> applyTemplate = new HashMap<String, String>();
        applyTemplate.put(Constant.KEYWORD, "ApplyTemplateToSurvey");
        try {
            applyTemplate.put(Constant.USER_ID, Util.getSharedPreference(this).getString("LoginUser_Id", null));
            applyTemplate.put(Constant.COMPANY_ID, Util.getSharedPreference(this).getString("Company_Id", null));
            applyTemplate.put(Constant.TOKEN, Util.getSharedPreference(this).getString("Token", null));
            applyTemplate.put(Constant.TEMPLATE_ID, formTemplateId);
            // The survey id falls back to "" rather than null when no default survey is stored.
            applyTemplate.put(Constant.SURVEY_ID, Util.getSharedPreference(this).getString("DefaultSurveyId", ""));

        } catch (Exception e) {
            AppLog.log(true, e.getMessage());

        }
        new ApplyTemplateTask(this).execute(applyTemplate);
    }

    /**
     * Only this single-argument overload shows feedback; the other exception callbacks below do
     * nothing.
     */
    @Override
    public void onException(Exception exception) {
        Toast.makeText(this, "Unable to apply template!", Toast.LENGTH_SHORT).show();
    }

    //Animation
    private void scaleViewVisible(View v, float startScaleValue, float endScaleValue) {
        bottomDescription.setVisibility(View.VISIBLE);
        Animation mAnimation = new ScaleAnimation(1, 1,
                startScaleValue, endScaleValue, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mAnimation.setFillAfter(true);
        mAnimation.setDuration(500);
        v.startAnimation(mAnimation);
    }

    /**
     * Runs the same bottom-anchored scale in reverse and sets the description GONE only when the
     * animation ends, so the collapse stays visible while it plays.
     */
    private void scaleViewGone(View v, float startScaleValue, float endScaleValue) {
        Animation mAnimation = new ScaleAnimation(1, 1,
                startScaleValue, endScaleValue, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mAnimation.setFillAfter(true);
        mAnimation.setDuration(500);
        v.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onException(Exception exception, String errorCode) {

    }

    @Override
    public void onException(Exception exception, String errorCode, boolean permission) {

    }

    @Override
    public void OnCheckforFormUpdateException(Exception e) {

    }

    @Override
    public void OnCompanyInfoException(Exception e) {

    }
}
