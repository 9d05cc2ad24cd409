/*
 * Shows branches in a RecyclerView with one highlighted current branch and a text search. The
 * constructor keeps the passed list as the full source and copies it into maindata, which binding,
 * counting and clicks all use. The Filter searches the full source, replaces maindata with the
 * matches and tells the listener whether any remain. A row click reports its branch to the
 * listener, makes it the current branch and redraws every row.
 */
package com.renlerex.feedback.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.AssignedBranchesData;
import com.renlerex.feedback.interfaces.OnLocationBranchClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This Adapter is use to show list branches
 * and also use for search location for survey
 */
public class SelectBranchListAdapter extends RecyclerView.Adapter<SelectBranchListAdapter.SelectBranchListViewHolder>
        implements Filterable {


    /**
     * Full source list for searching; this adapter never changes it.
     */
    private ArrayList<AssignedBranchesData> objects;
    /**
     * The rows shown now; publishResults replaces its contents, and every position refers to it.
     */
    private List<AssignedBranchesData> maindata = new ArrayList<>();
    /**
     * Id of the highlighted branch; while it is null, no row is highlighted.
     */
    private String currentSelectedBranch;
    private OnLocationBranchClickListener listener;

    /**
     * Picks the starting highlight: the first branch whose id matches selectedBranchId, ignoring
     * case. With no match, the first branch is used unless isKeepSelection is true, and then
     * nothing is highlighted. An empty id also selects the first branch, and an empty list leaves
     * the field null. selectedBranchId must not be null.
     */
    public SelectBranchListAdapter(ArrayList<AssignedBranchesData> resource, OnLocationBranchClickListener onLocationBranchClickListener, String selectedBranchId, boolean isKeepSelection) {
        objects = resource;
        maindata.addAll(resource);
        listener = onLocationBranchClickListener;
        if (!selectedBranchId.equalsIgnoreCase("")) {
            for (int i = 0; i < maindata.size(); i++) {
                if (maindata.get(i).getBranchId().equalsIgnoreCase(selectedBranchId)) {
                    currentSelectedBranch = maindata.get(i).getBranchId();
                    break;
                } else if (i == maindata.size() - 1 && !isKeepSelection) {
                    currentSelectedBranch = maindata.get(0).getBranchId();
                }
            }
        } else {
            if (maindata.size() > 0)
                currentSelectedBranch = maindata.get(0).getBranchId();
        }

    }

    @NonNull
    @Override
    public SelectBranchListAdapter.SelectBranchListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectBranchListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectBranchListAdapter.SelectBranchListViewHolder holder, int position) {

        AssignedBranchesData datum = maindata.get(position);
        holder.tvName.setText(datum.getBranchName());
        // A selected row gets the medium font, a visible tick and the selected background; other
        // rows get the regular font, a hidden tick and a transparent background. Typefaces are
        // loaded from assets on every bind.
        holder.tvName.setTypeface(currentSelectedBranch != null && currentSelectedBranch.equalsIgnoreCase(datum.getBranchId()) ? Typeface.createFromAsset(holder.tvName.getContext().getAssets(), "fonts/apercu_medium_pro.otf") : Typeface.createFromAsset(holder.tvName.getContext().getAssets(), "fonts/apercu_regular_pro.otf"));
        holder.ivSelected.setVisibility(currentSelectedBranch != null && currentSelectedBranch.equalsIgnoreCase(datum.getBranchId()) ? View.VISIBLE : View.GONE);
        holder.llBackground.setBackgroundResource(currentSelectedBranch != null && currentSelectedBranch.equalsIgnoreCase(datum.getBranchId()) ? R.drawable.shape_rectangle_list_item_selected_color : R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return maindata.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.length() > 0) {
                    ArrayList<AssignedBranchesData> filteredList = new ArrayList<>();
                    for (AssignedBranchesData dataList : objects) {
                        if (dataList.getBranchName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filteredList.add(dataList);
                        }
                    }
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                } else
                {
                    filterResults.count = objects.size();
                    filterResults.values = objects;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The results are copied into maindata, so it never becomes the same list as
                // objects, even when an empty search returns objects.
                maindata.clear();
                maindata.addAll((ArrayList<AssignedBranchesData>) filterResults.values);

                // Tells the listener true when at least one row remains and false when the search
                // found nothing.
                listener.onFilterData(maindata.size() != 0);
                notifyDataSetChanged();
            }
        };
    }

    class SelectBranchListViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final AppCompatImageView ivSelected;
        private final LinearLayout llBackground;

        public SelectBranchListViewHolder(View itemView) {

            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSelected = itemView.findViewById(R.id.iv_selected);
            llBackground = itemView.findViewById(R.id.ll_background);

            // The layout position makes the clicked item match what is on screen after a filter;
            // the listener gets the branch before the highlight moves, and the full redraw clears
            // the old highlight.
            itemView.setOnClickListener(view -> {
                listener.onRecyclerClick(maindata.get(getLayoutPosition()));
                currentSelectedBranch = maindata.get(getLayoutPosition()).getBranchId();
                notifyDataSetChanged();
            });

        }
    }
}
