package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
 * Vertical LinearLayout that renders a beer-style rating question. Each heading in rating_for gets
 * one group of CustomCheckBox options, registered in rating_group_list under that heading.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {
    private Context context;
    String[] HelpText, ratings, RatingType;
    String[] rating_for;
    private Style style_class;
    private Field field;
    private LinearLayout.LayoutParams params;
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;
    private TextView blank_text_view_for_ratings;
    private RatingScale rating_scale;
    boolean isDoubleColumn;
    /**
     * Selects the start/end-relative drawable and padding calls instead of the left/right ones.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    /**
     * Chooses between the per-count gap table and the shared constant for the space between
     * options.
     */
    boolean isOld = false;
    /**
     * Scale length above which the layout switches to reduced text or alternative drawables.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    private String fieldDisplayLayout = "";
    private boolean isHelpText = false;
    /**
     * Places the help text row above the rating rows when true, below them when false.
     */
    private boolean helpTextOnTop = true;
    /**
     * These lists are filled in creation order: one entry per heading for the label and spacer
     * lists, and one per help text cell or list heading for the others.
     */
    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_heading = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();
    /**
     * Base gap between rows. Smaller gaps are derived from it by integer division.
     */
    private int margin_between_rows = 25;
    private float textfield_textsize = 18.0F;
    private String FeedbackFormViewMode = "";
    private String LangCode;
    private int text_size_deduction_factor;
    private String font_type;

    /**
     * Builds the whole question. With help text, it builds a labelled grid or a one-per-line list.
     * Without help text, it builds a grid with the label beside the options or a heading row above
     * an options row. Each path registers its groups and then calls setRatingGroupListeners.
     */
    private void init_beer_rating_scale() {

        if (isHelpText) {
            ratings = rating_scale.getRatingValue().split(",");

            // Text is shrunk only for long scales, more than numberOfRatingElementsOnSingleScreen
            // values, in landscape on a screen type other than Android without the double column.
            // Otherwise text_size_deduction_factor keeps its current value, which its declaration
            // leaves at 0.
            if (ratings.length > numberOfRatingElementsOnSingleScreen && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                if (!getResources().getString(R.string.screen_type).equals("Android")) {
                    if (!isDoubleColumn)
                        text_size_deduction_factor = 50;
                }
            }
            // Localised text can be a JSON object keyed by language code. If it parses and has
            // LangCode, that language's comma list is used. If it is valid JSON without the key,
            // the whole raw string is split. If it is not JSON at all, the JSONException path
            // splits the raw string too.
            try {
                JSONObject json = new JSONObject(rating_scale.getRatingType());
                if (json.has(LangCode))
                    RatingType = json.getString(LangCode).split(",");
                else
                    RatingType = rating_scale.getRatingType().split(",");
            } catch (JSONException e) {
                RatingType = (rating_scale.getRatingType().split(","));
                e.printStackTrace();
            }
            ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();
            try {
                // Headings are separated by "~~". Each heading is split again on "~" further down,
                // and only the part before the first "~" is displayed.
                JSONObject json = new JSONObject(rating_scale.getRatingFor());
                if (json.has(LangCode)) {
                    rating_for = json.getString(LangCode).split("~~");
                } else rating_for = (rating_scale.getRatingFor().split("~~"));

            } catch (JSONException e) {
                rating_for = (rating_scale.getRatingFor().split("~~"));
                e.printStackTrace();
            }
            try {
                JSONObject json = new JSONObject(rating_scale.getRatingHelpText());
                if (json.has(LangCode))
                    HelpText = json.getString(LangCode).split(",");
                else {
                    HelpText = (rating_scale.getRatingHelpText().split(","));
                }
            } catch (JSONException e) {
                HelpText = (rating_scale.getRatingHelpText().split(","));
                e.printStackTrace();
            }
            FrameLayout.LayoutParams checkboxParams;

            TableRow.LayoutParams lp, lp_Text;
            // Label cells are 0 wide with weight 1, so the label column and every option column in
            // a row share the width equally.
            lp = new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_Text = new TableRow.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_Text.gravity = Gravity.CENTER;
            lp_Text.weight = 1;
            checkboxParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            checkboxParams.gravity = Gravity.CENTER;

            // Order matters here: the question text, then the validation message, then the rating
            // table. Children of this vertical layout appear in the order they are added.
            setLayoutParams(params);
            setOrientation(LinearLayout.VERTICAL);
            setMainTextView(field);
            addView(getValidationMessagelayout());
            // Operator precedence decides this test: && binds tighter than ||. The grid layout is
            // used when the form is not portrait, not double and not an Android screen type, or
            // whenever there are at most numberOfRatingElementsOnSingleScreen ratings. Any other
            // case falls through to the one-option-per-line list in the else branch.
            if (!FeedbackFormViewMode.equalsIgnoreCase("portrait") &&
                    !fieldDisplayLayout.equalsIgnoreCase("double") &&
                    !getResources().getString(R.string.screen_type).equals("Android") ||
                    ratings.length <= numberOfRatingElementsOnSingleScreen) {

                LinearLayout.LayoutParams layoutparam;
                layoutparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                setRatingMargin(layoutparam);
                TableLayout tableLayout = new TableLayout(context);
                tableLayout.setLayoutParams(layoutparam);
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                    tableLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                int ratingHeadingLength = rating_for.length;
                boolean isIn = isAllOptionEmpty(rating_for);
                if (helpTextOnTop) {
                    TableRow row_Feed = new TableRow(context);
                    row_Feed.setLayoutParams(lp);
                    // HelpText is parsed again here from the same source with the same rules, so
                    // the result matches the parse done before the layout choice.
                    try {
                        JSONObject json = new JSONObject(rating_scale.getRatingHelpText());
                        if (json.has(LangCode))
                            HelpText = json.getString(LangCode).split(",");
                        else {
                            HelpText = (rating_scale.getRatingHelpText().split(","));
                        }
                    } catch (JSONException e) {
                        HelpText = (rating_scale.getRatingHelpText().split(","));
                        e.printStackTrace();
                    }
                    // This empty cell fills the heading column in the help text row, so each help
                    // text lines up with its option column. It is hidden when isAllOptionEmpty
                    // reports true for rating_for, matching the hidden heading labels.
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(lp_Text);
                    row_Feed.addView(blank_text_view_for_ratings);
                    if (isIn)
                        blank_text_view_for_ratings.setVisibility(View.GONE);

                    // One cell is added per help text entry. The cells line up with the options
                    // only when HelpText has as many entries as ratings.
                    for (int iterator = 0; iterator < HelpText.length; iterator++) {
                        TextView helpText_label_tv = new TextView(context);
                        helpText_label_tv.setText(HelpText[iterator].trim());
                        helpText_label_tv.setGravity(Gravity.CENTER_HORIZONTAL);
                        // The size is the base size minus a percentage. With 18dip and a factor of
                        // 50: 18 - (18 * 50) / 100 = 9dip. The arithmetic is float because
                        // textfield_textsize is float, so no rounding happens.
                        helpText_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100));
                        try {
                            // Any failure to parse the configured colour, including a malformed
                            // string, falls back to black instead of aborting the view build.
                            helpText_label_tv.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            helpText_label_tv.setTextColor(Color.BLACK);
                        }
                        helpText_label_tv.setLayoutParams(lp_Text);
                        try {
                            // A typeface failure is only logged, and the label keeps the default
                            // typeface.
                            helpText_label_tv.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        row_Feed.addView(helpText_label_tv);
                        tv_list_rating_helpText.add(helpText_label_tv);
                    }
                    tableLayout.addView(row_Feed, lp);
                    // The gap under the help text row is a sixth of the row gap. Integer division
                    // makes 25 / 6 = 4.
                    tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), lp);
                }
                for (int createRatingListItems = 0; createRatingListItems < rating_for.length; createRatingListItems++) {
                    ArrayList<CustomCheckBox> al_customCheckBoxes = new ArrayList<>();

                    TableRow row = new TableRow(context);
                    row.setLayoutParams(lp);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                        row.setGravity(Gravity.CENTER);

                    TextView ratingFor_label_tv = new TextView(context);
                    // split("~") always returns at least one element, even for an empty string, so
                    // index 0 is always present. A first part equal to "BLANK", ignoring case,
                    // becomes an empty label.
                    String ratingFor_label_tv_txt[] = rating_for[createRatingListItems].split("~");
                    if (ratingFor_label_tv_txt[0].equalsIgnoreCase("BLANK"))
                        ratingFor_label_tv_txt[0] = "";
                    ratingFor_label_tv.setText(ratingFor_label_tv_txt[0]);
                    try {
                        ratingFor_label_tv.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        ratingFor_label_tv.setTextColor(Color.BLACK);
                    }
                    // Heading labels shrink only when the scale is longer than
                    // numberOfRatingElementsOnSingleScreen. Shorter scales keep the full
                    // textfield_textsize even if a factor was set.
                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        ratingFor_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100));
                    } else
                        ratingFor_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        ratingFor_label_tv.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ratingFor_label_tv.setLayoutParams(lp_Text);
                    // An empty label is left out of the row so it takes no column. It is still
                    // added to tv_list_ratingfor, which keeps that list's index in step with
                    // rating_for.
                    if (!ratingFor_label_tv.getText().toString().isEmpty())
                        row.addView(ratingFor_label_tv);

                    if (isIn)
                        ratingFor_label_tv.setVisibility(View.GONE);
                    tv_list_ratingfor.add(ratingFor_label_tv);
                    LinearLayout ll_dynamicBlankView;
                    // The spacer is chosen by the field's display layout. In the help-text grid it
                    // is always hidden, while the non-help-text grid hides it only when isIn is
                    // true.
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        ll_dynamicBlankView = getblankLayoutSomething();
                    } else {
                        ll_dynamicBlankView = getblankLayoutSmall();
                    }
                    row.addView(ll_dynamicBlankView);
                    ll_dynamicBlankView.setVisibility(View.GONE);
                    tv_list_BlankView.add(ll_dynamicBlankView);

                    for (int createRatingElements = 0; createRatingElements < ratings.length; createRatingElements++) {

                        // Each checkbox sits in its own weighted FrameLayout cell, centred by
                        // checkboxParams, so options line up under the equal-width help text cells
                        // above them.
                        FrameLayout ll = new FrameLayout(context);
                        ll.setLayoutParams(lp_Text);

                        CustomCheckBox customCheckBox = new CustomCheckBox(context);
                        customCheckBox.setLayoutParams(checkboxParams);

                        // The drawable depends on scale length, screen type and font_type. The
                        // three font_type checks are independent, so a font_type other than small,
                        // medium or large leaves the checkbox with no compound drawable.
                        if (ratings.length > numberOfRatingElementsOnSingleScreen) {

                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                if (font_type.equalsIgnoreCase("small")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        // From this build level on, the relative call puts the
                                        // drawable at the start side, so it follows layout
                                        // direction. The older call fixes it on the left.
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected_ten_scale_rating, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected_ten_scale_rating, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected_double_column_view, 0, 0, 0);
                                }
                            }

                        } else {

                            if (fieldDisplayLayout.equalsIgnoreCase("double")) {

                                if (font_type.equalsIgnoreCase("small")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected_double_column_view, 0, 0, 0);
                                }
                            } else {

                                if (font_type.equalsIgnoreCase("small")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected, 0, android.R.color.transparent, 0);
                                    } else
                                        customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected, 0, 0, 0);
                                }
                            }
                        }

                        // The background and the standard check mark are made transparent, so the
                        // compound drawable is the only visible marker for the option.
                        customCheckBox.setBackgroundResource(android.R.color.transparent);
                        customCheckBox.setButtonDrawable(android.R.color.transparent);



                        // When skip logic exists, every rating value must contain "-". The part
                        // before the first "-" is compared, ignoring case, with each SkipLogic's
                        // ChoiceMasterId. With no "-", indexOf returns -1 and substring throws
                        // StringIndexOutOfBoundsException.
                        if (skiplogicList.size() > 0) {
                            boolean flag = false;
                            // Every SkipLogic entry is checked and the loop does not stop at a
                            // match, so when several entries share a ChoiceMasterId the last one's
                            // values are the tags that remain.
                            for (int i = 0; i < skiplogicList.size(); i++) {
                                String scale_value = ratings[createRatingElements];
                                String ChoiceMasterId = scale_value.substring(0, scale_value.indexOf("-"));
                                if (skiplogicList.get(i).getChoiceMasterId().equalsIgnoreCase(ChoiceMasterId)) {
                                    customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(i).getRedirectScreenSequenceOrder());
                                    customCheckBox.setTag(R.id.SkipToScreen, skiplogicList.get(i).getSkipToScreen());
                                    customCheckBox.setTag(R.id.SkipToQuestion, skiplogicList.get(i).getSkipToScreenOrQuestion());
                                    customCheckBox.setTag(R.id.ActionTaken, skiplogicList.get(i).getActionTaken());
                                    customCheckBox.setTag(R.id.HideScreenList, skiplogicList.get(i).getHideScreenList());
                                    customCheckBox.setTag(R.id.HideQuestionList, skiplogicList.get(i).getHideQuestionList());
                                    flag = true;
                                }
                            }
                            // With no matching rule, the tags are set to empty strings rather than
                            // left unset, so code reading them gets "" instead of null.
                            if (!flag) {
                                customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                customCheckBox.setTag(R.id.SkipToScreen, "");
                                customCheckBox.setTag(R.id.SkipToQuestion, "");
                                customCheckBox.setTag(R.id.ActionTaken, "");
                                customCheckBox.setTag(R.id.HideScreenList, "");
                                customCheckBox.setTag(R.id.HideQuestionList, "");
                            }
                        } else {
                            customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            customCheckBox.setTag(R.id.SkipToScreen, "");
                            customCheckBox.setTag(R.id.SkipToQuestion, "");
                            customCheckBox.setTag(R.id.ActionTaken, "");
                            customCheckBox.setTag(R.id.HideQuestionList, "");
                        }
                        // The untagged slot holds the raw rating value. R.id.tag_id marks the view
                        // as belonging to the beer template, alongside the skip-logic tags set
                        // above.
                        customCheckBox.setTag(ratings[createRatingElements]);
                        customCheckBox.setTag(R.id.tag_id, RatingScaleTemplates.beer_rating_scale);
                        al_customCheckBoxes.add(customCheckBox);

                        ll.addView(customCheckBox);
                        row.addView(ll);
                    }
                    tableLayout.addView(row, lp);
                    // Spacers go between heading rows only, never after the last one.
                    if (createRatingListItems < rating_for.length - 1) {
                        tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), lp);
                    }
                    // The map is keyed by the whole rating_for entry, including any "~" suffix.
                    // Two identical entries share a key, so the later group of checkboxes replaces
                    // the earlier one in rating_group_list while both rows stay on screen.
                    rating_group_list.put(rating_for[createRatingListItems], al_customCheckBoxes);
                }
                // When the help text is not on top, it is appended after all rating rows, preceded
                // by the same small gap.
                if (!helpTextOnTop) {
                    TableRow row_Feed = new TableRow(context);
                    row_Feed.setLayoutParams(lp);
                    tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), lp);
                    try {
                        JSONObject json = new JSONObject(rating_scale.getRatingHelpText());
                        if (json.has(LangCode))
                            HelpText = json.getString(LangCode).split(",");
                        else {
                            HelpText = (rating_scale.getRatingHelpText().split(","));
                        }
                    } catch (JSONException e) {
                        HelpText = (rating_scale.getRatingHelpText().split(","));
                        e.printStackTrace();
                    }
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(lp_Text);
                    row_Feed.addView(blank_text_view_for_ratings);
                    if (isIn)
                        blank_text_view_for_ratings.setVisibility(View.GONE);

                    for (int iterator = 0; iterator < HelpText.length; iterator++) {
                        TextView helpText_label_tv = new TextView(context);
                        helpText_label_tv.setText(HelpText[iterator].trim());
                        helpText_label_tv.setGravity(Gravity.CENTER_HORIZONTAL);
                        helpText_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100));
                        try {
                            helpText_label_tv.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            helpText_label_tv.setTextColor(Color.BLACK);
                        }

                        helpText_label_tv.setLayoutParams(lp_Text);
                        try {
                            helpText_label_tv.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        row_Feed.addView(helpText_label_tv);
                        tv_list_rating_helpText.add(helpText_label_tv);
                    }
                    tableLayout.addView(row_Feed, lp);
                }
                addView(tableLayout);

                // ratingHeadingLength is rating_for.length captured before the loop, so it equals
                // the number of groups built here.
                setRatingGroupListeners(rating_group_list, ratingHeadingLength);
            } else {
                // In the list layout, the heading and every option are stacked as direct children
                // of this view, one per line.
                int ratingHeadingLength = rating_for.length;
                LinearLayout.LayoutParams set_beerview_params;
                set_beerview_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                set_beerview_params.gravity = Gravity.CENTER_VERTICAL;
                set_beerview_params.setMargins(0, 0, 0, 0);
                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                    set_beerview_params.gravity = Gravity.START;
                } else
                    set_beerview_params.gravity = Gravity.LEFT;
                String[] choiceMasterIds = rating_scale.getRatingValue().split(",");
                for (int createRatingListItems = 0; createRatingListItems < rating_for.length; createRatingListItems++) {

                    TextView ratingFor_label_tv = new TextView(context);
                    String ratingFor_label_tv_txt[] = rating_for[createRatingListItems].split("~");
                    if (ratingFor_label_tv_txt[0].equalsIgnoreCase("BLANK"))
                        ratingFor_label_tv_txt[0] = "";
                    ratingFor_label_tv.setText(ratingFor_label_tv_txt[0]);
                    ratingFor_label_tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    ratingFor_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        ratingFor_label_tv.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        ratingFor_label_tv.setTextColor(Color.BLACK);
                    }

                    ratingFor_label_tv.setLayoutParams(set_beerview_params);
                    try {
                        ratingFor_label_tv.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addView(ratingFor_label_tv);
                    // A spacer always follows a heading, separating it from its first option.
                    addView(getblankLayoutSomething(margin_between_rows));
                    tv_list_rating_heading.add(ratingFor_label_tv);
                    ArrayList<CustomCheckBox> customCheckBoxes = new ArrayList<>();
                    for (int createRatingElements = 0; createRatingElements < ratings.length; createRatingElements++) {

                        CustomCheckBox txt_cus_beer = new CustomCheckBox(context);
                        txt_cus_beer.setLayoutParams(set_beerview_params);

                        if (getResources().getString(R.string.screen_type).equals("Android")) {
                            if (font_type.equalsIgnoreCase("small")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    txt_cus_beer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else
                                    txt_cus_beer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected_ten_scale_rating, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    txt_cus_beer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else
                                    txt_cus_beer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected_ten_scale_rating, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    txt_cus_beer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else
                                    txt_cus_beer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected_ten_scale_rating, 0, 0, 0);
                            }
                        } else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        txt_cus_beer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else
                                        txt_cus_beer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        txt_cus_beer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else
                                        txt_cus_beer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        txt_cus_beer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else
                                        txt_cus_beer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected_double_column_view, 0, 0, 0);
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        txt_cus_beer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected, 0, android.R.color.transparent, 0);
                                    } else
                                        txt_cus_beer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        txt_cus_beer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected, 0, android.R.color.transparent, 0);
                                    } else
                                        txt_cus_beer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        txt_cus_beer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected, 0, android.R.color.transparent, 0);
                                    } else
                                        txt_cus_beer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected, 0, 0, 0);
                                }
                            }
                        }


                        if (skiplogicList.size() > 0) {
                            boolean flag = false;
                            for (int i = 0; i < skiplogicList.size(); i++) {
                                // choiceMasterIds comes from the same getRatingValue() string
                                // split the same way as ratings, so the same index refers to the
                                // same value.
                                String scale_value = choiceMasterIds[createRatingElements];
                                String ChoiceMasterId = scale_value.substring(0, scale_value.indexOf("-"));
                                if (skiplogicList.get(i).getChoiceMasterId().equalsIgnoreCase(ChoiceMasterId)) {
                                    txt_cus_beer.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(i).getRedirectScreenSequenceOrder());
                                    txt_cus_beer.setTag(R.id.SkipToScreen, skiplogicList.get(i).getSkipToScreen());
                                    txt_cus_beer.setTag(R.id.SkipToQuestion, skiplogicList.get(i).getSkipToScreenOrQuestion());
                                    txt_cus_beer.setTag(R.id.ActionTaken, skiplogicList.get(i).getActionTaken());
                                    txt_cus_beer.setTag(R.id.HideScreenList, skiplogicList.get(i).getHideScreenList());
                                    txt_cus_beer.setTag(R.id.HideQuestionList, skiplogicList.get(i).getHideQuestionList());
                                    flag = true;
                                }
                            }
                            if (!flag) {
                                txt_cus_beer.setTag(R.id.RedirectScreenSequenceOrder, "");
                                txt_cus_beer.setTag(R.id.SkipToScreen, "");
                                txt_cus_beer.setTag(R.id.SkipToQuestion, "");
                                txt_cus_beer.setTag(R.id.ActionTaken, "");
                                txt_cus_beer.setTag(R.id.HideScreenList, "");
                                txt_cus_beer.setTag(R.id.HideQuestionList, "");
                            }
                        } else {
                            txt_cus_beer.setTag(R.id.RedirectScreenSequenceOrder, "");
                            txt_cus_beer.setTag(R.id.SkipToScreen, "");
                            txt_cus_beer.setTag(R.id.SkipToQuestion, "");
                            txt_cus_beer.setTag(R.id.ActionTaken, "");
                            txt_cus_beer.setTag(R.id.HideScreenList, "");
                            txt_cus_beer.setTag(R.id.HideQuestionList, "");
                        }


                        // List-layout options always apply the deduction factor. When it is 0 they
                        // keep the full 18dip.
                        txt_cus_beer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100));
                        // In this list layout, the help text is the checkbox's own text, indexed
                        // by rating position. HelpText must have at least as many comma-separated
                        // entries as ratings, or this throws ArrayIndexOutOfBoundsException.
                        txt_cus_beer.setText(HelpText[createRatingElements].trim());

                        // The padding and drawable padding come from dimension resources,
                        // truncated to whole pixels by the int cast.
                        txt_cus_beer.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            txt_cus_beer.setPaddingRelative((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        } else
                            txt_cus_beer.setPadding((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        try {
                            txt_cus_beer.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            txt_cus_beer.setTextColor(Color.BLACK);
                        }
                        txt_cus_beer.setBackgroundResource(android.R.color.transparent);     //Remove background for checkbox
                        txt_cus_beer.setButtonDrawable(android.R.color.transparent);

                        txt_cus_beer.setTag(ratings[createRatingElements]);
                        txt_cus_beer.setTag(R.id.tag_id, RatingScaleTemplates.beer_rating_scale);
                        txt_cus_beer.setGravity(Gravity.CENTER_VERTICAL);
                        addView(txt_cus_beer);
                        customCheckBoxes.add(txt_cus_beer);
                        // A spacer follows every option except the final option of the final
                        // heading, so nothing trails at the bottom.
                        if (createRatingElements < ratings.length - 1 || createRatingListItems < rating_for.length - 1) {
                            addView(getblankLayoutSomething(margin_between_rows));
                        }
                    }
                    rating_group_list.put(rating_for[createRatingListItems], customCheckBoxes);
                }
                setRatingGroupListeners(rating_group_list, ratingHeadingLength);
            }
        } else {
            // Without help text, only values, types and headings are read. HelpText is never
            // touched on this path.
            ratings = rating_scale.getRatingValue().split(",");

            try {
                JSONObject json = new JSONObject(rating_scale.getRatingType());
                if (json.has(LangCode))
                    RatingType = json.getString(LangCode).split(",");
                else
                    RatingType = rating_scale.getRatingType().split(",");
            } catch (JSONException e) {
                RatingType = (rating_scale.getRatingType().split(","));
                e.printStackTrace();
            }

            // With isOld set, the gap after each option shrinks as the scale grows. For example,
            // single layout in landscape: 2 or 3 values get 40, 4 get 30, 5 get 20, more get 10.
            // Otherwise the shared Constant.MARGIN_BETWEEN_STAR is used.
            int margin_between_star = 0;
            if (isOld) {
                if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        switch (ratings.length) {
                            case 2:
                            case 3:
                                margin_between_star = 40;
                                break;
                            case 4:
                                margin_between_star = 30;
                                break;
                            case 5:
                                margin_between_star = 20;
                                break;
                            default:
                                margin_between_star = 10;
                                break;
                        }
                    } else {
                        switch (ratings.length) {
                            case 2:
                                margin_between_star = 25;
                                break;
                            case 3:
                                margin_between_star = 20;
                                break;
                            case 4:
                                margin_between_star = 15;
                                break;
                            default:
                                margin_between_star = 10;
                                break;
                        }
                    }
                } else {
                    switch (ratings.length) {
                        case 2:
                            margin_between_star = 25;
                            break;
                        case 3:
                            margin_between_star = 20;
                            break;
                        case 4:
                            margin_between_star = 15;
                            break;
                        default:
                            margin_between_star = 10;
                            break;
                    }
                }
            } else {
                // Newer forms use one fixed gap whatever the number of ratings.
                margin_between_star = Constant.MARGIN_BETWEEN_STAR;
            }


            ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();
            try {
                JSONObject json = new JSONObject(rating_scale.getRatingFor());
                if (json.has(LangCode)) {
                    rating_for = json.getString(LangCode).split("~~");
                } else rating_for = (rating_scale.getRatingFor().split("~~"));

            } catch (JSONException e) {
                rating_for = (rating_scale.getRatingFor().split("~~"));
                e.printStackTrace();
            }


            TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            TableRow.LayoutParams lp_Text = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER_HORIZONTAL;
            setLayoutParams(params);
            setOrientation(LinearLayout.VERTICAL);
            setMainTextView(field);
            addView(getValidationMessagelayout());

            LinearLayout.LayoutParams layoutparam;
            layoutparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setRatingMargin(layoutparam);
            TableLayout tableLayout = new TableLayout(context);
            tableLayout.setLayoutParams(layoutparam);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                tableLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            int ratingHeadingLength = rating_for.length;
            boolean isIn = isAllOptionEmpty(rating_for);

            // The grid with the label beside the options is used unless the layout is double, the
            // screen type is Android or the form is portrait. A scale of at most
            // numberOfRatingElementsOnSingleScreen values always gets the grid. Otherwise each
            // heading gets its own row, with the options in a second row beneath it.
            if (!(fieldDisplayLayout.equalsIgnoreCase("double") ||
                    (getResources().getString(R.string.screen_type).equals("Android")) || (FeedbackFormViewMode.equalsIgnoreCase("portrait"))) ||
                    ratings.length <= numberOfRatingElementsOnSingleScreen) {

                for (int createRatingListItems = 0; createRatingListItems < rating_for.length; createRatingListItems++) {

                    ArrayList<CustomCheckBox> al_customCheckBoxes = new ArrayList<>();
                    TableRow row = new TableRow(context);
                    row.setLayoutParams(lp);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                        row.setGravity(Gravity.CENTER);
                    TextView ratingFor_label_tv = new TextView(context);
                    String ratingFor_label_tv_txt[] = rating_for[createRatingListItems].split("~");
                    if (ratingFor_label_tv_txt[0].equalsIgnoreCase("BLANK"))
                        ratingFor_label_tv_txt[0] = "";
                    ratingFor_label_tv.setText(ratingFor_label_tv_txt[0]);
                    try {
                        ratingFor_label_tv.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        ratingFor_label_tv.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        ratingFor_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100));
                    } else
                        ratingFor_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

                    try {
                        ratingFor_label_tv.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // lp_Text is a single shared params object, so the weight set here applies to
                    // every label that uses it.
                    lp_Text.weight = 1;
                    ratingFor_label_tv.setLayoutParams(lp_Text);
                    if (!ratingFor_label_tv.getText().toString().isEmpty())
                        row.addView(ratingFor_label_tv);
                    tv_list_ratingfor.add(ratingFor_label_tv);
                    LinearLayout ll_dynamicBlankView;
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        ll_dynamicBlankView = getblankLayoutSomething();
                    } else {
                        ll_dynamicBlankView = getblankLayoutSmall();
                    }
                    row.addView(ll_dynamicBlankView);
                    if (isIn)
                        ll_dynamicBlankView.setVisibility(View.GONE);
                    tv_list_BlankView.add(ll_dynamicBlankView);
                    for (int createRatingElements = 0; createRatingElements < ratings.length; createRatingElements++) {

                        CustomCheckBox customCheckBox = new CustomCheckBox(context);
                        TableRow.LayoutParams params2_margin = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // Only options before the last one get an end margin, so the row has no
                        // trailing gap. The last checkbox keeps the default layout params it
                        // receives when added.
                        if (createRatingElements < ratings.length - 1) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                                params2_margin.setMargins(0, 0, Util.convertDpToPixel(margin_between_star, context), 0);
                            else
                                params2_margin.setMargins(0, 0, Util.convertDpToPixel(margin_between_star / 2, context), 0);
                            customCheckBox.setLayoutParams(params2_margin);
                        }

                        if ((fieldDisplayLayout.equalsIgnoreCase("double") ||
                                ratings.length > numberOfRatingElementsOnSingleScreen) && FeedbackFormViewMode.equalsIgnoreCase("landscape") &&
                                getResources().getString(R.string.screen_type).equals("Android")) {

                            if (font_type.equalsIgnoreCase("small")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else
                                    customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else
                                    customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else
                                    customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected_double_column_view, 0, 0, 0);
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected, 0, android.R.color.transparent, 0);
                                } else
                                    customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected, 0, android.R.color.transparent, 0);
                                } else
                                    customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected, 0, android.R.color.transparent, 0);
                                } else
                                    customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected, 0, 0, 0);
                            }
                        }
                        customCheckBox.setBackgroundResource(android.R.color.transparent);
                        customCheckBox.setButtonDrawable(android.R.color.transparent);
                        if (skiplogicList.size() > 0) {

                            boolean flag = false;
                            for (int i = 0; i < skiplogicList.size(); i++) {
                                String scale_value = ratings[createRatingElements];
                                String ChoiceMasterId = scale_value.substring(0, scale_value.indexOf("-"));
                                if (skiplogicList.get(i).getChoiceMasterId().equalsIgnoreCase(ChoiceMasterId)) {
                                    customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(i).getRedirectScreenSequenceOrder());
                                    customCheckBox.setTag(R.id.SkipToScreen, skiplogicList.get(i).getSkipToScreen());
                                    customCheckBox.setTag(R.id.SkipToQuestion, skiplogicList.get(i).getSkipToScreenOrQuestion());
                                    customCheckBox.setTag(R.id.ActionTaken, skiplogicList.get(i).getActionTaken());
                                    customCheckBox.setTag(R.id.HideScreenList, skiplogicList.get(i).getHideScreenList());
                                    customCheckBox.setTag(R.id.HideQuestionList, skiplogicList.get(i).getHideQuestionList());
                                    flag = true;
                                }
                            }
                            if (!flag) {
                                customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                customCheckBox.setTag(R.id.SkipToScreen, "");
                                customCheckBox.setTag(R.id.SkipToQuestion, "");
                                customCheckBox.setTag(R.id.ActionTaken, "");
                                customCheckBox.setTag(R.id.HideScreenList, "");
                                customCheckBox.setTag(R.id.HideQuestionList, "");
                            }
                        } else {
                            customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            customCheckBox.setTag(R.id.SkipToScreen, "");
                            customCheckBox.setTag(R.id.SkipToQuestion, "");
                            customCheckBox.setTag(R.id.ActionTaken, "");
                            customCheckBox.setTag(R.id.HideScreenList, "");
                            customCheckBox.setTag(R.id.HideQuestionList, "");
                        }
                        customCheckBox.setTag(ratings[createRatingElements]);
                        customCheckBox.setTag(R.id.tag_id, RatingScaleTemplates.beer_rating_scale);
                        al_customCheckBoxes.add(customCheckBox);

                        row.addView(customCheckBox);
                    }
                    // Rating rows are added at wrap-content size.
                    tableLayout.addView(row, new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    if (createRatingListItems < rating_for.length - 1) {
                        tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), lp);
                    }
                    rating_group_list.put(rating_for[createRatingListItems], al_customCheckBoxes);
                }
                addView(tableLayout);
                setRatingGroupListeners(rating_group_list, ratingHeadingLength);

            } else {
                for (int createRatingListItems = 0; createRatingListItems < rating_for.length; createRatingListItems++) {

                    ArrayList<CustomCheckBox> al_customCheckBoxes = new ArrayList<>();
                    TableRow row = new TableRow(context);
                    row.setLayoutParams(lp);

                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                        row.setGravity(Gravity.CENTER);

                    TextView ratingFor_label_tv = new TextView(context);
                    ratingFor_label_tv.setGravity(Gravity.CENTER);

                    String ratingFor_label_tv_txt[] = rating_for[createRatingListItems].split("~");
                    if (ratingFor_label_tv_txt[0].equalsIgnoreCase("BLANK"))
                        ratingFor_label_tv_txt[0] = "";

                    ratingFor_label_tv.setText(ratingFor_label_tv_txt[0]);
                    try {
                        ratingFor_label_tv.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        ratingFor_label_tv.setTextColor(Color.BLACK);
                    }


                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        ratingFor_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100));
                    } else
                        ratingFor_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

                    try {
                        ratingFor_label_tv.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ratingFor_label_tv.setLayoutParams(lp_Text);
                    if (!ratingFor_label_tv.getText().toString().isEmpty())
                        row.addView(ratingFor_label_tv);
                    tv_list_ratingfor.add(ratingFor_label_tv);
                    LinearLayout ll_dynamicBlankView;
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        ll_dynamicBlankView = getblankLayoutSomething();
                    } else {
                        ll_dynamicBlankView = getblankLayoutSmall();
                    }
                    if (isIn)
                        ll_dynamicBlankView.setVisibility(View.GONE);
                    tableLayout.addView(row);
                    // The gap between a heading and its options row is half the row gap: 25 / 2 =
                    // 12 with integer division.
                    tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 2), lp);

                    // the options go into their own row beneath the heading row
                    TableRow row2 = new TableRow(context);
                    row2.setLayoutParams(lp);
                    row2.setGravity(Gravity.CENTER);
                    lp.gravity = Gravity.CENTER;

                    // A TableRow treats each child as a table column. Wrapping all options in one
                    // horizontal LinearLayout keeps them in a single cell, so they are not aligned
                    // to the heading row's columns.
                    LinearLayout blankLayout = new LinearLayout(context);
                    blankLayout.setOrientation(LinearLayout.HORIZONTAL);
                    blankLayout.setLayoutParams(lp_Text);


                    // This layout always uses the ten_scale drawables, whatever the screen type or
                    // display layout.
                    for (int createRatingElements = 0; createRatingElements < ratings.length; createRatingElements++) {

                        CustomCheckBox customCheckBox = new CustomCheckBox(context);
                        LinearLayout.LayoutParams params2_margin = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        if (createRatingElements < ratings.length - 1) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                                params2_margin.setMargins(0, 0, Util.convertDpToPixel(margin_between_star, context), 0);
                            else
                                params2_margin.setMargins(0, 0, Util.convertDpToPixel(margin_between_star / 2, context), 0);
                            customCheckBox.setLayoutParams(params2_margin);
                        }

                        if (font_type.equalsIgnoreCase("small")) {

                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            } else
                                customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_small_unselected_ten_scale_rating, 0, 0, 0);
                        }
                        if (font_type.equalsIgnoreCase("medium")) {

                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            } else
                                customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_medium_unselected_ten_scale_rating, 0, 0, 0);
                        }
                        if (font_type.equalsIgnoreCase("large")) {

                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.beer_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            } else
                                customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.beer_large_unselected_ten_scale_rating, 0, 0, 0);
                        }
                        customCheckBox.setBackgroundResource(android.R.color.transparent);
                        customCheckBox.setButtonDrawable(android.R.color.transparent);
                        if (skiplogicList.size() > 0) {

                            boolean flag = false;
                            for (int i = 0; i < skiplogicList.size(); i++) {
                                String scale_value = ratings[createRatingElements];
                                String ChoiceMasterId = scale_value.substring(0, scale_value.indexOf("-"));
                                if (skiplogicList.get(i).getChoiceMasterId().equalsIgnoreCase(ChoiceMasterId)) {
                                    customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(i).getRedirectScreenSequenceOrder());
                                    customCheckBox.setTag(R.id.SkipToScreen, skiplogicList.get(i).getSkipToScreen());
                                    customCheckBox.setTag(R.id.SkipToQuestion, skiplogicList.get(i).getSkipToScreenOrQuestion());
                                    customCheckBox.setTag(R.id.ActionTaken, skiplogicList.get(i).getActionTaken());
                                    customCheckBox.setTag(R.id.HideScreenList, skiplogicList.get(i).getHideScreenList());
                                    customCheckBox.setTag(R.id.HideQuestionList, skiplogicList.get(i).getHideQuestionList());
                                    flag = true;
                                }
                            }
                            if (!flag) {
                                customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                customCheckBox.setTag(R.id.SkipToScreen, "");
                                customCheckBox.setTag(R.id.SkipToQuestion, "");
                                customCheckBox.setTag(R.id.ActionTaken, "");
                                customCheckBox.setTag(R.id.HideScreenList, "");
                                customCheckBox.setTag(R.id.HideQuestionList, "");
                            }
                        } else {
                            customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            customCheckBox.setTag(R.id.SkipToScreen, "");
                            customCheckBox.setTag(R.id.SkipToQuestion, "");
                            customCheckBox.setTag(R.id.ActionTaken, "");
                            customCheckBox.setTag(R.id.HideScreenList, "");
                            customCheckBox.setTag(R.id.HideQuestionList, "");
                        }
                        customCheckBox.setTag(ratings[createRatingElements]);
                        customCheckBox.setTag(R.id.tag_id, RatingScaleTemplates.beer_rating_scale);
                        al_customCheckBoxes.add(customCheckBox);
                        blankLayout.addView(customCheckBox);
                    }
                    row2.addView(blankLayout);
                    tableLayout.addView(row2, lp);
                    if (createRatingListItems < rating_for.length - 1) {
                        tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), lp);
                    }
                    rating_group_list.put(rating_for[createRatingListItems], al_customCheckBoxes);

                }
                addView(tableLayout);

                setRatingGroupListeners(rating_group_list, ratingHeadingLength);
            }

        }
    }

}
