package com.renlerex.feedback.custom_views;

import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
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
 * A vertical LinearLayout that renders a thumb rating field. It builds one group of CustomCheckBox
 * views per "rating for" item, with one box per rating value. Depending on screen mode, display
 * layout and the number of values, the groups are laid out as a table or as a stacked list. Each
 * group is stored in rating_group_list and handed to setRatingGroupListeners.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {
    private String fieldDisplayLayout = "";

    String[] ratings;

    String[] HelpText;
    private LinearLayout.LayoutParams params;
    private Field field;
    private TextView blank_text_view_for_ratings;
    private int margin_between_rows = 25;
    private RatingScale rating_scale;
    String[] rating_for;
    private Context context;
    String[] RatingType;
    boolean isOld = false;
    boolean isDoubleColumn;
    int numberOfRatingElementsOnSingleScreen = 6;
    private float textfield_textsize = 18;
    private Style style_class;
    private boolean isHelpText = false;
    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<LinearLayout>();
    private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<TextView>();
    private ArrayList<TextView> tv_list_rating_heading = new ArrayList<TextView>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<TextView>();

    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;
    private boolean helpTextOnTop = true;
    private String font_type;
    private String FeedbackFormViewMode = "";
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    private String LangCode;

    /**
     * Percent taken off textfield_textsize for crowded scales; init_thumb_rating sets it to 50. At
     * 0 the reduction formula returns the full 18.
     */
    private int text_size_deduction_factor;


    /**
     * Builds the whole child tree of this view from rating_scale. rating_scale, field, params,
     * style_class, font_type, context and rating_group_list are read without null checks, so they
     * must be set before this runs. Each call adds children and appends to the tv_list_* lists
     * again; it does not clear earlier ones.
     */
    private void init_thumb_rating() {
        if (isHelpText) {
            ratings = rating_scale.getRatingValue().split(",");
            // A crowded scale on a landscape form, outside double-column mode and not on the
            // "Android" screen type, gets its reduced text sizes halved. For example, 18 - 18 * 50
            // / 100 = 9 dip.
            if (ratings.length > numberOfRatingElementsOnSingleScreen && FeedbackFormViewMode.equalsIgnoreCase("landscape") && !getResources().getString(R.string.screen_type).equals("Android") && !isDoubleColumn)
                text_size_deduction_factor = 50;

            // Localised values may arrive as a JSON object keyed by language code. If the text
            // parses and has an entry for LangCode, that entry is split. If it parses without that
            // entry, the whole stored text is split as it stands. Plain text that is not JSON ends
            // in the catch and is split the same way.
            try {
                JSONObject jObject = new JSONObject(rating_scale.getRatingType());
                if (jObject.has(LangCode)) {
                    RatingType = jObject.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();
            try {
                // Items are separated by "~~". An empty string still splits into one empty item,
                // so at least one row is always built.
                JSONObject jObject = new JSONObject(rating_scale.getRatingFor());
                if (jObject.has(LangCode)) {
                    rating_for = jObject.getString(LangCode).split("~~");
                } else {
                    rating_for = rating_scale.getRatingFor().split("~~");
                }
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }

            try {
                JSONObject jObject = new JSONObject(rating_scale.getRatingHelpText());
                if (jObject.has(LangCode)) {
                    HelpText = jObject.getString(LangCode).split(",");
                } else {
                    HelpText = rating_scale.getRatingHelpText().split(",");
                }
            } catch (JSONException e) {
                HelpText = rating_scale.getRatingHelpText().split(",");
                e.printStackTrace();
            }

            TableRow.LayoutParams TableRow_params = new TableRow.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Width 0 with weight 1 gives every cell that shares these params an equal share of
            // the row, the label cell included. That equal split is what keeps each help-text cell
            // above its check box.
            TableRow.LayoutParams helptext_params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            helptext_params.gravity = Gravity.CENTER;
            helptext_params.weight = 1;
            FrameLayout.LayoutParams params_differentUI = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params_differentUI.gravity = Gravity.CENTER;
            // Layout params and orientation are set first. Then the question text and the
            // validation message are added, so both sit above the ratings.
            setLayoutParams(params);
            setOrientation(VERTICAL);
            setMainTextView(field);
            addView(getValidationMessagelayout());

            // && binds tighter than ||, so the table layout is used in two cases. The first is
            // whenever there are at most 6 rating values. The second is when the form is not
            // portrait, the field is not in double layout and the screen type is not "Android".
            // Every other case goes to the stacked list below.
            if (!FeedbackFormViewMode.equalsIgnoreCase("portrait") && !fieldDisplayLayout.equalsIgnoreCase("double") && !getResources().getString(R.string.screen_type).equals("Android")
                    || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                // table layout: one row per rating item, help text row above or below
                LinearLayout.LayoutParams param_tableLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                setRatingMargin(param_tableLayout);
                TableLayout tableLayout = new TableLayout(context);
                tableLayout.setLayoutParams(param_tableLayout);
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    tableLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                int length_rating_for = rating_for.length;
                // True when every item label is empty. The placeholder and label cells are then
                // hidden so the thumbs share the full row width.
                boolean IsAllOptionEmpty = isAllOptionEmpty(rating_for);
                if (helpTextOnTop) {

                    TableRow tableRow1 = new TableRow(context);
                    tableRow1.setLayoutParams(TableRow_params);

                    try {
                        JSONObject jObject = new JSONObject(rating_scale.getRatingHelpText());
                        if (jObject.has(LangCode)) {
                            HelpText = jObject.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    // Empty placeholder in the label column, so the first help-text cell sits
                    // above the first rating column rather than above the labels.
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(helptext_params);
                    tableRow1.addView(blank_text_view_for_ratings);
                    if (IsAllOptionEmpty) {
                        blank_text_view_for_ratings.setVisibility(GONE);
                    }

                    // One cell per help-text entry. The cells line up with the boxes only when
                    // HelpText has as many entries as ratings.
                    for (int i = 0; i < HelpText.length; i++) {
                        TextView textView_rate_help_number = new TextView(context);
                        textView_rate_help_number.setText(HelpText[i].trim());
                        textView_rate_help_number.setGravity(Gravity.CENTER_HORIZONTAL);
                        // Help text always uses the reduced size, which equals the full size while
                        // the factor is 0.
                        textView_rate_help_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100)));
                        try {
                            // Color.parseColor throws on a missing or malformed colour string, and
                            // any such failure falls back to black.
                            textView_rate_help_number.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e1) {
                            textView_rate_help_number.setTextColor(Color.BLACK);
                        }
                        textView_rate_help_number.setLayoutParams(helptext_params);
                        try {
                            textView_rate_help_number.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        tableRow1.addView(textView_rate_help_number);
                        tv_list_rating_helpText.add(textView_rate_help_number);
                    }
                    tableLayout.addView(tableRow1, TableRow_params);

                    // Thin spacer under the help row: 25 / 6 = 4 in integer division.
                    tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), TableRow_params);

                }

                for (int a = 0; a < rating_for.length; a++) {
                    ArrayList<CustomCheckBox> rating_child_List = new ArrayList<CustomCheckBox>();
                    TableRow tableRow = new TableRow(context);
                    tableRow.setLayoutParams(TableRow_params);

                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        tableRow.setGravity(Gravity.CENTER);
                    }
                    TextView rating_for_textview = new TextView(context);
                    // Only the part before the first "~" is shown as the label, and "BLANK" in any
                    // case means no label. An item made only of "~" characters splits into an
                    // empty array, so reading index 0 would throw.
                    String[] ratings_for = rating_for[a].split("~");
                    if (ratings_for[0].equalsIgnoreCase("BLANK")) {
                        ratings_for[0] = "";
                    }
                    rating_for_textview.setText(ratings_for[0]);
                    try {
                        rating_for_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        rating_for_textview.setTextColor(Color.BLACK);
                    }
                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100)));
                    } else {
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    }

                    try {

                        rating_for_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    rating_for_textview.setLayoutParams(helptext_params);
                    // An empty label is not placed in the row but is still added to
                    // tv_list_ratingfor. This keeps that list index-aligned with rating_for.
                    if (!rating_for_textview.getText().toString().isEmpty())
                        tableRow.addView(rating_for_textview);
                    if (IsAllOptionEmpty) {
                        rating_for_textview.setVisibility(GONE);
                    }
                    tv_list_ratingfor.add(rating_for_textview);

                    LinearLayout blankSpaceLayout;
                    // The spacer size follows the field's own display layout. In this path the
                    // spacer is always added hidden, and it is kept in tv_list_BlankView with one
                    // entry per row.
                    if (field.getDisplayLayout().equalsIgnoreCase("single"))
                        blankSpaceLayout = getblankLayoutSomething();
                    else
                        blankSpaceLayout = getblankLayoutSmall();
                    tableRow.addView(blankSpaceLayout);
                    blankSpaceLayout.setVisibility(GONE);
                    tv_list_BlankView.add(blankSpaceLayout);

                    // Each box is wrapped in a FrameLayout that takes the weighted cell, while the
                    // box keeps its own size and stays centered.
                    for (int i = 0; i < ratings.length; i++) {
                        FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setLayoutParams(helptext_params);
                        CustomCheckBox ratings_checkbox = new CustomCheckBox(context);
                        ratings_checkbox.setLayoutParams(params_differentUI);
                        // Drawable choice for more than 6 values: ten-scale thumbs on the
                        // "Android" screen type, double-column thumbs elsewhere. For 6 or fewer,
                        // double layout gets double-column thumbs and all other layouts get the
                        // standard ones. A font_type other than small, medium or large (ignoring
                        // case) leaves the box with no thumb at all.
                        if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    // The relative variant puts the thumb at the start edge, so it
                                    // mirrors in right-to-left layouts. The other branch always
                                    // places it on the left.
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_ten_scale_rating, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else {

                                if (font_type.equalsIgnoreCase("small")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_double_column_view, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_double_column_view, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                            }
                        } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                            if (font_type.equalsIgnoreCase("small")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_double_column_view, 0, 0, 0);
                                }
                            }

                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_double_column_view, 0, 0, 0);
                                }
                            }

                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_double_column_view, 0, 0, 0);
                                }
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected, 0, 0, 0);
                                }
                            }

                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected, 0, 0, 0);
                                }
                            }

                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected, 0, 0, 0);
                                }
                            }
                        }
                        // A transparent background and button drawable leave the thumb as the
                        // box's only visible mark.
                        ratings_checkbox.setBackgroundResource(android.R.color.transparent);
                        ratings_checkbox.setButtonDrawable(android.R.color.transparent);

                        // Skip logic matches on the text of the rating value before its first "-",
                        // compared without case against each rule's choice master id. When rules
                        // exist, every value must contain "-": otherwise indexOf returns -1 and
                        // substring(0, -1) throws StringIndexOutOfBoundsException. If several
                        // rules match one value, the tags of the last matching rule stay on the
                        // box.
                        if (skiplogicList.size() > 0) {
                            boolean tag_set_for_checkbox = false;

                            for (int j = 0; j < skiplogicList.size(); j++) {
                                String currentRatingText = ratings[i];
                                currentRatingText = currentRatingText.substring(0, currentRatingText.indexOf("-"));
                                if (skiplogicList.get(j).getChoiceMasterId().equalsIgnoreCase(currentRatingText)) {
                                    ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(j).getRedirectScreenSequenceOrder());
                                    ratings_checkbox.setTag(R.id.SkipToScreen, skiplogicList.get(j).getSkipToScreen());
                                    ratings_checkbox.setTag(R.id.SkipToQuestion, skiplogicList.get(j).getSkipToScreenOrQuestion());
                                    ratings_checkbox.setTag(R.id.ActionTaken, skiplogicList.get(j).getActionTaken());
                                    ratings_checkbox.setTag(R.id.HideScreenList, skiplogicList.get(j).getHideScreenList());
                                    ratings_checkbox.setTag(R.id.HideQuestionList, skiplogicList.get(j).getHideQuestionList());
                                    tag_set_for_checkbox = true;
                                }
                            }
                            // Unmatched boxes get "" for every skip tag, the same as when no rules
                            // exist. Readers of these tags therefore see an empty string rather
                            // than null.
                            if (tag_set_for_checkbox == false) {
                                ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                ratings_checkbox.setTag(R.id.SkipToScreen, "");
                                ratings_checkbox.setTag(R.id.SkipToQuestion, "");
                                ratings_checkbox.setTag(R.id.ActionTaken, "");
                                ratings_checkbox.setTag(R.id.HideScreenList, "");
                                ratings_checkbox.setTag(R.id.HideQuestionList, "");
                            }
                        } else {

                            ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            ratings_checkbox.setTag(R.id.SkipToScreen, "");
                            ratings_checkbox.setTag(R.id.SkipToQuestion, "");
                            ratings_checkbox.setTag(R.id.ActionTaken, "");
                            ratings_checkbox.setTag(R.id.HideScreenList, "");
                            ratings_checkbox.setTag(R.id.HideQuestionList, "");
                        }
                        // The default tag carries the full rating value. tag_id marks the box as
                        // part of the thumb template.
                        ratings_checkbox.setTag(ratings[i]);
                        ratings_checkbox.setTag(R.id.tag_id, RatingScaleTemplates.thumb_rating_scale);

                        rating_child_List.add(ratings_checkbox);
                        frameLayout.addView(ratings_checkbox);

                        tableRow.addView(frameLayout);

                    }

                    tableLayout.addView(tableRow, TableRow_params);

                    // Spacers go only between rows, never after the last one.
                    if (a < rating_for.length - 1) {
                        tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), TableRow_params);
                    }
                    // The map key is the raw item text, including any "~" parts. Two identical
                    // items share one key, and the later group replaces the earlier one.
                    // length_rating_for still counts both.
                    rating_group_list.put(rating_for[a], rating_child_List);
                }

                // The help row can also go below the table, after the same 4-unit spacer.
                if (!helpTextOnTop) {
                    TableRow tableRow1 = new TableRow(context);
                    tableRow1.setLayoutParams(TableRow_params);

                    tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), TableRow_params);

                    try {
                        JSONObject jObject = new JSONObject(rating_scale.getRatingHelpText());
                        if (jObject.has(LangCode)) {
                            HelpText = jObject.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(helptext_params);
                    tableRow1.addView(blank_text_view_for_ratings);
                    if (IsAllOptionEmpty) {
                        blank_text_view_for_ratings.setVisibility(GONE);
                    }

                    for (int i = 0; i < HelpText.length; i++) {
                        TextView textView_rate_help_number = new TextView(context);
                        textView_rate_help_number.setText(HelpText[i].trim());
                        textView_rate_help_number.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView_rate_help_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100)));
                        try {
                            textView_rate_help_number.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e1) {
                            textView_rate_help_number.setTextColor(Color.BLACK);
                        }
                        textView_rate_help_number.setLayoutParams(helptext_params);
                        try {
                            textView_rate_help_number.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        tableRow1.addView(textView_rate_help_number);
                        tv_list_rating_helpText.add(textView_rate_help_number);
                    }

                    tableLayout.addView(tableRow1, TableRow_params);

                }

                addView(tableLayout);

                // Listeners are attached only after every group has been built.
                setRatingGroupListeners(rating_group_list, length_rating_for);

            } else {
                // vertical list: every rating value is a check box labelled with its help text
                int length_rating_for = rating_for.length;

                // In the stacked list, each label, box and spacer is a direct child of this view,
                // added in that order.
                LinearLayout.LayoutParams mainLayout_Params = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mainLayout_Params.gravity = Gravity.CENTER_VERTICAL;
                mainLayout_Params.setMargins(0, 0, 0, 0);
                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                    mainLayout_Params.gravity = Gravity.START;
                } else {
                    mainLayout_Params.gravity = Gravity.LEFT;
                }
                // Parsed from the same string as ratings, so the indexes match. Here it supplies
                // the skip-logic ids.
                String[] ratingTxt = rating_scale.getRatingValue().split(",");
                for (int a = 0; a < rating_for.length; a++) {

                    TextView rating_for_textview = new TextView(context);
                    String[] ratings_for = rating_for[a].split("~");
                    if (ratings_for[0].equalsIgnoreCase("BLANK")) {
                        ratings_for[0] = "";
                    }
                    rating_for_textview.setText(ratings_for[0]);
                    rating_for_textview.setGravity(Gravity.CENTER_HORIZONTAL);
                    rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        rating_for_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        rating_for_textview.setTextColor(Color.BLACK);
                    }
                    rating_for_textview.setLayoutParams(mainLayout_Params);
                    try {
                        rating_for_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    // A spacer follows each item label, before its boxes.
                    addView(rating_for_textview);
                    addView(getblankLayoutSomething(margin_between_rows));

                    tv_list_rating_heading.add(rating_for_textview);

                    ArrayList<CustomCheckBox> rating_child_List = new ArrayList<CustomCheckBox>();

                    // HelpText[i] is read for every rating value here. HelpText must therefore
                    // have at least as many entries as ratings, or setText throws
                    // ArrayIndexOutOfBoundsException.
                    for (int i = 0; i < ratings.length; i++) {
                        CustomCheckBox ratings_checkbox = new CustomCheckBox(context);
                        ratings_checkbox.setLayoutParams(mainLayout_Params);

                        // Drawable choice: ten-scale thumbs on the "Android" screen type,
                        // double-column thumbs on a landscape form, standard thumbs otherwise.
                        if (getResources().getString(R.string.screen_type).equals("Android")) {

                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }

                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else {

                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {

                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_double_column_view, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_double_column_view, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected, 0, 0, 0);
                                    }
                                }

                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected, 0, 0, 0);
                                    }
                                }
                            }
                        }

                        if (skiplogicList.size() > 0) {
                            boolean tag_set_for_checkbox = false;

                            for (int j = 0; j < skiplogicList.size(); j++) {
                                String currentRatingText = ratingTxt[i];
                                currentRatingText = currentRatingText.substring(0, currentRatingText.indexOf("-"));
                                if (skiplogicList.get(j).getChoiceMasterId().equalsIgnoreCase(currentRatingText)) {
                                    ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(j).getRedirectScreenSequenceOrder());
                                    ratings_checkbox.setTag(R.id.SkipToScreen, skiplogicList.get(j).getSkipToScreen());
                                    ratings_checkbox.setTag(R.id.SkipToQuestion, skiplogicList.get(j).getSkipToScreenOrQuestion());
                                    ratings_checkbox.setTag(R.id.ActionTaken, skiplogicList.get(j).getActionTaken());
                                    ratings_checkbox.setTag(R.id.HideScreenList, skiplogicList.get(j).getHideScreenList());
                                    ratings_checkbox.setTag(R.id.HideQuestionList, skiplogicList.get(j).getHideQuestionList());
                                    tag_set_for_checkbox = true;
                                }
                            }
                            if (tag_set_for_checkbox == false) {
                                ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                ratings_checkbox.setTag(R.id.SkipToScreen, "");
                                ratings_checkbox.setTag(R.id.SkipToQuestion, "");
                                ratings_checkbox.setTag(R.id.ActionTaken, "");
                                ratings_checkbox.setTag(R.id.HideScreenList, "");
                                ratings_checkbox.setTag(R.id.HideQuestionList, "");
                            }
                        } else {

                            ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            ratings_checkbox.setTag(R.id.SkipToScreen, "");
                            ratings_checkbox.setTag(R.id.SkipToQuestion, "");
                            ratings_checkbox.setTag(R.id.ActionTaken, "");
                            ratings_checkbox.setTag(R.id.HideScreenList, "");
                            ratings_checkbox.setTag(R.id.HideQuestionList, "");
                        }
                        ratings_checkbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100)));
                        // In this layout the help text becomes the box's own text, drawn beside
                        // the thumb.
                        ratings_checkbox.setText(HelpText[i].trim());
                        ratings_checkbox.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            // Start padding on newer API levels keeps the left inset mirrored in
                            // right-to-left layouts.
                            ratings_checkbox.setPaddingRelative((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        } else {
                            ratings_checkbox.setPadding((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        }

                        try {
                            ratings_checkbox.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            ratings_checkbox.setTextColor(Color.BLACK);
                        }
                        ratings_checkbox.setBackgroundResource(android.R.color.transparent);
                        ratings_checkbox.setButtonDrawable(android.R.color.transparent);
                        ratings_checkbox.setTag(ratings[i]);
                        ratings_checkbox.setTag(R.id.tag_id, RatingScaleTemplates.thumb_rating_scale);
                        ratings_checkbox.setGravity(Gravity.CENTER_VERTICAL);
                        addView(ratings_checkbox);
                        rating_child_List.add(ratings_checkbox);
                        // A spacer follows every box except the last box of the last item, so the
                        // field ends with no trailing space.
                        if (i < ratings.length - 1 || a < rating_for.length - 1) {

                            addView(getblankLayoutSomething(margin_between_rows));
                        }
                    }

                    rating_group_list.put(rating_for[a], rating_child_List);
                }
                setRatingGroupListeners(rating_group_list, length_rating_for);
            }

        } else {

            // Without help text there are no captions, only item labels and thumbs.
            ratings = rating_scale.getRatingValue().split(",");
            try {
                JSONObject jObject = new JSONObject(rating_scale.getRatingType());
                if (jObject.has(LangCode)) {
                    RatingType = jObject.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            int margin_between_rating;
            // Gap between thumbs in dp, picked from the value count when isOld is set. With a
            // single-layout landscape form, 2 or 3 values give 40, 4 give 30, 5 give 20 and
            // anything else gives 10. In all other cases, 2 give 25, 3 give 20, 4 give 15 and
            // anything else gives 10. Outside landscape the gap is halved later, so 3 values in
            // portrait give 20 / 2 = 10 dp.
            if (isOld)
                margin_between_rating = (field.getDisplayLayout().equalsIgnoreCase("single") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) ?
                        ratings.length == 2 || ratings.length == 3 ? 40 :
                                ratings.length == 4 ? 30 :
                                        ratings.length == 5 ? 20 : 10
                        : ratings.length == 2 ? 25 :
                        ratings.length == 3 ? 20 :
                                ratings.length == 4 ? 15 : 10;
            else
                margin_between_rating = Constant.MARGIN_BETWEEN_STAR;

            ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();
            try {
                JSONObject jObject = new JSONObject(rating_scale.getRatingFor());
                if (jObject.has(LangCode)) {
                    rating_for = jObject.getString(LangCode).split("~~");
                } else {
                    rating_for = rating_scale.getRatingFor().split("~~");
                }
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }

            TableRow.LayoutParams TableRow_params = new TableRow.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            TableRow_params.gravity = Gravity.CENTER;
            // This helptext_params is WRAP_CONTENT; its weight is set to 1 inside the loop below.
            // The one object is shared by every label view and by each mychild container, so any
            // change to it applies to all of them. TableRow_params is shared the same way by every
            // row and spacer added with it.
            TableRow.LayoutParams helptext_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams params_differentUI = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params_differentUI.gravity = Gravity.CENTER_HORIZONTAL;

            setLayoutParams(params);
            setOrientation(VERTICAL);

            setMainTextView(field);
            addView(getValidationMessagelayout());

            LinearLayout.LayoutParams mainLayout_Params = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setRatingMargin(mainLayout_Params);

            TableLayout tableLayout = new TableLayout(context);
            tableLayout.setLayoutParams(mainLayout_Params);

            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                tableLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            int length_rating_for = rating_for.length;
            boolean IsAllOptionEmpty = isAllOptionEmpty(rating_for);

            // Same precedence as the help-text path. The one-row-per-item table is used for at
            // most 6 values, or for a non-double, non-portrait form on a non-"Android" screen
            // type. Otherwise each item gets a label row with a centered thumb row under it.
            if (!fieldDisplayLayout.equalsIgnoreCase("double") && !getResources().getString(R.string.screen_type).equals("Android") && !FeedbackFormViewMode.equalsIgnoreCase("portrait")
                    || ratings.length <= numberOfRatingElementsOnSingleScreen) {

                for (int a = 0; a < rating_for.length; a++) {
                    ArrayList<CustomCheckBox> rating_child_List = new ArrayList<CustomCheckBox>();
                    TableRow tableRow = new TableRow(context);
                    tableRow.setLayoutParams(TableRow_params);

                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        tableRow.setGravity(Gravity.CENTER);
                    }
                    TextView rating_for_textview = new TextView(context);

                    String[] ratings_for = rating_for[a].split("~");
                    if (ratings_for[0].equalsIgnoreCase("BLANK")) {
                        ratings_for[0] = "";
                    }
                    rating_for_textview.setText(ratings_for[0]);
                    try {
                        rating_for_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        rating_for_textview.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100)));
                    } else {
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    }

                    try {

                        rating_for_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    helptext_params.weight = 1;
                    rating_for_textview.setLayoutParams(helptext_params);

                    if (!rating_for_textview.getText().toString().isEmpty())
                        tableRow.addView(rating_for_textview);
                    tv_list_ratingfor.add(rating_for_textview);

                    LinearLayout blankSpaceLayout;
                    if (field.getDisplayLayout().equalsIgnoreCase("single"))
                        blankSpaceLayout = getblankLayoutSomething();
                    else
                        blankSpaceLayout = getblankLayoutSmall();
                    tableRow.addView(blankSpaceLayout);
                    // Here the spacer stays visible unless every label is empty.
                    if (IsAllOptionEmpty) {
                        blankSpaceLayout.setVisibility(GONE);
                    }
                    tv_list_BlankView.add(blankSpaceLayout);

                    for (int i = 0; i < ratings.length; i++) {
                        CustomCheckBox ratings_checkbox = new CustomCheckBox(context);

                        // This local params hides the params field. Only boxes before the last one
                        // receive it, with a right margin, so no gap follows the last thumb. The
                        // last box keeps the default params that TableRow generates when it is
                        // added.
                        TableRow.LayoutParams params = new TableRow.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        if (i < ratings.length - 1) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                // Landscape forms get the full gap, others get half. For example,
                                // 25 / 2 = 12 dp in integer division.
                                params.setMargins(0, 0, Util.convertDpToPixel(margin_between_rating, context), 0);
                            } else {
                                params.setMargins(0, 0, Util.convertDpToPixel(margin_between_rating / 2, context), 0);
                            }
                            ratings_checkbox.setLayoutParams(params);
                        }

                        // Double-column thumbs are used only on a landscape form with screen type
                        // "Android", and then only in double layout or with more than 6 values.
                        // Every other combination gets the standard thumbs.
                        if (!fieldDisplayLayout.equalsIgnoreCase("double") && ratings.length <= numberOfRatingElementsOnSingleScreen
                                || !FeedbackFormViewMode.equalsIgnoreCase("landscape")
                                || !getResources().getString(R.string.screen_type).equals("Android")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected, 0, 0, 0);
                                }
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected, 0, 0, 0);
                                }
                            }

                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected, 0, 0, 0);
                                }
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {

                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_double_column_view, 0, 0, 0);
                                }
                            }

                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_double_column_view, 0, 0, 0);
                                }
                            }

                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_double_column_view, 0, 0, 0);
                                }
                            }
                        }
                        ratings_checkbox.setBackgroundResource(android.R.color.transparent);
                        ratings_checkbox.setButtonDrawable(android.R.color.transparent);

                        if (skiplogicList.size() > 0) {
                            boolean tag_set_for_checkbox = false;

                            for (int j = 0; j < skiplogicList.size(); j++) {
                                String currentRatingText = ratings[i];
                                currentRatingText = currentRatingText.substring(0, currentRatingText.indexOf("-"));
                                if (skiplogicList.get(j).getChoiceMasterId().equalsIgnoreCase(currentRatingText)) {
                                    ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(j).getRedirectScreenSequenceOrder());
                                    ratings_checkbox.setTag(R.id.SkipToScreen, skiplogicList.get(j).getSkipToScreen());
                                    ratings_checkbox.setTag(R.id.SkipToQuestion, skiplogicList.get(j).getSkipToScreenOrQuestion());
                                    ratings_checkbox.setTag(R.id.ActionTaken, skiplogicList.get(j).getActionTaken());
                                    ratings_checkbox.setTag(R.id.HideQuestionList, skiplogicList.get(j).getHideQuestionList());
                                    tag_set_for_checkbox = true;
                                }
                            }
                            if (tag_set_for_checkbox == false) {
                                ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                ratings_checkbox.setTag(R.id.SkipToScreen, "");
                                ratings_checkbox.setTag(R.id.SkipToQuestion, "");
                                ratings_checkbox.setTag(R.id.ActionTaken, "");
                                ratings_checkbox.setTag(R.id.HideScreenList, "");
                                ratings_checkbox.setTag(R.id.HideQuestionList, "");
                            }
                        } else {

                            ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            ratings_checkbox.setTag(R.id.SkipToScreen, "");
                            ratings_checkbox.setTag(R.id.SkipToQuestion, "");
                            ratings_checkbox.setTag(R.id.ActionTaken, "");
                            ratings_checkbox.setTag(R.id.HideScreenList, "");
                            ratings_checkbox.setTag(R.id.HideQuestionList, "");
                        }

                        ratings_checkbox.setTag(ratings[i]);
                        ratings_checkbox.setTag(R.id.tag_id, RatingScaleTemplates.thumb_rating_scale);
                        rating_child_List.add(ratings_checkbox);

                        tableRow.addView(ratings_checkbox);
                    }
                    // Rows are added with WRAP_CONTENT params here, not with TableRow_params.
                    tableLayout.addView(tableRow, new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                    if (a < rating_for.length - 1) {
                        tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), TableRow_params);
                    }
                    rating_group_list.put(rating_for[a], rating_child_List);
                }

                addView(tableLayout);

                setRatingGroupListeners(rating_group_list, length_rating_for);
            } else {
                // item label on its own row, thumbs centered on the row below
                int i;
                // Two rows per item: the label on top, then its thumbs.
                for (i = 0; i < rating_for.length; i++) {

                    ArrayList<CustomCheckBox> rating_child_List = new ArrayList<CustomCheckBox>();
                    TableRow tableRow = new TableRow(context);
                    tableRow.setLayoutParams(TableRow_params);

                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        tableRow.setGravity(Gravity.CENTER);
                    }

                    TextView rating_for_textview = new TextView(context);

                    rating_for_textview.setGravity(Gravity.CENTER);
                    String[] ratings_for = rating_for[i].split("~");
                    if (ratings_for[0].equalsIgnoreCase("BLANK")) {
                        ratings_for[0] = "";
                    }
                    rating_for_textview.setText(ratings_for[0]);
                    try {
                        rating_for_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        rating_for_textview.setTextColor(Color.BLACK);
                    }
                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - ((textfield_textsize * text_size_deduction_factor) / 100)));
                    } else {
                        rating_for_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    }

                    try {

                        rating_for_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    rating_for_textview.setLayoutParams(helptext_params);
                    if (!rating_for_textview.getText().toString().isEmpty())
                        tableRow.addView(rating_for_textview);

                    tv_list_ratingfor.add(rating_for_textview);

                    LinearLayout blankSpaceLayout;
                    if (field.getDisplayLayout().equalsIgnoreCase("single"))
                        blankSpaceLayout = getblankLayoutSomething();
                    else
                        blankSpaceLayout = getblankLayoutSmall();
                    if (IsAllOptionEmpty)
                        blankSpaceLayout.setVisibility(GONE);

                    tableLayout.addView(tableRow);
                    // Spacer between an item's label row and its thumb row: 25 / 2 = 12.
                    tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 2), TableRow_params);
                    TableRow tableRow1 = new TableRow(context);
                    tableRow1.setLayoutParams(TableRow_params);
                    tableRow1.setGravity(Gravity.CENTER);

                    TableRow.LayoutParams params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    TableRow_params.gravity = Gravity.CENTER;
                    // The thumbs sit together in one horizontal LinearLayout inside a centered
                    // row, so they stay grouped in the middle instead of spreading across table
                    // columns.
                    LinearLayout mychild = new LinearLayout(context);
                    mychild.setOrientation(HORIZONTAL);
                    mychild.setLayoutParams(helptext_params);

                    for (int kk = 0; kk < ratings.length; kk++) {
                        CustomCheckBox ratings_checkbox = new CustomCheckBox(context);

                        LinearLayout.LayoutParams params_differentUI2 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        // The right margin goes on every thumb but the last, halved outside
                        // landscape.
                        if (kk < ratings.length - 1) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                params_differentUI2.setMargins(0, 0, Util.convertDpToPixel(margin_between_rating, context), 0);
                            } else {
                                params_differentUI2.setMargins(0, 0, Util.convertDpToPixel(margin_between_rating / 2, context), 0);
                            }
                            ratings_checkbox.setLayoutParams(params_differentUI2);
                        }
                        // This layout always uses the ten-scale thumb drawables.
                        if (font_type.equalsIgnoreCase("small")) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            } else {
                                ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small_unselected_ten_scale_rating, 0, 0, 0);
                            }
                        }
                        if (font_type.equalsIgnoreCase("medium")) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            } else {
                                ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_medium_unselected_ten_scale_rating, 0, 0, 0);
                            }
                        }

                        if (font_type.equalsIgnoreCase("large")) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                ratings_checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            } else {
                                ratings_checkbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_large_unselected_ten_scale_rating, 0, 0, 0);
                            }
                        }

                        ratings_checkbox.setBackgroundResource(android.R.color.transparent);
                        ratings_checkbox.setButtonDrawable(android.R.color.transparent);

                        if (skiplogicList.size() > 0) {
                            boolean tag_set_for_checkbox = false;

                            for (int j = 0; j < skiplogicList.size(); j++) {
                                String currentRatingText = ratings[kk];
                                currentRatingText = currentRatingText.substring(0, currentRatingText.indexOf("-"));
                                if (skiplogicList.get(j).getChoiceMasterId().equalsIgnoreCase(currentRatingText)) {
                                    ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(j).getRedirectScreenSequenceOrder());
                                    ratings_checkbox.setTag(R.id.SkipToScreen, skiplogicList.get(j).getSkipToScreen());
                                    ratings_checkbox.setTag(R.id.SkipToQuestion, skiplogicList.get(j).getSkipToScreenOrQuestion());
                                    ratings_checkbox.setTag(R.id.ActionTaken, skiplogicList.get(j).getActionTaken());
                                    ratings_checkbox.setTag(R.id.HideScreenList, skiplogicList.get(j).getHideScreenList());
                                    ratings_checkbox.setTag(R.id.HideQuestionList, skiplogicList.get(j).getHideQuestionList());
                                    tag_set_for_checkbox = true;
                                }
                            }
                            if (tag_set_for_checkbox == false) {
                                ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                ratings_checkbox.setTag(R.id.SkipToScreen, "");
                                ratings_checkbox.setTag(R.id.SkipToQuestion, "");
                                ratings_checkbox.setTag(R.id.ActionTaken, "");
                                ratings_checkbox.setTag(R.id.HideScreenList, "");
                                ratings_checkbox.setTag(R.id.HideQuestionList, "");
                            }
                        } else {

                            ratings_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            ratings_checkbox.setTag(R.id.SkipToScreen, "");
                            ratings_checkbox.setTag(R.id.SkipToQuestion, "");
                            ratings_checkbox.setTag(R.id.ActionTaken, "");
                            ratings_checkbox.setTag(R.id.HideScreenList, "");
                            ratings_checkbox.setTag(R.id.HideQuestionList, "");
                        }

                        ratings_checkbox.setTag(ratings[kk]);
                        ratings_checkbox.setTag(R.id.tag_id, RatingScaleTemplates.thumb_rating_scale);
                        rating_child_List.add(ratings_checkbox);

                        mychild.addView(ratings_checkbox);
                    }

                    tableRow1.addView(mychild);
                    tableLayout.addView(tableRow1, TableRow_params);

                    // Full-size spacer between items only, never after the last one.
                    if (i < rating_for.length - 1) {
                        tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), TableRow_params);
                    }
                    rating_group_list.put(rating_for[i], rating_child_List);
                }

                addView(tableLayout);

                // Listeners are attached once every item's group is in rating_group_list.
                setRatingGroupListeners(rating_group_list, length_rating_for);

            }
        }
    }

}
