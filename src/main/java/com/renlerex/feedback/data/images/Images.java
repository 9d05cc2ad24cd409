/*
 * Serializable image payload for one feedback form that ties a form id to a FormImages bundle and
 * a single BackgroundImages object, each set and read through plain accessors.
 */
package com.renlerex.feedback.data.images;

import com.renlerex.feedback.data.BackgroundImages;

import java.io.Serializable;

public class Images implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String FeedbackFormId;
	
	private FormImages formimages;
	
	/**
	 * This object is independent of the BackgroundImages list inside FormImages; nothing here
	 * links the two.
	 */
	private BackgroundImages backgroundImages; 

	public BackgroundImages getBackgroundImages() {
		return backgroundImages;
	}

	public void setBackgroundImages(BackgroundImages backgroundImages) {
		this.backgroundImages = backgroundImages;
	}

	public String getFeedbackFormId() {
		return FeedbackFormId;
	}

	public void setFeedbackFormId(String feedbackFormId) {
		FeedbackFormId = feedbackFormId;
	}

	public FormImages getFormimages() {
		return formimages;
	}

	public void setFormimages(FormImages formimages) {
		this.formimages = formimages;
	}
	
	
}
