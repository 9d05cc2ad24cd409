/*
 * Supplies full-screen overlay pages to a ViewPager, one page per string in the list, with each
 * string choosing which overlay drawable the page shows. instantiateItem inflates a page, attaches
 * it to the container and returns the page's root view as its key. isViewFromObject then matches
 * pages to keys by identity, and destroyItem detaches the same view when the pager releases the
 * page.
 */
package com.renlerex.feedback.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_views.TouchImageView;

import java.util.List;

public class CoachMarkAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<String> imagePaths;

    public CoachMarkAdapter(Activity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Get the view for the image
        LayoutInflater inflater = (LayoutInflater)
                activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
                false);

        TouchImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);

        // The match ignores case, so "One" and "ONE" also pick the first overlay; any other string
        // gets no image set here.
        if(imagePaths.get(position).equalsIgnoreCase("one")){
            imgDisplay.setImageResource(R.drawable.template_overlay_one);
        }else if(imagePaths.get(position).equalsIgnoreCase("two")){
            imgDisplay.setImageResource(R.drawable.template_overlay_two);
        }


        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view that instantiateItem returned, so this cast needs the
        // layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout)
                object);
    }
}
