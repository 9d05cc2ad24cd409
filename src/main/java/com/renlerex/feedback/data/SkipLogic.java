/*
 * Holds one skip-logic rule as text: the action taken, the choice and option ids it refers to,
 * where to redirect or skip, and which questions or screens to show or hide. It is Serializable
 * and is the element type of RatingScale's SkiplogicList; every value is a string set and read
 * with no checks or conversion.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class SkipLogic implements Serializable {
	
	/**
	 * With the id fixed, compatible field additions still read older serialized rules; changing
	 * the number makes that older data fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String ActionTaken;
	private String ChoiceMasterId;
	private String OptionMasterId;
	private String RedirectFieldId;
	/**
	 * Redirect order is text even though Screen keeps its sequence order as an int, so matching
	 * the two needs parsing first.
	 */
	private String RedirectScreenSequenceOrder;
	private String SkipToScreen;
	/**
	 * Show and hide lists are single strings rather than collections; any splitting into
	 * individual ids happens in the caller.
	 */
	private String ShowQuestionList;
	private String SkipToScreenOrQuestion;
	private String HideQuestionList;
	private String HideScreenList;
	
	
	public String getHideScreenList() {
		return HideScreenList;
	}
	public void setHideScreenList(String hideScreenList) {
		HideScreenList = hideScreenList;
	}
	public String getActionTaken() {
		return ActionTaken;
	}
	public void setActionTaken(String actionTaken) {
		ActionTaken = actionTaken;
	}
	public String getChoiceMasterId() {
		return ChoiceMasterId;
	}
	public void setChoiceMasterId(String choiceMasterId) {
		ChoiceMasterId = choiceMasterId;
	}
	public String getOptionMasterId() {
		return OptionMasterId;
	}
	public void setOptionMasterId(String optionMasterId) {
		OptionMasterId = optionMasterId;
	}
	public String getRedirectFieldId() {
		return RedirectFieldId;
	}
	public void setRedirectFieldId(String redirectFieldId) {
		RedirectFieldId = redirectFieldId;
	}
	public String getRedirectScreenSequenceOrder() {
		return RedirectScreenSequenceOrder;
	}
	public void setRedirectScreenSequenceOrder(
			String redirectScreenSequenceOrder) {
		RedirectScreenSequenceOrder = redirectScreenSequenceOrder;
	}
	public String getSkipToScreen() {
		return SkipToScreen;
	}
	public void setSkipToScreen(String skipToScreen) {
		SkipToScreen = skipToScreen;
	}
	public String getShowQuestionList() {
		return ShowQuestionList;
	}
	public void setShowQuestionList(String showQuestionList) {
		ShowQuestionList = showQuestionList;
	}
	public String getSkipToScreenOrQuestion() {
		return SkipToScreenOrQuestion;
	}
	public void setSkipToScreenOrQuestion(String skipToScreenOrQuestion) {
		SkipToScreenOrQuestion = skipToScreenOrQuestion;
	}
	public String getHideQuestionList() {
		return HideQuestionList;
	}
	public void setHideQuestionList(String hideQuestionList) {
		HideQuestionList = hideQuestionList;
	}
	

}
