package com.renlerex.feedback.custom_views;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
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

public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    int numberOfRatingElementsOnSingleScreen = 6;
    String[] RatingType, ratings, rating_for;
    private Context context;
    private Field field;
    private RatingScale rating_scale;
    private LinearLayout.LayoutParams params;
    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;
    private ArrayList<CustomCheckBox> check_list;
    private int margin_between_rows = 25;
    private float textfield_textsize = 18;
    private Style style_class;
    private int text_size_deduction_factor;

    private String FeedbackFormViewMode = "";
    private String LangCode;

    boolean isOld = false;

    /**
     * Builds one group of button-style CustomCheckBox views for each rating_for entry, with one
     * button per rating value. Each group's buttons go into rating_group_list, and listeners are
     * attached only after every group exists.
     */
    private void init_button_rating() {

        // The cast needs context to be an Activity. widthPixels is used later for the
        // one-eighth-screen button margins.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // When skip logic exists, each value must contain "-". The text before the first "-" is
        // matched as the choice master id, so "12-x" gives "12".
        ratings = rating_scale.getRatingValue().split(",");

        // Reversing here and reversing rating_labels below keeps index i pairing each value with
        // its own label.
        if (field.isReverse()) {
            List<String> list = Arrays.asList(ratings);
            Collections.reverse(list);
            ratings = list.toArray(new String[0]);
        }

        try {
            // The rating type may be a JSON object keyed by language code. If there is no entry
            // for LangCode, or the text is not JSON, the raw text is used as a comma-separated
            // list.
            JSONObject ratingObj = new JSONObject(rating_scale.getRatingType());
            if (ratingObj.has(LangCode)) {
                RatingType = ratingObj.getString(LangCode).split(",");
            } else {
                RatingType = rating_scale.getRatingType().split(",");
            }
        } catch (JSONException e) {
            RatingType = rating_scale.getRatingType().split(",");
            e.printStackTrace();
        }


        // These are dp values, converted to pixels when applied. They are only used in landscape.
        // For example, an old single layout in landscape with 4 ratings gets 30dp between buttons.
        int MARGIN_BETWEEN_BUTTONS = 20;
        if (isOld) {
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {

                    switch (ratings.length) {

                        case 2:
                        case 3:
                            MARGIN_BETWEEN_BUTTONS = 40;
                            break;
                        case 4:
                            MARGIN_BETWEEN_BUTTONS = 30;
                            break;
                        case 5:
                            MARGIN_BETWEEN_BUTTONS = 20;
                            break;
                        default:
                            MARGIN_BETWEEN_BUTTONS = 10;
                            break;
                    }
                } else {

                    switch (ratings.length) {

                        case 2:
                            MARGIN_BETWEEN_BUTTONS = 25;
                            break;
                        case 3:
                            MARGIN_BETWEEN_BUTTONS = 20;
                            break;
                        case 4:
                            MARGIN_BETWEEN_BUTTONS = 15;
                            break;
                        default:
                            MARGIN_BETWEEN_BUTTONS = 10;
                            break;

                    }
                }

            } else {

                switch (ratings.length) {

                    case 2:
                        MARGIN_BETWEEN_BUTTONS = 25;
                        break;
                    case 3:
                        MARGIN_BETWEEN_BUTTONS = 20;
                        break;
                    case 4:
                        MARGIN_BETWEEN_BUTTONS = 15;
                        break;
                    default:
                        MARGIN_BETWEEN_BUTTONS = 10;
                        break;
                }
            }
        } else {
            MARGIN_BETWEEN_BUTTONS = Constant.MARGIN_BETWEEN_STAR;
        }


        // size() is called on this list, so it must not be null.
        final ArrayList<SkipLogic> skiplogicList = rating_scale.getSkiplogicList();
        String temp_rating_for = rating_scale.getRatingFor();

        try {
            JSONObject ratingForObj = new JSONObject(temp_rating_for);
            if (ratingForObj.has(LangCode)) {
                // Entries are separated by "~~". Within an entry, the text before the first "~" is
                // the row label.
                rating_for = ratingForObj.getString(LangCode).split("~~");
            } else {
                rating_for = rating_scale.getRatingFor().split("~~");
            }

        } catch (JSONException e) {
            rating_for = rating_scale.getRatingFor().split("~~");
            e.printStackTrace();
        }

        // labels shown on the rating buttons, in the same order as the ratings
        String[] rating_labels;
        try {
            // Labels are split on "," the same way as ratings. There must be at least as many
            // labels as rating values, because rating_labels[i] is read for every value.
            JSONObject ratingObj = new JSONObject(rating_scale.getRatingType());
            if (ratingObj.has(LangCode)) {
                temp_rating_for = ratingObj.getString(LangCode);
                rating_labels = temp_rating_for.split(",");
            } else {
                rating_labels = rating_scale.getRatingType().split(",");
            }

        } catch (JSONException e) {
            rating_labels = rating_scale.getRatingType().split(",");
            e.printStackTrace();
        }

        if (field.isReverse()) {
            List<String> list = Arrays.asList(rating_labels);
            Collections.reverse(list);
            rating_labels = list.toArray(new String[0]);
        }


        TableRow.LayoutParams rowparams_part1 = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TableRow.LayoutParams rowparams_part2 = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // the rating label takes the remaining space in its row
        rowparams_part2.weight = 1;
        FrameLayout.LayoutParams wrap_content = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wrap_content.gravity = Gravity.CENTER_HORIZONTAL;
        // params must already be set before this method runs.
        this.setLayoutParams(params);
        // 1 is LinearLayout.VERTICAL.
        this.setOrientation(1);
        setMainTextView(field);
        this.addView(getValidationMessagelayout());

        LayoutParams rating_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setRatingMargin(rating_params);
        TableLayout ratingPartTable = new TableLayout(context);
        ratingPartTable.setLayoutParams(rating_params);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            ratingPartTable.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        final int rating_for_length = rating_for.length;

        // If every option is empty, the spacer in each group is hidden.
        boolean ifAllEmpty = isAllOptionEmpty(rating_for);

        for (int currentRatingForIndex = 0; currentRatingForIndex < rating_for.length; currentRatingForIndex++) {


            // Each group needs a fresh list, because the list object itself is stored in
            // rating_group_list.
            check_list = new ArrayList<>();

            TableRow tr_details = null;

            // In landscape, this single row holds the label, the spacer and every button. In other
            // modes, each button gets a new row.
            tr_details = new TableRow(context);
            tr_details.setLayoutParams(rowparams_part1);

            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                tr_details.setGravity(Gravity.CENTER);
            }

            TextView ratingfor_textview = new TextView(context);

            String[] split_rate_for_data = rating_for[currentRatingForIndex].split("~");
            // "BLANK" (any case) means the row has no label.
            if (split_rate_for_data[0].equalsIgnoreCase("BLANK")) {
                split_rate_for_data[0] = "";
            }
            ratingfor_textview.setText(split_rate_for_data[0]);


            try {
                ratingfor_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
            } catch (Exception exc) {
                ratingfor_textview.setTextColor(Color.BLACK);
            }

            // Text shrinks by text_size_deduction_factor percent when there are more than 6
            // ratings. With a factor of 20: 18 - 20*18/100 = 14.4dp.
            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                ratingfor_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100));
            } else {
                ratingfor_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

            }

            try {
                ratingfor_textview.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ratingfor_textview.setLayoutParams(rowparams_part2);
            // An empty label is left out of the row but still added to tv_list_ratingfor, so that
            // list stays index-aligned with the groups.
            if (!ratingfor_textview.getText().toString().isEmpty()) {
                tr_details.addView(ratingfor_textview);
            }
            tv_list_ratingfor.add(ratingfor_textview);

            LinearLayout blankTv;
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                blankTv = getblankLayoutSomething();
            } else {
                blankTv = getblankLayoutSmall();
            }
            tr_details.addView(blankTv);
            if (ifAllEmpty) {
                blankTv.setVisibility(GONE);
            }

            // Spacers are recorded per group even when hidden, for the same index alignment.
            tv_list_BlankView.add(blankTv);

            for (int i = 0; i < ratings.length; i++) {

                if (!FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    tr_details = new TableRow(context);
                    tr_details.setLayoutParams(rowparams_part1);
                }
                CustomCheckBox cb = new CustomCheckBox(context);

                try {
                    cb.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                    cb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
                    cb.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    cb.setPadding((int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new), (int) context.getResources().getDimension(R.dimen.mcq_button_padding_new), (int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new), (int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
                    cb.setGravity(Gravity.CENTER);

                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                // Zero width lets the stretched table columns decide each button's width.
                TableRow.LayoutParams lprams_part2 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                if (i < ratings.length) {
                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                        // Landscape puts a fixed gap to the right of each button. ar_AE in
                        // portrait, and he_IL or dv_MV in any non-landscape mode, put one eighth
                        // of the screen width on the left instead of the right. On a 1080px-wide
                        // screen that is 135px.
                        lprams_part2.setMargins(0, 0, Util.convertDpToPixel(MARGIN_BETWEEN_BUTTONS, context), 0);
                    } else if ((FeedbackFormViewMode.equalsIgnoreCase("portrait") && !TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) ||
                            (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))) {
                        lprams_part2.setMargins(metrics.widthPixels / 8, 0, 0, 0);
                    } else {
                        lprams_part2.setMargins(0, 0, metrics.widthPixels / 8, 0);
                    }
                } else if (!FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    lprams_part2.setMargins(0, 0, metrics.widthPixels / 8, 0);
                }
                cb.setLayoutParams(lprams_part2);
                cb.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
                cb.setText(rating_labels[i]);

                // The transparent button drawable hides the checkbox mark, so only the styled
                // background shows.
                cb.setButtonDrawable(android.R.color.transparent);

                if (skiplogicList.size() > 0) {
                    boolean anyTaggedSkipedLogicForList = false;
                    // If several skip logic entries match the same value, the last match's tags
                    // win.
                    for (int skiplogic_index = 0; skiplogic_index < skiplogicList.size(); skiplogic_index++) {
                        String choicemasterid = ratings[i];
                        choicemasterid = choicemasterid.substring(0, choicemasterid.indexOf("-"));
                        if (skiplogicList.get(skiplogic_index).getChoiceMasterId().equalsIgnoreCase(choicemasterid)) {

                            cb.setTag(R.id.RedirectScreenSequenceOrder, skiplogicList.get(skiplogic_index).getRedirectScreenSequenceOrder());
                            cb.setTag(R.id.SkipToScreen, skiplogicList.get(skiplogic_index).getSkipToScreen());
                            cb.setTag(R.id.SkipToQuestion, skiplogicList.get(skiplogic_index).getSkipToScreenOrQuestion());
                            cb.setTag(R.id.ActionTaken, skiplogicList.get(skiplogic_index).getActionTaken());

                            cb.setTag(R.id.HideScreenList, skiplogicList.get(skiplogic_index).getHideScreenList());
                            cb.setTag(R.id.HideQuestionList, skiplogicList.get(skiplogic_index).getHideQuestionList());
                            anyTaggedSkipedLogicForList = true;
                        }
                    }

                    // Unmatched buttons get empty strings rather than null for every skip tag, so
                    // readers of these tags always find a String.
                    if (anyTaggedSkipedLogicForList == false) {
                        cb.setTag(R.id.RedirectScreenSequenceOrder, "");
                        cb.setTag(R.id.SkipToScreen, "");
                        cb.setTag(R.id.SkipToQuestion, "");
                        cb.setTag(R.id.ActionTaken, "");
                        cb.setTag(R.id.HideScreenList, "");
                        cb.setTag(R.id.HideQuestionList, "");
                    }
                } else {
                    cb.setTag(R.id.RedirectScreenSequenceOrder, "");
                    cb.setTag(R.id.SkipToScreen, "");
                    cb.setTag(R.id.SkipToQuestion, "");
                    cb.setTag(R.id.ActionTaken, "");
                    cb.setTag(R.id.HideScreenList, "");
                    cb.setTag(R.id.HideQuestionList, "");
                }
                // The untagged slot holds the raw rating value, including its id prefix.
                cb.setTag(ratings[i]);
                cb.setTag(R.id.tag_id, RatingScaleTemplates.button_rating_scale);
                // Add the cb to the list
                check_list.add(cb);
                tr_details.addView(cb);
                /**
                 * added to give space between two different rating table
                 */
                tr_details.setPadding(0, 0, 0, margin_between_rows);
                if (!FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    TableRow.LayoutParams params2 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    ratingPartTable.addView(tr_details, params2);
                }
            }
            /****
             *After all rating button added to the row now add the row to
             *the table
             */
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {


                // API 19 to 25 add the landscape row at full width. Other versions add it with
                // zero width.
                if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 25) {
                    TableRow.LayoutParams params2 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    ratingPartTable.addView(tr_details, params2);
                } else {
                    TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    ratingPartTable.addView(tr_details, params2);
                }
                Log.d("sdk_version", "" + Build.VERSION.SDK_INT);
            }
            /**
             * no blank space below the last rating table
             */
            if (currentRatingForIndex < (rating_for.length - 1)) {
                TableRow blank_space = getBlankSpaceViewBeetweenRatingRow(margin_between_rows);
                ratingPartTable.addView(blank_space, rowparams_part1);
            }

            ratingPartTable.setStretchAllColumns(true);
            // The key is the raw rating_for entry, including any "~" parts. A duplicate entry
            // replaces the earlier group's list in the map, but that group's views stay in the
            // table.
            rating_group_list.put(rating_for[currentRatingForIndex], check_list);


        }
        this.addView(ratingPartTable);

        // This runs once, after all groups are built. rating_for_length is the number of groups,
        // counting duplicates.
        setRatingGroupListeners(rating_group_list, rating_for_length);
    }

}
