/*
 * Shows a searchable country list in a RecyclerView and marks the row whose ssid matches the
 * current selection. The full list and the shown list start as the same object. The Filter from
 * getFilter builds a new shown list from the full one, and binding, counting and clicks all read
 * the shown list. A row click reports the country to the listener, stores its ssid as the
 * selection and rebinds every row, so the highlight moves without reading preferences again.
 */
package com.renlerex.feedback.adapters;

import Utils.StaticVariables;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.CountryCodeData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnCountryItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryListViewHolder>
		implements Filterable {

	/**
	 * Full list; filtering reads from it and never changes it.
	 */
	private ArrayList<CountryCodeData> objects;
	/**
	 * Rows on screen; the same object as objects until the first published filter result replaces
	 * it.
	 */
	private List<CountryCodeData> filteredObjects;
	private OnCountryItemClickListener listener;
	/**
	 * Read once from preferences with an empty default, then changed only by row clicks; compared
	 * case-insensitively against each row's ssid.
	 */
	private String currentSelectedBranch;

	public CountryListAdapter(ArrayList<CountryCodeData> objects,OnCountryItemClickListener listener ) {
		this.objects = objects;
		this.filteredObjects = objects;
		this.listener = listener;
		currentSelectedBranch = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_COUNTRY_SSID_CODE, "");
	}

	@Override
	public CountryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_location, parent, false);
		return new CountryListViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(CountryListViewHolder holder, int position) {
		CountryCodeData data = filteredObjects.get(position);
		// One comparison drives all three selected styles: check mark, highlighted background and
		// medium instead of regular font.
		holder.ivSelected.setVisibility(currentSelectedBranch.equalsIgnoreCase(data.getCountry_ssid()) ? View.VISIBLE : View.GONE);
		holder.llBackground.setBackgroundResource(currentSelectedBranch.equalsIgnoreCase(data.getCountry_ssid()) ? R.drawable.shape_rectangle_list_item_selected_color : R.color.transparent);
		holder.tvName.setTypeface(currentSelectedBranch.equalsIgnoreCase(data.getCountry_ssid()) ? Typeface.createFromAsset(holder.tvName.getContext().getAssets(),
				"fonts/apercu_medium_pro.otf") : Typeface.createFromAsset(holder.tvName.getContext().getAssets(),
				"fonts/apercu_regular_pro.otf"));
		// For example, name "Chile" and code "56" display as "Chile  (56)", with two spaces.
		holder.tvName.setText(data.getCountry_name()+"  ("+data.getCountry_code()+")");
		holder.imgViewFlag.setVisibility(View.VISIBLE);
		// The flag is found by using the lowercased ssid as a drawable name; getIdentifier returns
		// 0 when no drawable has that name.
		holder.imgViewFlag.setImageResource(holder.imgViewFlag.getResources()
				.getIdentifier("drawable/"+data.getCountry_ssid().toLowerCase(),
						null, holder.imgViewFlag.getContext().getPackageName()));
	}

	@Override
	public int getItemCount() {
		return filteredObjects.size();
	}

	class CountryListViewHolder extends RecyclerView.ViewHolder {

		private final TextView tvName;
		private final LinearLayout llBackground;
		private final AppCompatImageView ivSelected, imgViewFlag;

		public CountryListViewHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.tv_name);
			ivSelected = itemView.findViewById(R.id.iv_selected);
			imgViewFlag = itemView.findViewById(R.id.imgViewFlag);
			llBackground = itemView.findViewById(R.id.ll_background);
			itemView.setOnClickListener(v -> {
                // getLayoutPosition indexes the filtered list, so the listener gets the country as
                // shown after any search.
                listener.onCountryClick(filteredObjects.get(getLayoutPosition()));
                currentSelectedBranch = filteredObjects.get(getLayoutPosition()).getCountry_ssid();
                // A full rebind is needed so the old row loses its mark as well as the new row
                // gaining it.
                CountryListAdapter.this.notifyDataSetChanged();
            });
		}
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence searchQuery) {
				// The constraint must be a String; lowercasing makes the prefix tests below
				// case-insensitive.
				String charString = ((String) searchQuery).toLowerCase();
				FilterResults filterResults = new FilterResults();
				// An empty query restores the full list.
				if (charString.length() == 0) {
					filterResults.values = objects;
					filterResults.count = objects.size();
				} else {
					ArrayList<CountryCodeData> filteredList = new ArrayList<>();
					// A query that Integer.parseInt accepts matches code prefixes, so "9" keeps
					// codes starting with "9". A query that fails to parse and starts with "+"
					// matches code prefixes after the plus. Any other query matches name words.
					boolean isNumber = checkIfNumber(charString); 
					for (CountryCodeData data : objects) { 
						if (isNumber) {
							if (data.getCountry_code().toLowerCase().startsWith(charString)) {
								filteredList.add(data);
							}
						} else if (charString.subSequence(0, 1).equals("+")) {
							if (data.getCountry_code().toLowerCase().startsWith(charString.substring(1))) {
								filteredList.add(data);
							}
						} else {
							// A name matches when the whole name or its second to fifth
							// space-separated word starts with the query. "kingdom" matches
							// "United Kingdom" on its second word; words after the fifth are never
							// tested.
							String[] startString = data.getCountry_name().split(" ");
							if (data.getCountry_name().toLowerCase().startsWith(charString)) {
								filteredList.add(data);
							} else if ( (startString.length > 1 && startString[1].toLowerCase().startsWith(charString)) ||
									(startString.length > 2 && startString[2].toLowerCase().startsWith(charString)) ||
									(startString.length > 3 && startString[3].toLowerCase().startsWith(charString)) ||
									(startString.length > 4 && startString[4].toLowerCase().startsWith(charString))) {
								filteredList.add(data);
							}
						}
					}
					filterResults.values = filteredList;
					filterResults.count = filteredList.size();
				}
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the UI thread. It swaps the shown list and tells the listener whether
				// anything matched, for example false for a query with no hits.
				filteredObjects = (ArrayList<CountryCodeData>) results.values;
				listener.onFilterCountryData(filteredObjects.size()!=0);
				notifyDataSetChanged();
			}
		};
	}

	/**
	 * Any string Integer.parseInt accepts counts, including one with a leading sign; digit strings
	 * beyond the int range, such as ten nines, count as not a number.
	 */
	private boolean checkIfNumber(CharSequence charSequence){   //Check if the input is number
		try{
			Integer.parseInt(charSequence.toString());
			return true;
		}catch (NumberFormatException nfe){
			return false;
		}
	}

}
