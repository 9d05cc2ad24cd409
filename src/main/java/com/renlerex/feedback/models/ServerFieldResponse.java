/*
 * Mutable holder that pairs a server response string with the survey id, mode and single-survey
 * flag of the request that produced it. It also declares a ServerDetailsForm, an object list, a
 * screen number and a flag, which callers can only read: the class has getters but no setters for
 * them.
 */
package com.renlerex.feedback.models;

import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm;

import java.util.ArrayList;

public class ServerFieldResponse {
    private String response;
    private String surveyMode;
    private String surveyId;
    private boolean isSingleSurveyDownload;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getSurveyMode() {
        return surveyMode;
    }

    public void setSurveyMode(String surveyMode) {
        this.surveyMode = surveyMode;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public boolean isSingleSurveyDownload() {
        return isSingleSurveyDownload;
    }

    public void setSingleSurveyDownload(boolean singleSurveyDownload) {
        isSingleSurveyDownload = singleSurveyDownload;
    }

    private ServerDetailsForm serverField;
    private ArrayList<Object> arrayList;
    /**
     * No code in this class assigns these four fields, so on a newly created instance screenNumber
     * reads 0 and serverField, arrayList and flag read null.
     */
    private int screenNumber;
    private String flag;

    public ServerDetailsForm getServerField() {
        return serverField;
    }

    public ArrayList<Object> getArrayList() {
        return arrayList;
    }

    public int getScreenNumber() {
        return screenNumber;
    }

    public String getFlag() {
        return flag;
    }
}
