package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for full screen images that can be zoomed with two fingers (up to 3x) and moved with
 * one finger while zoomed. Back at 1x it shows the image with its normal scale type again.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 3f;

    private ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    private ScaleType normalScaleType;
    private float currentScale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        normalScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A new image always starts unzoomed. The super constructor can get here before init.
        if (scaleDetector != null) {
            resetZoom();
        }
        super.setImageDrawable(drawable);
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float newScale = Math.max(1f, Math.min(MAX_SCALE, currentScale * factor));
        if (newScale <= 1f) {
            resetZoom();
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // Zooming starts from what the normal scale type shows.
            normalScaleType = getScaleType();
            zoomMatrix.set(getImageMatrix());
            super.setScaleType(ScaleType.MATRIX);
        }
        zoomMatrix.postScale(newScale / currentScale, newScale / currentScale, focusX, focusY);
        currentScale = newScale;
        keepImageInView();
    }

    private void resetZoom() {
        currentScale = 1f;
        if (getScaleType() == ScaleType.MATRIX && normalScaleType != ScaleType.MATRIX) {
            super.setScaleType(normalScaleType);
        }
    }

    /**
     * Centers the image on an axis where it is smaller than the view, and otherwise leaves no
     * empty gap at either edge.
     */
    private void keepImageInView() {
        Drawable drawable = getDrawable();
        imageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        zoomMatrix.mapRect(imageBounds);
        float dx = 0;
        float dy = 0;
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (imageBounds.width() <= viewWidth) {
            dx = (viewWidth - imageBounds.width()) / 2f - imageBounds.left;
        } else if (imageBounds.left > 0) {
            dx = -imageBounds.left;
        } else if (imageBounds.right < viewWidth) {
            dx = viewWidth - imageBounds.right;
        }
        if (imageBounds.height() <= viewHeight) {
            dy = (viewHeight - imageBounds.height()) / 2f - imageBounds.top;
        } else if (imageBounds.top > 0) {
            dy = -imageBounds.top;
        } else if (imageBounds.bottom < viewHeight) {
            dy = viewHeight - imageBounds.bottom;
        }
        zoomMatrix.postTranslate(dx, dy);
        setImageMatrix(zoomMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two fingers are a zoom, not a page swipe.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentScale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepImageInView();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down continues the move from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
