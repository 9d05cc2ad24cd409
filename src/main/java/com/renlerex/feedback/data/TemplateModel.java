package com.renlerex.feedback.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One template category: its id, name, caption, item count and the templates in it. Parcelable so
 * a list of them can be sent in an Intent.
 */
public class TemplateModel implements Parcelable {

    private String id;

    private String name;

    private String categoryName;

    private int itemCount;

    private ArrayList<TemplateData> templateDataArrayList;

    public TemplateModel() {
    }

    public TemplateModel(String name, int itemCount, ArrayList<TemplateData> templateDataArrayList) {
        this.name = name;
        this.itemCount = itemCount;
        this.templateDataArrayList = templateDataArrayList;
    }

    protected TemplateModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        categoryName = in.readString();
        itemCount = in.readInt();
        templateDataArrayList = in.createTypedArrayList(TemplateData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(categoryName);
        dest.writeInt(itemCount);
        dest.writeTypedList(templateDataArrayList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TemplateModel> CREATOR = new Creator<TemplateModel>() {
        @Override
        public TemplateModel createFromParcel(Parcel in) {
            return new TemplateModel(in);
        }

        @Override
        public TemplateModel[] newArray(int size) {
            return new TemplateModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public ArrayList<TemplateData> getTemplateDataArrayList() {
        return templateDataArrayList;
    }

    public void setTemplateDataArrayList(ArrayList<TemplateData> templateDataArrayList) {
        this.templateDataArrayList = templateDataArrayList;
    }
}
