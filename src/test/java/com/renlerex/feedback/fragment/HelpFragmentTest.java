package com.renlerex.feedback.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.DashboardLogin;
import com.renlerex.feedback.R;
import com.renlerex.feedback.StubServer;
import com.renlerex.feedback.activities.ActivityWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HelpFragmentTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    @Test
    public void helpListsTheServersArticlesAndOpensOneInTheWebView() throws Exception {
        DashboardLogin.logIn("help@dash.example");
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        a.findViewById(R.id.ll_menu_help).performClick();
        DashboardLogin.waitFor("help sections listed", () -> {
            RecyclerView sections = a.findViewById(R.id.rv_help);
            return sections != null && sections.getAdapter() != null && sections.getAdapter().getItemCount() == 1
                    && sections.findViewHolderForAdapterPosition(0) != null;
        });
        RecyclerView sections = a.findViewById(R.id.rv_help);
        RecyclerView items = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyle_item);
        assertEquals(2, items.getAdapter().getItemCount());
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_getting_started_tap_survey).performClick();

        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/help/getting-started"));
        assertEquals("Help", web.getStringExtra("web_title"));
    }
}
