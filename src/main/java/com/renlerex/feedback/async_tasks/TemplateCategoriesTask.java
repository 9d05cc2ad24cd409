/*
 * Groups a flat list of templates into one TemplateModel per category on a background thread and
 * hands the grouped list to a callback on the main thread. All inputs come from the constructor.
 * doInBackground matches category IDs against each template's industries text, or category names
 * against its industry name when no IDs exist. It skips the catch-all "0" or "All" entry, and
 * onPostExecute passes the result to the onTemplateCategories listener.
 */
package com.renlerex.feedback.async_tasks;

import android.os.AsyncTask;

import com.renlerex.feedback.data.TemplateData;
import com.renlerex.feedback.data.TemplateModel;

import java.util.ArrayList;

public class TemplateCategoriesTask extends AsyncTask<ArrayList<TemplateModel>, Void, ArrayList<TemplateModel>> {

    private onTemplateCategories templateCategories;
    /**
     * Accumulates one model per kept category, in the same order as the category lists; it starts
     * empty for each task instance.
     */
    private ArrayList<TemplateModel> templateModelArrayList = new ArrayList<TemplateModel>();
    private ArrayList<TemplateData> templateDataArrayList;
    private ArrayList<String> tempCategoryList;
    private ArrayList<String> tempCategoryListIDs;

    public TemplateCategoriesTask(ArrayList<TemplateData> templateDataArrayList, ArrayList<String> tempCategoryList, ArrayList<String> tempCategoryListIDs, onTemplateCategories templateCategories) {

        this.templateDataArrayList = templateDataArrayList;
        this.tempCategoryList = tempCategoryList;
        this.tempCategoryListIDs = tempCategoryListIDs;
        this.templateCategories = templateCategories;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected ArrayList<TemplateModel> doInBackground(ArrayList<TemplateModel>... params) {

        // The ID path runs only when IDs are present; otherwise the name path runs, which needs
        // tempCategoryList to be non-null.
        if (tempCategoryListIDs != null && tempCategoryListIDs.size() > 0) {
            // Group templates by category ID, skipping the "0" (all) entry
            for (int i = 0; i < tempCategoryListIDs.size(); i++) {
                if (!tempCategoryListIDs.get(i).equals("0")) {
                    TemplateModel templateModel = new TemplateModel();
                    ArrayList<TemplateData> arrayList = new ArrayList<>();
                    for (int j = 0; j < templateDataArrayList.size(); j++) {

                        if (templateDataArrayList.get(j).getIndustries() != null) {
                            // contains is a plain substring test on the lowercased ID, so ID "12"
                            // matches an industries value such as "5,12".
                            if (templateDataArrayList.get(j).getIndustries().contains(tempCategoryListIDs.get(i).toLowerCase())) {
                                templateModel.setId(tempCategoryListIDs.get(i));
                                // The name is copied only when both lists have the same length, so
                                // index i names the same category in each.
                                if (tempCategoryListIDs.size() == tempCategoryList.size()) {
                                    templateModel.setName(tempCategoryList.get(i));
                                }
                                arrayList.add(templateDataArrayList.get(j));
                            }
                        }
                    }
                    // A model is added even when no template matched; it then has an empty list
                    // and no id or name set.
                    templateModel.setTemplateDataArrayList(arrayList);
                    templateModelArrayList.add(templateModel);
                }
            }
        } else {
            // No IDs available: group templates by category name, skipping "All"
            for (int i = 0; i < tempCategoryList.size(); i++) {
                if (!tempCategoryList.get(i).equals("All")) {
                    TemplateModel templateModel = new TemplateModel();
                    ArrayList<TemplateData> arrayList = new ArrayList<>();
                    for (int j = 0; j < templateDataArrayList.size(); j++) {

                        if (templateDataArrayList.get(j).getIndustryName() != null) {
                            // The lowercased category name is searched for inside the industry
                            // name, but the model keeps the original spelling for display.
                            if (templateDataArrayList.get(j).getIndustryName().contains(tempCategoryList.get(i).toLowerCase())) {
                                templateModel.setName(tempCategoryList.get(i));
                                // The ID is attached only when an ID list exists and lines up with
                                // the name list.
                                if (tempCategoryListIDs != null && tempCategoryListIDs.size() == tempCategoryList.size()) {
                                    templateModel.setId(tempCategoryListIDs.get(i));
                                }
                                arrayList.add(templateDataArrayList.get(j));
                            }
                        }
                    }
                    templateModel.setTemplateDataArrayList(arrayList);
                    templateModelArrayList.add(templateModel);
                }
            }
        }
        return templateModelArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<TemplateModel> tempData) {
        super.onPostExecute(tempData);

        // Runs on the main thread, so the listener can update UI directly.
        templateCategories.onShareTempList(tempData);


    }

    public interface onTemplateCategories {
        void onShareTempList(ArrayList<TemplateModel> modelArrayList);
    }
}
