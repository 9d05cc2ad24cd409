/*
 * Holds one selectable option of a field: its display name and id, a hint flag, a weight, and the
 * navigation and show/hide keys that apply when the option is chosen. Every value except the hint
 * flag is a String, stored and returned as given with no parsing or checks. Instances are
 * Serializable under a fixed serialVersionUID. They can be copied with clone, which fills a new
 * object through the ten-argument constructor and then sets the two keys that constructor does not
 * take.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class FieldOption implements Serializable,Cloneable {
	/**
	 * Held constant, so adding or removing fields does not by itself make older serialized
	 * instances unreadable; a field missing from the stream is left at its default value.
	 */
	private static final long serialVersionUID = 1415564096835391870L;
	private String FieldOptionName;
    private String FieldOptionId;
    private boolean isHint;
    /**
     * Held as text, not a number, so anything that adds or compares weights has to parse it and
     * cope with null.
     */
    private String ChoiceWeight;
    private String SkipToScreen;
    private String ActionTaken;
    private String RedirectFieldId;
    private String RedirectScreenSequenceOrder;

    //logic keys
    private String ShowScreenList;
    /**
     * These list and skip keys are kept as opaque strings; this class never splits, matches or
     * validates them.
     */
    private String HideScreenList;
    private String HideQuestionList;
    private String SkipToScreenOrQuestion;

    public String getHideQuestionList() {
        return HideQuestionList;
    }

    public void setHideQuestionList(String hideQuestionList) {
        HideQuestionList = hideQuestionList;
    }

    public String getSkipToScreenOrQuestion() {
        return SkipToScreenOrQuestion;
    }

    public void setSkipToScreenOrQuestion(String skipToScreenOrQuestion) {
        SkipToScreenOrQuestion = skipToScreenOrQuestion;
    }

    public String getShowScreenList() {
        return ShowScreenList;
    }

    public void setShowScreenList(String showScreenList) {
        ShowScreenList = showScreenList;
    }

    public String getHideScreenList() {
        return HideScreenList;
    }

    public void setHideScreenList(String hideScreenList) {
        HideScreenList = hideScreenList;
    }

    public String getChoiceWeight() {
        return ChoiceWeight;
    }

    public void setChoiceWeight(String choiceWeight) {
        ChoiceWeight = choiceWeight;
    }

    public String getSkipToScreen() {
        return SkipToScreen;
    }

    public void setSkipToScreen(String skipToScreen) {
        SkipToScreen = skipToScreen;
    }

    public String getActionTaken() {
        return ActionTaken;
    }

    public void setActionTaken(String actionTaken) {
        ActionTaken = actionTaken;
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

    public void setRedirectScreenSequenceOrder(String redirectScreenSequenceOrder) {
        RedirectScreenSequenceOrder = redirectScreenSequenceOrder;
    }

    /**
     * Leaves every String null and isHint false, for callers that fill the object through the
     * setters.
     */
    public  FieldOption(){}


    /**
     * The parameter order differs from the field order, with actionTaken coming before
     * SkipToScreen and ChoiceWeight, so positional calls must follow this signature.
     * HideQuestionList and SkipToScreenOrQuestion are not parameters and stay null here.
     */
    public FieldOption(String fieldOptionName, String fieldOptionId, boolean isHint,String actionTaken,String SkipToScreen,String ChoiceWeight,String ShowScreenList,
                       String HideScreenList,String RedirectFieldId,String RedirectScreenSequenceOrder) {

        FieldOptionName = fieldOptionName;
        FieldOptionId = fieldOptionId;
        this.isHint = isHint;
        ActionTaken = actionTaken;
        this.SkipToScreen = SkipToScreen;
        this.ChoiceWeight = ChoiceWeight;
        this.ShowScreenList = ShowScreenList;
        this.HideScreenList = HideScreenList;
        this.RedirectFieldId = RedirectFieldId;
        this.RedirectScreenSequenceOrder = RedirectScreenSequenceOrder;
    }

    /**
     * @return the isHint
     */
    public boolean isHint() {
        // Under JavaBeans naming, isHint and setHint together form a boolean property called hint,
        // not isHint.
        return isHint;
    }

    /**
     * @param isHint the isHint to set
     */
    public void setHint(boolean isHint) {
        this.isHint = isHint;
    }
    
    

    /**
     * @return the fieldOptionName
     */
    public String getFieldOptionName() {
        return FieldOptionName;
    }

    /**
     * @param fieldOptionName the fieldOptionName to set
     */
    public void setFieldOptionName(String fieldOptionName) {
        FieldOptionName = fieldOptionName;
    }

    /**
     * @return the fieldOptionId
     */
    public String getFieldOptionId() {
        return FieldOptionId;
    }

    /**
     * @param fieldOptionId the fieldOptionId to set
     */
    public void setFieldOptionId(String fieldOptionId) {
        FieldOptionId = fieldOptionId;
    }
    
    @Override
    public String toString(){
    	// Returns only the display name, which is null when no name has been set.
    	return FieldOptionName;
    }
    
    @Override
    public FieldOption clone(){
    	// Copies what the constructor takes plus the two logic keys it lacks, so a field added to
    	// this class must also be copied here or the copy keeps its default. The Strings are shared, which is
    	// safe because String is immutable.
    	FieldOption copy = new FieldOption(FieldOptionName, FieldOptionId, isHint, ActionTaken, SkipToScreen, ChoiceWeight, ShowScreenList, HideScreenList, RedirectFieldId, RedirectScreenSequenceOrder);
    	copy.HideQuestionList = HideQuestionList;
    	copy.SkipToScreenOrQuestion = SkipToScreenOrQuestion;
    	return copy;
    }
}
