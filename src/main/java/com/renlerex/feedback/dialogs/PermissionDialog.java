/*
 * Shows a title-less popup with an optional message and two text buttons. show() sizes it to a
 * percentage of the screen width. The positive button calls back into an OnDialogClickListener and
 * then closes the dialog: it calls onDashClick when type is above zero and onPositiveClick
 * otherwise. The negative button only closes it.
 */
package com.renlerex.feedback.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renlerex.feedback.R;

/**
 * Permission popup with a message and positive / negative actions.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {
    /**
     * Text for the message view; when null or empty, the layout's own text stays in place.
     */
    private String message;
    private OnDialogClickListener onDialogClickListener;
    private Context context;
    /**
     * Selects the positive-button callback in onClick. The default 0 and any negative value give
     * onPositiveClick; any positive value gives onDashClick.
     */
    private int type = 0;



    public PermissionDialog(Context context) {
        super(context);

        this.context = context;
        // A no-op listener, so onClick can call it without a null check. message stays null here,
        // so the layout's own text is shown.
        this.onDialogClickListener = () -> { };
    }

    public PermissionDialog(Context context, String msg, OnDialogClickListener onDialogClickListener) {

        super(context);

        this.context = context;
        this.message = msg;
        this.onDialogClickListener = onDialogClickListener;
    }

    public PermissionDialog(Context context, String msg, OnDialogClickListener onDialogClickListener, int type) {

        super(context);

        this.context = context;
        this.message = msg;
        this.onDialogClickListener = onDialogClickListener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.permission_dialog_layout);

        TextView tvClickYes = (TextView) findViewById(R.id.tv_positive_click);
        TextView tvClickNo = (TextView) findViewById(R.id.tv_negative_click);

        tvClickYes.setOnClickListener(this);
        tvClickNo.setOnClickListener(this);

        // Skips both null and empty strings, leaving whatever text the layout defines.
        if (!TextUtils.isEmpty(message))
            ((TextView) findViewById(R.id.okmessagealert_txt)).setText(message);
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The layout is set after super.show(), once the window exists. Width is screen width ×
        // alert_weight / 100, truncated to int: for example, 1080 px with a weight of 80 gives 864
        // px. The height wraps the content. The cast above requires context to be an Activity.
        getWindow().setLayout((int) ((float) metrics.widthPixels * context.getResources().getInteger(R.integer.alert_weight) / 100), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_positive_click:
                if (type > 0)
                    onDialogClickListener.onDashClick();
                else
                    onDialogClickListener.onPositiveClick();

                // Dismissed after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
            case R.id.tv_negative_click:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnDialogClickListener {
        void onPositiveClick();

        /**
         * Empty default, so a listener only has to implement onPositiveClick; it also keeps the
         * interface usable as a lambda.
         */
        default void onDashClick() {

        }
    }
}
