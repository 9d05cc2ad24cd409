/*
 * Supplies rows for a searchable dropdown of FieldOption values, building each row in code and
 * styling it from a Style, a selected text and a language code. The constructors copy the options
 * into a filtered list, and getCount, getItem and getView all read that list, while the list
 * passed in stays untouched as the source for filter. Each filter call rebuilds the filtered list
 * and then calls notifyDataSetChanged, so the host view asks again for the count and the rows.
 * getView reuses rows made by getCustomRowView and finds their views through a ViewHolder stored
 * as the row tag.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;

import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * compatible dropdown drop downs with fonts style and selected items.
 *
 */

public class SearchAbleListAdapter extends ArrayAdapter<FieldOption> {

    /**
     * Rows shown and counted come from this filtered copy, because getCount and getView read it.
     * The list handed to super stays the full one; getItem is overridden so it reads this
     * filtered copy too.
     */
    private final List<FieldOption> items = new ArrayList<>();
    /**
     * Used to build row views and to look up resources, fonts and drawable ids.
     */
    Context context;
    private final Style style;
    private String selectedText;
    /**
     * Text size in dip for the option label; getCustomRowView unboxes it, so it must not be null
     * when rows are created.
     */
    private final Float size;
    /**
     * When true, getView leaves the row background alone, so neither the selected color nor the
     * dropdown drawable is applied.
     */
    private final boolean isOld;
    /**
     * Full option list, kept by reference; filter always starts from it, so a shorter search can
     * bring back options that an earlier search removed.
     */
    private final List<FieldOption> mainlist;
    /**
     * getView checks it against three codes, and rows for those codes right-align their label.
     */
    private final String langCode;

    /**
     * Variant with no selection: selectedText stays null, so no row gets the selected styling.
     */
    public SearchAbleListAdapter(Context context, int textViewResourceId, List<FieldOption> list, Float size, Style style, boolean isOld, String lang) {
        super(context, textViewResourceId, list);
        this.size = size;
        this.style = style;
        this.context = context;
        this.isOld = isOld;
        this.mainlist = list;
        this.items.addAll(list);
        this.langCode = lang;

    }

    /**
     * Same setup plus selectedText, which getView trims and compares, ignoring case, against each
     * option name to mark the chosen row.
     */
    public SearchAbleListAdapter(Context context, int textViewResourceId, List<FieldOption> list, Float size, Style style, boolean isOld, String lang, String selectedText) {
        super(context, textViewResourceId, list);
        this.size = size;
        this.style = style;
        this.context = context;
        this.isOld = isOld;
        this.mainlist = list;
        this.items.addAll(list);
        this.langCode = lang;
        this.selectedText = selectedText;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FieldOption getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;

        // Only a new row is built here; a recycled row already carries its holder as tag, which
        // saves the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getCustomRowView();
            viewHolder.txtViewDropDownName = convertView.findViewById(R.id.txtView_dropDown_name);
            viewHolder.imageView = convertView.findViewById(R.id.imgViewFlag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The label's tag also holds the option name, so code that has only the TextView can read
        // the name back.
        viewHolder.txtViewDropDownName.setTag(items.get(position).getFieldOptionName());
        viewHolder.txtViewDropDownName.setText(items.get(position).getFieldOptionName());


        // A selected row gets white text, which sits on the font-colored background set further
        // down when isOld is false.
        if (!TextUtils.isEmpty(selectedText) && selectedText.trim().equalsIgnoreCase(items.get(position).getFieldOptionName())) {
            viewHolder.txtViewDropDownName.setTextColor(Color.WHITE);
        } else {

            // On a white background a white font would not show, so black is used instead; every
            // other case uses the style font color. All of them go through adjustAlpha at 0.9,
            // e.g. "#000000" parses with alpha 255 and ends with alpha 230. Color.parseColor
            // throws IllegalArgumentException if the style holds a string it cannot parse.
            if (style.getBgColor().equalsIgnoreCase("#FFFFFF")) {
                if (style.getFontColor_Value().equalsIgnoreCase("#FFFFFF"))
                    viewHolder.txtViewDropDownName.setTextColor(adjustAlpha(Color.parseColor("#000000"), 0.9f));
                else
                    viewHolder.txtViewDropDownName.setTextColor(adjustAlpha(Color.parseColor(style.getFontColor_Value()), 0.9f));
            } else
                viewHolder.txtViewDropDownName.setTextColor(adjustAlpha(Color.parseColor(style.getFontColor_Value()), 0.9f));

        }

        // Labels are right-aligned only for the codes ar_AE, he_IL and dv_MV; an empty or null
        // code fails all three checks.
        if ((!TextUtils.isEmpty(langCode) && langCode.equals("ar_AE") || (!TextUtils.isEmpty(langCode) && langCode.equals("he_IL")|| (!TextUtils.isEmpty(langCode) && langCode.equals("dv_MV")))))
            viewHolder.txtViewDropDownName.setGravity(Gravity.END);

        // The image view gets a drawable looked up by name at run time and is then hidden, so it
        // only keeps its slot in the row.
        viewHolder.imageView.setImageResource(context.getResources().getIdentifier("drawable/in", null, context.getPackageName()));
        viewHolder.imageView.setVisibility(View.INVISIBLE);
        if (!isOld) {
            if (!TextUtils.isEmpty(selectedText) && selectedText.trim().equalsIgnoreCase(items.get(position).getFieldOptionName())) {
                convertView.setBackgroundColor(adjustAlpha(Color.parseColor(style.getFontColor_Value()), 0.9f));
            } else {
                // Unselected rows get a dropdown drawable that is told whether this is the first
                // or last row of the filtered list, so the flags change after filtering; e.g. with
                // three matches, position 0 passes true for first and position 2 passes true for
                // last.
                convertView.setBackground(new ButtonDrawableTemplates().getDrawableDropdown(style, position == 0, position == getCount() - 1, Constant.BUTTON_BORDER_WIDTH / 2, Constant.BUTTON_RADIUS, false));
            }
        }

        return convertView;
    }

    /**
     * Rebuilds the shown list from mainlist. An empty string restores every option; otherwise it
     * keeps, in their original order, the options whose name contains the text ignoring case, e.g.
     * "ab" keeps "Abbey" and "Kebab". text must not be null, since its length is read first.
     */
    public void filter(String text) {
        if (text.length() == 0) {
            items.clear();
            items.addAll(mainlist);
        } else {
            items.clear();
            for (int i = 0; i < mainlist.size(); i++) {
                if (mainlist.get(i).getFieldOptionName().toLowerCase().contains(text.toLowerCase()))
                    items.add(mainlist.get(i));
            }
        }
        notifyDataSetChanged();// Whenever your data changes, you have to refresh the rows in your ListView using the notifyDataSetChanged() method in your adapter . For example, you can do this in the filter function.
    }

    /**
     * Scales only the alpha channel by factor and rounds it, keeping red, green and blue as they
     * are; e.g. alpha 255 with factor 0.9 gives Math.round(229.5) = 230.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Caches the label and image of one row; getView stores it as the row tag.
     */
    public static class ViewHolder {
        private TextView txtViewDropDownName;
        private ImageView imageView;

    }

    /**
     * Builds one row in code: a horizontal LinearLayout holding an image, a label and a fixed
     * spacer, with ids matching what getView looks up.
     */
    public View getCustomRowView() {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(layoutParams);


        // Width 0 with no weight, so the image takes no width and only its margins add space.
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left));
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(imageViewLayoutParams);
        imageView.setId(R.id.imgViewFlag);
        imageView.setVisibility(View.INVISIBLE);

        // Weight 1 with width 0 lets the label fill the width that the image margins and the
        // spacer leave.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textLayoutParams.gravity = Gravity.CENTER;

        TextView tvCountryLanguage = new TextView(context);
        tvCountryLanguage.setLayoutParams(textLayoutParams);
        tvCountryLanguage.setId(R.id.txtView_dropDown_name);
        tvCountryLanguage.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tvCountryLanguage.setSingleLine(true);
        // Long names stay on one line and end in an ellipsis instead of wrapping.
        tvCountryLanguage.setEllipsize(TextUtils.TruncateAt.END);
        tvCountryLanguage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);

        // The spacer is as wide as the edit text padding dimension, which leaves a gap at the
        // row's end.
        LinearLayout.LayoutParams spaceViewLayoutParams = new LinearLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(spaceViewLayoutParams);

        LinearLayout.LayoutParams checkLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        TextView tvCheck = new TextView(context);
        tvCheck.setLayoutParams(checkLayoutParams);
        tvCheck.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tvCheck.setPadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left) * 2, 0,
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left) * 2, 0);

        tvCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.language_list_icon_size));

        // In each font block, a font that cannot be loaded is logged, the view keeps its default
        // typeface and building the row goes on.
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf");
            tvCheck.setTypeface(font);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf");
            tvCountryLanguage.setTypeface(font);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        tvCheck.setText(context.getResources().getString(R.string.tick_mark_symble));
        tvCheck.setTextColor(context.getResources().getColor(R.color.select_lang_dark_gray));
        tvCheck.setId(R.id.tvcheckIcon);

        linearLayout.addView(imageView);
        linearLayout.addView(tvCountryLanguage);
        linearLayout.addView(frameLayout);

        return linearLayout;
    }

    /**
     * Returns the filtered list itself, not a copy, so it reflects the last filter call, and
     * changing it alters what the adapter shows.
     */
    public List<FieldOption> getItems() {
        return items;
    }
}
