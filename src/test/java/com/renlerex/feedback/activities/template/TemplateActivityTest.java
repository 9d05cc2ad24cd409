package com.renlerex.feedback.activities.template;

import static com.renlerex.feedback.DashboardLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The template screen (jobs 9 and 10) against the stand-in server: an account signed up through the
 * app's own sign-up repository, then the template grid, the info screen and "Use template" / Preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h2400dp")
public class TemplateActivityTest {
    private static final String EMAIL = "owner@example.com";

    @Before
    public void signUp() throws Exception {
        StubServer.reset();
        PreferenceManager.getInstance().putString("app_mode", "online_mode");
        SignupViewModel viewModel = new SignupViewModel();
        viewModel.setGenericListeners(t -> { }, f -> { }, e -> { });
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
        waitFor("signed up", () -> result[0] != null);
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
        waitFor("six templates listed", () -> texts(grid, R.id.textView1).size() == 6);
        assertEquals(List.of("Restaurant feedback", "Visit check", "Guest details", "Store visit", "Served by", "Clinic visit"),
                texts(grid, R.id.textView1));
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
        assertFalse(PreferenceManager.getInstance().getBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true));
    }

    @Test
    public void useTemplateTurnsTheDefaultSurveyIntoTheTemplate() {
        TemplateActivity activity = onboardingScreen();
        String surveyId = PreferenceManager.getInstance().getString("DefaultSurveyId", "");

        Intent data = choose(activity, "Store visit", R.id.use_template_btn);
        assertTrue(data.getBooleanExtra("use_template_btn", false));
        shadowOf(activity).receiveResult(new Intent(activity, TemplateInfoDialog.class), Activity.RESULT_OK, data);

        Intent next = nextStarted(activity);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("is_survey_adding"));
        JSONArray surveys = surveys();
        assertEquals(1, surveys.length());
        assertEquals(surveyId, surveys.optJSONObject(0).optString("id"));
        assertEquals("tpl-store", surveys.optJSONObject(0).optString("template"));
        assertEquals("Store visit", surveys.optJSONObject(0).optString("name"));
        // the dashboard's list is read from this table
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(RuntimeEnvironment.getApplication());
        assertEquals("Store visit", db.getSurveyData(surveyId).getSurveyName());
        db.close();
    }

    @Test
    public void addModeAndAnAccountWithoutDefaultSurveyAddASurveyFromTheTemplate() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class).putExtra("IsAddSurvey", true);
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, start).setup().get();
        // no delay and no Skip in add mode; Back is offered instead
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvNumbers).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_skip_template).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_btn_template).getVisibility());

        shadowOf(activity).receiveResult(new Intent(activity, TemplateInfoDialog.class), Activity.RESULT_OK,
                choose(activity, "Clinic visit", R.id.use_template_btn));
        Intent next = nextStarted(activity);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_survey_adding", false));
        assertEquals("Clinic visit", next.getStringExtra("template_name"));
        assertEquals(2, surveys().length());
        assertEquals("Clinic visit", surveys().optJSONObject(1).optString("name"));
        assertEquals("tpl-clinic", surveys().optJSONObject(1).optString("template"));

        // onboarding with no default survey: AddAndApply instead of Apply
        PreferenceManager.getInstance().putString("DefaultSurveyId", "");
        TemplateActivity onboarding = onboardingScreen();
        shadowOf(onboarding).receiveResult(new Intent(onboarding, TemplateInfoDialog.class), Activity.RESULT_OK,
                choose(onboarding, "Store visit", R.id.use_template_btn));
        assertTrue(nextStarted(onboarding).getBooleanExtra("is_survey_adding", false));
        assertEquals(3, surveys().length());
        assertEquals("tpl-restaurant", surveys().optJSONObject(0).optString("template"));
    }

    @Test
    public void withoutCachedTemplatesTheListIsFetchedAndCachedAndAFailureClosesTheScreen() {
        PreferenceManager.getInstance().putString("templates_json", "");
        TemplateActivity activity = onboardingScreen();
        assertEquals(6, texts(activity.findViewById(R.id.rvNumbers), R.id.textView1).size());
        assertTrue(PreferenceManager.getInstance().getString("templates_json", "").contains("Clinic visit"));

        PreferenceManager.getInstance().putString("templates_json", "");
        StubServer.set("{\"email\":\"" + EMAIL + "\",\"expire_tokens\":true}");
        TemplateActivity failing = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        waitFor("screen closed", failing::isFinishing);
        assertEquals("Unable to download teamplates. Please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp")
    public void choosingACategoryScrollsTheGridToIt() {
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView grid = activity.findViewById(R.id.rvNumbers);
        LinearLayoutManager rows = (LinearLayoutManager) grid.getLayoutManager();
        waitFor("grid laid out", () -> grid.getChildCount() > 0);
        assertEquals(0, rows.findFirstCompletelyVisibleItemPosition());

        TextView filter = activity.findViewById(R.id.btn_drawer);
        filter.performClick();
        slideDrawer(activity);
        assertEquals("Close", filter.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topBlurView).getVisibility());
        View categories = activity.findViewById(R.id.rv_temp_category);
        assertEquals(List.of("All", "Hospitality", "Retail", "Healthcare"), texts(categories, R.id.tv_temp_category));
        row(categories, R.id.tv_temp_category, "Retail").performClick();
        slideDrawer(activity);
        assertEquals("Filter", filter.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.topBlurView).getVisibility());

        assertEquals(1, rows.findFirstCompletelyVisibleItemPosition());
        assertEquals("Retail", ((TextView) rows.findViewByPosition(1).findViewById(R.id.tv_category_title)).getText().toString());
    }

    @Test
    public void categoriesFetchedWithTheTemplatesAreListedInTheDrawer() {
        PreferenceManager.getInstance().putString("templates_json", "");
        TemplateActivity activity = onboardingScreen();
        activity.findViewById(R.id.btn_drawer).performClick();
        slideDrawer(activity);
        assertEquals(List.of("All", "Hospitality", "Retail", "Healthcare"),
                texts(activity.findViewById(R.id.rv_temp_category), R.id.tv_temp_category));
    }

    @Test
    public void previewDownloadsTheTemplateFormAndOpensItWithoutSendingAResponse() {
        TemplateActivity activity = onboardingScreen();
        Intent data = choose(activity, "Store visit", R.id.preview_temp_btn);
        assertEquals("900002", data.getStringExtra("RefrencePreviewTemplateFormId"));
        shadowOf(activity).receiveResult(new Intent(activity, TemplateInfoDialog.class), Activity.RESULT_OK, data);

        Intent preview = nextStarted(activity);
        assertEquals(FeedbackFormActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra(Constant.IS_PREVIEW_TEMPLATE, false));
        assertEquals("true", preview.getStringExtra(Constant.TEST_MODE));
        assertEquals("tpl-store", preview.getStringExtra(Constant.FORM_TEMPLATE_ID));
        assertEquals("900002", preview.getStringExtra(Constant.BRAND_ID));
        assertEquals(0, StubServer.state().optJSONArray("responses").length());
        assertEquals("tpl-restaurant", surveys().optJSONObject(0).optString("template"));

        // once downloaded, the info screen opens the preview itself
        TemplateInfoDialog info = openInfo(activity, "Store visit");
        info.findViewById(R.id.preview_temp_btn).performClick();
        Intent again = shadowOf(info).getNextStartedActivity();
        assertEquals(FeedbackFormActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("tpl-store", again.getStringExtra("FormTemplateId"));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** The onboarding template screen once its grid is shown. */
    private static TemplateActivity onboardingScreen() {
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("six templates listed", () -> texts(activity.findViewById(R.id.rvNumbers), R.id.textView1).size() == 6);
        return activity;
    }

    /**
     * Lets the drawer slide to its end, as drawing passes would, then the screen come to rest: a
     * blur redrawn frame after frame would keep the main looper from ever going idle.
     */
    private static void slideDrawer(TemplateActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.drawer_layout).computeScroll();
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("the screen keeps redrawing", shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Taps the template's card and opens the info screen it asks for. */
    private static TemplateInfoDialog openInfo(TemplateActivity activity, String templateName) {
        row(activity.findViewById(R.id.rvNumbers), R.id.textView1, templateName).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateInfoDialog.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        return Robolectric.buildActivity(TemplateInfoDialog.class, started.intent).setup().get();
    }

    /** Opens the template's info screen, taps a button there and returns the result it sets. */
    private static Intent choose(TemplateActivity activity, String templateName, int button) {
        TemplateInfoDialog info = openInfo(activity, templateName);
        assertEquals(templateName, ((TextView) info.findViewById(R.id.template_name)).getText().toString());
        info.findViewById(button).performClick();
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        return shadowOf(info).getResultIntent();
    }

    private static Intent nextStarted(Activity activity) {
        waitFor("next screen started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The account's surveys on the server, oldest first. */
    private static JSONArray surveys() {
        return StubServer.account(EMAIL).optJSONArray("surveys");
    }

    /** The clickable item (card or list row) holding the view with this id and text. */
    private static View row(View root, int id, String text) {
        View match = find(root, id, text);
        assertNotNull(text, match);
        while (!match.isClickable()) match = (View) match.getParent();
        return match;
    }

    private static View find(View root, int id, String text) {
        if (root.getId() == id && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, text);
                if (v != null) return v;
            }
        }
        return null;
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
