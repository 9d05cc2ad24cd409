/*
 * Relative layout whose width is capped at its background drawable's intrinsic width, so a
 * fixed-size background is not stretched wider.
 */
package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayoutWidthAccToBg  extends RelativeLayout {
    public CustomRelativeLayoutWidthAccToBg(Context context, AttributeSet atrs) {
        super(context,atrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // A background must be set. A drawable without an intrinsic size reports -1, which the w >
        // 0 test skips.
        int w = getBackground().getIntrinsicWidth();

        // limit the width to the background's intrinsic width
        if(w > 0 && w < measuredWidth)
        {
            // Example: 1080 px offered with a 720 px background becomes 720 px in the same mode,
            // while 600 px offered stays 600.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.getMode(widthMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
