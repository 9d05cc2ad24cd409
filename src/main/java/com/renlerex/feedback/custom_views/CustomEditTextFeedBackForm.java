/*
 * Text input for one feedback field that picks its keyboard from the field's input type and
 * validates its trimmed text when submit is pressed. Errors are reported through the enclosing
 * ErrorDisplayhandler rather than the EditText popup. Both constructors set category, input type,
 * handler and language; the first also keeps a ScreenLayouts reference. On submit, setValidation
 * uses the field's regular expression when it has one, otherwise the input-type check in Util. An
 * error turns the text red until the next edit restores color_code, and getFieldData packs the
 * current value for sending.
 */
package com.renlerex.feedback.custom_views;

import Utils.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.enums.InputTypesForFields;
import com.renlerex.feedback.interfaces.ErrorDisplayhandler;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEditTextFeedBackForm extends AppCompatEditText implements OnSubmitButtonClickListener, TextWatcher, OnSetIsValueEnteredListener{

    /**
     * Set only by setValidation or setEnteredValueValid; false until validation has run.
     */
    private boolean isEnteredValueValid;
    /**
     * Set through OnSetisValueEnter: true whenever the raw text is non-empty.
     */
    private boolean isValueEntered;
    private String FieldId;
    private String FieldName;
    private FeedBackDataCategory FieldCategory;

    private OnExceptionListener onExceptionListener;

    private boolean isTextArea;
    private ScreenLayouts screenLayouts;
    private Context context;
    private Field field;
    private int color_code;
    private boolean hasFallen = false;
    private String LangCode;


    public FeedBackDataCategory getFieldCategory() {
        return FieldCategory;
    }







    /**
     * FieldValue is trimmed, so "  42 " is sent as "42", and FieldCategory is the field's raw
     * string rather than the parsed enum. On a JSON error the trace is printed and the object is
     * returned with the keys put so far.
     */
    public JSONObject getFieldData () {
        JSONObject object = new JSONObject();

        try {
            object.put("FieldId",FieldId);
            object.put("FieldName",FieldName);
            object.put("FieldValue",getText().toString().trim());
            object.put("IsRating",field.getIsRating());


            //to check category of filed
            object.put("FieldCategory",field.getFieldCategory());




        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }



    private Drawable mErrorBackground;
    private Drawable mErrorBackgroundAbove;
    private CharSequence mError;
    private boolean mErrorWasChanged;
    private boolean mShowErrorAfterAttach;
    int mErrorTextColor;
    private Drawable mErrorIcon;

    private ErrorDisplayhandler parentLayout;


















    /**
     * The context must implement OnExceptionListener or the cast below throws ClassCastException.
     * The input type is chosen in this order: the phone handler first, then the field's input type
     * name, then Text when that name is empty or not an enum constant.
     */
    public CustomEditTextFeedBackForm(Context context, ScreenLayouts screenLayouts, Field field, int color_code, ErrorDisplayhandler hserErrorDisplayHandler,String lang_code) {
        super(context);
        this.context = context;
        FieldId = field.getFieldId();
        FieldName = field.getFieldName();
        this.screenLayouts = screenLayouts;

        try {
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        } catch (Exception e) {

        }



        onExceptionListener = (OnExceptionListener) context;
        this.field = field;
        this.color_code = color_code;
        // The phone view is recognised by its fully qualified class name, so renaming or moving
        // that class drops the Mobile_Number handling here, in setValidation and in onTextChanged.
        if (hserErrorDisplayHandler.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
            setInputtype(InputTypesForFields.Mobile_Number);
        }
        else if (!field.getInputType().equals("")){
            try {
                InputTypesForFields inputTypesForFields = InputTypesForFields.valueOf(field.getInputType());
                setInputtype(inputTypesForFields);
            } catch (Exception e) {
                setInputtype(InputTypesForFields.Text);
            }
        }
        else {
            setInputtype(InputTypesForFields.Text);
        }
        parentLayout =  hserErrorDisplayHandler;
        // Stops the keyboard from switching to full-screen extract mode in landscape.
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        LangCode = lang_code;
        setGravity(Gravity.END);



    }


    public CustomEditTextFeedBackForm(Context context, Field field, int color_code, ErrorDisplayhandler hserErrorDisplayHandler,String lang_code) {
        super(context);
        this.context = context;
        FieldId = field.getFieldId();
        FieldName = field.getFieldName();
        try {
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        } catch (Exception e) {

        }



        onExceptionListener = (OnExceptionListener) context;
        this.field = field;
        this.color_code = color_code;
        if (hserErrorDisplayHandler.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
            setInputtype(InputTypesForFields.Mobile_Number);
        }
        else if (!field.getInputType().equals("")){
            try {
                InputTypesForFields inputTypesForFields = InputTypesForFields.valueOf(field.getInputType());
                setInputtype(inputTypesForFields);
            } catch (Exception e) {
                setInputtype(InputTypesForFields.Text);
            }
        }
        else {
            setInputtype(InputTypesForFields.Text);
        }
        parentLayout =  hserErrorDisplayHandler;
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        LangCode = lang_code;

        setGravity(Gravity.END);



    }


    // Interface Methods =========================
    @Override
    public void onSubmitClick() {
        setValidation(LangCode);
    }
    //============================================

    // Interface Methods =========================
    @Override
    public void OnSetisValueEnter() {
        setValueForisEnteredValueValid();
    }
    //============================================

    public boolean isEnteredValueValid() {
        return isEnteredValueValid;
    }


    /**
     * Only checks for any text at all: "   " counts as entered, even though getFieldData would
     * send it as an empty value.
     */
    private void setValueForisEnteredValueValid(){
        if (!getText().toString().equals("")){
            isValueEntered = true;
        }else {
            isValueEntered = false;
        }
    }

    public boolean isValueEntered() {
        return isValueEntered;
    }


    /**
     * Util signals success with the exact string "RightInput"; anything else is shown as the
     * error. Without a regex, the check follows the constructor's input-type order and passes the
     * required flag and min/max bounds. With a regex, the invalid-field message may be a JSON
     * object keyed by language code; a missing key or plain text falls back to the whole message
     * string.
     */
    public void setValidation(String lang_code){
        CharSequence error = "";
        try {
            if (field.getValidateRegex().equalsIgnoreCase("")) {
                if (parentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                    error = Util.checkValidation(getText().toString().trim(), InputTypesForFields.Mobile_Number, field.getRequired(), context, field.getMinValue(), field.getMaxValue());
                }
                else if (!field.getInputType().equals("")){
                    try {
                        InputTypesForFields inputTypesForFields = InputTypesForFields.valueOf(field.getInputType());
                        error = Util.checkValidation(getText().toString().trim(), inputTypesForFields, field.getRequired(), context, field.getMinValue(), field.getMaxValue());
                    } catch (Exception e) {
                        error = Util.checkValidation(getText().toString().trim(), InputTypesForFields.Text, field.getRequired(), context, field.getMinValue(), field.getMaxValue());
                    }
                }
                else {
                    error = Util.checkValidation(getText().toString().trim(), InputTypesForFields.Text , field.getRequired(), context, field.getMinValue(), field.getMaxValue());

                }
            }else {
                String message = field.getInvalidFieldMessage();
                try {
                    JSONObject invalidFieldMessageJsonObject = new JSONObject(field.getInvalidFieldMessage());
                    if (invalidFieldMessageJsonObject.has(lang_code)) {
                        message = invalidFieldMessageJsonObject.getString(lang_code);
                    }else {
                        message = field.getInvalidFieldMessage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    message = field.getInvalidFieldMessage();
                }
                error = Util.checkRegularExpression(getText().toString().trim(), field.getRequired(), context, field.getValidateRegex(), message);

            }

            // A valid result does not clear an earlier error here; onTextChanged hides it as soon
            // as the text is edited.
            if (error.equals("RightInput")) {
                isEnteredValueValid = true;
            }else {
                isEnteredValueValid = false;
                setError(error);
            }

        }catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is routed to the context's OnExceptionListener; other
            // exceptions propagate to the caller.
            onExceptionListener.onException(e);
        }



    }


    public void clearData() {
        setText("");
    }









    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    /**
     * This public signature overrides TextView's own onTextChanged as well as the TextWatcher
     * method, so it runs on every text change, including clearData's setText(""). It feeds the
     * phone view, hides the parent's error and restores the colour that setError turned red.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (parentLayout != null){
            if (parentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                parentLayout.checkForValue(getText().toString());
            }
            parentLayout.hideError();
        }
        setTextColor(color_code);

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Reports typing to the form activity only when the context's class name is
        // FeedbackFormActivity.
        if (context.getClass().getName().equalsIgnoreCase("com.renlerex.feedback.FeedbackFormActivity")) {
            ((FeedbackFormActivity) context).onUserInteractionWithEditText();
        }

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

    }

    public void setEnteredValueValid(boolean enteredValueValid) {
        isEnteredValueValid = enteredValueValid;
    }


    /**
     * Replaces EditText's error popup: the message goes to the parent handler, so parentLayout
     * must be set before this runs.
     */
    @Override
    public void setError(CharSequence error) {
        setTextColor(Color.RED);
        parentLayout.setError(error);
    }

    /**
     * Age, Mobile_Number and Numeric accept only the digits 0 to 9 through a DigitsKeyListener.
     * The lower-case text constant differs from Text by disabling suggestions and adding the
     * visible-password variation. Constants not listed get capitalised words without suggestions.
     */
    private void setInputtype(InputTypesForFields inputTypes) {
        System.out.print(inputTypes);
        switch (inputTypes) {
            case text : setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); break;
            case Age: {
                DigitsKeyListener digitsKeyListener;
                String digits = "0123456789";
                digitsKeyListener = DigitsKeyListener.getInstance(digits);
                setKeyListener(digitsKeyListener);
                break;
            }
            case Mobile_Number: {
                DigitsKeyListener digitsKeyListener;
                String digits = "0123456789";
                digitsKeyListener = DigitsKeyListener.getInstance(digits);
                setKeyListener(digitsKeyListener);
                break;
            }
            case Numeric: {
                DigitsKeyListener digitsKeyListener;
                String digits = "0123456789";
                digitsKeyListener = DigitsKeyListener.getInstance(digits);
                setKeyListener(digitsKeyListener);
                break;
            }
            case Email_Address: setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS|InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); break;
            case Postal_Address: setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); break;
            case Full_Name: setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_WORDS|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS|InputType.TYPE_TEXT_VARIATION_PERSON_NAME|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); break;
            case Pincode: setInputType(InputType.TYPE_CLASS_NUMBER);break;
            case Text: setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);break;
            default:setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);



        }

    }

    public void setmErrorIcon(Drawable mErrorIcon) {
        this.mErrorIcon = mErrorIcon;
    }

    public void setmErrorBackground(Drawable mErrorBackground) {
        this.mErrorBackground = mErrorBackground;
    }

    public void setmErrorBackgroundAbove(Drawable mErrorBackgroundAbove) {
        this.mErrorBackgroundAbove = mErrorBackgroundAbove;
    }

    public void setTextArea(boolean isTextArea) {
        this.isTextArea = isTextArea;
    }















}
