/*
 * Pairs a list of parsed templates with a list of category strings so they can be passed as one
 * value; it has no logic, and each getter returns the stored list itself, not a copy.
 */
package com.renlerex.feedback.data;

import java.util.ArrayList;

public class TemplatesInfoData {

    private ArrayList<TemplateData> arrSurveyTemplates;
    private ArrayList<String> arrTemplateCategories;

    public ArrayList<TemplateData> getArrSurveyTemplates() {
        return arrSurveyTemplates;
    }

    public void setArrSurveyTemplates(ArrayList<TemplateData> arrSurveyTemplates) {
        this.arrSurveyTemplates = arrSurveyTemplates;
    }

    public ArrayList<String> getArrTemplateCategories() {
        return arrTemplateCategories;
    }

    public void setArrTemplateCategories(ArrayList<String> arrTemplateCategories) {
        this.arrTemplateCategories = arrTemplateCategories;
    }

}
