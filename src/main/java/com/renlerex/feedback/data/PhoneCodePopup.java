/*
 * Holds the two texts of a phone code picker popup, a heading label and a search placeholder; both
 * start null and are returned unchanged.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class PhoneCodePopup implements Serializable {

	private String phoneHeadLabel;
    private String searchInputPlaceholder;
    
	public String getPhoneHeadLabel() {
		return phoneHeadLabel;
	}
	public void setPhoneHeadLabel(String phoneHeadLabel) {
		this.phoneHeadLabel = phoneHeadLabel;
	}
	public String getSearchInputPlaceholder() {
		return searchInputPlaceholder;
	}
	public void setSearchInputPlaceholder(String searchInputPlaceholder) {
		this.searchInputPlaceholder = searchInputPlaceholder;
	}
    
    
}
