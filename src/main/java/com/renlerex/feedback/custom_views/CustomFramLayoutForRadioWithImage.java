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

        // width follows the row's height: the parent's height from its last measure, or the
        // height just measured when that is larger (the parent has none yet on the first pass)
        setMeasuredDimension(Math.max(getMeasuredHeight(), ((LinearLayout) getParent()).getMeasuredHeight()), getMeasuredHeight());
    }
}
