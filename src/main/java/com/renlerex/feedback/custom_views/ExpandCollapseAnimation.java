package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view from 0 to its natural height (expand) or shrinks it from its current height to 0
 * and then hides it (collapse).
 */
public class ExpandCollapseAnimation extends Animation {
    private final View view;
    private final boolean expand;
    private final int startHeight;
    private final int endHeight;

    public ExpandCollapseAnimation(View view, int duration, boolean expand, Context context) {
        this.view = view;
        this.expand = expand;
        setDuration(duration);
        if (expand) {
            // The natural height is measured against the parent's width, or the screen width when
            // the parent has not been laid out yet.
            int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
            if (width <= 0) {
                width = context.getResources().getDisplayMetrics().widthPixels;
            }
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            startHeight = 0;
            endHeight = view.getMeasuredHeight();
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        } else {
            startHeight = view.getHeight();
            endHeight = 0;
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (interpolatedTime >= 1f) {
            if (expand) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = 0;
                view.setVisibility(View.GONE);
            }
        } else {
            params.height = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
