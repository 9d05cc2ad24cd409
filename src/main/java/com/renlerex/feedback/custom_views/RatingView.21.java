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
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rating question view that writes the chosen option into field_output_map and notifies the screen
 * layout or activity. A submit may then follow automatically.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {
    private int selectedIndex;
    private ArrayList<CustomCheckBox> check_list;
    String[] ratings;
    private boolean click_through_survey;
    private Style style_class;
    private Field field;
    private Context context;
    String[] rating_for;
    Animation animBlink;
    private TextView textViewValidation;
    String iconType = "outline";
    private String font_type;
    /**
     * true selects the legacy look: button-style colours for boxes and fixed star drawables
     * instead of tinted icons.
     */
    boolean isOld = false;
    /**
     * A rating count above this threshold switches the legacy star icons to ten-scale or
     * double-column variants.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    HashMap<String, String> field_output_map;
    String[] RatingType;


    private String fieldDisplayLayout = "";
    private ScreenLayouts screenLayout;
    private boolean isHelpText = false;

    private String FeedbackFormViewMode = "";
    private boolean isFadeFirst = false;

    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;


    /**
     * Returns true only when every key marked "NF" is filled and every key marked "FL" is not
     * filled. Other logic names are ignored, and an empty map gives true. A key can be tested more
     * than once when several values share its logic name. That does not change the result, because
     * all results must be true.
     */
    private boolean checkORConditionFLNF(Boolean usingScreenLayoutVariable, HashMap<String, String> goToBackendHashMap, List<String> goToBackendIdsList) {
        List<Boolean> booleans = new ArrayList<>();
        for (String logicName : goToBackendHashMap.values()) {
            if (logicName.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : goToBackendHashMap.entrySet()) {
                    if (!entry.getValue().equals(logicName))
                        continue;
                    String key = entry.getKey();
                    if (usingScreenLayoutVariable) {
                        if (!screenLayout.checkIsValueFilled(key)) {
                            booleans.add(false);
                        } else {
                            booleans.add(true);
                        }
                    } else {
                        if (!((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                            booleans.add(false);
                        } else {
                            booleans.add(true);
                        }
                    }
                }
            } else if (logicName.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : goToBackendHashMap.entrySet()) {
                    if (!entry.getValue().equals(logicName))
                        continue;
                    String key = entry.getKey();
                    if (usingScreenLayoutVariable) {
                        if (screenLayout.checkIsValueFilled(key)) {
                            booleans.add(false);
                        } else {
                            booleans.add(true);
                        }
                    } else {
                        if (((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                            booleans.add(false);
                        } else {
                            booleans.add(true);
                        }
                    }
                }
            }
        }

        boolean isConditionSatisfied = true;
        for (boolean bool : booleans) {
            if (!bool) {
                isConditionSatisfied = false;
            }
        }
        return isConditionSatisfied;
    }

    /**
     * Returns true only when no "EQ" key is in goToBackendIdsList and every "NEQ" key is in it.
     * Other logic names are ignored, and an empty map gives true.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> goToBackendHashMap, List<String> goToBackendIdsList) {
        List<Boolean> booleans_list = new ArrayList<>();
        for (String logicName : goToBackendHashMap.values()) {
            if (logicName.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : goToBackendHashMap.entrySet()) {
                    if (!entry.getValue().equals(logicName))
                        continue;
                    if (!goToBackendIdsList.contains(entry.getKey())) {
                        booleans_list.add(true);
                    } else {
                        booleans_list.add(false);
                    }
                }
            } else if (logicName.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : goToBackendHashMap.entrySet()) {
                    if (!entry.getValue().equals(logicName))
                        continue;
                    if (!goToBackendIdsList.contains(entry.getKey())) {
                        booleans_list.add(false);
                    } else {
                        booleans_list.add(true);
                    }
                }
            }
        }
        boolean isConditionSatisfied = true;
        for (boolean bool : booleans_list) {
            if (!bool) {
                isConditionSatisfied = false;
            }
        }
        if (!isConditionSatisfied)
            return false;
        return true;
    }

    /**
     * Unknown action types give "". A null actionType throws, because a switch on a null String
     * throws NullPointerException.
     */
    private String checkActionType(String actionType) {
        String res = "";

        switch (actionType) {
            case "EQ":
            case "NEQ":
            case "CON":
            case "NCON":
            case "GT":
            case "LT":
            case "GTE":
            case "LTE":
            case "NF":
            case "FL":
                res = "compareValueWithRefValue";
                break;
            case "NS":
            case "SL":
                res = "compareValueWithPreMongifiedChoiceId";
                break;
        }
        return res;
    }

    private boolean checkFieldList(List<String> goToBackendFieldsArry, List<String> displayLogicFieldsArray) {

        // Both lists are sorted in place, so callers see them reordered. They must be modifiable
        // lists.
        Collections.sort(goToBackendFieldsArry);
        Collections.sort(displayLogicFieldsArray);

        // Both size branches run the same test. The result is true when some entry of the first
        // list is missing from the second. Example: ["a","b"] against ["b"] gives true, and ["b"]
        // against ["a","b"] gives false.
        if (goToBackendFieldsArry.size() == displayLogicFieldsArray.size()) {
            for (String backend : goToBackendFieldsArry) {
                if (!displayLogicFieldsArray.contains(backend)) {
                    return true;
                }
            }
        } else {
            for (String backend : goToBackendFieldsArry) {
                if (!displayLogicFieldsArray.contains(backend)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Listener for checkbox-style rating options that keeps at most one option checked.
     */
    private class OnRatingCheckedChangedLitener implements CompoundButton.OnCheckedChangeListener {
        ArrayList<CustomCheckBox> check_list;

        OnRatingCheckedChangedLitener(ArrayList<CustomCheckBox> check_list, int number_of_ratings) {
            this.check_list = check_list;
            this.rowCount = number_of_ratings;
        }

        private int rowCount;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Any change hides the validation message, including the unchecks done in
            // processRadioButtonClick.
            if (isChecked) {
                processRadioButtonClick(buttonView);
            }
            textViewValidation.setVisibility(View.INVISIBLE);
        }

        // Called when question answered by selecting the relevant radio button option
        // Unchecks the other buttons in the rating list and disables the selected one
        private void processRadioButtonClick(CompoundButton buttonView) {
            // buttonView must be an element of check_list. Otherwise the index is -1 and the
            // ratings lookup below throws.
            selectedIndex = check_list.indexOf(buttonView);
            for (CheckBox box : check_list) {
                if (box == buttonView) {
                    // The chosen box is disabled so tapping it again cannot uncheck it. A rating,
                    // once given, can only be replaced by picking another box.
                    box.setEnabled(false);
                    box.startAnimation(animBlink);
                    // Legacy styling colours the chosen box with the button-selected colour.
                    // Otherwise every box uses the font colour.
                    if (isOld) {
                        box.setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonSelectedColor()));
                    } else {
                        box.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    }
                } else {
                    box.setEnabled(true);
                    // Unchecking the other boxes fires onCheckedChanged again with isChecked
                    // false. That only hides the validation text and does not come back here, so
                    // there is no loop.
                    box.setChecked(false);
                    if (isOld) {
                        box.setTextColor(Color.parseColor(style_class.getButtonStyle().getButtonFontColor()));
                    } else {
                        box.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    }
                }
            }
            // Constructing the value stored for the selected option

            String optionValue = ratings[selectedIndex];

            try {
                // The label prefix is used only when there is exactly one rating_for entry. Only
                // the text before the first "~" counts, and "BLANK" in any case means no prefix.
                if (rating_for != null && rating_for.length == 1) {
                    String[] rating_for_arr = rating_for[0].split("~");
                    if (rating_for_arr[0].equalsIgnoreCase("BLANK")) {
                        rating_for_arr[0] = "";
                    }
                    if (!TextUtils.isEmpty(rating_for_arr[0])) {
                        SpannableString section1 = new SpannableString(rating_for_arr[0] + " \u2192 " + ratings[selectedIndex]);
                        // toString drops the span, so the stored value is plain text. Example:
                        // rating_for "Service~x" with rating "5" stores "Service → 5". The span
                        // range 1..2 always fits because the arrow text adds three characters.
                        section1.setSpan(new RelativeSizeSpan(2f), 1, 2, 0);
                        optionValue = section1.toString();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }

            // The key has the form "{{id}}", for example "{{3}}". Picking another option
            // overwrites the earlier answer for this question.
            field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", optionValue);

            if (screenLayout != null) {
                if (screenLayout != null) {
                    // With multiple screens, display logic is re-evaluated for this field type.
                    // Otherwise the layout is only told that data changed.
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else {
                        screenLayout.onFieldDataChanged();
                    }
                }
            }
            // The cast below depends on the simple class name check. A context with any other
            // class name never auto-advances. Advancing also requires every field to be filled.
            if (click_through_survey && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                if (((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                    ((FeedbackFormActivity) context).onNextButtonClick(true);
                }
            }
        }

    }

    // Used for smiley rating question
    private class OnSmileyRatingClickLitener implements View.OnClickListener {
        ArrayList<CustomCheckBox> check_list;
        private int rowCount;

        OnSmileyRatingClickLitener(ArrayList<CustomCheckBox> check_list, int number_of_ratings) {
            this.check_list = check_list;
            this.rowCount = number_of_ratings;
        }

        @Override
        public void onClick(View view) {
        }

    }

    // Used for star rating question
    private class OnStarRatingClickLitener implements View.OnClickListener {
        ArrayList<CustomCheckBox> check_list;
        int rowCount;

        OnStarRatingClickLitener(ArrayList<CustomCheckBox> check_list, int number_of_ratings) {
            this.check_list = check_list;
            this.rowCount = number_of_ratings;
        }


        @Override
        public void onClick(View view) {
            // The clicked view must be in check_list, or index -1 makes the RatingType lookup
            // throw.
            selectedIndex = check_list.indexOf(view);
            textViewValidation.setVisibility(View.INVISIBLE);
            // Stars up to and including the tapped one are drawn as selected, and the rest as
            // unselected. Example: with five stars, tapping index 2 fills stars 0 to 2 and empties
            // 3 and 4.
            for (int i = check_list.size() - 1; i >= 0; i--) {
                if (isOld) {
                    int idx = check_list.indexOf(view);
                    // Star drawable chosen by layout, view mode, screen type and font size
                    int drawableId;
                    if (i <= idx) {
                        // This branch is taken when the ratings fit one screen (six or fewer), or
                        // when the layout is not double, the mode is not portrait and the screen
                        // type is not Android. Example: ten ratings with screen type Android skip
                        // it and use the ten-scale drawables below.
                        if ((!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")) || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                                if (getResources().getString(R.string.screen_type).equals("Android")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        drawableId = R.drawable.star_new_small_selected_ten_scale_rating;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        drawableId = R.drawable.star_new_medium_selected_ten_scale_rating;
                                    } else {
                                        drawableId = R.drawable.star_new_selected_ten_scale_rating;
                                    }
                                } else {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        drawableId = R.drawable.star_new_small_selected_double_column_view;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        drawableId = R.drawable.star_new_medium_selected_double_column_view;
                                    } else {
                                        drawableId = R.drawable.star_new_selected_double_column_view;
                                    }
                                }
                            } else if (!fieldDisplayLayout.equalsIgnoreCase("double")) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawableId = R.drawable.star_new_small_selected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawableId = R.drawable.star_new_medium_selected;
                                } else {
                                    drawableId = R.drawable.star_new_selected;
                                }
                            } else if (!isFadeFirst && i != check_list.indexOf(view)) {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawableId = R.drawable.star_new_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawableId = R.drawable.star_new_medium_unselected_double_column_view;
                                } else {
                                    drawableId = R.drawable.star_new_unselected_double_column_view;
                                }
                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawableId = R.drawable.star_new_small_selected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawableId = R.drawable.star_new_medium_selected_double_column_view;
                                } else {
                                    drawableId = R.drawable.star_new_selected_double_column_view;
                                }
                            }
                        } else if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableId = R.drawable.star_new_small_selected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableId = R.drawable.star_new_medium_selected_ten_scale_rating;
                            } else {
                                drawableId = R.drawable.star_new_selected_ten_scale_rating;
                            }
                        } else if (!FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableId = R.drawable.star_new_small_selected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableId = R.drawable.star_new_medium_selected;
                            } else {
                                drawableId = R.drawable.star_new_selected;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableId = R.drawable.star_new_small_selected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableId = R.drawable.star_new_medium_selected_double_column_view;
                            } else {
                                drawableId = R.drawable.star_new_selected_double_column_view;
                            }
                        }
                    } else {
                        if ((!fieldDisplayLayout.equalsIgnoreCase("double") && !FeedbackFormViewMode.equalsIgnoreCase("portrait") && !getResources().getString(R.string.screen_type).equals("Android")) || ratings.length <= numberOfRatingElementsOnSingleScreen) {
                            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                                if (getResources().getString(R.string.screen_type).equals("Android")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        drawableId = R.drawable.star_new_small_unselected_ten_scale_rating;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        drawableId = R.drawable.star_new_medium_unselected_ten_scale_rating;
                                    } else {
                                        drawableId = R.drawable.star_new_unselected_ten_scale_rating;
                                    }
                                } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        drawableId = R.drawable.star_new_small_unselected_double_column_view;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        drawableId = R.drawable.star_new_medium_unselected_double_column_view;
                                    } else {
                                        drawableId = R.drawable.star_new_unselected_double_column_view;
                                    }
                                } else {
                                    if (font_type.equalsIgnoreCase("small")) {
                                        drawableId = R.drawable.star_new_small_unselected;
                                    } else if (font_type.equalsIgnoreCase("medium")) {
                                        drawableId = R.drawable.star_new_medium_unselected;
                                    } else {
                                        drawableId = R.drawable.star_new_unselected;
                                    }
                                }
                            } else if (fieldDisplayLayout.equalsIgnoreCase("double")) {

                                if (font_type.equalsIgnoreCase("small")) {
                                    drawableId = R.drawable.star_new_small_unselected_double_column_view;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawableId = R.drawable.star_new_medium_unselected_double_column_view;
                                } else {
                                    drawableId = R.drawable.star_new_unselected_double_column_view;
                                }

                            } else {
                                if (font_type.equalsIgnoreCase("small")) {
                                    drawableId = R.drawable.star_new_small_unselected;
                                } else if (font_type.equalsIgnoreCase("medium")) {
                                    drawableId = R.drawable.star_new_medium_unselected;
                                } else {
                                    drawableId = R.drawable.star_new_unselected;
                                }
                            }
                        } else if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableId = R.drawable.star_new_small_unselected_ten_scale_rating;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableId = R.drawable.star_new_medium_unselected_ten_scale_rating;
                            } else {
                                drawableId = R.drawable.star_new_unselected_ten_scale_rating;
                            }
                        } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableId = R.drawable.star_new_small_unselected_double_column_view;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableId = R.drawable.star_new_medium_unselected_double_column_view;
                            } else {
                                drawableId = R.drawable.star_new_unselected_double_column_view;
                            }
                        } else {
                            if (font_type.equalsIgnoreCase("small")) {
                                drawableId = R.drawable.star_new_small_unselected;
                            } else if (font_type.equalsIgnoreCase("medium")) {
                                drawableId = R.drawable.star_new_medium_unselected;
                            } else {
                                drawableId = R.drawable.star_new_unselected;
                            }
                        }
                    }
                    // Relative (start-side) placement needs API 17. Older builds put the icon in
                    // the left slot.
                    if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                        check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, android.R.color.transparent, 0);
                    } else {
                        check_list.get(i).setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
                    }
                } else if (!isOld && iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0) {
                    // The outline style swaps filled and outline icons and tints both with the
                    // font colour.
                    Drawable unwrappedDrawable = ContextCompat.getDrawable(context, i <= check_list.indexOf(view) ? R.drawable.ic_star : R.drawable.ic_star_outline);
                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                    // mutate keeps the tint from changing other users of the same drawable
                    // resource.
                    DrawableCompat.setTint(wrappedDrawable.mutate(), Color.parseColor(style_class.getFontColor_Value()));
                    check_list.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(wrappedDrawable, null, null, null);
                } else {
                    // Other icon styles keep the icon and fade unselected stars to Constant.ALPHA.
                    check_list.get(i).setAlpha((i <= check_list.indexOf(view)) ? 1.0f : Constant.ALPHA);
                }
                // Every star blinks, not only the tapped one.
                check_list.get(i).startAnimation(animBlink);
            }

            // Star answers store the RatingType entry, not ratings. RatingType needs one entry per
            // star.
            String optionValue = RatingType[selectedIndex];

            try {
                // Same label prefix rule as for checkbox ratings.
                if (rating_for != null && rating_for.length == 1) {
                    String[] rating_for_arr = rating_for[0].split("~");
                    if (rating_for_arr[0].equalsIgnoreCase("BLANK")) {
                        rating_for_arr[0] = "";
                    }
                    if (!TextUtils.isEmpty(rating_for_arr[0])) {
                        SpannableString section1 = new SpannableString(rating_for_arr[0] + " \u2192 " + RatingType[selectedIndex]);
                        section1.setSpan(new RelativeSizeSpan(2f), 1, 2, 0);
                        optionValue = section1.toString();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }


            // Putting the answer into the output map, keyed by the question's sequence id
            field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", optionValue);

            if (screenLayout != null) {
                if (screenLayout != null) {
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else {
                        screenLayout.onFieldDataChanged();
                    }
                }
            }
            // Auto-advance works as for checkbox ratings and needs every field filled.
            if (click_through_survey && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                if (((FeedbackFormActivity) context).checkAllFieldsAreFilled()) {
                    ((FeedbackFormActivity) context).onNextButtonClick(true);
                }
            }
        }
    }
}
