/*
 * Shows one tile per dashboard survey: its name, branch-list text, an optional background image
 * from the survey's private directory, and a panel that shows either a download state or a retry
 * state. The constructor copies the given list into its own synchronized list, which
 * updateDataList clears and refills without notifying the RecyclerView. Colour strings passed in
 * tint each tile when its holder is created. Tile clicks go to an optional ItemClickListener,
 * while the retry button calls DashboardActivity.downloadSurvey.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.R;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.DashboardSurveyListData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardRecyViewAdapter extends RecyclerView.Adapter<DashboardRecyViewAdapter.MyViewHolder> {

    /**
     * The adapter owns this list and keeps none of the caller's lists, so later changes to a
     * caller's list don't reach it.
     */
    private final List<DashboardSurveyListData> datatest;
    private final Context context;
    private ItemClickListener mClickListener;
    private final LayoutInflater mInflater;
    private final String btnColor;
    private final String btnTextColor;
    /**
     * Neither colour may be null, because the holder calls equalsIgnoreCase on both; an empty
     * string turns a colour off.
     */
    public DashboardRecyViewAdapter(Context context, List<DashboardSurveyListData> data, String btnColor, String btnTextColor) {
        datatest = Collections.synchronizedList(new ArrayList<DashboardSurveyListData>());
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.datatest.addAll(data);
        this.btnColor = btnColor;
        this.btnTextColor = btnTextColor;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.dashboard_recy_view_layout, parent, false);
        // Replaces the inflated root's params so each tile wraps its content in both directions.
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(v);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DashboardSurveyListData listData = datatest.get(position);
        // getDir gives one private directory per survey ID and creates it if it is missing.
        Context customSurveyContext = new ContextWrapper(MyApplication.getInstance().getApplicationContext());
        File customSurveyDirectory = customSurveyContext.getDir(listData.getSurveyID(), Context.MODE_PRIVATE);
        holder.name.setText(listData.getSurveyName());
        holder.name.setTag(listData);

        holder.surveyBranchListJson.setText(listData.getBranchListForSurvey());
        if (!TextUtils.isEmpty(listData.getBg_survey_image())) {
            // Loads "name<surveyID>.png" from that directory, for example name12.png for survey
            // "12". The timestamp signature gives Glide a new cache key on every bind, so the file
            // is read again instead of coming from the cache.
            Glide.with(holder.bgSurveyImage.getContext()).load("file://" + customSurveyDirectory.getAbsolutePath() + "/name" + listData.getSurveyID() + ".png")
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))).into(holder.bgSurveyImage);
        } else {
            // Clearing stops a recycled holder from still showing an earlier survey's image.
            Glide.with(holder.bgSurveyImage.getContext()).clear(holder.bgSurveyImage);
        }
        // A blank message keeps the old text; the retry panel is hidden in that case, so the old
        // text is not shown.
        if (!TextUtils.isEmpty(listData.getError_msg())) {
            holder.retryTxt.setText(listData.getError_msg());
        }
        // Surveys in the shared currentlyDownloadingSurveys set show the download panel. Otherwise
        // the retry panel appears only for a survey that is not downloaded and has an error
        // message.
        if (BaseActivity.currentlyDownloadingSurveys.contains(listData.getSurveyID())) {
            holder.retrySurveyLl.setVisibility(View.GONE);
            holder.downloadSurveyLl.setVisibility(View.VISIBLE);
        } else {
            holder.downloadSurveyLl.setVisibility(View.GONE);
            if (!listData.isIsDownloaded()) {
                if (!listData.getError_msg().equalsIgnoreCase("")) {
                    holder.retrySurveyLl.setVisibility(View.VISIBLE);
                } else {
                    holder.retrySurveyLl.setVisibility(View.GONE);
                }
            } else {
                holder.retrySurveyLl.setVisibility(View.GONE);
            }
        }
        // Set again on every bind, so a recycled holder retries the survey it now shows; the cast
        // needs the adapter's context to be a DashboardActivity.
        holder.retrySurveyDownloadBtn.setOnClickListener(view -> ((DashboardActivity) context).downloadSurvey(listData.getSurveyID()));
    }
    @Override
    public int getItemCount() {
        return datatest.size();
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Nothing is notified here, so changes appear only after a notify call elsewhere.
     */
    public void updateDataList(List<DashboardSurveyListData> data) {
        datatest.clear();
        datatest.addAll(data);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name, surveyBranchListJson, retryTxt;
        FrameLayout bgFrame;
        ImageView bgSurveyImage;
        LinearLayout retrySurveyLl, downloadSurveyLl;
        Button retrySurveyDownloadBtn;
        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            // A colour string that fails to parse is logged and skipped, and the layout's own
            // colour stays.
            if (!btnTextColor.equalsIgnoreCase("")) {
                try {
                    name.setTextColor(Color.parseColor(btnTextColor));
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }
            }
            bgFrame = itemView.findViewById(R.id.bg_frame);
            bgSurveyImage = itemView.findViewById(R.id.bg_image);
            if (!btnColor.equalsIgnoreCase("")) {
                try {
                    bgFrame.setBackgroundColor(Color.parseColor(btnColor));
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }
            }
            surveyBranchListJson = itemView.findViewById(R.id.survey_branch_list_json);
            downloadSurveyLl = itemView.findViewById(R.id.download_survey_ll);
            retryTxt = itemView.findViewById(R.id.retry_txt);
            retrySurveyLl = itemView.findViewById(R.id.retry_survey_ll);
            retrySurveyDownloadBtn = itemView.findViewById(R.id.retry_survey_download_btn);
            // The same btnColor tints the frame and both status panels.
            if (!TextUtils.isEmpty(btnColor)) {
                try {
                    downloadSurveyLl.setBackgroundColor(Color.parseColor(btnColor));
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }
            }
            if (!TextUtils.isEmpty(btnColor)) {
                try {
                    retrySurveyLl.setBackgroundColor(Color.parseColor(btnColor));
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }
            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAbsoluteAdapterPosition can be RecyclerView.NO_POSITION while the holder is
                // not bound to data, and the listener receives that value as it is.
                mClickListener.onItemClick(view, getAbsoluteAdapterPosition());
            }
        }
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
