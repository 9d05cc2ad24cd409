/*
 * Shows a scrollable list of help sections built from JSON cached in shared preferences under
 * StaticVariables.HELP_DATA. When that cache is empty, a progress HUD is shown and
 * FetchHelpDataTask runs; its parseData callback dismisses the HUD and, on a "true" result, parses
 * the cache again. Parsed sections are appended to helpScreenArrayList and shown through
 * HelpScreenAdapter, and tapping an item opens ActivityWebView with that item's URL and section
 * name. The two back controls finish the activity, and the remaining helpers download or delete
 * files in app-private directories.
 */
package com.renlerex.feedback;

import Utils.StaticVariables;
import Utils.Util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.renlerex.feedback.activities.ActivityWebView;
import com.renlerex.feedback.adapters.HelpItemsAdapter;
import com.renlerex.feedback.adapters.HelpScreenAdapter;
import com.renlerex.feedback.async_tasks.FetchHelpDataTask;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.HelpScreenData.HelpScreen;
import com.renlerex.feedback.data.HelpScreenData.Item;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener, HelpItemsAdapter.HelpClickListener,
        FetchHelpDataTask.onHelpCallback, OnExceptionListener {

    private TextView ivBack;
    private LinearLayout backBtnTemplate;
    private FrameLayout flWGesture, flDeviceActivities, flTakenFeedback, flDownloadingSurvey, flSyncingresponses;
    private FrameLayout flViewSurveyRespnes, flAdditionalSupport, flPasswordPinSetting;
    private ProgressHUD mProgressHUD;
    private FrameLayout flHowOfflineWorks, flHowToExitSurvey, flHowToSyncResponse, flImagesOrQuestionNotDisplaying;
    private FrameLayout flExitingSurvey, flHowRemoveExitBtn, flResponsesNotSyncing, flUpdatingSurvey, flAppCrashing;
    private FrameLayout flCanCreateEditSurveys, flCreatingEditingSurvey, flHowLockAppScreen, flStepsEnsuresBefore;
    private FrameLayout flLoggingOutApp, flPreviewMode, flGettingStartedTapSurvey, flCollectingResponses;
    private FrameLayout flCollectingResponesOffline;
    private RecyclerView rvHelp;
    /**
     * Filled only by parseHelpJson and read by HelpScreenAdapter; parsing appends without
     * clearing, so a second parse adds its sections after those already held.
     */
    private ArrayList<HelpScreen> helpScreenArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        rvHelp = findViewById(R.id.rv_help);
        // The layout and rvHelp must be bound before initView, because initView ends in
        // parseHelpJson, which may call setAdapter on rvHelp at once.
        initView();
    }

    /**
     * Builds a fresh adapter over the shared list on each call, passing this activity as the click
     * listener so item taps arrive in onItemClick.
     */
    private void setAdapter(){
        HelpScreenAdapter helpItemsAdapter = new HelpScreenAdapter(this, helpScreenArrayList, this);
        rvHelp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHelp.setAdapter(helpItemsAdapter);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        backBtnTemplate = findViewById(R.id.back_btn_template);

        setClickListeners();

        // The back control is a text glyph, so it needs the bundled symbol font, and its colour
        // comes from a state list built on appblue.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/websymbolsligaregular.ttf");
        ivBack.setTypeface(typeface);
        ivBack.setTextColor(new ButtonDrawableTemplates().getColorStateList(ContextCompat.getColor(this, R.color.appblue)));

        // Runs last so that both the click listeners and the styled back control are ready before
        // any list or HUD appears.
        parseHelpJson();
    }

    /**
     * Shows cached help data, or starts a fetch when there is none. For example,
     * {"success":"true","data":{"Message":"Success","HelpListArray":[{"sectionName":"A","Items":[{"title":"T","web_url":"U"}]}]}}
     * yields one HelpScreen named A holding one Item with title T, URL U and section A.
     */
    private void parseHelpJson(){
        String helpData = "";
        try {
            // Any failure reading preferences leaves helpData empty, which sends control to the
            // network fetch below.
            helpData = Util.getSharedPreference(MyApplication.getInstance().getApplicationContext()).getString(StaticVariables.HELP_DATA, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!TextUtils.isEmpty(helpData)){
            try {
                JSONObject jsonObject = new JSONObject(helpData);
                // "success" is compared ignoring case, but Message must equal "Success" exactly;
                // if either check fails, nothing is added and an empty list is shown.
                if(jsonObject.getString("success").equalsIgnoreCase("true")) {

                    if (jsonObject.getJSONObject("data").has("Message") && jsonObject.getJSONObject("data").
                            getString("Message").equals("Success")) {
                        JSONArray data = jsonObject.getJSONObject("data").getJSONArray("HelpListArray");
                        HelpScreen helpScreen;
                        for (int i = 0; i < data.length(); i++) {
                            helpScreen = new HelpScreen();
                            if(data.getJSONObject(i).has("sectionName")){
                                helpScreen.setSectionName(data.getJSONObject(i).getString("sectionName"));
                            }
                            // A section without an "Items" key is not added at all, even if it has
                            // a sectionName.
                            if (data.getJSONObject(i).has("Items")) {
                                ArrayList<Item> items = new ArrayList<>();
                                Item item;
                                for (int position = 0; position < data.getJSONObject(i).getJSONArray("Items"). length(); position++) {
                                    item = new Item();
                                    // Every item carries its parent's section name, because
                                    // onItemClick passes that name, not the item title, as the web
                                    // view title.
                                    if(data.getJSONObject(i).has("sectionName")){
                                        item.setSectionName(data.getJSONObject(i).getString("sectionName"));
                                    }
                                    if(data.getJSONObject(i).getJSONArray("Items").getJSONObject(position).has("web_url"))
                                        item.setWebUrl(data.getJSONObject(i).getJSONArray("Items").getJSONObject(position).getString("web_url"));
                                    if(data.getJSONObject(i).getJSONArray("Items").getJSONObject(position).has("title"))
                                        item.setTitle(data.getJSONObject(i).getJSONArray("Items").getJSONObject(position).getString("title"));

                                    items.add(item);
                                }
                                helpScreen.setItems(items);
                                helpScreenArrayList.add(helpScreen);
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a JSONException, so the sections parsed before the bad entry are
            // still shown.
            setAdapter();
        }else{
            showProgressdialog();

            // The result comes back through parseData on this activity, which closes the HUD
            // opened above.
            new FetchHelpDataTask(this, this, 1).execute();
        }
    }

    private void setClickListeners() {
        ivBack.setOnClickListener(this);
        backBtnTemplate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this, ActivityWebView.class);
        i.putExtra("is_from_feedback", false);

        // Both the back button and its surrounding template close the screen; any other view id
        // does nothing.
        switch (v.getId()) {
            case R.id.back_btn_template:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Downloads url through Glide into the app-private directory named by getStringImage, which
     * getDir creates if needed, under the file name String_ImageName. Glide's get() blocks, so the
     * work runs on AsyncTask's background executor and the method returns before the file exists.
     */
    public void downloadfile2(final String url, final String getStringImage, final String String_ImageName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        final File directory;
        directory = cw.getDir(getStringImage, Context.MODE_PRIVATE);

        final File mypath = new File(directory, String_ImageName);
        AsyncTask.execute(
                () -> {
                    try {
                        File file = Glide.with(HelpActivity.this)
                                .load(url)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                        if (file != null) {
                            // Moves Glide's cached copy to the target path; a null result leaves
                            // nothing at mypath.
                            file.renameTo(mypath);
                        }

                        if (String_ImageName.equalsIgnoreCase("renlerex_feed.html")) {
                            Log.d("customeraaa", String_ImageName + "   Download Comp Task");
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Deletes the named file from the app-private directory; getDir creates that directory if it
     * does not exist yet.
     */
    private void deleteLogoImage(String directory_name, String String_ImageName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir(directory_name, Context.MODE_PRIVATE);
        File mypath = new File(directory, String_ImageName);
        mypath.delete();
    }

    /**
     * Copies the resource at url into outputFile in one read. The buffer is sized from the
     * reported content length, and the data is read from a second stream opened on the same URL.
     */
    private static void downloadFile(String url, File outputFile) {
        try {
            URL u = new URL(url);
            URLConnection conn2 = u.openConnection();
            int contentLength = conn2.getContentLength();

            DataInputStream stream = new DataInputStream(u.openStream());

            byte[] buffer = new byte[contentLength];
            // readFully blocks until the buffer is full; a shorter body throws EOFException, which
            // the IOException branch below drops silently.
            stream.readFully(buffer);
            stream.close();

            DataOutputStream fos = new DataOutputStream(new FileOutputStream(outputFile));
            fos.write(buffer);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            return; // swallow a 404
        } catch (IOException e) {
            return;
        }
    }

    /**
     * The three onException overloads ignore every error they are given.
     */
    @Override
    public void onException(Exception e) {

    }

    @Override
    public void onException(Exception e, String errorCode) {

    }

    @Override
    public void onException(Exception e, String errorCode, boolean info) {

    }

    /**
     * Opens the item's page with the section name as the web view title; web_index is passed as
     * the fixed value 20.
     */
    @Override
    public void onItemClick(Item item, int index) {
        Log.d("","");
        Intent i = new Intent(this, ActivityWebView.class);
        i.putExtra("is_from_feedback", false);
        i.putExtra("url", item.getWebUrl());
        i.putExtra("web_title", item.getSectionName());
        i.putExtra("web_index", 20);
        startActivity(i);
    }

    @Override
    public void parseData(String result) {
        // Skipped once the activity is finishing, so the HUD and the list are not touched on a
        // closing screen.
        if (!isFinishing()) {
            dismissDialog();
            if(!TextUtils.isEmpty(result)){
                // Only the exact string "true" triggers a re-parse; any other result leaves the
                // list empty with the HUD closed.
                if(result.equals("true")){
                    parseHelpJson();
                }
            }
        }
    }

    @Override
    public void OnCheckforFormUpdateException(Exception exception) {

    }

    @Override
    public void OnCompanyInfoException(Exception exception) {

    }


    /**
     * This method show ProgressDialog
     */
    private void showProgressdialog() {
        // Creates the HUD lazily on first use and reuses it afterwards, so repeated calls never
        // stack a second dialog.
        if (mProgressHUD == null) {
            mProgressHUD = ProgressHUD.show(this, getResources().getString(R.string.Loading), true, false);
        } else if (!mProgressHUD.isShowing()) {
            mProgressHUD.show();
        }
    }


    /**
     * This method dismiss Dialog
     */
    private void dismissDialog() {
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
    }

}
