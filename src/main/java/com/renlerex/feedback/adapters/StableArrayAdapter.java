/*
 * Supplies list rows for a set of field options, each row built in code as a single-line label
 * plus a vertical column of two icon glyphs. The constructor records each option's index in a map,
 * so getItemId returns a fixed id per option object and hasStableIds can report true. getView
 * builds a row through getCustomRowView on first use and keeps its label in a ViewHolder tag. It
 * then colours, sizes and fills that label from the style, font type, layout mode and language
 * code given at construction. getFieldValue joins the option ids of the backing list, in its
 * current order, into one comma-separated string.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StableArrayAdapter extends ArrayAdapter<FieldOption> {

	/**
	 * Maps each option to its index in the list as it was at construction and is never updated
	 * afterwards, so an option keeps its id when the list is reordered; if two options are equal
	 * as keys, the later index overwrites the earlier and the map holds fewer entries than the
	 * list.
	 */
	HashMap<FieldOption, Integer> mIdMap = new HashMap<FieldOption, Integer>();
	LayoutInflater inflater;
	private final Context mcontext;
	private final float fontsize;
	private final Style style;
	private final String fontType;
	/**
	 * Chooses between two styling schemes: flat button colours and the plain button font colour
	 * when true, a rounded stroked drawable and the selected-button font colour when false.
	 */
	private final boolean isOld;
	private final String langCode;
	/**
	 * The value "double", in any case, makes getView take label heights from the double-column
	 * backgrounds; any other value uses the single-column ones.
	 */
	private final String fieldDisplayLayout;
	private final ArrayList<FieldOption> objects;
	/**
	 * Computed once in the constructor; it picks relative START gravity and allows RTL text
	 * direction on API 17 and later, and absolute LEFT gravity before that.
	 */
	boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;

	public StableArrayAdapter(Context context, int textViewResourceId,
			ArrayList<FieldOption> objects, Float fontsize, Style style, String fontType,String langCode,String fieldDisplayLayout,boolean isOld) {
		super(context, textViewResourceId, objects);
		this.objects=objects;
		this.mcontext=context;
		this.fontsize=fontsize;
		this.style=style;
		this.fontType=fontType;
		this.langCode=langCode;
		this.fieldDisplayLayout=fieldDisplayLayout;
		this.isOld=isOld;
		inflater = LayoutInflater.from(getContext());
		IsBuildVrsnAbove_JELLY_BEAN_MR1 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);

		// Ids are construction positions: for options A, B, C the map holds A to 0, B to 1 and C
		// to 2.
		for (int i = 0; i < objects.size(); ++i) {
			mIdMap.put(objects.get(i), i);
		}
	}

	@Override
	public long getItemId(int position) {
		// The bound is the map size, not the adapter count; a position outside 0 to size-1 returns
		// INVALID_ID (-1) instead of failing on the lookup.
		if (position < 0 || position >= mIdMap.size()) {
			return INVALID_ID;
		}
		FieldOption item = getItem(position);
		// Looks up whichever option is now at this position, so after B is moved to position 0,
		// getItemId(0) still returns 1, B's original index.
		return mIdMap.get(item);
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public static class ViewHolder{
		private TextView rankingViewOption;
	}

	static final int INVALID_ID = -1;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View rowView = null;

		// Only a fresh row is built here; a recycled convertView reuses the label found through
		// its ViewHolder tag, so getCustomRowView runs once per created row.
		if (convertView == null) {

			viewHolder = new ViewHolder();
			rowView = getCustomRowView();
			viewHolder.rankingViewOption = (TextView) rowView.findViewById(R.id.rankingView_custom_row_tv);
			rowView.setTag(viewHolder);
		}
		else{
			rowView=convertView;
			viewHolder=(ViewHolder)convertView.getTag();
		}
		if(isOld)
		viewHolder.rankingViewOption.setTextColor(Color.parseColor(style.getButtonStyle().getButtonFontColor()));
		else viewHolder.rankingViewOption.setTextColor(Color.parseColor(style.getButtonStyle().getFontColorSelectedBtn()));

		// In the old scheme both label and row get the flat button colour, which also replaces the
		// yellow label background set in getCustomRowView.
		if(isOld){
			viewHolder.rankingViewOption.setBackgroundColor(Color.parseColor(style.getButtonStyle().getButtonColor()));
			rowView.setBackgroundColor(Color.parseColor(style.getButtonStyle().getButtonColor()));
		}
		else{
			rowView.setBackground(new ButtonDrawableTemplates(). getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style,2, Constant.BUTTON_RADIUS));
			rowView.setSelected(true);

		}
		// Label height equals the pixel height of the matching gray textbox bitmap, so rows line
		// up with text boxes of the same size; fontType "small" or "large", in any case, picks
		// those, and any other value falls back to medium; each resource must load as a
		// BitmapDrawable for the cast to succeed.
		if(fieldDisplayLayout.equalsIgnoreCase("double")) {
			if(fontType.equalsIgnoreCase("small"))
			viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_small_double_column_view)).getBitmap().getHeight());
			else if(fontType.equalsIgnoreCase("large"))
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_large_double_column_view)).getBitmap().getHeight());
			else
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_medium_double_column_view)).getBitmap().getHeight());

		}
		else {
			if(fontType.equalsIgnoreCase("small"))
			viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
			else if(fontType.equalsIgnoreCase("large"))
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
			else
				viewHolder.rankingViewOption.setHeight(((BitmapDrawable) mcontext.getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
		}


		viewHolder.rankingViewOption.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
		// Option names may be a JSON map of language code to localized text
		try {
			// If the name parses as a JSON object but lacks langCode, the raw JSON text is shown;
			// a plain name fails to parse and the catch shows it as is. Example:
			// {"en":"Yes","fr":"Oui"} with langCode "fr" shows Oui.
			JSONObject jsonObject=new JSONObject(objects.get(position).getFieldOptionName());
			if(jsonObject.has(langCode)){
				viewHolder.rankingViewOption.setText(jsonObject.getString(langCode));
			}
			else{
				viewHolder.rankingViewOption.setText(objects.get(position).getFieldOptionName());

			}

		}catch (JSONException e){
			viewHolder.rankingViewOption.setText(objects.get(position).getFieldOptionName());

			AppLog.log(true,e.getMessage());
		}

		return rowView;
	}

	/**
	 * For options with ids 4, 9, 2 in list order this builds "4,9,2," and then drops the last
	 * comma; an empty list gives "".
	 */
	public String getFieldValue(){
		StringBuilder stringBuilder=new StringBuilder();
		for (int i=0;i<objects.size();i++){
			stringBuilder.append(objects.get(i).getFieldOptionId());
			stringBuilder.append(",");

		}

		if (stringBuilder.length() > 0) stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));

		return stringBuilder.toString();
	}



	// Builds a row with the option text and a column holding the two ranking icons
	public View getCustomRowView(){

		// The label gets width 0 with weight 1, so it takes all width left after the icon column,
		// which wraps its content.
		LinearLayout.LayoutParams parent_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		parent_Params.weight=1;

		android.widget.LinearLayout.LayoutParams rowLayoutParams = parent_Params;

		LinearLayout rowLayout = new LinearLayout(mcontext);
		rowLayout.setLayoutParams(rowLayoutParams);
		rowLayout.setId(R.id.rankingView_custom_row_ll);



		LinearLayout.LayoutParams tv_Params = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
			tv_Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		}else{
			tv_Params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		}
		tv_Params.weight=1;

		android.widget.LinearLayout.LayoutParams textviewLayoutParams
				= tv_Params;


		TextView textView = new TextView(mcontext);

		textView.setLayoutParams(textviewLayoutParams);
		textView.setId(R.id.rankingView_custom_row_tv);
		try{
			// A failed typeface lookup is logged and the label keeps its default typeface.
			textView.setTypeface(Util.getFontTypeFace(mcontext,style.getFontFamily()));
		}catch (Exception ex){
			AppLog.log(true,ex.getMessage());
		}
        if(isOld)
        textView.setBackgroundColor(Color.YELLOW);

		// Right-to-left languages
		if(IsBuildVrsnAbove_JELLY_BEAN_MR1) {
			// Only the exact codes ar_AE, he_IL and dv_MV switch to RTL direction with
			// vertical-only gravity; any other, empty or null code keeps start-aligned text.
			if ((!TextUtils.isEmpty(langCode) && langCode.equals("ar_AE"))
					|| (!TextUtils.isEmpty(langCode) && langCode.equals("he_IL"))
					|| (!TextUtils.isEmpty(langCode) && langCode.equals("dv_MV"))) {
				textView.setGravity(Gravity.CENTER_VERTICAL);

				textView.setTextDirection(View.TEXT_DIRECTION_RTL);
			}
			else
				textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		}else{
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
		textView.setPadding((int)mcontext.getResources().getDimension(R.dimen.edit_txt_padding_left),
				0,
				(int)mcontext.getResources().getDimension(R.dimen.edit_txt_padding_left),
				0);
		// Long option names are cut with an ellipsis instead of wrapping, since getView fixes the
		// label height.
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);


		LinearLayout.LayoutParams icon_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams icon_parent_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		icon_parent_Params.gravity= Gravity.CENTER_VERTICAL;

		LinearLayout iconLayout=new LinearLayout(mcontext);
		iconLayout.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
		iconLayout.setOrientation(LinearLayout.VERTICAL);
		iconLayout.setLayoutParams(icon_parent_Params);
		iconLayout.setPadding((int)mcontext.getResources().getDimension(R.dimen.edit_txt_padding_left)
				,0,
				(int)mcontext.getResources().getDimension(R.dimen.edit_txt_padding_left),
				0);

		TextView topIconTextView=new TextView(mcontext);
		TextView bottomIconTextView=new TextView(mcontext);
		// Both icon views share one LayoutParams instance.
		android.widget.LinearLayout.LayoutParams topIconLayoutParams=icon_Params;
		topIconTextView.setLayoutParams(topIconLayoutParams);
		android.widget.LinearLayout.LayoutParams bottomIconLayoutParams=icon_Params;
		bottomIconTextView.setLayoutParams(bottomIconLayoutParams);

		topIconTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		bottomIconTextView.setGravity(Gravity.CENTER_HORIZONTAL);

		// The bottom icon is 18 sp; the top icon passes the dimension resource's pixel value,
		// truncated to an int, as its sp size.
		bottomIconTextView.setTextSize(18f);
		topIconTextView.setTextSize((int)mcontext. getResources().getDimension(R.dimen.ranking_ques_icon));
		try {
			// The icon fonts are loaded from assets for every new row; on failure the error is
			// logged and the default typeface stays.
			topIconTextView.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/fontelloforranking.ttf"));
			bottomIconTextView.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/websymbolsligaregular.ttf"));
		}catch (Exception ex){
			AppLog.log(true,ex.getMessage());
		}

		topIconTextView.setText(mcontext.getResources().getString(R.string.ranking_top_icon));
		bottomIconTextView.setText(mcontext.getResources().getString(R.string.ranking_bottom_icon));
		// The top icon's colour follows isOld like the label, while the bottom icon always uses
		// the plain button font colour.
		if(isOld)
		topIconTextView.setTextColor(Color.parseColor(style.getButtonStyle().getButtonFontColor()));
		else topIconTextView.setTextColor(Color.parseColor(style.getButtonStyle().getFontColorSelectedBtn()));
		bottomIconTextView.setTextColor(Color.parseColor(style.getButtonStyle().getButtonFontColor()));
		iconLayout.addView(topIconTextView);
		iconLayout.addView(bottomIconTextView);


		rowLayout.addView(textView);
		rowLayout.addView(iconLayout);
		return rowLayout;
	}


}
