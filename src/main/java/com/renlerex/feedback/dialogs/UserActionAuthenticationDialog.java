package com.renlerex.feedback.dialogs;

import Utils.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.InputTypesForFields;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;

public class UserActionAuthenticationDialog extends Dialog {

    private final Context context;
    private final String pin;
    private final boolean UsePinAsPassword;
    private EditText  edit_text_user_action_authenticate_dialog;
    private TextView  text_view_msg_user_action_authenticate_dialog;
    private TextView validation_view_edit_text_user_action_authenticate_dialog;
    Handler _idleHandlerUserAuthentication = new Handler();
    Runnable _idleRunnableUserAuthentication = new Runnable() {

        @Override
        public void run() {
            if(isShowing()) {
                dismiss();
            }
            if (context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                ((FeedbackFormActivity) context).OnUserAuthenticationDialogDismiss();
            }
        }
    };

    public UserActionAuthenticationDialog(@NonNull Context context,String type,String pin){
        super(context);
        this.context = context;
        this.pin = pin;
        this.UsePinAsPassword = !type.equalsIgnoreCase("account");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialog_user_action_authentication);

        text_view_msg_user_action_authenticate_dialog=findViewById(R.id.textview_msg_user_action_authenticate_dialog);
        edit_text_user_action_authenticate_dialog=findViewById(R.id.edit_text_user_action_authenticate_dialog);
        edit_text_user_action_authenticate_dialog.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf"));
        edit_text_user_action_authenticate_dialog.setOnFocusChangeListener((view, hasFocus) -> {

            if (hasFocus) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        validation_view_edit_text_user_action_authenticate_dialog = findViewById(R.id.validation_view_edit_text_user_action_authenticate_dialog);
        final Button button_submit_user_action_authenticate_dialog = findViewById(R.id.button_submit_user_action_authenticate_dialog);
        final AppCompatImageView cancel_dialog = findViewById(R.id.cancel_user_action_authenticate_dialog);

        cancel_dialog.setOnClickListener(v -> {
            hideKeyBoard();
            dismiss();
        });

        button_submit_user_action_authenticate_dialog.setOnClickListener(view -> {
            String password = "";
            try {
                if(!UsePinAsPassword)
                {
                    password = PreferenceManager.getInstance().getString("Password","");
                }
                else
                {
                    password = pin;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(setValidation(edit_text_user_action_authenticate_dialog)) {
                String typed = edit_text_user_action_authenticate_dialog.getText().toString();
                if (UsePinAsPassword ? typed.equals(password) : Util.passwordMatches(typed, password)) {
                    _idleHandlerUserAuthentication.removeCallbacks(_idleRunnableUserAuthentication);
                    ((UserActionAuthenticationSuccessListner) context).onUserActionAuthenticateSuccess();
                    hideKeyBoard();
                    dismiss();
                } else {
                    if(UsePinAsPassword)
                    {
                        setError(context.getResources().getString(R.string.wrong_pin));
                    }
                    else
                    {
                        setError(context.getResources().getString(R.string.wrong_pasword));
                    }
                }
            }
        });
        edit_text_user_action_authenticate_dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hideError();

                resetTimer();
            }
        });
        if(UsePinAsPassword) {
            setValues();
        }
        resetTimer();
    }

    private void hideKeyBoard(){
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(getCurrentFocus()!=null)
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }


    private boolean setValidation(EditText editText) {
        boolean res = true;

        final String rez = Util.checkValidation(editText.getText().toString().trim(), InputTypesForFields.Pin, "1", context,"","");
        if (!rez.equalsIgnoreCase(Constant.RIGHT_INPUT)) {
            setError(rez);
            res = false;
        }
        return res;
    }


    private void setError(String error){
        edit_text_user_action_authenticate_dialog.setTextColor(Color.RED);
        validation_view_edit_text_user_action_authenticate_dialog.setText(error);
        validation_view_edit_text_user_action_authenticate_dialog.setVisibility(View.VISIBLE);
    }
    private void hideError(){
        edit_text_user_action_authenticate_dialog.setTextColor(Color.BLACK);
        validation_view_edit_text_user_action_authenticate_dialog.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int newWidth = (int) (metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100f);
        getWindow().setLayout(newWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyBoard();
        dismiss();
    }
    private void resetTimer() {
        _idleHandlerUserAuthentication.removeCallbacks(_idleRunnableUserAuthentication);
        try {
            _idleHandlerUserAuthentication.postDelayed(_idleRunnableUserAuthentication, 10000);
        }
        catch (Exception e){
            _idleHandlerUserAuthentication.postDelayed(_idleRunnableUserAuthentication, 10000);
        }
    }

    private void setValues() {
        text_view_msg_user_action_authenticate_dialog.setText(context.getResources().getString(R.string.user_action_authenticate_dialog_main_msg_for_pin));
        edit_text_user_action_authenticate_dialog.setHint(context.getResources().getString(R.string.Enter_Pin));
        validation_view_edit_text_user_action_authenticate_dialog.setText(context.getResources().getString(R.string.user_action_authenticate_dialog_main_msg_for_pin));
    }




}
