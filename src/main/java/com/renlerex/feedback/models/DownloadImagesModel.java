/*
 * Mutable holder for the outcome of an image download for one survey. It carries the survey id and
 * mode, whether only that survey was requested, the parsed Images, any Exception and the raw JSON
 * body. The accessors do no checks, so a caller may fill the success fields, the failure field or
 * both, and readers should test each for null.
 */
package com.renlerex.feedback.models;

import com.renlerex.feedback.data.images.Images;

import org.json.JSONObject;

public class DownloadImagesModel {
    private String surveyID;
    private String surveyMode;
    private boolean isSingleSurveyDownload;
    private Images images;
    private Exception exception;
    /**
     * Stored and returned as the same JSONObject reference, so changes made through the getter's
     * result are seen by every holder of this model.
     */
    private JSONObject responseBody;

    public String getSurveyID() {
        return surveyID;
    }

    public void setSurveyID(String surveyID) {
        this.surveyID = surveyID;
    }

    public String getSurveyMode() {
        return surveyMode;
    }

    public void setSurveyMode(String surveyMode) {
        this.surveyMode = surveyMode;
    }

    public boolean isSingleSurveyDownload() {
        return isSingleSurveyDownload;
    }

    public void setSingleSurveyDownload(boolean singleSurveyDownload) {
        isSingleSurveyDownload = singleSurveyDownload;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public JSONObject getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(JSONObject responseBody) {
        this.responseBody = responseBody;
    }
}
