/*
 * Shows a list of category strings in a RecyclerView and reports taps to a RecyclerCallBack. It
 * tells apart a tap on a new row from a repeat tap on the row already marked as selected. The
 * adapter keeps the selected position itself, and the row click listener in the holder both reads
 * and updates it.
 */
package com.renlerex.feedback.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.RecyclerCallBack;

import java.util.ArrayList;

public class TempCategoryAdapter extends RecyclerView.Adapter<TempCategoryAdapter.TempCategoryHolder> {

    private final ArrayList<String> tempCategoryList;
    private final RecyclerCallBack recyclerCallBack;
    /**
     * Starts at 0, so the first row counts as selected before any tap, and a first tap on row 0
     * reports flag 1, not 0.
     */
    private int selectedItemPosition =0;

    public TempCategoryAdapter(ArrayList<String> tempCategoryList, RecyclerCallBack recyclerCallBack) {
        this.tempCategoryList = tempCategoryList;
        this.recyclerCallBack = recyclerCallBack;
    }

    @NonNull
    @Override
    public TempCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TempCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_temp_categories, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TempCategoryHolder holder, final int position) {
        // Every row gets the same colour and font, so the selected position does not change how a
        // row looks here.
        holder.tvTempCategories.setText(tempCategoryList.get(position));


        holder.tvTempCategories.setTextColor(ContextCompat.getColor(holder.tvTempCategories.getContext(),R.color.Black));
        holder.tvTempCategories.setTypeface(Typeface.createFromAsset(holder.tvTempCategories.getContext().getAssets(),"fonts/apercu_regular_pro.otf"));

    }

    @Override
    public int getItemCount() {
        return tempCategoryList.size();
    }

    public class TempCategoryHolder extends RecyclerView.ViewHolder {

        private final  TextView tvTempCategories;

        public TempCategoryHolder(@NonNull View itemView) {
            super(itemView);

            tvTempCategories = itemView.findViewById(R.id.tv_temp_category);
            LinearLayout llMyFeeds = itemView.findViewById(R.id.ll_temp_catgories);
            llMyFeeds.setOnClickListener(v ->
                    {
                        // Tapping row 2 while row 0 is selected sends (2, its text, 0), stores 2
                        // and rebinds every row. Tapping row 2 again then sends flag 1 and leaves
                        // the selection as it is.
                        if(getLayoutPosition() != selectedItemPosition){
                            recyclerCallBack.onItemClick(getLayoutPosition(),tempCategoryList.get(getLayoutPosition()),0);
                            selectedItemPosition = getLayoutPosition();

                            notifyDataSetChanged();

                        } else{

                            recyclerCallBack.onItemClick(getLayoutPosition(),tempCategoryList.get(getLayoutPosition()),1);

                        }

                    }
            );

        }

    }

}
