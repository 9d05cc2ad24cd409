/*
 * Lists brands by name in a ListView, with a second text view per row carrying the brand's branch
 * list, and maps a row position back to its brand id. The constructor copies the given list into
 * datatest, so later changes to the caller's list do not reach the adapter.
 */
package com.renlerex.feedback.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.ListBrandBranches;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class LoginBrandAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    /**
     * The adapter's own copy of the brands; getCount, getItem, getView and GetBrandId all index
     * into it.
     */
    private final List<ListBrandBranches> datatest = new ArrayList<>();
    private boolean isSearch = false;
    private String searchStr = "";


    public LoginBrandAdapter(Context context, ArrayList<ListBrandBranches> mListSurvey) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.datatest.addAll(mListSurvey);
    }

    public class ViewHolder {
        TextView name;
        TextView hide;
    }

    @Override
    public int getCount() {
        return datatest.size();
    }

    @Override
    public Object getItem(int position) {
        return datatest.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Rows are inflated only when no recycled view is offered; the holder stored in the tag
        // saves repeating the findViewById calls on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.listview_surveys, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.hide = convertView.findViewById(R.id.hide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The branch list text is set on every bind, whether the view is new or recycled.
        holder.hide.setText(datatest.get(position).getBranchList());
        //To Highlight TextView
        if (isSearch) {
            String n = Normalizer.normalize(datatest.get(position).getBrandName(), Normalizer.Form.NFD);
            n = n.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            int i = n.indexOf(searchStr);
            if (i >= 0) {
                Spannable spannableString = new SpannableString(datatest.get(position).getBrandName());
                while (i >= 0) {
                    int startIndex = Math.min(i, datatest.get(position).getBrandName().length());
                    int endIndex = Math.min(i + searchStr.length(), datatest.get(position).getBrandName().length());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1BC3F4")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = n.indexOf(searchStr, endIndex);
                }
                holder.name.setText(spannableString);
            }
        } else {
            // Plain brand name when no search is active.
            holder.name.setText(datatest.get(position).getBrandName());
        }
        return convertView;
    }

    public void filter(String charText) {
    }

    /**
     * Returns the brand id for a row position; the position must be within the list or get throws.
     */
    public String GetBrandId(int position) {
        return datatest.get(position).getBrandId();
    }
}
