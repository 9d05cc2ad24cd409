package com.renlerex.feedback.custom_views;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.SkipLogic;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.RatingScaleTemplates;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    String RatingType[];
    private Context context;

    String ratings[];

    String rating_for[];

    int numberOfRatingElementsOnSingleScreen = 6;

    private Style style_class;

    private RatingScale rating_scale;

    private Field field;

    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();

    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();

    private ArrayList<CustomCheckBox> check_list;

    private LinearLayout.LayoutParams params;

    private Map<String, ArrayList<CustomCheckBox> > rating_group_list;

    private String LangCode;
    private String FeedbackFormViewMode = "";

    private String font_type;

    private int margin_between_rows = 25;

    private int text_size_deduction_factor;

    private float textfield_textsize = 18;

    /*
     * Builds the picture rating layout: one group per "rating for" label, each option
     * shown as an image with its label checkbox, tagged with the matching skip logic.
     */
    private void init_picture_rating() {
        ContextWrapper contextWrapper = new ContextWrapper(context.getApplicationContext());
        File directory = contextWrapper.getDir("imageDir", Context.MODE_PRIVATE);
        String directoryPath = directory.getAbsolutePath();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The context must be an Activity, or this cast throws.
        WindowManager windowmanager = ((Activity) context).getWindowManager();
        Display d = windowmanager.getDefaultDisplay();
        d.getMetrics(displayMetrics);

        // Rating values are comma-separated.
        ratings = rating_scale.getRatingValue().split(",");
        if (field.isReverse()) {
            List<String> stringList = Arrays.asList(ratings);
            Collections.reverse(stringList);
            // Arrays.asList is backed by the array, so Collections.reverse reverses ratings in
            // place before the copy is taken.
            ratings = (String[]) stringList.toArray();
        }
        try {
            // The rating type may be a JSON object keyed by language code; a missing key or text
            // that is not JSON falls back to a plain comma-separated list.
            JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
            if (jsonObject.has(LangCode)) {
                RatingType = jsonObject.getString(LangCode).split(",");
            } else {
                RatingType = rating_scale.getRatingType().split(",");
            }
        } catch (JSONException e) {
            RatingType = rating_scale.getRatingType().split(",");
            e.printStackTrace();
        }
        int margin_between_horizontal_rating_row = Constant.MARGIN_BETWEEN_STAR;
        ArrayList<SkipLogic> skiplogic_list = rating_scale.getSkiplogicList();


        try {
            JSONObject jsonObject = new JSONObject(rating_scale.getRatingFor());
            if (jsonObject.has(LangCode)) {
                // Groups are separated by "~~", either in the value for this language or in the
                // raw string.
                rating_for = jsonObject.getString(LangCode).split("~~");
            } else {
                rating_for = rating_scale.getRatingFor().split("~~");
            }
        } catch (JSONException e) {
            rating_for = rating_scale.getRatingFor().split("~~");
            e.printStackTrace();
        }
        // option labels, reversed together with the rating values
        String[] ratingTypeLabels;
        // The labels are parsed a second time so they can be reversed with ratings; RatingType
        // keeps the unreversed order.
        try {

            JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
            if (jsonObject.has(LangCode)) {
                ratingTypeLabels = jsonObject.getString(LangCode).split(",");
            } else {
                ratingTypeLabels = rating_scale.getRatingType().split(",");
            }
        } catch (JSONException e) {
            ratingTypeLabels = rating_scale.getRatingType().split(",");
            e.printStackTrace();
        }
        if (field.isReverse()) {
            List<String> stringList = Arrays.asList(ratingTypeLabels);
            Collections.reverse(stringList);
            ratingTypeLabels = (String[]) stringList.toArray();
        }
        TableRow.LayoutParams params_new = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams params_new_blanklist = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);


        params_new_blanklist.weight = 1.0f;
        FrameLayout.LayoutParams blank_layout_params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        blank_layout_params.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);
        setOrientation(VERTICAL);
        setMainTextView(field);
        LinearLayout valid = getValidationMessagelayout();
        this.addView(valid);
        LayoutParams tv_layout_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setRatingMargin(tv_layout_params);
        TableLayout rating_tl = new TableLayout(context);
        rating_tl.setLayoutParams(tv_layout_params);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            rating_tl.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        boolean isblankhide = false;
        String[] fonts_itemss = rating_for;
        int static_length = fonts_itemss.length;
        // When this is true, every group's spacer is hidden.
        isblankhide = isAllOptionEmpty(fonts_itemss);
        for (int fonts_cnt = 0; fonts_cnt < rating_for.length; fonts_cnt++) {

            // A new list per group, so each group's checkboxes are registered apart from the
            // others.
            check_list = new ArrayList<>();
            TableRow rating_tr = new TableRow(context);
            rating_tr.setLayoutParams(params_new);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                rating_tr.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }
            TextView tv_for = new TextView(context);

            // Only the part of the entry before the first "~" is shown.
            String[] splited_font = rating_for[fonts_cnt].split("~");
            // "BLANK" marks a group with no visible label.
            if (splited_font[0].equalsIgnoreCase("BLANK")) {
                splited_font[0] = "";
            }
            tv_for.setText(splited_font[0]);
            try {
                tv_for.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
            } catch (Exception ex) {
                tv_for.setTextColor(Color.BLACK);
            }
            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                // Long scales shrink the label by a percentage; with size 18 and a factor of 20,
                // the size is 18 - 360 / 100 = 14.4.
                tv_for.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (float) ((textfield_textsize * text_size_deduction_factor) / 100));
            } else {
                tv_for.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
            }
            try {
                tv_for.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            tv_for.setLayoutParams(params_new_blanklist);
            // An empty label stays out of the row but is still added to tv_list_ratingfor, so the
            // list keeps one entry per group.
            if (!tv_for.getText().toString().isEmpty()) {
                rating_tr.addView(tv_for);
            }
            tv_list_ratingfor.add(tv_for);
            LinearLayout blanklayout;
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                blanklayout = getblankLayoutSomething();
            } else {
                blanklayout = getblankLayoutSmall();
            }
            rating_tr.addView(blanklayout);
            if (isblankhide) {
                blanklayout.setVisibility(GONE);
            }
            tv_list_BlankView.add(blanklayout);
            // The shared loader is initialised again for each group.
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(new ImageLoaderConfiguration.Builder(context).build());

            for (int i = 0; i < ratings.length; i++) {

                // outside landscape mode, start a new row every two options
                if (!FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    // Outside landscape mode each pair of options gets a fresh row added to the
                    // table at once; five options give rows of 2, 2 and 1. In landscape mode every
                    // option goes into the group's first row.
                    if (i % 2 == 0) {
                        rating_tr = new TableRow(context);
                        rating_tr.setLayoutParams(params_new);
                        rating_tl.addView(rating_tr);
                    }
                }
                LinearLayout star_ll = new CustomLinearLayoutView(context);
                star_ll.setOrientation(LinearLayout.VERTICAL);
                star_ll.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
                CustomCheckBox custom_cb = new CustomCheckBox(context);
                // The checkbox itself does not react to clicks.
                custom_cb.setClickable(false);
                // Labels are indexed by option position, so there must be at least as many labels
                // as rating values or this throws.
                custom_cb.setText(ratingTypeLabels[i]);
                try {
                    custom_cb.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    custom_cb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - 2);
                    custom_cb.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    custom_cb.setPadding(0, 0, 0, (int) (context.getResources().getDimension(R.dimen.image_checkbox_textview_padding)));
                    custom_cb.setGravity(Gravity.CENTER);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ImageView imageView = new ImageView(context);
                LayoutParams layoutParams;
                // The smaller width applies only to the small font in landscape; medium and all
                // other cases share the standard width.
                if (font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    // Image height is the wrapper width minus twice the wrapper margin, matching
                    // the padding applied to star_ll below.
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.image_checkbox_width_small) - (int) (context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 1) * 2);
                } else if (font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.image_checkbox_width) - (int) (context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 1) * 2);
                } else {
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.image_checkbox_width) - (int) (context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin) * 1) * 2);
                }
                layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin_new));
                layoutParams.gravity = Gravity.CENTER;

                imageView.setLayoutParams(layoutParams);

                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.add_option_image11)
                        .cacheInMemory()
                        .cacheOnDisc()
                        .displayer(new RoundedBitmapDisplayer(0))
                        .build();

                // The image is read from the app-private "imageDir" folder as <fieldId><choice
                // id>_<survey id>.png and must already exist there under that name.
                imageLoader.displayImage("file://" + directoryPath + "/" + field.getFieldId() + ratings[i].split("-")[0] + "_" + BaseActivity.currentSelectedSurveyIDFeedbackFormActivity + ".png", imageView);

                TableRow.LayoutParams params_new_custom_checkbox;
                if (font_type.equalsIgnoreCase("small") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    params_new_custom_checkbox = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width_small), LayoutParams.WRAP_CONTENT);
                } else if (font_type.equalsIgnoreCase("medium") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    params_new_custom_checkbox = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LayoutParams.WRAP_CONTENT);
                } else {
                    params_new_custom_checkbox = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.image_checkbox_width), LayoutParams.WRAP_CONTENT);
                }
                params_new_custom_checkbox.setMargins(0, 0, (int) (context.getResources().getDimension(R.dimen.checkbox_margins) * 1), 0);
                Log.d("Marginssss", "" + context.getResources().getDimension(R.dimen.checkbox_margins));
                star_ll.setLayoutParams(params_new_custom_checkbox);
                // The box graphic is hidden so only the label text shows under the image.
                custom_cb.setButtonDrawable(android.R.color.transparent);
                if (skiplogic_list.size() > 0) {
                    boolean hasMatched_skiplogic = false;
                    for (int choicemasterid_list = 0; choicemasterid_list < skiplogic_list.size(); choicemasterid_list++) {
                        String getIdName = ratings[i];
                        // Each rating value must contain a "-"; the text before it is the choice
                        // id matched against skip logic, and a value without one makes substring
                        // throw.
                        String Id = getIdName.substring(0, getIdName.indexOf("-"));

                        // The id comparison ignores case; if several rules share an id, the last
                        // one's tags win.
                        if (skiplogic_list.get(choicemasterid_list).getChoiceMasterId().equalsIgnoreCase(Id)) {
                            custom_cb.setTag(R.id.RedirectScreenSequenceOrder, skiplogic_list.get(choicemasterid_list).getRedirectScreenSequenceOrder());
                            custom_cb.setTag(R.id.SkipToScreen, skiplogic_list.get(choicemasterid_list).getSkipToScreen());
                            custom_cb.setTag(R.id.SkipToQuestion, skiplogic_list.get(choicemasterid_list).getSkipToScreenOrQuestion());
                            custom_cb.setTag(R.id.ActionTaken, skiplogic_list.get(choicemasterid_list).getActionTaken());
                            custom_cb.setTag(R.id.HideScreenList, skiplogic_list.get(choicemasterid_list).getHideScreenList());
                            custom_cb.setTag(R.id.HideQuestionList, skiplogic_list.get(choicemasterid_list).getHideQuestionList());
                            hasMatched_skiplogic = true;
                        }

                    }
                    // Options without a rule get empty strings in every skip-logic tag, so reading
                    // them never yields null.
                    if (!hasMatched_skiplogic) {
                        custom_cb.setTag(R.id.RedirectScreenSequenceOrder, "");
                        custom_cb.setTag(R.id.SkipToScreen, "");
                        custom_cb.setTag(R.id.SkipToQuestion, "");
                        custom_cb.setTag(R.id.ActionTaken, "");
                        custom_cb.setTag(R.id.HideScreenList, "");
                        custom_cb.setTag(R.id.HideQuestionList, "");

                    }
                } else {

                    custom_cb.setTag(R.id.RedirectScreenSequenceOrder, "");
                    custom_cb.setTag(R.id.SkipToScreen, "");
                    custom_cb.setTag(R.id.SkipToQuestion, "");
                    custom_cb.setTag(R.id.ActionTaken, "");
                    custom_cb.setTag(R.id.HideScreenList, "");
                    custom_cb.setTag(R.id.HideQuestionList, "");

                }

                // The untagged slot keeps the full rating value; tag_id marks the option as a
                // picture rating.
                custom_cb.setTag(ratings[i]);
                custom_cb.setTag(R.id.tag_id, RatingScaleTemplates.picture_rating_scale);

                check_list.add(custom_cb);

                star_ll.addView(imageView);
                star_ll.addView(custom_cb);

                if (field.getHideChoiceLabelInSurvey().compareToIgnoreCase("1") == 0) {

                    // A maximum height of 1 hides the label while the checkbox stays in the group.
                    custom_cb.setMaxHeight(1);
                }
                star_ll.setPadding((int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin), (int) context.getResources().getDimension(R.dimen.image_checkbox_image_wrapper_ll_margin));
                rating_tr.addView(star_ll);
                rating_tr.setPadding(0, 0, 0, margin_between_rows);
            }
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                // On API 19 to 25 the row spans the table width; on other versions it gets width
                // 0.
                if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 25) {
                    rating_tl.addView(rating_tr, new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                } else {
                    rating_tl.addView(rating_tr, new TableRow.LayoutParams(
                            0, TableRow.LayoutParams.WRAP_CONTENT));
                }
                Log.d("sdk_version", "" + Build.VERSION.SDK_INT);
            }
            // Spacers go only between groups, never after the last one.
            if (fonts_cnt < rating_for.length - 1) {
                rating_tl.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), params_new);
            }

            // The key is the raw entry including any "~" parts; a duplicate entry replaces the
            // earlier group.
            rating_group_list.put(String.valueOf(rating_for[fonts_cnt]),
                    check_list);

        }
        this.addView(rating_tl);
        // static_length is the number of groups built above.
        setRatingGroupListeners(rating_group_list, static_length);


    }

    /**
     * Spacer of fixed width taken from margin_btw_image_check_box, filling its parent's height.
     */
    private LinearLayout getblankLayoutSomethingimageCheckbox() {
        LinearLayout blanklayout = new LinearLayout(context);
        LayoutParams blanklayout_params = new LayoutParams((int) (context.getResources().getDimension(R.dimen.margin_btw_image_check_box) * 1),
                LayoutParams.MATCH_PARENT);
        blanklayout.setLayoutParams(blanklayout_params);
        return blanklayout;
    }

}
