/*
 * Shows branch rows in a RecyclerView, marks the one whose ID matches the stored default branch
 * ID, and narrows the rows by a case-insensitive name search. The constructor copies the full list
 * into maindata, which every bind, count and click reads, while the filter rebuilds maindata from
 * objects. A row click first reports the branch to the listener, then marks it as selected locally
 * and redraws every row. If the stored default ID matches no branch in the list, the constructor
 * overwrites the stored ID and name with a single space before reading the selection.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.StaticVariables;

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
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnLocationBranchClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationAdapter extends RecyclerView.Adapter<SelectLocationAdapter.SelectLocationViewHolder> implements Filterable {

    /**
     * Rows currently on screen. It is a separate list from objects, so clearing it during
     * filtering leaves the full list intact for later searches.
     */
    private List<AssignedBranchesData> maindata = new ArrayList<>();
    /**
     * Full, unfiltered branch list. Every search starts from this list.
     */
    private ArrayList<AssignedBranchesData> objects;
    private OnLocationBranchClickListener listener;
    /**
     * Branch ID compared case-insensitively with each row's ID. It starts as the stored default ID
     * and changes on each row click.
     */
    private String currentSelectedBranch;

    public SelectLocationAdapter(ArrayList<AssignedBranchesData> objects, OnLocationBranchClickListener listener) {
        this.objects = objects;
        this.maindata.addAll(this.objects);
        this.listener = listener;
        if(!isCurrentListHasDefaultBranch(maindata)){
            PreferenceManager.getInstance().putString(StaticVariables.DEFAULT_BRANCH_ID, " ");
            PreferenceManager.getInstance().putString(StaticVariables.DEFAULT_BRANCH_NAME, " ");
        }
        // A failed preference read is only logged, and the selection keeps its prior value.
        try {
            currentSelectedBranch = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, "");
        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }
    }


    @NonNull
    @Override
    public SelectLocationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_location, viewGroup, false);
        return new SelectLocationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectLocationViewHolder viewHolder, int i) {
        AssignedBranchesData branchesData = maindata.get(i);
        viewHolder.tvName.setText(branchesData.getBranchName());
        // The same comparison drives the tick icon, the highlighted background and the medium
        // font. Other rows get no tick, a transparent background and the regular font.
        viewHolder.ivSelected.setVisibility(currentSelectedBranch.equalsIgnoreCase(branchesData.getBranchId()) ? View.VISIBLE : View.GONE);
        viewHolder.llBackground.setBackgroundResource(currentSelectedBranch.equalsIgnoreCase(branchesData.getBranchId()) ?
                R.drawable.shape_rectangle_list_item_selected_color : R.color.transparent);
         // A new Typeface is created from the asset on every bind.
         viewHolder.tvName.setTypeface(currentSelectedBranch.equalsIgnoreCase(branchesData.getBranchId()) ?
                    Typeface.createFromAsset(viewHolder.tvName.getContext().getAssets(), "fonts/apercu_medium_pro.otf")
                    : Typeface.createFromAsset(viewHolder.tvName.getContext().getAssets(), "fonts/apercu_regular_pro.otf"));
    }

    @Override
    public int getItemCount() {
        return maindata.size();
    }

    class SelectLocationViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final AppCompatImageView ivSelected;
        private final LinearLayout llBackground;

        public SelectLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSelected =  itemView.findViewById(R.id.iv_selected);
            llBackground =  itemView.findViewById(R.id.ll_background);
            // getLayoutPosition indexes maindata, so the click resolves against the filtered rows
            // as they are laid out. notifyDataSetChanged rebinds every row so the previous row
            // loses its highlight.
            itemView.setOnClickListener(view -> {
                listener.onRecyclerClick(maindata.get(getLayoutPosition()));
                currentSelectedBranch =  maindata.get(getLayoutPosition()).getBranchId();
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching uses contains on lower-cased text. For example, "ma" matches "Main
                // Street" and "Palma". An empty query returns the whole objects list.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.length() > 0) {
                    ArrayList<AssignedBranchesData> filteredList = new ArrayList<>();
                    for (AssignedBranchesData data : objects) {
                        if (data.getBranchName().toLowerCase().
                                contains(charSequence.toString().toLowerCase())) {
                            filteredList.add(data);
                        }
                    }
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                } else {
                    filterResults.count = objects.size();
                    filterResults.values = objects;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // maindata is emptied and refilled from the results. The listener learns whether
                // any row remains, with false meaning zero matches.
                maindata.clear();
                maindata.addAll((ArrayList<AssignedBranchesData>) filterResults.values);
                listener.onFilterData(maindata.size() != 0);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Linear scan with case-insensitive comparison. An empty list returns false, and if the
     * preference read fails the IDs are compared with an empty string.
     */
    private boolean isCurrentListHasDefaultBranch(List<AssignedBranchesData> currentList){
        String defaultBranchBranchId = "";
        try {
            defaultBranchBranchId = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, "");
        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }
        for(int i=0; i<=currentList.size() - 1; i++){
            if(currentList.get(i).getBranchId().equalsIgnoreCase(defaultBranchBranchId)){
                return true;
            }
        }
        return false;
    }
}
