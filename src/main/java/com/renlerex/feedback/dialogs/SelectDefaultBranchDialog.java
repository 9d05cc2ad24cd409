/*
 * Shows a full-screen, searchable list of the branches saved under the "branchList" preference,
 * and stores the tapped branch as the default branch. The constructor parses the saved JSON.
 * onCreate turns it into branch models and wires up the search field. setAdapter then hands the
 * list to a SelectLocationAdapter, whose callbacks either save the choice or switch between the
 * list and the no-result label. Picking a branch that has a background image starts a background
 * download into app-private storage and announces it through local broadcasts; picking one without
 * an image deletes the stored image file. The skip button closes the dialog without saving
 * anything.
 */
package com.renlerex.feedback.dialogs;

import Utils.StaticVariables;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.adapters.SelectLocationAdapter;
import com.renlerex.feedback.data.AssignedBranchesData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnLocationBranchClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectDefaultBranchDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener, DialogInterface.OnDismissListener {
    private onLocationCallback onImageShareCallback;
    private final Context context;
    private EditText inputSearch;
    private TextView tvNoResultFound;
    /**
     * Branch models built in onCreate, minus any entry named "None"; this is the list the adapter
     * shows and filters.
     */
    private ArrayList<AssignedBranchesData> assignedBranchesDataList;
    /**
     * Parsed copy of the saved branch list. show() reads its length, so entries named "None" are
     * counted there too.
     */
    private JSONArray branchArray;
    private String branchJson;
    private SelectLocationAdapter selectLocationAdapter;
    private RecyclerView rvLocation;
    private ImageView editText_clear_btn;
    private AppCompatImageView tvSkip;

    public SelectDefaultBranchDialog(Context objContext) {
        super(objContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        assignedBranchesDataList = new ArrayList<>();
        this.context = objContext;
        this.onImageShareCallback = onImageShareCallback;
        try {
            // A missing preference falls back to "[]", which parses to an empty array, so a device
            // with no saved branches gets an empty list rather than a parse error.
            String branchJson = PreferenceManager.getInstance().getString("branchList", "[]");
            branchArray = new JSONArray(branchJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the branch list first, then sets fonts and the search watcher. setAdapter is called
     * last; the watcher only reads the adapter field once the user types, which can't happen
     * before onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is translucent and full screen, so the window is stretched to full size and
        // painted white to cover whatever is underneath.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setContentView(R.layout.select_default_branch_dialog);
        assignedBranchesDataList = new ArrayList<>();
        tvNoResultFound = findViewById(R.id.tv_no_result_found);
        // Each entry is parsed on its own. A missing BranchId, BranchName, BrandId or BrandTitle
        // throws JSONException, which drops only that entry before the loop moves on.
        for (int i = 0; i < branchArray.length(); i++) {
            try {
                AssignedBranchesData assBranchModel = new AssignedBranchesData();
                assBranchModel.setBranchId(branchArray.getJSONObject(i).getString("BranchId"));
                assBranchModel.setBranchName(branchArray.getJSONObject(i).getString("BranchName"));
                assBranchModel.setBrandId(branchArray.getJSONObject(i).getString("BrandId"));
                assBranchModel.setBrandTitle(branchArray.getJSONObject(i).getString("BrandTitle"));
                // BgImage is optional; when it is absent setBgImage isn't called, and setAdapter
                // later treats an empty value as no image.
                if (branchArray.getJSONObject(i).has("BgImage")) {
                    assBranchModel.setBgImage(branchArray.getJSONObject(i).getString("BgImage"));
                }

                // A branch whose name is "None" in any letter case, such as "none" or "NONE", is
                // parsed but left out of the list.
                if (!branchArray.getJSONObject(i).getString("BranchName").equalsIgnoreCase("None")) {
                    assignedBranchesDataList.add(assBranchModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        rvLocation = findViewById(R.id.rv_location);
        editText_clear_btn = findViewById(R.id.editText_clear_btn);
        editText_clear_btn.setOnClickListener(this);
        tvSkip = findViewById(R.id.iv_skip);
        TextView tvDefaultLoc = findViewById(R.id.tv_default_loc);
        TextView tvDefaultLocations = findViewById(R.id.tv_default_locations);
        TextView tvSubText = findViewById(R.id.tv_sub_text);
        // Three weights of one font family are loaded from assets: bold for the heading, regular
        // for the sub text and medium for the locations label.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_bold_pro.otf");
        tvDefaultLoc.setTypeface(myTypeface);

        Typeface subTextTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf");
        tvSubText.setTypeface(subTextTypeface);

        Typeface inputSearchText = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_medium_pro.otf");
        tvDefaultLocations.setTypeface(inputSearchText);
        tvSkip.setOnClickListener(this);

        inputSearch = (EditText) findViewById(R.id.inputSearch);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches pass the current text to the adapter's filter; an empty field
                // filters with "".
                if (inputSearch.getText().toString().length() > 0) {
                    selectLocationAdapter.getFilter().filter(inputSearch.getText().toString());
                } else {
                    selectLocationAdapter.getFilter().filter("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text, so emptying the
                // field through onClick also hides the button.
                if (!inputSearch.getText().toString().equalsIgnoreCase("")) {
                    editText_clear_btn.setVisibility(View.VISIBLE);
                } else {
                    editText_clear_btn.setVisibility(View.GONE);
                }
            }
        });

        // The exact class name is compared, so only that activity, and not a subclass, has its
        // auto-screen handler cleared when the dialog opens.
        if (context.getClass().getName().equalsIgnoreCase("com.renlerex.feedback.FeedbackFormActivity")) {
            ((FeedbackFormActivity) context).clearAutoScreenHandler();
        }

        setAdapter();
    }

    /**
     * Lets the dialog handle the touch first, then hides the soft keyboard when a finger lifts
     * outside whichever view has focus after that dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean ret = false;

        if (ev != null) {
            try {
                View view = getCurrentFocus();
                ret = super.dispatchTouchEvent(ev);

                // Focus is read after the dispatch, so a field tapped by this very touch counts as
                // the focused view. When nothing has focus, view is null, the next call throws,
                // and the catch returns the dispatch result without touching the keyboard.
                view = getCurrentFocus();

                int scrcoords[] = new int[2];
                view.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the view's parent coordinates so it can be
                // compared with getLeft and getTop. For example, rawX 130, left 40 and screen x
                // 100 give x 70, which is inside a view spanning 40 to 300.
                float x = ev.getRawX() + view.getLeft() - scrcoords[0];
                float y = ev.getRawY() + view.getTop() - scrcoords[1];

                Log.d("Activity", "Touch event " + ev.getRawX() + "," + ev.getRawY() + " " + x + "," + y + " rect " + view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom() + " coords " + scrcoords[0] + "," + scrcoords[1]);
                // Hide the keyboard when the touch is released outside the focused view
                if (ev.getAction() == MotionEvent.ACTION_UP && (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y > view
                        .getBottom())) {

                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                }

            } catch (Exception e) {
                return ret;
            }
        }

        return ret;
    }

    /**
     * When the dialog is shown from a DashboardActivity and exactly one branch is saved, it closes
     * right after appearing. The count comes from branchArray, not the filtered list, so a "None"
     * entry counts as one of the branches.
     */
    @Override
    public void show() {
        super.show();
        if (context.getClass().getSimpleName().equalsIgnoreCase("DashboardActivity")) {
            if (branchArray.length() == 1) {
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editText_clear_btn:
                // Setting empty text fires the TextWatcher, which resets the filter and hides this
                // button.
                inputSearch.setText("");
                break;
            case R.id.iv_skip:
                // Closes without writing any default-branch preference.
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        System.out.println("dissmiss");
    }

    public interface onLocationCallback {
        void onSavingImage();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (hasFocus) {
            } else {

                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                try {
                    Intent closeIntent =
                            new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    context.sendBroadcast(closeIntent);
                } catch (Exception ex) {
                    Log.d("Exception", ex.getLocalizedMessage());
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        activityManager.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                        try {
                            Intent closeIntent =
                                    new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                            context.sendBroadcast(closeIntent);
                        } catch (Exception ex) {
                            Log.d("Exception", ex.getLocalizedMessage());
                        }

                    }
                }, 700);
            }
        }
    }

    /**
     * Removes a file from an app-private directory. getDir creates the directory if it is missing,
     * and the delete result is ignored, so a file that isn't there raises no error.
     */
    private void deleteLogoImage(String directory, String fileName) {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        File directories = cw.getDir(directory, Context.MODE_PRIVATE);
        File path = new File(directories, fileName);
        path.delete();
    }

    /**
     * Works out the target file on the calling thread. On AsyncTask's background executor it then
     * blocks on Glide's download of the image at original size and moves the downloaded file to
     * the target name.
     */
    public void downloadfile2(String logo_img, String dir, String filename) {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());

        File directory = cw.getDir(dir, Context.MODE_PRIVATE);

        File file = new File(directory, filename);

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> future = Glide.with(context)
                        .load(logo_img)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                try {
                    final File imageFile = future.get();
                    if (imageFile != null) {
                        imageFile.renameTo(file);

                        // Sent only when Glide returned a file, and without the is_image_loading
                        // extra that the start-of-download broadcast carries.
                        Intent intent = new Intent("customer_dashboard_image_event");
                        intent.putExtra("message", "This is my message Dialog!");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                    Log.d("customeraaa", filename + "  Select Default branch Dialog");
                } catch (InterruptedException | ExecutionException e) {
                    // A failed or interrupted download is only printed. No broadcast is sent, and
                    // any file from an earlier download is not replaced.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the adapter over the branch list with one callback for taps and one for filter
     * results, then attaches it to the RecyclerView with a vertical layout.
     */
    private void setAdapter() {
        selectLocationAdapter = new SelectLocationAdapter(assignedBranchesDataList, new OnLocationBranchClickListener() {
            @Override
            public void onRecyclerClick(AssignedBranchesData assignedBranchModel) {
                Log.d("","");
                try {
                    // ID and name are saved before the image is handled, so the choice is kept
                    // even if the image step throws. The catch below swallows such an exception,
                    // and dismiss still runs.
                    PreferenceManager.getInstance().putString(StaticVariables.DEFAULT_BRANCH_ID, assignedBranchModel.getBranchId());
                    PreferenceManager.getInstance().putString(StaticVariables.DEFAULT_BRANCH_NAME, assignedBranchModel.getBranchName());

                    // With an image URL, the URL and a true flag are saved, the download starts
                    // and a loading broadcast goes out. Without one, the flag becomes false and
                    // the image file from any earlier choice is deleted.
                    if (!TextUtils.isEmpty(assignedBranchModel.getBgImage()) && !assignedBranchModel.getBgImage().equalsIgnoreCase("")) {
                        PreferenceManager.getInstance().putString("customer_survey_img", assignedBranchModel.getBgImage());
                        PreferenceManager.getInstance().putBoolean("is_location_selects", true);
                        // downloadfile2 returns at once, so the broadcast below goes out before
                        // the image exists.
                        downloadfile2(assignedBranchModel.getBgImage(), "imageDirr","customDashBgImage.png");
                        Intent intent = new Intent("customer_dashboard_image_event");
                        intent.putExtra("is_image_loading", true);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else {
                        PreferenceManager.getInstance().putBoolean("is_location_selects", false);
                        deleteLogoImage("imageDirr", "customDashBgImage.png");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String location = "Default Location - " + assignedBranchModel.getBranchName();
                SpannableStringBuilder str = new SpannableStringBuilder(location);
                str.setSpan(new StyleSpan(Typeface.BOLD), 19, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new RelativeSizeSpan(1.001f), 19, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dismiss();
            }

            @Override
            public void onFilterData(boolean isPresent) {
                // Receives the filter outcome: when matches exist the list is shown, and when none
                // exist it is swapped for the no-result label.
                if (isPresent) {
                    rvLocation.setVisibility(View.VISIBLE);
                    tvNoResultFound.setVisibility(View.GONE);

                } else {
                    rvLocation.setVisibility(View.GONE);
                    tvNoResultFound.setVisibility(View.VISIBLE);
                }
            }
        });
        rvLocation = findViewById(R.id.rv_location);
        rvLocation.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvLocation.setAdapter(selectLocationAdapter);
    }

    public interface onRecyclerItemClickListener {
        void onRecyclerClick(AssignedBranchesData assignedBranchModel);
    }

}
