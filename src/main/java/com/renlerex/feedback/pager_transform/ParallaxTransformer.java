package com.renlerex.feedback.pager_transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Scrolls each page's content by 75% of its offset, so the content lags behind the slide.
 */
public class ParallaxTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();

        // Pages beyond one width either side are held at the ends of the middle range. With width
        // 400 that is -300 or 300.
        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScrollX((int) (pageWidth * .75 * -1));
        } else if (position <= 1f) { // [-1,1]
            // Scroll the page content in proportion to its offset
            if (position < 0) {
                // With width 400 and position -0.5, (int) truncation gives scrollX -150.
                view.setScrollX((int) (pageWidth * .75 * position));
            } else {
                view.setScrollX((int) (pageWidth * .75 * position));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScrollX((int) (pageWidth * .75));
        }

    }
}
