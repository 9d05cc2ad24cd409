/*
 * Binds a list of template groups, where each row shows the group name above its own nested grid
 * of template items. For every bound row a new MyRecyclerViewAdapter is built from that group's
 * data with the survey flag passed in. A grid layout with the constructor's column count is set on
 * it, and a fade-in layout animation is attached. getTemplatesList swaps in a new list and redraws
 * all rows.
 */
package com.renlerex.feedback.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.TemplateModel;

import java.util.ArrayList;

public class TemplateCategoryAdapters extends RecyclerView.Adapter<TemplateCategoryAdapters.TemplateCatsViewHolder> {

    private final Context mContext;
    private final boolean isAddSurvey;
    private ArrayList<TemplateModel> templateModelArrayList;
    /**
     * Column count for each nested grid; with 3, a group of 7 items lays out in three rows.
     */
    private final int count;

    public TemplateCategoryAdapters(Context mContext, ArrayList<TemplateModel> templateModelArrayList, boolean isAddSurvey, int count) {
        this.mContext = mContext;
        this.templateModelArrayList = templateModelArrayList;
        this.isAddSurvey = isAddSurvey;
        this.count = count;
    }

    @NonNull
    @Override
    public TemplateCatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateCatsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_template_fields, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateCatsViewHolder holder, int position) {

        holder.tvCategoryTitle.setText(templateModelArrayList.get(position).getName());
        holder.tvCategoryTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"fonts/apercu_regular_pro.otf"));

        // A fresh child adapter and layout manager are set on every bind, so a recycled row shows
        // only the current group's items.
        MyRecyclerViewAdapter myRecyclerViewAdapter = new MyRecyclerViewAdapter(mContext,
                templateModelArrayList.get(position).getTemplateDataArrayList(),templateModelArrayList.get(position).getName(), isAddSurvey,false);

        holder.rvCategories.setLayoutManager(new GridLayoutManager(mContext,count));
        holder.rvCategories.setAdapter(myRecyclerViewAdapter);
        // Each child fades from transparent to opaque over 200 ms. The controller's 0.5 delay is a
        // fraction of that duration, so successive children start 100 ms apart.
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        animationSet.addAnimation(animation);

        //Create LayoutAnimationController
        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.5f);
        holder.rvCategories.setLayoutAnimation(controller);
    }

    @Override
    public int getItemCount() {
        return templateModelArrayList.size();
    }


    public static class TemplateCatsViewHolder extends RecyclerView.ViewHolder{

        private final TextView tvCategoryTitle;
        private final RecyclerView rvCategories;
        public TemplateCatsViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCategoryTitle = itemView.findViewById(R.id.tv_category_title);
            rvCategories = itemView.findViewById(R.id.rv_template_category);
        }
    }

     /**
      * Replaces the list reference rather than copying into it, then rebinds every row, which
      * rebuilds each nested grid.
      */
     public void getTemplatesList(ArrayList<TemplateModel> templateModelArrayList) {
        this.templateModelArrayList = templateModelArrayList;
        notifyDataSetChanged();
    }
}
