package com.renlerex.feedback.custom_views;

import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds an emotion (smiley) rating question as a table. Each row is one "rating for" entry, and
 * each row holds one CustomCheckBox per rating value. Each row's check boxes are stored as one
 * group in rating_group_list.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    private Field field;
    private Style style_class;
    private Context context;
    private RatingScale rating_scale;
    private String IconSet = "";
    private LinearLayout.LayoutParams params;
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list; // one radio button group refer to each rating family
    private String fieldDisplayLayout= "";
    String[] ratings;
    String[] HelpText;
    String[] RatingType;
    String[] rating_for;
    boolean isDoubleColumn;
    private int text_size_deduction_factor;
    /**
     * More ratings than this switches the old style to the double column drawables and allows the
     * smaller text.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    private TextView blank_text_view_for_ratings;
    private boolean isHelpText = false;
    private boolean helpTextOnTop = true;
    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();
    String iconType="outline";
    /**
     * Vertical gap between rating rows. One sixth of it separates the help-text row from the
     * ratings.
     */
    private int margin_between_rows = 25;
    private float textfield_textsize =18F;
    private String font_type;
    private String FeedbackFormViewMode = "";
    private String LangCode;
    /**
     * Chooses between drawables looked up by name (old style) and fixed outline or filled
     * drawables.
     */
    boolean isOld = false;
    private boolean IsIconIntialStateBright = false;


    /**
     * Reads ratings, emotions, row labels and help texts, which may be JSON keyed by LangCode or
     * plain strings. Builds the header and the table, then hands the groups to
     * setRatingGroupListeners. It is reached only when rating_scale, field, style_class and
     * LangCode are set.
     */
    private void init_emotion_rating() {
        // Rating values are comma separated. Their count sets the number of icon columns in every
        // row.
        ratings = rating_scale.getRatingValue().split(",");
        // Arrays.asList is backed by the array, so Collections.reverse flips ratings itself. em
        // and HelpText are reversed the same way later, which keeps the three arrays aligned by
        // position.
        if(field.isReverse()){
            List em = Arrays.asList(ratings);
            Collections.reverse(em);
            ratings = (String[]) em.toArray();
        }
        // With help text, a full-width table with equal-weight columns and a help-text row is
        // built. Otherwise a wrap-content table is built, and the gaps between icons come from
        // MARGIN_BETWEEN_STAR.
        if (isHelpText) {
            // Text shrinks only when all of these hold: more than 6 ratings, landscape, a
            // screen_type other than "Android", and single column. text_size_deduction_factor
            // keeps its value otherwise.
            if(ratings.length>numberOfRatingElementsOnSingleScreen && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                if (!getResources().getString(R.string.screen_type).equals("Android")) {
                    if(!isDoubleColumn)
                        text_size_deduction_factor = 50;
                }
            }

            try {
                // When the value is JSON and has the language key, that language's list is used.
                // Otherwise, or when it is not JSON, the raw string is split as a plain comma
                // list.
                JSONObject json_obj_for_ratingtype = new JSONObject(rating_scale.getRatingType());
                if (json_obj_for_ratingtype.has(LangCode)) {
                    RatingType = json_obj_for_ratingtype.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            }catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            // size() is called on this list for every icon, so it must be non-null even when there
            // is no skip logic.
            ArrayList<SkipLogic> skip_logic_list_from_pojo_class = rating_scale.getSkiplogicList();
            try {
                JSONObject json_obj_for_rating_type = new JSONObject(rating_scale.getRatingFor());
                if (json_obj_for_rating_type.has(LangCode)) {
                    // Rows are separated by "~~". Each row entry is split again on "~" below, and
                    // only its first piece is shown as the label.
                    rating_for = json_obj_for_rating_type.getString(LangCode).split("~~");
                } else {
                    rating_for = rating_scale.getRatingFor().split("~~");
                }
            }catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }

            // em is read from the same source as RatingType but kept separately and reversed
            // below. It is indexed by the rating position j, so it needs at least as many entries
            // as ratings or em[j] goes out of bounds.
            String[] em;
            try {
                JSONObject json_obj_for_ratingtype = new JSONObject(rating_scale.getRatingType());
                if (json_obj_for_ratingtype.has(LangCode)) {
                    em = json_obj_for_ratingtype.getString(LangCode).split(",");
                } else {
                    em = rating_scale.getRatingType().split(",");
                }

            } catch (JSONException e) {
                em = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            // em is reversed together with ratings so that each icon still matches its rating
            // value.
            if(field.isReverse()){
                List emotionals = Arrays.asList(em);
                Collections.reverse(emotionals);
                em = (String[]) emotionals.toArray();
            }

            // A column width of 0 with weight 1 makes every cell in a row the same width, so the
            // help texts line up over the icons.
            TableRow.LayoutParams row_params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams column_params = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            column_params.gravity = Gravity.CENTER;
            column_params.weight =1;

            FrameLayout.LayoutParams params_for_radio_button = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);

            params_for_radio_button.gravity = Gravity.CENTER;

            this.setLayoutParams(params);
            this.setOrientation(VERTICAL);
            setMainTextView(field);
            addView(getValidationMessagelayout());
            LinearLayout.LayoutParams params_TableLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                // These side margins are raw pixels, not dp, so their visible size depends on
                // screen density.
                params_TableLayout.setMargins(100, 0, 100, 0);
            }
            final TableLayout tableLayout = new TableLayout(context);
            tableLayout.setLayoutParams(params_TableLayout);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                tableLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // The row count is passed to setRatingGroupListeners along with the groups.
            String[] fieldWisScreenId = rating_for;
            int screenIdLength = fieldWisScreenId.length;
            // When every row label is empty, the label column is hidden so the icon columns start
            // at the left edge.
            boolean isAllOptionEmpty = isAllOptionEmpty(rating_for);

            // The help-text row goes above the rating rows here. The block after the loop handles
            // the below case, with the spacer before the row instead of after it.
            if (helpTextOnTop) {
                TableRow row = new TableRow(context);
                row.setLayoutParams(row_params);
                try {
                    JSONObject json_obj_for_rating_help_text = new JSONObject(rating_scale.getRatingHelpText());
                    if (json_obj_for_rating_help_text.has(LangCode)) {
                        HelpText = json_obj_for_rating_help_text.getString(LangCode).split(",");
                    } else {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                    }
                }catch (JSONException e) {
                    HelpText = rating_scale.getRatingHelpText().split(",");
                    e.printStackTrace();
                }
                // This empty leading cell takes the place of the label column, so each help text
                // sits over its icon column. It is hidden together with the labels when all labels
                // are empty.
                blank_text_view_for_ratings = new TextView(context);
                blank_text_view_for_ratings.setText("");
                blank_text_view_for_ratings.setLayoutParams(column_params);
                row.addView(blank_text_view_for_ratings);
                if(isAllOptionEmpty)
                    blank_text_view_for_ratings.setVisibility(GONE);
                // The help texts are reversed with the ratings so that each one stays over its own
                // icon.
                if(field.isReverse()) {
                    List helptext = Arrays.asList(HelpText);
                    Collections.reverse(helptext);
                    HelpText = (String[]) helptext.toArray();
                }

                for (int i = 0; i < HelpText.length; i++) {
                    TextView tv_rating_helptext = new TextView(context);
                    tv_rating_helptext.setText(HelpText[i].trim());
                    tv_rating_helptext.setGravity(Gravity.CENTER_HORIZONTAL);
                    // The size is reduced by text_size_deduction_factor percent. With 50 and 18sp
                    // that is 18 - 900/100 = 9sp, and with the factor at 0 the size stays 18sp.
                    tv_rating_helptext.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
                    // A missing or unparsable font color falls back to black instead of aborting
                    // the build.
                    try { // some styling
                        tv_rating_helptext.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        tv_rating_helptext.setTextColor(Color.BLACK);
                    }
                    tv_rating_helptext.setLayoutParams(column_params);
                    try {
                        tv_rating_helptext.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    row.addView(tv_rating_helptext);
                    tv_rating_helptext.requestLayout();
                    tv_list_rating_helpText.add(tv_rating_helptext);
                }
                tableLayout.addView(row, row_params);
                // The spacer here is margin_between_rows / 6, which is 25 / 6 = 4 by integer
                // division.
                tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), row_params);
            }

            // There is one table row, and one check box group, per "~~"-separated entry of
            // rating_for.
            for (int i = 0; i < rating_for.length; i++) {

                ArrayList<CustomCheckBox> rating_specific_group_of_radiobtn = new ArrayList<>(); //GROUP TO HOLD EACH SEPARATE FAMILY
                TableRow row = new TableRow(context);
                row.setLayoutParams(row_params);
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    row.setGravity(Gravity.CENTER);
                }

                TextView tv_rating = new TextView(context);
                String[] choicemaster_for_rating = rating_for[i].split("~");
                // "BLANK", in any case, is the placeholder for a row without a label.
                if(choicemaster_for_rating[0].equalsIgnoreCase("BLANK")) choicemaster_for_rating[0]="";
                tv_rating.setText(choicemaster_for_rating[0]);
                try { // some styling
                    tv_rating.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                } catch (Exception e) {
                    tv_rating.setTextColor(Color.BLACK);
                }
                // Row labels shrink only when there are more than 6 ratings. In this branch the
                // factor is non-zero only under the landscape condition above.
                if(ratings.length>numberOfRatingElementsOnSingleScreen)
                    tv_rating.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
                else
                    tv_rating.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize);
                try {tv_rating.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));}catch (Exception e){e.printStackTrace();}
                if(isAllOptionEmpty)
                    tv_rating.setVisibility(GONE);
                tv_rating.setLayoutParams(column_params);

                // An empty label is not added to the row, but it is still appended to
                // tv_list_ratingfor, so that list stays one entry per row.
                if(!tv_rating.getText().toString().isEmpty()) {
                    row.addView(tv_rating);
                }
                tv_list_ratingfor.add(tv_rating);
                LinearLayout blank_textview_something_width = null;

                // A "single" layout uses the wider spacer and any other layout the small one. Both
                // are kept in tv_list_BlankView, one per row.
                if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                    blank_textview_something_width = getblankLayoutSomething();
                } else {
                    blank_textview_something_width = getblankLayoutSmall();
                }

                row.addView(blank_textview_something_width);
                // In the help-text layout the spacer always starts hidden. Only code that changes
                // it through tv_list_BlankView can show it.
                blank_textview_something_width.setVisibility(GONE);
                tv_list_BlankView.add(blank_textview_something_width);
                for (int j = 0; j < ratings.length; j++) {
                    FrameLayout frameLayout = new FrameLayout(context);
                    frameLayout.setLayoutParams(column_params);

                    CustomCheckBox rb = new CustomCheckBox(context);
                    rb.setLayoutParams(params_for_radio_button);
                    // In the old style, drawables are looked up by a name built from the emotion,
                    // font_type and the IconSet suffix. getIdentifier returns 0 for an unknown
                    // name and getDrawable(0) then throws, so every combination used here must
                    // exist as a drawable. The names do not follow one pattern, so copy them
                    // exactly.
                    if(isOld) {
                        // The double column drawables are used when the layout is "double" or when
                        // there are more than numberOfRatingElementsOnSingleScreen ratings.
                        if(!fieldDisplayLayout.equalsIgnoreCase("double") && ratings.length <= numberOfRatingElementsOnSingleScreen ) {
                            if (em[j].equalsIgnoreCase("angry")) {
                                // font_type must be non-null. A value other than small, medium or
                                // large, or an emotion not listed, leaves the check box without a
                                // background.
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_small_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("sad")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_small_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equals("nuteral") || em[j].equals("neutral")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_small_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("happy")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_small_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("overjoyed")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("veryhappy_small_smileyselected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("veryhappy_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("very_happy_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }
                        }else {
                            if (em[j].equalsIgnoreCase("angry")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_small_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("sad")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_small_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equals("nuteral") || em[j].equals("neutral")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_small_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("happy")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_small_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("overjoyed")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("veryhappy_small_smileyselected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("veryhappy_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("very_happy_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }
                        }

                        // In the old style every icon starts at 0.4 alpha unless
                        // IsIconIntialStateBright is set.
                        if (IsIconIntialStateBright == false) {
                            rb.setAlpha((float) 0.4);
                        } else {
                            rb.setAlpha(1);
                        }
                    }else {
                        // The new style uses fixed drawables: outline variants when iconType
                        // equals the outline enum name ignoring case, filled ones otherwise.
                        // "depressed" and "delighted" exist only in this style.
                        boolean isOutline = false;
                        if (iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0)
                            isOutline = true;
                        if (em[j].equalsIgnoreCase("angry")) {
                            rb.setBackgroundResource(isOutline ? R.drawable.ic_very_unsatisfied_outline : R.drawable.ic_very_unsatisfied);
                        }else if (em[j].equalsIgnoreCase("sad")) {
                            rb.setBackgroundResource(isOutline ? R.drawable.ic_unsatisfied_outline : R.drawable.ic_unsatisfied);
                        }else if (em[j].equalsIgnoreCase("depressed")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_unsatisfied_open_outline:R.drawable.ic_unsatisfied);
                        }else if (em[j].equals("nuteral") || em[j].equals("neutral")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_neutral_outline:R.drawable.ic_neutral);
                        }else if (em[j].equalsIgnoreCase("happy")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_satisfied_outline:R.drawable.ic_satisfied);
                        }else if (em[j].equalsIgnoreCase("overjoyed")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_very_satisfied_outline:R.drawable.ic_very_satisfied);
                        }else if (em[j].equalsIgnoreCase("delighted")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_very_satisfied_open_outline:R.drawable.ic_very_satisfied);
                        }

                        // params_for_radio_button is one object shared by every check box, so
                        // setting width and height here changes it for all of them. Every check
                        // box gets the same size.
                        rb.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.star_icon_size);
                        rb.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.star_icon_size);
                        // Transparent text keeps any check box label from drawing over the icon.
                        rb.setTextColor(Color.TRANSPARENT);
                    }

                    // hide the default check box button
                    rb.setButtonDrawable(android.R.color.transparent);

                    if (skip_logic_list_from_pojo_class.size() > 0) {
                        boolean isSkipTagged = false;
                        // The loop does not stop at the first match, so when several skip logic
                        // entries share a choice master id, the last one's tags are the ones left
                        // on the check box.
                        for (int k = 0; k < skip_logic_list_from_pojo_class.size(); k++) {
                            String mString = ratings[j];
                            // Each rating value must contain a "-" once the skip logic list is
                            // non-empty, because indexOf returns -1 otherwise and substring(0, -1)
                            // throws. The part before the first "-" is compared with the choice
                            // master id; for "12-Happy" that is "12".
                            String strSplit = mString.substring(0, mString.indexOf("-"));
                            if (skip_logic_list_from_pojo_class.get(k).getChoiceMasterId().equalsIgnoreCase(strSplit)) {
                                rb.setTag(R.id.RedirectScreenSequenceOrder, skip_logic_list_from_pojo_class.get(k).getRedirectScreenSequenceOrder());
                                rb.setTag(R.id.SkipToScreen, skip_logic_list_from_pojo_class.get(k).getSkipToScreen());
                                rb.setTag(R.id.SkipToQuestion, skip_logic_list_from_pojo_class.get(k).getSkipToScreenOrQuestion());
                                rb.setTag(R.id.ActionTaken, skip_logic_list_from_pojo_class.get(k).getActionTaken());
                                rb.setTag(R.id.HideScreenList, skip_logic_list_from_pojo_class.get(k).getHideScreenList());
                                rb.setTag(R.id.HideQuestionList, skip_logic_list_from_pojo_class.get(k).getHideQuestionList());
                                isSkipTagged = true;
                            }
                        }

                        // Unmatched check boxes still get every skip tag, set to an empty string,
                        // so code that reads these tags finds a String rather than null.
                        if (!isSkipTagged) {
                            rb.setTag(R.id.RedirectScreenSequenceOrder, "");
                            rb.setTag(R.id.SkipToScreen, "");
                            rb.setTag(R.id.SkipToQuestion, "");
                            rb.setTag(R.id.ActionTaken, "");
                            rb.setTag(R.id.HideScreenList, "");
                            rb.setTag(R.id.HideQuestionList, "");
                        }
                    } else {
                        rb.setTag(R.id.RedirectScreenSequenceOrder, "");
                        rb.setTag(R.id.SkipToScreen, "");
                        rb.setTag(R.id.SkipToQuestion, "");
                        rb.setTag(R.id.ActionTaken, "");
                        rb.setTag(R.id.HideScreenList, "");
                        rb.setTag(R.id.HideQuestionList, "");
                    }
                    // The untagged setTag slot holds the full rating value, such as "12-Happy",
                    // and is separate from the keyed tags above. Any code that reads the selected
                    // value from getTag() depends on this.
                    rb.setTag(ratings[j]);

                    rb.setTag(R.id.tag_id, RatingScaleTemplates.emotion_rating_scale);
                    rating_specific_group_of_radiobtn.add(rb); //add to a specific group of a particular rating family
                    frameLayout.addView(rb);
                    row.addView(frameLayout);
                }

                tableLayout.addView(row, row_params);

                // Spacers go only between rows, never after the last one.
                if (i < rating_for.length - 1)
                    tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), row_params);

                // Groups are keyed by the raw rating_for entry. Two identical entries would map to
                // one key, and the later row's group would replace the earlier one.
                rating_group_list.put(rating_for[i], rating_specific_group_of_radiobtn);

            }

            // The help texts go below the rating rows, separated by the small spacer.
            if (!helpTextOnTop) {
                TableRow row = new TableRow(context);
                row.setLayoutParams(row_params);
                try {
                    JSONObject json_obj_for_rating_help_text = new JSONObject(rating_scale.getRatingHelpText());
                    if (json_obj_for_rating_help_text.has(LangCode)) {
                        HelpText = json_obj_for_rating_help_text.getString(LangCode).split(",");
                    } else {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                    }
                }catch (JSONException e) {
                    HelpText = rating_scale.getRatingHelpText().split(",");
                    e.printStackTrace();
                }
                blank_text_view_for_ratings = new TextView(context);
                blank_text_view_for_ratings.setText("");
                blank_text_view_for_ratings.setLayoutParams(column_params);
                row.addView(blank_text_view_for_ratings);
                if(isAllOptionEmpty)
                    blank_text_view_for_ratings.setVisibility(GONE);
                if(field.isReverse()) {
                    List helptext = Arrays.asList(HelpText);
                    Collections.reverse(helptext);
                    HelpText = (String[]) helptext.toArray();
                }

                for (int i = 0; i < HelpText.length; i++) {
                    TextView tv_rating_helptext = new TextView(context);
                    tv_rating_helptext.setText(HelpText[i].trim());
                    tv_rating_helptext.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv_rating_helptext.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
                    try { // some styling
                        tv_rating_helptext.setTextColor(Color.parseColor(style_class.getFontColor_Value()));

                    } catch (Exception e) {
                        tv_rating_helptext.setTextColor(Color.BLACK);

                    }
                    tv_rating_helptext.setLayoutParams(column_params);
                    try {
                        tv_rating_helptext.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    row.addView(tv_rating_helptext);
                    tv_list_rating_helpText.add(tv_rating_helptext);
                }
                tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), row_params);
                tableLayout.addView(row, row_params);
            }

            this.addView(tableLayout);

            setRatingGroupListeners(rating_group_list,screenIdLength);
        }else {
            try {
                JSONObject json_obj_for_rating_type = new JSONObject(rating_scale.getRatingType());
                if (json_obj_for_rating_type.has(LangCode)) {
                    RatingType = json_obj_for_rating_type.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            // The default gap applies to the new style. Only the old style recomputes it from the
            // number of ratings.
            int MARGIN_BETWEEN_STAR = Constant.MARGIN_BETWEEN_STAR;

            if(isOld) {
                if (field.getDisplayLayout().equalsIgnoreCase("single") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    // Gaps are in dp and shrink as the number of icons grows. In single landscape,
                    // 2 or 3 icons get 40, 4 get 30, 5 get 20, and more get 10.
                    switch (ratings.length) {
                        case 2:
                        case 3:
                            MARGIN_BETWEEN_STAR = 40;
                            break;
                        case 4:
                            MARGIN_BETWEEN_STAR = 30;
                            break;
                        case 5:
                            MARGIN_BETWEEN_STAR = 20;
                            break;
                        default:
                            MARGIN_BETWEEN_STAR = 10;
                            break;
                    }
                } else {
                    // For other layouts, 2 icons get 25, 3 get 20, 4 get 15, and more get 10.
                    switch (ratings.length) {
                        case 2:
                            MARGIN_BETWEEN_STAR = 25;
                            break;
                        case 3:
                            MARGIN_BETWEEN_STAR = 20;
                            break;
                        case 4:
                            MARGIN_BETWEEN_STAR = 15;
                            break;
                        default:
                            MARGIN_BETWEEN_STAR = 10;
                            break;
                    }
                }
            }

            ArrayList<SkipLogic> skip_logic_list_from_pojo_class = rating_scale.getSkiplogicList();

            try {
                                JSONObject json_obj_for_rating_type = new JSONObject(rating_scale.getRatingFor());
                                if(json_obj_for_rating_type.has(LangCode)){
                                    rating_for = json_obj_for_rating_type.getString(LangCode).split("~~");
                                }else{
                                    rating_for = rating_scale.getRatingFor().split("~~");
                                }

                            } catch (JSONException e) {
                                rating_for = rating_scale.getRatingFor().split("~~");
                                e.printStackTrace();
                            }

            String[] em;
            try {
                JSONObject json_obj_for_ratingtype = new JSONObject(rating_scale.getRatingType());
                if(json_obj_for_ratingtype.has(LangCode)){
                    em = json_obj_for_ratingtype.getString(LangCode).split(",");
                }else{
                    em = rating_scale.getRatingType().split(",");
                }

            } catch (JSONException e) {
                em = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            if(field.isReverse()){
                List emotionals = Arrays.asList(em);
                Collections.reverse(emotionals);
                em = (String[]) emotionals.toArray();
            }

            // Unlike the help-text layout, rows and cells wrap their content here, so the spacing
            // comes from the margins set on each check box.
            TableRow.LayoutParams row_params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams column_params = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            column_params.weight =1;

            FrameLayout.LayoutParams param_for_radio_button = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);

            param_for_radio_button.gravity = Gravity.CENTER_HORIZONTAL;

            this.setLayoutParams(params);
            this.setOrientation(VERTICAL);
            setMainTextView(field);
            addView(getValidationMessagelayout());
            LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            setRatingMargin(params_);
            final TableLayout tableLayout = new TableLayout(context);
            tableLayout.setLayoutParams(params_);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                tableLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            String[] fieldWisScreenId = rating_for;
            int screenIdLength = fieldWisScreenId.length;
            boolean isAllOptionEmpty = isAllOptionEmpty(rating_for);

            for (int i = 0; i < rating_for.length; i++) {
                ArrayList<CustomCheckBox> rating_specific_group_of_radiobtn = new ArrayList<>(); //GROUP TO HOLD EACH SEPARATE FAMILY
                TableRow row = new TableRow(context);
                row.setLayoutParams(row_params);
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    row.setGravity(Gravity.CENTER);
                }
                TextView tv_rating = new TextView(context);
                String[] choicemaster_for_rating = rating_for[i].split("~");
                if(choicemaster_for_rating[0].equalsIgnoreCase("BLANK")) choicemaster_for_rating[0]="";
                tv_rating.setText(choicemaster_for_rating[0]);
                try { // some styling
                    tv_rating.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                } catch (Exception e) {
                    tv_rating.setTextColor(Color.BLACK);
                }
                if(ratings.length>numberOfRatingElementsOnSingleScreen)
                    tv_rating.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
                else
                    tv_rating.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize);
                try {tv_rating.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));}catch (Exception e){e.printStackTrace();}

                tv_rating.setLayoutParams(column_params);

                if(!tv_rating.getText().toString().isEmpty()) {
                    row.addView(tv_rating);
                }
                tv_list_ratingfor.add(tv_rating);
                LinearLayout blank_textview_something_width = null;

                if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                    blank_textview_something_width = getblankLayoutSomething();
                } else {
                    blank_textview_something_width = getblankLayoutSmall();
                }

                row.addView(blank_textview_something_width);
                // Here the spacer is hidden only when every row label is empty, not always as in
                // the help-text layout.
                if(isAllOptionEmpty)
                    blank_textview_something_width.setVisibility(GONE);
                tv_list_BlankView.add(blank_textview_something_width);

                for (int j = 0; j < ratings.length; j++) {
                    CustomCheckBox rb = new CustomCheckBox(context);

                    TableRow.LayoutParams radio_params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    if (j < ratings.length) {
                        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                            // In landscape the full gap goes on the right of each icon, and in
                            // portrait half of it, using integer division: 25 / 2 = 12dp.
                            radio_params.setMargins(0, 0, Util.convertDpToPixel(MARGIN_BETWEEN_STAR, context), 0); //margin between rb
                        } else {
                            radio_params.setMargins(0, 0, Util.convertDpToPixel(MARGIN_BETWEEN_STAR / 2, context), 0); //margin between rb
                        }
                        // Each check box gets its own params here, because the margins are set per
                        // icon.
                        rb.setLayoutParams(radio_params);
                    }

                    if(isOld) {
                        if(!fieldDisplayLayout.equalsIgnoreCase("double") && ratings.length <= numberOfRatingElementsOnSingleScreen ) {
                            if (em[j].equalsIgnoreCase("angry")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_small_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("sad")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_small_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equals("nuteral") || em[j].equals("neutral")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_small_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("happy")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_small_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("overjoyed")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("veryhappy_small_smileyselected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("veryhappy_medium_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("very_happy_smiley_selected" + IconSet, "drawable", context.getPackageName())));
                                }
                            }
                        }else {
                            if (em[j].equalsIgnoreCase("angry")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_small_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("angry_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("sad")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_small_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("sad_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equals("nuteral") || em[j].equals("neutral")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_small_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("nuteral_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("happy")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_small_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("happy_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }else if (em[j].equalsIgnoreCase("overjoyed")) {
                                if(font_type.equalsIgnoreCase("small")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("veryhappy_small_smileyselected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("medium")) {
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("veryhappy_medium_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }else if(font_type.equalsIgnoreCase("large")){
                                    rb.setBackground(getResources().getDrawable(getResources().getIdentifier("very_happy_smiley_selected_double_column_view" + IconSet, "drawable", context.getPackageName())));
                                }
                            }
                        }

                        if (IsIconIntialStateBright == false) {
                            rb.setAlpha((float) 0.4);
                        } else {
                            rb.setAlpha(1);
                        }
                    }else {
                        boolean isOutline = false;
                        if (iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0)
                            isOutline = true;
                        if (em[j].equalsIgnoreCase("angry")) {
                            rb.setBackgroundResource(isOutline ? R.drawable.ic_very_unsatisfied_outline : R.drawable.ic_very_unsatisfied);
                        }else if (em[j].equalsIgnoreCase("sad")) {
                            rb.setBackgroundResource(isOutline ? R.drawable.ic_unsatisfied_outline : R.drawable.ic_unsatisfied);
                        }else if (em[j].equalsIgnoreCase("depressed")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_unsatisfied_open_outline:R.drawable.ic_unsatisfied);
                        }else if (em[j].equals("nuteral") || em[j].equals("neutral")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_neutral_outline:R.drawable.ic_neutral);
                        }else if (em[j].equalsIgnoreCase("happy")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_satisfied_outline:R.drawable.ic_satisfied);
                        }else if (em[j].equalsIgnoreCase("overjoyed")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_very_satisfied_outline:R.drawable.ic_very_satisfied);
                        }else if (em[j].equalsIgnoreCase("delighted")) {
                            rb.setBackgroundResource(isOutline?R.drawable.ic_very_satisfied_open_outline:R.drawable.ic_very_satisfied);
                        }
                    }

                    // hide the default check box button
                    rb.setButtonDrawable(android.R.color.transparent);

                    if (skip_logic_list_from_pojo_class.size() > 0) {
                        boolean isSkipTagged = false;
                        for (int k = 0; k < skip_logic_list_from_pojo_class.size(); k++) {
                            String mString = ratings[j];
                            String strSplit = mString.substring(0, mString.indexOf("-"));
                            if (skip_logic_list_from_pojo_class.get(k).getChoiceMasterId().equalsIgnoreCase(strSplit)) {
                                rb.setTag(R.id.RedirectScreenSequenceOrder, skip_logic_list_from_pojo_class.get(k).getRedirectScreenSequenceOrder());
                                rb.setTag(R.id.SkipToScreen, skip_logic_list_from_pojo_class.get(k).getSkipToScreen());
                                rb.setTag(R.id.SkipToQuestion, skip_logic_list_from_pojo_class.get(k).getSkipToScreenOrQuestion());
                                rb.setTag(R.id.ActionTaken, skip_logic_list_from_pojo_class.get(k).getActionTaken());
                                rb.setTag(R.id.HideScreenList, skip_logic_list_from_pojo_class.get(k).getHideScreenList());
                                rb.setTag(R.id.HideQuestionList, skip_logic_list_from_pojo_class.get(k).getHideQuestionList());
                                isSkipTagged = true;
                            }
                        }

                        if (!isSkipTagged) {
                            rb.setTag(R.id.RedirectScreenSequenceOrder, "");
                            rb.setTag(R.id.SkipToScreen, "");
                            rb.setTag(R.id.SkipToQuestion, "");
                            rb.setTag(R.id.ActionTaken, "");
                            rb.setTag(R.id.HideScreenList, "");
                            rb.setTag(R.id.HideQuestionList, "");
                        }
                    } else {
                        rb.setTag(R.id.RedirectScreenSequenceOrder, "");
                        rb.setTag(R.id.SkipToScreen, "");
                        rb.setTag(R.id.SkipToQuestion, "");
                        rb.setTag(R.id.ActionTaken, "");
                        rb.setTag(R.id.HideScreenList, "");
                        rb.setTag(R.id.HideQuestionList, "");
                    }
                    rb.setTag(ratings[j]);
                    rb.setTag(R.id.tag_id, RatingScaleTemplates.emotion_rating_scale);
                    rating_specific_group_of_radiobtn.add(rb); //add to a specific group of a particular rating family
                    // In this layout check boxes are added directly to the row, without the
                    // FrameLayout used in the help-text layout.
                    row.addView(rb);
                }

                // The row is added with fresh wrap-content params rather than row_params.
                tableLayout.addView(row, new TableRow.LayoutParams ( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

                if (i < rating_for.length - 1)
                    tableLayout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), row_params);

                rating_group_list.put(rating_for[i], rating_specific_group_of_radiobtn);

            }
            this.addView(tableLayout);
            setRatingGroupListeners(rating_group_list,screenIdLength);

        }
    }

}
