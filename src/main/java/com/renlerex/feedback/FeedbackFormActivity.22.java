package com.renlerex.feedback;
import Utils.Util;
import android.content.res.Configuration;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.custom_views.CustomViewPager;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.FormAssignedLanguages;
import com.renlerex.feedback.data.LanguagePageData;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener,
        OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener
        , OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse
        , OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner, OnAddSurveyTaskResult
        , TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {
    private ArrayList<FormAssignedLanguages> languages = new ArrayList<>();
    /**
     * Fallback key for JSON text lookups; set to the chosen code once a language is picked.
     */
    private String DefaulLangCode = "en_US";
    private String LangCode = "en_US";
    private String currentSelectedLang;
    String surveyID;
    private RelativeLayout rl_language_screen;
    private CustomViewPager viewPager;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private LanguagePageData languagePageData;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    private Button button_exit_language;
    private Button button_previous_language_screen;
    private Button button_next_language_screen;
    private ImageView language_screen_logo;
    private ImageView langauge_page_bg_image;
    private RelativeLayout rl_main_language;
    private TextView languageUpperText;
    private TextView languageBottomText;
    private float languageuppertextSize;
    private float languagebottomtextSize;
    private float languageButtonTextSize;
    private boolean isLanguageScreenOpenByButtonClick;
    private boolean isRTLApplied = false;
    private String baseImagePath;
    private Button changelangintro;
    private boolean isLanguageScreenVisible;
    DashboardSurveyListData dashboardSurveyListData;
    /**
     * Styles the language screen from languagePageData: logo, upper and lower text, fonts, colors
     * and the exit button, then the background. Each styled part is skipped or left unchanged when
     * its value is empty or fails to parse.
     */
    private void initlanguageScreen() {
        // The logo is read from "<baseImagePath>/LanguagePageLogo_<surveyID>.png" only if that
        // file exists. The stream is closed in finally whether or not decoding works.
        File file = new File(baseImagePath + "/LanguagePageLogo_" + surveyID + ".png");
        if (file.exists()) {
            FileInputStream fileinputstream = null;
            try {
                fileinputstream = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(fileinputstream, null, new BitmapFactory.Options());
                language_screen_logo.setImageBitmap(bitmap);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fileinputstream != null) {
                    try {
                        fileinputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The text is JSON keyed by language code. The current language is used, then
        // DefaulLangCode; if neither key exists, getString throws, and the text stays as it was.
        // Each ":)" becomes the smiley1 string.
        if (!languagePageData.getLanguageUpperText().equals("")) {
            try {
                JSONObject LangName = new JSONObject(languagePageData.getLanguageUpperText());
                if (LangName.has(currentSelectedLang)) {
                    languageUpperText.setText(LangName.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                } else {
                    languageUpperText.setText(LangName.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // Color.parseColor throws on an unknown color string; the catch leaves the earlier
            // color in place.
            if (!languagePageData.getLanguagePageFontColorUpperText().equals("")) {
                languageUpperText.setTextColor(Color.parseColor(languagePageData.getLanguagePageFontColorUpperText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!languagePageData.getLanguagePageFontFamilyUpperText().equals("")) {
            try {
                languageUpperText.setTypeface(Util.getFontTypeFace(this, languagePageData.getLanguagePageFontFamilyUpperText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sizes are applied in raw pixels, so the fields must already hold pixel values.
        languageUpperText.setTextSize(TypedValue.COMPLEX_UNIT_PX, languageuppertextSize);

        if (!languagePageData.getLanguageBottomText().equals("")) {
            try {
                JSONObject LangName = new JSONObject(languagePageData.getLanguageBottomText());
                if (LangName.has(currentSelectedLang)) {
                    languageBottomText.setText(LangName.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                } else {
                    languageBottomText.setText(LangName.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            if (!languagePageData.getLanguagePageFontColorBottomText().equals("")) {
                languageBottomText.setTextColor(Color.parseColor(languagePageData.getLanguagePageFontColorBottomText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!languagePageData.getLanguagePageFontFamilyBottomText().equals("")) {
            try {
                languageBottomText.setTypeface(Util.getFontTypeFace(this, languagePageData.getLanguagePageFontFamilyBottomText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        languageBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, languagebottomtextSize);
        if (!languagePageData.getFontFamilyLanguageButtonText().equals("")) {
            try {
                button_exit_language.setTypeface(Util.getFontTypeFace(this, languagePageData.getFontFamilyLanguageButtonText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Any parse failure for either color resets both the background and the text color to
            // appblue and White. Radius is BUTTON_RADIUS for new-version forms, otherwise
            // element_corner_radius.
            button_exit_language.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(languagePageData.getLanguageButtonBackgroundColor()), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
            button_exit_language.setTextColor(Color.parseColor(languagePageData.getFontColorLanguageButtonText()));
        } catch (Exception e) {
            button_exit_language.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundWithCircularCorner1(getResources().getColor(R.color.appblue), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
            button_exit_language.setTextColor(getResources().getColor(R.color.White));
        }

        //-----------------------------Language screen background color---------------------------
        initLangpagebackground();
        //-----------------------------------------------------------------------------------------
    }

    private void initLangpagebackground() {
        ButtonDrawableTemplates templates = new ButtonDrawableTemplates();

        if (!languagePageData.getLanguagePageBgColor().equals("")) {
            try {
                rl_main_language.setBackgroundColor(Color.parseColor(languagePageData.getLanguagePageBgColor()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        try {
            // The previous and next arrows are tinted with the button background color, not the
            // button text color.
            button_previous_language_screen.setTextColor(templates.getColorStateList(Color.parseColor(languagePageData.getLanguageButtonBackgroundColor())));
            button_next_language_screen.setTextColor(templates.getColorStateList(Color.parseColor(languagePageData.getLanguageButtonBackgroundColor())));
        } catch (Exception e) {
            e.printStackTrace();

        }

        // The background image is loaded only when the flag is exactly "1" (case ignored), from
        // "<baseImagePath>/LanguagePage_<surveyID>.png".
        if (languagePageData.getApplyPageBackgroundImage().equalsIgnoreCase("1")) {
            File file = new File(baseImagePath + "/LanguagePage_" + surveyID + ".png");
            if (file.exists()) {
                FileInputStream fileinputstream = null;
                try {
                    fileinputstream = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(fileinputstream, null, new BitmapFactory.Options());
                    langauge_page_bg_image.setImageBitmap(bitmap);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileinputstream != null) {
                        try {
                            fileinputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one language button for languages[position]: an optional flag followed by the local
     * name, sized by the button font size label.
     */
    private View getButton(final int position) {

        TableRow.LayoutParams layoutPara;


        // Button width follows the font size label: ExtraSmall or small gives dp_100, large
        // dp_120, ExtraLarge dp_140, and any other label dp_110. Height is the same for all.
        if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("ExtraSmall") || languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("small")) {
            layoutPara = new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.dp_100), (int) getResources().getDimension(R.dimen.language_btn_height));
        } else if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("large")) {
            layoutPara = new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.dp_120), (int) getResources().getDimension(R.dimen.language_btn_height));
        } else if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("ExtraLarge")) {
            layoutPara = new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.dp_140), (int) getResources().getDimension(R.dimen.language_btn_height));
        } else {
            layoutPara = new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.dp_110), (int) getResources().getDimension(R.dimen.language_btn_height));
        }
        LinearLayout linearlayout = new LinearLayout(this);
        linearlayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutPara.setMargins((int) getResources().getDimension(R.dimen.language_btn_margin), (int) getResources().getDimension(R.dimen.language_btn_margin), (int) getResources().getDimension(R.dimen.language_btn_margin), (int) getResources().getDimension(R.dimen.language_btn_margin));
        linearlayout.setLayoutParams(layoutPara);
        linearlayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(10, 0, 0, 0);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (languagePageData.getShowFlagWithLanguage().equalsIgnoreCase("1"))
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        TextView textView = new TextView(this);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        ///////Break the string to get the flag name
        String countryName = languages.get(position).getLanguageCode().split("_")[1].toLowerCase();

        int imageResId = getResources().getIdentifier("drawable/" + countryName, null, getPackageName());
        imageView.setImageResource(imageResId);
        imageView.setAdjustViewBounds(true);
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            linearlayout.setPaddingRelative((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), (int) getResources().getDimension(R.dimen.language_btn_padding), (int) getResources().getDimension(R.dimen.language_btn_padding), (int) getResources().getDimension(R.dimen.language_btn_padding));
            textView.setPaddingRelative((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0, (int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0);
        } else {
            linearlayout.setPadding((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), (int) getResources().getDimension(R.dimen.language_btn_padding), (int) getResources().getDimension(R.dimen.language_btn_padding), (int) getResources().getDimension(R.dimen.language_btn_padding));
            textView.setPadding((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0, (int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0);
            // These override the top padding just set with raw negative pixels (-3 for large, -7
            // for ExtraLarge), shifting the text up for larger fonts. This happens only on the
            // pre-API-17 path.
            if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("large"))
                textView.setPadding((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), -3, (int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0);
            if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("ExtraLarge"))
                textView.setPadding((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), -7, (int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0);
        }


        // If either color fails to parse, both the background and the text fall back to appblue
        // and White, with the corner radius from language_btn_corner_radius.
        try {
            linearlayout.setBackground(new ButtonDrawableTemplates().getDrawableWithGradientBackgroundWithCircularCorner(Color.parseColor(languagePageData.getLanguageButtonBackgroundColor()), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.language_btn_corner_radius)));
            textView.setTextColor(Color.parseColor(languagePageData.getFontColorLanguageButtonText()));
        } catch (Exception e) {
            linearlayout.setBackground(new ButtonDrawableTemplates().getDrawableWithGradientBackgroundWithCircularCorner(getResources().getColor(R.color.appblue), (int) getResources().getDimension(R.dimen.language_btn_corner_radius)));
            textView.setTextColor(getResources().getColor(R.color.White));
        }
        if (!languagePageData.getFontFamilyLanguageButtonText().equals("")) {
            try {
                textView.setTypeface(Util.getFontTypeFace(this, languagePageData.getFontFamilyLanguageButtonText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, languageButtonTextSize);

        // The position is captured, and the language is looked up in the list when the button is
        // clicked, so the list must still hold that index then.
        linearlayout.setOnClickListener(view -> onLanguageButtonClick(languages.get(position).getLanguageCode(), true));
        textView.setText(languages.get(position).getLanguageLocalName());
        linearlayout.addView(imageView);
        linearlayout.addView(textView);
        return linearlayout;
    }

    /**
     * Applies the chosen language to the resources, the form and the language screen, then hides
     * that screen. It may recreate the activity when the text direction changes.
     */
    private void onLanguageButtonClick(String lanCode, boolean isRegularSurvey) {

        // The direction flag is read here, before updateConfiguration, and again afterwards;
        // reading both after the update would always compare equal, and the form would never be
        // rebuilt for a direction change.
        boolean isRightToLeftPreviouslySelected = this.getResources().getBoolean(R.bool.is_right_to_left);
        String langCode = lanCode;
        LangCode = lanCode;
        // All three fields now hold the selected code, so later text lookups fall back to this
        // same key rather than to en_US.
        DefaulLangCode = lanCode;
        currentSelectedLang = lanCode;
        String[] loc;
        if (lanCode.split("_").length > 0)
            loc = lanCode.split("_");

        // yue_CN is built as a zh_HK locale, and the intro button shows "ZH". The stored
        // preference and the code passed on below stay "yue_CN".
        if (lanCode.equalsIgnoreCase("yue_CN"))
            loc = "zh_HK".split("_");
        else loc = lanCode.split("_");


        changelangintro.setText(loc[0].toUpperCase());
        Configuration config = new Configuration();
        Locale locale;
        // When both parts match ignoring case, only the language is used. For example "fr_FR"
        // gives Locale("fr"), while "en_US" gives Locale("en", "US"). lanCode must contain "_", or
        // loc[1] throws ArrayIndexOutOfBoundsException.
        if (loc[0].equalsIgnoreCase(loc[1]))
            locale = new Locale(loc[0]);
        else
            locale = new Locale(loc[0], loc[1]);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Below API 17 only the locale is set; the default locale and the layout direction stay
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Locale.setDefault(locale);
            config.setLocale(locale);
            config.setLayoutDirection(locale);
        } else {
            config.locale = locale;
        }
        // The preference keeps the raw code, so yue_CN is stored as is, not as zh_HK.
        PreferenceManager.getInstance().putString("selected_language", langCode);
        getResources().updateConfiguration(config, dm);

        boolean isRightToLeftCurrentlySelected = this.getResources().getBoolean(R.bool.is_right_to_left);

        /* ____________________________Update the form if layout direction is changed*/
        if (isRightToLeftPreviouslySelected ^ isRightToLeftCurrentlySelected)
            updateConfigurationFeedbackForm(langCode);

        // The form text is updated only after the new configuration is in place, so it reads
        // resources in the new locale.
        UpdateFormLanguage(langCode);
        FireInterectionEventWhenUserSelectLangOnForm();
        rl_language_screen.setVisibility(View.GONE);
        isLanguageScreenVisible = false;
        isLanguageScreenOpenByButtonClick = false;
        // The background bitmap is released while the language screen is hidden.
        // initLangpagebackground reloads it from disk.
        langauge_page_bg_image.setImageBitmap(null);
        langauge_page_bg_image.destroyDrawingCache();
        LangCode = langCode;
        updateConfigurationLanguageScreen();
        dashboardSurveyListData.setDefaultLanguage(langCode);
        UpdateUITextforLangScreen();
        /* ____________________________Refresh activity if a right-to-left language is selected, or if RTL was applied before*/
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") || !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            PreferenceManager.getInstance().putBoolean("is_language_rtl", true);
            this.recreate();
        } else
        if (isRTLApplied == true) {
            this.recreate();
        }


    }

    /**
     * Mirrors the language screen to match the current is_right_to_left resource.
     */
    public void updateConfigurationLanguageScreen() {
        boolean isRightToLeft = getResources().getBoolean(R.bool.is_right_to_left);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // In RTL the two arrow glyphs swap between the previous and next buttons, so each
            // arrow points the way the mirrored layout moves. Below API 17 the text is left as it
            // was.
            if (isRightToLeft) {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_RTL, rl_main_language);
                button_previous_language_screen.setText("\uf101");
                button_next_language_screen.setText("\uf100");
            } else {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_LTR, rl_main_language);
                button_previous_language_screen.setText("\uf100");
                button_next_language_screen.setText("\uf101");
            }
        }
    }

    /**
     * Refreshes only the upper and lower texts after a language change, with the same lookup and
     * fallback as initlanguageScreen.
     */
    private void UpdateUITextforLangScreen() {
        if (!languagePageData.getLanguageUpperText().equals("")) {
            try {
                JSONObject LangName = new JSONObject(languagePageData.getLanguageUpperText());
                if (LangName.has(currentSelectedLang)) {
                    languageUpperText.setText(LangName.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                } else {
                    languageUpperText.setText(LangName.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if (!languagePageData.getLanguageBottomText().equals("")) {
            try {
                JSONObject LangName = new JSONObject(languagePageData.getLanguageBottomText());
                if (LangName.has(currentSelectedLang)) {
                    languageBottomText.setText(LangName.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                } else {
                    languageBottomText.setText(LangName.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Moves the pager forward one page; MovePrevious moves it back one page.
     */
    public void MoveNext() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public void MovePrevious() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

    }

}
