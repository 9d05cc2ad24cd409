/*
 * Serializable holder for a feedback form's font settings: a form id, a list of Fonts entries, and
 * twenty font-name strings. The strings cover five text roles (header, question headings, input
 * texts, label answers, buttons), each in four styles (regular, bold, italic, bold italic). The id
 * and the list have getters and setters, while the twenty names can only be read here, through
 * getters.
 */
package com.renlerex.feedback.data.fonts;

import java.io.Serializable;
import java.util.ArrayList;

public class FontTypeData implements Serializable{

	/**
	 * The serial version is fixed, so serialized instances are matched on this value rather than
	 * on a hash computed from the class's shape.
	 */
	private static final long serialVersionUID = 1L;
	private String FeedbackFormId;
	/**
	 * The setter keeps the caller's list reference and the getter returns that same list, so edits
	 * made through either side are shared.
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
	/**
	 * Five roles times four styles gives twenty names. Nothing in this class assigns them, so each
	 * getter returns null unless something outside these methods fills the field, such as Java
	 * deserialization.
	 */
	private String headerRegularFontName, headerBoldFontName, headerItalicFontName, headerBoldItalicFontName, questionHeadingsRegularFontName, questionHeadingsBoldFontName, questionHeadingsItalicFontName, questionHeadingsBoldItalicFontName, inputTextsRegularFontName, inputTextsBoldFontName, inputTextsItalicFontName, inputTextsBoldItalicFontName, labeAnswersRegularFontName, labelAnswersBoldFontName, labelAnswersItalicFontName, labelAnswersBoldItalicFontName, buttonsRegularFontName, buttonsBoldFontName, buttonsItalicFontName, buttonsBoldItalicFontName;
	public String getHeaderRegularFontName() {
		return headerRegularFontName;
	}
	public String getHeaderBoldFontName() {
		return headerBoldFontName;
	}
	public String getHeaderItalicFontName() {
		return headerItalicFontName;
	}
	public String getHeaderBoldItalicFontName() {
		return headerBoldItalicFontName;
	}
	public String getQuestionHeadingsRegularFontName() {
		return questionHeadingsRegularFontName;
	}
	public String getQuestionHeadingsBoldFontName() {
		return questionHeadingsBoldFontName;
	}
	public String getQuestionHeadingsItalicFontName() {
		return questionHeadingsItalicFontName;
	}
	public String getQuestionHeadingsBoldItalicFontName() {
		return questionHeadingsBoldItalicFontName;
	}
	public String getInputTextsRegularFontName() {
		return inputTextsRegularFontName;
	}
	public String getInputTextsBoldFontName() {
		return inputTextsBoldFontName;
	}
	public String getInputTextsItalicFontName() {
		return inputTextsItalicFontName;
	}
	public String getInputTextsBoldItalicFontName() {
		return inputTextsBoldItalicFontName;
	}
	public String getLabeAnswersRegularFontName() {
		return labeAnswersRegularFontName;
	}
	public String getLabelAnswersBoldFontName() {
		return labelAnswersBoldFontName;
	}
	public String getLabelAnswersItalicFontName() {
		return labelAnswersItalicFontName;
	}
	public String getLabelAnswersBoldItalicFontName() {
		return labelAnswersBoldItalicFontName;
	}
	public String getButtonsRegularFontName() {
		return buttonsRegularFontName;
	}
	public String getButtonsBoldFontName() {
		return buttonsBoldFontName;
	}
	public String getButtonsItalicFontName() {
		return buttonsItalicFontName;
	}
	public String getButtonsBoldItalicFontName() {
		return buttonsBoldItalicFontName;
	}
}
