package com.renlerex.feedback.singleTemplateView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.renlerex.feedback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A template's screenshots, full screen in a pager (nothing in the app opens this screen yet). */
@RunWith(RobolectricTestRunner.class)
public class SingleTemplateViewActivityTest {

    @Test
    public void theScreenshotPagerSwipesToTheLastPageAndBack() {
        ArrayList<String> screens = new ArrayList<>(List.of(String.valueOf(R.drawable.template_overlay_one),
                String.valueOf(R.drawable.template_overlay_two), String.valueOf(R.drawable.template_overlay_one)));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SingleTemplateViewActivity.class)
                .putExtra("ImageBaseUrl", "drawable://").putStringArrayListExtra("TemplateImages", screens)
                .putExtra("FormTemplateId", "tpl-store").putExtra("TemplateName", "Store visit")
                .putExtra("TemplateDescription", "Find out how shoppers felt about their visit.");
        SingleTemplateViewActivity activity = Robolectric.buildActivity(SingleTemplateViewActivity.class, start).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);

        // the third page drops the first one from the pager, going back brings it again
        for (int page : new int[] {1, 2, 1, 0}) {
            swipe(pager, page > pager.getCurrentItem() ? -1 : 1);
            assertEquals(page, pager.getCurrentItem());
        }
    }

    /** A finger drawn across half the pager (direction -1: to the left, to the next page). */
    private static void swipe(ViewPager pager, int direction) {
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, x = pager.getWidth() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x += direction * pager.getWidth() / 20f;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // the page slide's end, as a drawing pass would apply it
    }
}
