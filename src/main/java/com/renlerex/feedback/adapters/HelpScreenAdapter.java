/*
 * Shows help sections in an outer RecyclerView, each row holding a heading and a nested vertical
 * list of that section's items. Every bind builds a new HelpItemsAdapter for the section and gives
 * it the same click listener, so taps in any section reach one HelpClickListener.
 */
package com.renlerex.feedback.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.HelpScreenData.HelpScreen;
import com.renlerex.feedback.data.HelpScreenData.Item;

import java.util.ArrayList;

public class HelpScreenAdapter extends RecyclerView.Adapter<HelpScreenAdapter.HelpScreenHolder> {

    private final ArrayList<HelpScreen> arrayList;
    private final Context mContext;
    private final HelpItemsAdapter.HelpClickListener helpClickListener;


    public HelpScreenAdapter(Context mContext, ArrayList<HelpScreen> arrayList, HelpItemsAdapter.HelpClickListener helpClickListener) {

        this.arrayList = arrayList;
        this.mContext = mContext;
        this.helpClickListener = helpClickListener;
    }

    @NonNull
    @Override
    public HelpScreenHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_help_title, parent, false);
        return new HelpScreenHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpScreenHolder holder, int position) {

        // The first section shows no heading and every other one shows its heading frame.
        // Visibility is set in both branches because holders are recycled, and a holder last bound
        // at position 0 would otherwise keep its heading hidden.
        if (position != 0) {

            holder.tvTitle.setText(arrayList.get(position).getSectionName());

            holder.flTitleFrame.setVisibility(View.VISIBLE);
        } else {

            holder.flTitleFrame.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(arrayList.get(position).getSectionName());
        // The section's item list is handed to the nested adapter as is, so its rows follow this
        // section's data.
        ArrayList<Item> items = arrayList.get(position).getItems();

        HelpItemsAdapter helpitemsAdapter = new HelpItemsAdapter(items, helpClickListener);
        // A layout manager is set along with the adapter on each bind so the nested RecyclerView
        // can lay out its rows.
        holder.recyle_item.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        holder.recyle_item.setAdapter(helpitemsAdapter);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Static holder that only caches the heading text, its frame and the nested list found in
     * row_help_title.
     */
    static class HelpScreenHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recyle_item;
        private final TextView tvTitle;
        private final FrameLayout flTitleFrame;

        public HelpScreenHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            flTitleFrame = itemView.findViewById(R.id.fl_title_frame);
            recyle_item = itemView.findViewById(R.id.recyle_item);

        }
    }
}
