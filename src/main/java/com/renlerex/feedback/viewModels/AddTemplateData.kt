/*
 * Turns a JSON array of survey templates into app models. Each element becomes a TemplateData
 * appended to one list and, when it has a preview form id, an AssignedSurveyData appended to
 * another. Nested arrays (feature tags, industries, template orders) are copied into lists on the
 * TemplateData, and optional keys are read only when present. After the loop, the filled template
 * list goes to templateCategoriesTask together with the two category lists, which this code itself
 * never reads or writes. All output lists belong to the caller and are only appended to.
 */
package com.renlerex.feedback.viewModels

import com.renlerex.feedback.data.AssignedSurveyData
import com.renlerex.feedback.data.FeaturesTitleTextData
import com.renlerex.feedback.data.TemplateData
import com.renlerex.feedback.data.TemplateOrder
import com.renlerex.feedback.data_manager.PreferenceManager
import org.json.JSONArray

/**
 * Appends to the caller's lists and never clears them, so lists that already hold entries from an
 * earlier call keep them and gain the new ones on top. Required keys are read with getString or
 * getJSONArray, which throw JSONException when a key is missing. A throw stops the loop midway,
 * leaving the lists holding only the templates parsed before the bad one.
 */
internal fun DashboardViewModel.addTemplateData(
    arrSurveyTemplates: JSONArray,
    tempSurveyList: ArrayList<AssignedSurveyData>,
    tempDataList: ArrayList<TemplateData>,
    tempCategoryList: ArrayList<String>,
    tempCategoryListIDs: ArrayList<String>,
) {

    // Each element must be a JSON object; getJSONObject(i) is called again for every field and
    // returns the same element each time.
    for (i in 0 until arrSurveyTemplates.length()) {

        val tempSurveyData = AssignedSurveyData()
        val tempSaveData = TemplateData()

        // getString coerces non-string values, so a numeric id such as 42 arrives as the text 42.
        tempSurveyData.surveyID = arrSurveyTemplates.getJSONObject(i)
            .getString("RefrencePreviewTemplateFormId")
        tempSurveyData.surveyJSON = ""
        tempSurveyData.surveyName = "Preview"
        tempSurveyData.surveyBranchList = " "
        // Every preview entry carries the company id stored in preferences under Company_Id, read
        // again for each template.
        tempSurveyData.companyID = PreferenceManager.getInstance().getString("Company_Id", null)
        tempSurveyData.surveyViewMode = "portrait"
        tempSurveyData.surveyMode = arrSurveyTemplates.getJSONObject(i).getString("FormMode")

        // Only templates with a non-empty preview form id get a preview entry, so tempSurveyList
        // can end up shorter than tempDataList and positions in the two lists need not match.
        if (!arrSurveyTemplates.getJSONObject(i).getString("RefrencePreviewTemplateFormId")
                .equals("", true)
        ) {
            tempSurveyList.add(tempSurveyData)
        }

        //Save data into model class
        tempSaveData.formTemplateId =
            arrSurveyTemplates.getJSONObject(i).getString("FormTemplateId")
        tempSaveData.formMode = arrSurveyTemplates.getJSONObject(i).getString("FormMode")
        tempSaveData.suggestedTimeToFill =
            arrSurveyTemplates.getJSONObject(i).getString("SuggestedTimeToFill")
        tempSaveData.isPopularTemplate =
            arrSurveyTemplates.getJSONObject(i).getString("IsPopularTemplate")
        tempSaveData.templateName = arrSurveyTemplates.getJSONObject(i).getString("TemplateName")

        //Features title text array
        val tempFeatureArr =
            arrSurveyTemplates.getJSONObject(i).getJSONArray("FeaturesTitleText")

        // Built fresh for each template so feature entries from one template never carry over into
        // the next.
        val tempFeaturesArr: ArrayList<FeaturesTitleTextData> =
            ArrayList()

        // Each feature element needs both tag and color keys, or getString throws.
        for (j in 0 until tempFeatureArr.length()) {

            val tempFeatureData = FeaturesTitleTextData()

            tempFeatureData.tag = tempFeatureArr.getJSONObject(j).getString("tag")
            tempFeatureData.color = tempFeatureArr.getJSONObject(j).getString("color")

            tempFeaturesArr.add(tempFeatureData)
        }

        tempSaveData.featuresTitleTextList = tempFeaturesArr

        // Industries is optional; without it, the industries field keeps whatever default
        // TemplateData gives it.
        if (arrSurveyTemplates.getJSONObject(i)
                .has("Industries")
        ) {

            //Industries array
            val industries =
                arrSurveyTemplates.getJSONObject(i).getJSONArray("Industries")

            val tempArrIndustries = ArrayList<String>()

            for (k in 0 until industries.length()) {

                tempArrIndustries.add(industries.getString(k))

            }

            tempSaveData.industries = tempArrIndustries

        }

        //Array of TemplateOrder
        if (arrSurveyTemplates.getJSONObject(i)
                .has("TemplateOrders")
        ) {

            //Template orders Array
            val templateOrders =
                arrSurveyTemplates.getJSONObject(i).getJSONArray("TemplateOrders")

            // An empty TemplateOrders array is treated like a missing one: templateOrders is not
            // assigned.
            if (templateOrders.length() > 0) {

                val tempArrTempOrders = ArrayList<TemplateOrder>()

                for (k in 0 until templateOrders.length()) {

                    val tempTempOrder = TemplateOrder()

                    // Every order entry must hold the seven string keys below; only the three
                    // numeric order fields are optional.
                    tempTempOrder.id = templateOrders.getJSONObject(k).getString("_id")
                    tempTempOrder.categoryId = templateOrders.getJSONObject(k).getString("categoryId")
                    tempTempOrder.templateId = templateOrders.getJSONObject(k).getString("templateId")
                    tempTempOrder.createdBy = templateOrders.getJSONObject(k).getString("createdBy")
                    tempTempOrder.createdDate = templateOrders.getJSONObject(k).getString("createdDate")
                    tempTempOrder.modifiedBy = templateOrders.getJSONObject(k).getString("modifiedBy")
                    tempTempOrder.modifiedDate = templateOrders.getJSONObject(k).getString("modifiedDate")
                    // Missing order keys default to 0, for example an entry with only order 3
                    // gives order 3, orderInApp 0 and orderInWeb 0.
                    tempTempOrder.order = if(templateOrders.getJSONObject(k).has("order")) templateOrders.getJSONObject(k).getInt("order") else 0
                    tempTempOrder.orderInApp = if(templateOrders.getJSONObject(k).has("orderInApp")) templateOrders.getJSONObject(k).getInt("orderInApp") else 0
                    tempTempOrder.orderInWeb = if(templateOrders.getJSONObject(k).has("orderInWeb")) templateOrders.getJSONObject(k).getInt("orderInWeb") else 0

                    tempArrTempOrders.add(tempTempOrder)

                }

                tempSaveData.templateOrders = tempArrTempOrders

            }

        }

        tempSaveData.templateDescription =
            arrSurveyTemplates.getJSONObject(i).getString("TemplateDescription")
        tempSaveData.imageName = arrSurveyTemplates.getJSONObject(i).getString("ImageName")
        // These six keys are optional; each field is assigned only when its key exists and
        // otherwise keeps the TemplateData default.
        if (arrSurveyTemplates.getJSONObject(i).has("IndustryName")) tempSaveData.industryName = arrSurveyTemplates.getJSONObject(i)
            .getString("IndustryName")

        if (arrSurveyTemplates.getJSONObject(i).has("cntScreens")) tempSaveData.cntScreens = arrSurveyTemplates.getJSONObject(
            i
        ).getString("cntScreens")
        if (arrSurveyTemplates.getJSONObject(i).has("cntQuestions")) tempSaveData.cntQuestions = arrSurveyTemplates.getJSONObject(
            i
        ).getString("cntQuestions")
        if (arrSurveyTemplates.getJSONObject(i).has("AvgFillingTime")) tempSaveData.avgFillingTime = arrSurveyTemplates.getJSONObject(
            i
        ).getString("AvgFillingTime")
        if (arrSurveyTemplates.getJSONObject(i).has("ImageBaseUrl")) tempSaveData.imageBaseUrl = arrSurveyTemplates.getJSONObject(
            i
        ).getString("ImageBaseUrl")
        if (arrSurveyTemplates.getJSONObject(i).has("MainImage")) tempSaveData.mainImage = arrSurveyTemplates.getJSONObject(
            i
        ).getString("MainImage")
        if (arrSurveyTemplates.getJSONObject(i).has("FieldCount")) tempSaveData.fieldCount = arrSurveyTemplates.getJSONObject(i)
            .getString("FieldCount")

        // Stored on the template as well, so the id is kept even for templates that got no preview
        // entry.
        tempSaveData.refrencePreviewTemplateFormId =
            arrSurveyTemplates.getJSONObject(i).getString("RefrencePreviewTemplateFormId")

        //Get images of the template survey.
        val tempArr = ArrayList<String>()
        val templateImagesArr = JSONArray()

        for (j in 0 until templateImagesArr.length()) {

            tempArr.add(templateImagesArr.getString(j))

        }

        tempSaveData.templateImages = tempArr

        // Every parsed template is appended, whether or not it got a preview entry.
        tempDataList.add(tempSaveData)

    }

    // Runs once, after every template is parsed, so it always sees the complete list. The
    // extension in TemplateCategoriesTask.kt groups by Industries and sorts by TemplateOrders,
    // the fields read above.
    templateCategoriesTask(tempCategoryListIDs, tempDataList, tempCategoryList)
}
