/*
 * Lets the user pick a country phone code from a searchable list and writes the choice into a
 * caller-supplied TextView. onCreate starts AsyncCountryTask, which reads a language-specific JSON
 * asset off the main thread, parses it into CountryCodeData and hands the list to
 * setAdapterToList. Until then a progress bar shows and the adapter field stays null. Typing in
 * the search box filters the adapter, and picking a row writes the result and closes the dialog.
 * show() sizes the window to a percentage of the screen's width and height.
 */
package com.renlerex.feedback.dialogs;

import Utils.StaticVariables;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.R;
import com.renlerex.feedback.adapters.CustomAdapter;
import com.renlerex.feedback.data.CountryCodeData;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.CountryCodeGetter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneCodeSelectionDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final Context context;
    private final TextView resultTextView;
    /**
     * Chooses between the two dialog layouts in onCreate.
     */
    private final boolean isOld;
    EditText inputSearch;
    /**
     * Null until the background load finishes; both the text watcher and setAdapterToList check
     * for it.
     */
    private CustomAdapter adapter;
    /**
     * When true, a pick writes the uppercased country code, a space and the phone code (for
     * example "be" and "+32" give "BE +32") and stores that string as the default. When false,
     * only the phone code is written.
     */
    private boolean display_country_code = false;
    private ListView lv;
    private ImageView phone_dialog_editText_clear_btn;
    /**
     * Locale tag used for the search box direction and passed to the adapter; it stays null with
     * the four-argument constructor.
     */
    private String LangCode;
    private Style style;
    private ProgressBar progressBar;

    public PhoneCodeSelectionDialog(Context context, View resultTextView, boolean display_country_code, boolean isOldForm) {
        super(context);
        this.context = context;
        this.isOld = isOldForm;
        // The cast throws ClassCastException if the passed view is not a TextView.
        this.resultTextView = (TextView) resultTextView;
        this.display_country_code = display_country_code;
    }

    public PhoneCodeSelectionDialog(Context context, View resultTextView, boolean display_country_code, String currentCountrySsidCode, boolean isOldForm, String Language_Code, Style style) {
        super(context);
        this.context = context;
        this.isOld = isOldForm;
        this.resultTextView = (TextView) resultTextView;
        this.display_country_code = display_country_code;
        this.LangCode = Language_Code;
        this.style = style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isOld picks the older layout; both are expected to have the same view ids, which are
        // looked up below.
        setContentView(isOld ? R.layout.dialog_phone_codes : R.layout.dialog_phone_codes_new);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Pans rather than resizes the window when the keyboard opens, so the fixed size set in
        // show() is not changed by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // A failed construction is only printed and leaves the getter null; the list still loads,
        // because doInBackground reads the asset itself.
        CountryCodeGetter countryCodeGetter = null;
        try {
            countryCodeGetter = new CountryCodeGetter(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The callback runs in onPostExecute on the main thread, so it may touch views. lv is
        // looked up below this call, which works because the result cannot be delivered before
        // onCreate returns.
        new AsyncCountryTask(countryCodeList -> {
            setAdapterToList(countryCodeList);
            progressBar.setVisibility(View.GONE);
        }).execute(countryCodeGetter);
        lv = findViewById(R.id.list_view);

        findViewById(R.id.btn_clear_txt_Phone_Number).setOnClickListener(this);
        inputSearch = findViewById(R.id.inputSearch);

        // Forces right-to-left search text only for the tags ar_AE, he_IL and dv_MV. The isEmpty
        // checks let a null LangCode fall through without calling equals on it.
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            inputSearch.setTextDirection(View.TEXT_DIRECTION_RTL);
        }


        lv.setOnItemClickListener(this);
        phone_dialog_editText_clear_btn = findViewById(R.id.phone_dialog_editText_clear_btn);
        phone_dialog_editText_clear_btn.setOnClickListener(this);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // The adapter is null until the list loads; text typed before then is applied
                // when it arrives.
                if (adapter != null)
                    adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // Compares the runtime class name, so only a FeedbackFormActivity host is told
                // about the typing, and the cast below is reached only for that class.
                if (context.getClass().getName().equalsIgnoreCase("com.renlerex.feedback.FeedbackFormActivity"))
                    ((FeedbackFormActivity) context).onUserInteractionWithEditText();

                // Shows the clear icon only while the box has text; clearing it through onClick
                // hides the icon again here.
                if (!inputSearch.getText().toString().equalsIgnoreCase("")) {
                    phone_dialog_editText_clear_btn.setVisibility(View.VISIBLE);
                } else {
                    phone_dialog_editText_clear_btn.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width and height both use phone_number_dialog_weight as a percentage: for example, a
        // 1080×1920 screen with weight 90 gives 972×1728 px. This is set after super.show(), and
        // context must be an Activity.
        getWindow().setLayout((int) ((float) metrics.widthPixels * context.getResources().getInteger(R.integer.phone_number_dialog_weight) / 100),
                (int) ((float) metrics.heightPixels * context.getResources().getInteger(R.integer.phone_number_dialog_weight) / 100));
    }

    /**
     * Runs on the main thread from the task callback. It reapplies any search text typed while
     * loading, because the watcher skipped filtering while adapter was null.
     */
    private void setAdapterToList(ArrayList<CountryCodeData> codes) {
        adapter = new CustomAdapter(context, R.layout.country_list_item, codes, LangCode);
        lv.setAdapter(adapter);
        if (inputSearch.getText().length() > 0)
            adapter.getFilter().filter(inputSearch.getText());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On focus loss the dialog closes, the host task is moved to the front and
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast; a broadcast failure is only logged. The same
        // two steps repeat 700 ms later.
        if (!hasFocus) {
            // Close every kind of system dialog
            dismiss();
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(((Activity) context).getTaskId(),
                    ActivityManager.MOVE_TASK_WITH_HOME);
            try {
                context.sendBroadcast(new Intent(
                        Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (Exception e) {
                Log.d("Exception", e.getLocalizedMessage());
            }

            // The Handler is created on the calling main thread, so the delayed block runs on its
            // looper; context is still cast to Activity there.
            new Handler().postDelayed(() -> {
                ActivityManager activityManager1 = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                activityManager1.moveTaskToFront(((Activity) context).getTaskId(),
                        ActivityManager.MOVE_TASK_WITH_HOME);
                try {
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                } catch (Exception e) {
                    Log.d("Exception", e.getLocalizedMessage());
                }
            }, 700);


        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the chosen row's text from the ViewHolder the adapter stored as the row tag, so
        // the value is what that row displays, even after filtering.
        CustomAdapter.ViewHolder vh = (CustomAdapter.ViewHolder) view.getTag();

        if (display_country_code) {
            resultTextView.setText(vh.getTextViewCountrySsid().getText().toString().toUpperCase() + " " + vh.getTxtViewCountryPhoneCode().getText().toString());

            // Stored under StaticVariables.DEFAULT_COUNTRY_CODE in the same format as the text
            // written above.
            PreferenceManager.getInstance().putString(StaticVariables.DEFAULT_COUNTRY_CODE, vh.getTextViewCountrySsid().getText().toString().toUpperCase() + " " + vh.getTxtViewCountryPhoneCode().getText().toString());

        } else
            resultTextView.setText(vh.getTxtViewCountryPhoneCode().getText().toString());// countryCode --> +32

        dismiss();

    }


    /**
     * Dispatches the touch normally first. On ACTION_UP it hides the keyboard when the point lies
     * outside the focused view. x and y turn the raw screen point into the parent's coordinates by
     * adding the view's left/top and subtracting its screen position, so they compare directly
     * with left, top, right and bottom. Any exception, such as no focused view, is printed, and
     * the dispatch result is still returned. A null event returns false without dispatching.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        boolean result = false;
        if (ev != null)
            try {

                getCurrentFocus();
                result = super.dispatchTouchEvent(ev);
                View view = getCurrentFocus();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                float x = ev.getRawX() + view.getLeft() - location[0];
                float y = ev.getRawY() + view.getTop() - location[1];
                Log.d("Activity", "Touch event " + ev.getRawX() + "," + ev.getRawY() + " " + x + "," + y + " rect " + view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom() + " coords " + location[0] + "," + location[1]);
                if (ev.getAction() == MotionEvent.ACTION_UP && (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y > view.getBottom()))
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return result;
    }

    private List<CountryCodeData> parseJson1(String jsonString) {
        String[] countryCodeList = "ENTER COUNTRY LIST HERE".split("\n");

        //Read the country name, country SSID code and country phone code from JSONArray and return a list of custom class "CountryCodeData"
        List<CountryCodeData> countryCodeDataList = new ArrayList<CountryCodeData>();
        try {
         /*
			First Get the JSONArray containing json objects. Then iterate through it get each JSONObject in each iteration.
			Create an object of class "CountryCodeData" pass country name, country SSID code and country phone code to its constructor and add this object to the List one by one.
		*/
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject countryObj = jsonArray.getJSONObject(i);
                countryObj.put("name", countryCodeList[i]);
                countryCodeDataList.add(new CountryCodeData(countryObj.getString("name"), countryObj.getString("dial_code"), countryObj.getString("code")));
                StringBuilder ss = new StringBuilder().append(countryObj.getString("name")).append("\n");
            }
            System.out.print("##" + jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCodeDataList;
    }

    /**
     * The close button dismisses the dialog. The clear icon empties the search box; through the
     * watcher this clears the filter and hides the icon.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear_txt_Phone_Number) {
            dismiss();

        } else if (v.getId() == R.id.phone_dialog_editText_clear_btn) {
            inputSearch.setText("");
        }

    }

    private List<CountryCodeData> parseJson(String jsonString) {
        //Read the country name, country SSID code and country phone code from JSONArray and return a list of custom class "CountryCodeData"
        List<CountryCodeData> countryCodeDataList = new ArrayList<CountryCodeData>();
        try {
         /*
			First Get the JSONArray containing json objects. Then iterate through it get each JSONObject in each iteration.
			Create an object of class "CountryCodeData" pass country name, country SSID code and country phone code to its constructor and add this object to the List one by one.
		*/
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject countryObj = jsonArray.getJSONObject(i);
                countryCodeDataList.add(new CountryCodeData(countryObj.getString("name"), countryObj.getString("dial_code"), countryObj.getString("code")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCodeDataList;
    }


    /**
     * Load JSON from file in assets folder
     *
     * @param filePath path to JSON
     * @return JSON text
     */

    private String loadJSONFromAsset(String filePath) throws ClientProtocolException, IOException {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filePath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * This class loads JSON and returns CountryCodeList
     */
    private static class AsyncCountryTask extends AsyncTask<CountryCodeGetter, Void, ArrayList<CountryCodeData>> {
        /**
         * Receives the parsed list in onPostExecute on the main thread.
         */
        private final OnCountryCodeList onCountryCodeList;
        public AsyncCountryTask(OnCountryCodeList onCountryCodeList){
            this.onCountryCodeList = onCountryCodeList;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Builds one CountryCodeData per array element from its name, dial_code and code strings.
         * Any exception, including one from a null or empty string or a missing key, is printed
         * and ends the loop. It then returns the entries added so far, which is an empty list when
         * parsing fails at once.
         */
        private List<CountryCodeData> parseJson(String jsonString) {
            //Read the country name, country SSID code and country phone code from JSONArray and return a list of custom class "CountryCodeData"
            List<CountryCodeData> countryCodeDataList = new ArrayList<>();
            try {
         /*
			First Get the JSONArray containing json objects. Then iterate through it get each JSONObject in each iteration.
			Create an object of class "CountryCodeData" pass country name, country SSID code and country phone code to its constructor and add this object to the List one by one.
		*/
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject countryObj = jsonArray.getJSONObject(i);
                    countryCodeDataList.add(new CountryCodeData(countryObj.getString("name"), countryObj.getString("dial_code"), countryObj.getString("code")));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return countryCodeDataList;
        }

        private String loadJSONFromAsset(String filePath) throws ClientProtocolException, IOException {
            String json = null;
            try {
                // Opens the asset through the application context, so it does not depend on the
                // dialog's context. The buffer is sized from available(), read with one read call
                // and decoded as UTF-8. An IOException is printed and null is returned.
                InputStream is = MyApplication.getInstance().getApplicationContext().getAssets().open(filePath);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
            return json;
        }

        @Override
        protected ArrayList<CountryCodeData> doInBackground(CountryCodeGetter... params) {
            String jsonString = "";
            try {
                // The asset name is json_phone_code followed by the lang_code string resource; for
                // example, "en" reads json_phone_codeen.json. A missing asset yields null, which
                // parseJson turns into an empty list.
                jsonString = loadJSONFromAsset("json_phone_code" + MyApplication.getInstance().getResources().getString(R.string.lang_code) + ".json");
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast holds because parseJson always builds an ArrayList.
            return (ArrayList<CountryCodeData>) parseJson(jsonString);
        }

        @Override
        protected void onPostExecute(ArrayList<CountryCodeData> countryCodeData) {
            super.onPostExecute(countryCodeData);
                // Delivered on the main thread, even when the list is empty.
                onCountryCodeList.getCountryCodeList(countryCodeData);
        }
        public interface OnCountryCodeList{
            void getCountryCodeList(ArrayList<CountryCodeData> countryCodes);
        }
    }
}
