/*
 * Groups templates into TemplateModel categories, appends each category to the view model's
 * templateModelArrayList, and posts that list through mTemplateModelArrayList. Category IDs are
 * used when there are any; otherwise category names are used.
 */
package com.renlerex.feedback.viewModels

import com.renlerex.feedback.data.TemplateData
import com.renlerex.feedback.data.TemplateModel
import java.util.ArrayList
import java.util.Locale

internal suspend fun TemplateViewModel.templateCategoriesTaskUnsorted(
    tempCategoryListIDs: java.util.ArrayList<String>?,
    templateDataArrayList: java.util.ArrayList<TemplateData>,
    tempCategoryList: java.util.ArrayList<String>

){
    // ID matching is used only when the ID list is non-null and non-empty. An empty ID list falls
    // through to name matching.
    if (tempCategoryListIDs != null && tempCategoryListIDs.size > 0) {
        for (i in tempCategoryListIDs.indices) {
            // An ID of "0" never produces a category.
            if(tempCategoryListIDs[i]=="0"){
                continue
            }
            val templateModel = TemplateModel()
            val templateDataArrayList1 = ArrayList<TemplateData>()
            for (j in templateDataArrayList.indices) {
                // The ID is lowercased before the check, so "Retail" is looked for as "retail".
                if (templateDataArrayList[j].industries != null && templateDataArrayList[j].industries?.contains(tempCategoryListIDs[i].lowercase(Locale.getDefault())) == true
                ) {
                    // The id and name are set only when a template matches. A category with no
                    // matches is still added, with default fields and an empty list.
                    templateModel.id = tempCategoryListIDs[i]
                    // The name is read at the same index only when both lists have the same
                    // length, so they are treated as parallel.
                    if (tempCategoryListIDs.size == tempCategoryList.size) {
                        templateModel.name = tempCategoryList[i]
                    }
                    val templateDataObj: TemplateData = templateDataArrayList[j]

                    templateDataArrayList1.add(templateDataObj)
                }
            }
            templateModel.templateDataArrayList = templateDataArrayList1
            templateModelArrayList.add(templateModel)
        }
    } else {
        // In name mode, "All" is skipped and never becomes a category.
        for (i in tempCategoryList.indices) {
            if(tempCategoryList[i]=="All"){
                continue
            }
            val templateModel = TemplateModel()
            val templateDataArrayList1 = ArrayList<TemplateData>()
            for (j in templateDataArrayList.indices) {
                // Only the category name is lowercased. For example, "Food" matches an
                // industryName containing "food" but not one containing "Food".
                if (templateDataArrayList[j].industryName != null && (templateDataArrayList[j].industryName
                        ?.contains(tempCategoryList[i].lowercase(Locale.getDefault())) == true)
                ) {
                    templateModel.name = tempCategoryList[i]
                    if (tempCategoryListIDs != null && tempCategoryListIDs.size == tempCategoryList.size) {
                        templateModel.id = tempCategoryListIDs[i]
                    }
                    templateDataArrayList1.add(templateDataArrayList[j] ?: continue)
                }
            }
            templateModel.templateDataArrayList = templateDataArrayList1
            templateModelArrayList.add(templateModel)
        }
    }
    // postValue hands the list to observers on the main thread. Nothing in this function clears
    // templateModelArrayList, so categories from earlier calls stay in it.
    mTemplateModelArrayList .postValue( templateModelArrayList)
}
