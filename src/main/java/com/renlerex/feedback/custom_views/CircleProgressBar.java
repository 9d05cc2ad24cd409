package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator for the form screens: a ring in the background color, an arc in the
 * foreground color for the progress (0-100) and the percentage in the middle.
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float progress = 0;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#F2F2F2"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#1BC3F4"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(arcPaint.getColor());
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /**
     * Values outside 0-100 are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Sets the color of the ring behind the progress arc; the view itself stays transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the color of the progress arc and of the percentage text.
     */
    public void setForegroundColor(int color) {
        arcPaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = (size - stroke) / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(arcBounds, ringPaint);
        // The arc starts at 12 o'clock and runs clockwise.
        canvas.drawArc(arcBounds, -90, 360f * progress / 100f, false, arcPaint);
        textPaint.setTextSize(size / 4f);
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(Math.round(progress) + "%", cx, textY, textPaint);
    }
}
