package com.renlerex.feedback.activities.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import Utils.StaticVariables;

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.StubServer;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.TemplateInfoDialog;
import com.renlerex.feedback.signup.SignupViewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The template screen (jobs 9 and 10) against the stand-in server: an account signed up through the
 * app's own sign-up repository, then the template grid, the info screen and "Use template" / Preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h2400dp")
public class TemplateActivityTest {
    private static final String EMAIL = "owner@example.com";

    @BeforeClass
    public static void callbacksOnTheMainLooper() {
        // Retrofit hands its callbacks to the main looper only on Android ("Dalvik"), as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void signUp() {
        StubServer.reset();
        PreferenceManager.getInstance().putString("app_mode", "online_mode");
        SignupViewModel viewModel = new SignupViewModel();
        Observer<Throwable> error = t -> { };
        viewModel.setGenericListeners(error, f -> { }, e -> { });
        String[] result = new String[1];
        viewModel.getSignUpResult().observeForever(v -> result[0] = v);
        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.KEYWORD, "SignUp2");
        params.put(Constant.FULL_NAME, "Olive Owner");
        params.put(Constant.EMAIL_ADDRESS, EMAIL);
        params.put(Constant.PASSWORD, "secret12");
        params.put(Constant.COMPANY_NAME, "Olive Bistro");
        params.put("region", "US");
        viewModel.hitSignUpApi(params);
        waitFor(() -> result[0] != null);
        assertEquals("Success", result[0]);
        // what SignUpActivity writes before it opens the template screen
        PreferenceManager.getInstance().putString(StaticVariables.ISLOG_IN, "true");
        PreferenceManager.getInstance().putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true);
    }

    @Test
    public void afterSignUpTheGridListsTheServersTemplatesAndSkipGoesToTheDashboard() {
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvNumbers);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_grid_probr).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_grid_probr).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        waitFor(() -> texts(grid, R.id.textView1).size() == 3);
        assertEquals(List.of("Restaurant feedback", "Store visit", "Clinic visit"), texts(grid, R.id.textView1));
        assertEquals(List.of("Hospitality", "Retail", "Healthcare"), texts(grid, R.id.tv_category_title));

        // coach marks: "Next", then "Ok, got it" closes them
        activity.findViewById(R.id.ok_got_it_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ok, got it", ((TextView) activity.findViewById(R.id.ok_got_it_button)).getText().toString());
        activity.findViewById(R.id.ok_got_it_button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.coachmark_one).getVisibility());

        activity.findViewById(R.id.btn_skip_template).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceManager.getInstance().getBoolean(StaticVariables.SHOW_COACH_MARK_ON_DASHBOARD, false));
        assertTrue(!PreferenceManager.getInstance().getBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Texts of the views with this id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
