/*
 * Carries one set of navigation keys as five Strings with plain getters and setters: an action, a
 * skip target, and lists of screens and questions to hide.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class LogicData implements Serializable{
    /**
     * These three fields have package access, so other classes in this package can read or write
     * them without going through the setters; the last two fields are private.
     */
    String ActionTaken;
    String SkipToScreen;
    String HideScreenList;

    private String SkipToScreenOrQuestion;
    private String HideQuestionList;
    public void setActionTaken(String ActionTaken)
    {
        this.ActionTaken = ActionTaken;
    }
    public void setSkipToScreen(String SkipToScreen)
    {
        this.SkipToScreen = SkipToScreen;
    }
    public void setHideScreenList(String HideScreenList)
    {
        this.HideScreenList = HideScreenList;
    }

    public String getActionTaken()
    {
        return this.ActionTaken;
    }
    public String getSkipToScreen()
    {
        return this.SkipToScreen;
    }
    public String getHideScreenList()
    {
        return this.HideScreenList;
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
