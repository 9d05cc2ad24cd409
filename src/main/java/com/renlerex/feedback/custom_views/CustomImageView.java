/*
 * Image view that carries a string tag in data and remembers the last positive width offered to it
 * during measurement; getimageViewWidth returns 0 until such a pass.
 */
package com.renlerex.feedback.custom_views;

import android.content.Context;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
    private int width = 0;
    private String data = "";
    public CustomImageView(Context context) {
        super(context);

    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getimageViewWidth(){
        return width;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if(width>0){
            this.width = width;

        }
    }

}
