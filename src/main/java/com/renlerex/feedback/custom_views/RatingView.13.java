package com.renlerex.feedback.custom_views;

import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.renlerex.feedback.data_manager.PreferenceManager;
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
 * A vertical LinearLayout that builds a circle rating scale question from a RatingScale. Each
 * "rating for" entry gets a row of CustomCheckBox circles, with optional help text, and every
 * circle carries its skip-logic targets in view tags.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    String[] HelpText;
    String[] RatingType;
    private TextView blank_text_view_for_ratings;
    String[] csmileyType;
    String[] rating_for;
    String[] ratings;
    boolean isOld = false;
    /**
     * Rating count above which labels shrink and the wide layouts switch to alternate drawables
     * and row arrangements.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    private String fieldDisplayLayout = "";
    private boolean isHelpText = false;
    /**
     * When false, the help row goes under the rating rows instead of above them.
     */
    private boolean helpTextOnTop = true;
    /**
     * These lists are filled in row order, one entry per rating_for row (help text: one per help
     * entry). Nothing in this method clears them.
     */
    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_heading = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();
    /**
     * Gap passed for the space between rating rows. The help row uses a sixth of it (4) and the
     * wide label row half (12).
     */
    private int margin_between_rows = 25;
    /**
     * Base text size in dip for labels, help text and checkboxes.
     */
    private float textfield_textsize = 18;
    private String FeedbackFormViewMode = "";
    private Context context;
    boolean isDoubleColumn;
    private RatingScale rating_scale;
    private LinearLayout.LayoutParams params;
    private String LangCode;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    private Style style_class;
    private Field field;
    /**
     * One list of circles per rating_for entry, keyed by that raw entry.
     */
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;
    /**
     * Percentage taken off textfield_textsize for reduced text; 50 turns 18 into 9.
     */
    private int text_size_deduction_factor;
    private String font_type;

    /**
     * Parses the localised rating values, labels, types and help text, then takes one of three
     * paths: form id "102", help text enabled, or the default. Each path adds the heading, the
     * validation message layout and the rating rows, and fills rating_group_list with one list of
     * circles per rating_for row. font_type must be non-null, because equalsIgnoreCase is called
     * on it directly.
     */
    private void init_circle_rating_scale() {
        String form_id;
        try {
            form_id = PreferenceManager.getInstance().getString("FeedbackFormId", "");
        } catch (Exception ex) {
            ex.printStackTrace();
            form_id = "";
        }
        String[] default_rating_scale_values = {"Excellent", "Good", "Okay", "Not Good", "Poor"};
        // This build path runs only when the stored form id equals "102". A failed preference read
        // leaves "", which falls through to the other paths.
        if (form_id.equalsIgnoreCase("102")) {
            ratings = rating_scale.getRatingValue().split(",");
            try {
                JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
                // Each text can be a JSON object keyed by language code; the value for LangCode is
                // used when present. Otherwise, including when the text is not JSON at all, the
                // raw string is split directly.
                if (jsonObject.has(LangCode)) {
                    RatingType = jsonObject.getString(LangCode).split(",");
                } else {
                    RatingType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            ArrayList<SkipLogic> skiplogic_list = rating_scale.getSkiplogicList();
            try {
                JSONObject jsonObject = new JSONObject(rating_scale.getRatingFor());
                if (jsonObject.has(LangCode)) {
                    rating_for = jsonObject.getString(LangCode).split("~~");
                } else {
                    rating_for = rating_scale.getRatingFor().split("~~");
                }
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }

            // csmileyType is parsed from the same text as RatingType but kept in a separate array,
            // so RatingType keeps the names as parsed.
            try {
                JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
                if (jsonObject.has(LangCode)) {
                    csmileyType = jsonObject.getString(LangCode).split(",");
                } else {
                    csmileyType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                csmileyType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            TableRow.LayoutParams tr_margin = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams tr_param = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            tr_param.weight = 1;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // The validation message layout is added before the table, so in this vertical layout
            // it sits above the rating rows.
            setLayoutParams(params);
            setOrientation(VERTICAL);
            setMainTextView(field);
            addView(getValidationMessagelayout());
            LinearLayout.LayoutParams tbl_layout_params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            ArrayList<CustomCheckBox> rating_list = new ArrayList<>();
            setRatingMargin(tbl_layout_params);
            TableLayout tbl_layout = new TableLayout(context);
            tbl_layout.setLayoutParams(tbl_layout_params);
            // In landscape the table is centered horizontally inside this layout.
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                tbl_layout.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            CustomCheckBox checkBox;

            int num_rating_for = rating_for.length;
            boolean isAllOptionEmpty = isAllOptionEmpty(rating_for);

            // One table row per rating_for entry: an optional label, a spacer, then one
            // CustomCheckBox per rating.
            for (int i = 0; i < rating_for.length; i++) {
                rating_list = new ArrayList<>();
                TableRow tabrow_for_rating = new TableRow(context);
                tabrow_for_rating.setLayoutParams(tr_margin);
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    tabrow_for_rating.setGravity(Gravity.CENTER);
                }
                TextView tv_rating_on = new TextView(context);
                // Rows are split on "~~" and each row on "~". Only the first part is shown, and
                // "BLANK" in any case means no label. For example, "Speed~a~~Taste~b" gives the
                // labels Speed and Taste.
                String rating_on[] = rating_for[i].split("~");
                if (rating_on[0].equalsIgnoreCase("BLANK"))
                    rating_on[0] = "";
                tv_rating_on.setText(rating_on[0]);
                try {
                    // A failure reading or parsing the style color falls back to black, and a
                    // failed typeface lookup keeps the default typeface.
                    tv_rating_on.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                } catch (Exception ex) {
                    tv_rating_on.setTextColor(Color.BLACK);
                }
                // Row labels shrink only when there are more than six ratings; the checkbox text
                // below always uses the reduced size.
                if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                    // This shrinks the text by text_size_deduction_factor percent. With the
                    // default 18 and a factor of 50: 18 - 18*50/100 = 9 dip. Because
                    // textfield_textsize is a float, the division does not truncate.
                    tv_rating_on.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                }
                else
                    tv_rating_on.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                try {
                    tv_rating_on.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                tv_rating_on.setLayoutParams(tr_param);
                // Empty labels, including "BLANK", take no cell in the row. The TextView is still
                // stored, so tv_list_ratingfor keeps one entry per rating_for row.
                if (!tv_rating_on.getText().toString().isEmpty()) {
                    tabrow_for_rating.addView(tv_rating_on);
                }

                tv_list_ratingfor.add(tv_rating_on);
                LinearLayout ll_blank_row;
                // A "single" display layout takes the spacer from getblankLayoutSomething; any
                // other layout uses getblankLayoutSmall.
                if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                    ll_blank_row = getblankLayoutSomething();
                } else{
                    ll_blank_row = getblankLayoutSmall();
                }
                tabrow_for_rating.addView(ll_blank_row);
                // The spacer stays in the row but is hidden when isAllOptionEmpty reports every
                // entry empty. It is stored in tv_list_BlankView either way.
                if (isAllOptionEmpty)
                    ll_blank_row.setVisibility(GONE);
                tv_list_BlankView.add(ll_blank_row);
                try{
                    PreferenceManager.getInstance().getString("FeedbackFormId", "");
                }catch (Exception ex){ex.printStackTrace();}
                for (int j = 0; j < ratings.length; j++) {
                    checkBox = new CustomCheckBox(context);
                    checkBox.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    checkBox.setGravity(Gravity.CENTER_HORIZONTAL);

                    // In this branch only Circle1 to Circle5 are recognised, and they map to the
                    // eleven, ten, nine, three and one drawables. The types are used as parsed
                    // here, without the fixed ladder the other branches apply. csmileyType needs
                    // at least as many entries as ratings, or the index throws.
                    if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                        if (font_type.equalsIgnoreCase("small"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_eleven_small , 0, 0);
                        else if (font_type.equalsIgnoreCase("medium"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_eleven_medium , 0, 0);
                        else if (font_type.equalsIgnoreCase("large"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_eleven_large , 0, 0);

                    } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                        if (font_type.equalsIgnoreCase("small"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_ten_small , 0, 0);
                        else if (font_type.equalsIgnoreCase("medium"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_ten_medium , 0, 0);
                        else if (font_type.equalsIgnoreCase("large"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_ten_large , 0, 0);

                    } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                        if (font_type.equalsIgnoreCase("small"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_nine_small , 0, 0);
                        else if (font_type.equalsIgnoreCase("medium"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_nine_medium , 0, 0);
                        else if (font_type.equalsIgnoreCase("large"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_nine_large , 0, 0);

                    }
                    else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                        if (font_type.equalsIgnoreCase("small"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_three_small, 0, 0);
                        else if (font_type.equalsIgnoreCase("medium"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_three_medium, 0, 0);
                        else if (font_type.equalsIgnoreCase("large"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_three_large, 0, 0);

                    } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {

                        if (font_type.equalsIgnoreCase("small"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_one_small , 0, 0);
                        else if (font_type.equalsIgnoreCase("medium"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_one_medium , 0, 0);
                        else if (font_type.equalsIgnoreCase("large"))
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.color_circle_one_large , 0, 0);

                    }
                    // A transparent background and button drawable remove the stock checkbox box,
                    // leaving the compound circle as the only mark.
                    checkBox.setBackgroundResource(android.R.color.transparent);
                    checkBox.setButtonDrawable(android.R.color.transparent);
                    // Labels come from the five fixed defaults by position, so this branch needs
                    // at most five ratings; a sixth index throws ArrayIndexOutOfBoundsException.
                    checkBox.setText(default_rating_scale_values[j]);
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                    try {
                        checkBox.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception ex) {
                        checkBox.setTextColor(Color.BLACK);
                    }
                    try {
                        checkBox.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
                        // Padding is 2 dp on the left. The right side is 20 dp for a single layout
                        // in landscape and 10 dp otherwise.
                        checkBox.setPadding(Util.convertDpToPixel(2f, context), 0, Util.convertDpToPixel(20f, context), 0);
                    } else
                        checkBox.setPadding(Util.convertDpToPixel(2f, context), 0, Util.convertDpToPixel(10f, context), 0);

                    if (skiplogic_list.size() > 0) {
                        boolean flg = false;
                        for (int k = 0; k < skiplogic_list.size(); k++) {
                            // Each rating value must carry a '-' after its choice id; for example
                            // "12-Good" gives "12". Without a '-', indexOf returns -1 and
                            // substring throws. The id depends only on j, not on k.
                            String id = ratings[j].substring(0, ratings[j].indexOf("-"));
                            // If several skip-logic entries share the id, the last match wins,
                            // because each match overwrites the same six tags.
                            if (skiplogic_list.get(k).getChoiceMasterId().equalsIgnoreCase(id)) {
                                checkBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogic_list.get(k).getRedirectScreenSequenceOrder());
                                checkBox.setTag(R.id.SkipToScreen, skiplogic_list.get(k).getSkipToScreen());
                                checkBox.setTag(R.id.SkipToQuestion, skiplogic_list.get(k).getSkipToScreenOrQuestion());
                                checkBox.setTag(R.id.ActionTaken, skiplogic_list.get(k).getActionTaken());
                                checkBox.setTag(R.id.HideScreenList, skiplogic_list.get(k).getHideScreenList());
                                checkBox.setTag(R.id.HideQuestionList, skiplogic_list.get(k).getHideQuestionList());
                                flg = true;
                            }
                        }
                        // When nothing matches, all six tags are still set to "", so readers of
                        // these tags never get null.
                        if (!flg) {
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
                    // The plain tag holds the raw rating value in its id-label form; R.id.tag_id
                    // marks the box as part of this rating scale template.
                    checkBox.setTag(ratings[j]);
                    checkBox.setTag(R.id.tag_id, RatingScaleTemplates.csmile_rating_scale);
                    rating_list.add(checkBox);
                    tabrow_for_rating.addView(checkBox);
                }
                TableRow.LayoutParams tbl_params = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                tbl_layout.addView(tabrow_for_rating, tbl_params);
                // Gap rows go between rating rows only, never after the last one.
                if (i < rating_for.length - 1) {
                    TableRow tabrow_blank = getBlankSpaceViewBeetweenRatingRow(margin_between_rows);
                    tbl_layout.addView(tabrow_blank, tr_margin);
                }
                // Groups are keyed by the raw rating_for entry, so a duplicate entry replaces the
                // earlier group in the map while its views stay on screen.
                rating_group_list.put(rating_for[i], rating_list);
            }
            addView(tbl_layout);
            // Called once, after every group is in the map, with the number of rating_for rows.
            setRatingGroupListeners(rating_group_list, num_rating_for);
        }
       else if (isHelpText){
            ratings = rating_scale.getRatingValue().split(",");
            // shrink the text of long scales shown in landscape
            if(ratings.length>numberOfRatingElementsOnSingleScreen&&FeedbackFormViewMode.equalsIgnoreCase("landscape")
                    &&!getResources().getString(R.string.screen_type).equals("Android")&&!isDoubleColumn){
                text_size_deduction_factor = 50;
            }
            try {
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
            ArrayList<SkipLogic> skiplogic_list=rating_scale.getSkiplogicList();
            try {
                JSONObject jsonObject = new JSONObject(rating_scale.getRatingFor());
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
                // This is parsed separately from RatingType because the switch below replaces
                // csmileyType, while RatingType keeps the parsed names.
                JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
                if (jsonObject.has(LangCode)) {
                    csmileyType = jsonObject.getString(LangCode).split(",");
                } else {
                    csmileyType = rating_scale.getRatingType().split(",");
                }
            } catch (JSONException e) {
                csmileyType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }
            // This compares literally, space included. Only a first type equal to "Circle 1" (any
            // case) keeps the ascending order; "Circle1" or any other value selects descending.
            // Reverse forces descending either way.
            boolean isHigh = csmileyType[0].equalsIgnoreCase("Circle 1") ? false : true;
            boolean isreverse = field.isReverse();
            if (isreverse) {
                isHigh = true;
            }
            int val = csmileyType.length;
            // For 2 to 5 types, the parsed names are replaced by a fixed ladder. For example,
            // three types starting with "Circle 1", not reversed, become Circle 1, Circle 5,
            // Circle 10. Any other count keeps the names as parsed.
            switch (val) {
                case 5:
                    csmileyType = isHigh ? new String[]{"Circle 10", "Circle 7", "Circle 5", "Circle 3", "Circle 1"} :
                            new String[]{"Circle 1", "Circle 3", "Circle 5", "Circle 7", "Circle 10"};
                    break;
                case 2:
                    csmileyType = isHigh ? new String[]{"Circle 10", "Circle 1"} :
                            new String[]{"Circle 1", "Circle 10"};
                    break;
                case 3:
                    csmileyType = isHigh ? new String[]{"Circle 10", "Circle 5", "Circle 1"} :
                            new String[]{"Circle 1", "Circle 5", "Circle 10"};
                    break;
                case 4:
                    csmileyType = isHigh ? new String[]{"Circle 10", "Circle 7", "Circle 4", "Circle 1"} :
                            new String[]{"Circle 1", "Circle 4", "Circle 7", "Circle 10"};
                    break;
            }
            try {
                JSONObject jsonObject = new JSONObject(rating_scale.getRatingHelpText());
                if (jsonObject.has(LangCode)) {
                    HelpText = jsonObject.getString(LangCode).split(",");
                } else {
                    HelpText = rating_scale.getRatingHelpText().split(",");
                }
            } catch (JSONException e) {
                HelpText = rating_scale.getRatingHelpText().split(",");
                e.printStackTrace();
            }
            // Rows match the table width so the weighted cells have the full width to divide.
            TableRow.LayoutParams tr_margin = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            // Width 0 with weight 1 splits each row into equal columns, so every help text sits
            // over the circle cell of the same index. This one object is shared by all those
            // cells, so changing it moves every one of them.
            TableRow.LayoutParams tr_param = new TableRow.LayoutParams(
                    0,
                    TableRow.LayoutParams.WRAP_CONTENT);
            tr_param.gravity = Gravity.CENTER;
            tr_param.weight = 1;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER;
            setLayoutParams(params);
            setOrientation(VERTICAL);
            setMainTextView(field);
            addView(getValidationMessagelayout());

            // && binds tighter than ||, so this reads (not portrait and not double and not an
            // Android screen) or at most six ratings. When it is false, the scale is built as the
            // vertical list further down instead of a table.
            if (!FeedbackFormViewMode.equalsIgnoreCase("portrait")&&!fieldDisplayLayout.equalsIgnoreCase("double")
                    &&!getResources().getString(R.string.screen_type).equals("Android")
                    ||ratings.length<=numberOfRatingElementsOnSingleScreen){
                LinearLayout.LayoutParams tbl_layout_params = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                setRatingMargin( tbl_layout_params);
                TableLayout tbl_layout = new TableLayout(context);
                tbl_layout.setLayoutParams(tbl_layout_params);
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    tbl_layout.setGravity(Gravity.CENTER_HORIZONTAL);

                }
                TextView help_text_view;
                LinearLayout ll_blank_row;

                int num_rating_for = rating_for.length;
                boolean isAllOptionEmpty = isAllOptionEmpty(rating_for);
                // The help row is built before the rating rows, so it sits at the top of the
                // table.
                if (helpTextOnTop) {
                    TableRow tabrow_for_rating = new TableRow(context);
                    tabrow_for_rating.setLayoutParams(tr_margin);
                    try {
                        // HelpText is parsed again here, though it was already parsed at the top
                        // of the branch, so the reversal below always starts from the stored
                        // order.
                        JSONObject jsonObject = new JSONObject(rating_scale.getRatingHelpText());
                        if (jsonObject.has(LangCode)) {
                            HelpText = jsonObject.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    // This empty first cell fills the label column so the help texts start above
                    // the first circle. It is hidden when isAllOptionEmpty reports no labels.
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(tr_param);

                    tabrow_for_rating.addView(blank_text_view_for_ratings);
                    if (isAllOptionEmpty) {
                        blank_text_view_for_ratings.setVisibility(GONE);
                    }
                    // if reverse is enabled
                    if(field.isReverse()){
                        // Arrays.asList is backed by HelpText itself, so Collections.reverse
                        // reverses the array in place as well as the list. The help texts then
                        // line up with the mirrored circle columns.
                        List<String> helpTextArray = Arrays.asList(HelpText);
                        Collections.reverse(helpTextArray);
                        HelpText= (String[]) helpTextArray.toArray();
                    }
                    for (int j = 0; j < HelpText.length; j++) {
                        help_text_view = new TextView(context);
                        // Help entries are trimmed because the list is split on "," and usually
                        // has spaces after the commas.
                        help_text_view.setText(HelpText[j].trim());
                        help_text_view.setGravity(Gravity.CENTER_HORIZONTAL);
                        help_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                        try {
                            help_text_view.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception ex) {
                            help_text_view.setTextColor(Color.BLACK);
                        }
                        help_text_view.setLayoutParams(tr_param);
                        try {
                            help_text_view.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        tabrow_for_rating.addView(help_text_view);
                        tv_list_rating_helpText.add(help_text_view);
                    }
                    tbl_layout.addView(tabrow_for_rating, tr_margin);
                    // The gap under the help row is smaller: 25 / 6 is 4 with integer division.
                    TableRow tabrow_blank = getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6);
                    tbl_layout.addView(tabrow_blank, tr_margin);

                }
                for (int i = 0; i < rating_for.length; i++) {
                    ArrayList<CustomCheckBox> rating_list = new ArrayList<>();

                    TableRow tabrow_for_rating = new TableRow(context);
                    tabrow_for_rating.setLayoutParams(tr_margin);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        tabrow_for_rating.setGravity(Gravity.CENTER);
                    }
                    TextView tv_rating_on = new TextView(context);
                    String rating_on[] = rating_for[i].split("~");
                    if (rating_on[0].equalsIgnoreCase("BLANK"))
                        rating_on[0] = "";
                    tv_rating_on.setText(rating_on[0]);

                    try {
                        tv_rating_on.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception ex) {
                        tv_rating_on.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        tv_rating_on.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);

                    } else
                        tv_rating_on.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        tv_rating_on.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    tv_rating_on.setLayoutParams(tr_param);
                    if (!tv_rating_on.getText().toString().isEmpty()) {
                        // An empty label takes no cell, but it is still added to tv_list_ratingfor
                        // so the list stays one entry per row.
                        tabrow_for_rating.addView(tv_rating_on);
                    }
                    if (isAllOptionEmpty) {
                        tv_rating_on.setVisibility(GONE);
                    }

                    tv_list_ratingfor.add(tv_rating_on);
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        ll_blank_row = getblankLayoutSomething();
                    } else {
                        ll_blank_row = getblankLayoutSmall();
                    }
                    tabrow_for_rating.addView(ll_blank_row);
                    // In this branch the spacer is always hidden. It is kept only so
                    // tv_list_BlankView has one entry per row.
                    ll_blank_row.setVisibility(GONE);
                    tv_list_BlankView.add(ll_blank_row);

                    CustomCheckBox checkBox;
                    FrameLayout linearLayout;

                    for (int j = 0; j < ratings.length; j++) {
                        // Each circle gets its own weighted FrameLayout, so circles take the same
                        // equal-width columns as the help texts; layoutParams centers the box
                        // inside that cell.
                        linearLayout = new FrameLayout(context);
                        linearLayout.setLayoutParams(tr_param);
                        checkBox = new CustomCheckBox(context);
                        checkBox.setLayoutParams(layoutParams);

                        // Drawable set selection: with more than six ratings, an Android screen
                        // uses the ten_scale_rating set and any other screen uses
                        // double_column_view. With six or fewer, a double layout uses
                        // double_column_view and anything else uses the plain set.
                        if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                // Matching strips all whitespace, so "Circle 10" and "Circle10"
                                // both hit. The upper types use drawables named one step higher
                                // (Circle10 uses eleven, Circle9 ten, Circle8 nine, Circle7
                                // eight), while Circle6 and below use matching names. A type that
                                // matches none, or a font_type other than small, medium or large,
                                // leaves the box without a circle.
                                if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle10")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        // Relative (start/end) drawable calls exist only from API
                                        // 17, which is why the flag selects them there. They put
                                        // the circle at the start, so it flips under a
                                        // right-to-left layout, and they pass the transparent
                                        // color resource for the end slot. The legacy call always
                                        // puts the circle on the left.
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large_ten_scale_rating, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle9")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large_ten_scale_rating, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle8")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large_ten_scale_rating, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle7")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large_ten_scale_rating, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle6")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large_ten_scale_rating, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large_ten_scale_rating, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large_ten_scale_rating, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large_ten_scale_rating, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large_ten_scale_rating, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium_ten_scale_rating, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large_ten_scale_rating, 0, 0, 0);
                                    }
                                }
                            } else {
                                if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle10")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large_double_column_view, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle9")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large_double_column_view, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle8")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large_double_column_view, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle7")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large_double_column_view, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle6")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large_double_column_view, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large_double_column_view, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large_double_column_view, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large_double_column_view, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large_double_column_view, 0, 0, 0);
                                    }
                                } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium_double_column_view, 0, 0, 0);
                                    } else if (font_type.equalsIgnoreCase("large")) {
                                        if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large_double_column_view, 0, android.R.color.transparent, 0);
                                        else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large_double_column_view, 0, 0, 0);
                                    }
                                }
                            }
                        } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                            if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle10")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle9")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle8")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle7")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle6")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large_double_column_view, 0, 0, 0);
                                }
                            }
                        } else {
                            if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle10")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle9")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle8")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle7")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle6")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large, 0, 0, 0);
                                }
                            }
                        }

                        // The transparent background and button drawable hide the stock checkbox
                        // box, so only the circle drawable shows.
                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);

                        if (skiplogic_list.size() > 0) {
                            boolean flg = false;
                            for (int k = 0; k < skiplogic_list.size(); k++) {
                                // Each rating value must contain a '-' after its choice id
                                // ("12-Good" gives "12"); without one, substring is called with -1
                                // and throws.
                                String id = ratings[j].substring(0, ratings[j].indexOf("-"));
                                // When several entries share the id, the last match wins, because
                                // each one overwrites the same six tags.
                                if (skiplogic_list.get(k).getChoiceMasterId().equalsIgnoreCase(id)) {
                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogic_list.get(k).getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, skiplogic_list.get(k).getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, skiplogic_list.get(k).getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, skiplogic_list.get(k).getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, skiplogic_list.get(k).getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, skiplogic_list.get(k).getHideQuestionList());
                                    flg = true;
                                }
                            }
                            // An unmatched box still gets "" in all six tags rather than leaving
                            // them null.
                            if (!flg) {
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
                        // The plain tag holds the raw rating value; the tag_id tag names the scale
                        // template.
                        checkBox.setTag(ratings[j]);
                        checkBox.setTag(R.id.tag_id, RatingScaleTemplates.csmile_rating_scale);
                        rating_list.add(checkBox);
                        // Each box is wrapped in its own FrameLayout, and the FrameLayout, not the
                        // box, becomes the table cell.
                        linearLayout.addView(checkBox);
                        // The FrameLayout cell is added once per rating, so a row holds the
                        // optional label, the hidden spacer, then ratings.length cells.
                        tabrow_for_rating.addView(linearLayout);
                    }

                    tbl_layout.addView(tabrow_for_rating, tr_margin);
                    // Gap rows go only between rows, not after the last.
                    if (i < rating_for.length - 1) {
                        TableRow tabrow_blank = getBlankSpaceViewBeetweenRatingRow(margin_between_rows);
                        tbl_layout.addView(tabrow_blank, tr_margin);
                    }
                    // This is keyed by the raw rating_for entry; a duplicate entry replaces the
                    // earlier list in the map.
                    rating_group_list.put(rating_for[i], rating_list);

                }
                // With help text below, the order is reversed: first a gap of margin_between_rows
                // / 6, then the help row. Here the help row is the TableRow named tabrow_blank.
                if (!helpTextOnTop) {
                    TableRow tabrow_blank = new TableRow(context);
                    tabrow_blank.setLayoutParams(tr_margin);
                    tbl_layout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 6), tr_margin);

                    try {
                        // HelpText is parsed again here so the reversal below always starts from
                        // the stored order.
                        JSONObject jsonObject = new JSONObject(rating_scale.getRatingHelpText());
                        if (jsonObject.has(LangCode)) {
                            HelpText = jsonObject.getString(LangCode).split(",");
                        } else {
                            HelpText = rating_scale.getRatingHelpText().split(",");
                        }
                    } catch (JSONException e) {
                        HelpText = rating_scale.getRatingHelpText().split(",");
                        e.printStackTrace();
                    }
                    // As in the top row, the empty first cell fills the label column so the help
                    // texts stay over their circles.
                    blank_text_view_for_ratings = new TextView(context);
                    blank_text_view_for_ratings.setText("");
                    blank_text_view_for_ratings.setLayoutParams(tr_param);

                    tabrow_blank.addView(blank_text_view_for_ratings);
                    if (isAllOptionEmpty) {
                        blank_text_view_for_ratings.setVisibility(GONE);
                    }
                    // if reverse is enabled
                    if(field.isReverse()){
                        // Arrays.asList is backed by HelpText, so this reverse also reverses the
                        // array itself in place.
                        List<String> helpTextArray = Arrays.asList(HelpText);
                        Collections.reverse(helpTextArray);
                        HelpText= (String[]) helpTextArray.toArray();
                    }
                    for (int j = 0; j < HelpText.length; j++) {
                        help_text_view = new TextView(context);
                        // Entries are trimmed, since splitting on "," leaves any spaces that
                        // follow the commas.
                        help_text_view.setText(HelpText[j].trim());
                        help_text_view.setGravity(Gravity.CENTER_HORIZONTAL);
                        help_text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                        try {
                            help_text_view.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception ex) {
                            help_text_view.setTextColor(Color.BLACK);
                        }
                        help_text_view.setLayoutParams(tr_param);
                        try {
                            help_text_view.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        tabrow_blank.addView(help_text_view);
                        tv_list_rating_helpText.add(help_text_view);
                    }
                    // This help row goes in last, after the rating rows and the small gap.
                    tbl_layout.addView(tabrow_blank, tr_margin);

                }
                addView(tbl_layout);
                // Listeners are set up only after every group has been added to rating_group_list.
                setRatingGroupListeners(rating_group_list, num_rating_for);
            }
            else {
                // Fallback list layout: each rating_for entry becomes a heading followed by its
                // circles stacked vertically, each circle labelled with the matching help text.
                int num_rating_for = rating_for.length;
                LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                ll_params.gravity = Gravity.CENTER_VERTICAL;
                setRatingMargin(ll_params);
                // Zero margins replace whatever margins setRatingMargin put on ll_params. The same
                // params object is shared by every heading and checkbox in this list.
                ll_params.setMargins(0, 0, 0, 0);
                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                    ll_params.gravity = Gravity.START;
                else
                    ll_params.gravity = Gravity.LEFT;
                // This is split from the same value as ratings, so its indexes match those of
                // ratings.
                String[] rating_values = rating_scale.getRatingValue().split(",");
                for (int i = 0; i < rating_for.length; i++) {
                    TextView tv_rating_heading = new TextView(context);
                    String rating_on[] = rating_for[i].split("~");
                    if (rating_on[0].equalsIgnoreCase("BLANK"))
                        rating_on[0] = "";
                    tv_rating_heading.setText(rating_on[0]);
                    tv_rating_heading.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Headings in the list layout always use the full base size, whatever the
                    // rating count.
                    tv_rating_heading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        tv_rating_heading.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception ex) {
                        tv_rating_heading.setTextColor(Color.BLACK);
                    }
                    tv_rating_heading.setLayoutParams(ll_params);
                    try {
                        tv_rating_heading.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    addView(tv_rating_heading);
                    // A spacer goes under every heading, before its first circle.
                    addView(getblankLayoutSomething(margin_between_rows));
                    tv_list_rating_heading.add(tv_rating_heading);
                    // Each heading gets its own list, filled with the circles stacked under it.
                    ArrayList<CustomCheckBox> rating_list = new ArrayList<>();
                    for (int j = 0; j < ratings.length; j++) {
                        CustomCheckBox checkBox = new CustomCheckBox(context);
                        checkBox.setLayoutParams(ll_params);
                        // In the list layout, an Android screen always gets the ten_scale_rating
                        // set and landscape gets double_column_view. Anything else falls through
                        // to the plain set in the trailing else-if chain.
                        if (getResources().getString(R.string.screen_type).equals("Android")) {
                            if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle10")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large_ten_scale_rating, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle9")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large_ten_scale_rating, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle8")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large_ten_scale_rating, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle7")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large_ten_scale_rating, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle6")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large_ten_scale_rating, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large_ten_scale_rating, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large_ten_scale_rating, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large_ten_scale_rating, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large_ten_scale_rating, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium_ten_scale_rating, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                            if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle10")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle9")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle8")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle7")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle6")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large_double_column_view, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium_double_column_view, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large_double_column_view, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large_double_column_view, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle10")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle9")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle8")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle7")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle6")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large, 0, 0, 0);
                            }
                        }
                        if (skiplogic_list.size() > 0) {
                            boolean flg = false;
                            for (int k = 0; k < skiplogic_list.size(); k++) {
                                // rating_values holds the same split as ratings, so the same '-'
                                // rule applies: the choice id is everything before the first '-'.
                                String id = rating_values[j].substring(0, rating_values[j].indexOf("-"));
                                if (skiplogic_list.get(k).getChoiceMasterId().equalsIgnoreCase(id)) {
                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogic_list.get(k).getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, skiplogic_list.get(k).getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, skiplogic_list.get(k).getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, skiplogic_list.get(k).getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, skiplogic_list.get(k).getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, skiplogic_list.get(k).getHideQuestionList());
                                    flg = true;
                                }
                            }
                            if (!flg) {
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
                        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                        // This needs at least as many help texts as ratings. HelpText here is in
                        // the order parsed at the top of this branch; the reversals happen only in
                        // the table path.
                        checkBox.setText(HelpText[j].trim());
                        // getDimension returns pixels as a float; the cast drops the fraction.
                        checkBox.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.check_box_CompoundDrawablePadding));
                        // Relative padding puts the inset at the start side from API 17; before
                        // that it is always on the left.
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                            checkBox.setPaddingRelative((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        else
                            checkBox.setPadding((int) context.getResources().getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                        try {
                            checkBox.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                        } catch (Exception ex) {
                            checkBox.setTextColor(Color.BLACK);
                        }
                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);
                        // The plain tag is the raw rating value, which still holds the id before
                        // the '-'.
                        checkBox.setTag(ratings[j]);
                        checkBox.setTag(R.id.tag_id, RatingScaleTemplates.csmile_rating_scale);
                        // Vertical centering keeps the text level with the circle drawn at its
                        // start.
                        checkBox.setGravity(Gravity.CENTER_VERTICAL);
                        addView(checkBox);
                        rating_list.add(checkBox);
                        // A spacer follows every circle except the last circle of the last row.
                        // For 2 rows of 3 ratings that is 5 spacers, besides the one after each
                        // heading.
                        if (j < ratings.length - 1 || i < rating_for.length - 1) {
                            addView(getblankLayoutSomething(margin_between_rows));
                        }
                    }
                    rating_group_list.put(rating_for[i], rating_list);
                }
                setRatingGroupListeners(rating_group_list, num_rating_for);
            }
        }
       else{

            // Default path, used when the form id is not "102" and help text is off.
            ratings = rating_scale.getRatingValue().split(",");

            try{
                JSONObject jsonObject= new JSONObject(rating_scale.getRatingType());
                if(jsonObject.has(LangCode)){
                    RatingType = jsonObject.getString(LangCode).split(",");
                }else {
                    RatingType =  rating_scale.getRatingType().split(",");
                }
            }catch(JSONException e){
                RatingType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            // _5dp is the gap in dp set as the right margin after a circle. With isOld, a single
            // layout in landscape gets 40 for 2 or 3 ratings, 30 for 4, 20 for 5 and 10 otherwise.
            // Other layouts get 25, 20 and 15 for 2, 3 and 4 ratings, then 10. Without isOld, the
            // gap is Constant.MARGIN_BETWEEN_STAR.
            int _5dp;
            if(isOld){
                if(field.getDisplayLayout().equalsIgnoreCase("single") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                    switch (ratings.length){
                        case 2:
                            _5dp=40;
                            break;
                        case 3:
                            _5dp=40;
                            break;
                        case 4:
                            _5dp=30;
                            break;
                        case 5:
                            _5dp=20;
                            break;
                        default:
                            _5dp=10;
                            break;
                    }
                }
                else{
                    switch (ratings.length){
                        case 2:
                            _5dp=25;
                            break;
                        case 3:
                            _5dp=20;
                            break;
                        case 4:
                            _5dp=15;
                            break;
                        default:
                            _5dp=10;
                            break;
                    }

                }

            }
            else
                _5dp = Constant.MARGIN_BETWEEN_STAR;


            // A skip-logic list with no entries leaves every box with "" tags.
            ArrayList<SkipLogic> skiplogic_list = rating_scale.getSkiplogicList();

            try{
                JSONObject jsonObject= new JSONObject(rating_scale.getRatingFor());
                if(jsonObject.has(LangCode)){
                    this.rating_for = jsonObject.getString(LangCode).split("~~");
                }else {
                    this.rating_for =  rating_scale.getRatingFor().split("~~");
                }
            }catch(JSONException e){
                this.rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }

            try{
                JSONObject jsonObject= new JSONObject(rating_scale.getRatingType());
                if(jsonObject.has(LangCode)){
                    csmileyType = jsonObject.getString(LangCode).split(",");
                }else {
                    csmileyType =  rating_scale.getRatingType().split(",");
                }
            }catch(JSONException e){
                csmileyType = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            // This uses the same ordering rule as the help-text branch: descending unless the
            // first type is exactly "Circle 1" (any case) and reverse is off.
            boolean isHigh = csmileyType[0].equalsIgnoreCase("Circle 1")?false:true;

            boolean isReverse = field.isReverse();

            if(isReverse){
                isHigh = true;
            }
            int val = csmileyType.length;
            // For 2 to 5 types, the names are replaced with a fixed ladder (for 4 ascending:
            // Circle 1, 4, 7, 10). Longer scales keep their parsed names.
            switch (val){
                case 5:
                    csmileyType = isHigh ? new String[]{"Circle 10", "Circle 7", "Circle 5", "Circle 3", "Circle 1"} :
                            new String[]{"Circle 1", "Circle 3", "Circle 5", "Circle 7", "Circle 10"};
                    break;
                case 2:
                    csmileyType = isHigh ? new String[]{"Circle 10","Circle 1"} :
                            new String[]{"Circle 1", "Circle 10"};
                    break;
                case 3:
                    csmileyType = isHigh ? new String[]{"Circle 10", "Circle 5", "Circle 1"} :
                            new String[]{"Circle 1", "Circle 5", "Circle 10"};
                    break;
                case 4:
                    csmileyType = isHigh ? new String[]{"Circle 10", "Circle 7","Circle 4", "Circle 1"} :
                            new String[]{"Circle 1", "Circle 4", "Circle 7", "Circle 10"};
                    break;

            }

            TableRow.LayoutParams tr_margin = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            // Centering here also applies to the gap rows added later with tr_margin.
            tr_margin.gravity = Gravity.CENTER;
            TableRow.LayoutParams tr_param = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            setLayoutParams(params);
            setOrientation(VERTICAL);
            setMainTextView(field);
            // The validation message is added before the table, so it shows above the rating rows.
            addView(getValidationMessagelayout());

            LinearLayout.LayoutParams tbl_layout_params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            ArrayList<CustomCheckBox> rating_list;
            setRatingMargin( tbl_layout_params);
            TableLayout tbl_layout = new TableLayout(context);
            tbl_layout.setLayoutParams(tbl_layout_params);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                tbl_layout.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            CustomCheckBox checkBox;
            int num_rating_for = rating_for.length;
            boolean isAllOptionEmpty = isAllOptionEmpty(rating_for);
            // As in the help-text branch, && binds before ||: the one-row-per-group table is used
            // when (not double and not an Android screen and not portrait) or there are at most
            // six ratings. Otherwise each group gets a label row plus a separate centered row of
            // circles.
            if (!fieldDisplayLayout.equalsIgnoreCase("double")&&!getResources().getString(R.string.screen_type).equals("Android")
                    &&!FeedbackFormViewMode.equalsIgnoreCase("portrait")||ratings.length<=numberOfRatingElementsOnSingleScreen){
                for (int i = 0; i < rating_for.length; i++) {

                    rating_list = new ArrayList<>();

                    TableRow tabrow_for_rating = new TableRow(context);
                    tabrow_for_rating.setLayoutParams(tr_margin);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        tabrow_for_rating.setGravity(Gravity.CENTER);
                    }
                    TextView tv_rating_on = new TextView(context);
                    String rating_on[] = rating_for[i].split("~");
                    if (rating_on[0].equalsIgnoreCase("BLANK"))
                        rating_on[0] = "";
                    tv_rating_on.setText(rating_on[0]);

                    try {
                        tv_rating_on.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception ex) {
                        tv_rating_on.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        tv_rating_on.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                    } else
                        tv_rating_on.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        tv_rating_on.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Weight 1 lets the label take the spare width of the row. tr_param is shared
                    // by every label, so each pass sets the same value.
                    tr_param.weight = 1;
                    tv_rating_on.setLayoutParams(tr_param);
                    // An empty label is not added to the row, yet it is still stored so
                    // tv_list_ratingfor has one entry per rating_for row.
                    if (!tv_rating_on.getText().toString().isEmpty()) {
                        tabrow_for_rating.addView(tv_rating_on);
                    }
                    tv_list_ratingfor.add(tv_rating_on);
                    LinearLayout ll_blank_row;
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        ll_blank_row = getblankLayoutSomething();
                    } else {
                        ll_blank_row = getblankLayoutSmall();
                    }
                    tabrow_for_rating.addView(ll_blank_row);
                    // The spacer is hidden when isAllOptionEmpty reports no labels, but it stays
                    // in the row and in tv_list_BlankView.
                    if (isAllOptionEmpty) {
                        ll_blank_row.setVisibility(GONE);
                    }
                    tv_list_BlankView.add(ll_blank_row);
                    for (int j = 0; j < ratings.length; j++) {
                        checkBox = new CustomCheckBox(context);
                        TableRow.LayoutParams layoutParams1 = new TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT);
                        // right-to-left languages also get a margin after the last circle
                        boolean isRtl = (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE"))
                                || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL"))
                                || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"));
                        // These margins are absolute right margins, not end margins. A box that
                        // skips this block keeps the default params the TableRow gives it. A null
                        // or empty LangCode counts as left-to-right.
                        if (isRtl ? j < ratings.length : j < ratings.length - 1) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                layoutParams1.setMargins(0, 0, Util.convertDpToPixel(_5dp, context), 0);
                            } else {
                                // Portrait halves the gap with integer division, so 15 dp becomes
                                // 7 and 25 becomes 12.
                                layoutParams1.setMargins(0, 0, Util.convertDpToPixel(_5dp / 2, context), 0);
                            }
                            checkBox.setLayoutParams(layoutParams1);
                        }

                        // This parses as (not double and at most six ratings) or not landscape or
                        // not an Android screen. So the double_column_view drawables below are
                        // used only on an Android screen in landscape with a double layout or more
                        // than six ratings.
                        if (!fieldDisplayLayout.equalsIgnoreCase("double") && ratings.length <= numberOfRatingElementsOnSingleScreen
                                || !FeedbackFormViewMode.equalsIgnoreCase("landscape")
                                || !getResources().getString(R.string.screen_type).equals("Android")) {
                            if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle10")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle9")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle8")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle7")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle6")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large, 0, 0, 0);
                                }
                            } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium, 0, 0, 0);
                                } else if (font_type.equalsIgnoreCase("large")) {
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large, 0, android.R.color.transparent, 0);
                                    else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large, 0, 0, 0);
                                }
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle10")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large_double_column_view, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle9")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large_double_column_view, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle8")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large_double_column_view, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle7")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large_double_column_view, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle6")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large_double_column_view, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle5")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large_double_column_view, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle4")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large_double_column_view, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle3")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large_double_column_view, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle2")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large_double_column_view, 0, 0, 0);
                            }
                        } else if (csmileyType[j].replaceAll("\\s", "").equalsIgnoreCase("Circle1")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium_double_column_view, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large_double_column_view, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large_double_column_view, 0, 0, 0);
                            }
                        }
                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);
                        if (skiplogic_list.size() > 0) {
                            boolean flg = false;
                            for (int k = 0; k < skiplogic_list.size(); k++) {
                                // The choice id is the part before the first '-' ("12-Good" gives
                                // "12"); a value with no '-' makes substring throw.
                                String id = ratings[j].substring(0, ratings[j].indexOf("-"));
                                if (skiplogic_list.get(k).getChoiceMasterId().equalsIgnoreCase(id)) {
                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogic_list.get(k).getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, skiplogic_list.get(k).getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, skiplogic_list.get(k).getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, skiplogic_list.get(k).getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, skiplogic_list.get(k).getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, skiplogic_list.get(k).getHideQuestionList());
                                    flg = true;
                                }
                            }
                            if (!flg) {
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
                        checkBox.setTag(ratings[j]);
                        checkBox.setTag(R.id.tag_id, RatingScaleTemplates.csmile_rating_scale);
                        rating_list.add(checkBox);
                        tabrow_for_rating.addView(checkBox);
                    }
                    // Rating rows are added with fresh wrap-content params; only the gap rows use
                    // tr_margin.
                    tbl_layout.addView(tabrow_for_rating, new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    if (i < rating_for.length - 1) {
                        tbl_layout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows), tr_margin);
                    }
                    // This is keyed by the raw rating_for entry; a duplicate entry replaces the
                    // earlier list.
                    rating_group_list.put(rating_for[i], rating_list);
                }
            }
            else{
                // This path is for more than six ratings with a double layout, an Android screen
                // or portrait. Each group gets a label row, a gap of margin_between_rows / 2 (12
                // with the default 25), then a row holding a horizontal LinearLayout of circles.
                for (int i = 0; i < rating_for.length; i++) {

                    rating_list = new ArrayList<>();

                    TableRow tabrow_for_rating = new TableRow(context);
                    tabrow_for_rating.setLayoutParams(tr_margin);
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        tabrow_for_rating.setGravity(Gravity.CENTER);
                    }
                    TextView tv_rating_on = new TextView(context);
                    // The label is centered in its own row because its circles sit in the row
                    // below.
                    tv_rating_on.setGravity(Gravity.CENTER);
                    String rating_on[] = rating_for[i].split("~");
                    if (rating_on[0].equalsIgnoreCase("BLANK"))
                        rating_on[0] = "";
                    tv_rating_on.setText(rating_on[0]);

                    try {
                        tv_rating_on.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    } catch (Exception ex) {
                        tv_rating_on.setTextColor(Color.BLACK);
                    }

                    if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                        tv_rating_on.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                    } else
                        tv_rating_on.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    try {
                        tv_rating_on.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    tv_rating_on.setLayoutParams(tr_param);
                    if (!tv_rating_on.getText().toString().isEmpty()) {
                        tabrow_for_rating.addView(tv_rating_on);
                    }
                    tv_list_ratingfor.add(tv_rating_on);
                    LinearLayout ll_blank_row;
                    if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                        ll_blank_row = getblankLayoutSomething();
                    } else {
                        ll_blank_row = getblankLayoutSmall();
                    }
                    if (isAllOptionEmpty) {
                        ll_blank_row.setVisibility(GONE);
                    }
                    // The label row goes in first with default table params, followed by the
                    // half-size gap.
                    tbl_layout.addView(tabrow_for_rating);
                    tbl_layout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows / 2), tr_margin);

                    TableRow tabrow_for_ratings = new TableRow(context);
                    tabrow_for_ratings.setLayoutParams(tr_margin);
                    tabrow_for_ratings.setGravity(Gravity.CENTER);
                    tr_margin.gravity = Gravity.CENTER;

                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // The circles share one wrap-content LinearLayout so the centered row keeps
                    // them together as a block.
                    linearLayout.setLayoutParams(tr_param);
                    for (int j = 0; j < ratings.length; j++) {
                        checkBox = new CustomCheckBox(context);

                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        // Here only the last circle goes without a right margin; there is no
                        // right-to-left case in this path.
                        if (j < ratings.length - 1) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                layoutParams1.setMargins(0, 0, Util.convertDpToPixel(_5dp, context), 0);
                            } else {
                                // Portrait halves the gap with integer division: a gap of 15
                                // becomes 7 dp.
                                layoutParams1.setMargins(0, 0, Util.convertDpToPixel(_5dp / 2, context), 0);

                            }
                            checkBox.setLayoutParams(layoutParams1);
                        }

                        // This path always uses the ten_scale_rating drawables, whatever the
                        // screen type.
                        if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle10")){
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eleven_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eleven_large_ten_scale_rating, 0, 0, 0);
                            }
                        }else if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle9")){
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_ten_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_ten_large_ten_scale_rating, 0, 0, 0);
                            }
                        }else if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle8")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_nine_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_nine_large_ten_scale_rating, 0, 0, 0);
                            }
                        } else if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle7")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_eight_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_eight_large_ten_scale_rating, 0, 0, 0);
                            }
                        } else if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle6")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_six_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_six_large_ten_scale_rating, 0, 0, 0);
                            }
                        } else if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle5")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_five_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_five_large_ten_scale_rating, 0, 0, 0);
                            }
                        } else if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle4")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_four_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_four_large_ten_scale_rating, 0, 0, 0);
                            }
                        } else if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle3")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_three_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_three_large_ten_scale_rating, 0, 0, 0);
                            }
                        } else if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle2")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_two_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_two_large_ten_scale_rating, 0, 0, 0);
                            }
                        } else if(csmileyType[j].replaceAll("\\s","").equalsIgnoreCase("Circle1")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_small_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_small_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_medium_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_medium_ten_scale_rating, 0, 0, 0);
                            } else if (font_type.equalsIgnoreCase("large")) {
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.color_circle_one_large_ten_scale_rating, 0, android.R.color.transparent, 0);
                                else checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.color_circle_one_large_ten_scale_rating, 0, 0, 0);
                            }
                        }
                        checkBox.setBackgroundResource(android.R.color.transparent);
                        checkBox.setButtonDrawable(android.R.color.transparent);
                        if (skiplogic_list.size() > 0) {
                            boolean flg = false;
                            for (int k = 0; k < skiplogic_list.size(); k++) {
                                // The choice id is the part before the first '-'; a value with no
                                // '-' makes substring throw.
                                String id = ratings[j].substring(0, ratings[j].indexOf("-"));
                                if (skiplogic_list.get(k).getChoiceMasterId().equalsIgnoreCase(id)) {
                                    checkBox.setTag(R.id.RedirectScreenSequenceOrder, skiplogic_list.get(k).getRedirectScreenSequenceOrder());
                                    checkBox.setTag(R.id.SkipToScreen, skiplogic_list.get(k).getSkipToScreen());
                                    checkBox.setTag(R.id.SkipToQuestion, skiplogic_list.get(k).getSkipToScreenOrQuestion());
                                    checkBox.setTag(R.id.ActionTaken, skiplogic_list.get(k).getActionTaken());
                                    checkBox.setTag(R.id.HideScreenList, skiplogic_list.get(k).getHideScreenList());
                                    checkBox.setTag(R.id.HideQuestionList, skiplogic_list.get(k).getHideQuestionList());
                                    flg = true;
                                }
                            }
                            if (!flg) {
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
                        checkBox.setTag(ratings[j]);
                        checkBox.setTag(R.id.tag_id, RatingScaleTemplates.csmile_rating_scale);
                        rating_list.add(checkBox);
                        linearLayout.addView(checkBox);
                    }
                    // The whole circle block is a single cell in this row, so TableLayout columns
                    // do not space the circles.
                    tabrow_for_ratings.addView(linearLayout);
                    tbl_layout.addView(tabrow_for_ratings, tr_margin);

                    if (i < rating_for.length - 1) {
                        tbl_layout.addView(getBlankSpaceViewBeetweenRatingRow(margin_between_rows) , tr_margin);
                    }

                    rating_group_list.put(rating_for[i], rating_list);
                }
            }

            addView(tbl_layout);
            // Listeners are set up once, after all groups and the table are in place.
            setRatingGroupListeners(rating_group_list, num_rating_for);
        }
    }
}
