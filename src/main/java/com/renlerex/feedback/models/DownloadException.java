/*
 * Mutable holder that pairs a caught Exception with the survey it concerns: the survey id and
 * mode, whether the download covered a single survey, a screen number and a flag. It extends no
 * exception type, so it is passed around as a value, not thrown. Every field is set and read
 * through plain accessors.
 */
package com.renlerex.feedback.models;

public class DownloadException {
    private Exception exception;
    private boolean isSingleSurveyDownload;
    private String surveyId;

    public String getSurveyMode() {
        return surveyMode;
    }

    public void setSurveyMode(String surveyMode) {
        this.surveyMode = surveyMode;
    }

    /**
     * Starts as an empty string, while the other reference fields start null, so getSurveyMode
     * returns "" until a mode is set.
     */
    private String surveyMode = "";

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public boolean isSingleSurveyDownload() {
        return isSingleSurveyDownload;
    }

    public void setSingleSurveyDownload(boolean singleSurveyDownload) {
        isSingleSurveyDownload = singleSurveyDownload;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    private int screenNumber;
    private String flag;

    public int getScreenNumber() {
        return screenNumber;
    }

    public void setScreenNumber(int screenNumber) {
        this.screenNumber = screenNumber;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

}
