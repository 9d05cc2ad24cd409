package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomFramLayoutForRadioWithImage extends LinearLayout {
    public CustomFramLayoutForRadioWithImage(Context context) {
        super(context);

    }

    public CustomFramLayoutForRadioWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFramLayoutForRadioWithImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs a normal measure first so children and height are set. Only the width is then
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // width follows the parent's measured height
        setMeasuredDimension(((LinearLayout)getParent()).getMeasuredHeight(), getMeasuredHeight());
    }
}
