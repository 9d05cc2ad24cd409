package com.renlerex.feedback.viewModels

import Utils.SortTemplates
import com.renlerex.feedback.data.TemplateData
import com.renlerex.feedback.data.TemplateModel

/**
 * Appends one TemplateModel per category to templateModelArrayList, which is never cleared here,
 * so repeated calls add to earlier results.
 */
fun DashboardViewModel.templateCategoriesTask(
    tempCategoryListIDs: ArrayList<String>?,
    templateDataArrayList: ArrayList<TemplateData>,
    tempCategoryList: ArrayList<String>
) {
    if (tempCategoryListIDs != null && tempCategoryListIDs.size > 0) {
        for (i in tempCategoryListIDs.indices) {
            // An id of "0" gets no entry.
            if (tempCategoryListIDs[i] != "0") {
                val model = TemplateModel()
                val list: ArrayList<TemplateData> = ArrayList<TemplateData>()
                for (j in templateDataArrayList.indices) {
                    // Ids are lowercased first, so industries must hold them in lowercase to
                    // match. A category with no match is still added, with an empty list and no id
                    // or name.
                    if (templateDataArrayList[j].industries != null &&
                        templateDataArrayList[j].industries.contains(tempCategoryListIDs[i].lowercase())
                    ) {
                        model.id = tempCategoryListIDs[i]

                        //names only line up with ids when both lists have the same size
                        if (tempCategoryListIDs.size == tempCategoryList.size) {
                            model.name = tempCategoryList[i]
                        }
                        // index becomes orderInApp of the first order whose categoryId matches
                        // this id, else 0. For example, orders (a,3),(b,5) give category b index 5
                        // and category c index 0.
                        if (templateDataArrayList[j].templateOrders != null) {
                            if (templateDataArrayList[j].templateOrders.size > 0) {
                                for (k in templateDataArrayList[j].templateOrders.indices) {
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
                // index lives on the shared TemplateData and is overwritten by each later category
                // it matches, so sorting must happen here, once per category.
                list.sortWith(SortTemplates())
                model.templateDataArrayList = list
                templateModelArrayList.add(model)
            }
        }
    } else {
        for (i in tempCategoryList.indices) {
            // "All" gets no entry.
            if (tempCategoryList[i] != "All") {
                val model = TemplateModel()
                val list: ArrayList<TemplateData> = ArrayList<TemplateData>()
                for (j in templateDataArrayList.indices) {
                    if (templateDataArrayList[j].industryName != null &&
                        templateDataArrayList[j].industryName.contains(tempCategoryList[i].lowercase())
                    ) {
                        model.name = tempCategoryList[i]
                        if (tempCategoryListIDs!!.size == tempCategoryList.size) {
                            model.id = tempCategoryListIDs[i]
                        }
                        if (templateDataArrayList[j].templateOrders != null) {
                            if (templateDataArrayList[j].templateOrders.size > 0) {
                                for (k in templateDataArrayList[j].templateOrders.indices) {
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
                list.sortWith(SortTemplates())
                model.templateDataArrayList = list
                templateModelArrayList.add(model)
            }
        }
    }
    // postValue delivers to observers on the main thread, so this may run off it.
    mTemplateModelArrayList.postValue(templateModelArrayList)
}
