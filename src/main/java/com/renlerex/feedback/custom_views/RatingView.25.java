package com.renlerex.feedback.custom_views;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A row of rating icons for one field. Each click listener redraws the icons, writes the chosen
 * answer into field_output_map and notifies the screen layout.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {
    /**
     * Position of the last clicked icon within the clicked row's check_list, set only by the click
     * listeners.
     */
    private int selectedIndex;
    HashMap<String, String> field_output_map;
    private Context context;
    private Field field;
    private String font_type;
    private boolean click_through_survey;
    Animation animBlink;
    private ArrayList<CustomCheckBox> check_list;
    /**
     * Compared with equalsIgnoreCase in the listeners. The empty default matches none of the
     * layout names, so it takes the non-"double" paths.
     */
    private String fieldDisplayLayout = "";
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    private ScreenLayouts screenLayout;
    private TextView textViewValidation;
    private boolean isHelpText = false;
    String[] RatingType;
    String[] rating_for;
    String[] ratings;
    /**
     * Dividing line between short scales (up to 6 items) and longer ones. The click listeners pick
     * different icon sets on each side of it.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    /**
     * Empty by default, which matches neither "portrait" nor "landscape" in the listeners.
     */
    private String FeedbackFormViewMode = "";

    /**
     * Marks every burger icon up to the clicked one as selected, stores the chosen rating
     * and notifies the screen layout.
     */
    private class OnBurgerRatingClickLitener implements OnClickListener{
        ArrayList<CustomCheckBox> check_list;
        int rowCount;

        OnBurgerRatingClickLitener(ArrayList<CustomCheckBox> check_list, int rowCount){
            this.check_list = check_list;
            this.rowCount = rowCount;
        }

        @Override
        public void onClick(View v) {
            // indexOf returns -1 when v is not in this list, so the listener must be attached only
            // to icons held in the list it was built with.
            selectedIndex = check_list.indexOf(v);
            // Making any choice hides the validation message for this field.
            textViewValidation.setVisibility(View.INVISIBLE);
            // Walks from the last icon to the first. Icons at or before the clicked index get a
            // selected drawable and the rest get an unselected one. For example, a click on the
            // third icon lights icons 0 to 2 and clears the others.
            for(int i = check_list.size() - 1; i >= 0; i--){
                int drawable_id;
                if(i <= check_list.indexOf(v)){


                    // Java binds && tighter than ||, so this reads as (layout not "double" and
                    // mode not "portrait" and screen not "Android") or at most
                    // numberOfRatingElementsOnSingleScreen ratings. Any scale of 6 or fewer items
                    // always enters this branch.
                    if (!fieldDisplayLayout.equalsIgnoreCase("double") &&
                            !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")
                            || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                        // With more than 6 ratings this branch is entered only when the layout is
                        // not "double", the mode is not "portrait" and the screen is not
                        // "Android".
                        if(ratings.length > numberOfRatingElementsOnSingleScreen){
                            if(getResources().getString(R.string.screen_type).equals("Android")) {
                                // A font_type other than "small" or "medium" (compared ignoring
                                // case) falls through to the large icon set. font_type must not be
                                // null, or the comparison throws.
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_selected_ten_scale_rating;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_selected_ten_scale_rating;
                                } else {
                                    drawable_id = R.drawable.bugur_large_selected_ten_scale_rating;
                                }
                            }
                            else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_selected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.bugur_large_selected_double_column_view;
                                }
                            }
                        }else{
                            // Six or fewer ratings: the "double" layout uses the double-column
                            // icons and any other layout uses the plain ones.
                            if(fieldDisplayLayout.equalsIgnoreCase("double")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_selected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.bugur_large_selected_double_column_view;
                                }
                            }else{
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_selected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_selected;
                                } else {
                                    drawable_id = R.drawable.bugur_large_selected;
                                }
                            }
                        }
                    }
                    else {
                        // Reached only with more than 6 ratings and a "double" layout, a
                        // "portrait" mode or an "Android" screen. Ten-scale icons are used unless
                        // the screen is not "Android" and help text is on.
                        if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawable_id =  R.drawable.bugur_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawable_id =  R.drawable.bugur_medium_selected_ten_scale_rating;
                            } else {
                                drawable_id =  R.drawable.bugur_large_selected_ten_scale_rating;
                            }
                        }
                        else {
                            // On a non-"Android" screen with help text, "landscape" mode uses the
                            // double-column icons and any other mode uses the plain set.
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_selected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.bugur_large_selected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_selected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_selected;
                                } else {
                                    drawable_id = R.drawable.bugur_large_selected;
                                }
                            }
                        }
                    }
                    check_list.get(i).startAnimation(animBlink);
                }else{
                    // Same condition as for selected icons; the branches below choose the
                    // unselected counterparts of each icon set.
                    if (
                            !fieldDisplayLayout.equalsIgnoreCase("double") &&
                                    !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")
                                    || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                        if(ratings.length > numberOfRatingElementsOnSingleScreen){
                            if(getResources().getString(R.string.screen_type).equals("Android")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_unselected_ten_scale_rating;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_unselected_ten_scale_rating;
                                } else {
                                    drawable_id = R.drawable.bugur_large_unselected_ten_scale_rating;
                                }
                            }
                            else{
                                // With more than 6 ratings on a non-"Android" screen, unselected
                                // icons follow the view mode: "landscape" gives double-column
                                // icons, anything else gives the plain set.
                                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        drawable_id = R.drawable.bugur_small_unselected_double_column_view;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        drawable_id = R.drawable.bugur_medium_unselected_double_column_view;
                                    } else {
                                        drawable_id = R.drawable.bugur_large_unselected_double_column_view;
                                    }
                                } else {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        drawable_id = R.drawable.bugur_small_unselected;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        drawable_id = R.drawable.bugur_medium_unselected;
                                    } else {
                                        drawable_id = R.drawable.bugur_large_unselected;
                                    }
                                }
                            }
                        }else{
                            if(fieldDisplayLayout.equalsIgnoreCase("double")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_unselected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.bugur_large_unselected_double_column_view;
                                }
                            }else{
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_unselected;
                                } else {
                                    drawable_id = R.drawable.bugur_large_unselected;
                                }
                            }
                        }
                    }
                    else {
                        // Same rule as the selected case: ten-scale icons unless the screen is not
                        // "Android" and help text is on.
                        if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawable_id = R.drawable.bugur_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawable_id = R.drawable.bugur_medium_unselected_ten_scale_rating;
                            } else {
                                drawable_id = R.drawable.bugur_large_unselected_ten_scale_rating;
                            }
                        }
                        else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_unselected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.bugur_large_unselected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.bugur_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.bugur_medium_unselected;
                                } else {
                                    drawable_id = R.drawable.bugur_large_unselected;
                                }
                            }
                        }
                    }
                }

                // When the flag is set, the icon goes in the start slot through the relative API
                // (added in API level 17), so it follows the layout direction. Otherwise it is set
                // as the left drawable.
                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable_id, 0,
                            android.R.color.transparent, 0);
                }else {
                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(drawable_id, 0, 0, 0);
                }
                check_list.get(i).startAnimation(animBlink);
            }

            // The plain rating text is the fallback answer, and the labelled form below replaces
            // it only when a label exists. selectedIndex must be a valid position here, so the
            // listener works only when v belongs to its own check_list.
            String answer = RatingType[selectedIndex];
            try {
                if(rating_for != null) {
                    if (rating_for.length == 1) {
                        // With exactly one rating_for entry, the text before the first "~" is the
                        // label. split always returns at least one element, so index 0 exists even
                        // for an empty string. A label of "BLANK", in any case, counts as no
                        // label.
                        String ratingFor[] = rating_for[0].split("~");
                        if (ratingFor[0].equalsIgnoreCase("BLANK")) {
                            ratingFor[0] = "";
                        }
                        if (!TextUtils.isEmpty(ratingFor[0])) {
                            SpannableString spannableString;
                            // Example: label "Food" and rating "4" give "Food → 4".
                            String string = ratingFor[0] + " \u2192 " + RatingType[selectedIndex];
                            {
                                int startIndex = 1;
                                int endIndex = 2;
                                spannableString = new SpannableString(string);
                                // The span enlarges only the second character. The string has at
                                // least four characters here, because the label is non-empty and
                                // the arrow with its spaces adds three.
                                spannableString.setSpan(new RelativeSizeSpan(2f), startIndex, endIndex, 0);
                            }

                            // toString() keeps only the characters, so the stored answer is plain
                            // text without the span.
                            answer = spannableString.toString();
                        }
                    }
                }
            }catch (Exception e){
                // Any exception while building the labelled text leaves answer as the plain rating
                // value.
                e.getMessage();
            }
            // Keyed as "{{" + question sequence id + "}}". A later click on the same field
            // overwrites the earlier answer for that key.
            field_output_map.put("{{"+field.getQuestionSequenceId()+"}}",answer);
            if(screenLayout != null){
                if(screenLayout != null) {
                    // In multi-screen mode the display-logic data is gathered first, then the
                    // change is reported with this field's type. Single-screen mode only reports a
                    // data change.
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else {
                        screenLayout.onFieldDataChanged();
                    }
                }
            }

            // Auto-advance happens only when click-through is on and the context's simple class
            // name matches FeedbackFormActivity (ignoring case), which is what makes the casts
            // below hold. It moves on only once every field is filled.
            if(click_through_survey
                    && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                if (((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                    ((FeedbackFormActivity) context).onNextButtonClick(true);
                }
            }

        }
    }

    /**
     * Marks every chicken icon up to the clicked one as selected, stores the chosen rating
     * and notifies the screen layout.
     */
    private class OnChickenRatingClickLitener implements OnClickListener{
        ArrayList<CustomCheckBox> check_list;
        int rowCount;

        OnChickenRatingClickLitener(ArrayList<CustomCheckBox> check_list, int rowCount){
            this.check_list = check_list;
            this.rowCount = rowCount;
        }

        @Override
        public void onClick(View v) {
            // Applies the same selection rules as the burger listener, using the chicken
            // drawables. Keep both listeners in step when changing either one.
            selectedIndex = check_list.indexOf(v);
            textViewValidation.setVisibility(View.INVISIBLE);
            for(int i = check_list.size() - 1; i >= 0; i--){
                int drawable_id;
                // Icons up to and including the clicked one take selected drawables; later icons
                // take unselected ones.
                if(i <= check_list.indexOf(v)){

                    // Same precedence as in the burger listener: the three negated checks are
                    // grouped together, then OR-ed with the length test.
                    if (!fieldDisplayLayout.equalsIgnoreCase("double") &&
                            !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")
                            || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                        if(ratings.length > numberOfRatingElementsOnSingleScreen){
                            if(getResources().getString(R.string.screen_type).equals("Android")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_selected_ten_scale_rating;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_selected_ten_scale_rating;
                                } else {
                                    drawable_id = R.drawable.chicken_large_selected_ten_scale_rating;
                                }
                            }
                            else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_selected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.chicken_large_selected_double_column_view;
                                }
                            }
                        }else{
                            if(fieldDisplayLayout.equalsIgnoreCase("double")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_selected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.chicken_large_selected_double_column_view;
                                }
                            }else{
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_selected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_selected;
                                } else {
                                    drawable_id = R.drawable.chicken_large_selected;
                                }
                            }
                        }
                    }
                    else {
                        if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawable_id = R.drawable.chicken_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawable_id = R.drawable.chicken_medium_selected_ten_scale_rating;
                            } else {
                                drawable_id = R.drawable.chicken_large_selected_ten_scale_rating;
                            }
                        }
                        else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_selected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.chicken_large_selected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_selected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_selected;
                                } else {
                                    drawable_id = R.drawable.chicken_large_selected;
                                }
                            }
                        }
                    }
                }else{
                    if (
                            !fieldDisplayLayout.equalsIgnoreCase("double") &&
                                    !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")
                                    || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                        if(ratings.length > numberOfRatingElementsOnSingleScreen){
                            if(getResources().getString(R.string.screen_type).equals("Android")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_unselected_ten_scale_rating;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_unselected_ten_scale_rating;
                                } else {
                                    drawable_id = R.drawable.chicken_large_unselected_ten_scale_rating;
                                }
                            }
                            else{
                                if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        drawable_id = R.drawable.chicken_small_unselected_double_column_view;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        drawable_id = R.drawable.chicken_medium_unselected_double_column_view;
                                    } else {
                                        drawable_id = R.drawable.chicken_large_unselected_double_column_view;
                                    }
                                } else {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        drawable_id = R.drawable.chicken_small_unselected;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        drawable_id = R.drawable.chicken_medium_unselected;
                                    } else {
                                        drawable_id = R.drawable.chicken_large_unselected;
                                    }
                                }
                            }
                        }else{
                            if(fieldDisplayLayout.equalsIgnoreCase("double")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_unselected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.chicken_large_unselected_double_column_view;
                                }
                            }else{
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_unselected;
                                } else {
                                    drawable_id = R.drawable.chicken_large_unselected;
                                }
                            }
                        }
                    }
                    else {
                        if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawable_id = R.drawable.chicken_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawable_id = R.drawable.chicken_medium_unselected_ten_scale_rating;
                            } else {
                                drawable_id = R.drawable.chicken_large_unselected_ten_scale_rating;
                            }
                        }
                        else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_unselected_double_column_view;
                                } else {
                                    drawable_id = R.drawable.chicken_large_unselected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawable_id = R.drawable.chicken_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawable_id = R.drawable.chicken_medium_unselected;
                                } else {
                                    drawable_id = R.drawable.chicken_large_unselected;
                                }
                            }
                        }
                    }
                }

                // The relative API places the icon in the start slot when the flag is set;
                // otherwise the left slot is used.
                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable_id, 0,
                            android.R.color.transparent, 0);
                }else {
                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(drawable_id, 0, 0, 0);
                }
                check_list.get(i).startAnimation(animBlink);
            }
            // The plain rating is the fallback answer whenever no single non-"BLANK" label is
            // found or building the label fails.
            String answer = RatingType[selectedIndex];
            try {
                if(rating_for != null) {
                    if (rating_for.length == 1) {
                        // The label is the text before the first "~". split yields at least one
                        // element, so index 0 is always present.
                        String ratingFor[] = rating_for[0].split("~");
                        if (ratingFor[0].equalsIgnoreCase("BLANK")) {
                            ratingFor[0] = "";
                        }
                        if (!TextUtils.isEmpty(ratingFor[0])) {
                            SpannableString spannableString;
                            String string = ratingFor[0] + " \u2192 " + RatingType[selectedIndex];
                            {
                                int startIndex = 1;
                                int endIndex = 2;
                                spannableString = new SpannableString(string);
                                spannableString.setSpan(new RelativeSizeSpan(2f), startIndex, endIndex, 0);
                            }

                            // Only the characters are kept, so the stored answer is plain text
                            // such as "Food → 4".
                            answer = spannableString.toString();
                        }
                    }
                }
            }catch (Exception e){
                e.getMessage();
            }
            // Same "{{id}}" key as the burger listener. A repeat click replaces the previous
            // answer.
            field_output_map.put("{{"+field.getQuestionSequenceId()+"}}",answer);
            if(screenLayout != null){
                if(screenLayout != null) {
                    // The multi-screen preference decides between re-running display logic and a
                    // plain data-change notice.
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else {
                        screenLayout.onFieldDataChanged();
                    }
                }
            }

            // Advances only from a FeedbackFormActivity context with click-through enabled, and
            // only after every field is filled.
            if(click_through_survey
                    && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                if (((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                    ((FeedbackFormActivity) context).onNextButtonClick(true);
                }
            }

        }
    }
}
