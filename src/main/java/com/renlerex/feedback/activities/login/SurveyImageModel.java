package com.renlerex.feedback.activities.login;

import com.renlerex.feedback.data.SurveyData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A login answer whose surveys have dashboard images to download first, with the message and
 * request parameters to report once they are saved.
 */
public class SurveyImageModel {

    private String message;

    private ArrayList<SurveyData> surveyDataArrayList;

    private HashMap<String, String> map;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<SurveyData> getSurveyDataArrayList() {
        return surveyDataArrayList;
    }

    public void setSurveyDataArrayList(ArrayList<SurveyData> surveyDataArrayList) {
        this.surveyDataArrayList = surveyDataArrayList;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
