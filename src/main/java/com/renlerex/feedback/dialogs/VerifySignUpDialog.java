/*
 * Shows a sign-up verification-code dialog and passes every user action back to the Context it was
 * built with. The click handlers cast that context to four listener interfaces, so it must
 * implement them or a click throws ClassCastException. Submitting first runs setValidation on the
 * trimmed code. Only a result matching Constant.RIGHT_INPUT reaches onSubmitCode; a failure turns
 * the input red and shows the message until the next edit calls hideError. show() also needs the
 * context to be an Activity, because it reads the display width to size the window.
 */
package com.renlerex.feedback.dialogs;

import Utils.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.enums.InputTypesForFields;
import com.renlerex.feedback.interfaces.OnChangeEmailClickListner;
import com.renlerex.feedback.interfaces.OnResetVerificationCodeClickListner;
import com.renlerex.feedback.interfaces.OnSignInClickVerifyCodeListner;
import com.renlerex.feedback.interfaces.SubmitVerificatioCodeListner;

public class VerifySignUpDialog extends  Dialog{
    /**
     * Used for the listener casts, resource lookups and validation, so onCreate and show depend on
     * its concrete type.
     */
    private final Context context;
    /**
     * Bound in onCreate; setError and hideError touch both views, so they can run only after
     * onCreate has set them.
     */
    EditText edit_text_verification_code_signup;
    TextView validation_view_edit_text_verification_code_signup;

    public VerifySignUpDialog( Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible around the
        // dialog content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_verify_signup);

        TextView textview_msg_verifySignUp = findViewById(R.id.textview_msg_verifySignUp);
        edit_text_verification_code_signup = findViewById(R.id.edit_text_verification_code_signup);
        validation_view_edit_text_verification_code_signup = findViewById(R.id.validation_view_edit_text_verification_code_signup);
        Button button_submit_verification_code_signup = findViewById(R.id.button_submit_verification_code_signup);
        Button change_email_verification_code_signup  = findViewById(R.id.change_email_verification_code_signup);
        Button resend_verification_code_signup  = findViewById(R.id.resend_verification_code_signup);
        Button cancel_verify_code_popup = findViewById(R.id.cancel_verify_code_popup);

        cancel_verify_code_popup.setOnClickListener(v -> dismiss());

        // Validation checks the trimmed text, but onSubmitCode receives the raw text, so
        // surrounding spaces still reach the listener.
        button_submit_verification_code_signup.setOnClickListener(v -> {
            if (setValidation(edit_text_verification_code_signup)){
               ((SubmitVerificatioCodeListner)context).onSubmitCode(edit_text_verification_code_signup.getText().toString());

            }
        });

        change_email_verification_code_signup.setOnClickListener(v -> {
            ((OnChangeEmailClickListner)context).onChangeEmailClick();
        });

        resend_verification_code_signup.setOnClickListener(v -> {
            ((OnResetVerificationCodeClickListner)context).onResetVerificationCodeClick();
        });


        // Any edit clears the error state, even one that leaves the code invalid; the error
        // reappears only on the next submit.
        edit_text_verification_code_signup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                hideError();

            }
        });


        // setSpan below uses fixed offsets 111 to 132 into this string. 111 is where "click"
        // starts and 132 is the string's full length, so the link covers "click here to sign in".
        // Rewording the text means recounting both offsets, and a shorter string makes setSpan
        // throw.
        SpannableString ss = new SpannableString("Check your inbox for the activation code and enter it here. If you have already activated your account on web, click here to sign in");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
               ((OnSignInClickVerifyCodeListner)context).OnSignInClickVerifyCode();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline and recolours only the spanned words.
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.appblue));
            }
        };
        ss.setSpan(clickableSpan, 111,132, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview_msg_verifySignUp.setText(ss);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the text does not
        // respond.
        textview_msg_verifySignUp.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection flash when the link is pressed.
        textview_msg_verifySignUp.setHighlightColor(Color.TRANSPARENT);

    }

    /**
     * Returns true only when Util.checkValidation returns Constant.RIGHT_INPUT, compared ignoring
     * case; any other string is treated as the error message to display.
     */
    private boolean  setValidation(EditText view){
        boolean validation_result = true;
        String validation_error = Util.checkValidation(view.getText().toString().trim(),
                InputTypesForFields.Activation_code, "1", context,"", "");
        if(!validation_error.equalsIgnoreCase(Constant.RIGHT_INPUT)){
            validation_result = false;
            setError(validation_error);
        }
        return validation_result;
    }

    private void setError(String errorText){

            edit_text_verification_code_signup.setTextColor(Color.RED);
            validation_view_edit_text_verification_code_signup.setText(errorText);
            validation_view_edit_text_verification_code_signup.setVisibility(View.VISIBLE);
    }

    private void hideError(){

        edit_text_verification_code_signup.setTextColor(Color.BLACK);
        validation_view_edit_text_verification_code_signup.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
        // The cast below fails unless the dialog was created with an Activity context.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        float weight = context.getResources().getInteger(R.integer.alert_weight);
        // The window width is a percentage of the screen width taken from R.integer.alert_weight.
        // For example, 1080 px at a weight of 80 gives 1080 * 80 / 100 = 864 px, truncated to int,
        // and the height wraps the content.
        int dialogWindowWidth = (int) ((float) displayWidth * weight / 100.0F);
        getWindow().setLayout(dialogWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels only a cancelable dialog; the dismiss after it closes the
        // dialog either way.
        super.onBackPressed();
        dismiss();
    }

}
