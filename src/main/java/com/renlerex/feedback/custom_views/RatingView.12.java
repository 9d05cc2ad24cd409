package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.SkipLogic;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.enums.RatingScaleTemplates;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A smiley rating question built from a RatingScale. Each rating_for entry becomes one row, and
 * each rating value becomes one CustomCheckBox with transparent button and background that shows a
 * smiley as its compound drawable. Optional help text can appear as a row or beside each box. The
 * smiley image comes from one of three drawable sets (plain, double_column_view or
 * ten_scale_rating), chosen from the scale length, the view mode, the display layout and the
 * screen_type string resource.
 */
public class RatingView extends LinearLayout implements  OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    /**
     * Rating values from getRatingValue, split on commas: "1-Bad,2-Good" gives two values. Java's
     * split drops trailing empty strings, so a trailing comma adds no box. Each value becomes one
     * checkbox and is stored as that box's untagged tag.
     */
    String[] ratings;
    /**
     * Rows are split on "~~", and each row has the form "label~id". Only the label before the
     * first "~" is shown.
     */
    String[] rating_for;
    /**
     * Help texts, split on commas and trimmed when shown. In the vertical list each checkbox reads
     * the help text at its own index, so that layout needs at least as many help texts as rating
     * values.
     */
    String[] HelpText;
    boolean isDoubleColumn;
    String[] RatingType;
    boolean isOld = false;
    /**
     * This field is compared case-insensitively with "landscape" and "portrait". The empty
     * default, or any other value, counts as neither, so it passes every "not portrait" test and
     * fails every "is landscape" test.
     */
    private String FeedbackFormViewMode="";
    /**
     * One smiley type per rating value, in the same order as ratings.
     */
    String[] csmileyType;
    /**
     * When this is true, the Relative setters (setCompoundDrawablesRelativeWithIntrinsicBounds and
     * setPaddingRelative) are called. Those methods exist only from API 17, so the flag must be
     * false on older devices.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    /**
     * This is the percentage taken off textfield_textsize, computed as size - factor * size / 100.
     * A factor of 0 leaves 18 sp unchanged and 50 halves it to 9 sp. Because the base is a float,
     * the result can be fractional: 25 would give 13.5 sp.
     */
    private int text_size_deduction_factor;
    private String font_type;
    private Field field;
    private Style style_class;
    private RatingScale rating_scale;
    private LinearLayout.LayoutParams params;
    /**
     * Language key used to pick text out of RatingScale values that are stored as JSON objects
     * keyed by language.
     */
    private String LangCode;
    private TextView blank_text_view_for_ratings;
    /**
     * The threshold for a long scale. More than 6 values shrinks label text and can switch to the
     * vertical list or to the split-row layout.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    /**
     * This field is compared case-insensitively with "double". The empty default counts as not
     * double. Note that the blank-layout choice reads field.getDisplayLayout() instead of this
     * field.
     */
    private String fieldDisplayLayout = "";
    private boolean isHelpText = false;
    /**
     * true puts the help row above the smiley rows; false puts it below the last row.
     */
    private boolean helpTextOnTop = true;
    /**
     * These lists collect views in build order. In the table layouts, tv_list_BlankView and
     * tv_list_ratingfor get one entry per rating_for row. tv_list_rating_helpText gets one entry
     * per help text shown, and tv_list_rating_heading gets one per label in the vertical list.
     */
    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_heading = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();
    /**
     * Spacing passed to the spacer helpers. It is used divided by 6 (giving 4) next to the help
     * row, divided by 2 (giving 12) between a label row and its smileys, and whole between rows.
     */
    private int margin_between_rows = 25;
    /**
     * Base text size in sp for labels and help texts, before any deduction.
     */
    private float textfield_textsize = 18.0F;
    private Context context;
    /**
     * Maps each rating_for entry to its checkboxes in rating order. The map must already exist
     * when this class builds its views, and it is handed to setRatingGroupListeners once the grid
     * is built.
     */
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;


    /**
     * Builds every child view of this rating. isHelpText chooses between two trees: one with help
     * text (a help row above or below the grid, or help text beside each smiley in a vertical
     * list) and one without. Before calling, rating_scale, field, font_type, params, context and
     * rating_group_list must be set. csmileyType must have at least as many entries as ratings,
     * since it is indexed by rating position. The method only appends: children, the tv_list_*
     * lists and map entries from an earlier call are kept, so a second call builds a second copy
     * next to the first.
     */
    private void init_csmile_rating_scale() {
        if (isHelpText) {
            ratings = rating_scale.getRatingValue().split(",");
            // many ratings in one landscape row need a smaller text
            if (ratings.length > numberOfRatingElementsOnSingleScreen
                    && FeedbackFormViewMode.equalsIgnoreCase("landscape")
                    && !getResources().getString(R.string.screen_type).equals("Android") && !isDoubleColumn) {
                // With the base size of 18 sp, a factor of 50 gives 18 - 50 * 18 / 100 = 9 sp.
                // That size applies to help texts, and to row labels of scales longer than six
                // values. This method sets the factor nowhere else, so outside this case it keeps
                // whatever value it already had.
                text_size_deduction_factor = 50;
            }
            // Text can be localized. If getRatingType parses as a JSON object that has a LangCode
            // key, that language's string is split. Otherwise the unparsed text is split as it
            // stands. A parse failure is logged and falls back to the raw string, so plain comma
            // lists work unchanged.
            try {
                JSONObject jobject = new JSONObject(rating_scale.getRatingType());
                if (jobject.has(LangCode)) {
                    RatingType = jobject.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            // slList must not be null. An empty list gives every box empty routing tags.
            ArrayList<SkipLogic> slList = rating_scale.getSkiplogicList();
            // Same lookup for the row list. Rows are separated by "~~", so "Food~12~~Service~13"
            // gives "Food~12" and "Service~13".
            try {
                JSONObject jobject = new JSONObject(rating_scale.getRatingFor());
                if (jobject.has(LangCode)) {
                    rating_for = jobject.getString(LangCode).split("~~");
                } else {
                    rating_for = rating_scale.getRatingFor().split("~~");
                }
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }
            // Same language lookup for the help texts.
            try {
                JSONObject jobject = new JSONObject(rating_scale.getRatingHelpText());
                if (jobject.has(LangCode)) {
                    HelpText = jobject.getString(LangCode).split(",");
                } else {
                    HelpText = rating_scale.getRatingHelpText().split(",");
                }
            } catch (JSONException e) {
                HelpText = rating_scale.getRatingHelpText().split(",");
                e.printStackTrace();
            }
            try {
                JSONObject jobject = new JSONObject(rating_scale.getRatingType());
                if (jobject.has(LangCode)) {
                    csmileyType = jobject.getString(LangCode).split(",");
                } else {
                    csmileyType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                csmileyType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            // Full-width params shared by every row and spacer added to ratingTable.
            TableRow.LayoutParams params7 = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Zero width with weight 1 makes the cells that use these params split the row width
            // equally. The object is shared, so changing it changes every one of those cells.
            TableRow.LayoutParams params9 = new TableRow.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params9.gravity = Gravity.CENTER;
            params9.weight = 1;
            // Keeps each checkbox at its own size, centered inside its holder.
            FrameLayout.LayoutParams checkBoxParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            checkBoxParams.gravity = Gravity.CENTER;
            // params must already be set before this runs, since it becomes this view's own layout
            // params.
            setLayoutParams(this.params);

            setOrientation(VERTICAL);

            // Children of this vertical layout stack in the order they are added. Whatever
            // setMainTextView and getValidationMessagelayout add therefore sits above the rating
            // table.
            setMainTextView(field);

            addView(getValidationMessagelayout());

            // Java binds && tighter than ||, so this test reads (mode is not portrait AND display
            // layout is not "double" AND screen_type is not "Android") OR the scale has at most
            // six values. A scale of six or fewer values therefore always gets the table layout. A
            // longer scale gets the table only in that non-portrait, non-double, non-"Android"
            // case, and otherwise goes to the vertical list in the else branch.
            if (!FeedbackFormViewMode.equalsIgnoreCase("portrait")
                    && !fieldDisplayLayout.equalsIgnoreCase("double") && !getResources().getString(R.string.screen_type).equals("Android") || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                setRatingMargin(params10);
                TableLayout ratingTable = new TableLayout(context);
                ratingTable.setLayoutParams(params10);
                // In landscape the table is centered horizontally; other modes leave it at the
                // default gravity.
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    ratingTable.setGravity(Gravity.CENTER_HORIZONTAL);
                }

                int size = rating_for.length;
                boolean isEmpty = isAllOptionEmpty(rating_for);

                // The help row is built here when it goes on top, or in the !helpTextOnTop block
                // when it goes at the bottom. Both blocks build the same row and differ only in
                // where it is added.
                if (helpTextOnTop) {
                    TableRow tableRow = new TableRow(context);
                    tableRow.setLayoutParams(params7);
                    try {
                        JSONObject jobject = new JSONObject(rating_scale.getRatingHelpText());
                        if (jobject.has(LangCode)) {
                            HelpText = jobject.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    // An empty first cell takes the place of the label column, so the help texts
                    // start in the next column.
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(params9);
                    tableRow.addView(blank_text_view_for_ratings);
                    // When isAllOptionEmpty returns true for rating_for, this empty first cell is
                    // hidden as well.
                    if (isEmpty) {
                        blank_text_view_for_ratings.setVisibility(View.GONE);
                    }

                    for (int i1 = 0; i1 < HelpText.length; i1++) {
                        TextView textView = new TextView(context);
                        textView.setText(HelpText[i1].trim());
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        // Help texts always use the reduced size: 9 sp when the factor is 50, or
                        // the full 18 sp when it is 0.
                        textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
                        // If the font color can't be parsed (parseColor throws) or style_class is
                        // null, the text falls back to black instead of the build failing.
                        try {
                            textView.setTextColor(Color
                                    .parseColor(style_class
                                            .getFontColor_Value()));
                        } catch (Exception ex) {
                            textView.setTextColor(Color.BLACK);
                        }
                        textView.setLayoutParams(params9);
                        // Typeface failures are only logged, and the text keeps its default
                        // typeface.
                        try {
                            textView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tableRow.addView(textView);
                        tv_list_rating_helpText.add(textView);
                    }
                    ratingTable.addView(tableRow, params7);
                    // 25 / 6 is 4 by integer division, which gives a small gap between the help
                    // row and the first smiley row.
                    ratingTable.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), params7);
                }
                for (int i2 = 0; i2 < rating_for.length; i2++) {

                    ArrayList<CustomCheckBox> boxList = new ArrayList<>();
                    // One table row per rating_for entry, holding the label cell, the hidden blank
                    // layout, and then one holder per rating value.
                    TableRow tableRow = new TableRow(context);
                    tableRow.setLayoutParams(params7);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        tableRow.setGravity(Gravity.CENTER);
                    }
                    TextView TextViewRatingFor = new TextView(context);
                    // Only the part before the first "~" is shown; an entry with no "~" is shown
                    // whole. "BLANK", in any letter case, is the marker for a row with no label.
                    String[] forRatingId = rating_for[i2].split("~");

                    if (forRatingId[0].equalsIgnoreCase("BLANK")){
                        forRatingId[0]="";
                    }

                    TextViewRatingFor.setText(forRatingId[0]);
                    try {
                        TextViewRatingFor.setTextColor(Color
                                .parseColor(style_class
                                        .getFontColor_Value()));
                    } catch (Exception ex) {
                        TextViewRatingFor.setTextColor(Color.BLACK);
                    }
                    // Labels shrink only for scales of more than six values, while help texts use
                    // the reduced size whenever a factor is set.
                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        TextViewRatingFor.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
                    } else {
                        TextViewRatingFor.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                textfield_textsize);
                    }
                    try {
                        TextViewRatingFor.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TextViewRatingFor.setLayoutParams(params9);
                    // A row whose label is empty, including one given as "BLANK", gets no label
                    // cell at all. The TextView still goes into tv_list_ratingfor, so that list
                    // always holds exactly one entry per rating_for row and indexes line up.
                    if (!TextViewRatingFor.getText().toString().isEmpty()) {
                        tableRow.addView(TextViewRatingFor);
                    }
                    if (isEmpty) {
                        TextViewRatingFor.setVisibility(View.GONE);
                    }
                    tv_list_ratingfor.add(TextViewRatingFor);

                    LinearLayout blankLayoutForRatings;
                    // A "single" display layout uses getblankLayoutSomething; any other value uses
                    // getblankLayoutSmall.
                    if (field.getDisplayLayout().equalsIgnoreCase("single")){
                        blankLayoutForRatings = getblankLayoutSomething();
                    }else {
                        blankLayoutForRatings = getblankLayoutSmall();
                    }

                    tableRow.addView(blankLayoutForRatings);
                    // In this branch the per-row blank layout is always hidden, whatever isEmpty
                    // says. It is still added to tv_list_BlankView, so it can be reached by row
                    // index like the blank layouts of the other branches.
                    blankLayoutForRatings.setVisibility(View.GONE);
                    tv_list_BlankView.add(blankLayoutForRatings);


                    // One checkbox per rating value. The index i4 also selects csmileyType[i4] and
                    // ratings[i4].
                    for (int i4 = 0; i4 < ratings.length; i4++) {
                        // Each checkbox gets its own FrameLayout holder. The holder is the
                        // weighted, equal-width cell, and the checkbox stays centered inside it at
                        // its own size.
                        FrameLayout checkBoxHolder = new FrameLayout(context);
                        checkBoxHolder.setLayoutParams(params9);
                        CustomCheckBox checkBox = new CustomCheckBox(context);
                        checkBox.setLayoutParams(checkBoxParams);

                        // More than six values select the ten_scale_rating set when screen_type is
                        // "Android", and the double_column_view set otherwise. Six or fewer values
                        // select double_column_view for a "double" display layout and the plain
                        // set for any other.
                        if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                            // screen_type is compared with equals, so unlike the other mode
                            // strings it is case-sensitive: only the exact text "Android" matches.
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                // Types map to drawables as follows: annoyed to very_angry,
                                // irritate to angry, heartbreaking to very_sad, gloomy to sad,
                                // fair to neutral, satisfactory to satisfactory, pleased to happy,
                                // glad to very_happy (named with the csmileyvery_ prefix),
                                // delighted to overjoyed, and joyful to lovingit. Each has a
                                // small, medium and large drawable. Types are compared
                                // case-insensitively. An unknown type, or a font_type other than
                                // small, medium or large, leaves the box with no smiley, and since
                                // the button and background are made transparent below, nothing is
                                // drawn for it.
                                if (csmileyType[i4].equalsIgnoreCase("annoyed")) {
                                    // The three font_type checks are separate ifs, but at most one
                                    // can match because the names differ. font_type must not be
                                    // null, or equalsIgnoreCase throws NullPointerException on the
                                    // first check.
                                    if (font_type.equalsIgnoreCase("small")) {
                                        // The Relative call places the smiley at the start edge,
                                        // which follows the layout direction and is the right side
                                        // in right-to-left layouts. The end slot gets the
                                        // transparent color resource, which draws nothing visible.
                                        // The older call always puts the smiley on the left.
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("irritate")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("heartbreaking")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            // The large very_sad drawables are named with "lage"
                                            // in every set. The names used here must match the
                                            // resource names exactly, or the build fails to find
                                            // R.drawable entries.
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("gloomy")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("fair")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("satisfactory")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("pleased")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("glad")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("delighted")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("joyful")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_ten_scale_rating, 0, 0, 0);
                                        }
                                    }
                                }
                            } else {
                                // The double_column_view set, using the same type mapping as the
                                // ten_scale_rating set above.
                                if (csmileyType[i4].equalsIgnoreCase("annoyed")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("irritate")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("heartbreaking")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("gloomy")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("fair")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("satisfactory")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("pleased")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("glad")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("delighted")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("joyful")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                }
                            }
                        } else {

                            // For six or fewer values, a "double" fieldDisplayLayout gets the
                            // double_column_view set and anything else gets the plain set.
                            if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                                // The double_column_view set, with the same type mapping and the
                                // same rule for unknown types.
                                if (csmileyType[i4].equalsIgnoreCase("annoyed")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("irritate")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("heartbreaking")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("gloomy")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("fair")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("satisfactory")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("pleased")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("glad")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("delighted")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("joyful")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                }
                            } else {
                                // The plain set, with the same type mapping. The large very_sad
                                // drawable again uses the "lage" name.
                                if (csmileyType[i4].equalsIgnoreCase("annoyed")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("irritate")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("heartbreaking")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("gloomy")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("fair")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("satisfactory")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("pleased")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("glad")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("delighted")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[i4].equalsIgnoreCase("joyful")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large, 0, 0, 0);
                                        }
                                    }
                                }
                            }
                        }

                        // The checkbox's own button and background are transparent, so the
                        // compound smiley is the only visible part of the box.
                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);

                        // In this block all six routing tags are always written, either from a
                        // matching skip-logic entry or as empty strings, so reading them back by
                        // their R.id keys gives a String rather than null.
                        if (slList.size() > 0) {
                            boolean is_sl_found = false;
                            for (int i5 = 0; i5 < slList.size(); i5++) {

                                // Every rating value must contain "-". The text before the first
                                // "-" is the choice id that is matched against the skip-logic
                                // entries, so "12-Good" gives "12". If a value has no "-", indexOf
                                // returns -1 and substring(0, -1) throws
                                // StringIndexOutOfBoundsException. This can only happen when
                                // slList is non-empty, because the loop does not run otherwise.
                                int seperatorIndex = ratings[i4]
                                        .indexOf("-");
                                String choiceMasterId = ratings[i4]
                                        .substring(0, seperatorIndex);

                                // Every entry in slList is checked and the loop never breaks out
                                // early. When several skip-logic entries share a choice id, the
                                // last matching one in slList is the one whose values end up in
                                // the tags.
                                if (slList.get(i5).getChoiceMasterId()
                                        .equalsIgnoreCase(choiceMasterId)) {

                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, slList
                                            .get(i5)
                                            .getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, slList.get(i5)
                                            .getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, slList
                                            .get(i5)
                                            .getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, slList.get(i5)
                                            .getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, slList.get(i5)
                                            .getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, slList
                                            .get(i5)
                                            .getHideQuestionList());
                                    is_sl_found = true;
                                }
                            }
                            if (!is_sl_found) {
                                checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                checkBox.setTag(R.id.SkipToScreen, "");
                                checkBox.setTag(R.id.SkipToQuestion, "");
                                checkBox.setTag(R.id.ActionTaken, "");
                                checkBox.setTag(R.id.HideScreenList, "");
                                checkBox.setTag(R.id.HideQuestionList, "");
                            }

                        } else {
                            // With no skip logic at all, every box still gets the six routing tags
                            // as empty strings.
                            checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            checkBox.setTag(R.id.SkipToScreen, "");
                            checkBox.setTag(R.id.SkipToQuestion, "");
                            checkBox.setTag(R.id.ActionTaken, "");
                            checkBox.setTag(R.id.HideScreenList, "");
                            checkBox.setTag(R.id.HideQuestionList, "");
                        }
                        // The untagged tag holds the raw rating value, for example "12-Good". The
                        // tag_id tag marks the box as belonging to a csmile scale.
                        checkBox.setTag(ratings[i4]);
                        checkBox.setTag(R.id.tag_id,
                                RatingScaleTemplates.csmile_rating_scale);
                        boxList.add(checkBox);
                        // The box goes into its holder and the holder goes into the row, so the
                        // row's cell is the holder, not the box.
                        checkBoxHolder.addView(checkBox);
                        tableRow.addView(checkBoxHolder);
                    }
                    // Every row of ratingTable uses the same shared, full-width params7.
                    ratingTable.addView(tableRow, params7);
                    // A spacer of 25 goes between rows, with none after the last row.
                    if (i2 < rating_for.length - 1) {
                        ratingTable.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), params7);
                    }
                    // Rows are keyed by the whole rating_for entry, label and id together, for
                    // example "Food~12". Under the Map contract a put with an existing key
                    // replaces the old value. If two entries are identical, only the later row's
                    // checkboxes stay in rating_group_list, although both rows remain on screen.
                    rating_group_list.put(rating_for[i2], boxList);

                }
                // The bottom variant of the help row: a small spacer of 4 first, then the same row
                // that the top variant builds.
                if (!helpTextOnTop) {
                    TableRow tableRow = new TableRow(context);
                    tableRow.setLayoutParams(params7);

                    ratingTable.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), params7);

                    try {
                        JSONObject jobject = new JSONObject(rating_scale.getRatingHelpText());
                        if (jobject.has(LangCode)) {
                            HelpText = jobject.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(params9);
                    tableRow.addView(blank_text_view_for_ratings);
                    if (isEmpty) {
                        blank_text_view_for_ratings.setVisibility(View.GONE);
                    }


                    for (int i1 = 0; i1 < HelpText.length; i1++) {
                        TextView textView = new TextView(context);
                        textView.setText(HelpText[i1].trim());
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
                        try {
                            textView.setTextColor(Color
                                    .parseColor(style_class
                                            .getFontColor_Value()));
                        } catch (Exception ex) {
                            textView.setTextColor(Color.BLACK);
                        }
                        textView.setLayoutParams(params9);
                        try {
                            textView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tableRow.addView(textView);
                        tv_list_rating_helpText.add(textView);
                    }
                    ratingTable.addView(tableRow, params7);

                }

                // The table is added to this view once, after all of its rows.
                addView(ratingTable);

                // size is rating_for.length, counted before any "BLANK" label is cleared or any
                // empty label cell is skipped. It therefore counts every row, whether or not its
                // label is shown.
                setRatingGroupListeners(rating_group_list, size);
            } else {
                // Vertical list layout. This branch is reached only with more than six values. For
                // each rating_for entry it adds a label, then one checkbox per value stacked
                // below, each showing its smiley next to its help text.
                int RoW = rating_for.length;
                LinearLayout.LayoutParams params_to_set_weight_sum = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params_to_set_weight_sum.gravity = Gravity.CENTER_VERTICAL;
                // START follows the layout direction on API 17 and later; LEFT is used on older
                // devices. These params are shared by every label and checkbox in the list.
                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                    params_to_set_weight_sum.gravity = Gravity.START;
                } else {
                    params_to_set_weight_sum.gravity = Gravity.LEFT;
                }
                params_to_set_weight_sum.setMargins(0, 0, 0, 0);

                String ratingValues[] = rating_scale.getRatingValue().split(",");
                for (int i = 0; i < rating_for.length; i++) {
                    TextView TextViewRatingFor = new TextView(context);
                    String[] forRatingId = rating_for[i].split("~");
                    // A "BLANK" label, in any letter case, shows as empty, but here the TextView
                    // is still added to this view.
                    if (forRatingId[0].equalsIgnoreCase("BLANK")){
                        forRatingId[0]="";
                    }
                    TextViewRatingFor.setText(forRatingId[0]);
                    TextViewRatingFor.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Labels in the list keep the full size even though the scale is long; only
                    // the box text uses the reduced size.
                    TextViewRatingFor.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, textfield_textsize);
                    try {
                        TextViewRatingFor.setTextColor(Color
                                .parseColor(style_class
                                        .getFontColor_Value()));
                    } catch (Exception ex) {
                        TextViewRatingFor.setTextColor(Color.BLACK);
                    }
                    TextViewRatingFor.setLayoutParams(params_to_set_weight_sum);
                    try {
                        TextViewRatingFor.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each label is followed by a spacer sized by margin_between_rows, and both
                    // are added straight to this view rather than to a table.
                    addView(TextViewRatingFor);
                    addView(getblankLayoutSomething(margin_between_rows));
                    // Labels in the list layout are collected in tv_list_rating_heading, not in
                    // tv_list_ratingfor.
                    tv_list_rating_heading.add(TextViewRatingFor);

                    ArrayList<CustomCheckBox> boxList = new ArrayList<>();

                    for (int j = 0; j < ratings.length; j++) {
                        CustomCheckBox checkBox = new CustomCheckBox(context);
                        checkBox.setLayoutParams(params_to_set_weight_sum);
                        // screen_type "Android" selects the ten_scale_rating set. Otherwise,
                        // landscape selects double_column_view and any other mode selects the
                        // plain set.
                        if (getResources().getString(R.string.screen_type).equals("Android")) {

                            // The ten_scale_rating set, with the same type mapping as the table
                            // layout. An unknown type leaves the box without a smiley.
                            if (csmileyType[j].equalsIgnoreCase("annoyed")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[j].equalsIgnoreCase("irritate")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[j].equalsIgnoreCase("heartbreaking")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[j].equalsIgnoreCase("gloomy")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[j].equalsIgnoreCase("fair")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[j].equalsIgnoreCase("satisfactory")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[j].equalsIgnoreCase("pleased")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[j].equalsIgnoreCase("glad")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[j].equalsIgnoreCase("delighted")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[j].equalsIgnoreCase("joyful")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            }
                        } else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                // The double_column_view set, with the same type mapping.
                                if (csmileyType[j].equalsIgnoreCase("annoyed")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("irritate")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("heartbreaking")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("gloomy")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("fair")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("satisfactory")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("pleased")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("glad")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("delighted")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("joyful")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_double_column_view, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_double_column_view, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_double_column_view, 0, 0, 0);
                                        }
                                    }
                                }
                            } else {
                                // The plain set, with the same type mapping.
                                if (csmileyType[j].equalsIgnoreCase("annoyed")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("irritate")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("heartbreaking")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("gloomy")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("fair")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("satisfactory")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("pleased")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("glad")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("delighted")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large, 0, 0, 0);
                                        }
                                    }
                                } else if (csmileyType[j].equalsIgnoreCase("joyful")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("medium")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium, 0, 0, 0);
                                        }
                                    }
                                    if (font_type.equalsIgnoreCase("large")) {
                                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large, 0, android.R.color.transparent, 0);
                                        } else {
                                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large, 0, 0, 0);
                                        }
                                    }
                                }
                            }
                        }

                        // Skip logic follows the same rules as in the table: the last matching
                        // entry wins, and a box with no match gets empty tags.
                        if (slList.size() > 0) {
                            boolean is_sl_found = false;
                            for (int i5 = 0; i5 < slList.size(); i5++) {

                                // ratingValues is a second split of the same getRatingValue string
                                // that produced ratings, so index j points at the same value in
                                // both arrays. The same rule applies as in the table branches:
                                // each value needs a "-", or substring throws once slList has
                                // entries.
                                int seperatorIndex = ratingValues[j]
                                        .indexOf("-");
                                String choiceMasterId = ratingValues[j]
                                        .substring(0, seperatorIndex);

                                if (slList.get(i5).getChoiceMasterId()
                                        .equalsIgnoreCase(choiceMasterId)) {

                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, slList
                                            .get(i5)
                                            .getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, slList.get(i5)
                                            .getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, slList
                                            .get(i5)
                                            .getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, slList.get(i5)
                                            .getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, slList.get(i5)
                                            .getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, slList
                                            .get(i5)
                                            .getHideQuestionList());
                                    is_sl_found = true;
                                }
                            }
                            if (!is_sl_found) {
                                checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                checkBox.setTag(R.id.SkipToScreen, "");
                                checkBox.setTag(R.id.SkipToQuestion, "");
                                checkBox.setTag(R.id.ActionTaken, "");
                                checkBox.setTag(R.id.HideScreenList, "");
                                checkBox.setTag(R.id.HideQuestionList, "");
                            }

                        } else {
                            checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            checkBox.setTag(R.id.SkipToScreen, "");
                            checkBox.setTag(R.id.SkipToQuestion, "");
                            checkBox.setTag(R.id.ActionTaken, "");
                            checkBox.setTag(R.id.HideScreenList, "");
                            checkBox.setTag(R.id.HideQuestionList, "");
                        }

                        // The box text uses the reduced size: 9 sp when the factor is 50.
                        checkBox.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
                        // HelpText is indexed by rating position. There must be at least as many
                        // help texts as rating values, or this line throws
                        // ArrayIndexOutOfBoundsException.
                        checkBox.setText(HelpText[j].trim());
                        // A gap between the smiley and the help text, plus a start padding, both
                        // taken from dimension resources. The int cast drops any fraction of a
                        // pixel.
                        checkBox.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
                        // Relative padding follows the layout direction on API 17 and later; the
                        // older call sets left padding instead.
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setPaddingRelative((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        } else {
                            checkBox.setPadding((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        }
                        try {
                            checkBox.setTextColor(Color
                                    .parseColor(style_class
                                            .getFontColor_Value()));
                        } catch (Exception ex) {
                            checkBox.setTextColor(Color.BLACK);
                        }

                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);
                        checkBox.setTag(ratings[j]);
                        checkBox.setTag(R.id.tag_id, RatingScaleTemplates.csmile_rating_scale);
                        // Centers the help text vertically against the smiley.
                        checkBox.setGravity(Gravity.CENTER_VERTICAL);
                        addView(checkBox);
                        boxList.add(checkBox);
                        // A spacer follows every checkbox except the very last one of the last
                        // row. For example, two rows of three values produce: label, spacer, box,
                        // spacer, box, spacer, box, spacer, then the second label, spacer, box,
                        // spacer, box, spacer, box, with nothing after the final box.
                        if (j >= ratings.length - 1){
                            if (i < rating_for.length - 1){
                                addView(getblankLayoutSomething(margin_between_rows));
                            }
                        }else {
                            addView(getblankLayoutSomething(margin_between_rows));
                        }

                    }
                    // Keyed by the full rating_for entry, just as in the table; identical entries
                    // overwrite each other.
                    rating_group_list.put(rating_for[i], boxList);

                }
                // RoW is rating_for.length, the same row count the table branches pass as size.
                setRatingGroupListeners(rating_group_list, RoW);
            }
        } else {
            // Without help text there is no help row and no text beside the boxes. This path never
            // reads HelpText and leaves text_size_deduction_factor unchanged.
            ratings = rating_scale.getRatingValue().split(",");
            try {
                JSONObject jobject = new JSONObject(rating_scale.getRatingType());
                if (jobject.has(LangCode)) {
                    RatingType = jobject.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            // The horizontal gap after every smiley except the last, given to
            // Util.convertDpToPixel below.
            int margin_between_star;
            // When isOld is true the gap depends on the scale length; otherwise one constant gap
            // is used.
            if (isOld) {
                if (field.getDisplayLayout().equalsIgnoreCase("single") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    // A single layout in landscape gets wider gaps for short scales. Two or three
                    // values get 40, four get 30, five get 20, and any other count (one value, or
                    // more than five) gets 10.
                    if (ratings.length == 2 || ratings.length == 3) {
                        margin_between_star = 40;
                    } else if (ratings.length == 4) {
                        margin_between_star = 30;
                    } else if (ratings.length == 5) {
                        margin_between_star = 20;
                    } else {
                        margin_between_star = 10;
                    }
                } else {
                    // All other layouts and modes use these gaps: two values get 25, three get 20,
                    // four get 15, and any other count gets 10.
                    if (ratings.length == 2) {
                        margin_between_star = 25;
                    } else if (ratings.length == 3) {
                        margin_between_star = 20;
                    } else if (ratings.length == 4) {
                        margin_between_star = 15;
                    } else {
                        margin_between_star = 10;
                    }
                }
            } else {
                // Forms that are not old use the same gap from Constant whatever the scale length.
                margin_between_star = Constant.MARGIN_BETWEEN_STAR;
            }
            ArrayList<SkipLogic> slList = rating_scale.getSkiplogicList();
            try {
                JSONObject jobject = new JSONObject(rating_scale.getRatingFor());
                if (jobject.has(LangCode)) {
                    rating_for = jobject.getString(LangCode).split("~~");
                } else {
                    rating_for = rating_scale.getRatingFor().split("~~");
                }
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }
            try {
                JSONObject jobject = new JSONObject(rating_scale.getRatingType());
                if (jobject.has(LangCode)) {
                    csmileyType = jobject.getString(LangCode).split(",");
                } else {
                    csmileyType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                csmileyType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            // In this path params7 is full width and centered, and it is shared by the spacers and
            // by the smiley rows of the split layout.
            TableRow.LayoutParams params7 = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params7.gravity = Gravity.CENTER;
            // Wrap-content params shared by the labels and, in the split layout, by the smiley
            // strip.
            TableRow.LayoutParams params8 = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams not_in_user_params3 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            not_in_user_params3.gravity = Gravity.CENTER_HORIZONTAL;
            setLayoutParams(this.params);

            setOrientation(VERTICAL);

            setMainTextView(field);

            addView(getValidationMessagelayout());

            LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            setRatingMargin(params10);
            TableLayout ratingTable = new TableLayout(context);
            ratingTable.setLayoutParams(params10);
            // In landscape the table is centered horizontally.
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                ratingTable.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // size counts every rating_for row, including rows whose label is blank.
            int size = rating_for.length;
            boolean isEmpty = isAllOptionEmpty(rating_for);

            // This has the same shape as the help-text test: the && terms group first, so it reads
            // (not "double" AND screen_type is not "Android" AND not portrait) OR at most six
            // values. With six or fewer values, each rating_for entry becomes one table row with
            // the smileys beside the label. A longer scale in portrait, in "double" layout or on
            // an "Android" screen_type goes to the else branch, where the label and the smileys
            // sit in separate rows.
            if (!fieldDisplayLayout.equalsIgnoreCase("double")
                    && !getResources().getString(R.string.screen_type).equals("Android")
                    && !FeedbackFormViewMode.equalsIgnoreCase("portrait")
                    || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                // One table row per rating_for entry: the label, the blank layout, and then the
                // checkboxes directly, with no holders.
                for (int i2 = 0; i2 < rating_for.length; i2++) {

                    ArrayList<CustomCheckBox> boxList = new ArrayList<>();
                    TableRow tableRow = new TableRow(context);
                    tableRow.setLayoutParams(params7);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        tableRow.setGravity(Gravity.CENTER);
                    }
                    TextView TextViewRatingFor = new TextView(context);
                    // The label is the part before the first "~"; "BLANK" in any letter case means
                    // no label.
                    String[] forRatingId = rating_for[i2].split("~");

                    if (forRatingId[0].equalsIgnoreCase("BLANK")){
                        forRatingId[0]="";
                    }

                    TextViewRatingFor.setText(forRatingId[0]);
                    try {
                        TextViewRatingFor.setTextColor(Color
                                .parseColor(style_class
                                        .getFontColor_Value()));
                    } catch (Exception ex) {
                        TextViewRatingFor.setTextColor(Color.BLACK);
                    }
                    // Labels shrink only for scales of more than six values, using whatever factor
                    // is already set.
                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        TextViewRatingFor.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
                    } else {
                        TextViewRatingFor.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                textfield_textsize);
                    }
                    try {
                        TextViewRatingFor.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // params8 is a single object shared by every label in this table. Setting
                    // weight 1 on each pass writes the same field again, and any later change to
                    // params8 affects all labels that use it.
                    params8.weight = 1;
                    TextViewRatingFor.setLayoutParams(params8);
                    // An empty label gets no cell, but the TextView is still listed below so the
                    // list index matches the row.
                    if (!TextViewRatingFor.getText().toString().isEmpty()) {
                        tableRow.addView(TextViewRatingFor);
                    }
                    tv_list_ratingfor.add(TextViewRatingFor);

                    LinearLayout blankLayoutForRatings;
                    // A "single" display layout uses getblankLayoutSomething; any other value uses
                    // getblankLayoutSmall.
                    if (field.getDisplayLayout().equalsIgnoreCase("single")){
                        blankLayoutForRatings = getblankLayoutSomething();
                    }else {
                        blankLayoutForRatings = getblankLayoutSmall();
                    }

                    tableRow.addView(blankLayoutForRatings);
                    // Unlike in the help-text table, the blank layout here stays visible unless
                    // isEmpty is true.
                    if (isEmpty) {
                        blankLayoutForRatings.setVisibility(View.GONE);
                    }
                    tv_list_BlankView.add(blankLayoutForRatings);


                    // Each box gets fresh params because its margin depends on its position in the
                    // row.
                    for (int i4 = 0; i4 < ratings.length; i4++) {
                        CustomCheckBox checkBox = new CustomCheckBox(context);
                        TableRow.LayoutParams params11 = new TableRow.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only the boxes before the last one get a right margin, so the row ends
                        // flush with the last smiley. The last box gets no layout params here and
                        // takes the defaults its parent row gives it when it is added.
                        if (i4 < ratings.length - 1) {

                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                // Landscape uses the full gap and every other mode uses half of
                                // it. The halving is integer division, so 25 becomes 12 and 15
                                // becomes 7. The result goes through Util.convertDpToPixel before
                                // it is used as the margin.
                                params11.setMargins(0, 0, Util.convertDpToPixel(margin_between_star, context), 0);
                            } else {
                                params11.setMargins(0, 0, Util.convertDpToPixel(
                                        margin_between_star / 2, context), 0);
                            }
                            checkBox.setLayoutParams(params11);
                        }

                        // The plain-sized set is used unless three things all hold: the layout is
                        // "double" or the scale has more than six values, the mode is landscape,
                        // and screen_type is "Android". Only that combination selects the
                        // double_column_view set. A scale of more than six values can enter this
                        // branch only when screen_type is not "Android", so in practice
                        // double_column_view appears here only for six or fewer values shown in
                        // "double" layout, in landscape, on an "Android" screen_type. For example,
                        // five values under those settings get double_column_view, and the same
                        // five in portrait get the plain set.
                        if ((!fieldDisplayLayout.equalsIgnoreCase("double") && ratings.length
                                <= numberOfRatingElementsOnSingleScreen)
                                || !FeedbackFormViewMode.equalsIgnoreCase("landscape") || !getResources().getString(R.string.screen_type).equals("Android")) {
                            // The plain set, with the same type mapping as the help-text table.
                            if (csmileyType[i4].equalsIgnoreCase("annoyed")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("irritate")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("heartbreaking")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("gloomy")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("fair")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("satisfactory")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("pleased")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("glad")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("delighted")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("joyful")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large, 0, 0, 0);
                                    }
                                }
                            }
                        } else {
                            // The double_column_view set, with the same type mapping.
                            if (csmileyType[i4].equalsIgnoreCase("annoyed")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("irritate")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("heartbreaking")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("gloomy")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("fair")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("satisfactory")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("pleased")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("glad")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("delighted")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else if (csmileyType[i4].equalsIgnoreCase("joyful")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_double_column_view, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            }
                        }

                        // Transparent button and background leave the compound smiley as the only
                        // thing drawn.
                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);

                        if (slList.size() > 0) {
                            boolean is_sl_found = false;
                            for (int i5 = 0; i5 < slList.size(); i5++) {

                                // Same precondition as elsewhere: each rating value needs a "-",
                                // or substring throws once slList has entries.
                                int seperatorIndex = ratings[i4]
                                        .indexOf("-");
                                String choiceMasterId = ratings[i4]
                                        .substring(0, seperatorIndex);

                                if (slList.get(i5).getChoiceMasterId()
                                        .equalsIgnoreCase(choiceMasterId)) {

                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, slList
                                            .get(i5)
                                            .getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, slList.get(i5)
                                            .getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, slList
                                            .get(i5)
                                            .getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, slList.get(i5)
                                            .getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, slList.get(i5)
                                            .getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, slList
                                            .get(i5)
                                            .getHideQuestionList());
                                    is_sl_found = true;
                                }
                            }
                            if (!is_sl_found) {
                                checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                checkBox.setTag(R.id.SkipToScreen, "");
                                checkBox.setTag(R.id.SkipToQuestion, "");
                                checkBox.setTag(R.id.ActionTaken, "");
                                checkBox.setTag(R.id.HideQuestionList, "");
                            }

                        } else {
                            checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            checkBox.setTag(R.id.SkipToScreen, "");
                            checkBox.setTag(R.id.SkipToQuestion, "");
                            checkBox.setTag(R.id.ActionTaken, "");
                            checkBox.setTag(R.id.HideScreenList, "");
                            checkBox.setTag(R.id.HideQuestionList, "");
                        }
                        // The raw rating value goes in the untagged tag, and tag_id marks the
                        // scale type.
                        checkBox.setTag(ratings[i4]);
                        checkBox.setTag(R.id.tag_id,
                                RatingScaleTemplates.csmile_rating_scale);
                        boxList.add(checkBox);
                        // Each box goes straight into the row, so every smiley is its own table
                        // column, spaced by its right margin.
                        tableRow.addView(checkBox);
                    }
                    // The row itself is added with wrap-content params, unlike the full-width
                    // params7 used for the spacers.
                    ratingTable.addView(tableRow, new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    // A spacer of 25 goes between rows, with none after the last.
                    if (i2 < rating_for.length - 1) {
                        ratingTable.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), params7);
                    }
                    rating_group_list.put(rating_for[i2], boxList);

                }
                addView(ratingTable);

                // size counts every rating_for row, including rows whose label is blank.
                setRatingGroupListeners(rating_group_list, size);
            } else {
                // Split layout, reached only with more than six values. For each rating_for entry
                // it adds a label row, a spacer of 12 (25 / 2 by integer division), and then a row
                // holding one horizontal strip of smileys.
                for (int i2 = 0; i2 < rating_for.length; i2++) {

                    ArrayList<CustomCheckBox> boxList = new ArrayList<>();
                    TableRow tableRow = new TableRow(context);
                    tableRow.setLayoutParams(params7);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        tableRow.setGravity(Gravity.CENTER);
                    }
                    TextView TextViewRatingFor = new TextView(context);
                    // The label is centered in its cell.
                    TextViewRatingFor.setGravity(Gravity.CENTER);
                    String[] forRatingId = rating_for[i2].split("~");

                    if (forRatingId[0].equalsIgnoreCase("BLANK")){
                        forRatingId[0]="";
                    }

                    TextViewRatingFor.setText(forRatingId[0]);
                    try {
                        TextViewRatingFor.setTextColor(Color
                                .parseColor(style_class
                                        .getFontColor_Value()));
                    } catch (Exception ex) {
                        TextViewRatingFor.setTextColor(Color.BLACK);
                    }
                    // This branch always has more than six values, so labels here always use the
                    // reduced size.
                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        TextViewRatingFor.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100));
                    } else {
                        TextViewRatingFor.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                textfield_textsize);
                    }
                    try {
                        TextViewRatingFor.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // In this branch params8 keeps the default weight of 0 that its constructor
                    // gives it, so each label only wraps its text.
                    TextViewRatingFor.setLayoutParams(params8);
                    if (!TextViewRatingFor.getText().toString().isEmpty()) {
                        tableRow.addView(TextViewRatingFor);
                    }
                    tv_list_ratingfor.add(TextViewRatingFor);

                    LinearLayout blankLayoutForRatings;
                    if (field.getDisplayLayout().equalsIgnoreCase("single")){
                        blankLayoutForRatings = getblankLayoutSomething();
                    }else {
                        blankLayoutForRatings = getblankLayoutSmall();
                    }
                    if (isEmpty) {
                        blankLayoutForRatings.setVisibility(View.GONE);
                    }

                    // the label row and the smiley row are separate table rows here
                    ratingTable.addView(tableRow);
                    ratingTable.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 2), params7);
                    // The smiley row centers its single strip.
                    TableRow smileyRow = new TableRow(context);
                    smileyRow.setLayoutParams(params7);
                    smileyRow.setGravity(Gravity.CENTER);
                    new TableRow.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params7.gravity = Gravity.CENTER;
                    // The strip keeps all smileys of a row together in one cell of smileyRow, so
                    // their spacing comes from margins rather than from table columns.
                    LinearLayout smileyLayout = new LinearLayout(context);
                    smileyLayout.setOrientation(HORIZONTAL);
                    smileyLayout.setLayoutParams(params8);

                    for (int i4 = 0; i4 < ratings.length; i4++) {
                        CustomCheckBox checkBox = new CustomCheckBox(context);
                        // LinearLayout params are used because the box's parent is the strip, not
                        // a table row.
                        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (i4 < ratings.length - 1) {

                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                // The same rule as in the single-row table: the full gap in
                                // landscape, half of it in any other mode.
                                params11.setMargins(0, 0, Util.convertDpToPixel(margin_between_star, context), 0);
                            } else {
                                params11.setMargins(0, 0, Util.convertDpToPixel(
                                        margin_between_star / 2, context), 0);
                            }
                            checkBox.setLayoutParams(params11);
                        }

                        // This layout always uses the ten_scale_rating set, whatever the
                        // screen_type, view mode or display layout. The type mapping is the same
                        // as elsewhere.
                        if (csmileyType[i4].equalsIgnoreCase("annoyed")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_angry_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[i4].equalsIgnoreCase("irritate")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_angry_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_angry_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[i4].equalsIgnoreCase("heartbreaking")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_very_sad_lage_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[i4].equalsIgnoreCase("gloomy")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_sad_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_sad_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[i4].equalsIgnoreCase("fair")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_neutral_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_neutral_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[i4].equalsIgnoreCase("satisfactory")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_satisfactory_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[i4].equalsIgnoreCase("pleased")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_happy_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_happy_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[i4].equalsIgnoreCase("glad")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmileyvery_happy_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[i4].equalsIgnoreCase("delighted")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_overjoyed_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[i4].equalsIgnoreCase("joyful")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_small_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_medium_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csmiley_lovingit_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        }

                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);

                        // Skip logic follows the same rules: the last matching entry wins, and a
                        // box with no match gets empty tags.
                        if (slList.size() > 0) {
                            boolean is_sl_found = false;
                            for (int i5 = 0; i5 < slList.size(); i5++) {

                                int seperatorIndex = ratings[i4]
                                        .indexOf("-");
                                String choiceMasterId = ratings[i4]
                                        .substring(0, seperatorIndex);

                                if (slList.get(i5).getChoiceMasterId()
                                        .equalsIgnoreCase(choiceMasterId)) {

                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, slList
                                            .get(i5)
                                            .getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, slList.get(i5)
                                            .getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, slList
                                            .get(i5)
                                            .getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, slList.get(i5)
                                            .getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, slList.get(i5)
                                            .getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, slList
                                            .get(i5)
                                            .getHideQuestionList());
                                    is_sl_found = true;
                                }
                            }
                            if (!is_sl_found) {
                                checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                checkBox.setTag(R.id.SkipToScreen, "");
                                checkBox.setTag(R.id.SkipToQuestion, "");
                                checkBox.setTag(R.id.ActionTaken, "");
                                checkBox.setTag(R.id.HideScreenList, "");
                                checkBox.setTag(R.id.HideQuestionList, "");
                            }

                        } else {
                            checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            checkBox.setTag(R.id.SkipToScreen, "");
                            checkBox.setTag(R.id.SkipToQuestion, "");
                            checkBox.setTag(R.id.ActionTaken, "");
                            checkBox.setTag(R.id.HideScreenList, "");
                            checkBox.setTag(R.id.HideQuestionList, "");
                        }
                        // The raw rating value goes in the untagged tag, and tag_id marks the
                        // scale type.
                        checkBox.setTag(ratings[i4]);
                        checkBox.setTag(R.id.tag_id,
                                RatingScaleTemplates.csmile_rating_scale);
                        boxList.add(checkBox);
                        // Boxes go into the strip, not into the table row.
                        smileyLayout.addView(checkBox);
                    }
                    smileyRow.addView(smileyLayout);
                    // The strip row is followed by a spacer of 25 unless it is the last row.
                    ratingTable.addView(smileyRow, params7);
                    if (i2 < rating_for.length - 1) {
                        ratingTable.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), params7);
                    }
                    rating_group_list.put(rating_for[i2], boxList);

                }
                addView(ratingTable);

                // size counts every rating_for row, including rows whose label is blank.
                setRatingGroupListeners(rating_group_list, size);
            }
        }

    }

}
