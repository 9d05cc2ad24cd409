/*
 * Builds a phone-number input block: a vertical layout holding an error message row above an
 * EditText styled from the form's Style. setError shows a message in red. When the hosting context
 * reports that the form should scroll, setError clears that flag and scrolls the nearest enclosing
 * CustomScrollView to this block. The context must implement HaveToScrollUpChecker for setError to
 * work, and it must be an Activity when the view mode is landscape.
 */
package com.renlerex.feedback.custom_views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;

public class EditTextView extends LinearLayout {
    private TextViewWithCustomTypeFace validationTextView;/*Used to show validation message*/
    private EditText edtPhoneNumber;
    private String FeedbackFormViewMode = "";
    private final Style style;
    /**
     * Text size for the EditText, applied in scaled pixels.
     */
    private final Float textfield_textsize;
    /**
     * Chosen once from the API level: START gravity on 17 and later, LEFT before that.
     */
    private final boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;

    public EditTextView(Context context, Style style, Float textfield_textsize) {
        super(context);
        this.style = style;
        this.textfield_textsize = textfield_textsize;
        setOrientation(LinearLayout.VERTICAL);
        // Padding comes from dimension resources, cast from float to int pixels, which drops any
        // fraction.
        setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin), (int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        } else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }
        LinearLayout.LayoutParams CustomAutoCompleteTvfparamslayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
            CustomAutoCompleteTvfparamslayout.gravity = Gravity.START;
        }else{
            CustomAutoCompleteTvfparamslayout.gravity = Gravity.LEFT;
        }
        setLayoutParams(CustomAutoCompleteTvfparamslayout);

        // The message row and the EditText must be added before the message text and the hint are
        // set, because both of those calls use the views created here.
        addView(getValidationMessagelayout());
        addView(getEditText());
        // The message starts INVISIBLE, so this placeholder is not shown; setError replaces it
        // before making the message visible.
        validationTextView.setText("Invalid*********");
        setHint("Mobile without country code");
    }
    /**
     * The row has a fixed height from resources and bottom gravity. The message width is 0, so its
     * weight sets the width: 0.8 of the row's weight sum of 1 in portrait, and 0.5 in landscape.
     */
    private LinearLayout getValidationMessagelayout() {
        LinearLayout validation_message_layout = new LinearLayout(getContext());
        validation_message_layout.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams validmsglayout_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        validmsglayout_lp.gravity = Gravity.BOTTOM;
        validation_message_layout.setLayoutParams(validmsglayout_lp);
        validation_message_layout.setOrientation(LinearLayout.HORIZONTAL);
        validation_message_layout.setWeightSum(1f);
        validationTextView = new TextViewWithCustomTypeFace(getContext());
        LinearLayout.LayoutParams tviewLayout = new LinearLayout.LayoutParams(0, (int) getResources().getDimension(R.dimen.validation_msg_height));
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            tviewLayout.weight = 0.5f;
        } else {
            tviewLayout.weight = 0.8f;
        }
        tviewLayout.gravity = Gravity.BOTTOM;
        // In landscape, each side gets an eighth of the screen width as margin; for a 1080 px wide
        // display that is 135 px per side. getContext() must be an Activity here, or the cast
        // throws.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            tviewLayout.setMargins(displaymetrics.widthPixels / 8, 0, displaymetrics.widthPixels / 8, 0);
        }
        validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.validation_msg_txt_size));
        validationTextView.setLayoutParams(tviewLayout);
        validationTextView.setBackgroundResource(R.drawable.errorbox);
        // The message stays hidden until setError shows it; INVISIBLE, unlike GONE, keeps its
        // space in the row.
        validationTextView.setVisibility(View.INVISIBLE);
        validationTextView.setGravity(Gravity.CENTER);
        validation_message_layout.addView(validationTextView);
        return validation_message_layout;
    }
    /**
     * Style.getFontColor_Value() drives the border, text and hint colours, and the hint uses half
     * the alpha. Color.parseColor throws IllegalArgumentException on an unparseable colour, and
     * nothing here catches it.
     */
    private EditText getEditText(){
        Drawable editText = new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.parseColor(style.getFontColor_Value()), (int) getResources().getDimension(R.dimen.ring_width), (int) getResources().getDimension(R.dimen.element_corner_radius));
        edtPhoneNumber = new EditText(getContext());
        edtPhoneNumber.setBackground(editText);
        edtPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        edtPhoneNumber.setTextColor(Color.parseColor(style.getFontColor_Value()));
        edtPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize);
        edtPhoneNumber.setHintTextColor(adjustAlpha(Color.parseColor(style.getFontColor_Value()), 0.5f));
        return edtPhoneNumber;
    }

    /**
     * The scroll runs only while the context's flag is set, and the flag is cleared before
     * scrolling. So when several errors are reported in one pass, only the first one scrolls the
     * form until the flag is set again. The cast in the flag check sits outside the try, so a
     * context lacking HaveToScrollUpChecker throws ClassCastException to the caller.
     */
    public void setError(CharSequence error) {
        validationTextView.setText(error);
        validationTextView.setVisibility(View.VISIBLE);
        validationTextView.setTextColor(getResources().getColor(R.color.Red));

        if (((HaveToScrollUpChecker) getContext()).getHaveToScrollUp()) {
            try {
                ((HaveToScrollUpChecker) getContext()).setHaveToScrollUpFalse();
                // If the grandparent is the scroll view, it scrolls to this block's top.
                // Otherwise, with the scroll view one level higher, it scrolls to the parent's
                // top, because the parent is then the child placed inside the scrolling content.
                if (getParent().getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) getParent().getParent()).scrollTo(0, getTop());
                } else {
                    if (getParent().getParent().getParent() instanceof CustomScrollView) {
                        ((CustomScrollView) getParent().getParent().getParent()).scrollTo(0, ((View) getParent()).getTop());
                    } else {
                        System.out.println("Class cast exception while casting class to CustomScrollView");
                    }
                }
            } catch (ClassCastException cta) {
                System.out.println("Class cast exception while casting class to CustomScrollView");
            }
        }
    }
    /**
     * Both setters write to the EditText created in the constructor.
     */
    public void setHint(String hint) {
        edtPhoneNumber.setHint(hint);
    }
    public void setText(String text) {
        edtPhoneNumber.setText(text);
    }
    /**
     * Scales only the alpha channel and rounds it, leaving red, green and blue as they are. For an
     * opaque colour (alpha 255) with factor 0.5, 255 × 0.5 = 127.5, which rounds to 128.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }
}
