package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Option rows of the box ranking field: one adapter for the options still to rank, one for the
 * ranked ones. Rows of the ranked list are drawn selected and, with showIndex, numbered by rank.
 * Each row's text view carries its position as its tag, which BoxRankingView reads on a tap.
 */
public class BoxRankingSelectedListAdapter extends ArrayAdapter<FieldOption> {

	private final Context mcontext;
	private final ArrayList<FieldOption> objects;
	private final float fontsize;
	private final Style style;
	private final String fontType;
	private final String langCode;
	private final String defaultLangCode;
	private final String fieldDisplayLayout;
	private final boolean isSelectedList;
	private final boolean showIndex;

	public BoxRankingSelectedListAdapter(Context context, int textViewResourceId, ArrayList<FieldOption> objects,
			float fontsize, Style style, String fontType, String langCode, String defaultLangCode,
			String fieldDisplayLayout, boolean isSelectedList, boolean showIndex) {
		super(context, textViewResourceId, objects);
		this.mcontext = context;
		this.objects = objects;
		this.fontsize = fontsize;
		this.style = style;
		this.fontType = fontType;
		this.langCode = langCode;
		this.defaultLangCode = defaultLangCode;
		this.fieldDisplayLayout = fieldDisplayLayout;
		this.isSelectedList = isSelectedList;
		this.showIndex = showIndex;
	}

	public static class ViewHolder {
		private TextView rankingViewOption;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View rowView;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			rowView = getCustomRowView();
			viewHolder.rankingViewOption = (TextView) rowView.findViewById(R.id.rankingView_custom_row_tv);
			rowView.setTag(viewHolder);
		} else {
			rowView = convertView;
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// BoxRankingView moves the option at this position between the two lists on a tap.
		viewHolder.rankingViewOption.setTag(String.valueOf(position));

		// Ranked rows use the selected button colours, the others the answer colour on the
		// lightly tinted fill of the same drawable.
		rowView.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style, 2, Constant.BUTTON_RADIUS));
		rowView.setSelected(isSelectedList);
		if (isSelectedList)
			viewHolder.rankingViewOption.setTextColor(Color.parseColor(style.getButtonStyle().getFontColorSelectedBtn()));
		else
			viewHolder.rankingViewOption.setTextColor(Color.parseColor(style.getFontColor_Value()));

		// Row height is the pixel height of the text box bitmap for this layout and size, as in
		// StableArrayAdapter.
		if (fieldDisplayLayout.equalsIgnoreCase("double")) {
			if (fontType.equalsIgnoreCase("small"))
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_small_double_column_view)).getBitmap().getHeight());
			else if (fontType.equalsIgnoreCase("large"))
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_large_double_column_view)).getBitmap().getHeight());
			else
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_medium_double_column_view)).getBitmap().getHeight());
		} else {
			if (fontType.equalsIgnoreCase("small"))
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
			else if (fontType.equalsIgnoreCase("large"))
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
			else
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
		}

		viewHolder.rankingViewOption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);

		String optionName = getOptionName(objects.get(position).getFieldOptionName());
		if (isSelectedList && showIndex) {
			optionName = (position + 1) + ". " + optionName;
		}
		viewHolder.rankingViewOption.setText(optionName);

		return rowView;
	}

	/**
	 * Option names may be a JSON map of language code to text: the selected language is used, else
	 * the survey's default one; a plain name is shown as it is.
	 */
	private String getOptionName(String fieldOptionName) {
		try {
			JSONObject jsonObject = new JSONObject(fieldOptionName);
			if (jsonObject.has(langCode)) {
				return jsonObject.getString(langCode);
			} else if (jsonObject.has(defaultLangCode)) {
				return jsonObject.getString(defaultLangCode);
			}
		} catch (JSONException e) {
			AppLog.log(true, e.getMessage());
		}
		return fieldOptionName;
	}

	/**
	 * Joins option ids in the current list order, for example ids 7, 3, 9 give "7,3,9". An empty
	 * list gives "".
	 */
	public String getFieldValue() {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < objects.size(); i++) {
			if (i > 0)
				stringBuilder.append(",");
			stringBuilder.append(objects.get(i).getFieldOptionId());
		}
		return stringBuilder.toString();
	}

	// Builds a row holding the option text
	public View getCustomRowView() {

		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowLayoutParams.weight = 1;

		LinearLayout rowLayout = new LinearLayout(mcontext);
		rowLayout.setLayoutParams(rowLayoutParams);
		rowLayout.setId(R.id.rankingView_custom_row_ll);

		LinearLayout.LayoutParams textviewLayoutParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textviewLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		textviewLayoutParams.weight = 1;

		TextView textView = new TextView(mcontext);
		textView.setLayoutParams(textviewLayoutParams);
		// Must match the id getView and BoxRankingView look up.
		textView.setId(R.id.rankingView_custom_row_tv);
		try {
			textView.setTypeface(Util.getFontTypeFace(mcontext, style.getFontFamily()));
		} catch (Exception ex) {
			AppLog.log(true, ex.getMessage());
		}

		// Right-to-left languages
		if ("ar_AE".equals(langCode) || "he_IL".equals(langCode) || "dv_MV".equals(langCode)) {
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setTextDirection(View.TEXT_DIRECTION_RTL);
		} else {
			textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		}
		textView.setPadding((int) mcontext.getResources().getDimension(R.dimen.edit_txt_padding_left),
				0,
				(int) mcontext.getResources().getDimension(R.dimen.edit_txt_padding_left),
				0);
		// One ellipsized line keeps long names within the fixed row height set in getView.
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);

		rowLayout.addView(textView);
		return rowLayout;
	}
}
