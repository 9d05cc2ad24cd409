/*
 * Carries a server-supplied form field description and sorts by SequenceOrder, which is stored as
 * text but compared as an integer.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class ServerFields implements Serializable, Comparable<ServerFields> {

	private static final long serialVersionUID = 4288389248638765504L;

	private String ButtonColor;
	private String ButtonStyle;
	private String Defaultvalue;
	private String FieldLabel;
	private String FieldName;
	private String FieldType;
	private String FontColor;
	private String FontFamily;
	private String FontSize;
	private String FontWeight;
	private String InputType;
	private String MaxLength;
	private OptionValue OptionValue;
	private String PlaceHolder;
	private String Required;
	private String SequenceOrder;
	private String StaffFormFieldId;

	
	
	public String getSequenceOrder() {
		return SequenceOrder;
	}

	public void setSequenceOrder(String sequenceOrder) {
		SequenceOrder = sequenceOrder;
	}

	@Override
	public int compareTo(ServerFields another) {
		// Parses both orders with Integer.valueOf, so "9" sorts before "10" rather than after it
		// as a string compare would; a null or non-numeric order throws NumberFormatException,
		// which aborts a Collections.sort.
		return Integer.valueOf(getSequenceOrder()).compareTo(Integer.valueOf(another.getSequenceOrder()));
	
	}

}
