/*
 * Feeds a spinner with server items and styles both the closed view and the dropdown rows from a
 * Style object. getView builds a new TextView on every call, draws hint items at half opacity, and
 * tags the view with the item ID. getDropDownView restyles the row that super inflates, giving the
 * row at selectedIndex the selected drawable and font color. setSelected moves that mark and
 * redraws the rows. Right-to-left text direction is applied for three exact language codes.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.SpinnerServerDetailItem;
import com.renlerex.feedback.data.Style;

import java.util.List;

public class ServerListDropDownAdapter extends ArrayAdapter<SpinnerServerDetailItem> {

	private final Context context;
	private final List<SpinnerServerDetailItem> items;
	private final Float size;
	private final Style style;
	private final boolean isOld;
	private final String LangCode;
	/**
	 * Defaults to 0, so the first dropdown row appears selected until setSelected is called.
	 */
	private int selectedIndex;

	public ServerListDropDownAdapter(final Context context, final int resource,
									 final List<SpinnerServerDetailItem> items,
									 final Float size_item, final Style style, final boolean isOld, String LangCode) {
		super(context,resource, items);
		this.size = size_item;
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

	@Override
	public View getView(final int position, final View convertView,
						final ViewGroup parent) {
		// convertView is ignored, so each call allocates a new view. The black text color set
		// below is replaced by the style color after the hint check.
		final TextView itemTextView = new TextView(context);
		itemTextView.setText(items.get(position).getItemName());
		itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		itemTextView.setTextColor(Color.BLACK);
		itemTextView.setPadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),
				(int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), (int) context.getResources().getDimension(R.dimen.edit_txt_padding_left));

		try {
			Typeface custom_font = Util.getFontTypeFace(context,style.getFontFamily());
			itemTextView.setTypeface(custom_font);
		}catch (Exception e){
			AppLog.log(true,e.getMessage());
		}
		// Hint items keep the style color's RGB and halve its alpha. For example, an opaque color
		// with alpha 255 becomes alpha round(127.5) = 128.
		if (items.get(position).isHint()) {
			itemTextView.setTextColor(adjustAlpha(Color.parseColor(style.getFontColor_Value())));
		}
		else
			itemTextView.setTextColor(Color.parseColor(style.getFontColor_Value()));

		// The item ID is stored as the view's tag, so it can be read back from the view itself.
		itemTextView.setTag(items.get(position).getItemId());
		// Only the exact codes ar_AE, he_IL and dv_MV switch to right-to-left. A null or empty
		// code, or a variant such as "ar", keeps the default direction.
		if((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")))
			itemTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
		return itemTextView;
	}

	@Override
	public View getDropDownView(final int position, final View convertView,
								final ViewGroup parent) {
		// super inflates or reuses the adapter's layout resource and sets the item text. That
		// layout must contain android.R.id.text1, or findViewById returns null here.
		View v  = super.getDropDownView(position, convertView, parent);
		TextView itemTextView = v.findViewById(android.R.id.text1);
		if((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")))
			itemTextView.setTextDirection(View.TEXT_DIRECTION_RTL);

		itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		try {
			Typeface custom_font = Util.getFontTypeFace(context,style.getFontFamily());
			itemTextView.setTypeface(custom_font);
		}catch (Exception e){
			AppLog.log(true,e.getMessage());
		}
		itemTextView.setPadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), (int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),
				(int) context.getResources().getDimension(R.dimen.edit_txt_padding_left), (int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new));

		// When isOld is true, no selection background or color is applied, so rows keep whatever
		// styling the layout or a recycled view already had.
		if(!isOld){
			if (position == selectedIndex) {
				itemTextView.setBackground(new ButtonDrawableTemplates().getDrawableDropdown(style,position == 0,position == getCount()- 1,Constant.BUTTON_BORDER_WIDTH/2,Constant.BUTTON_RADIUS,true));
				itemTextView.setSelected(true);
				itemTextView.setTextColor(Color.parseColor(style.getButtonStyle().getFontColorSelectedBtn()));
			} else {
				itemTextView.setBackground(new ButtonDrawableTemplates().getDrawableDropdown(style,position == 0,position == getCount()- 1,Constant.BUTTON_BORDER_WIDTH/2,Constant.BUTTON_RADIUS,false));
				itemTextView.setTextColor(Color.parseColor(style.getFontColor_Value()));
				itemTextView.setSelected(false);
			}
		}

		return v;
	}

	/**
	 * Rounds half of the alpha channel and leaves red, green and blue untouched.
	 */
	private int adjustAlpha(final int color) {
		final int alpha = Math.round(Color.alpha(color) * 0.5f);

		final int red = Color.red(color);
		final int green = Color.green(color);
		final int blue = Color.blue(color);
		return Color.argb(alpha, red, green, blue);
	}

	/**
	 * The index is not range-checked. A value outside 0 to getCount()-1 leaves every row drawn as
	 * unselected.
	 */
	public void setSelected(int index) {
		this.selectedIndex = index;
		notifyDataSetChanged();
	}
}
