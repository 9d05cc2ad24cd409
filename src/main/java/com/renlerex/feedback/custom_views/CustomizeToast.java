/*
 * A Toast that also keeps the context it was created with in a private field.
 */
package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.widget.Toast;

public class CustomizeToast extends Toast {
    private Context context = null;
    public CustomizeToast(Context context) {
        super(context);
        this.context = context;
    }
}
