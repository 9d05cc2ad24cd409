/*
 * Lets the user pick one branch for a survey and then opens that survey's feedback form for the
 * chosen branch. The constructor parses the survey's branch JSON, and `onCreate` builds the rows
 * and preselects a branch. The preselected branch is the saved default branch id if it is in the
 * list, otherwise the first row. Row clicks from `SelectBranchListAdapter` overwrite the held
 * branch and brand ids, and the search box drives the adapter's filter. Save calls
 * `startFeedbackFormActivity` on the context, which must be a `DashboardActivity`.
 */
package com.renlerex.feedback.dialogs;

import Utils.StaticVariables;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.adapters.SelectBranchListAdapter;
import com.renlerex.feedback.data.AssignedBranchesData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnLocationBranchClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectBranchdialog extends Dialog {

    private final Context context;

    private final String surveyID;

    private final DashboardSurveyListData data;

    private RecyclerView rvLocation;

    private SelectBranchListAdapter selectLocationAdapter;

    private TextView tvSave;

    private final ArrayList<AssignedBranchesData> list = new ArrayList<>();

    private EditText inputSearch;

    private TextView tvNoResultFound;

    private AppCompatImageView editTextClearBtn;

    /**
     * The current choice, set by preselection in `onCreate` and then by each row click. These
     * fields stay null when the branch list is empty.
     */
    private String BranchID;
    private String BrandID;
    private String BranchName;


    private JSONArray jArrayBranches;

    /**
     * True only when the saved default id matches a row; it is passed to the adapter together with
     * that id.
     */
    private boolean isBranchFound;

    /**
     * Read from preferences in `onCreate`; an empty value means no default, and the preselection
     * then uses the first row.
     */
    String currentSelectedBranch = "";

    public SelectBranchdialog(Context context, DashboardSurveyListData data) {

        super(context);

        this.context = context;

        // If the survey's branch string does not parse, an empty array is used instead, so the row
        // loop in `onCreate` runs zero times and a toast reports that no branch is assigned.
        try {

            jArrayBranches = new JSONArray(data.getBranchListForSurvey());

        } catch (JSONException e) {

            e.printStackTrace();

            jArrayBranches = new JSONArray();

            Toast.makeText(context, "No branch assigned", Toast.LENGTH_SHORT).show();

            dismiss();

        }

        this.surveyID = data.getSurveyID();

        this.data = data;

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_select_branch);

        TextView tvSurveyName = (TextView) findViewById(R.id.tv_survey_name);

        tvSurveyName.setText(data.getSurveyName());

        rvLocation = (RecyclerView) findViewById(R.id.rv_location);

        editTextClearBtn = (AppCompatImageView) findViewById(R.id.editText_clear_btn);

        tvSave = (TextView) findViewById(R.id.tv_save);

        inputSearch = (EditText) findViewById(R.id.inputSearch);

        editTextClearBtn.setOnClickListener(view -> inputSearch.getText().clear());

        tvNoResultFound = (TextView) findViewById(R.id.tv_no_result_found);

        try {

            currentSelectedBranch = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, "");

        } catch (Exception e) {

            e.printStackTrace();

        }

        AppCompatImageView cancelSelectBranchDialog = (AppCompatImageView)  findViewById(R.id.cancel_select_branch_dialog);

        // Entries missing any of the four keys throw inside `getString` and are skipped, so `list`
        // can be shorter than the JSON array.
        for (int i = 0; i < jArrayBranches.length(); i++) {

            try {

                AssignedBranchesData assignedBranchesData = new AssignedBranchesData();
                assignedBranchesData.setBranchId(jArrayBranches.getJSONObject(i).getString("BranchId"));
                assignedBranchesData.setBranchName(jArrayBranches.getJSONObject(i).getString("BranchName"));
                assignedBranchesData.setBrandId(jArrayBranches.getJSONObject(i).getString("BrandId"));
                assignedBranchesData.setBrandTitle(jArrayBranches.getJSONObject(i).getString("BrandTitle"));
                list.add(assignedBranchesData);

            } catch (JSONException e) {

                e.printStackTrace();

            }

        }

        // Preselect the saved default branch, falling back to the first one
        if(!currentSelectedBranch.equalsIgnoreCase("")) {

            // The match is case-insensitive. If the last index is reached without a match, row 0
            // is chosen. For example, with ids [A, B, C] and default X, the fallback fires at i =
            // 2 and selects A. If the list is empty the loop never runs.
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getBranchId().equalsIgnoreCase(currentSelectedBranch)) {

                    isBranchFound = true;

                    this.BranchID = list.get(i).getBranchId();

                    this.BrandID = list.get(i).getBrandId();

                    this.BranchName = list.get(i).getBranchName();

                    break;

                } else {

                    if (i == list.size()-1 && !isBranchFound) {

                        this.BranchID = list.get(0).getBranchId();

                        this.BrandID = list.get(0).getBrandId();

                        this.BranchName = list.get(0).getBranchName();

                    }

                }

            }

        } else {

            if(list.size() > 0) {

                this.BranchID = list.get(0).getBranchId();

                this.BrandID = list.get(0).getBrandId();

                this.BranchName = list.get(0).getBranchName();

            }

        }

        // Built after the preselection so that `isBranchFound` and `currentSelectedBranch` already
        // hold their final values when they are passed in.
        selectLocationAdapter = new SelectBranchListAdapter(list, new OnLocationBranchClickListener() {

            @Override

            public void onRecyclerClick(AssignedBranchesData assignedBranchesData) {

                BranchID = assignedBranchesData.getBranchId();

                BrandID = assignedBranchesData.getBrandId();

                BranchName = assignedBranchesData.getBranchName();

            }

            @Override

            public void onFilterData(boolean isFound) {

                // Swaps the list for the "no result" text whenever the adapter reports that the
                // filter matched nothing.
                rvLocation.setVisibility(isFound ? View.VISIBLE : View.GONE);

                tvNoResultFound.setVisibility(isFound ? View.GONE : View.VISIBLE);

            }

        }, currentSelectedBranch, isBranchFound);

        addTextWatcher();

        rvLocation.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        rvLocation.setAdapter(selectLocationAdapter);

        cancelSelectBranchDialog.setOnClickListener(view -> dismiss());

        // Sends the held branch and brand ids, which are the preselection if the user never tapped
        // a row.
        tvSave.setOnClickListener(view -> {

            ((DashboardActivity) context).startFeedbackFormActivity(data, BranchID, BrandID);

            dismiss();

        });

    }

    @Override

    public void show() {

        super.show();

    }

    @Override

    public void onBackPressed() {

        super.onBackPressed();

        // `super.onBackPressed()` only cancels a cancelable dialog; the explicit `dismiss()`
        // closes it either way.
        dismiss();

    }

    private void addTextWatcher() {

        TextWatcher fieldValidationTextWatcher = new TextWatcher() {

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both branches reach the adapter's filter; an empty query is passed as "" so that
                // the full list is restored.
                if(!TextUtils.isEmpty(inputSearch.getText().toString())){

                    selectLocationAdapter.getFilter().filter(inputSearch.getText().toString());

                }

                else{

                    selectLocationAdapter.getFilter().filter("");

                }

            }

            @Override

            public void afterTextChanged(Editable s) {

                // Shows the clear button only while the search box has text; clearing the box
                // hides it again through this same callback.
                if (!inputSearch.getText().toString().equalsIgnoreCase("")) {

                    editTextClearBtn.setVisibility(View.VISIBLE);

                } else {

                    editTextClearBtn.setVisibility(View.GONE);

                }

            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        };

        inputSearch.addTextChangedListener(fieldValidationTextWatcher);

    }

}
