package com.renlerex.feedback;
import Utils.TemplateDrawable;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_drawable.SeekbarDrawable;
import com.renlerex.feedback.custom_views.CircleProgressBar;
import com.renlerex.feedback.custom_views.OtpScreenLayout;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnAddSurveyTaskResult;
import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAppVersionListner;
import com.renlerex.feedback.interfaces.OnInactiveAppAlertVisibilityChange;
import com.renlerex.feedback.interfaces.OnKioskModeDialogClickListner;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.interfaces.OnSelectLocationDoneListner;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.interfaces.TestModeListner;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;
import com.renlerex.feedback.interfaces.onFieldListUpdate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner,OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {
    private RelativeLayout layout_main;
    private ViewFlipper frameLayoutScreens;
    private ArrayList<ScreenLayouts> screen_layouts;
    private ArrayList<Integer> viewFlipperScreenWithAllHiddenFields = new ArrayList<>();
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private ImageView layout_main_bg;
    private String LangCode = "en_US";
    private ProgressBar bar;
    private boolean isFromTemplate = false;
    private TextView page_counter_tv;
    private TextView total_page_counter_tv;
    private int viewPagerCountDots = 0;
    private LinearLayout viewPagerNavigation;
    private CircleProgressBar progressBar;
    private TemplateDrawable templateDrawable;
    private OtpScreenLayout otpScreenLayout;
    HashMap<String, String> field_output_map;
    private String PreviousNextPosition = "top";
    private ArrayList<Integer> viewFlipperIndexList = new ArrayList<>();
    private ArrayList<Integer> viewDisplayLogicList = new ArrayList<>();
    String surveyID;
    private boolean showIntropage = true;
    private boolean ShowFieldInTheCenterOfScreen;
    private String baseImagePath;
    private int screenSize=0;
    private boolean isSingleScreen = false;
    private LinearLayout llNoFields;
    private String testMode;
    /**
     * This builds one ScreenLayouts per screen, in list order. As side effects it records screens
     * with no fields and updates isSingleScreen and screenSize.
     */
    private ArrayList<ScreenLayouts> generateScreens(ArrayList<Screen> screenArrayList, Style style, ArrayList<RatingScale> ratingScale,
                                                     String serverDate) {
        if (screenArrayList.size() > 0) {
            // The OTP layout is built from the first screen only, and only when there is at least
            // one screen.
            otpScreenLayout=new OtpScreenLayout(this, screenArrayList.get(0), style,surveyID,(ImageView)findViewById(R.id.otpBg),feedBackFormMultipleScreens,templateDrawable);
            FrameLayout otpScreenLayout1 = (FrameLayout) findViewById(R.id.otpLayout);
            FrameLayout.LayoutParams paramsForm = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            otpScreenLayout1.addView(otpScreenLayout, paramsForm);


        }
        ArrayList<ScreenLayouts> screenLayoutsL = new ArrayList<ScreenLayouts>();
        for (int i = 0; i < screenArrayList.size(); i++) {
            // This value depends only on the list size, so it is the same on every pass. An empty
            // list never enters the loop and leaves the previous value in place.
            isSingleScreen = screenArrayList.size() == 1;
            try {
                   PreferenceManager.getInstance().putBoolean("is_multiple_screen", isSingleScreen);
            }catch (Exception e){
                e.printStackTrace();
            }

            ArrayList<Field> fields = screenArrayList.get(i).getFields();
            List displayLogicList = new ArrayList<>();
            for (int j = 0; j < fields.size(); j++) {
                // Fields are marked old exactly when the form is not the new version.
                fields.get(j).setOld(!feedBackFormMultipleScreens.isNewVersion());
                if (fields.get(j).getDisplayLogic() != null && !fields.get(j).getDisplayLogic().isEmpty()) {
                    displayLogicList.addAll(fields.get(j).getDisplayLogic());
                }
            }

            // Screens with no fields are recorded by their sequence order, not by their list
            // index.
            if (screenArrayList.get(i).getFields().size() == 0)
                viewFlipperScreenWithAllHiddenFields.add(screenArrayList.get(i).getScreenSequenceOrder());

            // Only the last screen gets true for the first boolean. Any non-null testMode,
            // whatever its value, sets the second boolean.
            if (i == screenArrayList.size() - 1) {
                if(testMode==null) {
                    screenLayoutsL.add(new ScreenLayouts(this, screenArrayList.get(i), style, ratingScale, feedBackFormMultipleScreens.getServers(), templateDrawable, LangCode, true, false, ShowFieldInTheCenterOfScreen,PreviousNextPosition,surveyID,field_output_map,showIntropage));
                }
                else
                    screenLayoutsL.add(new ScreenLayouts(this, screenArrayList.get(i), style, ratingScale, feedBackFormMultipleScreens.getServers(), templateDrawable, LangCode, true, true, ShowFieldInTheCenterOfScreen,PreviousNextPosition,surveyID,field_output_map,showIntropage));

            } else {
                if(testMode==null) {
                    screenLayoutsL.add(new ScreenLayouts(this, screenArrayList.get(i), style, ratingScale, feedBackFormMultipleScreens.getServers(), templateDrawable, LangCode, false, false, ShowFieldInTheCenterOfScreen,PreviousNextPosition,surveyID,field_output_map,showIntropage));
                }
                else
                    screenLayoutsL.add(new ScreenLayouts(this, screenArrayList.get(i), style, ratingScale, feedBackFormMultipleScreens.getServers(), templateDrawable, LangCode, false, true, ShowFieldInTheCenterOfScreen,PreviousNextPosition,surveyID,field_output_map,showIntropage));
           }

            // screenSize ends up holding the field count of the last screen only, not a total
            // across screens; addLayoutstoViewFlipper reads it to decide whether the form has no
            // fields. An empty list leaves it at 0.
            screenSize = screenArrayList.get(i).getFields().size();
        }

        return screenLayoutsL;
    }


    /**
     * This wraps each screen in its own full-size container and adds it to the flipper. It then
     * draws the pagination for viewPagerCountDots.
     */
    private void addLayoutstoViewFlipper(ArrayList<ScreenLayouts> screenLayoutsL) {
        // When the extra is present and screenSize is 0, no screens or dots are added, whatever
        // the extra's value. The no-fields view appears only when the extra is true.
        if(getIntent()!=null && getIntent().hasExtra("IS_FROM_SLIDE_ACTIVITY") && screenSize==0){
            if(getIntent().getBooleanExtra("IS_FROM_SLIDE_ACTIVITY",false)&& screenSize==0){
                if(llNoFields!=null){
                    llNoFields.setVisibility(View.VISIBLE);
                }
            }
        }else {
            for (int i = 0; i < screenLayoutsL.size(); i++) {
                ScreenLayouts screenLayouts = screenLayoutsL.get(i);
                boolean checkLogic = checkLogicDisplay(screenLayoutsL,i);
                // Sequence orders are stored in the same order as the flipper's children, so
                // flipper position i maps to viewFlipperIndexList.get(i).
                viewFlipperIndexList.add(screenLayouts.getScreenSequenceOrder());
                if (checkLogic) {
                    Log.d("CheckLogic:",""+screenLayouts.getScreenSequenceOrder());
                    viewDisplayLogicList.add(screenLayouts.getScreenSequenceOrder());
                }
                RelativeLayout container = new RelativeLayout(this);
                // With FOCUS_BEFORE_DESCENDANTS, the container takes focus ahead of the fields
                // inside it, and setFocusableInTouchMode lets it hold that focus in touch mode.
                container.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                container.setFocusableInTouchMode(true);
                container.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                container.addView(screenLayouts);
                frameLayoutScreens.addView(container);

            }
            creatsDots(viewPagerCountDots);
        }
    }

    /**
     * This rebuilds the pagination as either one slider bar or one dot per screen, with
     * current_index highlighted.
     */
    private void creatsDots(int current_index) {
        // Clearing first keeps repeated calls from stacking a second set of dots or a second bar.
        viewPagerNavigation.removeAllViews();
        // The page counters stay visible only when the style value is exactly "1", compared
        // case-insensitively.
        if (!feedBackFormMultipleScreens.getStyle().getShowNumberInPaging().equalsIgnoreCase("1")) {
            total_page_counter_tv.setVisibility(View.GONE);
            page_counter_tv.setVisibility(View.GONE);
        }
        if (feedBackFormMultipleScreens.getStyle().getPaginationStyle().equalsIgnoreCase("slider")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.navigation_slider_width), (int) getResources().getDimension(R.dimen.navigation_slider_height));
            bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            try {
                bar.setProgressDrawable(new SeekbarDrawable().createDrawableProgressBar(this, feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonSelectedColor()));
                bar.setBackground(new SeekbarDrawable().createDrawableProgressBarBackground(this, feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonColor()));
            } catch (Exception e) {
                // If the style colors cannot be read, fixed fallback colors are used instead.
                bar.setProgressDrawable(new SeekbarDrawable().createDrawableProgressBar(this, "#1BC3F4"));
                bar.setBackground(new SeekbarDrawable().createDrawableProgressBarBackground(this, "#F2F2F2"));
            }
            try {
                progressBar.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonFontColor()));
                progressBar.setForegroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonColor()));
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.setBackgroundColor(Color.parseColor("#1BC3F4"));
                progressBar.setForegroundColor(Color.parseColor("#F2F2F2"));
            }

            bar.setLayoutParams(params);
            // Each screen gets an equal share of 100. For example, with 4 screens total is 25.0,
            // the slider starts at 25, and the circle shows 25 * current_index. With 3 screens the
            // slider starts at 33, because the value is truncated to an int.
            float total = 100 / ((float) screen_layouts.size());
            int nw = (int) (total);
            bar.setProgress(nw);
            progressBar.setProgress(((total) * current_index));
            viewPagerNavigation.addView(bar);

        } else {
            for (int i = 0; i < screen_layouts.size(); i++) {
                TextView dotsTV = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) getResources().getDimension(R.dimen.bottom_dots_padding), (int) getResources().getDimension(R.dimen.bottom_dots_padding), (int) getResources().getDimension(R.dimen.bottom_dots_padding), (int) getResources().getDimension(R.dimen.bottom_dots_padding));
                dotsTV.setLayoutParams(params);
                // circle glyph of the fontello icon font
                dotsTV.setText("\ue800");
                dotsTV.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fontello.ttf"));
                dotsTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_dots_txt_size));
                if (i == current_index) {
                    try {
                        dotsTV.setTextColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonSelectedColor()));
                    } catch (Exception e) {
                        dotsTV.setTextColor(Color.WHITE);
                        e.printStackTrace();
                    }

                } else {
                    try {
                        dotsTV.setTextColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonColor()));
                    } catch (Exception e) {
                        dotsTV.setTextColor(Color.GRAY);
                        e.printStackTrace();
                    }
                }
                // Dot ids are 0 to n-1 so that ChnageDotsBg can find each dot again with
                // findViewById(i).
                dotsTV.setId(i);
                viewPagerNavigation.addView(dotsTV);
            }
        }
        // The counters show a position and a total. For example, the second of 5 screens shows "2"
        // and "/5".
        total_page_counter_tv.setText("/" + screen_layouts.size());
        page_counter_tv.setText(String.valueOf(current_index + 1));
    }
    /**
     * This shows the form-wide background image when the style enables it. Otherwise it shows the
     * style color, or white when the style color is empty.
     */
    private void setBackgroundToDefault() {

        if (feedBackFormMultipleScreens.getStyle().getApplyFeedbackFormBackgroundImage().equalsIgnoreCase("1")) {
            // The form-wide background image is read from a local file named
            // BgImgUrl_<surveyID>.png under baseImagePath.
            imageLoader.displayImage("file://" + baseImagePath + "/" + "BgImgUrl_" + surveyID + ".png", layout_main_bg);

        } else {
            // The image is cleared so that the background color set below is visible.
            layout_main_bg.setImageBitmap(null);
            layout_main_bg.destroyDrawingCache();
            if (!feedBackFormMultipleScreens.getStyle().getBgColor().equalsIgnoreCase("")) {
                try {
                    if (isFromTemplate)
                        layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                    else
                        layout_main.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getBgColor()));
                } catch (Exception e) {
                }
            } else {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }


    /**
     * An empty bgColor falls back to the style's color. If that color is empty or cannot be
     * parsed, the catch sets white. A template always gets the fixed stroke drawable, whatever the
     * color.
     */
    private void ChangeBackgroundColor(String bgColor) {
        layout_main_bg.setImageBitmap(null);
        layout_main_bg.destroyDrawingCache();
        if (!bgColor.equalsIgnoreCase("")) {
            try {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.parseColor(bgColor));
            } catch (Exception e) {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.WHITE);
            }
        } else {
            try {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getBgColor()));
            } catch (Exception e) {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * A non-empty bg names a per-screen image file, <bg>_<surveyID>.png. An empty bg falls back to
     * the form image and then to the style color. Unlike ChangeBackgroundColor, this method has no
     * white fallback.
     */
    private void ChangeBackgroundImage(String bg) {
        if (!bg.equalsIgnoreCase("")) {
            imageLoader.displayImage("file://" + baseImagePath + "/" + bg + "_" + surveyID + ".png", layout_main_bg);
        } else {
            if (feedBackFormMultipleScreens.getStyle().getApplyFeedbackFormBackgroundImage().equalsIgnoreCase("1")) {
                imageLoader.displayImage("file://" + baseImagePath + "/" + "BgImgUrl_" + surveyID + ".png", layout_main_bg);
            } else {
                layout_main_bg.setImageBitmap(null);
                layout_main_bg.destroyDrawingCache();
                if (!feedBackFormMultipleScreens.getStyle().getBgColor().equalsIgnoreCase("")) {
                    try {
                        if (isFromTemplate)
                            layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                        else
                            layout_main.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getBgColor()));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * This method updates the circle progress, the slider or dots, and the page number for the
     * given flipper position. It does not change the total counter.
     */
    private void ChnageDotsBg(int current_index) {
        updateVideo(current_index,true);
        if (feedBackFormMultipleScreens.isNewVersion()) {
            // The last screen is forced to 100 because total * index stops one step short of it.
            // For example, with 4 screens, index 3 gives 25 * 3 = 75.
            if (current_index == (screen_layouts.size() - 1)) {
                progressBar.setProgress(100.0F);

            } else {
                float total = 100 / ((float) screen_layouts.size());
                progressBar.setProgress(((total) * current_index));
            }
        }

        if (feedBackFormMultipleScreens.getStyle().getPaginationStyle().equalsIgnoreCase("slider")) {
            // The bar is only created by creatsDots, so it can still be null here.
            if (bar != null)
                if (current_index == (screen_layouts.size() - 1)) {
                    bar.setProgress(100);
                } else {
                    // This uses integer division, so steps are truncated. With 3 screens the bar
                    // reads 33 and then 66, and the last screen is set to 100 explicitly.
                    int total = 100 / screen_layouts.size();
                    bar.setProgress(total * (current_index + 1));
                }
        } else {
            for (int i = 0; i < screen_layouts.size(); i++) {
                if (i == current_index) {
                    TextView dotsTV = (TextView) findViewById(i);
                    try {
                        dotsTV.setTextColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonSelectedColor()));
                    } catch (Exception e) {
                        dotsTV.setTextColor(Color.WHITE);
                    }
                } else {
                    TextView dotsTV = (TextView) findViewById(i);
                    try {
                        dotsTV.setTextColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonColor()));
                    } catch (Exception e) {
                        dotsTV.setTextColor(Color.GRAY);
                    }
                }
            }
        }
        page_counter_tv.setText(String.valueOf(current_index + 1));
    }

}
