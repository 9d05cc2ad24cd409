/*
 * Describes one feedback form: its id, logo and template strings, its button style and general
 * style, and its lists of fields and rating scales, all serializable together.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackForm implements Serializable {

	/**
	 * A fixed serial version keeps serialized forms readable after unrelated edits to this class.
	 */
	private static final long serialVersionUID = 4459741173694823936L;
	private ButtonStyle ButtonStyle;
	private String FeedbackForm_Id, FeedbackFormLogo, FeedBackFormTemplate;
	/**
	 * The lists are stored and returned by reference without copying, so changes a caller makes to
	 * a returned list show up in this form. Both lists stay null until set.
	 */
	private ArrayList<Field> Fields;
	private ArrayList<RatingScale> RatingScales;
	private Style Style;

	public ArrayList<RatingScale> getRatingScales() {
		return RatingScales;
	}

	public void setRatingScales(ArrayList<RatingScale> ratingScales) {
		RatingScales = ratingScales;
	}

	public ButtonStyle getButtonStyle() {
		return ButtonStyle;
	}

	public String getFeedbackForm_Id() {
		return FeedbackForm_Id;
	}

	public String getFeedbackFormLogo() {
		return FeedbackFormLogo;
	}

	public String getFeedBackFormTemplate() {
		return FeedBackFormTemplate;
	}

	public ArrayList<Field> getFields() {
		return Fields;
	}


	public Style getStyle() {
		return Style;
	}

	public void setButtonStyle(ButtonStyle buttonStyle) {
		ButtonStyle = buttonStyle;
	}

	public void setFeedbackForm_Id(String feedbackForm_Id) {
		FeedbackForm_Id = feedbackForm_Id;
	}

	public void setFeedbackFormLogo(String feedbackFormLogo) {
		FeedbackFormLogo = feedbackFormLogo;
	}

	public void setFeedBackFormTemplate(String feedBackFormTemplate) {
		FeedBackFormTemplate = feedBackFormTemplate;
	}

	public void setFields(ArrayList<Field> fields) {
		Fields = fields;
	}

	public void setStyle(Style style) {
		Style = style;
	}


}
