/*
 * Holds the two texts of a location picker popup, a heading label and a search placeholder; both
 * start null and are returned exactly as set.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class LocationPopup implements Serializable {
	
	private String locationHeadLabel;
    private String locationSearchPlaceholder;
	public String getLocationHeadLabel() {
		return locationHeadLabel;
	}
	public void setLocationHeadLabel(String locationHeadLabel) {
		this.locationHeadLabel = locationHeadLabel;
	}
	public String getLocationSearchPlaceholder() {
		return locationSearchPlaceholder;
	}
	public void setLocationSearchPlaceholder(String locationSearchPlaceholder) {
		this.locationSearchPlaceholder = locationSearchPlaceholder;
	}
    
}
