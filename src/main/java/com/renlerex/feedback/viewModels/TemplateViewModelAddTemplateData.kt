/*
 * Turns a JSON array of survey templates into TemplateData entries, and adds a preview
 * AssignedSurveyData for each template that names a preview form, appending both to lists the
 * caller owns. Each element is read field by field: required keys use getString or getJSONArray,
 * while optional keys are read only after has(). After the loop, the filled template list is
 * posted to tempDataLiveData. It is then passed, together with the two category lists, to
 * templateCategoriesTaskWithoutPosting, so every template must be parsed before that call.
 */
package com.renlerex.feedback.viewModels

import com.renlerex.feedback.data.AssignedSurveyData
import com.renlerex.feedback.data.FeaturesTitleTextData
import com.renlerex.feedback.data.TemplateData
import com.renlerex.feedback.data_manager.PreferenceManager

import java.util.ArrayList

import org.json.JSONArray

internal fun TemplateViewModel.addTemplateData(
    arrSurveyTemplates: JSONArray,
    tempSurveyList: ArrayList<AssignedSurveyData>,
    tempDataList: ArrayList<TemplateData>?,
    tempCategoryList: ArrayList<String>?,
    tempCategoryListIDs: ArrayList<String>?
) {
    // Each element yields one AssignedSurveyData and one TemplateData. A missing required key
    // makes org.json throw JSONException, which leaves the lists holding only the entries parsed
    // before it.
    for (i in 0 until arrSurveyTemplates.length()) {
        val assignedSurveyData = AssignedSurveyData()
        val templateData = TemplateData()
        assignedSurveyData.surveyID = arrSurveyTemplates.getJSONObject(i).getString("RefrencePreviewTemplateFormId")
        assignedSurveyData.surveyJSON = ""
        assignedSurveyData.surveyName = "Preview"
        assignedSurveyData.surveyBranchList = " "
        assignedSurveyData.companyID = PreferenceManager.getInstance().getString("Company_Id", null)
        assignedSurveyData.surveyViewMode = "portrait"
        assignedSurveyData.surveyMode = arrSurveyTemplates.getJSONObject(i).getString("FormMode")
        // Only templates with a non-empty preview form id get a preview entry, while every
        // template still reaches tempDataList. For example, three templates where one has an empty
        // id give 2 preview entries and 3 templates.
        if (!arrSurveyTemplates.getJSONObject(i).getString("RefrencePreviewTemplateFormId").equals("", ignoreCase = true)) {
            tempSurveyList.add(assignedSurveyData)
        }
        templateData.formTemplateId = arrSurveyTemplates.getJSONObject(i).getString("FormTemplateId")
        templateData.formMode = arrSurveyTemplates.getJSONObject(i).getString("FormMode")
        templateData.suggestedTimeToFill = arrSurveyTemplates.getJSONObject(i).getString("SuggestedTimeToFill")
        templateData.isPopularTemplate = arrSurveyTemplates.getJSONObject(i).getString("IsPopularTemplate")
        templateData.templateName = arrSurveyTemplates.getJSONObject(i).getString("TemplateName")
        // FeaturesTitleText is required, and every entry in it needs both tag and color. Entries
        // keep their array order, so a two-entry array becomes a two-item featuresTitleTextList.
        val arrTemplateSampleColors: JSONArray = arrSurveyTemplates.getJSONObject(i).getJSONArray("FeaturesTitleText")
        val tempColorList: java.util.ArrayList<FeaturesTitleTextData> = java.util.ArrayList()
        for (j in 0 until arrTemplateSampleColors.length()) {
            val featuresTitleTextData = FeaturesTitleTextData()
            featuresTitleTextData.tag = arrTemplateSampleColors.getJSONObject(j).getString("tag")
            featuresTitleTextData.color = arrTemplateSampleColors.getJSONObject(j).getString("color")
            tempColorList.add(featuresTitleTextData)
        }
        templateData.featuresTitleTextList = tempColorList
        // When Industries is absent, templateData.industries is not assigned here. The same holds
        // for each has() guarded field below.
        if (arrSurveyTemplates.getJSONObject(i).has("Industries")) {
            val jsonArrayIndustries: JSONArray = arrSurveyTemplates.getJSONObject(i).getJSONArray("Industries")
            val tempIndustries: java.util.ArrayList<String> = java.util.ArrayList()
            for (j in 0 until jsonArrayIndustries.length()) {
                tempIndustries.add(jsonArrayIndustries.getString(j))
            }
            templateData.industries = tempIndustries
        }
        templateData.templateDescription = arrSurveyTemplates.getJSONObject(i).getString("TemplateDescription")
        templateData.imageName = arrSurveyTemplates.getJSONObject(i).getString("ImageName")
        if (arrSurveyTemplates.getJSONObject(i).has("IndustryName")) {
            templateData.industryName = arrSurveyTemplates.getJSONObject(i).getString("IndustryName")
        }
        if (arrSurveyTemplates.getJSONObject(i).has("cntScreens")) {
            templateData.cntScreens = arrSurveyTemplates.getJSONObject(i).getString("cntScreens")
        }
        if (arrSurveyTemplates.getJSONObject(i).has("cntQuestions")) {
            templateData.cntQuestions = arrSurveyTemplates.getJSONObject(i).getString("cntQuestions").toString()
        }
        if (arrSurveyTemplates.getJSONObject(i).has("AvgFillingTime")) {
            templateData.avgFillingTime = arrSurveyTemplates.getJSONObject(i).getString("AvgFillingTime")
        }
        if (arrSurveyTemplates.getJSONObject(i).has("ImageBaseUrl")) {
            templateData.imageBaseUrl = arrSurveyTemplates.getJSONObject(i).getString("ImageBaseUrl")
        }
        if (arrSurveyTemplates.getJSONObject(i).has("MainImage")) {
            templateData.mainImage = arrSurveyTemplates.getJSONObject(i).getString("MainImage")
        }
        if (arrSurveyTemplates.getJSONObject(i).has("FieldCount")) {
            templateData.fieldCount = arrSurveyTemplates.getJSONObject(i).getString("FieldCount")
        }
        templateData.refrencePreviewTemplateFormId = arrSurveyTemplates.getJSONObject(i).getString("RefrencePreviewTemplateFormId")
        val templateImages: java.util.ArrayList<String> = java.util.ArrayList()
        val arrImages = JSONArray()
        for (j in 0 until arrImages.length()) {
            templateImages.add(arrImages.getString(j))
        }
        templateData.templateImages = templateImages
        // If tempDataList is null, the parsed template is dropped without any error at this point.
        tempDataList?.add(templateData)
    }
    // postValue may be called off the main thread, and observers receive the value later on the
    // main thread.
    tempDataLiveData?.postValue(tempDataList)
    // All three lists must be non-null. A null throws NullPointerException after the templates
    // were already posted.
    templateCategoriesTaskWithoutPosting(tempDataList!!, tempCategoryList!!, tempCategoryListIDs!!)
}
