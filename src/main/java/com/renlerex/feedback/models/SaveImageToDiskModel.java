/*
 * Mutable holder for a batch of images to write to disk: a list of ImageNameUrl entries, plus the
 * survey id, mode and single-survey flag they belong to. The setter and getter store and return
 * the same ArrayList reference, so edits made by any holder are seen by all.
 */
package com.renlerex.feedback.models;

import com.renlerex.feedback.data.images.ImageNameUrl;

import java.util.ArrayList;

public class SaveImageToDiskModel {
    private ArrayList<ImageNameUrl> nameurllist;
    private boolean isSingleSurveyDownload;
    private String surveyId;
    private String surveyMode;

    public ArrayList<ImageNameUrl> getNameurllist() {
        return nameurllist;
    }

    public void setNameurllist(ArrayList<ImageNameUrl> nameurllist) {
        this.nameurllist = nameurllist;
    }

    public boolean isSingleSurveyDownload() {
        return isSingleSurveyDownload;
    }

    public void setSingleSurveyDownload(boolean singleSurveyDownload) {
        isSingleSurveyDownload = singleSurveyDownload;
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
}
