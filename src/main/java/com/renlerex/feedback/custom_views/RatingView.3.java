package com.renlerex.feedback.custom_views;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.RatingScaleTemplates;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {
    private Context context;
    private RatingScale rating_scale;
    private Style style_class;
    private Field field;
    private String font_type;
    String[] ratings;
    String[] csmileyType;
    /**
     * This map is static, so every RatingView shares it. It maps csmileyType names to color
     * strings that Color.parseColor must accept.
     */
    static HashMap<String,String> csmileyTypeColor;
    /**
     * Scales with more ratings than this switch from the plain icons to the ten-scale or
     * double-column drawables in resetBeerView and resetChickenView.
     */
    int numberOfRatingElementsOnSingleScreen = 6;
    boolean isInitialBright = true;
    String iconType = "outline";
    boolean isOld = false;
    String[] eomotionColor = {"#AA2318", "#CD6564", "#DC989A", "#7F7F80", "#90D0F8", "#307AB7", "#2A4380"};
    private String fieldDisplayLayout = "";
    private boolean isHelpText = false;
    private String FeedbackFormViewMode = "";
    private boolean IsIconIntialStateBright = false;
    private boolean isFadeFirst = false;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1 ;
    private String LangCode;

    /**
     * Returns every button in every group to its unchecked, enabled, template-specific starting
     * look. ratingType is built once and indexed by each button's position within its group. An
     * emotion group with more buttons than labels throws on the extra ones, and the per-button
     * catch swallows that.
     */
    private void reSetFieldValue(Map<String, ArrayList<CustomCheckBox>> mapOfRadioButtons) {
        Object[] keys = mapOfRadioButtons.keySet().toArray();

        String[] ratingType;

        try {
            // The rating type is either a JSON object keyed by language code or a plain
            // comma-separated list. Text that is not JSON lands in the catch and is split
            // directly. A JSON object with no entry for LangCode has its whole raw text split on
            // commas. Example: "angry,sad,happy" gives three labels, at indexes 0 to 2.
            JSONObject jsonObj = new JSONObject(rating_scale.getRatingType());
            if(jsonObj.has(LangCode))
                ratingType = jsonObj.getString(LangCode).split(",");
            else
                ratingType = rating_scale.getRatingType().split(",");
        } catch (JSONException e) {
            ratingType = rating_scale.getRatingType().split(",");
            e.printStackTrace();
        }

        // The labels are reversed so that index i still names the i-th button of a reversed scale.
        // Arrays.asList is backed by the array, so Collections.reverse reorders ratingType itself.
        if(field.isReverse()){
            List<String> list = Arrays.asList(ratingType);
            Collections.reverse(list);
            ratingType = list.toArray(new String[0]);
        }
        for (Object key : keys) {
            ArrayList<CustomCheckBox> arrayOfRadioButtons = mapOfRadioButtons.get((String) key);
            for (int i = 0; i < arrayOfRadioButtons.size(); i++) {
                CheckBox radioButton = arrayOfRadioButtons.get(i);
                radioButton.setChecked(false);
                radioButton.setEnabled(true);
                // Every button is first padded to 1 pixel on each side. Button scales override
                // this further down.
                radioButton.setPadding(1,1,1,1);
                try {
                    // The R.id.tag_id tag must hold the exact name of a RatingScaleTemplates
                    // constant. An unknown name makes valueOf throw IllegalArgumentException, and
                    // a missing tag throws NullPointerException. Both are caught below, so that
                    // button keeps only the unchecked, enabled, 1-pixel-padding reset.
                    switch (RatingScaleTemplates.valueOf(radioButton.getTag(R.id.tag_id).toString())) {
                        case heart_rating_scale: {
                            resetHeartView(radioButton);
                            break;
                        }
                        case smiley_rating_scale: {
                            resetSmileyView(radioButton);
                            break;
                        }
                        case thumb_rating_scale: {
                            resetThumbView(radioButton);
                            break;
                        }
                        case star_rating_scale: {
                            resetStarView(radioButton);
                            break;
                        }
                        case burger_rating_scale: {
                            resetBurgerView(radioButton);
                            break;
                        }
                        case chicken_rating_scale: {
                            resetChickenView(radioButton);
                            break;
                        }
                        case beer_rating_scale: {
                            resetBeerView(radioButton);
                            break;
                        }
                        case emotion_rating_scale: {
                            // Old mode only adjusts alpha and leaves the existing background
                            // drawable as it is.
                            if(isOld){
                                if (!IsIconIntialStateBright) {
                                    radioButton.setAlpha(0.4f);
                                } else {
                                    radioButton.setAlpha(1f);
                                }
                            }else {

                                // The icon type is compared case-insensitively against the enum
                                // name, so "Outline" also selects the outline drawables.
                                boolean isOutline = iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0;
                                // Filled icons show their starting brightness through alpha.
                                // Outline icons keep their alpha and are colored by the tint below
                                // instead.
                                if (!isOutline) {
                                    if (isInitialBright)
                                        radioButton.setAlpha(1f);
                                    else
                                        radioButton.setAlpha(Constant.ALPHA);
                                }
                                // All labels match case-insensitively except "nuteral" and
                                // "neutral", which must match case exactly. A label matching none
                                // of them leaves the previous background in place.
                                if (ratingType[i].equalsIgnoreCase("angry"))
                                    radioButton.setBackgroundResource(isOutline ? R.drawable.ic_very_unsatisfied_outline : R.drawable.ic_very_unsatisfied);
                                else if (ratingType[i].equalsIgnoreCase("sad"))
                                    radioButton.setBackgroundResource(isOutline ? R.drawable.ic_unsatisfied_outline : R.drawable.ic_unsatisfied);
                                else if (ratingType[i].equalsIgnoreCase("depressed"))
                                    radioButton.setBackgroundResource(isOutline ? R.drawable.ic_unsatisfied_open_outline : R.drawable.ic_unsatisfied);
                                else if (ratingType[i].equals("nuteral") || ratingType[i].equals("neutral"))
                                    radioButton.setBackgroundResource(isOutline ? R.drawable.ic_neutral_outline : R.drawable.ic_neutral);
                                else if (ratingType[i].equalsIgnoreCase("happy"))
                                    radioButton.setBackgroundResource(isOutline ? R.drawable.ic_satisfied_outline : R.drawable.ic_satisfied);
                                else if (ratingType[i].equalsIgnoreCase("overjoyed"))
                                    radioButton.setBackgroundResource(isOutline ? R.drawable.ic_very_satisfied_outline : R.drawable.ic_very_satisfied);
                                else if (ratingType[i].equalsIgnoreCase("delighted"))
                                    radioButton.setBackgroundResource(isOutline ? R.drawable.ic_very_satisfied_open_outline : R.drawable.ic_very_satisfied);

                                if (isOutline){
                                    // On API 21 the platform setBackgroundTintList is called
                                    // directly. Every other level goes through ViewCompat.
                                    if(Build.VERSION.SDK_INT==21)
                                        radioButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor((arrayOfRadioButtons.size() == 7) ? eomotionColor[i] : style_class.getFontColor_Value())));
                                    else
                                        ViewCompat.setBackgroundTintList(radioButton, ColorStateList.valueOf(Color.parseColor((arrayOfRadioButtons.size() == 7) ? eomotionColor[i] : style_class.getFontColor_Value())));
                                }
                            }
                            break;
                        }
                        case csmile_rating_scale:
                        case circle_rating_scale:{
                            String fId;
                            try{
                                fId = PreferenceManager.getInstance().getString("FeedbackFormId","");
                            }catch (Exception e){
                                e.printStackTrace();
                                fId = "";
                            }
                            if(isOld){
                                // In old mode, the form whose stored id is "102" keeps its current
                                // alpha untouched. A failed preference read counts as an empty id,
                                // so the fade still applies.
                                if (!fId.equalsIgnoreCase("102")){
                                    if (!IsIconIntialStateBright) {
                                        radioButton.setAlpha(0.2f);
                                    } else {
                                        radioButton.setAlpha(1f);
                                    }
                                }
                            }else {
                                boolean isOutline = iconType.compareToIgnoreCase(Constant.IconType.outline.name()) == 0;
                                Drawable drawable;
                                if(isOutline){
                                    // mutate() gives each button its own drawable state. Without
                                    // it, tinting one circle would also recolor every other
                                    // drawable loaded from the same resource.
                                    drawable = AppCompatResources.getDrawable(context, R.drawable.ic_circle_outline).mutate();
                                }else {
                                    if(isInitialBright)
                                        radioButton.setAlpha(1f);
                                    else
                                        radioButton.setAlpha(Constant.ALPHA);
                                    drawable = AppCompatResources.getDrawable(context, R.drawable.ic_circle).mutate();
                                }


                                // A csmileyType entry with no key in csmileyTypeColor gives null
                                // here, which Color.parseColor cannot parse. The exception is
                                // caught below, and that button gets no compound drawable.
                                DrawableCompat.setTint(DrawableCompat.wrap(drawable),
                                        Color.parseColor(csmileyTypeColor.get(csmileyType[i])));

                                // The relative setter places the circle on the start side, so it
                                // moves to the right in right-to-left layouts.
                                radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        drawable, null, null, null);
                            }


                            break;
                        }
                        case picture_rating_scale:
                        case button_rating_scale: {
                            ((ViewGroup) radioButton.getParent()).setEnabled(true);
                            ((ViewGroup) radioButton.getParent()).setSelected(false);

                            radioButton.setTextColor(Color.parseColor(style_class.getFontColor_Value()));

                            radioButton.setChecked(false);

                            // Only button scales get the larger padding. Picture scales keep the
                            // 1-pixel padding set at the start of the loop.
                            if (radioButton.getTag(R.id.tag_id).toString().equals("button_rating_scale")) {
                                radioButton.setPadding((int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
                                        (int) context.getResources().getDimension(R.dimen.mcq_button_padding_new),
                                        (int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
                                        (int) context.getResources().getDimension(R.dimen.mcq_button_padding_new));
                            }

                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Chooses the beer icon from layout, view mode, screen type, rating count, fade flag and font
     * size. Font sizes other than "small" or "medium" get the large drawables. When isFadeFirst is
     * set, the unselected variants are used; otherwise the selected ones. Example: on an Android
     * screen with 10 ratings, faded and small, the result is
     * beer_small_unselected_ten_scale_rating. With 5 ratings in a non-double layout it is
     * beer_small_unselected.
     */
    private void resetBeerView(CheckBox radioButton) {
        int beer_btn_id = R.drawable.beer_medium_unselected_double_column_view;
        // Wide single-row layout on a non-Android screen, or few enough ratings to fit on one screen
        if ((!fieldDisplayLayout.equalsIgnoreCase("double")
                && !FeedbackFormViewMode.equalsIgnoreCase("portrait")
                && !getResources().getString(R.string.screen_type).equals("Android"))
                || ratings.length <= numberOfRatingElementsOnSingleScreen) {
            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                if (getResources().getString(R.string.screen_type).equals("Android")) {
                    if (isFadeFirst) {
                        if (font_type.equalsIgnoreCase("small"))
                            beer_btn_id = R.drawable.beer_small_unselected_ten_scale_rating;
                        else if (font_type.equalsIgnoreCase("medium"))
                            beer_btn_id = R.drawable.beer_medium_unselected_ten_scale_rating;
                        else
                            beer_btn_id = R.drawable.beer_large_unselected_ten_scale_rating;
                    } else {
                        if (font_type.equalsIgnoreCase("small"))
                            beer_btn_id = R.drawable.beer_small_selected_ten_scale_rating;
                        else if (font_type.equalsIgnoreCase("medium"))
                            beer_btn_id = R.drawable.beer_medium_selected_ten_scale_rating;
                        else
                            beer_btn_id = R.drawable.beer_large_selected_ten_scale_rating;
                    }
                } else if (!isFadeFirst) {
                    if (font_type.equalsIgnoreCase("small"))
                        beer_btn_id = R.drawable.beer_small_selected_double_column_view;
                    else if (font_type.equalsIgnoreCase("medium"))
                        beer_btn_id = R.drawable.beer_medium_selected_double_column_view;
                    else
                        beer_btn_id = R.drawable.beer_large_selected_double_column_view;
                } else {
                    if (font_type.equalsIgnoreCase("small"))
                        beer_btn_id = R.drawable.beer_small_unselected_double_column_view;
                    else if (font_type.equalsIgnoreCase("medium"))
                        beer_btn_id = R.drawable.beer_medium_unselected_double_column_view;
                    else
                        beer_btn_id = R.drawable.beer_large_unselected_double_column_view;
                }
            } else if (!fieldDisplayLayout.equalsIgnoreCase("double")) {
                if (isFadeFirst) {
                    if (font_type.equalsIgnoreCase("small"))
                        beer_btn_id = R.drawable.beer_small_unselected;
                    else if (font_type.equalsIgnoreCase("medium"))
                        beer_btn_id = R.drawable.beer_medium_unselected;
                    else
                        beer_btn_id = R.drawable.beer_large_unselected;
                } else {
                    if (font_type.equalsIgnoreCase("small"))
                        beer_btn_id = R.drawable.beer_small_selected;
                    else if (font_type.equalsIgnoreCase("medium"))
                        beer_btn_id = R.drawable.beer_medium_selected;
                    else
                        beer_btn_id = R.drawable.beer_large_selected;
                }
            } else if (!isFadeFirst) {
                if (font_type.equalsIgnoreCase("small"))
                    beer_btn_id = R.drawable.beer_small_selected_double_column_view;
                else if (font_type.equalsIgnoreCase("medium"))
                    beer_btn_id = R.drawable.beer_medium_selected_double_column_view;
                else
                    beer_btn_id = R.drawable.beer_large_selected_double_column_view;
            } else {
                if (font_type.equalsIgnoreCase("small"))
                    beer_btn_id = R.drawable.beer_small_unselected_double_column_view;
                else if (font_type.equalsIgnoreCase("medium"))
                    beer_btn_id = R.drawable.beer_medium_unselected_double_column_view;
                else
                    beer_btn_id = R.drawable.beer_large_unselected_double_column_view;
            }
        } else if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
            if (isFadeFirst) {
                if (font_type.equalsIgnoreCase("small")) {
                    beer_btn_id = R.drawable.beer_small_unselected_ten_scale_rating;
                } else if (font_type.equalsIgnoreCase("medium")) {
                    beer_btn_id = R.drawable.beer_medium_unselected_ten_scale_rating;
                } else {
                    beer_btn_id = R.drawable.beer_large_unselected_ten_scale_rating;
                }
            } else {
                if (font_type.equalsIgnoreCase("small"))
                    beer_btn_id = R.drawable.beer_small_selected_ten_scale_rating;
                else if (font_type.equalsIgnoreCase("medium"))
                    beer_btn_id = R.drawable.beer_medium_selected_ten_scale_rating;
                else
                    beer_btn_id = R.drawable.beer_large_selected_ten_scale_rating;
            }
        } else if (!isFadeFirst) {
            if (font_type.equalsIgnoreCase("small"))
                beer_btn_id = R.drawable.beer_small_selected_double_column_view;
            else if (font_type.equalsIgnoreCase("medium"))
                beer_btn_id = R.drawable.beer_medium_selected_double_column_view;
            else
                beer_btn_id = R.drawable.beer_large_selected_double_column_view;
        } else {
            if (font_type.equalsIgnoreCase("small"))
                beer_btn_id = R.drawable.beer_small_unselected_double_column_view;
            else if (font_type.equalsIgnoreCase("medium"))
                beer_btn_id = R.drawable.beer_medium_unselected_double_column_view;
            else
                beer_btn_id = R.drawable.beer_large_unselected_double_column_view;
        }
        // On newer builds the icon goes on the start side, so it follows right-to-left layouts,
        // and the transparent color resource is passed as the end drawable. Older builds place the
        // icon on the absolute left with no end drawable.
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(beer_btn_id, 0, android.R.color.transparent, 0);
        } else {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(beer_btn_id, 0, 0, 0);
        }
    }

    /**
     * Follows the same decision tree as resetBeerView. Where the layout is not double, the screen
     * type is not "Android" and there are more than 6 ratings, or where the layout is double with
     * at most 6 ratings, the selected variant here is the ten-scale drawable rather than the
     * double-column one.
     */
    private void resetChickenView(CheckBox radioButton) {
        int chicken_btn_id = R.drawable.chicken_medium_unselected_double_column_view;
        // Wide single-row layout on a non-Android screen, or few enough ratings to fit on one screen
        if ((!fieldDisplayLayout.equalsIgnoreCase("double")
                && !FeedbackFormViewMode.equalsIgnoreCase("portrait")
                && !getResources().getString(R.string.screen_type).equals("Android"))
                || ratings.length <= numberOfRatingElementsOnSingleScreen) {
            if (ratings.length > numberOfRatingElementsOnSingleScreen) {
                if (getResources().getString(R.string.screen_type).equals("Android")) {
                    if (isFadeFirst) {
                        if (font_type.equalsIgnoreCase("small"))
                            chicken_btn_id = R.drawable.chicken_small_unselected_ten_scale_rating;
                        else if (font_type.equalsIgnoreCase("medium"))
                            chicken_btn_id = R.drawable.chicken_medium_unselected_ten_scale_rating;
                        else
                            chicken_btn_id = R.drawable.chicken_large_unselected_ten_scale_rating;
                    } else {
                        if (font_type.equalsIgnoreCase("small"))
                            chicken_btn_id = R.drawable.chicken_small_selected_ten_scale_rating;
                        else if (font_type.equalsIgnoreCase("medium"))
                            chicken_btn_id = R.drawable.chicken_medium_selected_ten_scale_rating;
                        else
                            chicken_btn_id = R.drawable.chicken_large_selected_ten_scale_rating;
                    }
                } else if (!isFadeFirst) {
                    if (font_type.equalsIgnoreCase("small"))
                        chicken_btn_id = R.drawable.chicken_small_selected_ten_scale_rating;
                    else if (font_type.equalsIgnoreCase("medium"))
                        chicken_btn_id = R.drawable.chicken_medium_selected_ten_scale_rating;
                    else
                        chicken_btn_id = R.drawable.chicken_large_selected_ten_scale_rating;
                } else {
                    if (font_type.equalsIgnoreCase("small"))
                        chicken_btn_id = R.drawable.chicken_small_unselected_double_column_view;
                    else if (font_type.equalsIgnoreCase("medium"))
                        chicken_btn_id = R.drawable.chicken_medium_unselected_double_column_view;
                    else
                        chicken_btn_id = R.drawable.chicken_large_unselected_double_column_view;
                }
            } else if (!fieldDisplayLayout.equalsIgnoreCase("double")) {
                if (isFadeFirst) {
                    if (font_type.equalsIgnoreCase("small"))
                        chicken_btn_id = R.drawable.chicken_small_unselected;
                    else if (font_type.equalsIgnoreCase("medium"))
                        chicken_btn_id = R.drawable.chicken_medium_unselected;
                    else
                        chicken_btn_id = R.drawable.chicken_large_unselected;
                } else {
                    if (font_type.equalsIgnoreCase("small"))
                        chicken_btn_id = R.drawable.chicken_small_selected;
                    else if (font_type.equalsIgnoreCase("medium"))
                        chicken_btn_id = R.drawable.chicken_medium_selected;
                    else
                        chicken_btn_id = R.drawable.chicken_large_selected;
                }
            } else if (!isFadeFirst) {
                if (font_type.equalsIgnoreCase("small"))
                    chicken_btn_id = R.drawable.chicken_small_selected_ten_scale_rating;
                else if (font_type.equalsIgnoreCase("medium"))
                    chicken_btn_id = R.drawable.chicken_medium_selected_ten_scale_rating;
                else
                    chicken_btn_id = R.drawable.chicken_large_selected_ten_scale_rating;
            } else {
                if (font_type.equalsIgnoreCase("small"))
                    chicken_btn_id = R.drawable.chicken_small_unselected_double_column_view;
                else if (font_type.equalsIgnoreCase("medium"))
                    chicken_btn_id = R.drawable.chicken_medium_unselected_double_column_view;
                else
                    chicken_btn_id = R.drawable.chicken_large_unselected_double_column_view;
            }
        } else if (getResources().getString(R.string.screen_type).equals("Android") || !isHelpText) {
            if (isFadeFirst) {
                if (font_type.equalsIgnoreCase("small")) {
                    chicken_btn_id = R.drawable.chicken_small_unselected_ten_scale_rating;
                } else if (font_type.equalsIgnoreCase("medium")) {
                    chicken_btn_id = R.drawable.chicken_medium_unselected_ten_scale_rating;
                } else {
                    chicken_btn_id = R.drawable.chicken_large_unselected_ten_scale_rating;
                }
            } else {
                if (font_type.equalsIgnoreCase("small"))
                    chicken_btn_id = R.drawable.chicken_small_selected_ten_scale_rating;
                else if (font_type.equalsIgnoreCase("medium"))
                    chicken_btn_id = R.drawable.chicken_medium_selected_ten_scale_rating;
                else
                    chicken_btn_id = R.drawable.chicken_large_selected_ten_scale_rating;
            }
        } else if (!isFadeFirst) {
            if (font_type.equalsIgnoreCase("small"))
                chicken_btn_id = R.drawable.chicken_small_selected_double_column_view;
            else if (font_type.equalsIgnoreCase("medium"))
                chicken_btn_id = R.drawable.chicken_medium_selected_double_column_view;
            else
                chicken_btn_id = R.drawable.chicken_large_selected_double_column_view;
        } else {
            if (font_type.equalsIgnoreCase("small"))
                chicken_btn_id = R.drawable.chicken_small_unselected_double_column_view;
            else if (font_type.equalsIgnoreCase("medium"))
                chicken_btn_id = R.drawable.chicken_medium_unselected_double_column_view;
            else
                chicken_btn_id = R.drawable.chicken_large_unselected_double_column_view;
        }
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(chicken_btn_id, 0, android.R.color.transparent, 0);
        } else {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(chicken_btn_id, 0, 0, 0);
        }
    }


}
