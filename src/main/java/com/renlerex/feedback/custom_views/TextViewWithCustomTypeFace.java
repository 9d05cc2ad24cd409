package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * TextView in the app's regular font; the TextView twin of EditTextWithCustomTypeFace.
 */
public class TextViewWithCustomTypeFace extends TextView {
    /**
     * Loaded on first construction and then reused by every instance for the rest of the process.
     */
    private static Typeface typeface;/*shared type face, loaded once*/

    public TextViewWithCustomTypeFace(Context context) {
        super(context);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf");
        }
        setTypeface(typeface);
    }
}
