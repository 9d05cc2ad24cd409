/*
 * A modal prompt for a security code. Submit trims the entry and checks it with
 * Util.checkValidation as an activation code. On success the untrimmed text goes to the hosting
 * context, which must implement SubmitSecurityCodeListner. On failure the message shows under the
 * field and the entry turns red until the next edit clears both. The context must also be an
 * Activity, because show casts it to size the window.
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
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.enums.InputTypesForFields;
import com.renlerex.feedback.interfaces.SubmitSecurityCodeListner;

public class SecurityCodeDialog extends Dialog {
    private final Context context;
    private EditText edit_text_security_code_popup;
    private TextView validation_view_edit_text_security_code_popup;

    public SecurityCodeDialog(Context context) {
        super(context);
        this.context = context;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because the framework throws
        // if it is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialog_security_code);
        edit_text_security_code_popup = (EditText) findViewById(R.id.edit_text_security_code_popup);
        validation_view_edit_text_security_code_popup = (TextView) findViewById(R.id.validation_view_edit_text_security_code_popup);
        Button button_submit_security_code_popup = (Button) findViewById(R.id.button_submit_security_code_popup);
        ((Button) findViewById(R.id.cancel_security_code_popup)).setOnClickListener(view -> SecurityCodeDialog.this.dismiss());
        // A valid code does not dismiss the dialog here; only the listener call is made.
        button_submit_security_code_popup.setOnClickListener(view -> {
                if (SecurityCodeDialog.this.setValidation(SecurityCodeDialog.this.edit_text_security_code_popup)) {
                    ((SubmitSecurityCodeListner) context).onSubmitSecurityCode(SecurityCodeDialog.this.edit_text_security_code_popup.getText().toString());
                }
        });
        edit_text_security_code_popup.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit restores black text and hides the error message, so an error stays
                // visible only until the user types again.
                hideError();
            }
        });
    }

    private boolean setValidation(EditText editText) {
        boolean isValid = true;
        // Any return value other than Constant.RIGHT_INPUT, compared ignoring case, is treated as
        // the error text to display.
        String errMsg =Util.checkValidation(editText.getText().toString().trim(), InputTypesForFields.Activation_code, "1",this.context,"","");
        if (!errMsg.equalsIgnoreCase(Constant.RIGHT_INPUT)) {
            isValid = false;
            setError(errMsg);
        }
        return isValid;
    }

    private void setError(String msg) {
        edit_text_security_code_popup.setTextColor(Color.RED);
        validation_view_edit_text_security_code_popup.setText(msg);
        validation_view_edit_text_security_code_popup.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        edit_text_security_code_popup.setTextColor(Color.BLACK);
        validation_view_edit_text_security_code_popup.setVisibility(View.GONE);
    }
    @Override
    public void show() {
        super.show();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Width is the alert_weight percentage of the screen width: a value of 85 on a 1200 pixel
        // wide screen gives 1020 pixels. Height wraps the content, and the size is set after
        // super.show so that the window exists.
        int width = (int) (((float) displaymetrics.widthPixels) * this.context.getResources().getInteger(R.integer.alert_weight) / 100.0F);
        getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
    }

    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }
}
