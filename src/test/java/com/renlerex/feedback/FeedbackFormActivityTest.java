package com.renlerex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renlerex.feedback.data.DashboardSurveyListData;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFormActivityTest {

    private FeedbackFormActivity start(String templateId) throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FormFixture.signUp("ann@example.com");
        DashboardSurveyListData row = FormFixture.download(FormFixture.addSurvey(templateId));
        FeedbackFormActivity a = Robolectric.buildActivity(FeedbackFormActivity.class,
                FormFixture.startIntent(FeedbackFormActivity.class, row)).setup().get();
        FormFixture.settle();
        return a;
    }

    private static ViewGroup screen(FeedbackFormActivity a) {
        return (ViewGroup) ((ViewFlipper) a.findViewById(R.id.layout_first_activity_feed_back_multiple_screens)).getCurrentView();
    }

    static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    static TextView withText(View root, String text) {
        for (TextView t : find(root, TextView.class, new ArrayList<>())) {
            if (t.getText().toString().equals(text)) return t;
        }
        throw new AssertionError("no view with text " + text);
    }

    @Test
    public void downloadedSurveyIsFilledAndSubmitted() throws Exception {
        FeedbackFormActivity a = start("tpl-visit");
        a.findViewById(R.id.button_give_feed_back_intro_page_activty).performClick();
        FormFixture.settle();
        ViewGroup s = screen(a);
        for (TextView t : find(s, TextView.class, new ArrayList<>())) System.out.println("VIEW " + t.getClass().getSimpleName() + " '" + t.getText() + "' vis=" + t.isShown());
        withText(s, "Yes").performClick();
        FormFixture.settle();
        a.findViewById(R.id.button_next_activity_feed_back_multiple_screens).performClick();
        FormFixture.settle();
        s = screen(a);
        find(s, EditText.class, new ArrayList<>()).get(0).setText("Ann");
        a.findViewById(R.id.button_next_activity_feed_back_multiple_screens).performClick();
        FormFixture.settle();
        s = screen(a);
        for (TextView t : find(s, TextView.class, new ArrayList<>())) System.out.println("VIEW3 " + t.getClass().getSimpleName() + " '" + t.getText() + "' vis=" + t.isShown());
        a.findViewById(R.id.button_done_activity_feed_back_multiple_screens).performClick();
        FormFixture.settle();
        System.out.println("DBG cached=" + new com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler(a).getAllData().size() + " mode=" + com.renlerex.feedback.data_manager.PreferenceManager.getInstance().getString("app_mode", "?") + " rem=" + com.renlerex.feedback.data_manager.PreferenceManager.getInstance().getString(Utils.StaticVariables.REMAINING_RESPONSES, "?")+ " exp=" + com.renlerex.feedback.data_manager.PreferenceManager.getInstance().getString(Utils.StaticVariables.ISEXPIRE, "?"));
        FormFixture.waitFor(() -> FormFixture.state().optJSONArray("responses").length() > 0);
        System.out.println("RESP " + FormFixture.state().getJSONArray("responses"));
    }
}
