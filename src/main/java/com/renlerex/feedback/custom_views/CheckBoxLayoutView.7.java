package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Field view for checkbox-style questions. onSubmitClick runs validation, OnSetisValueEnter
 * refreshes isValueEntered, and onCheckLogicForDisplay answers display-logic checks.
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener,OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {

    Style style_class;
    Field field;
    private TextView textViewValidation;
    private boolean isValueEntered, isEnteredValueValid;
    Context context;
    private ScreenLayouts screenLayout;
    /**
     * Defaults to "", so the equalsIgnoreCase calls don't fail before a mode is set. Any value
     * other than "landscape" gives the portrait layout.
     */
    private String font_type, FeedbackFormViewMode = "";
    private String FieldName, fieldDisplayLayout = "";
    String surveyID;
    boolean isOld;
    /**
     * A null value means no exact-count rule is set for this field.
     */
    private Integer checkFieldsRange = null;
    private boolean isRangeSelection = false;

    /**
     * Zero width lets the weight alone decide this spacer's width.
     */
    private FrameLayout getBlankFrameLayout(float weight) {
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = weight;
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    /**
     * Builds the row that holds the validation message. The weight sum is 1, so the message takes
     * 0.5 of the width in landscape single layout, 1.0 in other landscape layouts, and 0.8 in
     * portrait. The rest of the row stays empty.
     */
    private LinearLayout getValidationMessagelayout() {

        LinearLayout layoutTxtFeildAndValidation = new LinearLayout(context);
        layoutTxtFeildAndValidation.setGravity(FeedbackFormViewMode.equalsIgnoreCase("landscape")?Gravity.CENTER:Gravity.BOTTOM);
        LayoutParams Layout_ParamstxtFeildAndValidation = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        Layout_ParamstxtFeildAndValidation.gravity=FeedbackFormViewMode.equalsIgnoreCase("landscape")?Gravity.CENTER:Gravity.BOTTOM;
        layoutTxtFeildAndValidation.setLayoutParams(Layout_ParamstxtFeildAndValidation);
        layoutTxtFeildAndValidation.setOrientation(HORIZONTAL);
        layoutTxtFeildAndValidation.setWeightSum(1f);

        // textViewValidation stays null until this runs. The validation methods check for null
        // because of that.
        textViewValidation = new TextViewWithCustomTypeFace(context);
        LayoutParams Layout_Params = new LayoutParams(0, (int) context.getResources().getDimension(R.dimen.validation_msg_height));

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                Layout_Params.weight = 0.5f;
            } else {
                Layout_Params.weight = 1f;
            }
        } else {
            Layout_Params.weight = 0.8f;
        }

        Layout_Params.gravity = Gravity.BOTTOM;

        // If the font lookup fails, the error is printed and the default typeface is kept.
        try {
            textViewValidation.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getDimension already returns pixels. COMPLEX_UNIT_PX stops the size from being scaled a
        // second time.
        textViewValidation.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.validation_msg_txt_size));
        textViewValidation.setLayoutParams(Layout_Params);
        textViewValidation.setBackgroundResource(R.drawable.errorbox);
        // Starts INVISIBLE rather than GONE so the row reserves space for the message before any
        // error appears.
        textViewValidation.setVisibility(View.INVISIBLE);
        textViewValidation.setGravity(Gravity.CENTER);
        textViewValidation.setText(context.getResources().getString(R.string.Please_select_any_value));
        textViewValidation.setTextColor(Color.RED);
        layoutTxtFeildAndValidation.addView(textViewValidation);

        return layoutTxtFeildAndValidation;
    }

    private FrameLayout getblankLayout() {
        FrameLayout layoutblankSomeThing = new FrameLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.get_blank_layout_height));
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private FrameLayout getblankLayoutMCQRating() {
        FrameLayout layoutblankSomeThing = new FrameLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.getblankLayoutMCQRating_height));
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private FrameLayout getblankLayoutBinaryRating() {
        FrameLayout layoutblankSomeThing = new FrameLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.binary_option_margin), LayoutParams.MATCH_PARENT);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    /**
     * Fixed height of 2 raw pixels, not a dimension resource, so it does not scale with density.
     */
    private FrameLayout getblankLayoutRadioRating() {
        FrameLayout layoutblankSomeThing = new FrameLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) 2);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private LinearLayout getblankLayoutSomething() {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(0, (int) context.getResources().getDimension(R.dimen.getblankLayoutSomething_height));
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private LinearLayout getblankLayoutSomethingNPS() {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);
        // Zero width with weight 1 makes this spacer take an equal share of the leftover width.
        LayoutParams layoutsomethingParams = new LayoutParams(0, (int) context.getResources().getDimension(R.dimen.getblankLayoutSomethingNPS_height), 1f);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private LinearLayout getblankLayoutSomethingimageCheckbox() {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);


        // Only this survey ID gets half the margin width. Every other survey gets the full width.
        if (surveyID.equalsIgnoreCase("12730")){
            LayoutParams layoutsomethingParams = new LayoutParams((int)(context.getResources().getDimension(R.dimen.margin_btw_image_check_box)*.5), LayoutParams.MATCH_PARENT);
            layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        } else{
            LayoutParams layoutsomethingParams = new LayoutParams((int)(context.getResources().getDimension(R.dimen.margin_btw_image_check_box)*1f), LayoutParams.MATCH_PARENT);
            layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        }
        return layoutblankSomeThing;
    }

    /**
     * Flexible spacer: weight 1 and zero width, unlike the fixed-width spacer above.
     */
    private LinearLayout getFixedblankLayoutSomethingimageCheckbox() {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    private LinearLayout getblankLayoutSomething(int param) {
        LinearLayout layoutblankSomeThing = new LinearLayout(context);
        LayoutParams layoutsomethingParams = new LayoutParams(LayoutParams.MATCH_PARENT, param);
        layoutblankSomeThing.setLayoutParams(layoutsomethingParams);
        return layoutblankSomeThing;
    }

    /**
     * Copies isValueSelected() into isValueEntered. isEnteredValueValid is set only by
     * setValidation.
     */
    private void setValueForisEnteredValueValid() {
        if (isValueSelected()) {
            isValueEntered = true;
        } else {
            isValueEntered = false;
        }
    }

    @Override
    public void OnSetisValueEnter() {
        setValueForisEnteredValueValid();
    }

    @Override
    public boolean onCheckLogicForDisplay() {
        return checkForDisplayLogic();
    }

    public String getFieldId() {
        return field.getFieldId();
    }

    // Shows the "required" message when nothing is selected, otherwise checks the
    // exact-count or range rules of multiple-select fields.
    private void setValidation() {
        try {

            if (field.getRequired().equals("1")) {
                if (!isValueSelected()) {
                    isEnteredValueValid = false;

                    if (textViewValidation != null) {
                        // The text is reset on every required failure because
                        // visibleValidationMessage replaces it with the count message.
                        textViewValidation.setText(context.getResources().getString(R.string.Please_select_any_value));
                        textViewValidation.setVisibility(VISIBLE);
                    } else {
                        System.out.println("validation view is null : " + this.getClass().getName());
                    }

                    // The context must implement HaveToScrollUpChecker. If it doesn't, this cast
                    // throws ClassCastException. The outer try catches only
                    // IllegalArgumentException, and the inner catch below does not cover this
                    // line.
                    boolean isHaveToScrollUp = ((HaveToScrollUpChecker) context).getHaveToScrollUp();
                    if (isHaveToScrollUp) {
                        // The flag is cleared before scrolling. Only the first invalid field that
                        // reaches this point scrolls the form; later fields read false and stay
                        // put.
                        try {
                            ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();

                            // This view may sit two or three levels below the scroll view.
                            // getTop() is relative to the direct parent. So in the deeper case the
                            // parent's top is used, because that is the offset inside the scroll
                            // content.
                            if (this.getParent().getParent() instanceof CustomScrollView) {
                                ((CustomScrollView) this.getParent().getParent()).scrollTo(0, this.getTop());
                            } else if ((this.getParent().getParent().getParent()) instanceof  CustomScrollView){
                                ((CustomScrollView) this.getParent().getParent().getParent()).scrollTo(0, ((View)this.getParent()).getTop());
                            }else {
                                System.out.println("Class cast exception while casting class to CustomScrollView");
                            }

                        } catch (ClassCastException e) {
                            System.out.println("Class cast exception while casting class to CustomScrollView");
                        }
                    }
                } else {

                    if (FieldName.equalsIgnoreCase("msqquestion") || FieldName.equalsIgnoreCase("checkbox")) {

                        // An exact-count rule takes precedence over a range rule. isRangeSelection
                        // is consulted only while checkFieldsRange is null.
                        if (checkFieldsRange != null) {
                            boolean isExactMatchSelection = onExactFieldSelection(false);

                            if (isExactMatchSelection) {
                                invisibleValidationMessage();
                            } else if (checkFieldsRange != null) {
                                visibleValidationMessage();
                            } else {
                                invisibleValidationMessage();
                            }

                        } else if (isRangeSelection) {

                            boolean isExactMatchSelection = onRangeSelection();

                            if (isExactMatchSelection) {
                                invisibleValidationMessage();
                            } else {
                                visibleValidationMessage();
                            }
                        } else {
                            invisibleValidationMessage();
                        }
                    } else {
                        invisibleValidationMessage();
                    }
                }
            } else {

                // Optional fields still run the count and range checks when FieldName is
                // msqquestion or checkbox. Such a field can still fail validation.
                if (!FieldName.equalsIgnoreCase("msqquestion") && !FieldName.equalsIgnoreCase("checkbox")) {
                    invisibleValidationMessage();
                } else if (checkFieldsRange != null) {
                    boolean isExactMatchSelection = onExactFieldSelection(false);

                    if (isExactMatchSelection) {
                        invisibleValidationMessage();
                    } else if (checkFieldsRange != null) {
                        visibleValidationMessage();
                    } else {
                        invisibleValidationMessage();
                    }
                } else if (isRangeSelection) {

                    boolean isExactMatchSelection = onRangeSelection();

                    if (isExactMatchSelection) {
                        invisibleValidationMessage();
                    } else {
                        visibleValidationMessage();
                    }
                } else {
                    invisibleValidationMessage();
                }
            }

        } catch (IllegalArgumentException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Marks the field valid and hides the message. INVISIBLE keeps the row's height, so the form
     * doesn't shift when the message toggles.
     */
    private void invisibleValidationMessage() {
        isEnteredValueValid = true;
        if (textViewValidation != null) {
            textViewValidation.setVisibility(INVISIBLE);
        } else {
            System.out.println("validation view is null : " + this.getClass().getName());
        }
    }

    /**
     * Marks the field invalid and shows the selection-count message. This is the only path besides
     * the required check that sets isEnteredValueValid to false.
     */
    private void visibleValidationMessage() {
        isEnteredValueValid = false;
        if (textViewValidation != null) {
            textViewValidation.setVisibility(VISIBLE);
            textViewValidation.setText("You have not made the right number of selections");
        } else {
            System.out.println("validation view is null : " + this.getClass().getName());
        }
    }

    @Override
    public void onSubmitClick() {
        setValidation();
    }

    /**
     * Keeps first-seen order and drops duplicates. For example, {"a","b"} merged with {"b","c"}
     * gives {"a","b","c"}.
     */
    public String[] mergeUsingSet(String[] first, String[] second) {
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(Arrays.asList(first));
        set.addAll(Arrays.asList(second));
        return set.toArray(new String[set.size()]);
    }

    /**
     * Returns the entries of first that are not in second, in order, with duplicates collapsed.
     * For example, {"a","b","a","c"} minus {"b"} gives {"a","c"}.
     */
    public String[] subUsingSet(String[] first, String[] second) {
        Set<String> setFirst = new LinkedHashSet<String>();
        Set<String> setSecond = new LinkedHashSet<String>();
        setFirst.addAll(Arrays.asList(first));
        setSecond.addAll(Arrays.asList(second));
        setFirst.removeAll(setSecond);
        return setFirst.toArray(new String[setFirst.size()]);
    }

    /**
     * Joins the values with commas. For example, {"1","2"} gives "1,2". An empty array gives "".
     * The trailing comma is trimmed only when the builder holds more than one character, so a
     * single "" element gives ",".
     */
    public String getStringFromArray(String[] strArray) {
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < strArray.length; i++) {
            stb.append(strArray[i] + ",");
        }
        if (stb.length() > 1) {
            stb.setLength(stb.length() - 1);
        }
        return stb.toString();
    }

    private View getTopBottomBlankLayout() {
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so adjustViewSize sees this pass's measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustViewSize();
    }

    /**
     * The minimum height equals the bitmap height of the matching text box background. The
     * background is chosen by column layout and font size, and any font_type other than small or
     * large uses medium. Each resource must be a BitmapDrawable or the cast fails.
     */
    private void setCheckboxMinHeight(CheckBox checkBox){
        if (fieldDisplayLayout.equalsIgnoreCase("double")) {
            if (font_type.equalsIgnoreCase("small")) {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small_double_column_view)).getBitmap().getHeight());
            } else if (font_type.equalsIgnoreCase("large")) {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large_double_column_view)).getBitmap().getHeight());
            } else {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium_double_column_view)).getBitmap().getHeight());
            }
        } else {

            if (font_type.equalsIgnoreCase("small")) {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
            } else if (font_type.equalsIgnoreCase("large")) {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
            } else {
                checkBox.setMinHeight(((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
            }
        }
    }

    /**
     * Makes both triangle layers transparent. The background must be a LayerDrawable whose two
     * layer ids wrap RotateDrawables around GradientDrawables. Otherwise a cast or a null
     * dereference throws.
     */
    private void refreshLayerDrawable(FrameLayout frameLayoutSecond) {
        LayerDrawable gradientDrawable = (LayerDrawable) frameLayoutSecond.getBackground();
        RotateDrawable rotateDrawable =(RotateDrawable)gradientDrawable.findDrawableByLayerId(R.id.top_triangle_drawable_id);
        RotateDrawable rotateDrawable2 =(RotateDrawable)gradientDrawable.findDrawableByLayerId(R.id.top_triangle_drawable_id_2);
        GradientDrawable bgShape = (GradientDrawable)rotateDrawable.getDrawable();
        GradientDrawable bgShape2 = (GradientDrawable)rotateDrawable2.getDrawable();
        bgShape.setColor(ContextCompat.getColor(context, android.R.color.transparent));
        bgShape2.setColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    /**
     * Font size picks the drawable set. isOld colours the checked ring and dot with the font
     * colour; otherwise the selected-button colour is used.
     */
    public Drawable initDrawableColorRadio() {
        LayerDrawable rbDrawableCheck;
        GradientDrawable rbDrawableUnChecked;

        if (font_type.equalsIgnoreCase("small")) {
            rbDrawableCheck = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.radio_check_small);
            rbDrawableUnChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.radio_uncheck_small);
        } else if (font_type.equalsIgnoreCase("large")) {
            rbDrawableCheck = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.radio_check);
            rbDrawableUnChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.radio_uncheck);
        } else {
            rbDrawableCheck = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.radio_check_medium);
            rbDrawableUnChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.radio_uncheck_medium);
        }

        // Color.parseColor throws IllegalArgumentException if the style colour string cannot be
        // parsed.
        rbDrawableUnChecked.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getFontColor_Value()));


        GradientDrawable circleInner = (GradientDrawable) rbDrawableCheck.findDrawableByLayerId(R.id.radio_inner_circle);
        GradientDrawable circleOuter = (GradientDrawable) rbDrawableCheck.findDrawableByLayerId(R.id.radio_outer_circle_stroke);
        if (isOld) {
            circleOuter.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getFontColor_Value()));
            circleInner.setColor(Color.parseColor(style_class.getFontColor_Value()));
        } else {
            circleOuter.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));
            circleInner.setColor(Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));
        }


        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, rbDrawableCheck);
        // StateListDrawable uses the first state that matches. The checked state must be added
        // before WILD_CARD, because the wildcard matches every state and would hide the checked
        // drawable.
        stateListDrawable.addState(StateSet.WILD_CARD, rbDrawableUnChecked);

        return stateListDrawable;
    }

    public Drawable initDrawableColorCheckBox() {

        GradientDrawable cbDrawableUnChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.uncheck);
        cbDrawableUnChecked.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getFontColor_Value()));


        return cbDrawableUnChecked;
    }

    /**
     * Loads the same resource as the unchecked drawable. Only the stroke colour differs, taken
     * from the selected-button style.
     */
    public Drawable initDrawableColorCheckBoxChecked() {

        GradientDrawable cbDrawableChecked = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.uncheck);
        cbDrawableChecked.setStroke((int) context.getResources().getDimension(R.dimen.ring_width), Color.parseColor(style_class.getButtonStyle().getFontColorSelectedBtn()));

        return cbDrawableChecked;
    }



    public void setScreenLayout(ScreenLayouts screenLayout) {
        this.screenLayout = screenLayout;
    }
}
