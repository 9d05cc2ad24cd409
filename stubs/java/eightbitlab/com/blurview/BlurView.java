// Stand-in for the BlurView library (eightbitlab.com.blurview, not served on Maven Central): a
// FrameLayout that shows a blurred copy of what the given root view draws behind it. Before a frame
// that follows a layout or scroll of the root's tree (or a change of its setup), it draws its own
// area of the root (without itself) into a downscaled bitmap over the frame-clear drawable; only
// when that capture differs from the last one does it blur it with the BlurAlgorithm and redraw,
// stretching the blur under its own children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final float SCALE_FACTOR = 4f;

    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private BlurAlgorithm blurAlgorithm;
    private float blurRadius;
    private Bitmap capturedBitmap;
    private Bitmap blurredBitmap;
    private boolean backgroundChanged = true;
    private boolean capturing;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    private final int[] rootLocation = new int[2];
    private final int[] ownLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (backgroundChanged && isShown()) {
            backgroundChanged = false;
            if (updateBlur()) {
                invalidate();
            }
        }
        return true;
    };
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> backgroundChanged = true;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> backgroundChanged = true;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Blurs the content of rootView that lies behind this view; calling it again replaces the
     * previous root.
     */
    public BlurView setupWith(ViewGroup rootView) {
        if (this.rootView != null) {
            listen(false);
        }
        this.rootView = rootView;
        listen(true);
        return redo();
    }

    /**
     * Drawn first into each capture, for a root whose own background is transparent.
     */
    public BlurView setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return redo();
    }

    public BlurView setBlurAlgorithm(BlurAlgorithm blurAlgorithm) {
        this.blurAlgorithm = blurAlgorithm;
        return redo();
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        return redo();
    }

    /** Has the next frame capture the root and blur it anew. */
    private BlurView redo() {
        capturedBitmap = null;
        backgroundChanged = true;
        return this;
    }

    /** Stops listening to the root's view tree, and with listen starts again. */
    private void listen(boolean listen) {
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.removeOnPreDrawListener(preDrawListener);
        observer.removeOnGlobalLayoutListener(layoutListener);
        observer.removeOnScrollChangedListener(scrollListener);
        if (listen) {
            observer.addOnPreDrawListener(preDrawListener);
            observer.addOnGlobalLayoutListener(layoutListener);
            observer.addOnScrollChangedListener(scrollListener);
        }
    }

    /**
     * Captures what lies behind this view and, when that differs from the last capture, blurs it
     * anew. Returns whether the blur changed.
     */
    private boolean updateBlur() {
        int width = (int) Math.ceil(getWidth() / SCALE_FACTOR);
        int height = (int) Math.ceil(getHeight() / SCALE_FACTOR);
        if (rootView == null || width <= 0 || height <= 0) {
            return false;
        }
        Bitmap capture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        rootView.getLocationOnScreen(rootLocation);
        getLocationOnScreen(ownLocation);
        Canvas canvas = new Canvas(capture);
        canvas.scale(1f / SCALE_FACTOR, 1f / SCALE_FACTOR);
        canvas.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
            frameClearDrawable.draw(canvas);
        }
        capturing = true;
        try {
            rootView.draw(canvas);
        } finally {
            capturing = false;
        }
        if (capture.sameAs(capturedBitmap)) {
            return false;
        }
        capturedBitmap = capture;
        blurredBitmap = capture.copy(Bitmap.Config.ARGB_8888, true);
        if (blurAlgorithm != null) {
            blurredBitmap = blurAlgorithm.blur(blurredBitmap, blurRadius);
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // While the root is drawn into the capture, this view leaves itself out.
        if (capturing) {
            return;
        }
        if (blurredBitmap != null) {
            destination.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurredBitmap, null, destination, bitmapPaint);
        }
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rootView != null) {
            listen(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rootView != null) {
            listen(false);
        }
        super.onDetachedFromWindow();
    }
}
