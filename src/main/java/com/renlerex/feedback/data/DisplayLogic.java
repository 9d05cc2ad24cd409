/*
 * Describes one display-logic rule for a survey field: the field, choice and option ids it points
 * at, an action, a reference value and a sequence number. It also keeps a second, pre-mongified
 * copy of the field, choice and option ids as separate strings.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class DisplayLogic implements Serializable{

    private String mActionTaken;
	private String mChoiceId;
	private String mFieldId;
    private String mOptionId;
    private String mRefValue;
    /**
     * The sequence is an int, so a rule whose sequence was never set reports 0, which cannot be
     * told apart from an explicit 0.
     */
    private int mSequence;
    private String mPreMongifiedFieldId;
    private String mPreMongifiedChoiceId;
    /**
     * Unlike its neighbors, this field has no m prefix, so its accessors are
     * getPreMongifiedOptionId and setPreMongifiedOptionId. Any mapping by field or accessor name
     * sees that spelling.
     */
    private String preMongifiedOptionId;


    public String getmFieldId() {
        return mFieldId;
    }

    public void setmFieldId(String mFieldId) {
        this.mFieldId = mFieldId;
    }

    public String getmActionTaken() {
        return mActionTaken;
    }

    public void setmActionTaken(String mActionTaken) {
        this.mActionTaken = mActionTaken;
    }

	public String getmChoiceId() {
		return mChoiceId;
	}

	public void setmChoiceId(String mChoiceId) {
		this.mChoiceId = mChoiceId;
	}

    public String getmOptionId() {
        return mOptionId;
    }

    public void setmOptionId(String mOptionId) {
        this.mOptionId = mOptionId;
    }

    public String getmRefValue() {
        return mRefValue;
    }

    public void setmRefValue(String mRefValue) {
        this.mRefValue = mRefValue;
    }

    public int getmSequence() {
        return mSequence;
    }

    public void setmSequence(int mSequence) {
        this.mSequence = mSequence;
    }

    public String getmPreMongifiedFieldId() {
        return mPreMongifiedFieldId;
    }

    public void setmPreMongifiedFieldId(String mPreMongifiedFieldId) {
        this.mPreMongifiedFieldId = mPreMongifiedFieldId;
    }

    public String getmPreMongifiedChoiceId() {
        return mPreMongifiedChoiceId;
    }

    public void setmPreMongifiedChoiceId(String mPreMongifiedChoiceId) {
        this.mPreMongifiedChoiceId = mPreMongifiedChoiceId;
    }

    public String getPreMongifiedOptionId() {
        return preMongifiedOptionId;
    }

    public void setPreMongifiedOptionId(String preMongifiedOptionId) {
        this.preMongifiedOptionId = preMongifiedOptionId;
    }
}
