/*
 * Lists one help section's items by title in a RecyclerView and reports taps to a
 * HelpClickListener with the tapped item and its position. The item list is used by reference, not
 * copied.
 */
package com.renlerex.feedback.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.HelpScreenData.Item;

import java.util.ArrayList;

public class HelpItemsAdapter extends RecyclerView.Adapter<HelpItemsAdapter.HelpItemsViewModel> {

    /**
     * Callback that receives the tapped item together with its layout position.
     */
    @FunctionalInterface
    public interface HelpClickListener {
        void onItemClick(Item item, int position);
    }

    private final HelpClickListener itemClickListener;
    private final ArrayList<Item> arrayList;


    public HelpItemsAdapter(ArrayList<Item> arrayList, HelpClickListener itemClickListener) {
        this.arrayList = arrayList;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public HelpItemsViewModel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_help_items, parent, false);
        return new HelpItemsViewModel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpItemsViewModel holder, int position) {
        holder.tvItemText.setText(arrayList.get(position).getTitle());
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Inner rather than static so the click listener can reach the adapter's list and listener.
     */
    class HelpItemsViewModel extends RecyclerView.ViewHolder {

        private TextView tvItemText;
        private FrameLayout parentFrame;


        public HelpItemsViewModel(@NonNull View itemView) {
            super(itemView);

            parentFrame = itemView.findViewById(R.id.fl_getting_started_tap_survey);
            tvItemText = itemView.findViewById(R.id.tv_item_id);

            // The listener is set once per holder and reads getLayoutPosition at tap time, so a
            // recycled holder reports the item it currently shows rather than the one it was
            // created for.
            parentFrame.setOnClickListener((View v) ->
                    itemClickListener.onItemClick(arrayList.get(getLayoutPosition()), getLayoutPosition())
            );
        }
    }
}
