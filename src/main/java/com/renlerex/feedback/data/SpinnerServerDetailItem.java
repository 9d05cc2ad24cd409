/*
 * Represents one selectable entry with a display name, id, pin and hint flag. equals(Object) and
 * hashCode use the id without regard to case, while toString yields the trimmed name.
 */
package com.renlerex.feedback.data;

public class SpinnerServerDetailItem {
	private String itemName;
	private String itemId;
	private String itemPin;
	private boolean hint;



	public SpinnerServerDetailItem(String name, String id, String pin,
			boolean hint) {
		this.itemName = name;
		this.itemId = id;
		this.hint = hint;
		this.itemPin = pin;
	}
	

	public String getItemId() {
		return itemId;
	}


	public void setItemId(String itemId) {
		this.itemId = itemId;
	}


	public String getItemPin() {
		return itemPin;
	}


	public void setItemPin(String itemPin) {
		this.itemPin = itemPin;
	}


	public String getItemName() {
		return itemName;
	}
	
	public boolean isHint() {
		return hint;
	}


	public void setHint(boolean hint) {
		this.hint = hint;
	}

	public void setItemName(String serverDetailName) {
		this.itemName = serverDetailName;
	}

	/**
	 * Overload, not an override of Object.equals, so collections never call it; it compares name
	 * with itemName ignoring case and throws if name is null.
	 */
	public boolean equals(String name) {
		return name.equalsIgnoreCase(itemName);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SpinnerServerDetailItem)) {
			return false;
		}
		// The other item's itemId is dereferenced, so it must be non-null; a null id on this item
		// just gives false.
		return ((SpinnerServerDetailItem) obj).itemId.equalsIgnoreCase(itemId);
	}

	@Override
	public int hashCode() {
		if (itemId == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < itemId.length(); i++) {
			// Upper- then lower-casing each char folds case the way equalsIgnoreCase does, so
			// "AbC" and "abc" hash alike and hashCode stays consistent with equals.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(itemId.charAt(i)));
		}
		return h;
	}
	
	@Override
	public String toString(){
		// Strips surrounding whitespace from the name; itemName must be non-null here.
		return itemName.trim();
	}
}
