/*
 * Pairs a survey id with its image reference in a plain mutable bean; both start null and are
 * never validated.
 */
package com.renlerex.feedback.data;

public class SurveyData {
	private String surveyId;
	private String surveyImage;

	public String getSurveyImage() {
		return surveyImage;
	}

	public void setSurveyImage(String mSurveyImage) {
		this.surveyImage = mSurveyImage;
	}

	public String getSurveyId() {
		return surveyId;
	}

	public void setSurveyId(String mSurveyId) {
		this.surveyId = mSurveyId;
	}
}
