/*
 * Builds the two styled TextViews that show a survey field's label and its subtitle. Each method
 * creates a new view and sets its text direction, layout params and gravity from the language
 * codes, orientation and Primary_surveyLanguage mode. It picks the text from a JSON object keyed
 * by language code, then applies colour, typeface and size from the Style. The only shared state
 * is the lazily created singleton, so the output depends on the arguments alone. The caller must
 * attach the returned views to its own layout.
 */
package Utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Style;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAndSubtextClass {

    private static MainAndSubtextClass mMainAndSubtextClass = null;

    /**
     * Synchronized so that concurrent first calls create a single instance. The object has no
     * other fields, so every caller gets identical behaviour.
     */
    public static synchronized MainAndSubtextClass getInstance() {
        if (mMainAndSubtextClass == null) {
            mMainAndSubtextClass = new MainAndSubtextClass();
        }
        return mMainAndSubtextClass;
    }

    private MainAndSubtextClass() {
    }

    public TextView getMainTextView(Context context, String language, String orientation,
                                    Field field, float val, Style style, int Primary_surveyLanguage,
                                    String secondaryLanguage, String tertiaryLanguage) {
        TextView mainTextView;
        mainTextView = new TextView(context);
        // Right-to-left direction is set when any of language, secondaryLanguage or
        // tertiaryLanguage is ar_AE, he_IL or dv_MV, checked in that order. Because && binds
        // tighter than ||, each equals is guarded by its own emptiness check. Otherwise the
        // default text direction is kept.
        if (!TextUtils.isEmpty(language) && language.equals("ar_AE") ||
                (!TextUtils.isEmpty(language) && language.equals("he_IL")) ||
                (!TextUtils.isEmpty(language) && language.equals("dv_MV"))) {
            mainTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else if (!TextUtils.isEmpty(secondaryLanguage) && secondaryLanguage.equals("ar_AE") ||
                (!TextUtils.isEmpty(secondaryLanguage) && secondaryLanguage.equals("he_IL")) ||
                (!TextUtils.isEmpty(secondaryLanguage) && secondaryLanguage.equals("dv_MV"))) {
            mainTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else if (!TextUtils.isEmpty(tertiaryLanguage) && tertiaryLanguage.equals("ar_AE") ||
                (!TextUtils.isEmpty(tertiaryLanguage) && tertiaryLanguage.equals("he_IL")) ||
                (!TextUtils.isEmpty(tertiaryLanguage) && tertiaryLanguage.equals("dv_MV"))) {
            mainTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        LinearLayout.LayoutParams layoutParams_mine = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only modes 1, 2 and 3 centre the view vertically in its parent; any other value keeps
        // the default LinearLayout gravity.
        if (Primary_surveyLanguage == 1 || Primary_surveyLanguage == 2 ||
                Primary_surveyLanguage == 3) {
            layoutParams_mine.gravity = Gravity.CENTER_VERTICAL;
        }

        mainTextView.setLayoutParams(layoutParams_mine);
        // In landscape, mode 1 centres the text horizontally only when the field's display layout
        // is "single"; every other mode always centres it. orientation must be non-null here, and
        // in mode 1 landscape so must the display layout, or equalsIgnoreCase throws
        // NullPointerException.
        if (Primary_surveyLanguage == 1) {

            if (orientation.equalsIgnoreCase("landscape")) {
                if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                    mainTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }

        } else if (Primary_surveyLanguage == 2) {

            if (orientation.equalsIgnoreCase("landscape")) {
                mainTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } else {

            if (orientation.equalsIgnoreCase("landscape")) {
                mainTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }


        // Mode 3 reads the label as a JSON object and shows the secondaryLanguage entry, falling
        // back to the tertiaryLanguage entry. For example, with {"en_US":"Name","fr_FR":"Nom"} and
        // secondary fr_FR the text is "Nom". If neither key exists, or the label is not JSON, the
        // JSONException is only logged and the view keeps no text.
        if (Primary_surveyLanguage == 3) {
            try {
                JSONObject jsonObject = new JSONObject(field.getFieldLabel());

                if (jsonObject.has(secondaryLanguage)) {
                    mainTextView.setText(jsonObject.getString(secondaryLanguage));
                } else {
                    mainTextView.setText(jsonObject.getString(tertiaryLanguage));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Other modes use the entry for language, or the whole raw label string when that
                // key is absent. A label that is not a JSON object is also shown as the raw
                // string.
                JSONObject jsonObject = new JSONObject(field.getFieldLabel());

                if (jsonObject.has(language)) {
                    mainTextView.setText(jsonObject.getString(language));
                } else {
                    mainTextView.setText(field.getFieldLabel());

                }
            } catch (JSONException e) {
                e.printStackTrace();
                mainTextView.setText(field.getFieldLabel());
            }
        }

        // Mode 2 treats an empty colour string as black before parsing. Every mode falls back to
        // black when Color.parseColor rejects the value, e.g. "red" or "#FF0000" parse but
        // "blue-ish" does not.
        if (Primary_surveyLanguage == 2) {

            if (!style.getFontColor_Label().equalsIgnoreCase("")) {
                try {
                    mainTextView.setTextColor(Color.parseColor(style.getFontColor_Label()));
                } catch (Exception e) {
                    e.printStackTrace();
                    mainTextView.setTextColor(Color.BLACK);
                }
            } else {
                mainTextView.setTextColor(Color.BLACK);
            }

        } else {

            try {
                mainTextView.setTextColor(Color.parseColor(style.getFontColor_Label()));
            } catch (Exception e) {
                mainTextView.setTextColor(Color.BLACK);
            }
        }

        try {
            // The font comes from Util.getFontTypeFace for the style's family name; if that
            // throws, the view keeps its default typeface.
            mainTextView.setTypeface(Util.getFontTypeFace(context, style.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // val is used as given, in density-independent pixels; getSubText derives its smaller size
        // from this same value.
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, val);
        return mainTextView;
    }

    /**
     * Direction follows secondaryLanguage only when language is empty; otherwise it follows
     * language alone. tertiaryLanguage is not a parameter here, so unlike the main label it never
     * affects the subtitle.
     */
    public TextView getSubText(Context context, String language, String orientation, Field field, float val,
                               Style style, int Primary_surveyLanguage, String secondaryLanguage) {
        TextView subText;

        subText = new TextView(context);

        if (TextUtils.isEmpty(language) && !TextUtils.isEmpty(secondaryLanguage)) {
            if (!TextUtils.isEmpty(secondaryLanguage) && secondaryLanguage.equals("ar_AE")
                    || (!TextUtils.isEmpty(secondaryLanguage) && secondaryLanguage.equals("he_IL")) ||
                    (!TextUtils.isEmpty(secondaryLanguage) && secondaryLanguage.equals("dv_MV"))) {
                subText.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
        } else if (!TextUtils.isEmpty(language) && language.equals("ar_AE") ||
                (!TextUtils.isEmpty(language) && language.equals("he_IL"))
                || (!TextUtils.isEmpty(language) && language.equals("dv_MV"))) {
            subText.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        LinearLayout.LayoutParams layoutParams_mine = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Padding and margins are set to zero explicitly, so the subtitle adds no spacing of its
        // own beside the label.
        subText.setPadding(0, 0, 0, 0);
        layoutParams_mine.setMargins(0, 0, 0, 0);
        subText.setLayoutParams(layoutParams_mine);
        // Landscape centres the subtitle in every mode, with no display-layout check as in the
        // main label.
        if (orientation.equalsIgnoreCase("landscape")) {
            subText.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // Mode 3 uses the secondaryLanguage entry or else the raw subtitle string, but a subtitle
        // that is not JSON leaves the view empty. The other modes show the raw string in that case
        // too.
        if (Primary_surveyLanguage == 3) {
            try {
                JSONObject jsonObject = new JSONObject(field.getSubTitle());

                if (jsonObject.has(secondaryLanguage)) {
                    subText.setText(jsonObject.getString(secondaryLanguage));
                } else {
                    subText.setText(field.getSubTitle());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(field.getSubTitle());

                if (jsonObject.has(language)) {
                    subText.setText(jsonObject.getString(language));
                } else {
                    subText.setText(field.getSubTitle());

                }
            } catch (JSONException e) {
                e.printStackTrace();
                subText.setText(field.getSubTitle());
            }
        }


        // The subtitle reuses the label colour; a null or unparsable value falls back to black.
        try {
            subText.setTextColor(Color.parseColor(style.getFontColor_Label()));
        } catch (Exception e) {
            subText.setTextColor(Color.BLACK);
        }

        // Map the main text size to a smaller subtitle size
        if (val <= 10) {
            // Up to 10 the size only drops by 2, so 10 becomes 8 and 9 becomes 7.
            val = val - 2;
        } else if (val > 10 && val <= 11) {
            // Above 10 each band maps to a fixed size, checked in ascending order. For example, 18
            // falls in (17, 20] and becomes 14, and 40 falls in (38, 41] and becomes 21.5.
            val = 9;
        } else if (val > 11 && val <= 14) {
            val = 10;
        } else if (val > 14 && val <= 16) {
            val = 12;
        } else if (val > 16 && val <= 17) {
            val = 13;
        } else if (val > 17 && val <= 20) {
            val = 14;
        } else if (val > 20 && val <= 23) {
            val = 15;
        } else if (val > 23 && val <= 26) {
            val = 16;
        } else if (val > 26 && val <= 28) {
            val = 17;
        } else if (val > 28 && val <= 30) {
            val = 18;
        } else if (val > 30 && val <= 32) {
            val = 19;
        } else if (val > 32 && val <= 35) {
            val = 20;
        } else if (val > 35 && val <= 38) {
            val = 21;
        } else if (val > 38 && val <= 41) {
            val = 21.5f;
        } else if (val > 41 && val <= 44) {
            val = 22;
        } else if (val > 44 && val <= 47) {
            val = 23;
        } else if (val > 47 && val <= 50) {
            val = 25;
        } else if (val > 50 && val <= 53) {
            val = 26;
        } else if (val > 53 && val <= 56) {
            val = 27;
        } else if (val > 56 && val <= 59) {
            val = 28;
        } else if (val > 59) {
            // Any size above 59 is capped at 30.
            val = 30;
        }
        subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, val);

        return subText;
    }
}
