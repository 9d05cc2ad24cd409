package com.renlerex.feedback.custom_views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.renlerex.feedback.FormFixture.find;
import static com.renlerex.feedback.FormFixture.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.FormFixture;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data_manager.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import Utils.StaticVariables;

/**
 * The question views as the form builds them: a survey made from one of the stand-in server's
 * templates is downloaded and opened in FeedbackFormActivity, which lays its screens out with
 * ScreenLayouts; the views are then driven through their own API.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionViewsTest {

    private FeedbackFormActivity open(String templateId) throws Exception {
        FeedbackFormActivity a = FormFixture.open(FeedbackFormActivity.class, "views@example.com", templateId, "Survey " + templateId);
        ViewFlipper flipper = a.findViewById(R.id.layout_first_activity_feed_back_multiple_screens);
        run(() -> flipper.getChildCount() > 0);
        a.findViewById(R.id.button_give_feed_back_intro_page_activty).performClick();
        run(null);
        return a;
    }

    /** Moves the main looper's clock on (the form starts its work with delays) until the condition holds. */
    private static void run(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (until != null && until.getAsBoolean()) return;
            if (until == null && i >= 10) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static View screen(FeedbackFormActivity a, int index) {
        return ((ViewFlipper) a.findViewById(R.id.layout_first_activity_feed_back_multiple_screens)).getChildAt(index);
    }

    @Test
    public void ratingRefusesAnEmptyRequiredAnswerAndRecordsTheTappedStar() throws Exception {
        FeedbackFormActivity a = open("tpl-restaurant");
        RatingView rating = find(screen(a, 0), RatingView.class).get(0);

        rating.onSubmitClick();
        assertFalse(rating.isEnteredValueValid());
        assertEquals(View.VISIBLE, withText(rating, a.getString(R.string.Please_select_any_value)).getVisibility());

        find(rating, CustomCheckBox.class).get(3).performClick();
        run(null);
        rating.onSubmitClick();
        assertTrue(rating.isEnteredValueValid());
        assertEquals("1-4", rating.getFieldData().getString("FieldValue"));
    }

    @Test
    public void checkboxAndDropDownRecordTheChosenOptionsAndAResetForgetsThem() throws Exception {
        FeedbackFormActivity a = open("tpl-store");
        CheckBoxLayoutView shopping = find(screen(a, 0), CheckBoxLayoutView.class).get(1);
        withText(shopping, "Clothing").performClick();
        withText(shopping, "Electronics").performClick();
        run(null);
        assertEquals("1,3", shopping.getFieldData().getString("FieldValue"));

        withText(screen(a, 0), "Happy").performClick();
        a.findViewById(R.id.button_next_activity_feed_back_multiple_screens).performClick();
        run(null);
        CustomDropDownView heard = find(screen(a, 1), CustomDropDownView.class).get(0);
        Spinner spinner = find(heard, Spinner.class).get(0);
        spinner.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.setSelection(2);
        run(null);
        assertEquals("2", heard.getFieldData().getString("FieldValue"));
        // a reset forgets the chosen option
        heard.reSetFieldData();
        assertEquals("", heard.getFieldData().getString("FieldValue"));
    }

    @Test
    public void aRankingRowShowsBothTheUpAndTheDownIcon() throws Exception {
        FeedbackFormActivity a = open("tpl-store");
        FeedBackFormMultipleScreens form = ReflectionHelpers.getField(a, "feedBackFormMultipleScreens");
        CheckBoxLayoutView shopping = find(screen(a, 0), CheckBoxLayoutView.class).get(1);
        RankingView ranking = new RankingView(a, new LinearLayout.LayoutParams(-1, -2), shopping.getField(), form.getStyle(), null, 14, 14, "en_US", new HashMap<>(), false);
        ViewGroup icons = (ViewGroup) ((ViewGroup) ranking.adapter.getView(0, null, null)).getChildAt(1);
        assertEquals(2, icons.getChildCount());
        assertEquals(a.getString(R.string.ranking_top_icon), ((TextView) icons.getChildAt(0)).getText().toString());
        assertEquals(a.getString(R.string.ranking_bottom_icon), ((TextView) icons.getChildAt(1)).getText().toString());
    }

    @Test
    public void dateSliderAndPhoneKeepTheirRules() throws Exception {
        FeedbackFormActivity a = open("tpl-details");
        View s = screen(a, 0);

        // A birthday cannot be picked later than ten years ago; the picked day is kept as yyyy-MM-dd.
        DatePickerView birthday = find(s, DatePickerView.class).get(0);
        TextView day = birthday.findViewWithTag("DATE_TEXT");
        day.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        long tenYearsAgo = System.currentTimeMillis() - 10L * 365 * 24 * 3600 * 1000;
        assertTrue(Math.abs(picker.getDatePicker().getMaxDate() - tenYearsAgo) < 5L * 24 * 3600 * 1000);
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(null);
        assertEquals("1990-05-17", day.getText().toString());

        // A required slider the guest has not moved is refused; the far end maps to the last option.
        CustomSliderView busy = find(s, CustomSliderView.class).get(0);
        busy.onSubmitClick();
        assertFalse(busy.isEnteredValueValid());
        find(busy, SeekBar.class).get(0).setProgress(100);
        busy.onSubmitClick();
        assertTrue(busy.isEnteredValueValid());
        assertEquals("3", busy.getFieldData().getString("FieldValue"));

        // The phone number follows the form's pattern and shows the form's message when it does not match.
        CustomPhoneNumberInputView phone = find(s, CustomPhoneNumberInputView.class).get(0);
        phone.getMainCustomEditTextFeedBackForm().setText("12345");
        phone.onSubmitClick();
        assertFalse(phone.isEnteredValueValid());
        assertEquals(View.VISIBLE, withText(phone, "Enter the 10 digits of your number").getVisibility());
        phone.getMainCustomEditTextFeedBackForm().setText("0123456789");
        phone.onSubmitClick();
        assertTrue(phone.isEnteredValueValid());
    }

    @Test
    public void datePickerReopensOnThePickedDay() throws Exception {
        FeedbackFormActivity a = open("tpl-details");
        TextView day = find(screen(a, 0), DatePickerView.class).get(0).findViewWithTag("DATE_TEXT");
        day.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(null);

        day.performClick();
        DatePicker again = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals("1990-4-17", again.getYear() + "-" + again.getMonth() + "-" + again.getDayOfMonth());
    }

    @Test
    public void phoneCodeLabelAndAnswerTakeTheStoredDefaultCodeInEachForm() throws Exception {
        // The survey's download stores the login's defaultCountryCode, "(+1)" on the stand-in; the
        // form builds its views with it, and Start resets them, rereading it.
        FeedbackFormActivity a = FormFixture.open(FeedbackFormActivity.class, "views@example.com", "tpl-details", "Details");
        ViewFlipper flipper = a.findViewById(R.id.layout_first_activity_feed_back_multiple_screens);
        run(() -> flipper.getChildCount() > 0);
        CustomPhoneNumberInputView phone = find(screen(a, 0), CustomPhoneNumberInputView.class).get(0);
        withText(phone, "(+1)");
        a.findViewById(R.id.button_give_feed_back_intro_page_activty).performClick();
        run(null);
        assertTrue(withText(phone, "(+1)").isShown());
        phone.getMainCustomEditTextFeedBackForm().setText("5551234567");
        assertEquals("+1-5551234567", phone.getFieldData().getString("FieldValue"));

        // Settings' country list stores "DE +49", the code dialog "DE (+49)".
        for (String stored : new String[]{"DE +49", "DE (+49)"}) {
            PreferenceManager.getInstance().putString(StaticVariables.DEFAULT_COUNTRY_CODE, stored);
            phone.reSetFieldData();
            assertTrue(stored, withText(phone, "(+49)").isShown());
            phone.getMainCustomEditTextFeedBackForm().setText("1512345678");
            assertEquals(stored, "+49-1512345678", phone.getFieldData().getString("FieldValue"));
        }
    }

    @Test
    public void deletingOneCameraPhotoKeepsTheOtherFieldsPhoto() throws Exception {
        FeedbackFormActivity a = open("tpl-details");
        FeedBackFormMultipleScreens form = ReflectionHelpers.getField(a, "feedBackFormMultipleScreens");
        CustomPhoneNumberInputView phone = find(screen(a, 0), CustomPhoneNumberInputView.class).get(0);
        CustomCameraView[] cameras = new CustomCameraView[2];
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 2; i++) {
            cameras[i] = new CustomCameraView(a, new LinearLayout.LayoutParams(-1, -2), phone.getField(), form.getStyle(), null, 14, 14, "en_US", new HashMap<>());
            cameras[i].setScreenLayout(find(screen(a, 0), ScreenLayouts.class).get(0));
            // what a capture leaves: the shared photo path named, then the picture handed to the field
            CustomCameraView.mCurrentPhotoPath = "file:/sdcard/Pictures/JPEG_" + i + ".jpg";
            cameras[i].setImage(photo);
        }
        cameras[1].reSetFieldData();
        assertFalse(cameras[1].hasValue());
        assertTrue(cameras[0].hasValue());
    }
}
