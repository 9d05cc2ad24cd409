/*
 * Lists workspaces by name and highlights the one whose id matches the current selection. The
 * selection starts from the id stored in preferences and moves to any row the user taps. A tap
 * first hands the model to OnWorkSpaceSelection, then records its id and rebinds every row so the
 * highlight follows. updateWorkSpaceList replaces the whole list and redraws it.
 */
package com.renlerex.feedback.adapters;

import Utils.StaticVariables;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnWorkSpaceSelection;
import com.renlerex.feedback.models.WorkspaceModel;

import java.util.ArrayList;

public class WorkSpaceAdapter extends RecyclerView.Adapter<WorkSpaceAdapter.WorkSpaceViewHolder> {

    private ArrayList<WorkspaceModel> workspaceModelArrayList;
    private final OnWorkSpaceSelection onWorkSpaceSelection;
    /**
     * Id of the highlighted workspace; it stays null when preferences hold no id, until the first
     * tap.
     */
    private String currentSelectedWorkSpace;

    public WorkSpaceAdapter(ArrayList<WorkspaceModel> workspaceModelArrayList,OnWorkSpaceSelection onWorkSpaceSelection) {
        this.workspaceModelArrayList = workspaceModelArrayList;
        this.onWorkSpaceSelection =onWorkSpaceSelection;
        // The stored id is read with an empty default, and only a non-empty one is kept.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID,""))){
            currentSelectedWorkSpace = PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID,"");
        }
    }

    @NonNull
    @Override
    public WorkSpaceAdapter.WorkSpaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkSpaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workspace_view, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSpaceAdapter.WorkSpaceViewHolder holder, int position) {

        holder.tvWorkspaceText.setText(workspaceModelArrayList.get(position).getWorkSpaceName());
        // With no selection nothing is styled here, so rows keep whatever font and background
        // their layout or earlier binds gave them.
        if (!TextUtils.isEmpty(currentSelectedWorkSpace)){
            // Matching is by id, not position, so after updateWorkSpaceList the row with the same
            // id stays highlighted even if its index changed.
            if (currentSelectedWorkSpace.equals(workspaceModelArrayList.get(position).getId())){
                holder.tvWorkspaceText.setTypeface(Typeface.createFromAsset(holder.tvWorkspaceText.getContext().getAssets(),"fonts/apercu_medium_pro.otf"));
                holder.tvWorkspaceText.setBackgroundResource(R.drawable.shape_rectangle_workspace_item_selected_color);
            } else{
                holder.tvWorkspaceText.setTypeface(Typeface.createFromAsset(holder.tvWorkspaceText.getContext().getAssets(),"fonts/apercu_regular_pro.otf"));
                holder.tvWorkspaceText.setBackgroundResource(R.color.transparent);
            }
        }

    }

    @Override
    public int getItemCount() {
        return workspaceModelArrayList.size();
    }

    public void updateWorkSpaceList(ArrayList<WorkspaceModel> workspaceModelArrayList) {
        this.workspaceModelArrayList = workspaceModelArrayList;
        notifyDataSetChanged();
    }

    class WorkSpaceViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvWorkspaceText;

        public WorkSpaceViewHolder(@NonNull View itemView) {
            super(itemView);

            tvWorkspaceText = itemView.findViewById(R.id.tv_workspace_text);
            tvWorkspaceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is made once per holder, so it uses the holder's current layout
                    // position to pick the model. The callback runs before the selection changes.
                    onWorkSpaceSelection.onWorkSpaceClick(workspaceModelArrayList.get(getLayoutPosition()));
                    currentSelectedWorkSpace =workspaceModelArrayList.get(getLayoutPosition()).getId();
                    notifyDataSetChanged();
                }
            });
        }

    }
}
