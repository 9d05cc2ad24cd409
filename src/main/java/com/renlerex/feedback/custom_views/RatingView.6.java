package com.renlerex.feedback.custom_views;

import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.SkipLogic;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field view for a rating scale: one group of checkboxes per "rating for" entry, one checkbox per
 * rating. It is laid out as a vertical list or as a table, depending on the view mode and the
 * number of ratings.
 */
public class RatingView extends LinearLayout implements
        OnSubmitButtonClickListener,OnSetIsValueEnteredListener {

    private Field field;

    String[] ratings,rating_for;

    private LayoutParams params;
    private Context context;
    private int margin_between_rows = 25;

    private ArrayList<TextView> tv_list_rating_heading = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();

    /**
     * Key is the full "rating for" entry string. If two entries are identical, put replaces the
     * earlier group, so only the last one keeps its checkboxes.
     */
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;

    private TextView  blank_text_view_for_radio_grid;

    private String FeedbackFormViewMode = "";

    /**
     * More ratings than this switches portrait and double layouts to the vertical list, and can
     * shrink text in landscape.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    boolean isDoubleColumn;
    private RatingScale rating_scale;
    private Style style_class;
    private String fieldDisplayLayout = "";

    private int text_size_deduction_factor;
    private String LangCode;

    /**
     * Both label lists are parsed before the branch because ratings.length decides which layout is
     * built. Every group must be in rating_group_list before setRatingGroupListeners runs at the
     * end.
     */
    private void init() throws Exception {
        ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();

        // fill in the grid_layout
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Width 0 with weight 1 gives every cell an equal share of the row. The later CENTER
        // gravity replaces the CENTER_HORIZONTAL set just before it.
        TableRow.LayoutParams labelParams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT);
        labelParams.gravity= Gravity.CENTER_HORIZONTAL;
        labelParams.weight= 1.0f;
        labelParams.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams labelParams_for_an_another_column = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams_for_an_another_column.gravity= Gravity.CENTER;

        this.setLayoutParams(this.params);
        this.setOrientation(LinearLayout.VERTICAL);
        setMainTextView(field);

        // Added before any label or checkbox so the validation message sits at the top of the
        // field.
        addView(getValidationMessagelayout());
        try {

            // RatingFor is either a JSON object keyed by language code or a plain string. Plain
            // text throws JSONException and is split as it stands, e.g. "Food~~Service" gives two
            // entries.
            JSONObject new_object = new JSONObject(rating_scale.getRatingFor());

            if(new_object.has(LangCode))
                rating_for = new_object.getString(LangCode).split("~~");
            else
                rating_for = rating_scale.getRatingFor().split("~~");
        } catch (JSONException e) {
            rating_for = rating_scale.getRatingFor().split("~~");
            e.printStackTrace();
        }


        // seperate rating values
        try {

            // Same language lookup for the rating labels, split on commas, e.g.
            // "Poor,Good,Excellent" gives three ratings.
            JSONObject new_object = new JSONObject(rating_scale.getRatingType());

            if(new_object.has(LangCode))
                ratings = new_object.getString(LangCode).split(",");
            else
                ratings = rating_scale.getRatingType().split(",");
        } catch (JSONException e) {
            ratings = rating_scale.getRatingType().split(",");
            e.printStackTrace();
        }

        // Captured here and passed to setRatingGroupListeners, so it reflects this first parse of
        // rating_for.
        int size_of_ratingfor = rating_for.length;

        // Vertical list only when the form is portrait or the field is double width and there are
        // more than six ratings. Every other case builds the table.
        if ((FeedbackFormViewMode.equalsIgnoreCase("portrait")
                || fieldDisplayLayout.equalsIgnoreCase("double"))
                && ratings.length > numberOfRatingElementsOnSingleScreen) {
            LayoutParams params_new_rating = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params_new_rating.gravity = Gravity.CENTER_VERTICAL;
            params_new_rating.setMargins(0, 0, 0, 0);
            // The relative gravity, drawable and padding calls are used only from JELLY_BEAN_MR1
            // (API 17) up, with the left-based ones below that.
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                params_new_rating.gravity = Gravity.START;
            } else {
                params_new_rating.gravity = Gravity.LEFT;
            }
            // Indexed in step with ratings, so it needs at least as many comma-separated entries.
            // With skip logic present, each entry must contain "-". The part before it is matched
            // against the choice master id, e.g. "12-5" gives "12".
            String[] rating_value_select_tag = rating_scale.getRatingValue().split(",");
            for (int i = 0; i < rating_for.length; i++) {
                TextView layout_heading = new TextView(context);

                // Only the text before the first "~" is shown. The literal "BLANK" shows as an
                // empty heading.
                String[] heading_rating_value = rating_for[i].split("~");
                if(heading_rating_value[0].equalsIgnoreCase("BLANK")) {
                    heading_rating_value[0] = "";
                }
                layout_heading.setText(heading_rating_value[0]);
                layout_heading.setGravity(Gravity.CENTER_HORIZONTAL);
                layout_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize);

                try{
                    layout_heading.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                }catch (Exception e){
                    layout_heading.setTextColor(Color.BLACK);
                }

                layout_heading.setLayoutParams(params_new_rating);
                try{
                    layout_heading.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                this.addView(layout_heading);
                this.addView(getblankLayoutSomething(margin_between_rows));
                tv_list_rating_heading.add(layout_heading);
                ArrayList<CustomCheckBox> list_checkbox = new ArrayList<>();
                // fill the rating_for tv and rating in radiobuttons
                for (int j = 0; j < ratings.length; j++) {

                    CustomCheckBox checkbox_layout = new CustomCheckBox(context);

                    checkbox_layout.setLayoutParams(params_new_rating);
                    // set drawable
                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                        checkbox_layout.setCompoundDrawablesRelativeWithIntrinsicBounds(initDrawableColorRadio(), null,null, null);
                    } else {
                        checkbox_layout.setCompoundDrawablesWithIntrinsicBounds(initDrawableColorRadio(), null,null, null);
                    }

                    // set tag for skip and display logic
                    if (skiplogicList.size() > 0) {
                        boolean res = false;
                        // The loop does not stop at a match, so if several skip logic entries
                        // share a choice id, the last one's tags remain.
                        for (int l = 0; l < skiplogicList.size(); l++) {
                            String a = rating_value_select_tag[j].substring(0, rating_value_select_tag[j].indexOf("-"));
                            if (skiplogicList.get(l).getChoiceMasterId().equalsIgnoreCase(a)) {
                                checkbox_layout.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(l).getRedirectScreenSequenceOrder());
                                checkbox_layout.setTag(R.id.SkipToScreen, skiplogicList.get(l).getSkipToScreen());
                                checkbox_layout.setTag(R.id.SkipToQuestion, skiplogicList.get(l).getSkipToScreenOrQuestion());
                                checkbox_layout.setTag(R.id.ActionTaken, skiplogicList.get(l).getActionTaken());
                                checkbox_layout.setTag(R.id.HideScreenList, skiplogicList.get(l).getHideScreenList());
                                checkbox_layout.setTag(R.id.HideQuestionList, skiplogicList.get(l).getHideQuestionList());
                                res = true;
                            }
                        }
                        // Unmatched checkboxes get empty strings for every skip logic key, so
                        // readers of these tags see "" rather than null.
                        if (res == false) {
                            checkbox_layout.setTag(R.id.RedirectScreenSequenceOrder, "");
                            checkbox_layout.setTag(R.id.SkipToScreen, "");
                            checkbox_layout.setTag(R.id.SkipToQuestion, "");
                            checkbox_layout.setTag(R.id.ActionTaken, "");
                            checkbox_layout.setTag(R.id.HideScreenList, "");
                            checkbox_layout.setTag(R.id.HideQuestionList, "");

                        }
                    } else {
                        checkbox_layout.setTag(R.id.RedirectScreenSequenceOrder, "");
                        checkbox_layout.setTag(R.id.SkipToScreen, "");
                        checkbox_layout.setTag(R.id.SkipToQuestion, "");
                        checkbox_layout.setTag(R.id.ActionTaken, "");
                        checkbox_layout.setTag(R.id.HideScreenList, "");
                        checkbox_layout.setTag(R.id.HideQuestionList, "");

                    }

                    // Size in sp reduced by a percentage. With 18 and a factor of 0 it stays 18;
                    // with a factor of 50 it becomes 18 - 9 = 9.
                    checkbox_layout.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                    checkbox_layout.setText(ratings[j].trim());
                    checkbox_layout.setCompoundDrawablePadding((int) context.getResources()
                            .getDimension(R.dimen.check_box_CompoundDrawablePadding));
                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                        checkbox_layout.setPaddingRelative((int) context.getResources()
                                .getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                    } else {
                        checkbox_layout.setPadding((int) context.getResources()
                                .getDimension(R.dimen.check_box_padding_left), 0, 0, 0);
                    }
                    try{
                        checkbox_layout.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    }catch (Exception e){
                        checkbox_layout.setTextColor(Color.BLACK);
                    }

                    // The platform button is hidden. The radio drawable is shown as the start
                    // compound drawable set above.
                    checkbox_layout.setBackgroundResource(android.R.color.transparent);
                    checkbox_layout.setButtonDrawable(android.R.color.transparent);
                    // The untyped tag holds the raw rating value entry. The keyed tags above are
                    // separate and unaffected.
                    checkbox_layout.setTag(rating_value_select_tag[j]);
                    checkbox_layout.setFocusableInTouchMode(true);
                    checkbox_layout.setGravity(Gravity.CENTER_VERTICAL);

                    // With focusableInTouchMode the first tap gives focus instead of a click.
                    // Toggling on focus gain makes that first tap change the checked state.
                    checkbox_layout.setOnFocusChangeListener(new OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                CheckBox cb = (CheckBox) v;
                                if (cb.isChecked()) {
                                    cb.setChecked(false);
                                } else {
                                    cb.setChecked(true);

                                }
                            }
                        }
                    });
                    this.addView(checkbox_layout);
                    list_checkbox.add(checkbox_layout);
                    // A spacer follows every checkbox except the last one of the last group.
                    if (j < ratings.length - 1 || i < rating_for.length - 1) {
                        this.addView(getblankLayoutSomething(margin_between_rows));
                    }
                }//end of second loop
                // The group is keyed by the whole entry, including any text after "~".
                rating_group_list.put(rating_for[i], list_checkbox);
            }  // end of rating for loop
        }else{
            // set rating values
            TableLayout tl_main = new TableLayout(context);
            // Shrinking and stretching all columns keeps the heading and rating columns within the
            // row width and equal in size.
            tl_main.setLayoutParams(new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            tl_main.setShrinkAllColumns(true);
            tl_main.setStretchAllColumns(true);

            TableRow tr_heading = new TableRow(context);
            tr_heading.setLayoutParams(params);

            String[] rating_value_select_tag = rating_scale.getRatingValue().split(",");


            try {

                JSONObject new_object = new JSONObject(rating_scale.getRatingType());

                if(new_object.has(LangCode))
                    ratings = new_object.getString(LangCode).split(",");
                else
                    ratings = rating_scale.getRatingType().split(",");
            } catch (JSONException e) {
                ratings = rating_scale.getRatingType().split(",");
                e.printStackTrace();
            }

            // blank space  for first column of rating table
            blank_text_view_for_radio_grid = new TextView(context);
            blank_text_view_for_radio_grid.setText("");
            blank_text_view_for_radio_grid.setLayoutParams(labelParams);

            tr_heading.addView(blank_text_view_for_radio_grid);

            // shrink the text when many ratings are shown in landscape
            if(ratings.length>numberOfRatingElementsOnSingleScreen && FeedbackFormViewMode.equalsIgnoreCase("landscape")&&
                    !getResources().getString(R.string.screen_type).equals("Android") && !isDoubleColumn)
                text_size_deduction_factor = 50;
            for (int k = 0; k < ratings.length; k++) {
                TextView tv_inflate = new TextView(context);
                tv_inflate.setText(ratings[k].trim());
                tv_inflate.setGravity(Gravity.CENTER_HORIZONTAL);
                tv_inflate.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                try{
                    tv_inflate.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                }catch (Exception e){
                    tv_inflate.setTextColor(Color.BLACK);
                }

                tv_inflate.setLayoutParams(labelParams);
                try{
                    tv_inflate.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                tr_heading.addView(tv_inflate);
                tv_list_rating_heading.add(tv_inflate);

            }
            tl_main.addView(tr_heading, params);

            //////adding blank row in layout
            TableRow blank_row = getBlankSpaceViewBeetweenRatingRow(margin_between_rows/6);

            tl_main.addView(blank_row, params);

            // rating for values..
            try {

                JSONObject new_object = new JSONObject(rating_scale.getRatingFor());

                if(new_object.has(LangCode))
                    rating_for = new_object.getString(LangCode).split("~~");
                else
                    rating_for = rating_scale.getRatingFor().split("~~");
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }

            // to know whether rating for part is empty or not..
            boolean flag = isAllOptionEmpty(rating_for);

            // adding textview and radio button based on the rating
            for (int j = 0; j < rating_for.length; j++) {

                ArrayList<CustomCheckBox> list_checkbox = new ArrayList<CustomCheckBox>();
                TableRow tr_rating = new TableRow(context);
                tr_rating.setLayoutParams(params);

                TextView tv_inflate_ratingFor = new TextView(context);
                String[] rating_value = rating_for[j].split("~");
                if (rating_value[0].equalsIgnoreCase("BLANK")) {
                    rating_value[0] = "";
                }

                tv_inflate_ratingFor.setText(rating_value[0]);

                try{
                    tv_inflate_ratingFor.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                }catch (Exception e){
                    tv_inflate_ratingFor.setTextColor(Color.BLACK);
                }
                tv_inflate_ratingFor.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize - (textfield_textsize * text_size_deduction_factor) / 100);
                try{
                    tv_inflate_ratingFor.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (flag) {
                    blank_text_view_for_radio_grid.setVisibility(View.GONE);
                    tv_inflate_ratingFor.setVisibility(View.GONE);

                } else {

                    tv_inflate_ratingFor.setLayoutParams(labelParams);
                }
                // A row with an empty label adds no label cell, so its first cell is the first
                // checkbox.
                if(!tv_inflate_ratingFor.getText().toString().isEmpty())
                    tr_rating.addView(tv_inflate_ratingFor);
                // Every label view is kept at index j, including ones not attached to the row.
                tv_list_ratingfor.add(tv_inflate_ratingFor);
                for (int k = 0; k < ratings.length; k++) {
                    FrameLayout frameLayout_holder_radioButton = new FrameLayout(context);
                    frameLayout_holder_radioButton.setLayoutParams(labelParams);
                    // Final because the click listener of its holder cell captures it.
                    final CustomCheckBox custom_checkbox = new CustomCheckBox(context);

                    custom_checkbox.setLayoutParams(labelParams_for_an_another_column);
                    custom_checkbox.setGravity(Gravity.CENTER);

                    // color of checkbox
                    custom_checkbox.setButtonDrawable(initDrawableColorRadio());
                    custom_checkbox.setBackgroundResource(android.R.color.transparent);
                    custom_checkbox.setPadding(0, 10, 0, 10);
                    if (skiplogicList.size() > 0) {
                        boolean res = false;
                        for (int l = 0; l < skiplogicList.size(); l++) {

                            String a = rating_value_select_tag[k].substring(0, rating_value_select_tag[k].indexOf("-"));
                            if (skiplogicList.get(l).getChoiceMasterId().equalsIgnoreCase(a)) {
                                custom_checkbox.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(l).getRedirectScreenSequenceOrder());
                                custom_checkbox.setTag(R.id.SkipToScreen, skiplogicList.get(l).getSkipToScreen());
                                custom_checkbox.setTag(R.id.SkipToQuestion, skiplogicList.get(l).getSkipToScreenOrQuestion());
                                custom_checkbox.setTag(R.id.ActionTaken, skiplogicList.get(l).getActionTaken());
                                custom_checkbox.setTag(R.id.HideScreenList, skiplogicList.get(l).getHideScreenList());
                                custom_checkbox.setTag(R.id.HideQuestionList, skiplogicList.get(l).getHideQuestionList());
                                res = true;
                            }
                        }
                        if (res == false) {
                            custom_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                            custom_checkbox.setTag(R.id.SkipToScreen, "");
                            custom_checkbox.setTag(R.id.SkipToQuestion, "");
                            custom_checkbox.setTag(R.id.ActionTaken, "");
                            custom_checkbox.setTag(R.id.HideScreenList, "");
                            custom_checkbox.setTag(R.id.HideQuestionList, "");
                        }
                    } else {
                        custom_checkbox.setTag(R.id.RedirectScreenSequenceOrder, "");
                        custom_checkbox.setTag(R.id.SkipToScreen, "");
                        custom_checkbox.setTag(R.id.SkipToQuestion, "");
                        custom_checkbox.setTag(R.id.ActionTaken, "");
                        custom_checkbox.setTag(R.id.HideScreenList, "");
                        custom_checkbox.setTag(R.id.HideQuestionList, "");
                    }

                    custom_checkbox.setTag(rating_value_select_tag[k]);
                    custom_checkbox.setFocusableInTouchMode(true);
                    custom_checkbox.setOnFocusChangeListener(new OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                CheckBox cb = (CheckBox) v;
                                if (cb.isChecked()) {
                                    cb.setChecked(false);
                                } else {
                                    cb.setChecked(true);

                                }
                            }
                        }
                    });
                    // A tap anywhere in the cell checks the box. This only sets it to checked and
                    // never toggles it off.
                    frameLayout_holder_radioButton.setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            custom_checkbox.setChecked(true);
                        }
                    });
                    frameLayout_holder_radioButton.addView(custom_checkbox);
                    list_checkbox.add(custom_checkbox);
                    tr_rating.addView(frameLayout_holder_radioButton);



                } // end of radio button inflater
                tl_main.addView(tr_rating, params);
                // Spacers only go between rating rows, never after the last one.
                if (j < rating_for.length - 1) {
                    View temp_1_blank = getBlankSpaceViewBeetweenRatingRow(margin_between_rows);
                    tl_main.addView(temp_1_blank, params);
                }
                rating_group_list.put(rating_for[j], list_checkbox);
            } // end of rating for loop
            this.addView(tl_main);

        }//end of else

        // Called once every group exists, so the listeners can see all checkboxes of each "rating
        // for" entry.
        setRatingGroupListeners(rating_group_list, size_of_ratingfor);

    }

    /**
     * Base text size in sp. The percentage reduction is applied to this value.
     */
    private float textfield_textsize = 18.0f;

}
