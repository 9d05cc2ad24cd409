/*
 * Shows the dashboard's survey rows in a RecyclerView, limited to the workspace saved in
 * preferences and searchable by survey name. Two lists work together: maindata holds every survey
 * of the current workspace, and datatest holds the rows actually on screen, which getItemCount and
 * onBindViewHolder read. The constructor and updateDataList rebuild both lists, while the Filter
 * rebuilds only datatest from maindata and reports the outcome through OnResultFoundCallback. Row
 * buttons call back into DashboardActivity to download or start a survey, or open
 * SelectBranchdialog when the user has to pick a branch.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.StaticVariables;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.AssignedBranchesData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.SelectBranchdialog;
import com.renlerex.feedback.interfaces.OnResultFoundCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DashboardRecycViewAdapterForList extends RecyclerView.Adapter<DashboardRecycViewAdapterForList.MyViewHolder> implements Filterable{

    /**
     * Cast to DashboardActivity in every click handler, so the adapter must be created with that
     * activity as its context or a tap throws ClassCastException.
     */
    private final Context mContext;
    /**
     * Source list for searching. With no workspace selected it is the very list the caller passed
     * in, not a copy, so changes the caller makes to that list show up here too.
     */
    private List<DashboardSurveyListData> maindata;
    private ItemClickListener mClickListener;
    /**
     * Rows currently displayed, kept apart from maindata so that a search can clear it and later
     * refill it from maindata without losing any surveys.
     */
    private  final List<DashboardSurveyListData> datatest = Collections.synchronizedList(new ArrayList<>());
    /**
     * Told after every published filter result whether any rows remain.
     */
    private OnResultFoundCallback onResultFoundCallback;


    // data is passed into the constructor; only surveys of the selected workspace are kept when one is set
    public DashboardRecycViewAdapterForList(Context context, List<DashboardSurveyListData> data, OnResultFoundCallback onResultFoundCallback) {

        this.mContext = context;
        // An empty stored id means no workspace is selected, and every survey passed in is kept.
        String workspaceID = PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID,"");
        if (!TextUtils.isEmpty(workspaceID)) {
            workspaceID = PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID,"");
            List<DashboardSurveyListData> workSpaceMainData = Collections.synchronizedList(new ArrayList<>());
            // Workspace ids are compared ignoring case, so a stored "ws1" keeps a survey whose id
            // is "WS1". Surveys of any other workspace are dropped from both lists.
            for (int i = 0; i < data.size(); i++) {
                if (workspaceID.equalsIgnoreCase(data.get(i).getWorkSpaceId())) {
                    workSpaceMainData.add(data.get(i));
                }
            }
            maindata = workSpaceMainData;
            // datatest gets the same elements in its own list, so clearing it during filtering
            // leaves maindata intact.
            datatest.addAll(workSpaceMainData);
        } else {
            datatest.addAll(data);
            maindata = data;
        }


        this.onResultFoundCallback = onResultFoundCallback;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewPosition) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_surveys_1, parent, false);
        return new MyViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // Indexes the filtered list, so the position always agrees with getItemCount.
        final DashboardSurveyListData data = datatest.get(position);

        if (data!=null){

            Log.d("surveyName" , data.getSurveyName());
            holder.name.setText(data.getSurveyName());
            holder.name.setTypeface(Typeface.createFromAsset(holder.name.getContext().getAssets(), "fonts/apercu_regular_pro.otf"));

            // Puts the count in bold with two spaces after it, and picks the singular only when
            // the count parses to exactly 1. For example, "1" gives "<b>1</b>  Response today" and
            // "3" gives "<b>3</b>  Responses today".
            String noOfResponses = "<b>" + data.getSurveyTakenToday() + "</b>" + "  ";
            int val = Integer.parseInt(data.getSurveyTakenToday());
            if (val == 1) {
                noOfResponses += "Response today";
            } else {
                noOfResponses += "Responses today";
            }
            holder.noOfResponses.setText(Html.fromHtml(noOfResponses));

            String toBeSync = "<b>" + data.getSurveyToBeSync() + "</b>" + "  To be synced";
            holder.toBeSync.setText(Html.fromHtml(toBeSync));

            // A null and an empty last-sync value both fall back to the last_sync_not_avail
            // string. Any other value is shown after "Last Synced ".
            if (data.getSurveyLastSync() != null) {
                if (!data.getSurveyLastSync().equalsIgnoreCase("")) {

                    holder.lastSync.setText(TextUtils.concat("Last Synced " + data.getSurveyLastSync()));

                } else {
                    holder.lastSync.setText(mContext.getResources().getString(R.string.last_sync_not_avail));
                }
            } else {
                holder.lastSync.setText(mContext.getResources().getString(R.string.last_sync_not_avail));
            }

            holder.retryTxt.setText(data.getError_msg());

            // The row can show at most one of two states. While the survey id is in the shared
            // downloading set, only the download row shows. Otherwise the retry row shows only
            // when the survey isn't downloaded and its error message is non-empty; for example,
            // not downloaded with an empty message shows neither row.
            if (BaseActivity.currentlyDownloadingSurveys.contains(data.getSurveyID())) {
                holder.retrySurveyLl.setVisibility(View.GONE);
                holder.downloadSurveyLl.setVisibility(View.VISIBLE);
            } else {
                holder.downloadSurveyLl.setVisibility(View.GONE);
                if (!data.isIsDownloaded()) {
                    if (!data.getError_msg().equalsIgnoreCase("")) {
                        holder.retrySurveyLl.setVisibility(View.VISIBLE);
                    } else {
                        holder.retrySurveyLl.setVisibility(View.GONE);
                    }
                } else {
                    holder.retrySurveyLl.setVisibility(View.GONE);
                }
            }

            if (data.isIsUpdateAvailable()) {
                holder.updateAvailable.setVisibility(View.VISIBLE);
            } else {
                holder.updateAvailable.setVisibility(View.GONE);
            }

            // Attaches the bound survey object to the name view.
            holder.name.setTag(data);
            holder.surveyBranchListJson.setText(data.getBranchListForSurvey());

            // Retry asks the activity to download this survey again by its id.
            holder.retrySurveyDownloadBtn.setOnClickListener(v -> ((DashboardActivity) mContext).downloadSurvey(data.getSurveyID()));

            // The two visibilities set above act as the row's state. An update is downloaded only
            // when neither the retry row nor the download row is showing, so a tap during a
            // download or after a failure does nothing.
            holder.updateAvailable.setOnClickListener(v -> {
                if (holder.retrySurveyLl.getVisibility() == View.GONE) {
                    if (holder.downloadSurveyLl.getVisibility() == View.GONE) {
                        ((DashboardActivity) mContext).downloadSurvey(data.getSurveyID());
                    }
                }
            });

            // Mode "K", compared ignoring case, shows only the kiosk button. Any other mode shows
            // only the start button, so exactly one of the two is visible.
            if (data.getSurveyMode().equalsIgnoreCase("K")) {
                holder.startKioskModeBtn.setVisibility(View.VISIBLE);
                holder.startSurveyBtn.setVisibility(View.GONE);
            } else {
                holder.startKioskModeBtn.setVisibility(View.GONE);
                holder.startSurveyBtn.setVisibility(View.VISIBLE);
            }

            // Kiosk start runs only when neither the retry row nor the download row is showing. It
            // then picks a branch from the survey's branch list, preferring the stored default
            // branch, before opening the feedback form.
            holder.startKioskModeBtn.setOnClickListener(view -> {
                if (holder.retrySurveyLl.getVisibility() == View.GONE) {
                    if (holder.downloadSurveyLl.getVisibility() == View.GONE) {

                        // Starts as an empty array so that a branch list that fails to parse
                        // leaves length 0, and the branch logic below then neither launches the
                        // form nor opens the dialog.
                        JSONArray jsonArray = new JSONArray();
                        try {
                            jsonArray = new JSONArray(data.getBranchListForSurvey());
                        } catch (JSONException e) {
                            AppLog.log(true, e.getMessage());
                        }

                        String defaultBranchId = "";
                        try {
                            defaultBranchId = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, "");
                        }catch (Exception ex){
                            AppLog.log(true, ex.getMessage());
                        }
                        // The id is trimmed here, so a default made only of spaces counts as unset
                        // and falls through to the no-default branch below.
                        if (!defaultBranchId.trim().equalsIgnoreCase("")){
                            AssignedBranchesData assignedBranchesData = null;
                            // The loop does not stop at a match. If several entries share the
                            // default BranchId, the last one wins, and an entry missing one of its
                            // keys is logged and skipped.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try{
                                    if (defaultBranchId.equalsIgnoreCase(jsonArray.getJSONObject(i).getString("BranchId"))) {
                                        assignedBranchesData =  new AssignedBranchesData();
                                        assignedBranchesData.setBranchId(jsonArray.getJSONObject(i).getString("BranchId"));
                                        assignedBranchesData.setBranchName(jsonArray.getJSONObject(i).getString("BranchName"));
                                        assignedBranchesData.setBrandId(jsonArray.getJSONObject(i).getString("BrandId"));
                                        assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(i).getString("BrandTitle"));
                                    }
                                }catch (JSONException ex){
                                    AppLog.log(true, ex.getMessage());
                                }


                            }
                            // Fallback order: a branch matching the default is used directly;
                            // otherwise a single branch is used; otherwise two or more open
                            // SelectBranchdialog; an empty list does nothing. For example, default
                            // "B2" with branches B1 and B3 has no match and length 2, so the
                            // dialog opens.
                            if (assignedBranchesData != null){
                                ((DashboardActivity) mContext).startFeedbackFormActivity(data, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
                            } else if (jsonArray.length() == 1){
                                AssignedBranchesData assignedBranchesData1 = new AssignedBranchesData();
                                try {
                                    assignedBranchesData1.setBranchId(jsonArray.getJSONObject(0).getString("BranchId"));
                                    assignedBranchesData1.setBranchName(jsonArray.getJSONObject(0).getString("BranchName"));
                                    assignedBranchesData1.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
                                    assignedBranchesData1.setBrandTitle(jsonArray.getJSONObject(0).getString("BrandTitle"));
                                } catch (JSONException e) {
                                    AppLog.log(true, e.getMessage());
                                }

                                ((DashboardActivity) mContext).startFeedbackFormActivity(data, assignedBranchesData1.getBranchId(), assignedBranchesData1.getBrandId());
                            } else if (jsonArray.length() != 0){
                                new SelectBranchdialog(mContext, data).show();
                            }
                        }else {
                            // With no default branch, a single branch launches the form directly,
                            // several open the picker dialog, and none does nothing.
                            if (jsonArray.length() == 1) {
                                AssignedBranchesData assignedBranchesData = new AssignedBranchesData();
                                try {
                                    assignedBranchesData.setBranchId(jsonArray.getJSONObject(0).getString("BranchId"));
                                    assignedBranchesData.setBranchName(jsonArray.getJSONObject(0).getString("BranchName"));
                                    assignedBranchesData.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
                                    assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(0).getString("BrandTitle"));

                                } catch (JSONException e) {
                                    AppLog.log(true, e.getMessage());
                                }

                                ((DashboardActivity) mContext).startFeedbackFormActivity(data, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
                            } else if (jsonArray.length() != 0) {
                                new SelectBranchdialog(mContext, data).show();
                            }
                        }


                    }
                }
            });

            // Same guard and branch selection as the kiosk button. Here parse errors are printed
            // rather than logged with AppLog.
            holder.startSurveyBtn.setOnClickListener(v -> {
                if (holder.retrySurveyLl.getVisibility() == View.GONE) {
                    if (holder.downloadSurveyLl.getVisibility() == View.GONE) {
                        JSONArray jsonArray = new JSONArray();
                        try {
                            jsonArray = new JSONArray(data.getBranchListForSurvey());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String defaultBranchId = "";
                        try {
                            defaultBranchId = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, "");
                        }catch (Exception ex){
                            AppLog.log(true, ex.getMessage());
                        }
                        // Unlike the kiosk path the default id isn't trimmed, so a value of only
                        // spaces counts as set. It then matches no BranchId and falls to the
                        // single-branch or dialog fallback.
                        if (!defaultBranchId.equalsIgnoreCase("")){
                            AssignedBranchesData assignedBranchesData = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try{
                                    if (defaultBranchId.equalsIgnoreCase(jsonArray.getJSONObject(i).getString("BranchId"))) {
                                        assignedBranchesData =  new AssignedBranchesData();
                                        assignedBranchesData.setBranchId(jsonArray.getJSONObject(i).getString("BranchId"));
                                        assignedBranchesData.setBranchName(jsonArray.getJSONObject(i).getString("BranchName"));
                                        assignedBranchesData.setBrandId(jsonArray.getJSONObject(i).getString("BrandId"));
                                        assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(i).getString("BrandTitle"));
                                    }
                                }catch (JSONException ex){
                                    ex.printStackTrace();
                                }


                            }
                            if (assignedBranchesData != null){
                                ((DashboardActivity) mContext).startFeedbackFormActivity(data, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
                            } else if (jsonArray.length() == 1){
                                AssignedBranchesData assignedBranchesData1 = new AssignedBranchesData();
                                try {
                                    assignedBranchesData1.setBranchId(jsonArray.getJSONObject(0).getString("BranchId"));
                                    assignedBranchesData1.setBranchName(jsonArray.getJSONObject(0).getString("BranchName"));
                                    assignedBranchesData1.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
                                    assignedBranchesData1.setBrandTitle(jsonArray.getJSONObject(0).getString("BrandTitle"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ((DashboardActivity) mContext).startFeedbackFormActivity(data, assignedBranchesData1.getBranchId(), assignedBranchesData1.getBrandId());
                            } else if (jsonArray.length() != 0){
                                new SelectBranchdialog(mContext, data).show();
                            }
                        }else {
                            if (jsonArray.length() == 1) {
                                AssignedBranchesData assignedBranchesData = new AssignedBranchesData();
                                try {
                                    assignedBranchesData.setBranchId(jsonArray.getJSONObject(0).getString("BranchId"));
                                    assignedBranchesData.setBranchName(jsonArray.getJSONObject(0).getString("BranchName"));
                                    assignedBranchesData.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
                                    assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(0).getString("BrandTitle"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ((DashboardActivity) mContext).startFeedbackFormActivity(data, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
                            } else if (jsonArray.length() != 0) {
                                new SelectBranchdialog(mContext, data).show();
                            }
                        }


                    }
                }


            });
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Follows datatest, so the row count shrinks and grows with the current search.
        return datatest.size();
    }


    // holds the views of one row
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Each view is looked up once per holder and reused every time the row is rebound.
         */
        private final TextView name, noOfResponses, toBeSync, lastSync,  surveyBranchListJson, startSurveyBtn, updateAvailable, startKioskModeBtn, retryTxt;
        private final LinearLayout downloadSurveyLl, retrySurveyLl;
        private final Button retrySurveyDownloadBtn;
        String surveyID;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            noOfResponses = itemView.findViewById(R.id.no_of_responses);
            toBeSync = itemView.findViewById(R.id.to_be_sync);
            lastSync = itemView.findViewById(R.id.last_sync);
            downloadSurveyLl = itemView.findViewById(R.id.download_survey_ll);
            surveyBranchListJson = itemView.findViewById(R.id.survey_branch_list_json);
            startSurveyBtn = itemView.findViewById(R.id.start_survey_btn);
            updateAvailable = itemView.findViewById(R.id.update_available);
            retrySurveyLl = itemView.findViewById(R.id.retry_survey_ll);
            retrySurveyDownloadBtn = itemView.findViewById(R.id.retry_survey_download_btn);
            startKioskModeBtn = itemView.findViewById(R.id.start_kiosk_mode_btn);
            retryTxt = itemView.findViewById(R.id.retry_txt);

            // A tap anywhere on the row is forwarded to the registered listener.
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            // The position is an index into datatest, the filtered list, not into the full survey
            // list.
            if (mClickListener != null) mClickListener.onItemClick(view, getAbsoluteAdapterPosition());
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Passing null turns row click reporting off, because onClick checks for null.
        this.mClickListener = itemClickListener;
    }

    // receives row click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. Filtering runs on a worker thread and results are
        // published on the main thread, as android.widget.Filter does.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A non-empty query keeps surveys whose name contains it, ignoring case. For
                // example, "cus" keeps "Customer Survey". An empty query brings back the whole
                // workspace list.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.length() > 0) {

                    List<DashboardSurveyListData> filteredList = new ArrayList<>();
                    for (DashboardSurveyListData name : maindata) {
                        // Both sides are lowercased with the default locale before the substring
                        // test.
                        if (name.getSurveyName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filteredList.add(name);
                        }
                    }
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;

                } else {
                    filterResults.count = maindata.size();
                    // Returns maindata itself. publishResults copies its elements into datatest,
                    // so the two lists stay separate.
                    filterResults.values = maindata;
                }


                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // datatest is emptied and refilled in place rather than replaced, because both the
                // callback and getItemCount hold onto this same list.
                datatest.clear();

                datatest.addAll((List<DashboardSurveyListData>) filterResults.values);
                // Reports whether any survey matched and hands over the live displayed list, not a
                // copy.
                onResultFoundCallback.SetResultFound(datatest.size() != 0, datatest);

                // Refreshes every row, since the filtered set can differ anywhere.
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Replaces both lists using the same workspace rule as the constructor. It does not notify the
     * RecyclerView, so the caller has to refresh it afterwards, and any active search is dropped
     * because datatest is reset to the full workspace list.
     */
    public void updateDataList(List<DashboardSurveyListData> largeDatalist) {

        String workspaceID = PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID,"");
        if (!TextUtils.isEmpty(workspaceID)) {
            workspaceID = PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID,"");
            List<DashboardSurveyListData> workSpaceMainData = Collections.synchronizedList(new ArrayList<>());
            for (int i = 0; i < largeDatalist.size(); i++) {
                // Case-insensitive workspace match, the same as in the constructor.
                if (workspaceID.equalsIgnoreCase(largeDatalist.get(i).getWorkSpaceId())) {
                    workSpaceMainData.add(largeDatalist.get(i));
                }
            }
            maindata = workSpaceMainData;
            datatest.clear();
            datatest.addAll(workSpaceMainData);
        } else{
            maindata = largeDatalist;
            datatest.clear();
            datatest.addAll(largeDatalist);
        }

    }
}
