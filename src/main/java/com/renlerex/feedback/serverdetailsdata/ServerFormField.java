/*
 * Serializable description of one form input: eight string attributes such as type, label, name,
 * placeholder, default value, maximum length and required flag, each set and read as given with no
 * checks or defaults.
 */
package com.renlerex.feedback.serverdetailsdata;

import java.io.Serializable;

public class ServerFormField implements Serializable{
	
	private static final long serialVersionUID = 7483535830530711393L;
	private String InputType;
	private String FieldType;
	private String PlaceHolder;
	private String Defaultvalue;
	/**
	 * Held as a string, so any numeric use needs a parse by the reader, which may fail on empty or
	 * non-numeric text.
	 */
	private String MaxLength;
	private String FieldLabel;
	/**
	 * Also a string rather than a boolean; this class does not interpret its value.
	 */
	private String Required;
	private String FieldName;
	
	public String getDefaultvalue() {
		return Defaultvalue;
	}
	
	public String getFieldLabel() {
		return FieldLabel;
	}
	
	public String getFieldName() {
		return FieldName;
	}
	
	public String getFieldType() {
		return FieldType;
	}
	
	public String getInputType() {
		return InputType;
	}
	
	public String getMaxLength() {
		return MaxLength;
	}
	
	public String getPlaceHolder() {
		return PlaceHolder;
	}
	
	public String getRequired() {
		return Required;
	}
	
	public void setDefaultvalue(String defaultvalue) {
		Defaultvalue = defaultvalue;
	}
	
	public void setFieldLabel(String fieldLabel) {
		FieldLabel = fieldLabel;
	}
	
	public void setFieldName(String fieldName) {
		FieldName = fieldName;
	}
	
	public void setFieldType(String fieldType) {
		FieldType = fieldType;
	}
	
	public void setInputType(String inputType) {
		InputType = inputType;
	}
	
	public void setMaxLength(String maxLength) {
		MaxLength = maxLength;
	}
	
	public void setPlaceHolder(String placeHolder) {
		PlaceHolder = placeHolder;
	}
	
	public void setRequired(String required) {
		Required = required;
	}

}
