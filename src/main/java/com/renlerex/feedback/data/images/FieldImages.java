/*
 * Serializable record that links a field id to an image name, an image URL and a question field
 * name; FormImages keeps a list of these.
 */
package com.renlerex.feedback.data.images;

import java.io.Serializable;

public class FieldImages implements Serializable {

	private static final long serialVersionUID = 1L;

	private String FieldId;

	private String FieldImageName;

	private String FieldImageUrl;

	/**
	 * Starts as an empty string, so its getter returns "" rather than null when no name was set;
	 * the other three fields start as null.
	 */
	private String FieldNameForQuestion = "" ;
	
	
	public String getFieldId() {
		return FieldId;
	}
	public void setFieldId(String fieldId) {
		FieldId = fieldId;
	}
	public String getFieldImageName() {
		return FieldImageName;
	}
	public void setFieldImageName(String fieldImageName) {
		FieldImageName = fieldImageName;
	}
	public String getFieldImageUrl() {
		return FieldImageUrl;
	}
	public void setFieldImageUrl(String fieldImageUrl) {
		FieldImageUrl = fieldImageUrl;
	}
	public String getFieldNameForQuestion() {
		return FieldNameForQuestion;
	}
	public void setFieldNameForQuestion(String fieldNameForQuestion) {
		FieldNameForQuestion = fieldNameForQuestion;
	}
	
	
}
