// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout, not served on Maven Central):
// a RelativeLayout that starts collapsed (zero height) and animates its height between zero and
// the height its children need. While an animation runs, expand() and collapse() are ignored and
// isExpanded() keeps the state from before it, so a toggle() followed by the opposite call does
// not undo the toggle.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout implements ExpandableLayout {
    private static final long DURATION = 300;

    private boolean expanded = false;
    /**
     * Shown share of the content height: 0 collapsed, 1 expanded.
     */
    private float fraction = 0f;
    private ValueAnimator animator;
    private ExpandableLayoutListener listener;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fraction < 1f) {
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
        }
    }

    @Override
    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public void expand() {
        if (expanded || isAnimating()) {
            return;
        }
        if (listener != null) {
            listener.onPreOpen();
        }
        animateTo(1f, true);
    }

    @Override
    public void collapse() {
        if (!expanded || isAnimating()) {
            return;
        }
        if (listener != null) {
            listener.onPreClose();
        }
        animateTo(0f, false);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    private boolean isAnimating() {
        return animator != null && animator.isStarted();
    }

    private void animateTo(float target, boolean expandedAtEnd) {
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fraction = target;
                expanded = expandedAtEnd;
                requestLayout();
            }
        });
        animator.start();
    }
}
