package com.renlerex.feedback.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.ServerFormActivity;
import com.renlerex.feedback.adapters.LanguageListAdapter;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.FormAssignedLanguages;
import com.renlerex.feedback.data.LanguagePageData;
import com.renlerex.feedback.data_manager.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lets the respondent pick one of the survey's languages from a searchable list. The pick becomes
 * the app's locale and the "selected_language" preference, the language button shows its two-letter
 * code, and a ServerFormActivity re-labels its form in it.
 */
public class LanguageSelectionDialog extends Dialog {

    private final Activity activity;
    private final Button languageButton;
    private final ArrayList<FormAssignedLanguages> languages;
    private final LanguagePageData languagePageData;
    private final String defaultLangCode;

    /**
     * The title is the language page's upper text in the current language (else the survey's
     * default one). surveyId, screenDisplay, isRegularSurvey and the form are what the caller knows
     * of the survey; the list needs none of them.
     */
    public LanguageSelectionDialog(Activity activity, Button languageButton, ArrayList<FormAssignedLanguages> languages,
                                   LanguagePageData languagePageData, String surveyId, String defaultLangCode,
                                   String screenDisplay, boolean isRegularSurvey,
                                   FeedBackFormMultipleScreens feedBackFormMultipleScreens) {
        super(activity);
        this.activity = activity;
        this.languageButton = languageButton;
        // A copy: the adapter's filter empties and refills the list it is given.
        this.languages = new ArrayList<>(languages);
        this.languagePageData = languagePageData;
        this.defaultLangCode = defaultLangCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_language_selection);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        getWindow().setLayout((int) (metrics.widthPixels * 0.8), (int) (metrics.heightPixels * 0.7));

        TextView tvTitle = findViewById(R.id.tv_language_dialog_title);
        ImageView ivClose = findViewById(R.id.iv_language_dialog_close);
        EditText etSearch = findViewById(R.id.et_language_search);
        ListView listView = findViewById(R.id.lv_language_list);

        String title = getTitleText();
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        final LanguageListAdapter adapter = new LanguageListAdapter(activity, android.R.layout.simple_list_item_1, languages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onLanguageSelected(adapter.getItem(position).getLanguageCode());
            dismiss();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivClose.setOnClickListener(v -> dismiss());
    }

    /**
     * The upper text is a JSON object keyed by language code; plain text is shown as it is.
     */
    private String getTitleText() {
        if (languagePageData == null || TextUtils.isEmpty(languagePageData.getLanguageUpperText())) {
            return null;
        }
        String currentLang = PreferenceManager.getInstance().getString("selected_language", defaultLangCode);
        try {
            JSONObject texts = new JSONObject(languagePageData.getLanguageUpperText());
            return texts.has(currentLang) ? texts.getString(currentLang) : texts.optString(defaultLangCode, null);
        } catch (JSONException e) {
            return languagePageData.getLanguageUpperText();
        }
    }

    /**
     * Applies the language as the form's language screen does: yue_CN is shown as zh_HK, a code
     * whose two parts match ("fr_FR") becomes a language-only locale, and the preference keeps the
     * raw code.
     */
    private void onLanguageSelected(String langCode) {
        String[] loc = langCode.equalsIgnoreCase("yue_CN") ? "zh_HK".split("_") : langCode.split("_");
        Locale locale = (loc.length < 2 || loc[0].equalsIgnoreCase(loc[1])) ? new Locale(loc[0]) : new Locale(loc[0], loc[1]);

        Resources resources = activity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        PreferenceManager.getInstance().putString("selected_language", langCode);

        languageButton.setText(loc[0].toUpperCase());
        if (activity instanceof ServerFormActivity) {
            ((ServerFormActivity) activity).UpdateFormLanguage(langCode);
        }
    }
}
