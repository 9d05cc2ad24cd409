/*
 * Pages a fixed list of prebuilt TableLayouts in a ViewPager. The first time a table is shown it
 * is wrapped in a new full-size RelativeLayout. Later it is shown through whatever parent it
 * already has, so removing a page in destroyItem detaches the wrapper while the table stays inside
 * it.
 */
package com.renlerex.feedback.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    //tables shown as pages
    ArrayList<TableLayout> pagerView;
    Context activity;

    //Constructor
    public ViewPagerAdapter(Context activity, ArrayList<TableLayout> pagerView) {
        this.pagerView = pagerView;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pagerView.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)

    {

        TableLayout table = pagerView.get(position);

        RelativeLayout relativeLayout_main = new RelativeLayout(activity);
        // Lets the wrapper take focus before the table's cells, in touch mode as well.
        relativeLayout_main.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        relativeLayout_main.setFocusableInTouchMode(true);

        relativeLayout_main.setLayoutParams(new ViewGroup.LayoutParams(

                ViewGroup.LayoutParams.MATCH_PARENT,

                ViewGroup.LayoutParams.MATCH_PARENT));

        // When the table already has a parent, that parent is added and returned, and the wrapper
        // built above goes unused.
        if (table.getParent()!=null){

            View view = (View) table.getParent();

            container.addView(view);

            return view;
        }
        else{

            relativeLayout_main.addView(table);

            container.addView(relativeLayout_main);

            return relativeLayout_main;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)

    {

        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object)

    {

        return view==((View)object);

    }

    /**
     * Returns null, so the pager keeps no saved adapter state.
     */
    @Override

    public Parcelable saveState()

    {

        return null;

    }

}
