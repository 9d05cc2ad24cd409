/*
 * Linear layout that keeps its most recent positive measured height for getLinearLayoutHeight; it
 * returns 0 before any such measure, and later zero-height passes are ignored.
 */
package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.widget.LinearLayout;

public class CustomLinearLayoutView extends LinearLayout {
    private int height = 0;
    public CustomLinearLayoutView(Context context) {
        super(context);

    }

    public int getLinearLayoutHeight(){
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        if(height>0){
            this.height = height;
        }
    }
}
