// Stand-in for the BlurView library (eightbitlab.com.blurview, not served on Maven Central): the
// algorithm BlurView uses to blur what it captured behind itself.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /**
     * Blurs the bitmap with the given radius (in bitmap pixels) and returns the result, which may
     * be the same bitmap.
     */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
