package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.widget.CheckBox;

/**
 * Option check box of the form fields. It remembers its last measured height, so rows of options
 * can be given equal heights.
 */
public class CustomCheckBox extends CheckBox {
    private int height = 0;

    public CustomCheckBox(Context context) {
        super(context);
    }

    /**
     * The last positive measured height, or 0 before the first measure.
     */
    public int getcheckboxHeight() {
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        if (height > 0) {
            this.height = height;
        }
    }
}
