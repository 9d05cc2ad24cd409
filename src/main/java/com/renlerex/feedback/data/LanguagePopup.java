/*
 * Holds the two texts of a language picker popup, a heading label and a search placeholder; both
 * start null and are returned exactly as set.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class LanguagePopup implements Serializable {

	private String mainHeadLabel;
    private String searchInputPlaceholder;
    
	public String getMainHeadLabel() {
		return mainHeadLabel;
	}
	public void setMainHeadLabel(String mainHeadLabel) {
		this.mainHeadLabel = mainHeadLabel;
	}
	public String getSearchInputPlaceholder() {
		return searchInputPlaceholder;
	}
	public void setSearchInputPlaceholder(String searchInputPlaceholder) {
		this.searchInputPlaceholder = searchInputPlaceholder;
	}
    
    
}
