package com.renlerex.feedback.custom_views;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The type Rating view.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    /**
     * The Rating type.
     */
    String[] RatingType, /**
     * The Csmiley type.
     */
    csmileyType, /**
     * The Rating for.
     */
    rating_for, /**
     * The Ratings.
     */
    ratings;
    /**
     * The constant csmileyTypeColor.
     */
    static HashMap<String, String> csmileyTypeColor;
    /**
     * The Icon type.
     */
    String iconType = "outline";
    /**
     * The Anim blink.
     */
    Animation animBlink;
    /**
     * The Field output map.
     */
    HashMap<String, String> field_output_map;
    /**
     * Chooses the older look: unselected colored boxes dim to 0.2 instead of Constant.ALPHA, and
     * the outline/filled circle icons are not used.
     */
    boolean isOld = false;
    /**
     * The Is help text.
     */
    private boolean isHelpText = false;
    /**
     * The Number of rating elements on single screen.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    /**
     * Every selection hides this message, so a validation error clears as soon as a choice is
     * made.
     */
    private TextView textViewValidation;
    private ScreenLayouts screenLayout;
    private Field field;
    /**
     * Index of the last tapped box in check_list. It is also the index into RatingType for the
     * stored label.
     */
    private int selectedIndex;

    private ArrayList<CustomCheckBox> check_list;
    private String font_type;
    private String fieldDisplayLayout = "", /**
     * The Feedback form view mode.
     */
    FeedbackFormViewMode = "";
    private boolean click_through_survey;
    private Context context;


    /**
     * Click handler for the beer scale, which fills cumulatively: the tapped box and all before it
     * show selected. The icon set depends on scale length, layout, orientation, screen type and
     * font size.
     */
    private class OnBeerRatingClickLitener implements OnClickListener {
        /**
         * The Check list.
         */
        ArrayList<CustomCheckBox> check_list;
        int rowCount;

        OnBeerRatingClickLitener(ArrayList<CustomCheckBox> check_list, int rowCount) {
            this.check_list = check_list;
            this.rowCount = rowCount;
        }

        @Override
        public void onClick(View v) {
            // v must be one of check_list's boxes. The index is used as-is into RatingType below,
            // so RatingType needs at least as many entries as check_list.
            selectedIndex = check_list.indexOf(v);

            RatingView.this.textViewValidation.setVisibility(View.INVISIBLE);
            // Every box at or before the tapped one gets a selected icon and the rest get
            // unselected icons. Tapping the third of five fills boxes one to three.
            for (int i = check_list.size() - 1; i >= 0; i--) {
                int icon;

                // Icon depends on layout, orientation, screen type and font size
                if (i <= check_list.indexOf(v)) {
                    // This branch is taken when ratings has at most
                    // numberOfRatingElementsOnSingleScreen (6) entries, or on a non-"Android"
                    // screen type that is neither double layout nor portrait. Ten ratings on an
                    // "Android" screen type skip it and fall through to the ten-scale icons.
                    if ((!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")) ||
                            ratings.length <= numberOfRatingElementsOnSingleScreen) {
                        if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                // Any font_type other than "small" or "medium", case-insensitive,
                                // uses the large icon. The same fallback holds in every icon
                                // choice below.
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_selected_ten_scale_rating;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_selected_ten_scale_rating;
                                } else {
                                    icon = R.drawable.beer_large_selected_ten_scale_rating;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_selected_double_column_view;
                                } else {
                                    icon = R.drawable.beer_large_selected_double_column_view;
                                }
                            }
                        } else {
                            if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_selected_double_column_view;
                                } else {
                                    icon = R.drawable.beer_large_selected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_selected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_selected;
                                } else {
                                    icon = R.drawable.beer_large_selected;
                                }
                            }
                        }
                    } else {
                        // On the "Android" screen type, or without help text, the long scale
                        // always uses ten-scale icons. Otherwise orientation decides: landscape
                        // gets double-column icons, anything else gets the plain ones.
                        if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                            if (font_type.equalsIgnoreCase("small")) {
                                icon = R.drawable.beer_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                icon = R.drawable.beer_medium_selected_ten_scale_rating;
                            } else {
                                icon = R.drawable.beer_large_selected_ten_scale_rating;
                            }
                        } else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_selected_double_column_view;
                                } else {
                                    icon = R.drawable.beer_large_selected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_selected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_selected;
                                } else {
                                    icon = R.drawable.beer_large_selected;
                                }
                            }
                        }
                    }
                    check_list.get(i).startAnimation(animBlink);
                } else {
                    if ((!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")) ||
                            ratings.length <= numberOfRatingElementsOnSingleScreen) {
                        if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                            if (getResources().getString(R.string.screen_type).equals("Android")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_unselected_ten_scale_rating;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_unselected_ten_scale_rating;
                                } else {
                                    icon = R.drawable.beer_large_unselected_ten_scale_rating;
                                }
                            } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_unselected_double_column_view;
                                } else {
                                    icon = R.drawable.beer_large_unselected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_unselected;
                                } else {
                                    icon = R.drawable.beer_large_unselected;
                                }
                            }
                        } else {
                            if (fieldDisplayLayout.equalsIgnoreCase("double")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_unselected_double_column_view;
                                } else {
                                    icon = R.drawable.beer_large_unselected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_unselected;
                                } else {
                                    icon = R.drawable.beer_large_unselected;
                                }
                            }
                        }
                    } else {
                        if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                            if (font_type.equalsIgnoreCase("small")) {
                                icon = R.drawable.beer_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                icon = R.drawable.beer_medium_unselected_ten_scale_rating;
                            } else {
                                icon = R.drawable.beer_large_unselected_ten_scale_rating;
                            }
                        } else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_unselected_double_column_view;
                                } else {
                                    icon = R.drawable.beer_large_unselected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    icon = R.drawable.beer_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    icon = R.drawable.beer_medium_unselected;
                                } else {
                                    icon = R.drawable.beer_large_unselected;
                                }
                            }
                        }
                    }
                }

                // The relative variant puts the icon at the start edge, so it follows
                // right-to-left layouts. The older call can only place it on the left.
                if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, android.R.color.transparent, 0);
                else
                    check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

                // Every box blinks on each tap, not only the selected ones.
                check_list.get(i).startAnimation(animBlink);
            }
            // The stored value is the rating label, prefixed when rating_for has exactly one entry
            // whose first "~" part is neither empty nor "BLANK". For example, rating_for
            // {"Service~x"} with label "Good" gives "Service → Good". toString keeps only the
            // text, so the size span does not reach the stored value.
            String selectedType = RatingType[selectedIndex];
            // Any exception while building the prefixed text leaves selectedType as the plain
            // rating label.
            try {
                if (rating_for != null && rating_for.length == 1) {
                    String[] split = rating_for[0].split("~");
                    if (split[0].equalsIgnoreCase("BLANK"))
                        split[0] = "";
                    if (!TextUtils.isEmpty(split[0])) {
                        SpannableString str = new SpannableString(split[0] + " \u2192 " + RatingType[selectedIndex]);
                        str.setSpan(new RelativeSizeSpan(2f), 1, 2, 0);
                        selectedType = str.toString();
                    }
                }
            } catch (Exception e) {
                String message = e.getMessage();
            }
            // The key is the question sequence id in double braces, so id 4 gives "{{4}}". A new
            // choice overwrites the earlier one, leaving one value per question.
            field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", selectedType);
            if (screenLayout != null) {
                if (screenLayout != null) {

                    // In multi-screen mode, display logic is re-evaluated and the change is
                    // reported with the field type. Otherwise a single onFieldDataChanged is sent.
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else
                        screenLayout.onFieldDataChanged();
                }
            }

            // The form auto-advances only if click-through is on, the context's simple class name
            // equals "FeedbackFormActivity" ignoring case, and every field is filled. The name
            // check guards the cast, so a context with any other class name never advances.
            if (click_through_survey && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity") &&
                    ((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                ((FeedbackFormActivity) context).onNextButtonClick(true);

            }
        }
    }


    /**
     * Makes the check boxes behave as one radio group: checking one unchecks and re-enables the
     * rest.
     */
    private class OnEmotionRatingCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * The Check list.
         */
        ArrayList<CustomCheckBox> check_list;

        OnEmotionRatingCheckChangeListener(ArrayList<CustomCheckBox> check_list) {
            this.check_list = check_list;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
            // Unchecking the other boxes fires this listener again with checked false. Those calls
            // are ignored, so only a new selection runs the loop.
            if (checked) {

                processRadioButtonClick(buttonView);
                RatingView.this.textViewValidation.setVisibility(View.INVISIBLE);
            }
        }


        private void processRadioButtonClick(CompoundButton buttonView) {

            for (CheckBox rb : check_list) {

                if (rb != buttonView) {

                    rb.setEnabled(true);
                    rb.setChecked(false);
                } else {
                    // Disabling the chosen box stops a second tap from unchecking it. It stays
                    // selected until another box is chosen, which re-enables it.
                    rb.setEnabled(false);
                }
            }
        }
    }


    /**
     * Single choice among the boxes: the chosen one stays at full alpha and the others are dimmed
     * to 0.2. Unlike the other click listeners, this one writes nothing to field_output_map and
     * only notifies the screen layout.
     */
    private class OnCsmileyRatingClickLitener implements OnClickListener {
        /**
         * The Check list.
         */
        ArrayList<CustomCheckBox> check_list;

        int rowCount;

        OnCsmileyRatingClickLitener(ArrayList<CustomCheckBox> check_list, int rowCount) {
            this.check_list = check_list;
            this.rowCount = rowCount;
        }

        @Override
        public void onClick(View v) {
            selectedIndex = check_list.indexOf(v);
            RatingView.this.textViewValidation.setVisibility(View.INVISIBLE);
            // rb is compared by reference, so only the exact tapped view counts as chosen.
            for (CheckBox rb : check_list) {
                if (rb != v) {
                    rb.setEnabled(true);
                    rb.setChecked(false);
                    // Dimming is how the chosen face stands out, since the others stay visible but
                    // faded.
                    rb.setAlpha(0.2f);
                } else {
                    rb.setEnabled(false);
                    rb.setAlpha(1f);
                    rb.startAnimation(animBlink);
                }
            }

            if (screenLayout != null) {
                if (screenLayout != null) {

                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else
                        screenLayout.onFieldDataChanged();
                }
            }
            if (click_through_survey && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity") &&
                    ((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                ((FeedbackFormActivity) context).onNextButtonClick(true);

            }
        }
    }

    /**
     * Single choice with colored icons. The chosen box is disabled and fully opaque, the others
     * are re-enabled, and the choice is stored as a label like the beer rating.
     */
    private class OnColoredRatingClickLitener implements OnClickListener {
        /**
         * The Check list.
         */
        ArrayList<CustomCheckBox> check_list;
        /**
         * The Row count.
         */
        int rowCount;

        /**
         * Instantiates a new On colored rating click litener.
         *
         * @param check_list the check list
         * @param rowCount   the row count
         */
        OnColoredRatingClickLitener(ArrayList<CustomCheckBox> check_list, int rowCount) {
            this.check_list = check_list;
            this.rowCount = rowCount;
        }

        @Override
        public void onClick(View v) {
            selectedIndex = check_list.indexOf(v);
            RatingView.this.textViewValidation.setVisibility(View.INVISIBLE);
            // position follows the loop over check_list, so it matches the box's index when
            // choosing its color type.
            int position = 0;
            for (CheckBox rb : check_list) {
                if (rb != v) {
                    rb.setEnabled(true);
                    rb.setChecked(false);
                    String FeedbackFormId = "";
                    try {
                        FeedbackFormId = PreferenceManager.getInstance().getString("FeedbackFormId", "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For form id "102", unselected boxes keep whatever alpha they had. If the
                    // preference read fails, the id stays "" and dimming applies.
                    if (!FeedbackFormId.equalsIgnoreCase("102"))
                        rb.setAlpha(isOld ? 0.2f : Constant.ALPHA);
                } else {
                    rb.setEnabled(false);
                    rb.setAlpha(1f);
                    rb.startAnimation(animBlink);
                }

                // With the newer look and outline icons, alpha is forced back to 1 and selection
                // is shown by shape instead. Unselected, still-enabled boxes get an outline circle
                // and the selected one gets a filled circle. Each is tinted by the color mapped to
                // csmileyType at the same position.
                if (!isOld && iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0) {
                    rb.setAlpha(1);
                    // mutate gives this box its own drawable state, so the tint does not spill
                    // onto other users of the same resource.
                    Drawable unwrappedDrawable = ContextCompat.getDrawable(context, rb.isEnabled() ? R.drawable.ic_circle_outline : R.drawable.ic_circle_filled).mutate();
                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                    // csmileyType needs an entry for every box, and csmileyTypeColor needs a
                    // parseable color for each type, or this line throws.
                    DrawableCompat.setTint(wrappedDrawable, Color.parseColor(csmileyTypeColor.get(csmileyType[position])));
                    rb.setCompoundDrawablesRelativeWithIntrinsicBounds(unwrappedDrawable, null, null, null);
                }
                position++;
            }
            String selectedType = RatingType[selectedIndex];
            try {
                if (rating_for != null && rating_for.length == 1) {
                    String[] split = rating_for[0].split("~");
                    if (split[0].equalsIgnoreCase("BLANK"))
                        split[0] = "";
                    if (!TextUtils.isEmpty(split[0])) {
                        SpannableString str = new SpannableString(split[0] + " \u2192 " + RatingType[selectedIndex]);
                        str.setSpan(new RelativeSizeSpan(2f), 1, 2, 0);
                        selectedType = str.toString();
                    }
                }
            } catch (Exception e) {
                String message = e.getMessage();
            }
            field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", selectedType);
            if (screenLayout != null) {
                if (screenLayout != null) {

                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else
                        screenLayout.onFieldDataChanged();
                }
            }
            if (click_through_survey && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity") &&
                    ((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                ((FeedbackFormActivity) context).onNextButtonClick(true);

            }
        }
    }


}
