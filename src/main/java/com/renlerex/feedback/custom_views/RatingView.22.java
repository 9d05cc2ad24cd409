package com.renlerex.feedback.custom_views;

import android.content.Context;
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

/**
 * Rating field drawn as a row of smiley check boxes. Selection is cumulative: choosing an item
 * marks it and every item before it as selected.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {
    Animation animBlink;
    private Context context;
    private int selectedIndex;
    private String font_type;
    String[] ratings;
    private ArrayList<CustomCheckBox> check_list;
    private TextView textViewValidation;
    /**
     * Threshold between short and long rating scales. With more ratings than this, the ten-scale,
     * double-column or plain icons are chosen by layout, mode and screen_type. With six or fewer,
     * only the plain or double-column icons are used.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    private String fieldDisplayLayout="";
    private ScreenLayouts screenLayout;
    private Field field;
    private boolean click_through_survey;
    private boolean isHelpText=false;
    private String FeedbackFormViewMode="";
    /**
     * When true, the relative compound-drawable call is used, which exists only from API 17. When
     * false, the left-slot call is used instead.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;


    /**
     * Shows the clicked smiley and every smiley before it as selected and the rest as unselected,
     * then notifies the screen layout and, for click-through surveys, moves to the next screen.
     */
     private class OnSmileyRatingClickLitener implements OnClickListener {
        /**
         * onClick reads this list, not the outer check_list, which it shadows. It must be assigned
         * before the first click, or indexOf throws a NullPointerException.
         */
        ArrayList<CustomCheckBox> check_list;
        public void onClick(View v) {
            // indexOf matches by equals, so v must be one of this list's own items. If it is not,
            // selectedIndex becomes -1 and every item gets the unselected icon.
            selectedIndex = check_list.indexOf(v);
            // A choice has been made, so the validation message is hidden. INVISIBLE keeps its
            // space, so the rows below do not shift.
            textViewValidation.setVisibility(INVISIBLE);
            // Every item is restyled on each click, so picking a lower rating after a higher one
            // turns the higher items back to unselected. Example: with five ratings and the third
            // one clicked (index 2), items 0 to 2 get the happy icon and items 3 and 4 the sad
            // one.
            for (int i = check_list.size() - 1; i >= 0; i--) {
                // Same value as selectedIndex. Items at or before the clicked one are shown as
                // selected.
                if (i <= check_list.indexOf(v)) {
                    // && binds tighter than ||, so this reads as (layout not "double" and mode not
                    // portrait and screen_type not "Android") or six or fewer ratings. When it is
                    // false, there are more than six ratings and at least one of these holds: the
                    // layout is "double", the mode is portrait, or screen_type is "Android".
                    if(!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android") || ratings.length<=numberOfRatingElementsOnSingleScreen){
                        // More than six ratings can reach this point only through the first
                        // clause, so here the layout is not "double" and the mode is not portrait.
                        if(ratings.length>numberOfRatingElementsOnSingleScreen){

                            if(!getResources().getString(R.string.screen_type).equals("Android")){
                                // font_type is compared case-insensitively with small, medium and
                                // large. Any other value leaves the item's current icon in place,
                                // though the item still blinks. A null font_type throws here.
                                if (font_type.equalsIgnoreCase("small")){
                                    // The relative call puts the icon at the start edge, so it
                                    // sits on the right under a right-to-left layout, and the end
                                    // slot gets the transparent colour resource. The older call
                                    // has no relative form and takes 0 for every other slot.
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_smiley_selected_double_column_view, 0, 0, 0);
                                }
                            }
                            else {
                                if (font_type.equalsIgnoreCase("small")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_ten_scale_rating, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_ten_scale_rating, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_smiley_selected_ten_scale_rating, 0, 0, 0);
                                }
                            }
                        } else if(fieldDisplayLayout.equalsIgnoreCase("double")){
                            if (font_type.equalsIgnoreCase("small")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_smiley_selected_double_column_view, 0, 0, 0);
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_small_smiley_selected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_small_smiley_selected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_smiley_selected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_smiley_selected, 0, 0, 0);
                            }
                        }
                    } else if(!getResources().getString(R.string.screen_type).equals("Android")&&isHelpText){
                        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                            if (font_type.equalsIgnoreCase("small")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_smiley_selected_double_column_view, 0, 0, 0);
                            }
                        }else {
                            if (font_type.equalsIgnoreCase("small")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_small_smiley_selected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_small_smiley_selected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_smiley_selected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_smiley_selected, 0, 0, 0);
                            }
                        }
                    }else{
                        if (font_type.equalsIgnoreCase("small")){
                            if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            }
                            else
                                check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_small_smiley_selected_ten_scale_rating, 0, 0, 0);
                        }
                        if (font_type.equalsIgnoreCase("medium")){
                            if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            }
                            else
                                check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_medium_smiley_selected_ten_scale_rating, 0, 0, 0);
                        }
                        if (font_type.equalsIgnoreCase("large")){
                            if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.happy_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            }
                            else
                                check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy_smiley_selected_ten_scale_rating, 0, 0, 0);
                        }
                    }
                    // Every item, selected or not, restarts the blink animation on each click.
                    check_list.get(i).startAnimation(animBlink);
                } else {
                    // Same condition as for the selected icons above. This branch chooses the
                    // unselected (sad) icons.
                    if(!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android") || ratings.length<=numberOfRatingElementsOnSingleScreen){
                        if(ratings.length>numberOfRatingElementsOnSingleScreen){

                            if(getResources().getString(R.string.screen_type).equals("Android")){
                                if (font_type.equalsIgnoreCase("small")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_ten_scale_rating, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_ten_scale_rating, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_unselected_ten_scale_rating, 0, 0, 0);
                                }
                            }
                            else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                                // Long scale on a screen_type other than "Android": landscape mode
                                // uses the double-column sad icons, any other mode the plain ones.
                                if (font_type.equalsIgnoreCase("small")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_double_column_view, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_unselected_double_column_view, 0, 0, 0);
                                }
                            }
                            else {
                                if (font_type.equalsIgnoreCase("small")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("medium")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected, 0, 0, 0);
                                }
                                if (font_type.equalsIgnoreCase("large")){
                                    if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_unselected, 0, android.R.color.transparent, 0);
                                    }
                                    else
                                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_unselected, 0, 0, 0);
                                }
                            }
                        } else if(fieldDisplayLayout.equalsIgnoreCase("double")){
                            if (font_type.equalsIgnoreCase("small")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_unselected_double_column_view, 0, 0, 0);
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_unselected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_unselected, 0, 0, 0);
                            }
                        }
                    } else if(!getResources().getString(R.string.screen_type).equals("Android")&&isHelpText){
                        // Help-text case for long scales: landscape uses the double-column sad
                        // icons, other modes the plain ones.
                        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                            if (font_type.equalsIgnoreCase("small")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_double_column_view, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_unselected_double_column_view, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_unselected_double_column_view, 0, 0, 0);
                            }
                        }else {
                            if (font_type.equalsIgnoreCase("small")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("medium")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected, 0, 0, 0);
                            }
                            if (font_type.equalsIgnoreCase("large")){
                                if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_unselected, 0, android.R.color.transparent, 0);
                                }
                                else
                                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_unselected, 0, 0, 0);
                            }
                        }
                    }else{
                        // Long-scale fallback, using the ten-scale sad icons to match the
                        // ten-scale happy icons chosen for selected items in the same case.
                        if (font_type.equalsIgnoreCase("small")){
                            if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            }
                            else
                                check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_unselected_ten_scale_rating, 0, 0, 0);
                        }
                        if (font_type.equalsIgnoreCase("medium")){
                            if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            }
                            else
                                check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_unselected_ten_scale_rating, 0, 0, 0);
                        }
                        if (font_type.equalsIgnoreCase("large")){
                            if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                                check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_unselected_ten_scale_rating, 0, android.R.color.transparent, 0);
                            }
                            else
                                check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_unselected_ten_scale_rating, 0, 0, 0);
                        }
                    }
                    check_list.get(i).startAnimation(animBlink);
                }
            }

            if(screenLayout!=null)
            if(screenLayout!=null){
                // The stored "is_multiple_screen" flag decides how the screen layout is told about
                // the new value. It is read on every click, so a change to the flag applies from
                // the next click.
                boolean is_multiple_screen = PreferenceManager.getInstance().getBoolean("is_multiple_screen");
                if(is_multiple_screen){
                    // Display logic is rechecked first, so the notice on the next line runs after
                    // the recheck.
                    screenLayout.getDataToCheckForValueFieldDisplayLogic();
                    // field must be non-null on this path, since its type is passed along with the
                    // change.
                    screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                }else{
                    // Single-screen forms get only the plain data-changed notice.
                    screenLayout.onFieldDataChanged();
                }
            }
            // Click-through surveys move to the next screen on their own once a rating is picked,
            // but only when every field is filled. This runs after the screen layout has been
            // notified.
            if( click_through_survey){

                // The class name is compared, not the type, so a subclass of FeedbackFormActivity
                // with a different name never advances on its own. The cast below runs only after
                // this check passes.
                if(context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                    if(((FeedbackFormActivity)context).checkAllFieldsAreFilled()) {
                        ((FeedbackFormActivity) context).onNextButtonClick(true);
                    }
                }
            }
        }

    }


}
