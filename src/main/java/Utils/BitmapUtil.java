/*
 * Scales bitmaps in two ways: to a target height with the aspect ratio kept, or to a fixed size
 * chosen from the screen_type string resource. The fixed-size form reads resources through the
 * Activity passed to the second constructor.
 */
package Utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.renlerex.feedback.R;

public class BitmapUtil {
    //region Variables
    Activity activity;
    //endregion

    //region Constructor
    public BitmapUtil() {
    }

    public BitmapUtil(Activity activity) {
        this.activity = activity;
    }
    //endregion

    //region Functions

    public Bitmap getResizedBitmap(Bitmap bm, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Images shorter than the target come back unscaled, so this only ever shrinks; e.g.
        // 1000x2000 with newHeight 500 gives width 500 * (1000 / 2000) = 250.
        if (height < newHeight) {
            return bm;
        } else {

            int newWidth = (int) (newHeight * ((float) width / height));
            return Bitmap.createScaledBitmap(
                    bm, newWidth, newHeight, true);
        }
    }

    public Bitmap getResizedBitmap(Bitmap bm) {
        int newWidth = 600;
        int newheight = 1024;
        // Needs the Activity constructor, because activity is null after the no-argument one and
        // this line then throws. Unknown screen types keep the 600x1024 default, and the aspect
        // ratio is not preserved.
        String device = activity.getResources().getString(R.string.screen_type);
        if (device.equals("Android7")) {
            newWidth = 600;
            newheight = 1024;
        } else if (device.equals("Android10")) {
            newWidth = 800;
            newheight = 1280;
        }
        return Bitmap.createScaledBitmap(
                bm, newWidth, newheight, true);
    }

    //endregion
}
