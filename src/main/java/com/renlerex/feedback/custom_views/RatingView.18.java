package com.renlerex.feedback.custom_views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.RatingScaleTemplates;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    private boolean isEnteredValueValid;

    private String FeedbackFormViewMode = "", font_type;

    private Field field;
    private Style style_class;
    private RatingScale rating_scale;

    //ui components for validation
    private TextView textViewValidation;
    private ScreenLayouts screenLayout;
    private ArrayList<CustomCheckBox> check_list;
    private Context context;
    private int orignalScreenWidth;
    private String LangCode;
    private boolean isHeart = false;
    HashMap<String, String> field_output_map;

    /**
     * Registers one empty output slot per rating option before building views. For sequence id 3
     * and options "Bad~~Ok~~Good", the keys are {{3-1}}, {{3-2}} and {{3-3}}. A single option gets
     * just {{3}}.
     */
    private void init_view(String rating_template) {
        //initialize field output map
        String[] rating_options;
        try {
            // If getRatingFor() is not JSON, the JSONException branch splits the raw text instead.
            // Plain "~~" lists therefore work without language keys.
            JSONObject langText = new JSONObject(rating_scale.getRatingFor());
            // Falls back to the whole raw string when the JSON has no entry for LangCode.
            if (langText.has(LangCode)) {
                rating_options = langText.getString(LangCode).split("~~");
            } else {
                rating_options = rating_scale.getRatingFor().split("~~");
            }
        } catch (JSONException e) {
            rating_options = rating_scale.getRatingFor().split("~~");
            e.printStackTrace();
        }

        if (rating_options != null && rating_options.length > 0) {

            if (rating_options.length == 1) {
                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", "");
            } else if (rating_options.length > 1) {
                //one output key per rating option
                for (int i = 0; i < rating_options.length; i++) {
                    field_output_map.put("{{" + field.getQuestionSequenceId() + "-" + (i + 1) + "}}", "");
                }

            }

        } else {
            field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", "");
        }

        try {
            // valueOf throws IllegalArgumentException for an unknown template name. The catch
            // below swallows it, so no rating views are built, but reSetFieldData still runs.
            switch (RatingScaleTemplates.valueOf(rating_template)) {

                case heart_rating_scale:
                    // Heart and smiley share init_smiley_rating, so isHeart must be set before
                    // that call.
                    isHeart = true;
                    init_smiley_rating();
                    break;
                case smiley_rating_scale:
                    isHeart = false;
                    init_smiley_rating();
                    break;
                case radio_rating_scale:
                    init();
                    break;
                case star_rating_scale:
                    init_star_rating();
                    break;
                case emotion_rating_scale:

                    init_emotion_rating();

                    break;
                case button_rating_scale:

                    init_button_rating();

                    break;
                case picture_rating_scale:

                    init_picture_rating();

                    break;
                case burger_rating_scale:

                    init_burger_rating_scale();

                    break;
                case chicken_rating_scale:

                    init_chicken_rating_scale();

                    break;
                case beer_rating_scale:

                    init_beer_rating_scale();

                    break;
                case csmile_rating_scale:

                    init_csmile_rating_scale();

                    break;
                case circle_rating_scale:

                    init_circle_rating_scale();

                    break;
                case thumb_rating_scale:

                    init_thumb_rating();

                    break;
                default:
                    break;

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Runs even when the template setup above threw.
        reSetFieldData();


    }

    /**
     * Gives every box in each group a listener that holds the whole group list and groupId, so one
     * selection can update its siblings.
     */
    private void setRatingGroupListeners(Map<String, ArrayList<CustomCheckBox>> ratingGroups, int groupId) {

        for (Object key : ratingGroups.keySet().toArray()) {

            for (CheckBox box : ratingGroups.get(key)) {

                switch (RatingScaleTemplates.valueOf(rating_scale.getRatingScaleTemplate())) {

                    case heart_rating_scale:
                        box.setOnClickListener(new OnHeartRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case smiley_rating_scale:
                        box.setOnClickListener(new OnSmileyRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case thumb_rating_scale:
                        box.setOnClickListener(new OnThumbRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case burger_rating_scale:
                        box.setOnClickListener(new OnBurgerRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case chicken_rating_scale:
                        box.setOnClickListener(new OnChickenRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case beer_rating_scale:
                        box.setOnClickListener(new OnBeerRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case star_rating_scale:
                        box.setOnClickListener(new OnStarRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case radio_rating_scale:
                        // Radio boxes react to checked-state changes rather than clicks.
                        box.setOnCheckedChangeListener(new OnRatingCheckedChangedLitener(ratingGroups.get(key), groupId));
                        break;
                    case csmile_rating_scale:
                        box.setOnClickListener(new OnCsmileyRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case circle_rating_scale:
                        // The continue below skips the shared block. Circle boxes always run the
                        // display-logic refresh, whatever is_multiple_screen holds.
                        box.setOnClickListener(new OnColoredRatingClickLitener(ratingGroups.get(key), groupId));
                        //visibility Logic
                        if (screenLayout != null) {
                            screenLayout.getDataToCheckForValueFieldDisplayLogic();
                            screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                        }
                        continue;
                    case emotion_rating_scale:
                        box.setOnClickListener(new OnEmotionRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case picture_rating_scale:
                        //picture ratings are clicked through the parent layout of the check box
                        ((CustomLinearLayoutView) box.getParent()).setOnClickListener(new OnPictureRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    case button_rating_scale:
                        box.setOnClickListener(new OnButtonRatingClickLitener(ratingGroups.get(key), groupId));
                        break;
                    default:
                        continue;
                }

                //visibility Logic
                if (screenLayout != null) {
                    // With multiple screens, display logic is re-evaluated for this field type. On
                    // a single screen, only a data change is reported.
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {

                        screenLayout.getDataToCheckForValueFieldDisplayLogic();

                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    } else {

                        screenLayout.onFieldDataChanged();
                    }

                }
            }
        }
    }

    private LinearLayout getblankLayoutSomething() {

        LinearLayout layout = new LinearLayout(context);

        // The spacer's width comes from a dimension resource. Its TableRow params suit a parent
        // that is a TableRow.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams((int) (context.getResources().getDimension(R.dimen.margin_btw_OptionAndRating_large)), ViewGroup.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);

        return layout;
    }

    private LinearLayout getblankLayoutSmall() {

        LinearLayout layout = new LinearLayout(context);

        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams((int) (context.getResources().getDimension(R.dimen.margin_btw_OptionAndRating_small)), ViewGroup.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);

        return layout;
    }

    /**
     * Runs the piping step first, then checks the required flag. Only the exact string "1" makes
     * the field required.
     */
    private void setValidation() {
        try {
            radioPiplingAnswers();
            if (field.getRequired().equals("1") && !isValueSelected()) {
                isEnteredValueValid = false;
                if (textViewValidation != null) {
                    textViewValidation.setText(context.getResources().getString(R.string.Please_select_any_value));
                    textViewValidation.setVisibility(View.VISIBLE);
                } else {
                    System.out.println("validation view is null : " + this.getClass().getName());
                }
                // The context must implement HaveToScrollUpChecker. This cast is outside the inner
                // ClassCastException catch.
                if (((HaveToScrollUpChecker) context).getHaveToScrollUp()) {

                    try {
                        ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();
                        // The scroll view is looked for two levels up, then three levels up,
                        // depending on nesting.
                        if (getParent().getParent() instanceof CustomScrollView) {
                            ((CustomScrollView) getParent().getParent()).scrollTo(0, getTop());

                        } else {
                            if (getParent().getParent().getParent() instanceof CustomScrollView) {
                                ((CustomScrollView) getParent().getParent().getParent()).scrollTo(0, ((View) getParent()).getTop());
                            } else {
                                System.out.println("Class cast exception while casting class to CustomScrollView");
                            }
                        }
                    } catch (ClassCastException e) {
                        System.out.println("Class cast exception while casting class to CustomScrollView");
                    }
                }
            } else {
                isEnteredValueValid = true;
                if (textViewValidation != null) {

                    // INVISIBLE rather than GONE keeps the message's space, so the layout does not
                    // jump when the error appears.
                    textViewValidation.setVisibility(INVISIBLE);
                } else {
                    System.out.println("validation view is null : " + this.getClass().getName());
                }


            }
        } catch (IllegalArgumentException e) {
        }

    }


    /**
     * override method of submit button interface
     */
    @Override
    public void onSubmitClick() {

        setValidation();
    }

    /**
     * utility method to check if all elements in array are empty
     *
     * @param array rating options, each split by "~"
     * @return true if no option has a label
     */
    private boolean isAllOptionEmpty(String[] array) {

        boolean isEmpty = true;

        for (int i = 0; i < array.length; i++) {

            String[] ex = array[i].split("~");

            if (ex[0].equalsIgnoreCase("BLANK")) {
                ex[0] = "";
            }
            if (!ex[0].equalsIgnoreCase("")) {
                isEmpty = false;
            }

        }

        return isEmpty;
    }

    private LinearLayout getblankLayoutSomething(int height) {

        LinearLayout layout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        layout.setLayoutParams(layoutParams);

        return layout;
    }

    /**
     * Builds the radio button drawable, sized by font_type: "small", "large", or medium for
     * anything else. font_type must be non-null. The stroke and fill colours come from the style's
     * font colour, which must be a colour string Color.parseColor accepts.
     */
    public Drawable initDrawableColorRadio() {

        LayerDrawable ld_check = null;
        GradientDrawable shape_uncheck = null;

        if (font_type.equalsIgnoreCase("small")) {

            ld_check = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.radio_check_small);

            shape_uncheck = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.radio_uncheck_small);
        } else if (font_type.equalsIgnoreCase("large")) {

            ld_check = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.radio_check);

            shape_uncheck = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.radio_uncheck);
        } else {
            ld_check = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.radio_check_medium);

            shape_uncheck = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.radio_uncheck_medium);
        }

        shape_uncheck.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getFontColor_Value()));

        // bg_drawable_inner_circle

        GradientDrawable shape_inner_circle = (GradientDrawable) ld_check.findDrawableByLayerId(R.id.radio_inner_circle);

        // bg_drawable_outer_circle

        GradientDrawable shape_outer_circle = (GradientDrawable) ld_check.findDrawableByLayerId(R.id.radio_outer_circle_stroke);

        shape_outer_circle.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getFontColor_Value()));

        shape_inner_circle.setColor(Color.parseColor(style_class.getFontColor_Value()));

        StateListDrawable states = new StateListDrawable();

        // StateListDrawable uses the first state that matches, so the checked state must be added
        // before WILD_CARD. Otherwise the unchecked shape would always show.
        states.addState(new int[]{android.R.attr.state_checked}, ld_check);

        states.addState(StateSet.WILD_CARD, shape_uncheck);

        return states;
    }

    public Field getField() {
        return field;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Called after super.onMeasure so the child checkboxes already have measured heights.
        adjustViewSize();

    }


    /**
     * Gives every checkbox the height of the tallest one so the rating row lines up. The context
     * must be an Activity.
     */
    public void adjustViewSize() {

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        // Resizes only while the display width still equals orignalScreenWidth.
        if (screenWidth != orignalScreenWidth) {
            return;
        }
        // Picture ratings are left at their own heights.
        if (check_list != null && !rating_scale.getRatingScaleTemplate().equalsIgnoreCase(RatingScaleTemplates.picture_rating_scale.name())) {
            int maxHeight = 0;
            for (int i = 0; i < check_list.size(); i++) {

                // A zero height means the box has not been measured yet. The pass is abandoned so
                // a minimum height is not set from incomplete values.
                if (check_list.get(i).getcheckboxHeight() == 0) {
                    return;
                } else if (check_list.get(i).getcheckboxHeight() > maxHeight) {
                    maxHeight = check_list.get(i).getcheckboxHeight();
                }

            }

            for (int i = 0; i < check_list.size(); i++) {
                check_list.get(i).setMinimumHeight(maxHeight);

            }


        }

    }

    private void setRatingMargin(LayoutParams param) {
        // Only landscape mode centres the rating.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            param.gravity = Gravity.CENTER;
        }
    }
}
