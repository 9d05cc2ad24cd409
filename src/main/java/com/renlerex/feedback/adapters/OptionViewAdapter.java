/*
 * Supplies the rows of a spinner of field options, styled from a survey Style. getView builds a
 * new TextView for the closed spinner with the configured size, font and font color, and dims hint
 * options. getDropDownView restyles the framework row for the open list. Both views switch to
 * right-to-left text for the language codes ar_AE, he_IL and dv_MV. Unless isOld is set, dropdown
 * rows get a drawn background that flags the first and last rows, and the row at selectedIndex,
 * set through setSelected, is drawn highlighted.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.Util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;

import java.util.List;

// A ArrayAdapter that binds a List of items (FieldOption) to TextView widgets in a Spinner (Drop down)
public class OptionViewAdapter extends ArrayAdapter<FieldOption> {

    /**
     * The same list given to the superclass; positions index straight into it.
     */
    private final List<FieldOption> items;
    /**
     * Text size in dp, applied to both the closed and the dropdown views.
     */
    private final Float size;
    private final Context context;
    private final Style style;
    /**
     * When true, dropdown rows keep the framework background and color, with no selection
     * highlight.
     */
    private final boolean isOld;
    private final String LangCode;
    /**
     * Defaults to 0, so the first row is drawn as selected until setSelected is called.
     */
    private int selectedIndex;

    public OptionViewAdapter(Context context, int textViewResourceId,
                             List<FieldOption> items, Float size, Style style,
                             boolean isOld, String LangCode) {
        super(context, textViewResourceId, items);
        this.size = size;
        this.style = style;
        this.context = context;
        this.isOld = isOld;
        this.items = items;
        this.LangCode = LangCode;

    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    // Returns a TextView from an item (FieldOption) for displaying as the current selection view:
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The view passed in is not reused; every call creates a fresh TextView.
        TextView textView = new TextView(context);
        textView.setText(items.get(position).getFieldOptionName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        textView.setTextColor(Color.BLACK);
        textView.setPadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left));
        // A failed font lookup is logged, and the view keeps its default typeface.
        try {
            textView.setTypeface(Util.getFontTypeFace(context, style.getFontFamily()));
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        // Hint options use the style's font color at half alpha, while other options use it at
        // full strength.
        if (items.get(position).isHint()) {
            textView.setTextColor(adjustAlpha(Color.parseColor(style.getFontColor_Value())));
        } else {
            textView.setTextColor(Color.parseColor(style.getFontColor_Value()));
        }
        textView.setTag(items.get(position).getFieldOptionName());
        // && binds tighter than ||, so this holds exactly when LangCode is one of the three codes.
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) &&
                LangCode.equals("he_IL") || !TextUtils.isEmpty(LangCode)
                && LangCode.equals("dv_MV")) {
            textView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        return textView;
    }

    // The drop down view
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // Starts from the row the superclass inflates, which is expected to contain
        // android.R.id.text1.
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView1 = view.findViewById(android.R.id.text1);
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) &&
                LangCode.equals("he_IL") || !TextUtils.isEmpty(LangCode)
                && LangCode.equals("dv_MV")) {
            textView1.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        try {
            textView1.setTypeface(Util.getFontTypeFace(context, style.getFontFamily()));
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        textView1.setPadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
                (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                (int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new));
        if (!isOld) {
            if (position == selectedIndex) {
                // The first and last flags let the drawable treat the ends of the list
                // differently: with a count of 3, row 0 passes true,false and row 2 passes
                // false,true. The final argument selects the highlighted style.
                textView1.setBackground(new ButtonDrawableTemplates().getDrawableDropdown(style,
                        position == 0, position == getCount() - 1, Constant.BUTTON_BORDER_WIDTH / 2, Constant.BUTTON_RADIUS, true));
                textView1.setSelected(true);
                textView1.setTextColor(Color.parseColor(style.getButtonStyle().getFontColorSelectedBtn()));

            } else {
                textView1.setBackground(new ButtonDrawableTemplates().getDrawableDropdown(style,
                        position == 0, position == getCount() - 1, Constant.BUTTON_BORDER_WIDTH / 2, Constant.BUTTON_RADIUS, false));

                // On a white background, white font text is switched to black so unselected rows
                // stay visible; every other combination uses the style's font color.
                if (style.getBgColor().equalsIgnoreCase("#FFFFFF")) {
                    if (style.getFontColor_Value().equalsIgnoreCase("#FFFFFF")) {
                        textView1.setTextColor(Color.parseColor("#000000"));
                    } else {
                        textView1.setTextColor(Color.parseColor(style.getFontColor_Value()));
                    }
                } else {
                    textView1.setTextColor(Color.parseColor(style.getFontColor_Value()));
                }

                textView1.setSelected(false);
            }
        }
        return view;
    }

    /**
     * Halves the alpha and keeps the RGB channels: an opaque color with alpha 255 becomes
     * round(127.5) = 128.
     */
    private int adjustAlpha(int color) {
        return Color.argb(Math.round(Color.alpha(color) * 0.5f),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Stores the highlighted row and refreshes, so the dropdown rows redraw with the new
     * selection.
     */
    public void setSelected(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

}
