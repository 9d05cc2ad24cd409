/*
 * Shows a full-screen multi-select list of the branches stored in preferences under "branchList"
 * and hands the chosen branch ids to the host. The constructors parse the stored JSON array,
 * `onCreate` turns each entry into an `AssignedBranchesData` row and attaches a filterable
 * adapter, and `onItemClick` toggles ids in `branchList`. The adapter receives that same list
 * object, so the selection state is shared between them. The confirm button passes `branchList` to
 * the context, which must implement `OnSelectLocationDoneListner`. `show` must receive an
 * `Activity` context because it casts it.
 */
package com.renlerex.feedback.dialogs;

import Utils.Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.adapters.SelectBranchForAddSurveyAdapter;
import com.renlerex.feedback.data.AssignedBranchesData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnSelectLocationDoneListner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself as the listener for list item clicks and for all three buttons, then routes
 * each click by view id in `onClick`.
 */
public class SelectBranchForAddSurveyDialog extends Dialog implements

        AdapterView.OnItemClickListener,

        View.OnClickListener,

        DialogInterface.OnDismissListener {

    private final Context context;

    private SelectBranchForAddSurveyAdapter selectBranchForAddSurveyAdapter;

    private ListView lv;

    private EditText inputSearch;

    private TextView btn;

    private ImageView editText_clear_btn;

    private String branchJson;

    /**
     * Filled once in `onCreate` from `branchArray` and never filtered in place; search filtering
     * is delegated to the adapter.
     */
    private final ArrayList<AssignedBranchesData> assignedBranchesDataList = new ArrayList<>();

    /**
     * Ids of the currently checked branches, in the order they were tapped; an id is added at most
     * once because `onItemClick` toggles it.
     */
    ArrayList<String> branchList;

    /**
     * Parsed in the constructor and read in `onCreate`; it stays null if the stored string is not
     * a JSON array.
     */
    private JSONArray branchArray;

    Button btn_correct;

    /**
     * Uses the translucent, no-title, full-screen theme, whereas the other constructor keeps the
     * default dialog theme and records the button that opened the popup.
     */
    public SelectBranchForAddSurveyDialog(Context context) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        this.context = context;

        branchList = new ArrayList<>();

        try {

            // The default "[]" yields an empty array, so with nothing stored the list simply shows
            // no rows.
            String branchIDList = PreferenceManager.getInstance().getString("branchList", "[]");

            branchArray = new JSONArray(branchIDList);

        } catch (Exception exception) {

            exception.printStackTrace();

        }

    }

    public SelectBranchForAddSurveyDialog(Context context, View btnOpenPopup) {

        super(context);

        this.context = context;

        btn = (TextView) btnOpenPopup;

        branchList = new ArrayList<>();

        try {

            String branchIDList = PreferenceManager.getInstance().getString("branchList", "[]");

            branchArray = new JSONArray(branchIDList);

        } catch (Exception exception) {

            exception.printStackTrace();

        }

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        setContentView(R.layout.select_branch_for_add_survey_dialog);



        // Each entry must have all four keys: if `getString` throws for any of them, the partly
        // filled object is dropped and the loop moves on.
        for (int i = 0; i < branchArray.length(); i++) {

            try {
                AssignedBranchesData assignedBranchesData = new AssignedBranchesData();
                assignedBranchesData.setBranchId(branchArray.getJSONObject(i).getString("BranchId"));
                assignedBranchesData.setBranchName(branchArray.getJSONObject(i).getString("BranchName"));
                assignedBranchesData.setBrandId(branchArray.getJSONObject(i).getString("BrandId"));
                assignedBranchesData.setBrandTitle(branchArray.getJSONObject(i).getString("BrandTitle"));
                assignedBranchesDataList.add(assignedBranchesData);

            } catch (JSONException e) {

                e.printStackTrace();

            }

        }



        lv = findViewById(R.id.list_view);

        editText_clear_btn = findViewById(R.id.editText_clear_btn);

        editText_clear_btn.setOnClickListener(this);

        btn_correct = findViewById(R.id.btn_correct);

        btn_correct.setOnClickListener(this);

        Button btn_cancel = findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(this);

        inputSearch = findViewById(R.id.inputSearch);

        // Runs the adapter filter on every keystroke; the null check covers text changes that
        // arrive before `setAdapterToList` has created the adapter.
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (selectBranchForAddSurveyAdapter != null)

                    selectBranchForAddSurveyAdapter.filter(s.toString());

            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {

                // The clear button is visible only while the search box holds text, and tapping it
                // empties the box, which hides the button again.
                String value = inputSearch.getText().toString();

                if (!value.equalsIgnoreCase(""))

                    editText_clear_btn.setVisibility(View.VISIBLE);

                else

                    editText_clear_btn.setVisibility(View.GONE);

            }

        });

        // Must run after `lv` is looked up above, because it sets the adapter on that view.
        setAdapterToList(assignedBranchesDataList);

        lv.setOnItemClickListener(this);

    }

    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        boolean b = false;

        if (ev != null) {

            try {

                // The dialog's normal dispatch runs first, so the return value reflects ordinary
                // handling; if it throws, the method returns false without checking the keyboard.
                b = super.dispatchTouchEvent(ev);

            } catch (Exception ex) {

                return b;

            }

            try {

                // With nothing focused `v` is null, and the exception this causes is swallowed by
                // the empty catch below, so the touch is still reported as handled or not.
                View v = getCurrentFocus();

                int coords[] = new int[2];

                v.getLocationOnScreen(coords);

                // Converts the raw screen point into the focused view's parent coordinates so that
                // it can be compared with `getLeft`/`getRight`. For example, a view drawn at
                // screen x 100 with left 20 and a touch at raw x 50 gives 50 + 20 − 100 = −30,
                // which is below 20, so the touch counts as outside.
                float x = ev.getRawX() + v.getLeft() - coords[0];

                float y = ev.getRawY() + v.getTop() - coords[1];

                Log.d("Activity", "Touch event " + ev.getRawX() + "," + ev.getRawY() + " " + x + "," + y + " rect " + v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom() + " coords " + coords[0] + "," + coords[1]);

                // Hide the keyboard when the touch ends outside the focused view
                if (ev.getAction() == MotionEvent.ACTION_UP && (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom())) {

                    // Only an `ACTION_UP` outside the focused view's bounds closes the keyboard,
                    // so taps inside the search box leave it open.
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

                }

            } catch (Exception ex) {

            }

        }

        return b;

    }

    private void adjustDialog() {

        Window window = this.getWindow();

        window.setGravity(Gravity.CENTER);

        int windowHeight = window.getDecorView().getHeight();

        WindowManager.LayoutParams wlp = window.getAttributes();

        int maxHeight = (int) ((context.getResources().getDisplayMetrics().heightPixels) * context.getResources().getInteger(R.integer.phone_number_dialog_weight) / 100F);

        if (windowHeight > maxHeight)

            wlp.height = maxHeight;

        window.setAttributes(wlp);

    }

    private void setAdapterToList(ArrayList<AssignedBranchesData> forms) {

        // Passes `branchList` itself rather than a copy, so the adapter can draw check state from
        // the same list that `onItemClick` changes.
        selectBranchForAddSurveyAdapter = new SelectBranchForAddSurveyAdapter(context, R.layout.country_list_item, forms, branchList);

        lv.setAdapter(selectBranchForAddSurveyAdapter);

        // Sizes the `ListView` from its rows after the adapter is set, using the "small" mode of
        // the helper.
        Util.setListViewHeightBasedOnChildrenWithAdapter(lv, "small", context);

    }

    @Override

    public void show() {

        // The size is set after `super.show()` so that it overrides the layout the window gets
        // when it is shown. The size is the Activity's full display width and height.
        super.show();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);

    }

    @Override

    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.btn_cancel) {

            dismiss();

        } else if (id == R.id.editText_clear_btn) {

            inputSearch.setText("");

        } else if (id == R.id.btn_correct) {

            // With no branch selected, the empty list is still delivered but the dialog stays
            // open; with at least one selection it is delivered and the dialog closes.
            if(branchList.size() < 1) {

                ((OnSelectLocationDoneListner) context).onSelectLocationDone(branchList);

            }

            else {

                ((OnSelectLocationDoneListner) context).onSelectLocationDone(branchList);

                dismiss();

            }

        }

    }

    @Override

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row's tag is expected to be the adapter's `ViewHolder`, whose branch-id text view
        // supplies the id to toggle.
        SelectBranchForAddSurveyAdapter.ViewHolder holder = (SelectBranchForAddSurveyAdapter.ViewHolder) view.getTag();

        if (branchList.contains(holder.getTextViewBranchId().getText().toString())) {

            branchList.remove(holder.getTextViewBranchId().getText().toString());

        } else {

            branchList.add(holder.getTextViewBranchId().getText().toString());

        }

        // The label changes with the selection count: one or more checked ids show "Done", and
        // zero shows " Skip ".
        btn_correct.setText((branchList.size() > 0) ? "Done" : " Skip ");

        // Redraws the rows so their checked state matches the updated `branchList`.
        selectBranchForAddSurveyAdapter.notifyDataSetChanged();

    }

    @Override

    public void onDismiss(DialogInterface dialog) {

        System.out.println("dissmiss");

    }

    @Override

    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && !hasFocus) {

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            am.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

            try {

                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            } catch (Exception ex) {

                Log.d("Exception", ex.getLocalizedMessage());

            }

            new Handler().postDelayed(() -> {

                ActivityManager am1 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                am1.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

                try {

                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

                } catch (Exception ex) {

                    Log.d("Exception", ex.getLocalizedMessage());

                }

            }, 700);

        }

    }

}
