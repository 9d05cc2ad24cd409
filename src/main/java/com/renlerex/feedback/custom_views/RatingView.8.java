package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
 * Field view for a star rating question. One group of star check boxes is built for each
 * rating_for entry and stored in rating_group_list under that entry. The number of rating values
 * decides which of the layouts below is used.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener{
    private Context context;
    private Field field;
    private Style style_class;
    /**
     * Base text size in dip, reduced by text_size_deduction_factor percent where that reduction is
     * applied.
     */
    private float textfield_textsize = 18.0F;
    private String font_type;
    private String fieldDisplayLayout = "";
    private TextView blank_text_view_for_ratings;
    private boolean isHelpText = false, helpTextOnTop = true;
    boolean isDoubleColumn;
    private RatingScale rating_scale;
    String[] ratings;
    String[] HelpText;
    String[] RatingType;
    /**
     * Key used to pick localized values from JSON strings. "ar_AE", "he_IL" and "dv_MV" also
     * change the star margins.
     */
    private String LangCode;
    private String FeedbackFormViewMode = "";
    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_heading = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();
    /**
     * Percentage taken off textfield_textsize; 0 leaves the size unchanged.
     */
    private int text_size_deduction_factor;
    String[] rating_for;
    /**
     * Base spacer size passed to the blank view helpers. It is also used as 25 / 2 = 12 and 25 / 6
     * = 4.
     */
    private int margin_between_rows = 25;
    /**
     * This must be assigned before init_star_rating runs, because put is called on it without a
     * null check.
     */
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;
    private LinearLayout.LayoutParams params;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    /**
     * When true, the count-based star margins are used instead of Constant.MARGIN_BETWEEN_STAR.
     */
    boolean isOld = false;
    /**
     * Above this many ratings the field uses reduced text, other star drawables or a multi-row
     * layout.
     */
    int numberOfRatingElementsOnSingleScreen = 6;

    /**
     * Builds the star rating layout: the help texts, the rating labels and the star check boxes
     * with their skip logic tags.
     */
    private void init_star_rating() throws Exception {
        if (isHelpText) {
            ratings = rating_scale.getRatingValue().split(",");
            // This case needs more than six ratings, landscape mode, a non-"Android" screen type
            // and no double column. The factor of 50 then halves the reduced text sizes. The
            // factor is only set here; in every other case it keeps its current value.
            if (ratings.length > numberOfRatingElementsOnSingleScreen && FeedbackFormViewMode.equalsIgnoreCase("landscape") && !getResources().getString(R.string.screen_type).equals("Android") && !isDoubleColumn) {
                text_size_deduction_factor = 50;
            }
            JSONObject jsonObject;
            try {
                // The rating type may be a JSON object keyed by language code, or a plain
                // comma-separated list. A string that is not JSON throws JSONException and is
                // split as plain text. Valid JSON that has no LangCode key is split as its raw
                // string. rating_for and the help text below are read the same way.
                jsonObject = new JSONObject(rating_scale.getRatingType());
                if (jsonObject.has(LangCode)) {
                    RatingType = jsonObject.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            // The list must not be null, because size() is called on it. An empty list gives every
            // check box empty-string skip logic tags.
            ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();

            try {

                // rating_for entries are separated by "~~". Each entry is later split on "~", and
                // only its first part is shown. For example, "Service~x~~Food~y" gives the entries
                // "Service~x" and "Food~y", which display as "Service" and "Food".
                jsonObject = new JSONObject(rating_scale.getRatingFor());
                if (jsonObject.has(LangCode)) {
                    rating_for = jsonObject.getString(LangCode).split("~~");
                } else {
                    rating_for = rating_scale.getRatingFor().split("~~");
                }

            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }

            try {

                jsonObject = new JSONObject(rating_scale.getRatingHelpText());
                if (jsonObject.has(LangCode)) {
                    HelpText = jsonObject.getString(LangCode).split(",");
                } else {
                    HelpText = rating_scale.getRatingHelpText().split(",");
                }

            } catch (JSONException e) {
                HelpText = rating_scale.getRatingHelpText().split(",");
                e.printStackTrace();
            }
            // sizeNoParam makes each table row span the full width. params has width 0 and weight
            // 1, so every cell in a row gets an equal share of that width. This local params hides
            // the field of the same name.
            TableRow.LayoutParams sizeNoParam = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.weight = 1.0f;
            FrameLayout.LayoutParams rating_star = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            rating_star.gravity = Gravity.CENTER;


            // this.params is the field holding the view's own layout; the local params above
            // applies only to table cells.
            this.setLayoutParams(this.params);
            this.setOrientation(LinearLayout.VERTICAL);

            setMainTextView(field);

            // The order of addView calls sets the vertical order: the title text, then the
            // validation message, then the rating content.
            addView(getValidationMessagelayout());

            // Vertical list layout. It is used only when there are more than
            // numberOfRatingElementsOnSingleScreen ratings and at least one of these holds:
            // portrait mode, a "double" display layout or the "Android" screen type. Each
            // rating_for entry becomes a heading followed by one check box per rating, stacked
            // vertically, and each check box shows its help text next to the star.
            if ((FeedbackFormViewMode.equalsIgnoreCase("portrait") || fieldDisplayLayout.equalsIgnoreCase("double") || getResources().getString(R.string.screen_type).equals("Android")) && ratings.length > numberOfRatingElementsOnSingleScreen) {
                int spacing_row = this.rating_for.length;
                // -2 is LayoutParams.WRAP_CONTENT, used here for both width and height.
                LinearLayout.LayoutParams rating_star_width_params = new LinearLayout.LayoutParams(-2, -2);
                rating_star_width_params.gravity = Gravity.CENTER_VERTICAL;
                rating_star_width_params.setMargins(0, 0, 0, 0);

                // START follows the layout direction on API 17 and above; older builds use LEFT.
                // This replaces the CENTER_VERTICAL set just above.
                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                    rating_star_width_params.gravity = Gravity.START;
                else
                    rating_star_width_params.gravity = Gravity.LEFT;

                String[] emotions = rating_scale.getRatingValue().split(",");
                for (int j = 0; j < this.rating_for.length; j++) {
                    TextView Emotion_text_view = new TextView(context);
                    // split always returns at least one element, so index 0 exists even for an
                    // empty entry. The text "BLANK" in any letter case is shown as no label.
                    String[] rating_for_values = this.rating_for[j].split("~");
                    if (rating_for_values[0].equalsIgnoreCase("BLANK"))
                        rating_for_values[0] = "";
                    Emotion_text_view.setText(rating_for_values[0]);
                    Emotion_text_view.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Headings in this layout always use the full text size; only the check box
                    // labels are reduced.
                    Emotion_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        // Any failure to parse the style color, including a missing value, falls
                        // back to black.
                        Emotion_text_view.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        Emotion_text_view.setTextColor(Color.BLACK);
                    }
                    Emotion_text_view.setLayoutParams(rating_star_width_params);
                    try {
                        // A typeface failure is only logged, and the view keeps its default
                        // typeface.
                        Emotion_text_view.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addView(Emotion_text_view);
                    addView(getblankLayoutSomething(margin_between_rows));
                    tv_list_rating_heading.add(Emotion_text_view);
                    ArrayList<CustomCheckBox> ratingGroup = new ArrayList<>();
                    for (int i = 0; i < ratings.length; i++) {
                        CustomCheckBox emotionCheckBox = new CustomCheckBox(context);
                        emotionCheckBox.setLayoutParams(rating_star_width_params);
                        // The star set is chosen by screen type first and then by mode. The
                        // "Android" screen type uses the ten_scale_rating stars, landscape uses
                        // the double_column_view stars, and anything else uses the plain ones. A
                        // font_type other than small, medium or large leaves the check box with no
                        // star in this branch.
                        if (getResources().getString(R.string.screen_type).equals("Android")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                // The relative variant places the star at the start edge, so it
                                // moves to the right in right-to-left layouts. It requires API 17,
                                // hence the non-relative call on older builds.
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    emotionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else
                                    emotionCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected_ten_scale_rating, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    emotionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else
                                    emotionCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected_ten_scale_rating, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    emotionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else
                                    emotionCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected_ten_scale_rating, 0, 0, 0);
                            }
                        } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    emotionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                else
                                    emotionCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    emotionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                else
                                    emotionCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    emotionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                else
                                    emotionCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected_double_column_view, 0, 0, 0);
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    emotionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected, 0, android.R.color.transparent, 0);
                                else
                                    emotionCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    emotionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected, 0, android.R.color.transparent, 0);
                                else
                                    emotionCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    emotionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected, 0, android.R.color.transparent, 0);
                                else
                                    emotionCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected, 0, 0, 0);
                            }
                        }

                        if (skiplogicList.size() > 0) {
                            boolean isSkipLogicApplied = false;
                            for (int k = 0; k < skiplogicList.size(); k++) {
                                String emoji = emotions[i];
                                // The part of the rating value before its first "-" is compared
                                // with each choice master id, ignoring case. A value without "-"
                                // makes indexOf return -1, so substring throws and
                                // init_star_rating exits through its throws clause. The loop does
                                // not stop on a match, so when several skip logic entries match,
                                // the tags of the last one are kept.
                                if (skiplogicList.get(k).getChoiceMasterId().equalsIgnoreCase(emoji.substring(0, emoji.indexOf("-")))) {
                                    emotionCheckBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(k).getRedirectScreenSequenceOrder());
                                    emotionCheckBox.setTag(R.id.SkipToScreen, skiplogicList.get(k).getSkipToScreen());
                                    emotionCheckBox.setTag(R.id.SkipToQuestion, skiplogicList.get(k).getSkipToScreenOrQuestion());
                                    emotionCheckBox.setTag(R.id.ActionTaken, skiplogicList.get(k).getActionTaken());
                                    emotionCheckBox.setTag(R.id.HideScreenList, skiplogicList.get(k).getHideScreenList());
                                    emotionCheckBox.setTag(R.id.HideQuestionList, skiplogicList.get(k).getHideQuestionList());
                                    isSkipLogicApplied = true;

                                }
                            }
                            // Check boxes with no matching skip logic get empty strings rather
                            // than no tag, so code reading these ids gets "" instead of null.
                            if (!isSkipLogicApplied) {

                                emotionCheckBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                emotionCheckBox.setTag(R.id.SkipToScreen, "");
                                emotionCheckBox.setTag(R.id.SkipToQuestion, "");
                                emotionCheckBox.setTag(R.id.ActionTaken, "");
                                emotionCheckBox.setTag(R.id.HideScreenList, "");
                                emotionCheckBox.setTag(R.id.HideQuestionList, "");

                            }
                        } else {
                            emotionCheckBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            emotionCheckBox.setTag(R.id.SkipToScreen, "");
                            emotionCheckBox.setTag(R.id.SkipToQuestion, "");
                            emotionCheckBox.setTag(R.id.ActionTaken, "");
                            emotionCheckBox.setTag(R.id.HideScreenList, "");
                            emotionCheckBox.setTag(R.id.HideQuestionList, "");
                        }

                        // The text is reduced by text_size_deduction_factor percent. At the
                        // default size of 18 with a factor of 50, this gives 18 - (50 * 18) / 100
                        // = 9 dip. With a factor of 0 the size stays 18.
                        emotionCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((text_size_deduction_factor * textfield_textsize) / 100));
                        // HelpText is indexed by rating position, so it needs at least as many
                        // comma-separated entries as there are ratings. With fewer entries this
                        // throws ArrayIndexOutOfBoundsException.
                        emotionCheckBox.setText(HelpText[i].trim());
                        emotionCheckBox.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                            emotionCheckBox.setPaddingRelative((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        else
                            emotionCheckBox.setPadding((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        try {
                            emotionCheckBox.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            emotionCheckBox.setTextColor(Color.BLACK);
                        }
                        // The platform check mark and background are cleared, so only the compound
                        // star drawable is visible.
                        emotionCheckBox.setBackgroundResource(android.R.color.transparent);
                        emotionCheckBox.setButtonDrawable(android.R.color.transparent);

                        // The unkeyed tag slot holds the raw rating value. It is separate from the
                        // keyed tags, so setting it leaves the skip logic tags untouched.
                        emotionCheckBox.setTag(ratings[i]);
                        emotionCheckBox.setTag(R.id.tag_id, RatingScaleTemplates.star_rating_scale);
                        emotionCheckBox.setGravity(Gravity.CENTER_VERTICAL);
                        ratingGroup.add(emotionCheckBox);
                        addView(emotionCheckBox);
                        // spacing after every check box except the very last one of the field
                        if (i < ratings.length - 1 || j < this.rating_for.length - 1) {
                            addView(getblankLayoutSomething(margin_between_rows));
                        }
                    }
                    // The map key is the whole rating_for entry, including the part after "~". A
                    // duplicate entry replaces the earlier group in the map, while both rows stay
                    // on screen.
                    rating_group_list.put(this.rating_for[j], ratingGroup);
                }
                // This is called once, after every group has been put into the map. spacing_row is
                // the number of rating_for rows.
                setRatingGroupListeners(rating_group_list, spacing_row);
            } else {
                int spacing_row = rating_for.length;
                // When isAllOptionEmpty returns true, the blank corner cell, the labels and the
                // spacer cells are hidden, so the star columns stay aligned.
                boolean isEmpty = isAllOptionEmpty(rating_for);
                TableLayout table = new TableLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                setRatingMargin(rowParams);
                table.setLayoutParams(rowParams);
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    table.setGravity(Gravity.CENTER_HORIZONTAL);
                }

                // When helpTextOnTop is true, the help texts form a header row above the star
                // rows; otherwise they form a footer row after them. The first cell is an empty
                // TextView that sits above the label column.
                if (helpTextOnTop) {
                    TableRow rowView = new TableRow(context);
                    rowView.setLayoutParams(sizeNoParam);
                    try {
                        // This reads the help text again in the same way as at the start of the
                        // method, giving the same array.
                        jsonObject = new JSONObject(rating_scale.getRatingHelpText());
                        if (jsonObject.has(LangCode)) {
                            HelpText = jsonObject.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(params);
                    rowView.addView(blank_text_view_for_ratings);
                    if (isEmpty) {
                        blank_text_view_for_ratings.setVisibility(View.GONE);
                    }
                    for (int j = 0; j < HelpText.length; j++) {
                        TextView emotion_text_view = new TextView(context);
                        emotion_text_view.setText(HelpText[j].trim());
                        emotion_text_view.setGravity(Gravity.CENTER_HORIZONTAL);
                        emotion_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((text_size_deduction_factor * textfield_textsize) / 100));
                        try {
                            emotion_text_view.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            emotion_text_view.setTextColor(Color.BLACK);
                        }
                        emotion_text_view.setLayoutParams(params);
                        try {
                            emotion_text_view.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rowView.addView(emotion_text_view);
                        tv_list_rating_helpText.add(emotion_text_view);
                    }
                    table.addView(rowView, sizeNoParam);
                    // A smaller spacer separates the help text row from the star rows: 25 / 6 = 4
                    // with integer division.
                    table.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), sizeNoParam);
                }

                for (int j = 0; j < rating_for.length; j++) {
                    ArrayList<CustomCheckBox> ratingGroup = new ArrayList<>();
                    final TableRow emotionsListRow = new TableRow(context);
                    emotionsListRow.setLayoutParams(sizeNoParam);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        emotionsListRow.setGravity(Gravity.CENTER);
                    }
                    TextView Emotion_text_view = new TextView(context);
                    String[] rating_for_values = rating_for[j].split("~");
                    if (rating_for_values[0].equalsIgnoreCase("BLANK"))
                        rating_for_values[0] = "";
                    Emotion_text_view.setText(rating_for_values[0]);
                    try {
                        Emotion_text_view.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        Emotion_text_view.setTextColor(Color.BLACK);
                    }

                    // Labels shrink only when there are more ratings than
                    // numberOfRatingElementsOnSingleScreen. With six or fewer ratings they keep
                    // the full textfield_textsize.
                    if (ratings.length > numberOfRatingElementsOnSingleScreen)
                        Emotion_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((text_size_deduction_factor * textfield_textsize) / 100));
                    else
                        Emotion_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

                    try {
                        Emotion_text_view.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Emotion_text_view.setLayoutParams(params);
                    // A label cell is added to the row only when its text is not empty, so a
                    // "BLANK" entry takes no column. The TextView is still kept in
                    // tv_list_ratingfor.
                    if (!(Emotion_text_view.getText().toString().isEmpty()))
                        emotionsListRow.addView(Emotion_text_view);
                    if (isEmpty) {
                        Emotion_text_view.setVisibility(View.GONE);
                    }
                    tv_list_ratingfor.add(Emotion_text_view);

                    LinearLayout blank_view_row;
                    if (field.getDisplayLayout().equalsIgnoreCase("single"))
                        blank_view_row = getblankLayoutSomething();
                    else
                        blank_view_row = getblankLayoutSmall();
                    // The spacer is always added to the row, but in this branch it starts hidden.
                    // It stays reachable through tv_list_BlankView.
                    emotionsListRow.addView(blank_view_row);
                    blank_view_row.setVisibility(View.GONE);
                    tv_list_BlankView.add(blank_view_row);

                    for (int i = 0; i < ratings.length; i++) {
                        // Each star sits in its own FrameLayout with weight 1. The stars therefore
                        // divide the row width evenly, and each star is centered in its share.
                        FrameLayout checkBoxLayout = new FrameLayout(context);
                        checkBoxLayout.setLayoutParams(params);
                        final CustomCheckBox checkBox = new CustomCheckBox(context);
                        checkBox.setLayoutParams(rating_star);
                        // With more than six ratings, the "Android" screen type gets the
                        // ten_scale_rating stars and other screen types get the double_column_view
                        // stars. Otherwise a "double" layout gets the double_column_view stars.
                        // The last case uses the plain stars.
                        if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected_ten_scale_rating, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected_ten_scale_rating, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    else
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    else
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    else
                                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected_double_column_view, 0, 0, 0);
                                }
                            }
                        } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected_double_column_view, 0, 0, 0);
                            }
                        } else {
                            // The small star is set unconditionally here and is replaced for
                            // medium and large. Any other font_type therefore still shows the
                            // small star.
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected, 0, android.R.color.transparent, 0);
                            else
                                checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected, 0, 0, 0);
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected, 0, 0, 0);
                            }
                        }

                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);


                        if (skiplogicList.size() > 0) {
                            boolean isSkipLogicApplied = false;
                            for (int k = 0; k < skiplogicList.size(); k++) {
                                String emoji = ratings[i];
                                if (skiplogicList.get(k).getChoiceMasterId().equalsIgnoreCase(emoji.substring(0, emoji.indexOf("-")))) {
                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(k).getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, skiplogicList.get(k).getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, skiplogicList.get(k).getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, skiplogicList.get(k).getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, skiplogicList.get(k).getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, skiplogicList.get(k).getHideQuestionList());
                                    isSkipLogicApplied = true;
                                }
                            }
                            if (!isSkipLogicApplied) {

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

                        checkBox.setTag(ratings[i]);
                        checkBox.setTag(R.id.tag_id, RatingScaleTemplates.star_rating_scale);
                        ratingGroup.add(checkBox);
                        checkBoxLayout.addView(checkBox);
                        emotionsListRow.addView(checkBoxLayout);
                    }

                    table.addView(emotionsListRow, sizeNoParam);
                    // Spacers go only between rows, not after the last one. With three rating_for
                    // entries, spacers follow rows 0 and 1.
                    if ((j + 1) < spacing_row)
                        table.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), sizeNoParam);

                    rating_group_list.put(rating_for[j], ratingGroup);
                }
                // Footer version of the help text row. It is preceded by the same spacer of 4 that
                // the header version uses.
                if(!helpTextOnTop) {
                    TableRow rowView = new TableRow(context);
                    rowView.setLayoutParams(sizeNoParam);
                    table.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), sizeNoParam);
                    try {
                        jsonObject = new JSONObject(rating_scale.getRatingHelpText());
                        if (jsonObject.has(LangCode)) {
                            HelpText = jsonObject.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(params);
                    rowView.addView(blank_text_view_for_ratings);
                    if (isEmpty) {
                        blank_text_view_for_ratings.setVisibility(View.GONE);
                    }
                    for (int j = 0; j < HelpText.length; j++) {
                        TextView emotion_text_view = new TextView(context);
                        emotion_text_view.setText(HelpText[j].trim());
                        emotion_text_view.setGravity(Gravity.CENTER_HORIZONTAL);
                        emotion_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((text_size_deduction_factor * textfield_textsize) / 100));
                        try {
                            emotion_text_view.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            emotion_text_view.setTextColor(Color.BLACK);
                        }
                        emotion_text_view.setLayoutParams(params);
                        try {
                            emotion_text_view.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rowView.addView(emotion_text_view);
                        tv_list_rating_helpText.add(emotion_text_view);
                    }
                    table.addView(rowView, sizeNoParam);
                }
                addView(table);
                setRatingGroupListeners(rating_group_list, spacing_row);
            }
        } else {
            ratings = rating_scale.getRatingValue().split(",");
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(rating_scale.getRatingType());
                if (jsonObject.has(LangCode)) {
                    RatingType = jsonObject.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            int starMargin;
            // Count-based spacing in dp. For a single layout in landscape, 2 or 3 ratings give 40,
            // 4 give 30, 5 give 20, and any other count gives 10. In every other case, 2 ratings
            // give 25, 3 give 20, 4 give 15, and any other count gives 10. Outside landscape the
            // margin is halved below, so 15 becomes 7 through integer division.
            if (isOld) {
                starMargin = ((field.getDisplayLayout().equalsIgnoreCase("single") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) ?
                        ((ratings.length == 2 || ratings.length == 3) ? 40 :
                                ratings.length == 4 ? 30 :
                                        ((ratings.length == 5) ? 20 : 10)) :
                        ((ratings.length == 2) ? 25 :
                                ratings.length == 3 ? 20 :
                                        ((ratings.length == 4) ? 15 : 10)));
            } else
                starMargin = Constant.MARGIN_BETWEEN_STAR;

            ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();

            try {
                jsonObject = new JSONObject(rating_scale.getRatingFor());
                if (jsonObject.has(LangCode)) {
                    rating_for = jsonObject.getString(LangCode).split("~~");
                } else {
                    rating_for = rating_scale.getRatingFor().split("~~");
                }
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }

            // Rows fill the width and center their content. star_params wraps content and is
            // shared by the labels and the star containers below.
            TableRow.LayoutParams sizeNoParam = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            sizeNoParam.gravity = Gravity.CENTER;
            TableRow.LayoutParams star_params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams rating_star = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            rating_star.gravity = Gravity.START;

            this.setLayoutParams(this.params);
            this.setOrientation(LinearLayout.VERTICAL);

            setMainTextView(field);

            addView(getValidationMessagelayout());

            // Unlike the table in the help text branch, this table wraps its content instead of
            // filling the width.
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            setRatingMargin(rowParams);
            TableLayout table = new TableLayout(context);
            table.setLayoutParams(rowParams);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                table.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            int spacing_row = this.rating_for.length;
            boolean isEmpty = isAllOptionEmpty(rating_for);
            // Because && binds tighter than ||, this single-row layout is used whenever there are
            // at most numberOfRatingElementsOnSingleScreen ratings, or else when the field is not
            // "double", the screen type is not "Android" and the mode is not "portrait". Every
            // other case falls to the branch below, which puts each label and its stars on
            // separate rows.
            if (!fieldDisplayLayout.equalsIgnoreCase("double") && !getResources().getString(R.string.screen_type).equals("Android") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") || ratings.length <= numberOfRatingElementsOnSingleScreen) {

                for (int j = 0; j < rating_for.length; j++) {
                    ArrayList<CustomCheckBox> ratingGroup = new ArrayList<>();
                    final TableRow emotionsListRow = new TableRow(context);
                    emotionsListRow.setLayoutParams(sizeNoParam);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        emotionsListRow.setGravity(Gravity.CENTER);
                    }

                    TextView Emotion_text_view = new TextView(context);
                    String[] rating_for_values = rating_for[j].split("~");

                    if (rating_for_values[0].equalsIgnoreCase("BLANK"))
                        rating_for_values[0] = "";
                    Emotion_text_view.setText(rating_for_values[0]);
                    try {
                        Emotion_text_view.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        Emotion_text_view.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen)
                        Emotion_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((text_size_deduction_factor * textfield_textsize) / 100));
                    else
                        Emotion_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

                    try {
                        Emotion_text_view.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This sets the weight on the shared star_params object, so every label in
                    // this branch gets weight 1 through the same object.
                    star_params.weight = 1.0f;
                    Emotion_text_view.setLayoutParams(star_params);
                    if (!(Emotion_text_view.getText().toString().isEmpty()))
                        emotionsListRow.addView(Emotion_text_view);
                    tv_list_ratingfor.add(Emotion_text_view);

                    LinearLayout blank_view_row;
                    if (field.getDisplayLayout().equalsIgnoreCase("single"))
                        blank_view_row = getblankLayoutSomething();
                    else
                        blank_view_row = getblankLayoutSmall();
                    emotionsListRow.addView(blank_view_row);
                    // In this branch the spacer is hidden only when every rating_for label is
                    // empty.
                    if (isEmpty) {
                        blank_view_row.setVisibility(View.GONE);
                    }
                    tv_list_BlankView.add(blank_view_row);

                    for (int i = 0; i < ratings.length; i++) {
                        final CustomCheckBox checkBox = new CustomCheckBox(context);
                        // Each star gets an end margin of starMargin dp in landscape and half of
                        // that in other modes.
                        TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

                        // right-to-left languages keep the margin after the last star as well
                        if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))) {
                            if( i < ratings.length){
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                                params1.setMargins(0, 0, Util.convertDpToPixel(starMargin, context), 0);
                            else
                                params1.setMargins(0, 0, Util.convertDpToPixel(starMargin / 2, context), 0);
                            checkBox.setLayoutParams(params1);
                            }
                        } else {
                            // The last star gets no margin and no explicit layout params, so no
                            // gap trails the row. It receives the row's default params when it is
                            // added.
                            if (i < ratings.length - 1) {
                                if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                                    params1.setMargins(0, 0, Util.convertDpToPixel(starMargin, context), 0);
                                else
                                    params1.setMargins(0, 0, Util.convertDpToPixel(starMargin / 2, context), 0);
                                checkBox.setLayoutParams(params1);
                            }
                        }

                        // The double_column_view stars apply only in landscape on the "Android"
                        // screen type, and only for a "double" layout or more than six ratings.
                        // Otherwise the plain star set is used, with small as the default.
                        if ((fieldDisplayLayout.equalsIgnoreCase("double") || (ratings.length > numberOfRatingElementsOnSingleScreen)) && FeedbackFormViewMode.equalsIgnoreCase("landscape") && getResources().getString(R.string.screen_type).equals("Android")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected_double_column_view, 0, 0, 0);
                            }

                        } else {
                            // The small star is set first and replaced only for medium or large,
                            // so every other font_type still shows a star.
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected, 0, android.R.color.transparent, 0);
                            else
                                checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected, 0, 0, 0);
                            if (font_type.equalsIgnoreCase("medium")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected, 0, android.R.color.transparent, 0);
                                else
                                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected, 0, 0, 0);
                            }
                        }
                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);

                        if (skiplogicList.size() > 0) {
                            boolean isSkipLogicApplied = false;
                            for (int k = 0; k < skiplogicList.size(); k++) {
                                String emoji = ratings[i];
                                if (skiplogicList.get(k).getChoiceMasterId().equalsIgnoreCase(emoji.substring(0, emoji.indexOf("-")))) {
                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(k).getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, skiplogicList.get(k).getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, skiplogicList.get(k).getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, skiplogicList.get(k).getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, skiplogicList.get(k).getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, skiplogicList.get(k).getHideQuestionList());
                                    isSkipLogicApplied = true;

                                }
                            }
                            if (!isSkipLogicApplied) {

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
                            checkBox.setTag(R.id.HideQuestionList, "");
                        }

                        checkBox.setTag(ratings[i]);
                        checkBox.setTag(R.id.tag_id, RatingScaleTemplates.star_rating_scale);
                        ratingGroup.add(checkBox);
                        emotionsListRow.addView(checkBox);
                    }

                    // The row is added with wrap-content params rather than sizeNoParam, so it is
                    // only as wide as its label and stars.
                    table.addView(emotionsListRow, new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                    if ((j + 1) < spacing_row)
                        table.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), sizeNoParam);

                    rating_group_list.put(rating_for[j], ratingGroup);
                }
                addView(table);
                setRatingGroupListeners(rating_group_list, spacing_row);

            } else {
                // Two-row layout: a label row, a spacer of 25 / 2 = 12, and then a separate row
                // holding all the stars.
                for (int j = 0; j < rating_for.length; j++) {
                    ArrayList<CustomCheckBox> ratingGroup = new ArrayList<>();
                    final TableRow emotionsListRow = new TableRow(context);
                    emotionsListRow.setLayoutParams(sizeNoParam);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        emotionsListRow.setGravity(Gravity.CENTER);
                    }
                    TextView Emotion_text_view = new TextView(context);
                    Emotion_text_view.setGravity(Gravity.CENTER);
                    String[] rating_for_values = rating_for[j].split("~");
                    if (rating_for_values[0].equalsIgnoreCase("BLANK"))
                        rating_for_values[0] = "";
                    Emotion_text_view.setText(rating_for_values[0]);

                    try {
                        Emotion_text_view.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        Emotion_text_view.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen)
                        Emotion_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - ((text_size_deduction_factor * textfield_textsize) / 100));
                    else
                        Emotion_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

                    try {
                        Emotion_text_view.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Emotion_text_view.setLayoutParams(star_params);
                    if (!(Emotion_text_view.getText().toString().isEmpty()))
                        emotionsListRow.addView(Emotion_text_view);
                    tv_list_ratingfor.add(Emotion_text_view);

                    LinearLayout blank_view_row;
                    if (field.getDisplayLayout().equalsIgnoreCase("single"))
                        blank_view_row = getblankLayoutSomething();
                    else
                        blank_view_row = getblankLayoutSmall();
                    if (isEmpty) {
                        blank_view_row.setVisibility(View.GONE);
                    }

                    table.addView(emotionsListRow);
                    table.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows/2), sizeNoParam);
                    final TableRow emotionsRow = new TableRow(context);
                    emotionsRow.setLayoutParams(sizeNoParam);
                    emotionsRow.setGravity(Gravity.CENTER);
                    new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    sizeNoParam.gravity = Gravity.CENTER;
                    // The stars go into one horizontal LinearLayout. The whole set forms a single
                    // cell that the row centers as a group, rather than being spread across table
                    // columns.
                    LinearLayout layoutForStars = new LinearLayout(context);
                    layoutForStars.setOrientation(LinearLayout.HORIZONTAL);
                    layoutForStars.setLayoutParams(star_params);
                    for (int i = 0; i < ratings.length; i++) {
                        final CustomCheckBox checkBox = new CustomCheckBox(context);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        if (i < ratings.length - 1) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                                params1.setMargins(0, 0, Util.convertDpToPixel(starMargin, context), 0);
                            else
                                params1.setMargins(0, 0, Util.convertDpToPixel(starMargin / 2, context), 0);
                            checkBox.setLayoutParams(params1);
                        }

                        // This branch always uses the ten_scale_rating stars. A font_type other
                        // than small, medium or large leaves the check box without a star.
                        if (font_type.equalsIgnoreCase("small")) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            else
                                checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_small_unselected_ten_scale_rating, 0, 0, 0);
                        }
                        if (font_type.equalsIgnoreCase("medium")) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            else
                                checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_medium_unselected_ten_scale_rating, 0, 0, 0);
                        }
                        if (font_type.equalsIgnoreCase("large")) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                                checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.star_new_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            else
                                checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_new_unselected_ten_scale_rating, 0, 0, 0);
                        }
                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);

                        if (skiplogicList.size() > 0) {
                            boolean isSkipLogicApplied = false;
                            for (int k = 0; k < skiplogicList.size(); k++) {
                                String emoji = ratings[i];
                                if (skiplogicList.get(k).getChoiceMasterId().equalsIgnoreCase(emoji.substring(0, emoji.indexOf("-")))) {
                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(k).getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, skiplogicList.get(k).getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, skiplogicList.get(k).getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, skiplogicList.get(k).getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, skiplogicList.get(k).getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, skiplogicList.get(k).getHideQuestionList());
                                    isSkipLogicApplied = true;
                                }
                            }
                            if (!isSkipLogicApplied) {

                                checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                checkBox.setTag(R.id.SkipToScreen, "");
                                checkBox.setTag(R.id.SkipToQuestion, "");
                                checkBox.setTag(R.id.ActionTaken, "");
                                checkBox.setTag(R.id.HideScreenList, "");
                                checkBox.setTag(R.id.HideQuestionList, "");

                            }
                        } else {
                            checkBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            checkBox.setTag(R.id.SkipToQuestion, "");
                            checkBox.setTag(R.id.ActionTaken, "");
                            checkBox.setTag(R.id.HideQuestionList, "");
                        }

                        checkBox.setTag(ratings[i]);
                        checkBox.setTag(R.id.tag_id, RatingScaleTemplates.star_rating_scale);
                        ratingGroup.add(checkBox);
                        layoutForStars.addView(checkBox);

                    }
                    emotionsRow.addView(layoutForStars);
                    table.addView(emotionsRow, sizeNoParam);
                    // As in the other layouts, the spacer of 25 appears only between entries, not
                    // after the last one.
                    if ((j + 1) < spacing_row)
                        table.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), sizeNoParam);

                    rating_group_list.put(rating_for[j], ratingGroup);
                }

                addView(table);
                setRatingGroupListeners(rating_group_list, spacing_row);
            }
        }
    }
}
