/*
 * Builds one TemplateModel per category from the given templates and posts the accumulated list
 * through mTemplateModelArrayList. When the id list is non-null and non-empty, each id except "0"
 * is lowercased and looked up in a template's industries. Otherwise each name except "All" is
 * lowercased and looked up in industryName. Templates keep their input order, and one template can
 * land in several categories. Models are appended to templateModelArrayList, which is not cleared
 * here, so each call adds to what earlier calls left.
 */
package com.renlerex.feedback.viewModels

import com.renlerex.feedback.data.TemplateData
import com.renlerex.feedback.data.TemplateModel

fun DashboardViewModel.templateCategoriesTaskUnsorted(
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
                        // id and name are set only when some template matches, so a category with
                        // no match is still added, with an empty list and neither field set here.
                        model.id = tempCategoryListIDs[i]

                        //names only line up with ids when both lists have the same size
                        if (tempCategoryListIDs.size == tempCategoryList.size) {
                            // For example, ids ["0","12"] with names ["All","Retail"] give one
                            // model with id "12" and name "Retail". "0" is skipped, but index 1
                            // still pairs the two lists.
                            model.name = tempCategoryList[i]
                        }
                        list.add(templateDataArrayList[j])
                    }
                }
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
                        list.add(templateDataArrayList[j])
                    }
                }
                model.templateDataArrayList = list
                templateModelArrayList.add(model)
            }
        }
    }
    mTemplateModelArrayList.postValue(templateModelArrayList)
}
