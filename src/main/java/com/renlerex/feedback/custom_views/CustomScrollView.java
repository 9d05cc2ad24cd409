/*
 * Scroll view that takes touch events from its children only for fast vertical movement, and
 * caches its last positive measured height for getScrollViewHeight. Fading edges are turned off.
 */
package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private GestureDetector mGestureDetector;
    private int height = 0;

    View.OnTouchListener mGestureListener;

    public CustomScrollView(Context context) {
        super(context);

        mGestureDetector = new GestureDetector(context, new YScrollDetector());

        setFadingEdgeLength(0);
    }

    public int getScrollViewHeight(){
        return height;
    }

    /**
     * Both checks must pass; because && short-circuits, the gesture detector only sees events the
     * ScrollView itself would intercept.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if
        // we are not scrolling
        if (super.onInterceptTouchEvent(ev)
                && mGestureDetector.onTouchEvent(ev) ) {
            return true;
        }
        else {
            return false;
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        if(height>0){
            this.height = height;
        }
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            // distanceY is the movement since the previous scroll callback, not since the press,
            // so only a jump of more than 100 px between two events counts: -150 qualifies, 80
            // does not.
            if(Math.abs(distanceY) > 100)
            {
                return true;
            }

            return false;
        }
    }
}
