/*
 * Pairs one background image with the feedback screen number it is shown on and its own id, all as
 * serializable strings.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class BackgroundImages implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * These fields are package-private, so code in the same package can read or change them
	 * directly without the accessors.
	 */
	String Image,FeedbackScreenNum,BackGroundImageId;

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		this.Image = image;
	}

	public String getFeedbackScreenNum() {
		return FeedbackScreenNum;
	}

	public void setFeedbackScreenNum(String feedbackScreenNum) {
		this.FeedbackScreenNum = feedbackScreenNum;
	}

	public String getBackGroundImageId() {
		return BackGroundImageId;
	}

	public void setBackGroundImageId(String backGroundImageId) {
		this.BackGroundImageId = backGroundImageId;
	}



}
