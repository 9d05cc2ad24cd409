/*
 * Shows the form's assigned languages in a list, highlights the one that matches the device
 * locale, and narrows the list by a name search. Rows are built in code by getCustomRowView, and
 * getView caches their child views in a ViewHolder stored as the view tag. objects is the list
 * that is shown and counted. maindata is a copy taken at construction that filter searches and
 * restores from.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.FormAssignedLanguages;

import java.util.ArrayList;
import java.util.List;

public class LanguageListAdapter extends ArrayAdapter<FormAssignedLanguages> {

    private final Context context;
    private final ArrayList<FormAssignedLanguages> objects;
    /**
     * Device locale as text at construction, such as "en" or "en_US"; a later locale change is not
     * picked up by this adapter.
     */
    private final String currentSelectedLang;
    private final List<FormAssignedLanguages> maindata = new ArrayList<>();

    public LanguageListAdapter(Context context, int textViewResourceId,
                               ArrayList<FormAssignedLanguages> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
        maindata.addAll(objects);
        currentSelectedLang = context.getResources().getConfiguration().locale.toString();
    }

    public int getCount() {

        return objects.size();

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        View rowView;

        // Only a new row needs building and lookup; a recycled convertView already carries its
        // holder in its tag, which is set just below.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            rowView = this.getCustomRowView();

            viewHolder.textViewLanguageNames = rowView.findViewById(R.id.txtViewLanguageName);
            viewHolder.textViewLanguageCode = rowView.findViewById(R.id.txtViewCountryLanguageCode);
            viewHolder.imageView = rowView.findViewById(R.id.imgViewFlag);
            viewHolder.textViewIcon = rowView.findViewById(R.id.tvcheckIcon);
            rowView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

            rowView = convertView;

        }

        FormAssignedLanguages languages = objects.get(position);

        // A locale with a region, e.g. "en_US", must equal the whole language code ignoring case.
        // A bare language such as "fr" is compared with the part of the code before "_", so "fr"
        // highlights "fr_CA".
        if (currentSelectedLang.length() > 2) {

            if (currentSelectedLang.equalsIgnoreCase(languages.getLanguageCode())) {

                // The matching row gets an appblue icon and name, and others get a gray icon and a
                // black name. Both branches set both colors because rows are recycled.
                viewHolder.textViewIcon.setTextColor(context.getResources().getColor(R.color.appblue));
                viewHolder.textViewLanguageNames.setTextColor(context.getResources().getColor(R.color.appblue));
            } else {

                viewHolder.textViewIcon.setTextColor(context.getResources().getColor(R.color.select_lang_dark_gray));
                viewHolder.textViewLanguageNames.setTextColor(context.getResources().getColor(R.color.Black));


            }
        } else {

            if (currentSelectedLang.equalsIgnoreCase(languages.getLanguageCode().split("_")[0])) {

                viewHolder.textViewIcon.setTextColor(context.getResources().getColor(R.color.appblue));
                viewHolder.textViewLanguageNames.setTextColor(context.getResources().getColor(R.color.appblue));


            } else {

                viewHolder.textViewIcon.setTextColor(context.getResources().getColor(R.color.select_lang_dark_gray));
                viewHolder.textViewLanguageNames.setTextColor(context.getResources().getColor(R.color.Black));


            }


        }


        // Row text is the name, then the local name in brackets, then the first two letters of the
        // code in upper case, e.g. code "de_DE" ends in " - DE". The code must have at least two
        // characters or substring throws.
        viewHolder.textViewLanguageNames.setText(TextUtils.concat(languages.getLanguageName() + " (" + languages.getLanguageLocalName() + ") - " + languages.getLanguageCode().substring(0, 2).toUpperCase()));

        // The full code goes into the code view, which getCustomRowView builds as GONE.
        viewHolder.textViewLanguageCode.setText(languages.getLanguageCode());

        try {
            // Every row loads the same drawable, looked up by name; any exception is logged and
            // the row is still returned.
            viewHolder.imageView.setImageResource(context.getResources().getIdentifier("drawable/in", null, context.getPackageName()));

        } catch (Exception e) {

            AppLog.log(true, e.getMessage());
        }


        return rowView;

    }

    /**
     * Caches a row's child views; the getters expose the code view and the flag view.
     */
    public static class ViewHolder {

        private ImageView imageView;
        private TextView textViewLanguageNames;

        public TextView getTextViewLanguageCode() {
            return textViewLanguageCode;
        }

        private TextView textViewLanguageCode;
        private TextView textViewIcon;

        public ImageView getImageView() {
            return imageView;
        }

    }

    // Filter Class
    public void filter(String charText) {

        // Empty text restores every language from maindata. Otherwise it keeps languages whose
        // name contains the text case-sensitively, so "Eng" matches "English" but "eng" does not.
        // Clearing objects changes the list that getCount reads.
        if (charText.length() == 0) {

            objects.clear();
            objects.addAll(maindata);
        } else {

            objects.clear();
            for (FormAssignedLanguages wp : maindata) {

                if (wp.getLanguageName().contains(charText)) {
                    objects.add(wp);
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds one row in code: an invisible flag, the name taking the remaining width, a hidden
     * code view, a fixed-width spacer and a check icon. Each child gets the id that getView looks
     * up.
     */
    public View getCustomRowView() {

        AbsListView.LayoutParams mainLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT, 1);

        LinearLayout mainLinearLayout = new LinearLayout(context);
        mainLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.slelect_lang_row_bg));

        mainLinearLayout.setLayoutParams(mainLayoutParams);

        // Width 0 with no weight, so the flag takes no horizontal space beyond its margins.
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(0, AbsListView.LayoutParams.WRAP_CONTENT);
        imageViewParams.setMargins((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left));

        ImageView imageViewCountryFlag = new ImageView(context);
        imageViewCountryFlag.setLayoutParams(imageViewParams);
        imageViewCountryFlag.setId(R.id.imgViewFlag);
        imageViewCountryFlag.setVisibility(View.INVISIBLE);

        // Weight 1 with width 0 lets the name fill whatever width the other children leave.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, AbsListView.LayoutParams.WRAP_CONTENT, 1);
        textViewParams.gravity = Gravity.CENTER;
        TextView textViewLanguageName = new TextView(context);


        textViewLanguageName.setLayoutParams(textViewParams);
        textViewLanguageName.setId(R.id.txtViewLanguageName);
        textViewLanguageName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textViewLanguageName.setSingleLine(true);
        textViewLanguageName.setEllipsize(TextUtils.TruncateAt.END);
        // getDimension already returns pixels, so the size is applied in PX units to avoid scaling
        // it twice.
        textViewLanguageName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.language_list_tv_size));
        LinearLayout.LayoutParams frameViewParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), LinearLayout.LayoutParams.MATCH_PARENT);


        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(frameViewParams);


        LinearLayout.LayoutParams textViewchekParams = new LinearLayout.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        textViewchekParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        TextView textViewCheckIcon = new TextView(context);


        textViewCheckIcon.setLayoutParams(textViewchekParams);
        textViewCheckIcon.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textViewCheckIcon.setPadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left) * 2, 0, (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left) * 2, 0);
        textViewCheckIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.language_list_icon_size));

        // Each font is loaded on its own; if an asset is missing, the failure is logged and that
        // view keeps its default typeface.
        try {
            Typeface tfFontAwesome = Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf");
            textViewCheckIcon.setTypeface(tfFontAwesome);

        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        try {
            Typeface tfFontAwesome = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf");
            textViewLanguageName.setTypeface(tfFontAwesome);

        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        textViewCheckIcon.setText("\u00ef\u00bf\u00bd");

        // Default gray; getView recolors the icon on every bind.
        textViewCheckIcon.setTextColor(context.getResources().getColor(R.color.select_lang_dark_gray));
        textViewCheckIcon.setId(R.id.tvcheckIcon);


        LinearLayout.LayoutParams countryLanguageCodeViewParams = new LinearLayout.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);

        TextView textViewCountryLanguageCode = new TextView(context);

        textViewCountryLanguageCode.setLayoutParams(countryLanguageCodeViewParams);
        textViewCountryLanguageCode.setId(R.id.txtViewCountryLanguageCode);
        // This view is never shown and only carries the code text.
        textViewCountryLanguageCode.setVisibility(View.GONE);


        mainLinearLayout.addView(imageViewCountryFlag);
        mainLinearLayout.addView(textViewLanguageName);
        mainLinearLayout.addView(textViewCountryLanguageCode);
        mainLinearLayout.addView(frameLayout);
        mainLinearLayout.addView(textViewCheckIcon);

        return mainLinearLayout;
    }

}
