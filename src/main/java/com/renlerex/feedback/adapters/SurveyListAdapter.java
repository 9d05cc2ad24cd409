/*
 * Feeds the dashboard list of surveys, keeping the caller's full list in maindata and a filtered
 * copy in datatest, which every count, item and row lookup reads. getView inflates or recycles a
 * row and bindData fills it with response counts, sync status, download, retry and update state,
 * and a start button chosen by survey mode. The start buttons act only while both the retry and
 * download panels are hidden. They resolve a branch from the survey's branch JSON and either open
 * the feedback form through the hosting DashboardActivity or show a branch picker. filter,
 * updateData and updateDataList rebuild datatest from maindata; only the first two call
 * notifyDataSetChanged, and the clicks need the context to be a DashboardActivity.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.StaticVariables;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.AssignedBranchesData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.SelectBranchdialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SurveyListAdapter extends BaseAdapter {
    /**
     * Keys read from each branch JSON object in addData, alongside the branch keys from Constant.
     */
    public static final String BRAND_ID = "BrandId";
    public static final String BRAND_TITLE = "BrandTitle";
    LayoutInflater inflater;
    Context mContext;
    /**
     * Held by reference to the caller's list; filter reads it as the source and never changes it.
     */
    private List<DashboardSurveyListData> maindata;
    /**
     * A separate synchronized list filled in the constructor and rebuilt by filter, so narrowing
     * the view never removes surveys from maindata.
     */
    private List<DashboardSurveyListData> datatest = Collections
            .synchronizedList(new ArrayList<DashboardSurveyListData>());

    public SurveyListAdapter(Context mContext,
                             List<DashboardSurveyListData> maindata) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.datatest.addAll(maindata);
        this.maindata = maindata;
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
        // Ids are plain positions in datatest, so the same survey gets a different id after
        // filtering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_surveys, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.noOfResponses = (TextView) convertView.findViewById(R.id.no_of_responses);
            holder.toBeSync = (TextView) convertView.findViewById(R.id.to_be_sync);
            holder.lastSync = (TextView) convertView.findViewById(R.id.last_sync);
            holder.dowmloadSurveyProgressBar = (ProgressBar) convertView.findViewById(R.id.dowmload_survey_progress_bar);
            holder.downloadSurveyLl = (LinearLayout) convertView.findViewById(R.id.download_survey_ll);
            holder.surveyBranchListJson = (TextView) convertView.findViewById(R.id.survey_branch_list_json);
            holder.startSurveyBtn = (Button) convertView.findViewById(R.id.start_survey_btn);
            holder.updateAvailable = (TextView) convertView.findViewById(R.id.update_available);
            holder.retrySurveyLl = (LinearLayout) convertView.findViewById(R.id.retry_survey_ll);
            holder.retrySurveyDownloadBtn = (Button) convertView.findViewById(R.id.retry_survey_download_btn);
            holder.startKioskModeBtn = (Button) convertView.findViewById(R.id.start_kiosk_mode_btn);
            holder.retryTxt = (TextView) convertView.findViewById(R.id.retry_txt);
            holder.surveyListBgLl = (LinearLayout) convertView.findViewById(R.id.survey_list_bg_ll);
            convertView.setTag(holder);

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so every text, visibility and listener is
        // reset for the current position.
        bindData(position, holder);
        return convertView;
    }

    private void bindData(final int position, final ViewHolder holder) {

        holder.name.setText(datatest.get(position)
                .getSurveyName());

        // This plural text stays when the count is not an integer, such as null or "n/a"; a count
        // of 1 gives "Response today" and any other number, 0 included, gives "Responses today".
        String strt = "<b>" + datatest.get(position).getSurveyTakenToday() + "</b>  Response"+"s"+" today";
        try {
            int num = Integer.parseInt(datatest.get(position).getSurveyTakenToday());
            if (num == 1) {
                strt = "<b>" + datatest.get(position).getSurveyTakenToday() + "</b>  Response today";
            } else {
                strt = "<b>" + datatest.get(position).getSurveyTakenToday() + "</b>  Responses today";
            }
        }
        catch (Exception ex) {
            AppLog.log(true, ex.getMessage());
        }

            // fromHtml renders the b tags, so the count shows in bold.
            holder.noOfResponses.setText(Html.fromHtml(strt));


        String strv = "<b>"+datatest.get(position).getSurveyToBeSync()+"</b>  To be synced";

        holder.toBeSync.setText(Html.fromHtml(strv));


        // A null or an empty last-sync value both show "Last Synced Not Available".
        if (datatest.get(position).getSurveyLastSync() != null) {
            holder.lastSync
                    .setText(datatest.get(position).getSurveyLastSync()
                            .isEmpty() ? "Last Synced Not Available"
                            : ("Last Synced " + datatest.get(position)
                            .getSurveyLastSync()));

        } else {
            holder.lastSync.setText("Last Synced Not Available");
        }
        holder.retryTxt.setText(datatest.get(position).getError_msg());
        // A survey listed in BaseActivity.currentlyDownloadingSurveys shows only the download
        // panel; otherwise the retry panel shows exactly when the error message is non-empty,
        // which needs getError_msg to be non-null. The start and update handlers read these two
        // visibilities to decide whether the survey is ready.
        if (BaseActivity.currentlyDownloadingSurveys.contains(datatest
                .get(position).getSurveyID())) {
            holder.retrySurveyLl.setVisibility(View.GONE);
            holder.downloadSurveyLl.setVisibility(View.VISIBLE);
        }else{
            holder.downloadSurveyLl.setVisibility(View.GONE);
            holder.retrySurveyLl.setVisibility(datatest.get(position)
                    .getError_msg().isEmpty() ? View.GONE
                    : View.VISIBLE);

        }
        holder.updateAvailable
                .setVisibility(datatest.get(position).isIsUpdateAvailable() ? View.VISIBLE
                        : View.GONE);
        // Stores the survey object on the name view so it can be read back from the row.
        holder.name.setTag(datatest.get(position));
        holder.surveyBranchListJson
                .setText(datatest.get(position).getBranchListForSurvey());
        // Listeners are replaced on each bind and capture the current position, so a recycled row
        // never acts on its previous survey.
        holder.retrySurveyDownloadBtn.setOnClickListener(view ->
                ((DashboardActivity) mContext).downloadSurvey(datatest.get(position)
                        .getSurveyID()));
        // A tap on the update label starts a download only while the row is idle, with no retry or
        // download panel showing.
        holder.updateAvailable.setOnClickListener(view -> {
            if (holder.retrySurveyLl.getVisibility() == View.GONE
                    && holder.downloadSurveyLl.getVisibility() == View.GONE)
                ((DashboardActivity) mContext)
                        .downloadSurvey(datatest.get(position).getSurveyID());
        });
        // Mode "K", in any case, shows only the kiosk button; every other mode shows only the
        // normal start button, and both lead to the same branch resolution.
        if (datatest.get(position).getSurveyMode().equalsIgnoreCase("K")) {
            holder.startKioskModeBtn.setVisibility(View.VISIBLE);
            holder.startSurveyBtn.setVisibility(View.GONE);
        } else {
            holder.startKioskModeBtn.setVisibility(View.GONE);
            holder.startSurveyBtn.setVisibility(View.VISIBLE);
        }
        holder.startKioskModeBtn
                .setOnClickListener(view -> startKiosMode(position, holder));
        holder.startSurveyBtn.setOnClickListener(view1 -> startSurvay(position, holder));
    }

    private void startKiosMode(int position, ViewHolder holder) {
        AssignedBranchesData assignedBranchesData = null;
        if (holder.retrySurveyLl.getVisibility() == View.GONE
                && holder.downloadSurveyLl.getVisibility() == View.GONE) {
            // Starting with an empty array means unparsable branch JSON behaves like no branches,
            // and the length-0 case then does nothing.
            JSONArray jsonArray = new JSONArray();
            try {
                jsonArray = new JSONArray(datatest.get(position)
                        .getBranchListForSurvey());
            } catch (JSONException e) {
                AppLog.log(true,e.getMessage());
            }
            String savedBranch;
            try {
                // A failed preference read is treated as no saved branch.
                savedBranch = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, "");

            } catch (Exception ex) {
                AppLog.log(true, ex.getMessage());
                savedBranch = "";
            }
            // Prefer the saved default branch, otherwise pick the only branch or let the user choose
            if (!savedBranch.trim().equalsIgnoreCase("")) {

                // The loop has no break, so if several entries carry the saved id, the last one is
                // used.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        if (savedBranch.equalsIgnoreCase(
                                jsonArray.getJSONObject(i)
                                        .getString(Constant.BRANCH_ID))) {
                            assignedBranchesData = new AssignedBranchesData();
                            addData(jsonArray, assignedBranchesData, i);
                        }

                    } catch (JSONException e) {
                        AppLog.log(true, e.getMessage());
                    }

                }
                // A match opens the form straight away with that branch's branch and brand ids.
                if (assignedBranchesData != null) {
                    ((DashboardActivity) mContext).startFeedbackFormActivity(
                            datatest.
                                    get(position), assignedBranchesData.getBranchId()
                            , assignedBranchesData.getBrandId());
                } else {
                    // Fallback by branch count: 0 does nothing, 1 opens the only branch, 2 or more
                    // shows SelectBranchdialog. Example: saved id "7" with branch ids "3" and "5"
                    // leads to the dialog.
                    switch (jsonArray.length()) {
                        case 0:

                            break;
                        case 1:
                            assignedBranchesData = new AssignedBranchesData();
                            // If the single entry lacks a key, addData stops at that key and the
                            // form still starts with the fields set before the exception.
                            try {
                                addData(jsonArray, assignedBranchesData, 0);
                            } catch (JSONException e) {
                                AppLog.log(true,e.getMessage());
                            }
                            ((DashboardActivity) mContext).startFeedbackFormActivity
                                    (datatest.get(position),
                                            assignedBranchesData.getBranchId()
                                            , assignedBranchesData.getBrandId());
                            break;
                        default:
                            new SelectBranchdialog(mContext, datatest.
                                    get(position)).show();
                            break;


                    }
                }

            } else {
                switch (jsonArray.length()) {
                    case 0:

                        break;
                    case 1:
                        assignedBranchesData = new AssignedBranchesData();
                        try {
                            addData(jsonArray, assignedBranchesData, 0);
                        } catch (JSONException e) {
                            AppLog.log(true,e.getMessage());
                        }
                        ((DashboardActivity) mContext).startFeedbackFormActivity(
                                datatest.get(position), assignedBranchesData.getBranchId(),
                                assignedBranchesData.getBrandId());
                        break;
                    default:
                        new SelectBranchdialog(mContext, datatest.
                                get(position)).show();
                        break;


                }
            }
        }
    }

    /**
     * Same flow as startKiosMode, except the saved id is compared without trimming and JSON errors
     * in the single-branch cases print a stack trace instead of going to AppLog.
     */
    private void startSurvay(int position, ViewHolder holder) {
        AssignedBranchesData assignedBranchesData=null;
        if (holder.retrySurveyLl.getVisibility() == View.GONE
                && holder.downloadSurveyLl.getVisibility() == View.GONE) {
            JSONArray jsonArray=new JSONArray();
            try {
                jsonArray=new JSONArray(datatest.get(position).getBranchListForSurvey());
            } catch (JSONException e) {
                AppLog.log(true,e.getMessage());
            }
            String savedBranch;
            try {
                savedBranch = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, "");

            } catch (Exception ex) {
                AppLog.log(true, ex.getMessage());
                savedBranch = "";
            }
            if(!savedBranch.equalsIgnoreCase("")){

                for (int i=0;i<jsonArray.length();i++){
                    try {
                        if(savedBranch.equalsIgnoreCase(
                                jsonArray.getJSONObject(i).getString(Constant.BRANCH_ID))){
                            assignedBranchesData=new AssignedBranchesData();
                            addData(jsonArray,assignedBranchesData,i);
                        }

                    } catch (JSONException e) {
                        AppLog.log(true,e.getMessage());
                    }

                }
                if(assignedBranchesData!=null){
                    ((DashboardActivity) mContext).startFeedbackFormActivity
                            (datatest.get(position),
                                    assignedBranchesData.getBranchId()
                                    , assignedBranchesData.getBrandId());
                }else{
                    switch (jsonArray.length()){
                        case 0:

                            break;
                        case 1:
                            assignedBranchesData=new AssignedBranchesData();
                            try {
                                addData(jsonArray,assignedBranchesData,0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ((DashboardActivity) mContext).startFeedbackFormActivity
                                    (datatest.get(position), assignedBranchesData.getBranchId()
                                            , assignedBranchesData.getBrandId());
                            break;
                        default:
                            new SelectBranchdialog(mContext,datatest.
                                    get(position)).show();
                            break;



                    }
                }

            }
            else{
                switch (jsonArray.length()){
                    case 0:

                        break;
                    case 1:
                        assignedBranchesData=new AssignedBranchesData();
                        try {
                            addData(jsonArray,assignedBranchesData,0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ((DashboardActivity)mContext).startFeedbackFormActivity(datatest.get(position),
                                assignedBranchesData.getBranchId(),
                                assignedBranchesData.getBrandId());
                        break;
                    default:
                        new SelectBranchdialog(mContext,datatest.
                                get(position)).show();
                        break;



                }
            }
        }
    }

    /**
     * Copies four string keys of entry i into the target in order; JSONObject.getString throws
     * JSONException on a missing key, leaving the earlier setters applied, and callers catch it.
     */
    private void addData(JSONArray jsonArray, AssignedBranchesData
            assignedBranchesData, int i) throws JSONException {
        assignedBranchesData.setBranchId(jsonArray.getJSONObject(i).getString(Constant.BRANCH_ID));
        assignedBranchesData.setBranchName(jsonArray.getJSONObject(i).getString(Constant.BRANCH_NAME));
        assignedBranchesData.setBrandId(jsonArray.getJSONObject(i).getString(BRAND_ID));
        assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(i).getString(BRAND_TITLE));
    }

    /**
     * Matches a case-insensitive substring of the survey name against maindata, and empty text
     * restores the whole list. Example: "cus" keeps "Customer Visit" and "Focus Group".
     */
    public void filter(String charText) {

        if (charText.length() == 0) {
            datatest.clear();
            datatest.addAll(maindata);
        } else {
            datatest.clear();
            for (DashboardSurveyListData surveyName : maindata) {

                if (surveyName.getSurveyName()
                        .toLowerCase()
                                .contains(
                                        charText.toLowerCase())) {
                    datatest.add(surveyName);
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Positions index the filtered datatest, not maindata.
     */
    public String GetSurveyId(int pos) {
        return datatest.get(pos).getSurveyID();
    }

    public String GetSurveyName(int pos) {
        return datatest.get(pos).getSurveyName();
    }

    /**
     * Puts the first maindata entry whose id matches survey_id, ignoring case, into the first
     * matching slot of datatest, so the visible row shows that entry's current state.
     */
    public void updateData(String survey_id) {
        DashboardSurveyListData dashboardSurveyListData = new DashboardSurveyListData();
        for (int i = 0; i < maindata.size(); i++) {
            if (maindata.get(i).getSurveyID().equalsIgnoreCase(survey_id)) {
                dashboardSurveyListData = maindata.get(i);
                break;
            }
        }
        for (int i = 0; i < datatest.size(); i++) {
            if (datatest.get(i).getSurveyID().equalsIgnoreCase(survey_id)) {
                datatest.set(i, dashboardSurveyListData);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces both lists and discards any active filter, but the list is not redrawn until
     * notifyDataSetChanged is called.
     */
    public void updateDataList(List<DashboardSurveyListData> list) {
        this.maindata = list;
        datatest.clear();
        datatest.addAll(list);

    }

    /**
     * Holds a row's child views, looked up once at inflation and stored as the row's tag.
     */
    public class ViewHolder {
        String surveyID;
        TextView name, noOfResponses, toBeSync, lastSync,
                surveyBranchListJson, updateAvailable, retryTxt;
        ProgressBar dowmloadSurveyProgressBar;
        LinearLayout downloadSurveyLl, retrySurveyLl, surveyListBgLl;
        Button startSurveyBtn, retrySurveyDownloadBtn, startKioskModeBtn;

    }

}
