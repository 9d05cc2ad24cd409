/*
 * A TextView that renders its text with a symbol font loaded from the app assets.
 */
package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class CustomTextViewForSelectLang extends TextView {
    public CustomTextViewForSelectLang(Context context, String fontWeight, String language_apply_mode_row) {
        super(context);
        // The typeface is created from the asset on every construction rather than shared between
        // instances.
        Typeface typeface_font_awesome_library = Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf");
        setTypeface(typeface_font_awesome_library);
    }
}
