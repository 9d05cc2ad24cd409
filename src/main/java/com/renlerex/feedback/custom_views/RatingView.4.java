package com.renlerex.feedback.custom_views;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

/**
 * The fields below steer which icon each reset method puts on a checkbox. font_type and ratings
 * have no initial value, so both must be assigned before any reset method runs. Every path reads
 * ratings.length and calls font_type.equalsIgnoreCase, so a null in either throws
 * NullPointerException.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener{
    private String fieldDisplayLayout = "";
    private String FeedbackFormViewMode = "";
    private boolean isHelpText = false;
    private String font_type;
    private boolean isFadeFirst = false;
    /**
     * This is the rating count above which a scale no longer fits on one screen. A ten-point scale
     * (10 > 6) leaves the single-screen icon sets. A five-point scale (5 <= 6) or an empty ratings
     * array stays in them.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    String[] ratings;
    /**
     * This picks the setter used at the end of each reset method. The relative start/end setter
     * only exists from API 17, so older builds fall back to the left/right setter.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;

    // Picks the burger icon for the checkbox from the layout, view mode, font size and fade state.
    private void resetBurgerView(CheckBox checkBox){
        // These starting values never survive, because every branch below assigns one of the pair
        // and copies it into the other.
        int unselectedDrawable = R.drawable.bugur_medium_unselected_double_column_view,
                selectedDrawable = R.drawable.bugur_medium_selected_double_column_view;
        // && binds tighter than ||, so this reads as: (layout not "double" and mode not "portrait"
        // and screen_type not "Android") or at most six ratings. Layout and mode compare
        // case-insensitively, but screen_type compares case-sensitively, so "android" does not
        // count as "Android".
        if (!fieldDisplayLayout.equalsIgnoreCase("double") &&
                !FeedbackFormViewMode.equalsIgnoreCase("portrait") &&
                !getResources().getString(R.string.screen_type).equals("Android")
                || ratings.length <= numberOfRatingElementsOnSingleScreen) {
            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                if (getResources().getString(R.string.screen_type).equals("Android")){

                    // This fade rule repeats in every branch. When fading first, the unselected
                    // icon is shown; otherwise the selected one is. Either way both variables end
                    // up equal, and only unselectedDrawable reaches the checkbox.
                    if (isFadeFirst) {
                        // "small" and "medium" match case-insensitively. Any other font_type,
                        // including "large" or an unknown value, falls through to the large icon.
                        if (font_type.equalsIgnoreCase("small")) {
                            unselectedDrawable = R.drawable.bugur_small_unselected_ten_scale_rating;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            unselectedDrawable = R.drawable.bugur_medium_unselected_ten_scale_rating;
                        } else {
                            unselectedDrawable = R.drawable.bugur_large_unselected_ten_scale_rating;
                        }
                        selectedDrawable = unselectedDrawable;
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            selectedDrawable = R.drawable.bugur_small_selected_ten_scale_rating;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            selectedDrawable = R.drawable.bugur_medium_selected_ten_scale_rating;
                        } else {
                            selectedDrawable = R.drawable.bugur_large_selected_ten_scale_rating;
                        }
                        unselectedDrawable = selectedDrawable;
                    }
                }
                else {
                    // The test is inverted here, but the outcome follows the same rule: unselected
                    // icon when fading first, selected otherwise.
                    if (!isFadeFirst) {
                        if (font_type.equalsIgnoreCase("small")) {
                            selectedDrawable = R.drawable.bugur_small_selected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            selectedDrawable = R.drawable.bugur_medium_selected_double_column_view;
                        } else {
                            selectedDrawable = R.drawable.bugur_large_selected_double_column_view;
                        }
                        unselectedDrawable = selectedDrawable;
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            unselectedDrawable = R.drawable.bugur_small_unselected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            unselectedDrawable = R.drawable.bugur_medium_unselected_double_column_view;
                        } else {
                            unselectedDrawable = R.drawable.bugur_large_unselected_double_column_view;
                        }
                        selectedDrawable = unselectedDrawable;
                    }
                }

            } else {
                // With six or fewer ratings, any layout other than "double" uses the plain icons,
                // and a "double" layout uses the double-column set.
                if (!fieldDisplayLayout.equalsIgnoreCase("double")) {
                    if (isFadeFirst) {
                        if (font_type.equalsIgnoreCase("small")) {
                            unselectedDrawable = R.drawable.bugur_small_unselected;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            unselectedDrawable = R.drawable.bugur_medium_unselected;
                        } else {
                            unselectedDrawable = R.drawable.bugur_large_unselected;
                        }
                        selectedDrawable = unselectedDrawable;
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            selectedDrawable = R.drawable.bugur_small_selected;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            selectedDrawable = R.drawable.bugur_medium_selected;
                        } else {
                            selectedDrawable = R.drawable.bugur_large_selected;
                        }
                        unselectedDrawable = selectedDrawable;
                    }
                } else {

                    if (!isFadeFirst) {
                        if (font_type.equalsIgnoreCase("small")) {
                            selectedDrawable = R.drawable.bugur_small_selected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            selectedDrawable = R.drawable.bugur_medium_selected_double_column_view;
                        } else {
                            selectedDrawable = R.drawable.bugur_large_selected_double_column_view;

                        }
                        unselectedDrawable = selectedDrawable;
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            unselectedDrawable = R.drawable.bugur_small_unselected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            unselectedDrawable = R.drawable.bugur_medium_unselected_double_column_view;
                        } else {
                            unselectedDrawable = R.drawable.bugur_large_unselected_double_column_view;
                        }
                        selectedDrawable = unselectedDrawable;
                    }

                }
            }

        } else {
            // This case is more than six ratings with a "double" layout, portrait mode or an
            // "Android" screen type. The ten-scale set is used unless screen_type is not "Android"
            // and help text is on. Only that combination gets the double-column set.
            if (getResources().getString(R.string.screen_type).equals("Android")
                    || !isHelpText) {

                if (isFadeFirst) {
                    if (font_type.equalsIgnoreCase("small")) {
                        unselectedDrawable = R.drawable.bugur_small_unselected_ten_scale_rating;
                    } else if (font_type.equalsIgnoreCase("medium")) {
                        unselectedDrawable = R.drawable.bugur_medium_unselected_ten_scale_rating;
                    } else {
                        unselectedDrawable = R.drawable.bugur_large_unselected_ten_scale_rating;
                    }
                    selectedDrawable = unselectedDrawable;
                } else {
                    if (font_type.equalsIgnoreCase("small")) {
                        selectedDrawable = R.drawable.bugur_small_selected_ten_scale_rating;
                    } else if (font_type.equalsIgnoreCase("medium")) {
                        selectedDrawable = R.drawable.bugur_medium_selected_ten_scale_rating;
                    } else {
                        selectedDrawable = R.drawable.bugur_large_selected_ten_scale_rating;
                    }
                    unselectedDrawable = selectedDrawable;
                }
            } else {

                if (!isFadeFirst) {
                    if (font_type.equalsIgnoreCase("small")) {
                        selectedDrawable = R.drawable.bugur_small_selected_double_column_view;
                    } else if (font_type.equalsIgnoreCase("medium")) {
                        selectedDrawable = R.drawable.bugur_medium_selected_double_column_view;
                    } else {
                        selectedDrawable = R.drawable.bugur_large_selected_double_column_view;
                    }
                    unselectedDrawable = selectedDrawable;
                } else {
                    if (font_type.equalsIgnoreCase("small")) {
                        unselectedDrawable = R.drawable.bugur_small_unselected_double_column_view;
                    } else if (font_type.equalsIgnoreCase("medium")) {
                        unselectedDrawable = R.drawable.bugur_medium_unselected_double_column_view;
                    } else {
                        unselectedDrawable = R.drawable.bugur_large_unselected_double_column_view;
                    }
                    selectedDrawable = unselectedDrawable;
                }
            }
        }
        // The relative setter places the icon at the start edge, so it moves to the right in
        // right-to-left layouts, and the end slot gets the transparent color resource. Below API
        // 17, the icon goes on the left and the other three slots are cleared with 0.
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(unselectedDrawable, 0, android.R.color.transparent, 0);
        }
        else
            checkBox.setCompoundDrawablesWithIntrinsicBounds(unselectedDrawable,0,0,0 );

    }

    // Puts the selected sad smiley icon on the checkbox, sized by font type and layout.
    private void resetSmileyView(CheckBox checkBox) {
        // The grouping here matches the burger and thumb methods. Unlike them, this method only
        // ever uses selected sad smiley icons and ignores isFadeFirst.
        if (!fieldDisplayLayout.equalsIgnoreCase("double") &&
                !FeedbackFormViewMode.equalsIgnoreCase("portrait") &&
                !getResources().getString(R.string.screen_type).equals("Android")
                || ratings.length <= numberOfRatingElementsOnSingleScreen)
        {
            if (ratings.length > numberOfRatingElementsOnSingleScreen)
            {
                if (getResources().getString(R.string.screen_type).equals("Android"))
                {
                    // Each font check here is a separate if with no else. A font_type other than
                    // small, medium or large sets nothing, and the checkbox keeps whatever icon it
                    // had before.
                    if (font_type.equalsIgnoreCase("small")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, 0, 0);
                    }
                    if (font_type.equalsIgnoreCase("medium")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, 0, 0);


                    }
                    if (font_type.equalsIgnoreCase("large")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, 0, 0);
                    }
                }
                else {
                    // This covers more than six ratings when screen_type is not "Android", which
                    // selects the double-column smiley set.
                    if (font_type.equalsIgnoreCase("small")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, 0, 0);
                    }
                    if (font_type.equalsIgnoreCase("medium")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, 0, 0);

                    }
                    if (font_type.equalsIgnoreCase("large")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, 0, 0);
                    }

                }

            }
            else {
                if (!fieldDisplayLayout.equalsIgnoreCase("double")) /* if field display layout is not double  col view then*/ {
                    // if layout is 6 or less than 6

                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected, 0, android.R.color.transparent, 0);
                    else
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected, 0, 0, 0);

                    // The small icon set just above acts as a fallback, so an unrecognised
                    // font_type still shows the small smiley in this branch. Medium and large then
                    // replace it. The unconditional small call must therefore stay ahead of these
                    // two checks.
                    if (font_type.equalsIgnoreCase("medium")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected, 0, 0, 0);

                    }
                    if (font_type.equalsIgnoreCase("large")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected, 0, 0, 0);

                    }
                } else /* if field display layout is  double  col view */ {
                    // Double-column layout with six or fewer ratings: this branch has no fallback,
                    // so an unknown font_type leaves the previous icon in place.
                    if (font_type.equalsIgnoreCase("small")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, 0, 0);
                    }
                    if (font_type.equalsIgnoreCase("medium")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, 0, 0);

                    }
                    if (font_type.equalsIgnoreCase("large")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, 0, 0);
                    }
                }

            }
        }
        else
        {
            // With more than six ratings, the ten-scale smiley is used unless screen_type is not
            // "Android" and help text is on. In that case the double-column smiley is used.
            if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {

                    if (font_type.equalsIgnoreCase("small")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_ten_scale_rating, 0, 0, 0);
                    }
                    if (font_type.equalsIgnoreCase("medium")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_ten_scale_rating, 0, 0, 0);


                    }
                    if (font_type.equalsIgnoreCase("large")) {
                        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, android.R.color.transparent, 0);
                        } else
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_ten_scale_rating, 0, 0, 0);
                    }
            }
            else {
                if (font_type.equalsIgnoreCase("small")) {
                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                    } else
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_small_smiley_selected_double_column_view, 0, 0, 0);
                }
                if (font_type.equalsIgnoreCase("medium")) {
                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                    } else
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_medium_smiley_selected_double_column_view, 0, 0, 0);

                }
                if (font_type.equalsIgnoreCase("large")) {
                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, android.R.color.transparent, 0);
                    } else
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sad_smiley_selected_double_column_view, 0, 0, 0);
                }

            }
        }

    }

    // Picks the thumbs-up icon for the checkbox from the layout, view mode, font size and fade state.
    private void resetThumbView(CheckBox checkBox) {
        // As in resetBurgerView, every branch overwrites these starting values, and the pair
        // always ends up equal.
        int unselectedDrawable = R.drawable.thumbs_up_medium_unselected_double_column_view,
                selectedDrawable = R.drawable.thumbs_up_medium_selected_double_column_view;
        // The precedence is the same as in resetBurgerView: the three && tests group together,
        // then || at most six ratings.
        if (!fieldDisplayLayout.equalsIgnoreCase("double") &&
                !FeedbackFormViewMode.equalsIgnoreCase("portrait") &&
                !getResources().getString(R.string.screen_type).equals("Android")
                || ratings.length <= numberOfRatingElementsOnSingleScreen) {
            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                if (getResources().getString(R.string.screen_type).equals("Android")){

                    // The fade rule is the same as in resetBurgerView: the unselected thumb shows
                    // when fading first, the selected thumb otherwise.
                    if (isFadeFirst) {
                        // Any font_type other than "small" or "medium" falls through to the large
                        // thumb icon.
                        if (font_type.equalsIgnoreCase("small")) {
                            unselectedDrawable = R.drawable.thumbs_up_small_unselected_ten_scale_rating;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            unselectedDrawable = R.drawable.thumbs_up_medium_unselected_ten_scale_rating;
                        } else {
                            unselectedDrawable = R.drawable.thumbs_up_large_unselected_ten_scale_rating;
                        }
                        selectedDrawable = unselectedDrawable;
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            selectedDrawable = R.drawable.thumbs_up_small_selected_ten_scale_rating;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            selectedDrawable = R.drawable.thumbs_up_medium_selected_ten_scale_rating;
                        } else {
                            selectedDrawable = R.drawable.thumbs_up_large_selected_ten_scale_rating;
                        }
                        unselectedDrawable = selectedDrawable;
                    }
                }
                else {
                    if (!isFadeFirst) {
                        if (font_type.equalsIgnoreCase("small")) {
                            selectedDrawable = R.drawable.thumbs_up_small_selected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            selectedDrawable = R.drawable.thumbs_up_medium_selected_double_column_view;
                        } else {
                            selectedDrawable = R.drawable.thumbs_up_large_selected_double_column_view;
                        }
                        unselectedDrawable = selectedDrawable;
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            unselectedDrawable = R.drawable.thumbs_up_small_unselected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            unselectedDrawable = R.drawable.thumbs_up_medium_unselected_double_column_view;
                        } else {
                            unselectedDrawable = R.drawable.thumbs_up_large_unselected_double_column_view;
                        }
                        selectedDrawable = unselectedDrawable;
                    }
                }

            } else {
                // With six or fewer ratings, a layout other than "double" gets the plain thumb
                // icons, and a "double" layout gets the double-column ones.
                if (!fieldDisplayLayout.equalsIgnoreCase("double")) {
                    if (isFadeFirst) {
                        if (font_type.equalsIgnoreCase("small")) {
                            unselectedDrawable = R.drawable.thumbs_up_small_unselected;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            unselectedDrawable = R.drawable.thumbs_up_medium_unselected;
                        } else {
                            unselectedDrawable = R.drawable.thumbs_up_large_unselected;
                        }
                        selectedDrawable = unselectedDrawable;
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            selectedDrawable = R.drawable.thumbs_up_small_selected;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            selectedDrawable = R.drawable.thumbs_up_medium_selected;
                        } else {
                            selectedDrawable = R.drawable.thumbs_up_large_selected;
                        }
                        unselectedDrawable = selectedDrawable;
                    }
                } else {

                    if (!isFadeFirst) {
                        if (font_type.equalsIgnoreCase("small")) {
                            selectedDrawable = R.drawable.thumbs_up_small_selected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            selectedDrawable = R.drawable.thumbs_up_medium_selected_double_column_view;
                        } else {
                            selectedDrawable = R.drawable.thumbs_up_large_selected_double_column_view;

                        }
                        unselectedDrawable = selectedDrawable;
                    } else {
                        if (font_type.equalsIgnoreCase("small")) {
                            unselectedDrawable = R.drawable.thumbs_up_small_unselected_double_column_view;
                        } else if (font_type.equalsIgnoreCase("medium")) {
                            unselectedDrawable = R.drawable.thumbs_up_medium_unselected_double_column_view;
                        } else {
                            unselectedDrawable = R.drawable.thumbs_up_large_unselected_double_column_view;
                        }
                        selectedDrawable = unselectedDrawable;
                    }

                }
            }

        } else {
            // More than six ratings: the ten-scale thumbs are used unless screen_type is not
            // "Android" and help text is on.
            if (getResources().getString(R.string.screen_type).equals("Android")
                    || !isHelpText) {

                if (isFadeFirst) {
                    if (font_type.equalsIgnoreCase("small")) {
                        unselectedDrawable = R.drawable.thumbs_up_small_unselected_ten_scale_rating;
                    } else if (font_type.equalsIgnoreCase("medium")) {
                        unselectedDrawable = R.drawable.thumbs_up_medium_unselected_ten_scale_rating;
                    } else {
                        unselectedDrawable = R.drawable.thumbs_up_large_unselected_ten_scale_rating;
                    }
                    selectedDrawable = unselectedDrawable;
                } else {
                    if (font_type.equalsIgnoreCase("small")) {
                        selectedDrawable = R.drawable.thumbs_up_small_selected_ten_scale_rating;
                    } else if (font_type.equalsIgnoreCase("medium")) {
                        selectedDrawable = R.drawable.thumbs_up_medium_selected_ten_scale_rating;
                    } else {
                        selectedDrawable = R.drawable.thumbs_up_large_selected_ten_scale_rating;
                    }
                    unselectedDrawable = selectedDrawable;
                }
            } else {

                if (!isFadeFirst) {
                    if (font_type.equalsIgnoreCase("small")) {
                        selectedDrawable = R.drawable.thumbs_up_small_selected_double_column_view;
                    } else if (font_type.equalsIgnoreCase("medium")) {
                        selectedDrawable = R.drawable.thumbs_up_medium_selected_double_column_view;
                    } else {
                        selectedDrawable = R.drawable.thumbs_up_large_selected_double_column_view;
                    }
                    unselectedDrawable = selectedDrawable;
                } else {
                    if (font_type.equalsIgnoreCase("small")) {
                        unselectedDrawable = R.drawable.thumbs_up_small_unselected_double_column_view;
                    } else if (font_type.equalsIgnoreCase("medium")) {
                        unselectedDrawable = R.drawable.thumbs_up_medium_unselected_double_column_view;
                    } else {
                        unselectedDrawable = R.drawable.thumbs_up_large_unselected_double_column_view;
                    }
                    selectedDrawable = unselectedDrawable;
                }
            }
        }
        // The API split is the same as in resetBurgerView: start/end placement with a transparent
        // end slot from API 17, left-only placement before that.
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(unselectedDrawable, 0, android.R.color.transparent, 0);
        }
        else
            checkBox.setCompoundDrawablesWithIntrinsicBounds(unselectedDrawable,0,0,0 );
    }
}
