package com.renlerex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.renlerex.feedback.FormFixture.find;
import static com.renlerex.feedback.FormFixture.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.ViewModelProvider;

import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.viewModels.FeedbackViewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.Consumer;

import Utils.InternalStorage;
import Utils.StaticVariables;

/**
 * The kiosk form as the dashboard opens it, on the stand-in server's "Visit check" template: screen 1
 * asks "Did you eat with us today?" (required; "I did not come in" skips to screen 4); screen 2,
 * "What did you order?", is shown only after "Yes" (display logic); screen 3 asks the first name,
 * which screen 4 pipes into its label. The exit PIN is 2468.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFormActivityTest {

    private FeedbackFormActivity start() throws Exception {
        FeedbackFormActivity a = FormFixture.open(FeedbackFormActivity.class, "ann@example.com", "tpl-visit", "Visit check");
        FormFixture.settle();
        return a;
    }

    /** As start(), after change has edited the downloaded form's stored copy. */
    private FeedbackFormActivity startWithStoredForm(Consumer<FeedBackFormMultipleScreens> change) throws Exception {
        StubServer.reset();
        DashboardLogin.logIn("ann@example.com");
        DashboardSurveyListData row = FormFixture.download(DashboardLogin.addSurvey("tpl-visit", "Visit check"));
        Context app = RuntimeEnvironment.getApplication();
        FeedBackFormMultipleScreens form = (FeedBackFormMultipleScreens) InternalStorage.readObject(app, "feedback_form_object" + row.getSurveyID());
        change.accept(form);
        InternalStorage.writeObject(app, "feedback_form_object" + row.getSurveyID(), form);
        FeedbackFormActivity a = Robolectric.buildActivity(FeedbackFormActivity.class, FormFixture.startIntent(FeedbackFormActivity.class, row)).setup().get();
        FormFixture.settle();
        return a;
    }

    private static void click(FeedbackFormActivity a, int id) {
        a.findViewById(id).performClick();
        FormFixture.settle();
    }

    private static ViewGroup screen(FeedbackFormActivity a) {
        return (ViewGroup) ((ViewFlipper) a.findViewById(R.id.layout_first_activity_feed_back_multiple_screens)).getCurrentView();
    }

    /** The view, checked to be drawn on the screen (not only marked visible), as a guest must see what they tap. */
    private static TextView onScreen(TextView v) {
        assertTrue("\"" + v.getText() + "\" is not on screen", v.isShown() && v.getGlobalVisibleRect(new Rect()));
        return v;
    }

    private static void answerFirstScreen(FeedbackFormActivity a, String choice) {
        onScreen(withText(screen(a), choice)).performClick();
        FormFixture.settle();
        click(a, R.id.button_next_activity_feed_back_multiple_screens);
    }

    @Test
    public void filledSurveyIsSubmittedWithThePipedAnswer() throws Exception {
        FeedbackFormActivity a = start();
        click(a, R.id.button_give_feed_back_intro_page_activty);
        answerFirstScreen(a, "Yes");
        onScreen(withText(screen(a), "What did you order?"));
        find(screen(a), EditText.class).get(0).setText("Soup");
        click(a, R.id.button_next_activity_feed_back_multiple_screens);
        find(screen(a), EditText.class).get(0).setText("Ann");
        click(a, R.id.button_next_activity_feed_back_multiple_screens);
        onScreen(withText(screen(a), "Thanks Ann, anything else?"));

        click(a, R.id.button_done_activity_feed_back_multiple_screens);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_main_thankyoupage).getVisibility());
        DashboardLogin.waitFor("response received", () -> StubServer.state().optJSONArray("responses").length() == 1);
        JSONObject data = StubServer.state().getJSONArray("responses").getJSONObject(0).getJSONObject("data");
        assertEquals("{\"FieldId\":\"4003\",\"FieldName\":\"textbox\",\"FieldValue\":\"Ann\",\"IsRating\":\"0\",\"FieldCategory\":\"C\"}",
                data.getJSONArray("CustomerDetails").getJSONObject(0).toString());
        JSONArray answers = data.getJSONArray("FeedbackFormDetails");
        assertEquals("1", answers.getJSONObject(0).getString("FieldValue"));
        assertEquals("Soup", answers.getJSONObject(1).getString("FieldValue"));
        // The server's "Success" deletes the cached copy and updates the plan values.
        DashboardLogin.waitFor("cached copy deleted", () -> new SubmitCacheDataBaseHandler(a).getAllData().isEmpty());
        assertEquals("99", PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES, ""));
    }

    @Test
    public void requiredDisplayAndSkipLogicRulesApply() throws Exception {
        FeedbackFormActivity a = start();
        click(a, R.id.button_give_feed_back_intro_page_activty);
        ViewGroup first = screen(a);
        click(a, R.id.button_next_activity_feed_back_multiple_screens);
        assertTrue(withText(first, "Please select a value.").isShown());
        assertEquals(0, a.getCurrentScreenPosition());

        // "What did you order?" is only for those who ate: the name comes next.
        answerFirstScreen(a, "Just a drink");
        assertEquals(2, a.getCurrentScreenPosition());
        onScreen(withText(screen(a), "Your first name"));

        click(a, R.id.button_previous_activity_feed_back_multiple_screens);
        assertEquals(0, a.getCurrentScreenPosition());
        answerFirstScreen(a, "I did not come in");
        assertEquals(3, a.getCurrentScreenPosition());
        assertTrue(find(screen(a), TextView.class).get(0).getText().toString().startsWith("Thanks "));
    }

    @Test
    public void clinicVisitWithItsSliderIsSubmitted() throws Exception {
        FeedbackFormActivity a = FormFixture.open(FeedbackFormActivity.class, "clinic@example.com", "tpl-clinic", "Clinic visit");
        FormFixture.settle();
        click(a, R.id.button_give_feed_back_intro_page_activty);
        answerFirstScreen(a, "Very hard");
        onScreen(withText(screen(a), "Rate the care you received"));
        find(screen(a), SeekBar.class).get(0).setProgress(100);
        click(a, R.id.button_next_activity_feed_back_multiple_screens);
        click(a, R.id.button_done_activity_feed_back_multiple_screens);
        DashboardLogin.waitFor("response received", () -> StubServer.state().optJSONArray("responses").length() == 1);
        JSONArray answers = StubServer.state().getJSONArray("responses").getJSONObject(0).getJSONObject("data").getJSONArray("FeedbackFormDetails");
        assertTrue(answers.toString(), answers.toString().contains("{\"FieldId\":\"3003\",\"FieldName\":\"SliderRating\",\"FieldValue\":\"5\""));
    }

    @Test
    public void offlineResponseStaysCached() throws Exception {
        FeedbackFormActivity a = start();
        FormFixture.goOffline();
        click(a, R.id.button_give_feed_back_intro_page_activty);
        answerFirstScreen(a, "I did not come in");
        click(a, R.id.button_done_activity_feed_back_multiple_screens);
        DashboardLogin.waitFor("response cached", () -> new SubmitCacheDataBaseHandler(a).getAllData().size() == 1);
        FormFixture.settle();
        assertEquals(0, StubServer.state().getJSONArray("responses").length());
        assertTrue(new SubmitCacheDataBaseHandler(a).getAllData().get(0).getData().contains("\"FieldId\":\"4001\""));
    }

    @Test
    public void anImageGetStartedStyleOpensTheFormOnATapOnTheImage() throws Exception {
        FeedbackFormActivity a = startWithStoredForm(form -> form.getIntropagedata().setIntroGetStartedStyleType("image"));
        click(a, R.id.button_give_feed_back_intro_page_activty_image);
        assertEquals(View.GONE, a.findViewById(R.id.rl_main_intro).getVisibility());
        onScreen(withText(screen(a), "Did you eat with us today?"));
    }

    @Test
    public void aSurveyWithoutItsStoredFormAndNoIntroPageClosesWithItsMessage() throws Exception {
        StubServer.reset();
        DashboardLogin.logIn("ann@example.com");
        DashboardSurveyListData row = FormFixture.download(DashboardLogin.addSurvey("tpl-visit", "Visit check"));
        row.setShowIntroPage("0");
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "feedback_form_object" + row.getSurveyID()).delete());
        FeedbackFormActivity a = Robolectric.buildActivity(FeedbackFormActivity.class, FormFixture.startIntent(FeedbackFormActivity.class, row)).setup().get();
        FormFixture.settle();
        assertTrue(a.isFinishing());
        assertEquals("Error creating activity try again.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theExitDialogClosingOnTheThankYouPageWithNoTimeoutSetFallsBackToTenSeconds() throws Exception {
        FeedbackFormActivity a = startWithStoredForm(form -> form.getThankyoupagedata().setThankyouScreenTimeOut(""));
        click(a, R.id.button_give_feed_back_intro_page_activty);
        answerFirstScreen(a, "I did not come in");
        click(a, R.id.button_done_activity_feed_back_multiple_screens);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_main_thankyoupage).getVisibility());
        // As the exit dialog's idle timer calls it when it closes the dialog.
        a.OnUserAuthenticationDialogDismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_main_intro).getVisibility());
    }

    @Test
    public void exitPinRefusesAWrongPin() throws Exception {
        FeedbackFormActivity a = start();
        click(a, R.id.button_exit_intropage);
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.edit_text_user_action_authenticate_dialog)).setText("1111");
        pin.findViewById(R.id.button_submit_user_action_authenticate_dialog).performClick();
        FormFixture.settle();
        TextView error = pin.findViewById(R.id.validation_view_edit_text_user_action_authenticate_dialog);
        assertEquals(a.getString(R.string.wrong_pin), error.getText().toString());
        assertFalse(a.isFinishing());

        ((EditText) pin.findViewById(R.id.edit_text_user_action_authenticate_dialog)).setText("2468");
        pin.findViewById(R.id.button_submit_user_action_authenticate_dialog).performClick();
        FormFixture.settle();
        assertTrue(a.isFinishing());
        DashboardLogin.waitFor("exit event received", () -> StubServer.state().optJSONArray("unsuccessful").length() == 1);
        JSONArray events = StubServer.state().getJSONArray("unsuccessful");
        assertEquals("1", events.getJSONObject(0).getString("ActionPerformed"));
    }

    /**
     * Submits the response online, its photo answer being visit.jpg in the public Pictures directory, and returns
     * the first answer of the given section as the server received it.
     */
    private static JSONObject submittedPhoto(FeedbackFormActivity a, JSONObject data, String section) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "visit.jpg").toPath(), new byte[]{1, 2, 3});
        HashMap<String, Object> map = new HashMap<>();
        map.put("Data", data.toString());
        map.put("Keyword", "FeedbackSubmit");
        map.put("Token", PreferenceManager.getInstance().getString("Token", null));
        map.put("CompanyId", PreferenceManager.getInstance().getString("Company_Id", null));
        map.put("SurveyId", a.surveyID);
        new ViewModelProvider(a).get(FeedbackViewModel.class).hitSubmitFinalDataApi(map, a, a);
        DashboardLogin.waitFor("response received", () -> StubServer.state().optJSONArray("responses").length() == 1);
        return StubServer.state().getJSONArray("responses").getJSONObject(0).getJSONObject("data")
                .getJSONArray(section).getJSONObject(0);
    }

    @Test
    public void aPhotoAnswerIsUploadedThenTheResponseSubmitted() throws Exception {
        FeedbackFormActivity a = start();
        // The photo is not the last customer field.
        JSONObject data = new JSONObject().put("FeedbackFormDetails", new JSONArray()).put("CustomerDetails", new JSONArray()
                .put(new JSONObject().put("FieldId", "4005").put("FieldName", "camera").put("FieldValue", "visit.jpg").put("isLocal", true))
                .put(new JSONObject().put("FieldId", "4003").put("FieldName", "textbox").put("FieldValue", "Ann")));
        JSONObject photo = submittedPhoto(a, data, "CustomerDetails");
        assertTrue(photo.toString(), photo.getString("FieldValue").startsWith("http") && !photo.getBoolean("isLocal"));
    }

    @Test
    public void aFormPhotoIsUploadedAlongsideCustomerAnswers() throws Exception {
        FeedbackFormActivity a = start();
        JSONObject data = new JSONObject()
                .put("CustomerDetails", new JSONArray().put(new JSONObject().put("FieldId", "4003").put("FieldName", "textbox").put("FieldValue", "Ann")))
                .put("FeedbackFormDetails", new JSONArray().put(new JSONObject().put("FieldId", "4005").put("FieldName", "camera").put("FieldValue", "visit.jpg").put("isLocal", true)));
        JSONObject photo = submittedPhoto(a, data, "FeedbackFormDetails");
        assertTrue(photo.toString(), photo.getString("FieldValue").startsWith("http") && !photo.getBoolean("isLocal"));
    }

    @Test
    public void anIdleSurveyIsReportedAsAbandoned() throws Exception {
        FeedbackFormActivity a = start();
        click(a, R.id.button_give_feed_back_intro_page_activty);
        answerFirstScreen(a, "Yes");
        // The idle timer's first run shows the inactive alert, the second abandons the survey.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        DashboardLogin.waitFor("abandon event received", () -> StubServer.state().optJSONArray("unsuccessful").length() == 1);
        assertEquals("4", StubServer.state().getJSONArray("unsuccessful").getJSONObject(0).getString("ActionPerformed"));
    }

    @Test
    public void aDeactivatedDeviceReplyToTheSubmitSignsOut() throws Exception {
        FeedbackFormActivity a = start();
        StubServer.set("{\"email\":\"ann@example.com\",\"device_active\":false}");
        click(a, R.id.button_give_feed_back_intro_page_activty);
        answerFirstScreen(a, "I did not come in");
        click(a, R.id.button_done_activity_feed_back_multiple_screens);

        DashboardLogin.waitFor("deactivation alert", () -> ShadowDialog.getLatestDialog() instanceof OkMessageAlert
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(R.id.okmessagealert_txt)).getText().toString().startsWith("This device is deactivated."));
        assertEquals(0, StubServer.state().getJSONArray("responses").length());
        alert.findViewById(R.id.buttonOK_okmessagealert).performClick();
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
