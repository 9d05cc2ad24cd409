package com.renlerex.feedback.viewModels

import Utils.SortTemplates
import com.renlerex.feedback.data.TemplateData
import com.renlerex.feedback.data.TemplateModel
import com.renlerex.feedback.data.TemplateOrder
import java.util.ArrayList
import java.util.Locale

/**
 * Builds one TemplateModel per category, sorts each category's templates, appends them to
 * templateModelArrayList and posts that list. Categories are matched by ID when IDs are present,
 * otherwise by name.
 */
internal suspend fun TemplateViewModel.templateCategoriesTask(
    tempCategoryListIDs: java.util.ArrayList<String>?,
    templateDataArrayList: java.util.ArrayList<TemplateData>,
    tempCategoryList: java.util.ArrayList<String>
){
    // Null or empty IDs fall through to matching by name.
    if (tempCategoryListIDs != null && tempCategoryListIDs.size > 0) {
        for (i in tempCategoryListIDs.indices) {
            // ID "0" is skipped and never gets a model.
            if(tempCategoryListIDs[i]=="0"){
                continue
            }
            val templateModel = TemplateModel()
            val templateDataArrayList1 = ArrayList<TemplateData>()
            for (j in templateDataArrayList.indices) {
                if (templateDataArrayList[j].industries != null && templateDataArrayList[j].industries?.contains(tempCategoryListIDs[i].lowercase(Locale.getDefault())) == true
                ) {
                    templateModel.id = tempCategoryListIDs[i]
                    // Names are paired with IDs by position only when both lists have the same
                    // length. Otherwise the name stays unset.
                    if (tempCategoryListIDs.size == tempCategoryList.size) {
                        templateModel.name = tempCategoryList[i]
                    }
                    // The same TemplateData instance is shared between categories, so each
                    // matching category overwrites its index.
                    val templateDataObj: TemplateData = templateDataArrayList[j]

                    // the template's position within this category, 0 when it has none
                    if(templateDataObj.templateOrders!=null && templateDataObj.templateOrders?.size!!>0){
                        // The first order whose categoryId matches sets index. Non-matching orders
                        // write 0, so with no match index ends at 0. With orders ("b",5),("a",3),
                        // category "a" gives 3.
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
            // A category with no matching templates is still added, with an empty list and no id
            // or name set.
            templateModelArrayList.add(templateModel)
        }
    } else {
        for (i in tempCategoryList.indices) {
            // "All" is skipped in name matching.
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
                    if (tempCategoryListIDs!!.size == tempCategoryList.size) {
                        templateModel.id = tempCategoryListIDs[i]
                    }
                    val templateDataObj: TemplateData = templateDataArrayList[j]

                    if(templateDataObj.templateOrders!=null && templateDataObj.templateOrders!!.size>0){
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
    }
    // postValue can be called from any thread. templateModelArrayList is not cleared here, so each
    // call appends to the models added earlier.
    mTemplateModelArrayList .postValue( templateModelArrayList)
}
