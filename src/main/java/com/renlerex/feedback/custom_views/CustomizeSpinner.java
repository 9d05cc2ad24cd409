/*
 * Extends Spinner with form-validation state that callers set and read; the class only stores the
 * values and adds no behaviour of its own.
 */
package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The required flag, validity and parent layout are held by each spinner for itself.
 */
public class CustomizeSpinner extends Spinner {
    /**
     * Set only by the single-context constructor and the three-argument constructor; the other
     * constructors leave it null.
     */
    Context context = null;
    /**
     * Kept as a string, not a boolean; it is null unless the three-argument constructor or direct
     * field access sets it.
     */
    public String required;
    /**
     * Defaults to false, so a spinner counts as invalid until setEnteredValueValid(true) is
     * called.
     */
    public boolean isEnteredValueValid;
    /**
     * Null unless passed to the three-argument constructor or set through setParentLayout.
     */
    public CustomAutoCompleteTextViewLayout parentLayout;
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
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
     * Stores the parentLayout and required flag for this spinner.
     */
    public CustomizeSpinner(Context context, CustomAutoCompleteTextViewLayout parentLayout, String required) {
        super(context);
        this.context = context;
        this.parentLayout = parentLayout;
        this.required = required;
    }
    public boolean isEnteredValueValid() {
        return isEnteredValueValid;
    }

    /**
     * Sets the validity of this spinner only.
     */
    public void setEnteredValueValid(boolean enteredValueValid) {
        isEnteredValueValid = enteredValueValid;
    }
    public void setParentLayout(CustomAutoCompleteTextViewLayout parentLayout) {
        this.parentLayout = parentLayout;
    }
}
