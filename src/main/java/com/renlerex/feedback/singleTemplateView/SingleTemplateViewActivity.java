/*
 * Shows a template's preview images in a swipeable pager with one dot per page, shows its name and
 * description, and applies the template to the user's survey on request. Taps go through onClick:
 * the info button animates the description panel in or out, and the use button builds a request
 * from stored preferences and hands it to the view model. The view model's result and exception
 * LiveData are observed from onCreate onward. They close the progress dialog, then either return
 * to the dashboard or show a toast. The dots and changeDotsBg share view ids 0 to n-1, one per
 * image URL.
 */
package com.renlerex.feedback.singleTemplateView;

import Utils.StaticVariables;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.FullScreenImageAdapter;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SingleTemplateViewActivity extends BaseActivity implements View.OnClickListener, OnApplyTemplateTaskResultListner, OnExceptionListener {
    private RelativeLayout bottomControls;
    private RelativeLayout topControls;
    private RelativeLayout bottomDescription;

    private boolean isControlsVisible = true;
    private boolean isDiscriptionVisible = false;
    private String formTemplateId;
    private ArrayList<String> urlListArray;
    private LinearLayout viewpagerNavigationDotsLayout;
    private ProgressDialog gDialog;
    private SingleTemplateViewModel mSingleTemplateViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait lock is only requested on API levels below 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.activity_single_template_view);
        // Runs before any click listener is set, so the LiveData observers exist before
        // useTemplate can send a request.
        initializeViewModel();
        String baseImageUrl = getIntent().getStringExtra("ImageBaseUrl");
        urlListArray = getIntent().getStringArrayListExtra("TemplateImages");
        formTemplateId = getIntent().getStringExtra("FormTemplateId");
        String template_name = getIntent().getStringExtra("TemplateName");
        String description = getIntent().getStringExtra("TemplateDescription");
        ViewPager viewPager = findViewById(R.id.pager);
        viewpagerNavigationDotsLayout = findViewById(R.id.view_pager_navigation_dots_layout);

        bottomControls = findViewById(R.id.bottom_controls);
        bottomControls.setOnClickListener(this);

        topControls = findViewById(R.id.top_controls);
        topControls.setOnClickListener(this);

        bottomDescription = findViewById(R.id.bottom_discription);
        bottomDescription.setOnClickListener(this);

        findViewById(R.id.btn_info).setOnClickListener(this);

        TextView desc_tv = findViewById(R.id.tv_discription);
        desc_tv.setText(description);

        TextView named_tv = findViewById(R.id.template_name);
        named_tv.setText(template_name);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.use_template_btn).setOnClickListener(this);
        // finish() only schedules the close, so the rest of onCreate still runs and builds a pager
        // with zero pages and no dots.
        if (urlListArray.isEmpty()) {
            Toast.makeText(SingleTemplateViewActivity.this, "No preview screens!", Toast.LENGTH_SHORT).show();
            finish();
        }
        FullScreenImageAdapter mAdapter = new FullScreenImageAdapter(this, urlListArray, baseImageUrl);
        viewPager.setAdapter(mAdapter);
        // Must follow the adapter setup and use the same list, because the page index passed to
        // changeDotsBg is used as a dot id.
        createsDots();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeDotsBg(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three panels registered in onCreate have no case here, so tapping them does nothing
        // beyond consuming the tap.
        switch (v.getId()) {
            case R.id.imageView1:
                toggleControls();
                break;
            case R.id.btn_info:
                // The flag records the panel's state, so successive taps alternate between the
                // grow and shrink animations.
                if (isDiscriptionVisible) {
                    scaleViewGone(bottomDescription);
                    isDiscriptionVisible = false;
                } else {
                    scaleViewVisible(bottomDescription);
                    isDiscriptionVisible = true;
                }
                break;
            case R.id.btn_back:
                finish();
                break;

            case R.id.use_template_btn:
                useTemplate();
                break;
        }
    }

    /**
     * Hiding clears any running scale animation first, so the description is forced to GONE at
     * once, and the flag is reset so the next info tap grows it again. Showing restores only the
     * top and bottom bars, and the description stays hidden until info is tapped.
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
        // Clears the template-screen flag, then opens the dashboard and finishes, so Back does not
        // return to this preview.
        PreferenceManager.getInstance().putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, false);
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds one dot TextView per image URL, with equal margins on all four sides. Clearing the
     * layout first keeps a repeated call from doubling the dots. With 3 URLs it adds views with
     * ids 0, 1 and 2, and only dot 0 starts white.
     */
    private void createsDots() {
        viewpagerNavigationDotsLayout.removeAllViews();

        for (int i = 0; i < urlListArray.size(); i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) getResources().getDimension(R.dimen.bottom_dots_padding),
                    (int) getResources().getDimension(R.dimen.bottom_dots_padding),
                    (int) getResources().getDimension(R.dimen.bottom_dots_padding),
                    (int) getResources().getDimension(R.dimen.bottom_dots_padding));
            tv.setLayoutParams(params);
            // The glyph for this private-use code point comes from the font asset set on the next
            // line.
            tv.setText("\ue800");
            tv.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/fontello.ttf"));
            // getDimension already returns pixels, so the size is applied in px units and not
            // converted again.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_dots_txt_size));
            if (i == 0) {
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setTextColor(Color.GRAY);
            }
            // changeDotsBg finds each dot by this index id.
            tv.setId(i);
            viewpagerNavigationDotsLayout.addView(tv);
        }
    }

    /**
     * Recolours every dot by id on each page change. For example, selecting position 1 of 3 makes
     * dot 1 white and dots 0 and 2 gray.
     */
    private void changeDotsBg(int page_position) {
        for (int i = 0; i < urlListArray.size(); i++) {
            if (i == page_position) {
                TextView tv = findViewById(i);
                tv.setTextColor(Color.WHITE);
            } else {
                TextView tv = findViewById(i);
                tv.setTextColor(Color.GRAY);
            }
        }
    }

    @Override
    public void OnCompanyInfoException(Exception e) {

    }

    @Override
    public void OnCheckforFormUpdateException(Exception e) {

    }

    /**
     * The user id, company id and token default to null when absent, and the survey id defaults to
     * an empty string. If reading preferences throws, the trace is printed and the request still
     * goes out with whatever entries were added before the failure.
     */
    private void useTemplate() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.KEYWORD, "ApplyTemplateToSurvey");

        try {
            params.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
            params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
            params.put(Constant.TEMPLATE_ID, this.formTemplateId);
            params.put(Constant.SURVEY_ID, PreferenceManager.getInstance().getString("DefaultSurveyId", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is only shown when a request is actually sent, so the result or exception
        // observers can dismiss it.
        if (mSingleTemplateViewModel != null) {
            showTemplateProgressDialog("Applying template...");
            mSingleTemplateViewModel.hitApplyTemplateApi(params);
        }
    }

    /**
     * Reached through the view model's exception LiveData. It closes the progress dialog if it is
     * still showing and reports the failure.
     */
    @Override
    public void onException(Exception e) {
        if (gDialog != null && gDialog.isShowing())
            gDialog.dismiss();
        Toast.makeText(SingleTemplateViewActivity.this, "Unable to apply template!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Makes the panel visible before animating. It then grows the panel's height from 0 to full in
     * 500 ms, pivoting on the bottom edge so it unrolls upward. The visibility change always
     * targets bottomDescription, whatever view is passed.
     */
    private void scaleViewVisible(View v) {
        bottomDescription.setVisibility(View.VISIBLE);
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                0f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(500);
        v.startAnimation(anim);
    }

    /**
     * Shrinks the height from full to 0 toward the bottom edge over 500 ms.
     */
    private void scaleViewGone(View v) {
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                1f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(500);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel becomes GONE only once the shrink ends, so the collapse stays visible,
                // and fill-after holds it at zero height until then.
                bottomDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onException(Exception e, String s) {

    }

    @Override
    public void onException(Exception e, String s, boolean b) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The provider scopes the view model to this activity. setGenericListeners must come before
     * getApplyTemplateResult, because it creates the LiveData that is observed next.
     */
    private void initializeViewModel() {
        mSingleTemplateViewModel = new ViewModelProvider(this).get(SingleTemplateViewModel.class);
        mSingleTemplateViewModel.setGenericListeners(getErrorObserver(), getFailureResponseObserver(), getExceptionObserver());

        // here we observe live data from view model
        mSingleTemplateViewModel.getApplyTemplateResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String response) {
                // Every emitted value closes the dialog. After that, only the two exact strings
                // trigger a result, and any other value, including empty or null, does nothing
                // more.
                if (gDialog != null && gDialog.isShowing())
                    gDialog.dismiss();
                if (!TextUtils.isEmpty(response) && response.equals("ApplyTremplateSuccess")) {
                    onApplyTemplateTaskSuccess();
                } else if (!TextUtils.isEmpty(response) && response.equals("ApplyTremplateFail")) {
                    Toast.makeText(SingleTemplateViewActivity.this, "Unable to apply template!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The method reference binds to the one-argument onException overload.
        mSingleTemplateViewModel.getExceptionLiveData().observe(this, this::onException);
    }

    private void showTemplateProgressDialog(String message) {
        // A new dialog is created for each request. It can be cancelled with Back, which only
        // closes the dialog.
        gDialog = new ProgressDialog(this);
        gDialog.setMessage(message);
        gDialog.setIndeterminate(false);
        gDialog.setCancelable(true);
        gDialog.show();
    }
}
