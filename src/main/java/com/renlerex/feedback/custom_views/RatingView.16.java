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
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A vertical LinearLayout that draws a chicken-image rating scale. It builds one group of check
 * boxes per rating question in rating_for, with one box per value in ratings. When isHelpText is
 * set, each value also gets a help-text caption.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    private String LangCode;
    private Context context;

    private LayoutParams params;
    private RatingScale rating_scale;
    private Field field;
    String ratings[], HelpText[];
    String rating_for[];
    String RatingType[];
    private TextView blank_text_view_for_ratings;
    private Style style_class;
    /**
     * Maps each rating_for entry to its check boxes in value order. It must be created before the
     * build method runs.
     */
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;
    /*----------------------
     FONT SIZE
     */
    private float textfield_textsize = 18.0F;
    private String font_type;
    private int margin_between_rows = 25;
    private String FeedbackFormViewMode = "";

    boolean isOld = false;

    /**
     * Above this many values, the smaller images, reduced text or stacked layout are used.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    /**
     * A percentage taken off textfield_textsize, where 0 keeps full size.
     */
    private int text_size_deduction_factor;

    private String fieldDisplayLayout = "";

    private boolean isHelpText=false;
    private boolean helpTextOnTop=true;

    boolean isDoubleColumn;
    /**
     * Selects the relative (start/end) APIs when true.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;

    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_heading = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();

    /**
     * Builds the whole view from rating_scale and field. Before this runs, rating_scale, field,
     * style_class, params, font_type, LangCode and rating_group_list must all be set, since each
     * is dereferenced without a null check. This method only adds children, so a second call
     * appends a second copy of the scale.
     */
    private void init_chicken_rating_scale() {
        if(isHelpText) {
            ratings = rating_scale.getRatingValue().split(",");

            // The 50% text cut applies only when there are more values than fit on one screen, in
            // landscape, on a non-"Android" screen_type and in a single column. Nothing in this
            // method resets the factor to 0.
            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    if (!getResources().getString(R.string.screen_type).equals("Android")) {
                        if (!isDoubleColumn) {
                            text_size_deduction_factor = 50;
                        }
                    }

                }
            }

            try {
                // Localised text: if the value parses as a JSON object with a LangCode key, that
                // language's string is split. Otherwise, or when the value is not JSON at all, the
                // raw string is split. For example {"en":"a,b"} with LangCode "en" gives ["a",
                // "b"].
                JSONObject object = new JSONObject(rating_scale.getRatingType());
                if (object.has(LangCode)) {
                    RatingType = object.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();

            try {
                // Questions are separated by "~~", and within one entry only the text before the
                // first "~" is shown. So "Food~3~~Staff~4" gives rows labelled "Food" and "Staff".
                JSONObject object = new JSONObject(rating_scale.getRatingFor());
                if (object.has(LangCode)) {
                    rating_for = object.getString(LangCode).split("~~");
                } else {
                    rating_for = rating_scale.getRatingFor().split("~~");
                }
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }

            try {
                JSONObject object = new JSONObject(rating_scale.getRatingHelpText());
                if (object.has(LangCode)) {
                    HelpText = object.getString(LangCode).split(",");
                } else {
                    HelpText = rating_scale.getRatingHelpText().split(",");
                }
            } catch (JSONException e) {
                HelpText = rating_scale.getRatingHelpText().split(",");
                e.printStackTrace();
            }


            TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams rowLayoutParamsHelpText = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            rowLayoutParamsHelpText.gravity = Gravity.CENTER;
            rowLayoutParamsHelpText.weight = 1;
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            frameLayoutParams.gravity=Gravity.CENTER;

            setLayoutParams(params);
            setOrientation(VERTICAL);

            setMainTextView(field);
            LinearLayout trValidation = getValidationMessagelayout();
            addView(trValidation);

            // && binds tighter than ||. The table is used whenever there are at most
            // numberOfRatingElementsOnSingleScreen values. With more values, it is used only when
            // the mode is not portrait, the layout is not double and screen_type is not "Android".
            if ((!FeedbackFormViewMode.equalsIgnoreCase("portrait") && !fieldDisplayLayout.equalsIgnoreCase("double") && !getResources().getString(R.string.screen_type).equals("Android")) || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                // Table layout: one row per rating question, check boxes side by side
                LayoutParams tableLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                setRatingMargin(tableLayoutParams);
                TableLayout tlRatingCheckBoxes = new TableLayout(context);
                tlRatingCheckBoxes.setLayoutParams(tableLayoutParams);
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                    tlRatingCheckBoxes.setGravity(Gravity.CENTER_HORIZONTAL);

                int rowId = rating_for.length;

                boolean check_for_empty_options = isAllOptionEmpty(rating_for);
                if (helpTextOnTop) {
                    TableRow tbRowax = new TableRow(context);
                    tbRowax.setLayoutParams(rowLayoutParams);

                    try {
                        JSONObject object = new JSONObject(rating_scale.getRatingHelpText());
                        if (object.has(LangCode)) {
                            HelpText = object.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }

                    // This empty cell sits over the label column and shifts the captions right by
                    // one column. It is hidden with the labels when every option is empty, so the
                    // header doesn't shift the other way.
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(rowLayoutParamsHelpText);
                    tbRowax.addView(blank_text_view_for_ratings);

                    if (check_for_empty_options) {
                        blank_text_view_for_ratings.setVisibility(GONE);
                    }
                    // Header cells and check-box cells both use width 0 with weight 1, so each
                    // gets an equal share of the row. The captions line up over their boxes only
                    // when HelpText has exactly one entry per rating value.
                    for (int l = 0; l < HelpText.length; l++) {
                        TextView textView = new TextView(context);
                        textView.setText(HelpText[l].trim());
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        // The reduced size is a percentage cut. With 18 dip and a factor of 50, 18
                        // - 50 * 18 / 100 = 9 dip, and a factor of 0 keeps 18. The float field
                        // makes the division fractional rather than integer.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100)));
                        try {
                            textView.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            textView.setTextColor(Color.BLACK);
                        }
                        textView.setLayoutParams(rowLayoutParamsHelpText);
                        try {
                            textView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tbRowax.addView(textView);
                        tv_list_rating_helpText.add(textView);
                    }

                    tlRatingCheckBoxes.addView(tbRowax, rowLayoutParams);
                    // margin_between_rows / 6 is integer division, so 25 / 6 = 4.
                    tlRatingCheckBoxes.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6),rowLayoutParams);
                }

                for (int i = 0; i < rating_for.length; i++) {
                    ArrayList<CustomCheckBox> ratingCheckBoxeslist = new ArrayList<>();
                    TableRow tbrow = new TableRow(context);
                    tbrow.setLayoutParams(rowLayoutParams);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
                        tbrow.setGravity(Gravity.CENTER);
                    TextView tv0 = new TextView(context);
                    // parts[0] is the whole entry when it holds no "~", so a plain label works
                    // too.
                    String parts[] = rating_for[i].split("~");
                    String for_name = parts[0];
                    // A label equal to "BLANK", in any case, is shown as no text.
                    if (for_name.equalsIgnoreCase("BLANK"))
                        for_name = "";
                    tv0.setText(for_name);
                    try {
                        tv0.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        tv0.setTextColor(Color.BLACK);
                    }
                    if( ratings.length > numberOfRatingElementsOnSingleScreen ) {
                        tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100)));
                    } else {
                        tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    }
                    try {
                        tv0.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv0.setLayoutParams(rowLayoutParamsHelpText);

                    // Empty labels are left out of the row but still go into tv_list_ratingfor, so
                    // that list keeps one entry per rating_for row.
                    if(!tv0.getText().toString().isEmpty()) {
                        tbrow.addView(tv0);
                    }


                    if (check_for_empty_options) {
                        tv0.setVisibility(GONE);
                    }
                    tv_list_ratingfor.add(tv0);

                    LinearLayout blankLayoutSomething;
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        blankLayoutSomething = getblankLayoutSomething();
                    } else {
                        blankLayoutSomething = getblankLayoutSmall();
                    }
                    tbrow.addView(blankLayoutSomething);
                    // In the help-text table this spacer is always hidden. It is kept in
                    // tv_list_BlankView so that list stays parallel to rating_for.
                    blankLayoutSomething.setVisibility(GONE);
                    tv_list_BlankView.add(blankLayoutSomething);

                    for (int count = 0; count < ratings.length; count++) {
                        FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setLayoutParams(rowLayoutParamsHelpText);

                        CustomCheckBox cBox = new CustomCheckBox(context);
                        cBox.setLayoutParams(frameLayoutParams);

                        // Image choice here: with more values than
                        // numberOfRatingElementsOnSingleScreen, "Android" screens get ten_scale
                        // images and others get double_column. With fewer values, a double layout
                        // gets double_column and single gets the plain images. font_type must
                        // match small, medium or large ignoring case, or the box gets no image.
                        if( ratings.length > numberOfRatingElementsOnSingleScreen ) {
                            if( getResources().getString(R.string.screen_type).equals("Android") ) {
                                if( font_type.equalsIgnoreCase("small") && font_type.equalsIgnoreCase("small") ) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        // The relative setter exists from API 17, and it puts the
                                        // image on the start side, which is the right side in RTL
                                        // layouts. Older versions get the left-side setter.
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if(font_type.equalsIgnoreCase("medium")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                                if(font_type.equalsIgnoreCase("large")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else {
                                if( font_type.equalsIgnoreCase("small") ) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                                if( font_type.equalsIgnoreCase("medium") ) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                                if( font_type.equalsIgnoreCase("large") ) {
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                            }
                        } else {
                            if ( fieldDisplayLayout.equalsIgnoreCase("double")) {
                                if( font_type.equalsIgnoreCase("small")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected_double_column_view, 0, 0, 0);
                                }
                                }
                                if( font_type.equalsIgnoreCase("medium")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                                if( font_type.equalsIgnoreCase("large")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected_double_column_view, 0, 0, 0);
                                    }
                                }
                            } else {
                                if( font_type.equalsIgnoreCase("small")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected, 0, 0, 0);
                                    }
                                }
                                if( font_type.equalsIgnoreCase("medium")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected, 0, 0, 0);
                                    }
                                }
                                if( font_type.equalsIgnoreCase("large")){
                                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected, 0, android.R.color.transparent, 0);
                                    } else {
                                        cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected, 0, 0, 0);
                                    }
                                }
                            }
                        }

                        // Clearing the background and the button drawable removes the stock check
                        // mark, leaving only the compound image visible.
                        cBox.setBackgroundResource(android.R.color.transparent);
                        cBox.setButtonDrawable(android.R.color.transparent);
                        if (skiplogicList.size() > 0) {
                            boolean scound = false;
                            String ratingScaleID = ratings[count];
                            // The skip-logic key is the part of the rating value before its first
                            // "-", so a value "4-x" gives "4". A value with no "-" makes indexOf
                            // return -1, and substring then throws
                            // StringIndexOutOfBoundsException. Every rating value must therefore
                            // contain a dash whenever the skip-logic list is non-empty.
                            ratingScaleID = ratingScaleID.substring(0, ratingScaleID.indexOf("-"));
                            // There is no break here, so when several skip-logic entries share a
                            // choice id, the last match in list order sets the tags.
                            for (int r = 0; r < skiplogicList.size(); r++) {
                                if (skiplogicList.get(r).getChoiceMasterId().equalsIgnoreCase(ratingScaleID)) {
                                    cBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(r).getRedirectScreenSequenceOrder());
                                    cBox.setTag(R.id.SkipToScreen, skiplogicList.get(r).getSkipToScreen());
                                    cBox.setTag(R.id.SkipToQuestion, skiplogicList.get(r).getSkipToScreenOrQuestion());
                                    cBox.setTag(R.id.ActionTaken, skiplogicList.get(r).getActionTaken());
                                    cBox.setTag(R.id.HideScreenList, skiplogicList.get(r).getHideScreenList());
                                    cBox.setTag(R.id.HideQuestionList, skiplogicList.get(r).getHideQuestionList());
                                    scound = true;
                                }
                            }
                            // Unmatched boxes get "" for all six keys, so every box carries every
                            // skip-logic tag whether or not a rule matched.
                            if (!scound) {
                                cBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                cBox.setTag(R.id.SkipToScreen, "");
                                cBox.setTag(R.id.SkipToQuestion, "");
                                cBox.setTag(R.id.ActionTaken, "");
                                cBox.setTag(R.id.HideScreenList, "");
                                cBox.setTag(R.id.HideQuestionList, "");
                            }
                        } else {
                            cBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            cBox.setTag(R.id.SkipToScreen, "");
                            cBox.setTag(R.id.SkipToQuestion, "");
                            cBox.setTag(R.id.ActionTaken, "");
                            cBox.setTag(R.id.HideScreenList, "");
                            cBox.setTag(R.id.HideQuestionList, "");
                        }

                        // The default tag holds the full rating value. tag_id marks the box as
                        // belonging to the chicken template.
                        cBox.setTag(ratings[count]);
                        cBox.setTag(R.id.tag_id, RatingScaleTemplates.chicken_rating_scale);

                        ratingCheckBoxeslist.add(cBox);
                        frameLayout.addView(cBox);
                        tbrow.addView(frameLayout);
                    }

                    tlRatingCheckBoxes.addView(tbrow, rowLayoutParams);

                    // Spacers go only between rows, never after the last question.
                    if (i < rating_for.length - 1)
                        tlRatingCheckBoxes.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows),rowLayoutParams);

                    // Groups are keyed by the whole rating_for entry, "~" suffix included. A
                    // duplicate entry replaces the earlier group in the map while that group's
                    // boxes stay on screen.
                    rating_group_list.put(rating_for[i], ratingCheckBoxeslist);
                }

                // Captions below the boxes: the small spacer comes first, then the caption row.
                if (!helpTextOnTop) {
                    TableRow tbRowax = new TableRow(context);
                    tbRowax.setLayoutParams(rowLayoutParams);
                    tlRatingCheckBoxes.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6),rowLayoutParams);

                    try {
                        JSONObject object = new JSONObject(rating_scale.getRatingHelpText());
                        if (object.has(LangCode)) {
                            HelpText = object.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }

                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(rowLayoutParamsHelpText);
                    tbRowax.addView(blank_text_view_for_ratings);

                    if (check_for_empty_options) {
                        blank_text_view_for_ratings.setVisibility(GONE);
                    }
                    for (int l = 0; l < HelpText.length; l++) {
                        TextView textView = new TextView(context);
                        textView.setText(HelpText[l].trim());
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100)));
                        try {
                            textView.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            textView.setTextColor(Color.BLACK);
                        }
                        textView.setLayoutParams(rowLayoutParamsHelpText);
                        try {
                            textView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tbRowax.addView(textView);
                        tv_list_rating_helpText.add(textView);
                    }

                    tlRatingCheckBoxes.addView(tbRowax, rowLayoutParams);
                }

                addView(tlRatingCheckBoxes);

                // rowId is the number of rating questions, taken before any rows were built.
                setRatingGroupListeners(rating_group_list, rowId);

            } else {
                // Vertical layout: a heading per rating question, one check box with its help text per line
                int rowId = rating_for.length;

                // Headings and boxes share this one params object, so changing it changes all of
                // them.
                LayoutParams rowLayoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                rowLayoutParams1.gravity = Gravity.CENTER_VERTICAL;
                rowLayoutParams1.setMargins(0, 0, 0, 0);
                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                    // The params end up start-aligned. LEFT is used below API 17, where START has
                    // no RTL meaning.
                    rowLayoutParams1.gravity = Gravity.START;
                } else {
                    rowLayoutParams1.gravity = Gravity.LEFT;
                }

                // This is the same split as ratings, so ratingIDs[count] and ratings[count] are
                // the same value. The skip-logic key is read from ratingIDs and the tag from
                // ratings.
                String ratingIDs[] = rating_scale.getRatingValue().split(",");

                for (int i = 0; i < rating_for.length; i++) {
                    TextView tv0 = new TextView(context);
                    String parts[] = rating_for[i].split("~");
                    String for_name = parts[0];
                    if (for_name.equalsIgnoreCase("BLANK"))
                        for_name = "";
                    tv0.setText(for_name);
                    tv0.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        tv0.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception e) {
                        tv0.setTextColor(Color.BLACK);
                    }
                    tv0.setLayoutParams(rowLayoutParams1);
                    try {
                        tv0.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Vertical layout: every heading and box is a direct child of this view, one
                    // per line.
                    addView(tv0);

                    // Gap between a heading and its first box.
                    addView(getblankLayoutSomething(margin_between_rows));

                    tv_list_rating_heading.add(tv0);

                    ArrayList<CustomCheckBox> ratingCheckBoxeslist = new ArrayList<>();

                    for (int count = 0; count < ratings.length; count++) {
                        CustomCheckBox cBox = new CustomCheckBox(context);

                        cBox.setLayoutParams(rowLayoutParams1);

                        // Image choice here depends only on screen_type and mode: "Android" gets
                        // ten_scale, landscape gets double_column and everything else gets plain
                        // images.
                        if (getResources().getString(R.string.screen_type).equals("Android")) {
                            if( font_type.equalsIgnoreCase("small") ) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if(font_type.equalsIgnoreCase("medium")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            if(font_type.equalsIgnoreCase("large")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }

                        } else if( FeedbackFormViewMode.equalsIgnoreCase( "landscape" ) ) {
                            if( font_type.equalsIgnoreCase("small") ) {
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected_double_column_view, 0, 0, 0);
                                }
                            }
                            if( font_type.equalsIgnoreCase("medium")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected_double_column_view, 0, 0, 0);
                                }
                            }
                            if( font_type.equalsIgnoreCase("large")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected_double_column_view, 0, 0, 0);
                                }
                            }
                        } else {
                            if( font_type.equalsIgnoreCase("small")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected, 0, 0, 0);
                                }
                            }
                            if( font_type.equalsIgnoreCase("medium")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected, 0, 0, 0);
                                }
                            }
                            if( font_type.equalsIgnoreCase("large")){
                                if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    cBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected, 0, android.R.color.transparent, 0);
                                } else {
                                    cBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected, 0, 0, 0);
                                }
                            }
                        }

                        if (skiplogicList.size() > 0) {
                            boolean scound = false;
                            String ratingScaleID = ratingIDs[count];
                            ratingScaleID = ratingScaleID.substring(0, ratingScaleID.indexOf("-"));
                            for (int r = 0; r < skiplogicList.size(); r++) {
                                if (skiplogicList.get(r).getChoiceMasterId().equalsIgnoreCase(ratingScaleID)) {
                                    cBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(r).getRedirectScreenSequenceOrder());
                                    cBox.setTag(R.id.SkipToScreen, skiplogicList.get(r).getSkipToScreen());
                                    cBox.setTag(R.id.SkipToQuestion, skiplogicList.get(r).getSkipToScreenOrQuestion());
                                    cBox.setTag(R.id.ActionTaken, skiplogicList.get(r).getActionTaken());
                                    cBox.setTag(R.id.HideScreenList, skiplogicList.get(r).getHideScreenList());
                                    cBox.setTag(R.id.HideQuestionList, skiplogicList.get(r).getHideQuestionList());
                                    scound = true;
                                }
                            }
                            if (!scound) {
                                cBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                                cBox.setTag(R.id.SkipToScreen, "");
                                cBox.setTag(R.id.SkipToQuestion, "");
                                cBox.setTag(R.id.ActionTaken, "");
                                cBox.setTag(R.id.HideScreenList, "");
                                cBox.setTag(R.id.HideQuestionList, "");
                            }
                        } else {
                            cBox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            cBox.setTag(R.id.SkipToScreen, "");
                            cBox.setTag(R.id.SkipToQuestion, "");
                            cBox.setTag(R.id.ActionTaken, "");
                            cBox.setTag(R.id.HideScreenList, "");
                            cBox.setTag(R.id.HideQuestionList, "");
                        }

                        cBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100)));
                        // HelpText is indexed by rating position. It needs at least ratings.length
                        // comma-separated entries, or this throws ArrayIndexOutOfBoundsException.
                        cBox.setText(HelpText[count].trim());
                        // The caption sits beside the image, separated by the dimen padding, and
                        // the start padding indents the box.
                        cBox.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            cBox.setPaddingRelative((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        } else {
                            cBox.setPadding((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        }
                        try {
                            cBox.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception e) {
                            cBox.setTextColor(Color.BLACK);
                        }

                        cBox.setBackgroundResource(android.R.color.transparent);
                        cBox.setButtonDrawable(android.R.color.transparent);

                        cBox.setTag(ratings[count]);
                        cBox.setTag(R.id.tag_id, RatingScaleTemplates.chicken_rating_scale);
                        // Centres the caption vertically against the image.
                        cBox.setGravity(Gravity.CENTER_VERTICAL);

                        addView(cBox);
                        ratingCheckBoxeslist.add(cBox);
                        // A spacer follows every box except the last box of the last question, so
                        // nothing trails the view.
                        if( (count < ratings.length - 1) || (i < rating_for.length - 1) ) {
                            addView(getblankLayoutSomething(margin_between_rows));
                        }
                    }
                    rating_group_list.put(rating_for[i], ratingCheckBoxeslist);
                }

                setRatingGroupListeners(rating_group_list, rowId);
            }
        }else {

            // Path without help text: images only, no captions.
            ratings = rating_scale.getRatingValue().split(",");

        try {
            JSONObject object = new JSONObject(rating_scale.getRatingType());
            if (object.has(LangCode)) {
                RatingType = object.getString(LangCode).split(",");
            } else {
                RatingType = rating_scale.getRatingType().split(",");
            }
        } catch (JSONException e) {
            RatingType = rating_scale.getRatingType().split(",");
            e.printStackTrace();
        }

            int margin;
            // With isOld, the right margin in dp between boxes shrinks as the count grows, with a
            // larger set for single-column landscape. Any count outside 2–6 falls to the default
            // of 10.
            if( isOld ) {
                if( field.getDisplayLayout().equalsIgnoreCase("single") && FeedbackFormViewMode.equalsIgnoreCase("landscape") ) {
                    switch ( ratings.length ) {
                        case 2:
                            margin = 40;
                            break;
                        case 3:
                            margin = 40;
                            break;
                        case 4:
                            margin = 30;
                            break;
                        case 5:
                            margin = 20;
                            break;
                        case 6:
                            margin = 10;
                            break;
                        default:
                            margin = 10;
                            break;
                    }
                } else {
                    switch ( ratings.length ) {
                        case 2:
                            margin = 25;
                            break;
                        case 3:
                            margin = 20;
                            break;
                        case 4:
                            margin = 15;
                            break;
                        case 5:
                            margin = 10;
                            break;
                        case 6:
                            margin = 10;
                            break;
                        default:
                            margin = 10;
                            break;
                    }
                }
            } else {
                // Otherwise one fixed spacing comes from Constant.
                margin = Constant.MARGIN_BETWEEN_STAR;
            }

        ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();

        try {
            JSONObject object = new JSONObject(rating_scale.getRatingFor());
            if (object.has(LangCode)) {
                rating_for = object.getString(LangCode).split("~~");
            } else {
                rating_for = rating_scale.getRatingFor().split("~~");
            }
        } catch (JSONException e) {
            rating_for = rating_scale.getRatingFor().split("~~");
            e.printStackTrace();
        }

        // Shared by every row, spacer and the check-box row below, so a change here affects all of
        // them.
        TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.gravity = Gravity.CENTER;
        TableRow.LayoutParams rowLayoutParams1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.gravity=Gravity.CENTER_HORIZONTAL;

        setLayoutParams(params);
        setOrientation(VERTICAL);

        setMainTextView(field);
        LinearLayout trValidation = getValidationMessagelayout();
        addView(trValidation);

        // Unlike the help-text path, this table wraps its content instead of matching the parent
        // width.
        LayoutParams tableLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setRatingMargin(tableLayoutParams);
        TableLayout tlRatingCheckBoxes = new TableLayout(context);
        tlRatingCheckBoxes.setLayoutParams(tableLayoutParams);
        if (FeedbackFormViewMode.equalsIgnoreCase( "landscape" ) )
            tlRatingCheckBoxes.setGravity(Gravity.CENTER_HORIZONTAL);

        int rowId = rating_for.length;

        boolean check_for_empty_options = isAllOptionEmpty(rating_for);

        // Same test as the help-text path, because && binds tighter than ||. At most
        // numberOfRatingElementsOnSingleScreen values always gives the one-row-per-question table.
        if (!fieldDisplayLayout.equalsIgnoreCase("double") && !getResources().getString(R.string.screen_type).equals("Android") && !FeedbackFormViewMode.equalsIgnoreCase( "portrait" ) || ratings.length <= numberOfRatingElementsOnSingleScreen) {

            for( int i = 0; i < rating_for.length; i++ ) {

                ArrayList<CustomCheckBox> ratingCheckBoxeslist = new ArrayList<>();
                TableRow tbrow = new TableRow(context);
                tbrow.setLayoutParams(rowLayoutParams);
                if (FeedbackFormViewMode.equalsIgnoreCase(  "landscape" ) )
                    tbrow.setGravity(Gravity.CENTER);
                TextView tv0 = new TextView(context);
                String parts[] = rating_for[i].split("~");
                String for_name = parts[0];
                if (for_name.equalsIgnoreCase("BLANK"))
                    for_name = "";
                tv0.setText(for_name);
                try {
                    tv0.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                } catch (Exception e) {
                    tv0.setTextColor(Color.BLACK);
                }
                if( ratings.length > numberOfRatingElementsOnSingleScreen ) {
                    tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100)));
                } else {
                    tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                }
                try {
                    tv0.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // rowLayoutParams1 is one instance shared by every label, so this weight applies
                // to all of them.
                rowLayoutParams1.weight = 1;
                tv0.setLayoutParams(rowLayoutParams1);
                if(!tv0.getText().toString().isEmpty()) {
                    tbrow.addView(tv0);
                }
                tv_list_ratingfor.add(tv0);

                LinearLayout blankLayoutSomething;
                if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                    blankLayoutSomething = getblankLayoutSomething();
                } else {
                    blankLayoutSomething = getblankLayoutSmall();
                }
                tbrow.addView(blankLayoutSomething);

                if (check_for_empty_options) {
                    blankLayoutSomething.setVisibility(GONE);
                }
                tv_list_BlankView.add(blankLayoutSomething);

                for (int count = 0; count < ratings.length; count++) {
                    CustomCheckBox customCheckBox = new CustomCheckBox(context);
                    TableRow.LayoutParams chkboxparam = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only boxes before the last get a right margin. Portrait uses half, so isOld
                    // with 4 boxes gives 15 / 2 = 7 dp. The last box keeps default params, leaving
                    // no trailing gap.
                    if (count < ratings.length - 1) {
                        if (FeedbackFormViewMode.equalsIgnoreCase( "landscape" ) )
                            chkboxparam.setMargins(0, 0, Util.convertDpToPixel(margin, context), 0);
                        else
                            chkboxparam.setMargins(0, 0, Util.convertDpToPixel(margin / 2, context), 0);
                        customCheckBox.setLayoutParams(chkboxparam);
                    }
                    // double_column images are used only on "Android" screens in landscape with a
                    // double layout or more than numberOfRatingElementsOnSingleScreen values.
                    // Every other case gets plain images.
                    if ((fieldDisplayLayout.equalsIgnoreCase("double") || ratings.length > numberOfRatingElementsOnSingleScreen) && FeedbackFormViewMode.equalsIgnoreCase( "landscape" ) && getResources().getString(R.string.screen_type).equals("Android")) {
                        if( font_type.equalsIgnoreCase("small") ) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected_double_column_view, 0, android.R.color.transparent, 0);
                            } else {
                                customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected_double_column_view, 0, 0, 0);
                            }
                        }
                        if( font_type.equalsIgnoreCase("medium") ) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected_double_column_view, 0, android.R.color.transparent, 0);
                            } else {
                                customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected_double_column_view, 0, 0, 0);
                            }
                        }
                        if( font_type.equalsIgnoreCase("large") ) {
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected_double_column_view, 0, android.R.color.transparent, 0);
                            } else {
                                customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected_double_column_view, 0, 0, 0);
                            }
                        }
                    } else {
                        if( font_type.equalsIgnoreCase("small")){
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected, 0, android.R.color.transparent, 0);
                            } else {
                                customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected, 0, 0, 0);
                            }
                        }
                        if( font_type.equalsIgnoreCase("medium")){
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected, 0, android.R.color.transparent, 0);
                            } else {
                                customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected, 0, 0, 0);
                            }
                        }
                        if( font_type.equalsIgnoreCase("large")){
                            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected, 0, android.R.color.transparent, 0);
                            } else {
                                customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected, 0, 0, 0);
                            }
                        }
                    }

                    customCheckBox.setBackgroundResource(android.R.color.transparent);
                    customCheckBox.setButtonDrawable(android.R.color.transparent);

                    if (skiplogicList.size() > 0) {
                        boolean scound = false;
                        String ratingScaleID = ratings[count];
                        ratingScaleID = ratingScaleID.substring(0, ratingScaleID.indexOf("-"));
                        for (int r = 0; r < skiplogicList.size(); r++) {
                            if (skiplogicList.get(r).getChoiceMasterId().equalsIgnoreCase(ratingScaleID)) {
                                customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(r).getRedirectScreenSequenceOrder());
                                customCheckBox.setTag(R.id.SkipToScreen, skiplogicList.get(r).getSkipToScreen());
                                customCheckBox.setTag(R.id.SkipToQuestion, skiplogicList.get(r).getSkipToScreenOrQuestion());
                                customCheckBox.setTag(R.id.ActionTaken, skiplogicList.get(r).getActionTaken());
                                customCheckBox.setTag(R.id.HideScreenList, skiplogicList.get(r).getHideScreenList());
                                customCheckBox.setTag(R.id.HideQuestionList, skiplogicList.get(r).getHideQuestionList());
                                scound = true;
                            }
                        }
                        if (!scound) {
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

                    customCheckBox.setTag(ratings[count]);
                    customCheckBox.setTag(R.id.tag_id, RatingScaleTemplates.chicken_rating_scale);

                    ratingCheckBoxeslist.add(customCheckBox);
                    tbrow.addView(customCheckBox);
                }

                // The row is added with wrap_content params rather than the shared
                // rowLayoutParams.
                tlRatingCheckBoxes.addView(tbrow, new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                if (i < rating_for.length - 1)
                    tlRatingCheckBoxes.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows),rowLayoutParams);

                rating_group_list.put(rating_for[i], ratingCheckBoxeslist);

            }

            addView(tlRatingCheckBoxes);

            setRatingGroupListeners(rating_group_list, rowId);
        } else {

            // Many values on a narrow layout: the label gets its own row, and the boxes follow in
            // one horizontal LinearLayout inside a single row. Keeping all boxes in one cell stops
            // the TableLayout from forcing them into columns shared with the label rows.
            for( int i = 0; i < rating_for.length; i++ ) {

                ArrayList<CustomCheckBox> ratingCheckBoxeslist = new ArrayList<>();
                TableRow tbrow = new TableRow(context);
                tbrow.setLayoutParams(rowLayoutParams);
                if( FeedbackFormViewMode.equalsIgnoreCase( "landscape" ) )
                    tbrow.setGravity(Gravity.CENTER);
                TextView tv0 = new TextView(context);
                tv0.setGravity(Gravity.CENTER);
                String parts[] = rating_for[i].split("~");
                String for_name = parts[0];
                if (for_name.equalsIgnoreCase("BLANK"))
                    for_name = "";
                tv0.setText(for_name);
                try {
                    tv0.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                } catch (Exception e) {
                    tv0.setTextColor(Color.BLACK);
                }
                if( ratings.length > numberOfRatingElementsOnSingleScreen ) {
                    tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - (text_size_deduction_factor * textfield_textsize / 100)));
                } else {
                    tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                }
                try {
                    tv0.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // In this path the shared params keep their default weight of 0, so labels only
                // wrap their text.
                tv0.setLayoutParams(rowLayoutParams1);

                if(!tv0.getText().toString().isEmpty()) {
                    tbrow.addView(tv0);
                }
                tv_list_ratingfor.add(tv0);

                LinearLayout blankLayoutSomething;
                if( field.getDisplayLayout().equalsIgnoreCase("single") ) {
                    blankLayoutSomething = getblankLayoutSomething();
                } else {
                    blankLayoutSomething = getblankLayoutSmall();
                }

                if( check_for_empty_options ) {
                    blankLayoutSomething.setVisibility(GONE);
                }

                tlRatingCheckBoxes.addView(tbrow);
                // Half the usual row gap goes between a label and its boxes: 25 / 2 = 12.
                tlRatingCheckBoxes.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 2),rowLayoutParams);

                TableRow tbrow_chiken = new TableRow(context);
                tbrow_chiken.setLayoutParams(rowLayoutParams);
                tbrow_chiken.setGravity(Gravity.CENTER);
                rowLayoutParams.gravity = Gravity.CENTER;
                LinearLayout chicken_checkbox_layout = new LinearLayout(context);
                chicken_checkbox_layout.setOrientation(LinearLayout.HORIZONTAL);
                // The box container also uses the shared label params.
                chicken_checkbox_layout.setLayoutParams(rowLayoutParams1);

                for (int count = 0; count < ratings.length; count++) {

                    CustomCheckBox customCheckBox = new CustomCheckBox(context);

                    LinearLayout.LayoutParams chkboxparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Same margin rule as the table path: the last box has no right margin, and
                    // portrait uses half the spacing.
                    if (count < ratings.length - 1) {
                        if (FeedbackFormViewMode.equalsIgnoreCase( "landscape" ) )
                            chkboxparam.setMargins(0, 0, Util.convertDpToPixel(margin, context), 0);
                        else
                            chkboxparam.setMargins(0, 0, Util.convertDpToPixel(margin / 2, context), 0);
                        customCheckBox.setLayoutParams(chkboxparam);
                    }

                    // This path always uses ten_scale images, whatever the screen_type.
                    if(font_type.equalsIgnoreCase("small")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_small_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                        } else {
                            customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_small_unselected_ten_scale_rating, 0, 0, 0);
                        }
                    }
                    if(font_type.equalsIgnoreCase("medium")){
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_medium_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                        } else {
                            customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_medium_unselected_ten_scale_rating, 0, 0, 0);
                        }
                    }
                    if(font_type.equalsIgnoreCase("large")){
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            customCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chicken_large_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                        } else {
                            customCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chicken_large_unselected_ten_scale_rating, 0, 0, 0);
                        }
                    }

                    customCheckBox.setBackgroundResource(android.R.color.transparent);
                    customCheckBox.setButtonDrawable(android.R.color.transparent);

                    if (skiplogicList.size() > 0) {
                        boolean scound = false;
                        String ratingScaleID = ratings[count];
                        ratingScaleID = ratingScaleID.substring(0, ratingScaleID.indexOf("-"));
                        for (int r = 0; r < skiplogicList.size(); r++) {
                            if (skiplogicList.get(r).getChoiceMasterId().equalsIgnoreCase(ratingScaleID)) {
                                customCheckBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(r).getRedirectScreenSequenceOrder());
                                customCheckBox.setTag(R.id.SkipToScreen, skiplogicList.get(r).getSkipToScreen());
                                customCheckBox.setTag(R.id.SkipToQuestion, skiplogicList.get(r).getSkipToScreenOrQuestion());
                                customCheckBox.setTag(R.id.ActionTaken, skiplogicList.get(r).getActionTaken());
                                customCheckBox.setTag(R.id.HideScreenList, skiplogicList.get(r).getHideScreenList());
                                customCheckBox.setTag(R.id.HideQuestionList, skiplogicList.get(r).getHideQuestionList());
                                scound = true;
                            }
                        }
                        if (!scound) {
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

                    customCheckBox.setTag(ratings[count]);
                    customCheckBox.setTag(R.id.tag_id, RatingScaleTemplates.chicken_rating_scale);

                    ratingCheckBoxeslist.add(customCheckBox);
                    chicken_checkbox_layout.addView(customCheckBox);
                }

                tbrow_chiken.addView(chicken_checkbox_layout);
                tlRatingCheckBoxes.addView(tbrow_chiken, rowLayoutParams);

                if (i < rating_for.length - 1)
                    tlRatingCheckBoxes.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows),rowLayoutParams);

                    // Each question's group is stored under its full rating_for entry, as in the
                    // other paths.
                    rating_group_list.put(rating_for[i], ratingCheckBoxeslist);
            }

            addView(tlRatingCheckBoxes);

            // Listeners are attached once, after every group is in rating_group_list.
            setRatingGroupListeners(rating_group_list, rowId);
        }

    }

    }
}
