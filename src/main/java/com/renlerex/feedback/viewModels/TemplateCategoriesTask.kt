/*
 * Groups templates into one TemplateModel per category, sets each template's index to its order
 * within that category, sorts each group with SortTemplates and posts the growing
 * templateModelArrayList through mTemplateModelArrayList. A DashboardViewModel receiver and a
 * suspend TemplateViewModel receiver share these steps. The TemplateViewModel version lowercases
 * with the default locale instead of lowercase()'s locale-independent rules. When the id list is
 * non-null and non-empty, ids are matched against industries; otherwise names are matched against
 * industryName, skipping "0" and "All" respectively. index is written onto the caller's
 * TemplateData objects, so a template that falls in several categories keeps the value from the
 * last category that matched it.
 */
package com.renlerex.feedback.viewModels

import Utils.SortTemplates
import com.renlerex.feedback.data.TemplateData
import com.renlerex.feedback.data.TemplateModel
import java.util.ArrayList
import java.util.Locale

/**
 * Same matching and model naming as templateCategoriesTaskUnsorted, except that each matched
 * template gets an index before its group is sorted.
 */
fun DashboardViewModel.templateCategoriesTask(
    tempCategoryListIDs: ArrayList<String>?,
    templateDataArrayList: ArrayList<TemplateData>,
    tempCategoryList: ArrayList<String>
) {
    if (tempCategoryListIDs != null && tempCategoryListIDs.size > 0) {
        for (i in tempCategoryListIDs.indices) {
            if (tempCategoryListIDs[i] != "0") {
                val model = TemplateModel()
                val list: ArrayList<TemplateData> = ArrayList<TemplateData>()
                for (j in templateDataArrayList.indices) {
                    if (templateDataArrayList[j].industries != null &&
                        templateDataArrayList[j].industries.contains(tempCategoryListIDs[i].lowercase())
                    ) {
                        // id and name are set only when a template matches, so a category with no
                        // match is added with an empty list and neither field set here.
                        model.id = tempCategoryListIDs[i]

                        //names only line up with ids when both lists have the same size
                        if (tempCategoryListIDs.size == tempCategoryList.size) {
                            model.name = tempCategoryList[i]
                        }
                        if (templateDataArrayList[j].templateOrders != null) {
                            if (templateDataArrayList[j].templateOrders.size > 0) {
                                for (k in templateDataArrayList[j].templateOrders.indices) {
                                    // The else branch resets index on every non-matching entry.
                                    // The loop therefore ends with the orderInApp of the first
                                    // entry whose categoryId equals the lowercased id, or 0 when
                                    // none does. For orders [("7", 3), ("12", 5)] and id "12",
                                    // index goes to 0, then 5, and the loop breaks. A categoryId
                                    // holding uppercase letters never equals the lowercased id.
                                    if (tempCategoryListIDs[i].lowercase() == (templateDataArrayList[j].templateOrders[k].categoryId)) {
                                        templateDataArrayList[j].index =
                                            templateDataArrayList[j].templateOrders[k].orderInApp
                                        break
                                    } else {
                                        templateDataArrayList[j].index = 0
                                    }
                                }
                            } else templateDataArrayList[j].index = 0
                        } else templateDataArrayList[j].index = 0
                        list.add(templateDataArrayList[j])
                    }
                }
                // Sorting happens per category, right after that category's indexes are written
                // and before a later category can overwrite them on a shared template.
                list.sortWith(SortTemplates())
                model.templateDataArrayList = list
                templateModelArrayList.add(model)
            }
        }
    } else {
        for (i in tempCategoryList.indices) {
            if (tempCategoryList[i] != "All") {
                val model = TemplateModel()
                val list: ArrayList<TemplateData> = ArrayList<TemplateData>()
                for (j in templateDataArrayList.indices) {
                    if (templateDataArrayList[j].industryName != null &&
                        templateDataArrayList[j].industryName.contains(tempCategoryList[i].lowercase())
                    ) {
                        model.name = tempCategoryList[i]
                        if (tempCategoryListIDs != null && tempCategoryListIDs.size == tempCategoryList.size) {
                            model.id = tempCategoryListIDs[i]
                        }
                        // Same index rule as the id branch, except that the id is taken from the
                        // same position as the name. The i < size check keeps a shorter id list
                        // from being read out of range.
                        if (templateDataArrayList[j].templateOrders != null) {
                            if (templateDataArrayList[j].templateOrders.size > 0) {
                                for (k in templateDataArrayList[j].templateOrders.indices) {
                                    if (tempCategoryListIDs != null && i < tempCategoryListIDs.size && tempCategoryListIDs[i].lowercase() == (templateDataArrayList[j].templateOrders[k].categoryId)) {
                                        templateDataArrayList[j].index =
                                            templateDataArrayList[j].templateOrders[k].orderInApp
                                        break
                                    } else {
                                        templateDataArrayList[j].index = 0
                                    }
                                }
                            } else templateDataArrayList[j].index = 0
                        } else templateDataArrayList[j].index = 0
                        list.add(templateDataArrayList[j])
                    }
                }
                list.sortWith(SortTemplates())
                model.templateDataArrayList = list
                templateModelArrayList.add(model)
            }
        }
    }
    mTemplateModelArrayList.postValue(templateModelArrayList)
}

/**
 * Suspend counterpart for TemplateViewModel. It skips "0" ids and "All" names with continue
 * instead of wrapping the loop body in an if.
 */
internal suspend fun TemplateViewModel.templateCategoriesTask(
    tempCategoryListIDs: java.util.ArrayList<String>?,
    templateDataArrayList: java.util.ArrayList<TemplateData>,
    tempCategoryList: java.util.ArrayList<String>
){
    if (tempCategoryListIDs != null && tempCategoryListIDs.size > 0) {
        for (i in tempCategoryListIDs.indices) {
            if(tempCategoryListIDs[i]=="0"){
                continue
            }
            val templateModel = TemplateModel()
            val templateDataArrayList1 = ArrayList<TemplateData>()
            for (j in templateDataArrayList.indices) {
                // Comparing with == true treats a null result of the safe call as no match.
                if (templateDataArrayList[j].industries != null && templateDataArrayList[j].industries?.contains(tempCategoryListIDs[i].lowercase(Locale.getDefault())) == true
                ) {
                    templateModel.id = tempCategoryListIDs[i]
                    if (tempCategoryListIDs.size == tempCategoryList.size) {
                        templateModel.name = tempCategoryList[i]
                    }
                    // templateDataObj is the same object held in templateDataArrayList, so the
                    // index written below is seen by the caller and by every other category list
                    // holding this template.
                    val templateDataObj: TemplateData = templateDataArrayList[j]

                    // the template's position within this category, 0 when it has none
                    if(templateDataObj.templateOrders!=null && templateDataObj.templateOrders?.size!!>0){
                        // Same as the other receiver: the first entry whose categoryId equals the
                        // lowercased id supplies orderInApp. Every earlier non-matching entry
                        // resets index to 0, and the label lets the break leave this for loop.
                        loop@ for (templateorder in templateDataObj.templateOrders!!) {
                            if(tempCategoryListIDs[i].lowercase(Locale.getDefault())==templateorder.categoryId){
                                templateDataObj.index =templateorder.orderInApp
                                break@loop
                            }else{
                                templateDataObj.index = 0
                            }
                        }
                    }else{
                        templateDataObj.index = 0
                    }
                    templateDataArrayList1.add(templateDataObj)
                }
            }
            templateDataArrayList1.sortWith(SortTemplates())
            templateModel.templateDataArrayList = templateDataArrayList1
            templateModelArrayList.add(templateModel)
        }
    } else {
        for (i in tempCategoryList.indices) {
            if(tempCategoryList[i]=="All"){
                continue
            }
            val templateModel = TemplateModel()
            val templateDataArrayList1 = ArrayList<TemplateData>()
            for (j in templateDataArrayList.indices) {
                if (templateDataArrayList[j].industryName != null && (templateDataArrayList[j].industryName
                        ?.contains(tempCategoryList[i].lowercase(Locale.getDefault())) == true)
                ) {
                    templateModel.name = tempCategoryList[i]
                    if (tempCategoryListIDs != null && tempCategoryListIDs.size == tempCategoryList.size) {
                        templateModel.id = tempCategoryListIDs[i]
                    }
                    val templateDataObj: TemplateData = templateDataArrayList[j]

                    if(templateDataObj.templateOrders!=null && templateDataObj.templateOrders!!.size>0){
                        loop@ for (templateorder in templateDataObj.templateOrders!!) {
                            // Pairs the name at i with the id at i. When there is no id at that
                            // position the condition fails and index ends at 0.
                            if(tempCategoryListIDs != null && i < tempCategoryListIDs.size && tempCategoryListIDs[i].lowercase(Locale.getDefault())==templateorder.categoryId){
                                templateDataObj.index =templateorder.orderInApp
                                break@loop
                            }else{
                                templateDataObj.index = 0
                            }
                        }
                    }else{
                        templateDataObj.index = 0
                    }
                    templateDataArrayList1.add(templateDataObj)

                }
            }
            templateDataArrayList1.sortWith(SortTemplates())
            templateModel.templateDataArrayList = templateDataArrayList1
            templateModelArrayList.add(templateModel)
        }
    }
    // Posts the whole templateModelArrayList, including models appended by earlier calls.
    mTemplateModelArrayList .postValue( templateModelArrayList)
}
