/*
 * A searchable pick-list dialog that sits in front of a Spinner. The constructors copy the options
 * and resolve each option name for the language code. onCreate styles the window in one of two
 * looks chosen by isOld and binds the copied list to a SearchAbleListAdapter. Typing in the search
 * box passes the text to the adapter's filter, and tapping a row maps the chosen name back to an
 * index in the full list and sets the Spinner to it. The context must be an Activity, because show
 * and the focus handler cast it. A few private helpers read and parse country-code JSON.
 */
package com.renlerex.feedback.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.SearchAbleListAdapter;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.CountryCodeData;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class SearchAbleDropDownDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final Context context;
    private final Spinner spinner;
    /**
     * Picks between two looks. True gives a plain blue window, a header in the button color and a
     * text cancel button. False gives the style-drawn background, a transparent list without
     * dividers and an icon cancel button.
     */
    private final boolean isOld;
    private final float textfield_textsize;
    private EditText inputSearch;
    private ListView lv;
    /**
     * Holds the full, unfiltered option copies. onItemClick searches this list, so the index it
     * passes to the Spinner follows the original option order.
     */
    List<FieldOption> mainList = new ArrayList<FieldOption>();
    /**
     * Holds separate clones of the same options and is the list handed to the adapter, so the
     * adapter works on objects that mainList does not share.
     */
    List<FieldOption> tempList = new ArrayList<FieldOption>();
    private final Style style;
    private final String langCode;
    private SearchAbleListAdapter adapter;
    /**
     * An empty value makes setAdapterToList use the adapter constructor that takes no preselected
     * item.
     */
    String selectedText = "";
    private ImageView editText_clear_btn;


    public SearchAbleDropDownDialog(Context context, Spinner spinner, List<FieldOption> spinnerText,
                                    Style style, String langCode, float textfield_textsize, boolean isOld) {
        super(context);
        this.context = context;
        this.spinner = spinner;
        this.isOld = isOld;
        this.textfield_textsize = textfield_textsize;
        this.langCode = langCode;
        // Each option is cloned twice so the two lists hold distinct objects, and the renaming
        // below applies only to the clones.
        for (FieldOption country : spinnerText) {
            tempList.add(country.clone());
            mainList.add(country.clone());
        }
        // Option names may be JSON objects keyed by language code. For example, a name of
        // {"en_US":"Red","fr_FR":"Rouge"} with langCode "fr_FR" becomes "Rouge" in both lists. A
        // name that is not JSON throws JSONException, which is printed, and the name is kept as
        // is. A JSON name without the key also keeps its full text.
        for(int i = 0; i < tempList.size(); i++){
            try {
                JSONObject jsonObject = new JSONObject(tempList.get(i).getFieldOptionName());

                if(jsonObject.has(langCode)){
                    tempList.get(i).setFieldOptionName(jsonObject.getString(langCode));
                    mainList.get(i).setFieldOptionName(jsonObject.getString(langCode));

                } else{
                    tempList.get(i).setFieldOptionName(tempList.get(i).getFieldOptionName());
                    mainList.get(i).setFieldOptionName(tempList.get(i).getFieldOptionName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.style = style;
    }

    /**
     * Does the same setup as the other constructor and also stores the text of the option to show
     * as selected, which is passed on to the adapter.
     */
    public SearchAbleDropDownDialog(Context context, Spinner spinner, List<FieldOption> spinnerText,
                                    Style style, String langCode, float textfield_textsize,
                                    boolean isOld, String selectedText) {
        super(context);
        this.context = context;
        this.spinner = spinner;
        this.isOld = isOld;
        this.textfield_textsize = textfield_textsize;
        this.langCode = langCode;
        for (FieldOption country : spinnerText) {
            tempList.add(country.clone());
            mainList.add(country.clone());
        }
        for(int i = 0; i < tempList.size(); i++){
            try {
                JSONObject jsonObject = new JSONObject(tempList.get(i).getFieldOptionName());

                if(jsonObject.has(langCode)){
                    tempList.get(i).setFieldOptionName(jsonObject.getString(langCode));
                    mainList.get(i).setFieldOptionName(jsonObject.getString(langCode));
                } else{
                    tempList.get(i).setFieldOptionName(tempList.get(i).getFieldOptionName());
                    mainList.get(i).setFieldOptionName(tempList.get(i).getFieldOptionName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.style = style;
        this.selectedText = selectedText;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and lv must be assigned before
        // setAdapterToList, which calls lv.setAdapter.
        setContentView(R.layout.dialog_searchable_dropdown);

        if (isOld) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLUE));
        } else {
            getWindow().setBackgroundDrawable(new ButtonDrawableTemplates().getDrawableDropdownBG(style.getFontColor_Value(), style.getBgColor(), Constant.BUTTON_BORDER_WIDTH, Constant.BUTTON_RADIUS));
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lv = (ListView) findViewById(R.id.list_view);
        if (!isOld) {
            lv.setBackgroundColor(Color.TRANSPARENT);
            lv.setDividerHeight(0);
        } else {
            // Color.parseColor throws IllegalArgumentException if the style's button color string
            // is not a valid color.
            findViewById(R.id.header).setBackgroundColor(Color.parseColor(style.getButtonStyle().getButtonColor()));
        }
        setAdapterToList();
        TextView btn_cancel =  findViewById(R.id.btn_cancel);
        ImageView btn_cancel_img =  findViewById(R.id.btn_cancel_img);

        // The cross icon drawable is set only from API 21 up. On older versions the image view
        // keeps what the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btn_cancel_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_cross));
        }

        if (isOld) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel_img.setVisibility(View.GONE);
        } else {
            btn_cancel.setVisibility(View.GONE);
            btn_cancel_img.setVisibility(View.VISIBLE);
        }

        btn_cancel.setOnClickListener(this);
        btn_cancel_img.setOnClickListener(this);

        inputSearch = findViewById(R.id.inputSearch);
        lv.setOnItemClickListener(this);
        editText_clear_btn = findViewById(R.id.editText_clear_btn);
        editText_clear_btn.setOnClickListener(this);

        // These three locale codes align the search text to the end edge, centered vertically. Any
        // other code, or an empty one, keeps the layout's gravity.
        if(!TextUtils.isEmpty(langCode) && langCode.equals("ar_AE") || !TextUtils.isEmpty(langCode) && langCode.equals("he_IL")
            || !TextUtils.isEmpty(langCode) && langCode.equals("dv_MV")
        ) {
            inputSearch.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        inputSearch.setHint("Search Here");
        /**
         * Enabling Search Filter
         */
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                if (adapter != null) {
                    adapter.filter(cs.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The exact runtime class name is compared, so only a FeedbackFormActivity itself,
                // not a subclass, is told about the typing.
                if ((context.getClass().getName()).equalsIgnoreCase("com.renlerex.feedback.FeedbackFormActivity")) {
                    ((FeedbackFormActivity) context).onUserInteractionWithEditText();
                }

                // The clear button shows whenever the box holds any text, spaces included, because
                // the text is not trimmed.
                if (!inputSearch.getText().toString().equalsIgnoreCase("")) {
                    editText_clear_btn.setVisibility(View.VISIBLE);
                } else {
                    editText_clear_btn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void show() {
        // The size is set after super.show, once the window exists. Width and height use the same
        // percentage of the screen: a resource value of 80 on a 1080 by 1920 screen gives 864 by
        // 1536 pixels.
        super.show();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = (int) (displaymetrics.widthPixels * (float)
                context.getResources().getInteger(R.integer.phone_number_dialog_weight) / 100.0F);
        int height = (int) (displaymetrics.heightPixels * (float)
                context.getResources().getInteger(R.integer.phone_number_dialog_weight) / 100.0F);
        getWindow().setLayout(width, height);
    }

    private void setAdapterToList() {
        // Chooses between the two adapter constructors and passes selectedText only when it is
        // non-empty.
        if(TextUtils.isEmpty(selectedText)) {
            adapter = new SearchAbleListAdapter(context, android.R.layout.simple_list_item_1, tempList,
                    textfield_textsize, style, isOld, langCode);
        } else{
            adapter = new SearchAbleListAdapter(context, android.R.layout.simple_list_item_1, tempList,
                    textfield_textsize, style, isOld, langCode, selectedText);
        }

        lv.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When the dialog loses window focus, it closes itself, brings this Activity's task back
        // to the front and broadcasts a request to close system dialogs. A SecurityException from
        // that broadcast is swallowed. The same two steps run again 700 ms later through a Handler
        // on the calling thread.
        if (!hasFocus) {
            dismiss();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            try {
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (SecurityException e) {
                // Closing system dialogs is not permitted on this platform version.
            }
            new Handler().postDelayed(() -> {
                ActivityManager am1 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                am1.moveTaskToFront(((Activity) context).getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                try {
                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                } catch (SecurityException e) {
                    // Closing system dialogs is not permitted on this platform version.
                }
            }, 700);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The position refers to the adapter's item list, so the row's toString text is matched
        // against mainList to find the Spinner index. The first name that is equal ignoring case
        // wins. For example, picking "red" at adapter position 0 when mainList is [Blue, Red]
        // gives index 1. If nothing matches, index stays 0 and the first option is selected.
        String strTemp = ((FieldOption) adapter.getItems().get(position)).toString();
        int index = 0;
        for (int i = 0; i < mainList.size(); i++) {
            if (mainList.get(i).getFieldOptionName().compareToIgnoreCase(strTemp) == 0) {
                index = i;
                break;
            }
        }
        spinner.setSelection(index);
        dismiss();
    }


    /**
     * After the normal dispatch, the raw touch point is moved into the focused view's parent
     * coordinates. On ACTION_UP outside that view's bounds, the soft keyboard is hidden. If
     * nothing has focus, the resulting exception is caught and printed, and the dispatch result is
     * still returned. A null event returns false without dispatching.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean result = false;
        if (event != null) {
            try {
                result = super.dispatchTouchEvent(event);
                View v = getCurrentFocus();
                int[] scrcoords = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Example: a raw x of 500 with the view at screen x 100 and left 40 gives 500 + 40
                // - 100 = 440, which is 400 pixels into the view measured in parent coordinates.
                float x = event.getRawX() + v.getLeft() - scrcoords[0];
                float y = event.getRawY() + v.getTop() - scrcoords[1];

                /* Snippet to log dispatch events */
                Log.d("Activity", "Touch event " + event.getRawX() + "," + event.getRawY() + " " + x + "," + y
                        + " rect " + v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom() + " coords " + scrcoords[0] + "," + scrcoords[1]);
                if (event.getAction() == MotionEvent.ACTION_UP && (x < v.getLeft() || x >= v.getRight() || y < v.getTop()
                        || y > v.getBottom())) {
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. An
     * IOException is printed and the method returns null.
     */
    private String loadJSONFromAsset(String filename) throws ClientProtocolException,
            IOException {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);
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
     * Works like parseJson, but first overwrites each entry's "name" with the line at the same
     * index of countryGil split on newlines. An index past the last line throws, the exception is
     * caught, and the list ends before that entry.
     */
    private List<CountryCodeData> parseJson1(String response) {
        List<CountryCodeData> countryCodeStdList = new ArrayList<>();
        String countryGil = "ENTER COUNTRY LIST HERE";
        String parts[] = countryGil.split("\n");
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                jsonObject.put("name", parts[i]);
                countryCodeStdList.add(new CountryCodeData(jsonObject.getString("name"),
                        jsonObject.getString("dial_code"), jsonObject.getString("code")));
            }
            System.out.print("##"+jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCodeStdList;
    }

    /**
     * Builds one CountryCodeData per array element from its "name", "dial_code" and "code"
     * strings. A parse failure or a missing key stops the loop, and the entries built so far are
     * returned.
     */
    private List<CountryCodeData> parseJson(String response) {
        List<CountryCodeData> countryCodeStdList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                countryCodeStdList.add(new CountryCodeData(jsonObject.getString("name"),
                        jsonObject.getString("dial_code"), jsonObject.getString("code")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCodeStdList;
    }


    @Override
    public void onClick(View view) {
        // Both cancel views close the dialog. The clear button empties the search box, which fires
        // the watcher, so the filter runs with empty text and the clear button hides.
        if(view.getId() == R.id.btn_cancel || view.getId() == R.id.btn_cancel_img){
            dismiss();
        } else if(view.getId() == R.id.editText_clear_btn){
            inputSearch.setText("");
        }
    }
}
