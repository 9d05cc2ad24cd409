/*
 * Linear layout that keeps its last positive measured height for getcheckboxHeight, which returns
 * 0 before the first non-zero measure and ignores later zero-height passes.
 */
package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.widget.LinearLayout;

public class CustomLinearLayoutForCheckboxContainer extends LinearLayout {
    private int height = 0;
    public CustomLinearLayoutForCheckboxContainer(Context context) {
        super(context);

    }




    public int getcheckboxHeight(){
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
