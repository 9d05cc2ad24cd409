package com.renlerex.feedback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows a captured photo full screen. "Delete" tells the caller to drop the photo and closes the
 * viewer; "Close" (or back) just closes it.
 */
public class ImageViewerDialog extends Dialog {

    private final Bitmap bitmap;
    private final CallBack callBack;

    public interface CallBack {
        void delete();
    }

    public ImageViewerDialog(Context context, Bitmap bitmap, CallBack callBack) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.bitmap = bitmap;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_viewer);

        ImageView imageView = findViewById(R.id.iv_image_viewer_image);
        TextView tvDelete = findViewById(R.id.tv_image_viewer_delete);
        TextView tvClose = findViewById(R.id.tv_image_viewer_close);

        imageView.setImageBitmap(bitmap);
        tvDelete.setOnClickListener(v -> {
            dismiss();
            callBack.delete();
        });
        tvClose.setOnClickListener(v -> dismiss());
    }
}
