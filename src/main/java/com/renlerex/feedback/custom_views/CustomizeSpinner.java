package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The required flag, validity and parent layout are static, so every spinner in the process shares
 * one value of each.
 */
public class CustomizeSpinner extends Spinner {
    Context context = null;
    public static String required;
    public static boolean isEnteredValueValid;
    public static CustomAutoCompleteTextViewLayout parentLayout;
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    /**
     * Only this constructor and the three-argument one store the context; the others leave it
     * null.
     */
    public CustomizeSpinner(Context context) {
        super(context);
        this.context = context;
    }
    public CustomizeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CustomizeSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public CustomizeSpinner(Context context, int mode) {
        super(context, mode);
    }
    /**
     * Overwrites the shared parentLayout and required, so the most recently built spinner decides
     * them for all.
     */
    public CustomizeSpinner(Context context, CustomAutoCompleteTextViewLayout parentLayout, String required) {
        super(context);
        this.context = context;
        CustomizeSpinner.parentLayout = parentLayout;
        CustomizeSpinner.required = required;
    }
    public boolean isEnteredValueValid() {
        return isEnteredValueValid;
    }

    /**
     * Setting validity on one spinner changes what every other spinner reports.
     */
    public void setEnteredValueValid(boolean enteredValueValid) {
        isEnteredValueValid = enteredValueValid;
    }
    public void setParentLayout(CustomAutoCompleteTextViewLayout parentLayout) {
        CustomizeSpinner.parentLayout = parentLayout;
    }
}
