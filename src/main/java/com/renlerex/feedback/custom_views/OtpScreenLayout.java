/*
 * Builds and drives a two-step phone verification screen: the user enters a mobile number, the
 * layout asks a web service to send a one-time code, then checks the typed code against the code
 * carried in the response and hides its parent FrameLayout on a match. The constructor assembles
 * the header, a heading, the phone input, a validation row, the code box, a countdown text and two
 * buttons, and at first only the phone input and the Next button show. Which step is active is
 * kept in shared state: the seconds counter, the Next button's label and the visibility of the
 * views. A Runnable posted through a Handler counts down from 180 seconds and re-posts itself each
 * second. The send callback starts it, and the window attach and detach hooks resume or stop it.
 * Text sizes, margins and gravity come from the Style, a stored view-mode preference and a
 * screen-type string resource.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.LogicData;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.ErrorDisplayhandler;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.retrofit.model.ResponseSendOTP;
import com.renlerex.feedback.retrofit.network.ApiClient;
import com.renlerex.feedback.retrofit.network.ObserverUtil;
import com.renlerex.feedback.retrofit.network.SingleCallback;
import com.renlerex.feedback.retrofit.network.WebserviceBuilder;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the error handler passed to the code box and as the callback that receives the
 * send-code response.
 */
public class OtpScreenLayout extends LinearLayout implements ErrorDisplayhandler, SingleCallback {
    private final CustomPhoneNumberInputView phoneNumberInputView;
    private final CustomEditTextFeedBackForm edtOTP;
    private final TextView textViewHeading;
    private final TextView txtTimeView;
    private final Button btnResendOtp;
    private final Button btnSendOtp;
    /**
     * Seconds left before the sent code counts as expired. Every send, resend and reset restores
     * 180. A value of zero or less is what the Next click reads as the expired state, which sends
     * it to reset instead of a send or a check.
     */
    private int sec = 180;
    /**
     * Remembers whether the request in flight came from the resend button, so the success callback
     * only relabels Next instead of switching the whole screen to code entry.
     */
    private boolean isResend;
    /**
     * Layout params for the code box; the constructor takes their height from a textbox background
     * bitmap.
     */
    private LinearLayout.LayoutParams paramsPhone;
    /**
     * Latest progress dialog. showProgressdialog replaces it on each send, and success, failure
     * and detach dismiss it.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Code from the last successful send response; reset empties it. The submit branch compares it
     * with the typed value, and that branch is only reached once the button reads submit_otp,
     * which happens after a success has stored a code.
     */
    private String otp;
    /**
     * Holds the subscription of each send request so onDetachedFromWindow can dispose them
     * together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * One countdown tick. It shows the seconds left and decrements sec, then either shows an
     * expired message and relabels Next as try again, or schedules the next tick a second later.
     * Example: from sec = 180 the first tick shows 180 and leaves 179. The tick that shows 1 drops
     * sec to 0 and at once overwrites the text with the expired message, so the last count a user
     * sees is 2.
     */
    private Runnable timer = new Runnable() {
        public void run() {
            txtTimeView.setText((btnResendOtp.getVisibility() == VISIBLE ? getContext().getString(R.string.otp_sent_successfully) : getContext().getString(R.string.otp_sent_successfully)) + getContext()
                    .getString(R.string.you_have_second_left, sec));
            sec--;
            if (sec <= 0) {
                // The expired wording depends on whether the resend button is still showing.
                // Resending hides that button, so after a resend only the try-again wording
                // appears.
                txtTimeView.setText(btnResendOtp.getVisibility() == VISIBLE ? getContext().getString(R.string.otp_expired_either_resend_otp_or_try_again) : getContext()
                        .getString(R.string.otp_expired_try_again));
                // Together with sec at zero, this label puts the next Next click on its reset
                // path.
                btnSendOtp.setText(getContext().getString(R.string.try_again));
            } else {
                // Removing any pending tick before posting keeps a single chain alive.
                // onSingleSuccess posts through startTimer and then calls run directly, and this
                // removal cancels that earlier post.
                handler.removeCallbacks(timer);
                startTimer();
            }

        }
    };
    /**
     * Absolute path of the app-private imageDir folder, where the logo and background PNGs are
     * looked up by survey ID.
     */
    private final String baseImagePath;
    private final Style style;
    private final FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private final String surveyID;
    /**
     * Created in the constructor, so ticks run on the looper of the thread that builds the view.
     */
    private Handler handler;
    private LinearLayout.LayoutParams params;
    private ViewGroup.MarginLayoutParams params2;
    private ViewGroup.MarginLayoutParams params3;
    private TextViewWithCustomTypeFace validationTextView;
    private ButtonDrawableTemplates bd;
    private ImageLoader imageLoader;
    /**
     * Stays empty until setScreenGravity loads it from preferences. Only the value landscape,
     * compared without case, changes margins, gravity and sizes.
     */
    private String feedbackFormViewMode = "";
    /**
     * Language key used to pick a label out of a JSON label map; it is also passed to both input
     * views.
     */
    private String LangCode = "en_US";
    /**
     * Default sizes, kept when the screen_type string matches none of the three size tables.
     */
    private float textfield_textsize = 18;
    private float lable_textsize = 21;
    private int text_size_deduction_factor = 25;
    /**
     * Size keywords from the Style. They are stored as empty strings when the Style has none, so
     * the size tables fall through to their default branch.
     */
    private String textFontSizeType;
    private String labelFontSizeType;


    /**
     * Builds the whole view tree and wires both buttons. The order of steps matters because later
     * steps read fields that earlier ones set.
     */
    public OtpScreenLayout(Context context, Screen screens, Style style, String surveyID, ImageView imageViewInputContainerBackground, FeedBackFormMultipleScreens feedBackFormMultipleScreens,
                           TemplateDrawable templateDrawable) {
        super(context);

        // Style, survey ID and the other fields must be assigned before changeBackgroundImage and
        // addHeader run, because both read them.
        this.style = style;
        this.surveyID = surveyID;
        this.handler = new Handler();
        this.feedBackFormMultipleScreens = feedBackFormMultipleScreens;

        // To get the saved file path for background image
        ContextWrapper cw = new ContextWrapper(getContext());
        // getDir with MODE_PRIVATE returns the app's private imageDir folder and creates it if it
        // does not exist yet.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        this.baseImagePath = directory.getAbsolutePath();
        bd = new ButtonDrawableTemplates();
        this.imageLoader = ImageLoader.getInstance();

        // Start loading Image
        changeBackgroundImage(screens.getBackGroundImageId(), imageViewInputContainerBackground);

        // params3 wraps content and is shared by the buttons. params2 spans the full width and is
        // used for the button row.
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The code box height follows the Style font type: small and large pick their own textbox
        // bitmap, and any other value picks the medium one. The bitmap's pixel height becomes the
        // row height, so these drawables must be BitmapDrawables for the cast to hold.
        if (this.feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (style.getFontType().equalsIgnoreCase("small")) {
                paramsPhone = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
            } else if (style.getFontType().equalsIgnoreCase("large")) {
                paramsPhone = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
            } else {
                paramsPhone = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
            }

        } else {
            if (style.getFontType().equalsIgnoreCase("small")) {
                paramsPhone = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
            } else if (style.getFontType().equalsIgnoreCase("large")) {
                paramsPhone = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
            } else {
                paramsPhone = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
            }
        }


        // Vertical stacking puts the header on top and the content column below it.
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        // The header is added first so it sits above every content view.
        addHeader();

        // Centred column that holds all form content and fills the rest of this layout.
        LinearLayout llContainer = new LinearLayout(this.getContext());
        llContainer.setOrientation(LinearLayout.VERTICAL);
        llContainer.setGravity(Gravity.CENTER);

        // In landscape the field params get an inset of one eighth of the display width on each
        // side, e.g. 160 px on a 1280 px wide display.
        if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            DisplayMetrics dis = new DisplayMetrics();
            // The context must be an Activity for the display metrics lookup.
            Activity act = (Activity) context;
            act.getWindowManager().getDefaultDisplay().getMetrics(dis);
            params.setMargins(dis.widthPixels / 8, 0, dis.widthPixels / 8, 0);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }

        this.addView(llContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Loads the view mode from preferences. It has to run before the size tables, the heading
        // and the validation row, because all of them read feedbackFormViewMode.
        setScreenGravity(context);

        // Null size types become empty strings, so the size tables never call equalsIgnoreCase on
        // null.
        if (style.getTextFontSizeType() != null)
            this.textFontSizeType = style.getTextFontSizeType();
        else this.textFontSizeType = "";
        if (style.getLabelFontSizeType() != null)
            this.labelFontSizeType = style.getLabelFontSizeType();
        else this.labelFontSizeType = "";

        // The screen_type string resource selects one size table; any other value keeps the
        // defaults of 18 and 21.
        if (getResources().getString(R.string.screen_type).equals("Android7")) {
            setTextSizeForAndroid7(screens);
        } else if (getResources().getString(R.string.screen_type).equals("Android10")) {
            setTextSizeForAndroid10(screens);
        } else if (getResources().getString(R.string.screen_type).equals("Android")) {
            setTextSizeForAndroid(screens);
        }

        // Created after the size table has run, since its text size is lable_textsize plus 5.
        textViewHeading = getTextViewHeading(getContext().getString(R.string.please_enter_mobile_number), style);
        llContainer.addView(textViewHeading);

        // A synthetic field description: required, numeric, single layout, with no label,
        // subtitle, regex or skip logic. The same object configures both the phone input and the
        // code box.
        Field field = new Field();
        field.setIsSkipLogic("0");
        field.setLogicData(new LogicData());
        field.setFieldLabel("");
        field.setSubTitle("");
        field.setDisplayLayout("Single");
        field.setValidateRegex("");
        field.setRequired("1");
        field.setInputType("Numeric");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The phone input receives the label and field sizes computed above, the language key and
        // an empty HashMap.
        phoneNumberInputView = new CustomPhoneNumberInputView(context, params, field, style, templateDrawable, lable_textsize, textfield_textsize, LangCode, new HashMap<>());
        llContainer.addView(phoneNumberInputView);

        // The validation row sits between the phone input and the code box; setOtpError fills it.
        llContainer.addView(getValidationMessagelayout());

        // The code box reports errors to this layout, whose ErrorDisplayhandler methods are empty.
        // Code errors are shown through setOtpError instead.
        edtOTP = new CustomEditTextFeedBackForm(context, field, Color.parseColor(style.getFontColor_Value()), this, LangCode);

        // A single layout in landscape gets the field padding plus one eighth of the display width
        // on each side. Example: on a 1280 px display each side gets 160 px plus the padding.
        // Every other case gets only the field padding.
        if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                DisplayMetrics dis = new DisplayMetrics();
                Activity act = (Activity) context;
                act.getWindowManager().getDefaultDisplay().getMetrics(dis);
                paramsPhone.setMargins((int) context.getResources().getDimension(R.dimen.edit_text_start_padding_one) + (dis.widthPixels / 8),
                        0, (dis.widthPixels / 8) + (int) context.getResources().getDimension(R.dimen.edit_text_start_padding_one), 0);
                paramsPhone.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                paramsPhone.setMargins((int) getResources().getDimension(R.dimen.field_start_end_padding), 0, (int) getResources().getDimension(R.dimen.field_start_end_padding), 0);
            }
        } else {
            paramsPhone.setMargins((int) getResources().getDimension(R.dimen.field_start_end_padding), 0, (int) getResources().getDimension(R.dimen.field_start_end_padding), 0);
        }

        // The code box takes the bitmap-derived height chosen earlier, not wrap content.
        edtOTP.setLayoutParams(paramsPhone);

        // Field text size is in dip and comes from the size table.
        edtOTP.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
        // A field label may be a JSON object keyed by language. The LangCode entry becomes the
        // hint when present, otherwise the whole label does. Text that is not a JSON object throws
        // JSONException and leaves no hint set.
        try {
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            if (jsonObject.has(LangCode))
                edtOTP.setHint(jsonObject.getString(LangCode));
            else
                edtOTP.setHint(field.getFieldLabel());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The hint uses the font colour at half alpha.
        edtOTP.setHintTextColor(Util.adjustAlpha(Color.parseColor(style.getFontColor_Value()), 0.5f));
        this.edtOTP.setMaxWidth(this.edtOTP.getWidth());
        this.edtOTP.setSingleLine(true);
        // The stroked drawable set further down replaces this transparent background.
        this.edtOTP.setBackgroundColor(Color.TRANSPARENT);
        try {
            this.edtOTP.setTypeface(Util.getFontTypeFace(context, style.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.edtOTP.setGravity(Gravity.CENTER_VERTICAL);

        edtOTP.setPadding((int) context.getResources()
                .getDimension(R.dimen.edit_text_start_padding_one), 0, (int) context.getResources().getDimension(R.dimen.edit_text_start_padding_one), 0);

        // Outlined box in the font colour, drawn with the ring width and corner radius dimensions.
        edtOTP.setBackground(new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.parseColor(style.getFontColor_Value()), (int) context.getResources()
                        .getDimension(R.dimen.ring_width),
                (int) context.getResources().getDimension(R.dimen.element_corner_radius)));
        llContainer.addView(edtOTP);


        LinearLayout layoutTextHeading = new LinearLayout(this.getContext());
        layoutTextHeading.setOrientation(LinearLayout.HORIZONTAL);
        // Empty horizontal row: 600 dp wide in landscape, full width otherwise.
        llContainer.addView(layoutTextHeading, new LinearLayout.LayoutParams(feedbackFormViewMode.equalsIgnoreCase("landscape") ? Util.convertDpToPixel(600, this.getContext()) : LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // Placeholder text. The first timer tick overwrites it before onSingleSuccess makes the
        // view visible.
        txtTimeView = getTextView("OTP sent successfully. You have 180 seconds left", style, lable_textsize);
        llContainer.addView(txtTimeView);

        LinearLayout layout = new LinearLayout(getContext());
        // The button row uses the same side padding as the fields so the buttons line up with
        // them.
        layout.setPadding((int) getResources().getDimension(R.dimen.field_start_end_padding), (int) getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) getResources().getDimension(R.dimen.field_start_end_padding),
                (int) getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        llContainer.addView(layout, params2);

        // The buttons are centred in landscape and left-aligned otherwise.
        layout.setGravity(feedbackFormViewMode.equalsIgnoreCase("landscape") ? Gravity.CENTER : Gravity.LEFT);


        // Resend comes first in the row. params1 is a copy of params3, so its 20 dp right margin,
        // the gap before Next, does not leak into the shared params.
        btnResendOtp = getButton(getContext().getString(R.string.resend_otp));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(params3);
        params1.rightMargin = Util.convertDpToPixel(20, getContext());
        layout.addView(btnResendOtp, params1);
        btnSendOtp = getButton(getContext().getString(R.string.next));
        layout.addView(btnSendOtp, params3);

        // Initial state is the phone-entry step: the code box, resend button and countdown stay
        // hidden until a send succeeds.
        edtOTP.setVisibility(View.GONE);
        btnResendOtp.setVisibility(View.GONE);
        txtTimeView.setVisibility(View.GONE);

        // Resend stops the running countdown, restarts the counter at 180, clears the typed code
        // and sends again with isResend true. Only a first send shows this button again, so each
        // first send allows one resend.
        btnResendOtp.setOnClickListener(v -> {
            btnResendOtp.setVisibility(View.GONE);
            handler.removeCallbacks(timer);
            sec = 180;
            this.edtOTP.setText("");
            senOTP(true);
        });

        // One button serves three steps, told apart by sec and the button label. Expired (sec at
        // zero or below) resets. A valid number while the label lacks submit_otp sends a code. A
        // label containing submit_otp checks the typed code.
        btnSendOtp.setOnClickListener(view -> {
            hideOtpError();
            hideKeyBoard();
            // Lets the phone input run its own submit handling before its validity is read below.
            phoneNumberInputView.onSubmitClick();
            if (sec <= 0) {
                reset();
            } else {
                if (phoneNumberInputView.isEnteredValueValid() && !btnSendOtp.getText().toString().contains(getContext().getString(R.string.submit_otp))) {
                    senOTP(false);
                    // The counter and timer are reset right after the request is queued, before
                    // its response arrives; the response callback restarts the ticks.
                    handler.removeCallbacks(timer);
                    sec = 180;
                } else {
                    // Also reached when the number is invalid during the send step; then this
                    // label test fails and the click ends here.
                    if (btnSendOtp.getText().toString().contains(getContext().getString(R.string.submit_otp))) {
                        try {
                            JSONObject jsonObject = edtOTP.getFieldData();
                            String eString = jsonObject.getString("FieldValue");
                            // The comparison ignores case. On a match the parent, which must be a
                            // FrameLayout, is hidden, which ends the screen. Example: stored 4821
                            // and typed 4821 hides it; typed 4812 shows the invalid-code error.
                            if (otp.compareToIgnoreCase(eString) == 0) {
                                ((FrameLayout) getParent()).setVisibility(View.GONE);

                            } else {
                                setOtpError(getContext().getString(R.string.entered_otp_is_invalid_please_try_again));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flag 0 asks for no special hide behaviour. The token is taken from the code box even
        // while it is hidden.
        imm.hideSoftInputFromWindow(this.edtOTP.getWindowToken(), 0);
    }

    /**
     * Returns the screen to the phone-entry step. The code, counter, labels, error and
     * visibilities go back to their constructor state, and the phone input's data is cleared.
     * Pending timer posts are left as they are; the Next click calls this only after the countdown
     * has stopped at zero.
     */
    public void reset() {
        this.sec = 180;
        this.otp = "";
        edtOTP.setVisibility(GONE);
        btnResendOtp.setVisibility(View.GONE);
        txtTimeView.setVisibility(View.GONE);
        phoneNumberInputView.setVisibility(VISIBLE);
        phoneNumberInputView.getMainCustomEditTextFeedBackForm().clearData();
        textViewHeading.setText(getContext().getString(R.string.please_enter_mobile_number));
        btnSendOtp.setText(getContext().getString(R.string.next));
        hideOtpError();
        edtOTP.setText("");
        // Clearing the flag keeps a later first send from taking the resend branch in
        // onSingleSuccess.
        isResend = false;
    }

    /**
     * Builds the request body: keyword, token and company ID from PreferenceManager, plus the
     * mobile number from the phone input's field data. If reading the number throws, the request
     * is still sent without a Mobile entry.
     */
    private void senOTP(boolean isResend) {

        // Recorded before the request so the response handler knows which step it belongs to.
        this.isResend = isResend;
        HashMap<String, String> rawParameters = new HashMap<String, String>();
        rawParameters.put("Keyword", "SendSurveyOtp");
        rawParameters.put("Token", PreferenceManager.getInstance().getString("Token", null));
        rawParameters.put("CompanyId", PreferenceManager.getInstance().getString("Company_Id", null));
        try {

            rawParameters.put("Mobile", phoneNumberInputView.getFieldData().getString("FieldValue"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog stays up until onSingleSuccess, onFailure or detach dismisses it.
        showProgressdialog(getContext().getString(R.string.sending_otp));
        // Responses arrive through this layout's SingleCallback methods, tagged SendOTP, and the
        // subscription joins compositeDisposable.
        ObserverUtil.subscribeToSingle(ApiClient.getClient().create(WebserviceBuilder.class).sendOTP(rawParameters), compositeDisposable, WebserviceBuilder.ApiNames.SendOTP, this);

    }

    private void showProgressdialog(String message) {
        // A new dialog is created on every call, and only the latest one is kept for dismissal.
        this.mProgressHUD = new ProgressHUD(getContext());
        mProgressHUD.show(message, false);
    }

    /**
     * Builds a full-width label with field padding, the style font, and a size of
     * textsStripfontSize plus 2 dip.
     */
    private TextView getTextView(String text, Style style, float textsStripfontSize) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setPadding((int) getResources().getDimension(R.dimen.field_start_end_padding), (int) getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) getResources().getDimension(R.dimen.field_start_end_padding),
                (int) getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        String LabelColor = style.getFontColor_Label();
        // The label colour is a semicolon-separated list, and only its first item is used.
        // Example: "#333333;#999999" colours the text #333333, while an empty first item keeps the
        // default colour.
        String[] items = LabelColor.split(";");
        if (!items[0].equals(""))
            textView.setTextColor(Color.parseColor(items[0]));

        try {
            textView.setTypeface(Util.getFontTypeFace(this.getContext(), style.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setAlpha(1f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsStripfontSize + 2);
        textView.setLayoutParams(param);
        if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            // From API 17, START follows the layout direction; older versions use LEFT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setGravity(Gravity.START);
            } else {
                textView.setGravity(Gravity.LEFT);
            }
        }


        return textView;
    }

    /**
     * Solid rounded button in the style's button colours. It uses the plain setTextSize, so
     * lable_textsize is read as scaled pixels here, unlike the dip sizes of the text views.
     */
    public Button getButton(String text) {
        Button button = new Button(getContext());
        // The shared params3 is only a default; addView with its own params replaces it.
        button.setLayoutParams(params3);
        button.setText(text);
        button.setTextColor(Color.parseColor(style.getButtonStyle().getButtonFontColor()));
        try {
            button.setTypeface(Util.getFontTypeFace(this.getContext(), style.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        button.setTextSize(lable_textsize);

        Drawable gd = bd.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(style.getButtonStyle().getButtonColor()),
                (int) getResources().getDimension(R.dimen.element_corner_radius));
        button.setBackground(gd);

        button.setPadding((int) getResources().getDimension(R.dimen.done_btn_padding), (int) getResources().getDimension(R.dimen.done_btn_padding),
                (int) getResources().getDimension(R.dimen.done_btn_padding), (int) getResources().getDimension(R.dimen.done_btn_padding));

        return button;

    }

    /**
     * Size table for the Android screen type, base 14. It has three cases: double-column
     * landscape, other landscape, and everything else. In each case the small, ExtraSmall, large
     * and ExtraLarge keywords shift the base, and any other keyword uses the middle value.
     * Example: portrait with text type large and an empty label type gives a field size of 17 and
     * a label size of 17.
     */
    private void setTextSizeForAndroid(Screen screens) {
        int default_text_size = 14;
        // Double columns only count in landscape; a double-column screen in portrait uses the last
        // branch.
        if (screens.getColumnLayout().equalsIgnoreCase("double") && feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (textFontSizeType.equalsIgnoreCase("small")) {
                textfield_textsize = default_text_size - 4;
                text_size_deduction_factor = 10;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                textfield_textsize = default_text_size - 6;
                text_size_deduction_factor = 10;
            } else if (textFontSizeType.equalsIgnoreCase("large")) {
                textfield_textsize = default_text_size + 2;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                textfield_textsize = default_text_size + 5;
                text_size_deduction_factor = 20;
            } else {
                textfield_textsize = default_text_size - 1;
                text_size_deduction_factor = 15;
            }

            if (labelFontSizeType.equalsIgnoreCase("small")) {
                lable_textsize = default_text_size - 2;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                lable_textsize = default_text_size - 4;
            } else if (labelFontSizeType.equalsIgnoreCase("large")) {
                lable_textsize = default_text_size + 4;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                lable_textsize = default_text_size + 7;
            } else {
                lable_textsize = default_text_size + 1;
            }

        } else if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (textFontSizeType.equalsIgnoreCase("small")) {
                textfield_textsize = default_text_size - 2;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                textfield_textsize = default_text_size - 4;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("large")) {
                textfield_textsize = default_text_size + 2;
                text_size_deduction_factor = 30;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                textfield_textsize = default_text_size + 5;
                text_size_deduction_factor = 30;
            } else {
                textfield_textsize = default_text_size;
                text_size_deduction_factor = 25;
            }

            if (labelFontSizeType.equalsIgnoreCase("small")) {
                lable_textsize = default_text_size;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                lable_textsize = default_text_size - 2;
            } else if (labelFontSizeType.equalsIgnoreCase("large")) {
                lable_textsize = default_text_size + 4;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                lable_textsize = default_text_size + 7;
            } else {
                lable_textsize = default_text_size + 2;
            }
        } else {


            if (textFontSizeType.equalsIgnoreCase("small")) {
                textfield_textsize = default_text_size - 3;
                text_size_deduction_factor = 10;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                textfield_textsize = default_text_size - 5;
                text_size_deduction_factor = 10;
            } else if (textFontSizeType.equalsIgnoreCase("large")) {
                textfield_textsize = default_text_size + 3;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                textfield_textsize = default_text_size + 7;
                text_size_deduction_factor = 20;
            } else {
                textfield_textsize = default_text_size;
                text_size_deduction_factor = 15;
            }

            if (labelFontSizeType.equalsIgnoreCase("small")) {
                lable_textsize = default_text_size;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                lable_textsize = default_text_size - 2;
            } else if (labelFontSizeType.equalsIgnoreCase("large")) {
                lable_textsize = default_text_size + 6;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                lable_textsize = default_text_size + 10;
            } else {
                lable_textsize = default_text_size + 3;
            }
        }
    }

    /**
     * Size table for the Android10 screen type, base 20. The double-column landscape branch leaves
     * text_size_deduction_factor unchanged. Non-double landscape sizes are much larger than
     * portrait ones: the middle keyword gives a field size of 43 and a label size of 46, against
     * 18 and 21 in portrait.
     */
    private void setTextSizeForAndroid10(Screen screens) {
        int default_text_size_android_10 = 20;
        if (screens.getColumnLayout().equalsIgnoreCase("double") && feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (textFontSizeType.equalsIgnoreCase("small")) {
                textfield_textsize = default_text_size_android_10 - 6;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                textfield_textsize = default_text_size_android_10 - 8;
            } else if (textFontSizeType.equalsIgnoreCase("large")) {
                textfield_textsize = default_text_size_android_10 + 2;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                textfield_textsize = default_text_size_android_10 + 5;
            } else {
                textfield_textsize = default_text_size_android_10 - 2;
            }

            if (labelFontSizeType.equalsIgnoreCase("small")) {
                lable_textsize = default_text_size_android_10 - 3;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                lable_textsize = default_text_size_android_10 - 5;
            } else if (labelFontSizeType.equalsIgnoreCase("large")) {
                lable_textsize = default_text_size_android_10 + 5;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                lable_textsize = default_text_size_android_10 + 8;
            } else {
                lable_textsize = default_text_size_android_10 + 1;
            }
        } else if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (textFontSizeType.equalsIgnoreCase("small")) {
                textfield_textsize = default_text_size_android_10 + 19;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                textfield_textsize = default_text_size_android_10 + 17;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("large")) {
                textfield_textsize = default_text_size_android_10 + 27;
                text_size_deduction_factor = 35;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                textfield_textsize = default_text_size_android_10 + 32;
                text_size_deduction_factor = 35;
            } else {
                textfield_textsize = default_text_size_android_10 + 23;
                text_size_deduction_factor = 25;
            }

            if (labelFontSizeType.equalsIgnoreCase("small")) {
                lable_textsize = default_text_size_android_10 + 22;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                lable_textsize = default_text_size_android_10 + 20;
            } else if (labelFontSizeType.equalsIgnoreCase("large")) {
                lable_textsize = default_text_size_android_10 + 30;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                lable_textsize = default_text_size_android_10 + 35;
            } else {
                lable_textsize = default_text_size_android_10 + 26;
            }
        } else {


            if (textFontSizeType.equalsIgnoreCase("small")) {
                textfield_textsize = default_text_size_android_10 - 5;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                textfield_textsize = default_text_size_android_10 - 7;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("large")) {
                textfield_textsize = default_text_size_android_10 + 2;
                text_size_deduction_factor = 30;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                textfield_textsize = default_text_size_android_10 + 5;
                text_size_deduction_factor = 30;
            } else {
                textfield_textsize = default_text_size_android_10 - 2;
                text_size_deduction_factor = 25;
            }

            if (labelFontSizeType.equalsIgnoreCase("small")) {
                lable_textsize = default_text_size_android_10 - 2;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                lable_textsize = default_text_size_android_10 - 4;
            } else if (labelFontSizeType.equalsIgnoreCase("large")) {
                lable_textsize = default_text_size_android_10 + 5;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                lable_textsize = default_text_size_android_10 + 9;
            } else {
                lable_textsize = default_text_size_android_10 + 1;
            }
        }
    }


    /**
     * Size table for the Android7 screen type, base 20, laid out like the Android10 table with
     * smaller landscape offsets. Example: landscape with both types large gives a field size of 32
     * and a label size of 36. Portrait values match Android10 except the large and ExtraLarge
     * steps, which come out one size smaller.
     */
    private void setTextSizeForAndroid7(Screen screens) {
        int default_text_size_for_android_7 = 20;
        if (screens.getColumnLayout().equalsIgnoreCase("double") && feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (textFontSizeType.equalsIgnoreCase("small")) {
                textfield_textsize = default_text_size_for_android_7 - 6;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                textfield_textsize = default_text_size_for_android_7 - 8;
            } else if (textFontSizeType.equalsIgnoreCase("large")) {
                textfield_textsize = default_text_size_for_android_7 + 2;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                textfield_textsize = default_text_size_for_android_7 + 5;
            } else {
                textfield_textsize = default_text_size_for_android_7 - 2;
            }

            if (labelFontSizeType.equalsIgnoreCase("small")) {
                lable_textsize = default_text_size_for_android_7 - 3;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                lable_textsize = default_text_size_for_android_7 - 5;
            } else if (labelFontSizeType.equalsIgnoreCase("large")) {
                lable_textsize = default_text_size_for_android_7 + 5;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                lable_textsize = default_text_size_for_android_7 + 8;
            } else {
                lable_textsize = default_text_size_for_android_7 + 1;
            }
        } else if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (textFontSizeType.equalsIgnoreCase("small")) {
                textfield_textsize = default_text_size_for_android_7 + 4;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                textfield_textsize = default_text_size_for_android_7 + 2;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("large")) {
                textfield_textsize = default_text_size_for_android_7 + 12;
                text_size_deduction_factor = 35;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                textfield_textsize = default_text_size_for_android_7 + 17;
                text_size_deduction_factor = 35;
            } else {
                textfield_textsize = default_text_size_for_android_7 + 8;
                text_size_deduction_factor = 25;
            }

            if (labelFontSizeType.equalsIgnoreCase("small")) {
                lable_textsize = default_text_size_for_android_7 + 8;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                lable_textsize = default_text_size_for_android_7 + 6;
            } else if (labelFontSizeType.equalsIgnoreCase("large")) {
                lable_textsize = default_text_size_for_android_7 + 16;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                lable_textsize = default_text_size_for_android_7 + 21;
            } else {
                lable_textsize = default_text_size_for_android_7 + 12;
            }
        } else {


            if (textFontSizeType.equalsIgnoreCase("small")) {
                textfield_textsize = default_text_size_for_android_7 - 5;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                textfield_textsize = default_text_size_for_android_7 - 7;
                text_size_deduction_factor = 20;
            } else if (textFontSizeType.equalsIgnoreCase("large")) {
                textfield_textsize = default_text_size_for_android_7 + 1;
                text_size_deduction_factor = 30;
            } else if (textFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                textfield_textsize = default_text_size_for_android_7 + 5;
                text_size_deduction_factor = 30;
            } else {
                textfield_textsize = default_text_size_for_android_7 - 2;
                text_size_deduction_factor = 25;
            }
            if (labelFontSizeType.equalsIgnoreCase("small")) {
                lable_textsize = default_text_size_for_android_7 - 2;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                lable_textsize = default_text_size_for_android_7 - 4;
            } else if (labelFontSizeType.equalsIgnoreCase("large")) {
                lable_textsize = default_text_size_for_android_7 + 4;
            } else if (labelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                lable_textsize = default_text_size_for_android_7 + 8;
            } else {
                lable_textsize = default_text_size_for_android_7 + 1;
            }
        }
    }

    /**
     * Besides setting this layout's gravity, this is the only place feedbackFormViewMode is
     * assigned. A missing preference gives the empty string, which every check treats as portrait.
     */
    private void setScreenGravity(Context context) {
        this.feedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");


        if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            this.setGravity(Gravity.CENTER_HORIZONTAL);


        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.setGravity(Gravity.START);
            } else {
                this.setGravity(Gravity.LEFT);
            }
        }
    }

    /**
     * Inflates the shared survey header and hides its previous, back, language and next controls,
     * leaving the strip and the logo. Strip alpha and strip colour apply only when their flag is
     * "1" and their value is non-empty.
     */
    private void addHeader() {
        View viewheader = LayoutInflater.from(this.getContext()).inflate(R.layout.survay_header_layout, null);
        this.addView(viewheader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.header_height)));
        (viewheader.findViewById(R.id.button_previous_activity_feed_back_multiple_screens)).setVisibility(View.GONE);
        (viewheader.findViewById(R.id.text_view_back_activity_feed_back_multiple_screens)).setVisibility(View.GONE);
        (viewheader.findViewById(R.id.text_view_chngLang_activity_feed_back_multiple_screens)).setVisibility(View.GONE);
        (viewheader.findViewById(R.id.button_chngLang_activity_feed_back_multiple_screens)).setVisibility(View.GONE);
        (viewheader.findViewById(R.id.nextbtnLayout)).setVisibility(View.GONE);
        ImageView imageViewFeedbackHeaderLogo = (ImageView) viewheader.findViewById(R.id.image_view_feedback_top_logo);
        FrameLayout topFrame = (FrameLayout) viewheader.findViewById(R.id.topframfeedbaack);

        // An alpha value that does not parse as a float is printed and leaves the strip image's
        // alpha unchanged.
        if (this.feedBackFormMultipleScreens.getStyle().getApplyTopStripAlpha().equalsIgnoreCase("1") && !this.feedBackFormMultipleScreens.getStyle().getTopStripAlphaValue().equalsIgnoreCase("")) {
            try {
                ((ImageView) viewheader.findViewById(R.id.topStripBgImage)).setAlpha(Float.parseFloat(this.feedBackFormMultipleScreens.getStyle().getTopStripAlphaValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        if (this.feedBackFormMultipleScreens.getStyle().getFillFeedbackFormTopStripColor().equalsIgnoreCase("1") && !this.feedBackFormMultipleScreens.getStyle().getTopStripColor().equalsIgnoreCase("")) {
            try {
                topFrame.setBackgroundColor(Color.parseColor(this.feedBackFormMultipleScreens.getStyle().getTopStripColor()));
            } catch (Exception e) {
                // A colour that does not parse falls back to a white strip.
                topFrame.setBackgroundColor(Color.WHITE);

            }

        }
        // The logo file name embeds the survey ID. Example: survey 42 reads
        // FeedbackFormLogo_42.png from imageDir. With no such file, nothing in the header changes.
        File file = new File(this.baseImagePath + "/FeedbackFormLogo_" + this.surveyID + ".png");

        FileInputStream fileInputStream = null;
        if (file.exists()) {
            Resources res = this.getResources();
            try {
                fileInputStream = new FileInputStream(file);
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null, bmOptions);

                // When the stored form ID equals "67", the bitmap becomes the whole strip
                // background; otherwise it goes into the logo ImageView.
                if (PreferenceManager.getInstance().getString("FeedbackFormId", "").equalsIgnoreCase("67")) {
                    Drawable drawableView = new BitmapDrawable(res, bitmap);
                    topFrame.setBackgroundDrawable(drawableView);
                } else
                    imageViewFeedbackHeaderLogo.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally so a decode failure does not leave the file
                // open.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    private void changeBackgroundImage(String imageIdentifier, ImageView imageViewInputContainerBackground) {

        if (!imageIdentifier.equalsIgnoreCase("")) {
            this.imageLoader.displayImage("file://" + this.baseImagePath + "/" + imageIdentifier + "_" + this.surveyID + ".png", imageViewInputContainerBackground);
        } else if (this.feedBackFormMultipleScreens.getStyle().getApplyFeedbackFormBackgroundImage().equalsIgnoreCase("1")) {
            this.imageLoader.displayImage("file://" + this.baseImagePath + "/BgImgUrl_" + this.surveyID + ".png", imageViewInputContainerBackground);
        } else {
            // Clearing the bitmap keeps an image from an earlier screen from showing behind this
            // one.
            imageViewInputContainerBackground.setImageBitmap(null);
            imageViewInputContainerBackground.destroyDrawingCache();
            if (!this.feedBackFormMultipleScreens.getStyle().getBgColor().equalsIgnoreCase("")) {
                imageViewInputContainerBackground.setBackgroundColor(Color.parseColor(this.feedBackFormMultipleScreens.getStyle().getBgColor()));
            }
        }
    }

    /**
     * Heading in the bold style font, sized lable_textsize plus 5 dip, with the same colour and
     * gravity rules as getTextView.
     */
    private TextView getTextViewHeading(String text, Style style) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(getContext());
        textView.setPadding((int) getResources().getDimension(R.dimen.field_start_end_padding), (int) getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) getResources().getDimension(R.dimen.field_start_end_padding),
                (int) getResources().getDimension(R.dimen.top_bottom_field_parent_margin));

        String LabelColor = style.getFontColor_Label();
        // Uses the first item of the semicolon list, as getTextView does; an empty item keeps the
        // default colour.
        String[] items = LabelColor.split(";");
        if (!items[0].equals(""))
            textView.setTextColor(Color.parseColor(items[0]));

        try {
            textView.setTypeface(Util.getFontTypeFace(this.getContext(), style.getFontFamily()), Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(text);
        textView.setAlpha(1f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lable_textsize + 5);
        textView.setLayoutParams(param);
        if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setGravity(Gravity.START);
            } else {
                textView.setGravity(Gravity.LEFT);
            }
        }


        return textView;
    }

    /**
     * ErrorDisplayhandler callbacks from the code box do nothing here. This screen's validation
     * text is driven only by setOtpError and hideOtpError.
     */
    @Override
    public void checkForValue(String checkingValue) {

    }

    @Override
    public void hideError() {
    }

    @Override
    public void setError(CharSequence string) {

    }

    /**
     * Schedules one tick a second from now. Ticks re-post themselves, so the code here clears
     * pending posts around each start to keep two countdowns from running at double speed.
     */
    public void startTimer() {
        handler.postDelayed(timer, 1000);
    }

    /**
     * Resumes the countdown when the view returns to a window mid-count. The code step is
     * recognised by the visible countdown text, and sec keeps its value while the view is
     * detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (txtTimeView.getVisibility() == VISIBLE && sec > 0) {
            handler.removeCallbacks(timer);
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown without touching sec, so a later attach continues from the same
        // second.
        handler.removeCallbacks(timer);
        // clear disposes every pending send subscription while leaving the container usable for
        // later sends.
        compositeDisposable.clear();
        if (mProgressHUD != null)
            mProgressHUD.dismiss();
        super.onDetachedFromWindow();
    }

    /**
     * Builds a fixed-height row that holds the error label. The label has zero width and a weight
     * against a weight sum of 1, so it spans the full width in landscape and 80% in portrait. It
     * starts INVISIBLE.
     */
    public LinearLayout getValidationMessagelayout() {

        LinearLayout validationMessagelayout = new LinearLayout(this.getContext());
        validationMessagelayout.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (this.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height)));
        param.gravity = Gravity.BOTTOM;
        validationMessagelayout.setLayoutParams(param);
        validationMessagelayout.setOrientation(LinearLayout.HORIZONTAL);
        validationMessagelayout.setWeightSum(1);

        this.validationTextView = new TextViewWithCustomTypeFace(this.getContext());
        LinearLayout.LayoutParams layoutParamsTxtView = new LinearLayout.LayoutParams(0, (int) this.getResources().getDimension(R.dimen.validation_msg_height));
        if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            layoutParamsTxtView.weight = 1f;
        } else {
            layoutParamsTxtView.weight = 0.8f;
        }
        layoutParamsTxtView.gravity = Gravity.BOTTOM;
        if (feedbackFormViewMode.equalsIgnoreCase("landscape")) {
            DisplayMetrics dis = new DisplayMetrics();
            Activity act = (Activity) this.getContext();
            act.getWindowManager().getDefaultDisplay().getMetrics(dis);
            // In landscape each side gets one eighth of the display width plus the field padding,
            // e.g. 160 px plus padding on a 1280 px wide display.
            layoutParamsTxtView.setMargins((dis.widthPixels / 8) + (int) this.getResources().getDimension(R.dimen.field_start_end_padding), 0, (dis.widthPixels / 8) + (int) this.getResources().getDimension(R.dimen.field_start_end_padding), 0);
        } else {
            layoutParamsTxtView.setMargins((int) this.getResources().getDimension(R.dimen.field_start_end_padding), 0, (int) this.getResources().getDimension(R.dimen.field_start_end_padding), 0);
        }
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
        validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (this.getResources().getDimension(R.dimen.validation_msg_txt_size))));
        this.validationTextView.setLayoutParams(layoutParamsTxtView);
        this.validationTextView.setBackgroundResource(R.drawable.errorbox);
        this.validationTextView.setVisibility(View.INVISIBLE);
        this.validationTextView.setGravity(Gravity.CENTER);
        validationMessagelayout.addView(this.validationTextView);
        return validationMessagelayout;
    }

    /**
     * Shows the message in red. The context must implement HaveToScrollUpChecker. If it asks for a
     * scroll, the flag is cleared first, then the CustomScrollView two or three levels up is
     * scrolled to this view's top, or to its parent's top in the deeper case.
     */
    public void setOtpError(CharSequence error) {

        this.validationTextView.setText(error);
        this.validationTextView.setTextColor(this.getResources().getColor(R.color.Red));
        this.validationTextView.setVisibility(View.VISIBLE);
        if (((HaveToScrollUpChecker) this.getContext()).getHaveToScrollUp()) {
            try {
                ((HaveToScrollUpChecker) this.getContext()).setHaveToScrollUpFalse();
                if (this.getParent().getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) (this.getParent().getParent())).scrollTo(0, this.getTop());
                } else if (this.getParent().getParent().getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) (this.getParent().getParent().getParent())).scrollTo(0, ((View) getParent()).getTop());
                } else {
                    System.out.println("Class cast exception while casting class to CustomScrollView");
                }


            } catch (ClassCastException e) {
                System.out.println("Class cast exception while casting class to CustomScrollView");
            }
        }
    }

    public void hideOtpError() {
        // INVISIBLE keeps the label's slot in the row.
        this.validationTextView.setVisibility(View.INVISIBLE);

    }

    /**
     * Only SendOTP responses are handled. A success message, in any case, stores the code and
     * starts the countdown. A first send then swaps the phone input for the code box, shows the
     * resend button and countdown, and relabels Next; a resend only clears the error and relabels
     * Next. Any other message is shown as a toast and the screen stays as it was.
     */
    @Override
    public void onSingleSuccess(Object response, WebserviceBuilder.ApiNames apiNames) {
        if (mProgressHUD != null)
            mProgressHUD.dismiss();
        if (apiNames == WebserviceBuilder.ApiNames.SendOTP) {
            ResponseSendOTP responseSendOTP = (ResponseSendOTP) response;
            if (responseSendOTP.getMessage().compareToIgnoreCase("success") == 0) {
                this.otp = responseSendOTP.getOtp();
                // run shows the 180-second text at once, and its removeCallbacks drops the post
                // startTimer just queued and queues the next tick itself.
                startTimer();
                timer.run();
                // isResend was set by the senOTP call that issued this request.
                if (isResend) {
                    hideOtpError();
                    btnSendOtp.setText(getContext().getString(R.string.submit_otp));
                } else {
                    textViewHeading.setText(getContext().getString(R.string.please_enter_otp_sent_to_your_mobile_number));
                    btnResendOtp.setVisibility(VISIBLE);
                    txtTimeView.setVisibility(VISIBLE);
                    phoneNumberInputView.setVisibility(GONE);
                    edtOTP.setVisibility(VISIBLE);
                    btnSendOtp.setText(getContext().getString(R.string.submit_otp));
                }
            } else {
                Toast.makeText(getContext(), responseSendOTP.getMessageCode(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any failure, for any API name, dismisses the dialog and shows the network message; the step
     * shown on screen does not change.
     */
    @Override
    public void onFailure(Throwable throwable, WebserviceBuilder.ApiNames apiNames) {
        if (mProgressHUD != null)
            mProgressHUD.dismiss();
        Toast.makeText(getContext(), getContext().getString(R.string.please_check_your_network_connection), Toast.LENGTH_SHORT).show();
    }
}
