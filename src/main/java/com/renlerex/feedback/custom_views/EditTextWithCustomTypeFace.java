/*
 * An EditText that draws its text in one font loaded from the app assets, switching to bold when
 * the layout gives a font weight attribute.
 */
package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.renlerex.feedback.R;

public class EditTextWithCustomTypeFace extends EditText {
    /**
     * Static, so the asset is read once by the first instance, and every later instance in the
     * process reuses it.
     */
    private static Typeface typeface;/*shared type face, loaded once*/
    private String fontWeight;
    public EditTextWithCustomTypeFace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor preview skips attribute reading and font loading.
        if (isInEditMode())
            return;
        // Index 0 is read as the weight, and the array is recycled in finally even if reading
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomFontWeight, 0, 0);
        try {
            fontWeight = a.getString(0);
        } finally {
            a.recycle();
        }
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf");
        }
        // Any non-null weight value selects bold; the string itself is not compared.
        if(fontWeight!=null){
            setTypeface(typeface, Typeface.BOLD);
        }else{
            setTypeface(typeface);
        }
    }
    /**
     * The code-only constructor always uses the regular style.
     */
    public EditTextWithCustomTypeFace(Context context) {
        super(context);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf");
        }
        setTypeface(typeface);
    }
}
