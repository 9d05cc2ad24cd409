package com.renlerex.feedback.data.fonts;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder that pairs one feedback form id with the list of fonts for that form.
 */
public class FontTypeData implements Serializable{

	private static final long serialVersionUID = 1L;
	private String FeedbackFormId;
	/**
	 * The list is stored by reference, so later changes to the passed list show here.
	 */
	private ArrayList<Fonts> fontList;
	public String getFeedbackFormId() {
		return FeedbackFormId;
	}
	public void setFeedbackFormId(String feedbackFormId) {
		FeedbackFormId = feedbackFormId;
	}
	public ArrayList<Fonts> getFontList() {
		return fontList;
	}
	public void setFontList(ArrayList<Fonts> fontList) {
		this.fontList = fontList;
	}
}
