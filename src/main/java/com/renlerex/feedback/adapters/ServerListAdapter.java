/*
 * Lists server items through an ArrayAdapter and filters them by a case-insensitive name match
 * against a copy taken at construction. getView sets the text size and font only when it inflates
 * a new row, and it sets the text and, when isOld is false, padding, a position-aware drawable and
 * the style font color on every call. The filter's performFiltering builds the matches, and
 * publishResults swaps the adapter contents only when at least one item matched. When nothing
 * matches, the rows from the previous query stay visible.
 */
package com.renlerex.feedback.adapters;

import Utils.AppLog;
import Utils.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.SpinnerServerDetailItem;
import com.renlerex.feedback.data.Style;

import java.util.ArrayList;

public class ServerListAdapter extends ArrayAdapter<SpinnerServerDetailItem> {

	boolean IsBuildVrsnAbove_JELLY_BEAN_MR1 ;
	private final Context context;
	private final ArrayList<SpinnerServerDetailItem> items;
	private final int viewResourceId;
	private final float textFieldTextSize;
	private final String fontType;
	private final boolean isOld;

	private final Style style;

	public ServerListAdapter(final Context context, final int layoutResource,
							 final ArrayList<SpinnerServerDetailItem> items, final float textSize, final String fontType, final boolean isOld, final Style style2) {
		super(context, layoutResource, items);
		this.context = context;
		this.items = items;
		this.isOld  = isOld;
		this.style = style2;

		// Shallow copy taken before any filtering. clear() in publishResults empties the list
		// handed to super, which is this same items list. Without the copy, later searches would
		// only see the last results.
		itemsAll = (ArrayList<SpinnerServerDetailItem>) items.clone();
		viewResourceId = layoutResource;
		textFieldTextSize = textSize;
		this.fontType = fontType;


		int buildVrsnSdkInt = android.os.Build.VERSION.SDK_INT;
		IsBuildVrsnAbove_JELLY_BEAN_MR1 = (buildVrsnSdkInt >= 17) ? true : false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView keeps the text size and font from when it was inflated. Only the
		// per-item settings below are applied again.
		View view = convertView;
		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(viewResourceId, null);

			final TextView tvName = (TextView) view
					.findViewById(android.R.id.text1);
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFieldTextSize);
			try {
				Typeface custom_font = Util.getFontTypeFace(context,fontType);
				tvName.setTypeface(custom_font);
			}catch (Exception e){
				AppLog.log(true,e.getMessage());
			}
		}
		final SpinnerServerDetailItem item = items.get(position);
		if (item != null) {
			final TextView itemTextView = (TextView) view
					.findViewById(android.R.id.text1);
			if (itemTextView != null) {
				itemTextView.setText(item.getItemName());
				
				if (!isOld) {
					itemTextView.setPadding((int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new),(int) context.getResources().getDimension(R.dimen.edit_txt_padding_left),(int) context.getResources().getDimension(R.dimen.mcq_button_padding_left_new));

					// The first and last flags let the drawable treat the list ends differently.
					// getCount reflects the filtered contents, so the last flag follows the
					// current results.
					itemTextView.setBackground(new ButtonDrawableTemplates().getDrawableDropdown(style,position == 0,position == getCount()- 1,Constant.BUTTON_BORDER_WIDTH/2,Constant.BUTTON_RADIUS,false));
					itemTextView.setTextColor(Color.parseColor(style.getFontColor_Value()));
					view.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		}

		return view;
	}

	private final ArrayList<SpinnerServerDetailItem> itemsAll;
	Filter nameFilter = new CustomFilter();

	public Filter getFilter() {
		return nameFilter;
	}

	private class CustomFilter extends Filter {
		/**
		 * Gives the item name as the text of a chosen result, instead of the object's toString.
		 */
		public String convertResultToString(Object resultValue) {
			SpinnerServerDetailItem customer = (SpinnerServerDetailItem) resultValue;
			return customer.getItemName();
		}

		protected FilterResults performFiltering(CharSequence constraint) {
			// A null constraint returns empty results with count 0, so publishResults leaves the
			// list unchanged. For example, items "Alpha" and "Beta" with constraint "al" yield
			// only "Alpha".
			if (constraint != null) {
				// Each run builds its own list of matches and returns it as the result.
				final ArrayList<SpinnerServerDetailItem> suggestions = new ArrayList<SpinnerServerDetailItem>();
				for (SpinnerServerDetailItem customer : itemsAll) {
					if (customer.getItemName().toLowerCase()
							.contains(constraint.toString().toLowerCase())) {
						suggestions.add(customer);
					}
				}
				FilterResults filterResults = new FilterResults();
				filterResults.values = suggestions;
				filterResults.count = suggestions.size();
				return filterResults;
			} else {
				return new FilterResults();
			}
		}

		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			ArrayList<SpinnerServerDetailItem> filteredList = (ArrayList<SpinnerServerDetailItem>) results.values;
			// Zero matches skips the update, so an unmatched query keeps the previously shown
			// items instead of an empty list.
			if (results.count > 0) {
				clear();
				for (SpinnerServerDetailItem c : filteredList) {
					add(c);
				}
				notifyDataSetChanged();
			}
		}
	}
}
