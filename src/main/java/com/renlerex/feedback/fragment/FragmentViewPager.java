/*
 * Builds a page view from four arguments. newInstance packs two texts, an image resource id and a
 * color index into a Bundle, and onCreateView reads them back to fill two TextViews, an ImageView
 * and a background layout. The argument keys in both methods must match. onCreateView needs the
 * arguments Bundle to be present, so the fragment is meant to be created through newInstance.
 */
package com.renlerex.feedback.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.R;

public class FragmentViewPager extends Fragment {

    public FragmentViewPager() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.get_started_fragment, container, false);

        TextView tv1 = view.findViewById(R.id.bottom_txt_vw_1);
        tv1.setText(getArguments().getString("text1"));
        // createFromAsset loads the font from the application's assets each time the view is
        // created, and the first text gets the bold face.
        Typeface bfont =  Typeface.createFromAsset(MyApplication.getInstance().getAssets(), "fonts/apercu_bold_pro.otf");
        tv1.setTypeface(bfont);

        TextView tv2 = view.findViewById(R.id.bottom_txt_vw_2);
        // text2 is parsed as HTML and paired with LinkMovementMethod so that any links in it
        // respond to taps.
        tv2.setText(Html.fromHtml(getArguments().getString("text2")));
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        Typeface mfont =  Typeface.createFromAsset(
                MyApplication.getInstance().getAssets(),
                "fonts/apercu_regular_pro.otf");
        tv2.setTypeface(mfont);

        ImageView imgView = view.findViewById(R.id.bg_image);
        // img must be a drawable resource id, and it becomes the ImageView's background rather
        // than its image source.
        imgView.setBackgroundResource(getArguments().getInt("img"));

        LinearLayout llBg = view.findViewById(R.id.ll_parent_view);

        // Indexes 0 to 6 pick frame_1_color to frame_7_color, so 2 gives frame_3_color. Any other
        // value leaves the layout's background as inflated.
        switch (getArguments().getInt("color")){
            case 0:
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(),R.color.frame_1_color));
                break;
            case 1:
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(),R.color.frame_2_color));
                break;
            case 2:
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(),R.color.frame_3_color));
                break;
            case 3:
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(),R.color.frame_4_color));
                break;
            case 4:
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(),R.color.frame_5_color));
                break;
            case 5:
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(),R.color.frame_6_color));
                break;
            case 6:
                llBg.setBackgroundColor(ContextCompat.getColor(llBg.getContext(),R.color.frame_7_color));
                break;
        }

        return view;
    }

    /**
     * Factory method for each fragment
     * */
    public static FragmentViewPager newInstance(String text1, String text2, int img, int color) {
        // The arguments go through setArguments so they are restored with the fragment when the
        // system recreates it.
        FragmentViewPager fragmentFirst = new FragmentViewPager();
        Bundle args = new Bundle();
        args.putString("text1", text1);
        args.putString("text2", text2);
        args.putInt("img", img);
        args.putInt("color",color);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

}
