/*
 * Callbacks for a clicked CountryCodeData item and for filtering with a search flag.
 */
package com.renlerex.feedback.interfaces;

import com.renlerex.feedback.data.CountryCodeData;

public interface OnCountryItemClickListener {
    void onCountryClick(CountryCodeData country);
    void onFilterCountryData(boolean isSearch);
}
