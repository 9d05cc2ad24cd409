/*
 * Backs an AdapterView country list with a search filter, showing each country's name, code, ssid
 * and flag. getCount, getItem and getView all read filteredObjects, which starts as the full list
 * and is replaced by each published filter result. Rows are recycled through a ViewHolder kept in
 * each row view's tag. For three language codes, every row's views are set to right-to-left text
 * direction.
 */
package com.renlerex.feedback.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.CountryCodeData;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends ArrayAdapter<CountryCodeData> {
    private final Context context;
    /**
     * Displayed list; the same object as objects until a filter result replaces it.
     */
    private List<CountryCodeData> filteredObjects;

    private final List<CountryCodeData> objects;
    private final LayoutInflater inflater;
    /**
     * Fixed per adapter and checked on every getView call to choose the text direction.
     */
    private final String LangCode;




    public CustomAdapter(Context context, int resource,List<CountryCodeData> objects,String langCode) {
        super(context, resource, objects);
        this.context= context;
        this.objects=objects;
        this.filteredObjects=objects;
        inflater=LayoutInflater.from(getContext());
        this.LangCode=langCode;
    }
    @Override
    public int getCount(){

        // Counts the filtered list, so the view lays out only matching rows.
        return filteredObjects.size();
    }
    @Override
    public CountryCodeData getItem(int position) {
        return filteredObjects.get(position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; a recycled row brings its
        // holder back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the parent does not supply layout params from the
            // row layout's root.
            convertView = inflater.inflate(R.layout.country_list_item,null);
            holder.textViewCountryNames =convertView.findViewById(R.id.txtViewCountryName);
            holder.txtViewCountryPhoneCode = convertView.findViewById(R.id.txtViewCountryPhoneCode);
            holder.countrySsid = convertView.findViewById(R.id.txtViewCountry_ssid);
            holder.imageView =convertView.findViewById(R.id.imgViewFlag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Only "ar_AE", "he_IL" and "dv_MV" switch to right-to-left. Because LangCode never
        // changes, every row, new or recycled, gets the same direction.
        if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE"))||
                (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) ||
                (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))) {
            holder.textViewCountryNames.setTextDirection(View.TEXT_DIRECTION_RTL);
            holder.txtViewCountryPhoneCode.setTextDirection(View.TEXT_DIRECTION_RTL);
            holder.countrySsid.setTextDirection(View.TEXT_DIRECTION_RTL);
            holder.imageView.setTextDirection(View.TEXT_DIRECTION_RTL);

        } //Textview Right to Left
        CountryCodeData data = filteredObjects.get(position);

        //set text to view
        holder.textViewCountryNames.setText(data.getCountry_name());
        // For example, code "56" shows as "(56)".
        holder.txtViewCountryPhoneCode.setText(TextUtils.concat("("+data.getCountry_code()+")"));
        holder.countrySsid.setText(data.getCountry_ssid());

        // The flag drawable is found by the lowercased ssid through the adapter's context;
        // getIdentifier returns 0 when no drawable has that name.
        holder.imageView.setImageResource(context.getResources()
                .getIdentifier("drawable/"+data.getCountry_ssid().toLowerCase(),
                        null, context.getPackageName()));



        return convertView;
    }
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence searchQuery) {
                // The constraint must be a String; lowercasing makes the prefix tests below
                // case-insensitive.
                String charString = ((String) searchQuery).toLowerCase();

                FilterResults filterResults = new FilterResults();

                // An empty query shows the whole list again.
                if (charString.length() == 0) {
                    filterResults.values = objects;
                    filterResults.count = objects.size();
                } else {
                    ArrayList<CountryCodeData> filteredList = new ArrayList<>();
                    // A query that parses as an int matches code prefixes, for example "4" keeps
                    // codes starting with "4". A query that fails to parse and starts with "+"
                    // matches code prefixes after the plus. Anything else matches name words.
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
                            // space-separated word starts with the query; later words are never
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
                // Runs on the UI thread and only swaps the displayed list; no listener is told
                // whether anything matched.
                filteredObjects = (ArrayList<CountryCodeData>) results.values;  //set filtered items to the objects to be displayed
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Any string Integer.parseInt accepts counts, including a leading sign; digit strings beyond
     * the int range count as not a number.
     */
    private boolean checkIfNumber(CharSequence charSequence){   //Check if the input is number
        try{
            Integer.parseInt(charSequence.toString());
            return true;
        }catch (NumberFormatException nfe){
            return false;
        }
    }
    /**
     * The fields are package-visible. Only the ssid and phone-code views have getters, so code
     * outside the package can read those two from a row's tag.
     */
    public static class ViewHolder {
        TextView textViewCountryNames;
        TextView txtViewCountryPhoneCode;
        TextView countrySsid;
        ImageView imageView;
        public TextView getTextViewCountrySsid() {
            return countrySsid;
        }
        public TextView getTxtViewCountryPhoneCode() {
            return txtViewCountryPhoneCode;
        }
    }
}
