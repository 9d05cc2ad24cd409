package com.renlerex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlerex.feedback.custom_views.RatingView;
import com.renlerex.feedback.data.DashboardSurveyListData;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * Assisted mode on the stand-in server's "Served by" template: the staff member picks their name and
 * types their PIN (rule SNP), then the customer's form asks for a phone code (OTP) first.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFormActivityTest {

    private static void enterPin(ServerFormActivity s, String pin) {
        int[] boxes = {R.id.pinfirstbox, R.id.pinsecondbox, R.id.pinthirdbox, R.id.pinfourthbox};
        for (int i = 0; i < 4; i++) ((EditText) s.findViewById(boxes[i])).setText(pin.substring(i, i + 1));
        s.findViewById(R.id.submitpin).performClick();
        FormFixture.settle();
    }

    @Test
    public void aFormThatFollowsTheDeviceOrientationShowsItsStaffScreen() throws Exception {
        StubServer.reset();
        DashboardLogin.logIn("auto@example.com");
        DashboardSurveyListData row = FormFixture.download(DashboardLogin.addSurvey("tpl-staff", "Served by"));
        row.setSurveyViewMode("auto");
        ServerFormActivity s = Robolectric.buildActivity(ServerFormActivity.class, FormFixture.startIntent(ServerFormActivity.class, row)).setup().get();
        FormFixture.settle();
        assertEquals(1, FormFixture.find(s.getWindow().getDecorView(), Spinner.class).size());
        assertNotNull(s.findViewById(R.id.buttonGetStartedServerDetailsActivity));
    }

    @Test
    public void aStaffScreenWithARatingQuestionShowsItsRating() throws Exception {
        ServerFormActivity s = FormFixture.open(ServerFormActivity.class, "rita@example.com", "tpl-staff", "Served by");
        FormFixture.settle();
        RatingView shift = FormFixture.find(s.getWindow().getDecorView(), RatingView.class).get(0);
        assertTrue(FormFixture.withText(shift, "How busy is your shift?").isShown());
    }

    @Test
    public void staffPinOpensTheFormAndTheOtpGuardsIt() throws Exception {
        ServerFormActivity s = FormFixture.open(ServerFormActivity.class, "sam@example.com", "tpl-staff", "Served by");
        FormFixture.settle();
        Spinner staff = FormFixture.find(s.getWindow().getDecorView(), Spinner.class).get(0);
        for (int i = 0; i < staff.getCount(); i++) if (staff.getItemAtPosition(i).toString().equals("Sam")) staff.setSelection(i);
        FormFixture.settle();
        s.findViewById(R.id.buttonGetStartedServerDetailsActivity).performClick();
        FormFixture.settle();

        enterPin(s, "1111");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        FormFixture.withText(alert.getWindow().getDecorView(), s.getString(R.string.Pin_code_is_incorrect_Please_try_again));
        assertNull(shadowOf(s).getNextStartedActivity());
        alert.dismiss();

        enterPin(s, "4321");
        Intent form = shadowOf(s).getNextStartedActivity();
        assertEquals(FeedbackFormActivity.class.getName(), form.getComponent().getClassName());
        JSONObject staffAnswer = new JSONObject(form.getStringExtra("submit_data")).getJSONArray("ServerDetails").getJSONObject(0);
        assertEquals("11", staffAnswer.getString("FieldValue"));

        FeedbackFormActivity a = Robolectric.buildActivity(FeedbackFormActivity.class, form).setup().get();
        FormFixture.settle();
        a.findViewById(R.id.button_give_feed_back_intro_page_activty).performClick();
        FormFixture.settle();
        View otp = a.findViewById(R.id.otpLayout);
        assertEquals(View.VISIBLE, otp.getVisibility());
        java.util.List<EditText> inputs = FormFixture.find(otp, EditText.class);
        inputs.get(0).setText("5551234567");
        FormFixture.withText(otp, a.getString(R.string.next)).performClick();
        DashboardLogin.waitFor("code requested", () -> FormFixture.find(otp, TextView.class).stream()
                .anyMatch(t -> t.isShown() && t.getText().toString().equals(a.getString(R.string.submit_otp))));
        String code = StubServer.state().getJSONArray("otps").getJSONObject(0).getString("otp");

        EditText codeBox = FormFixture.find(otp, EditText.class).stream().filter(View::isShown).findFirst().get();
        codeBox.setText(code.equals("0000") ? "1111" : "0000");
        FormFixture.withText(otp, a.getString(R.string.submit_otp)).performClick();
        FormFixture.settle();
        assertTrue(FormFixture.withText(otp, a.getString(R.string.entered_otp_is_invalid_please_try_again)).isShown());
        assertEquals(View.VISIBLE, otp.getVisibility());

        codeBox.setText(code);
        FormFixture.withText(otp, a.getString(R.string.submit_otp)).performClick();
        FormFixture.settle();
        assertEquals(View.GONE, otp.getVisibility());
        assertTrue(FormFixture.withText(a.findViewById(R.id.layout_first_activity_feed_back_multiple_screens), "How was the service?").isShown());
    }
}
