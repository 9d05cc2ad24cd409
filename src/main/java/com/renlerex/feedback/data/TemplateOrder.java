package com.renlerex.feedback.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Position of a template within one category (an entry of a template's TemplateOrders array).
 * Parcelable so it travels inside TemplateData.
 */
public class TemplateOrder implements Parcelable {

    private String id;

    private String categoryId;

    private String templateId;

    private String createdBy;

    private String createdDate;

    private String modifiedBy;

    private String modifiedDate;

    private int order;

    private int orderInApp;

    private int orderInWeb;

    public TemplateOrder() {
    }

    protected TemplateOrder(Parcel in) {
        id = in.readString();
        categoryId = in.readString();
        templateId = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        order = in.readInt();
        orderInApp = in.readInt();
        orderInWeb = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(categoryId);
        dest.writeString(templateId);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        dest.writeInt(order);
        dest.writeInt(orderInApp);
        dest.writeInt(orderInWeb);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TemplateOrder> CREATOR = new Creator<TemplateOrder>() {
        @Override
        public TemplateOrder createFromParcel(Parcel in) {
            return new TemplateOrder(in);
        }

        @Override
        public TemplateOrder[] newArray(int size) {
            return new TemplateOrder[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrderInApp() {
        return orderInApp;
    }

    public void setOrderInApp(int orderInApp) {
        this.orderInApp = orderInApp;
    }

    public int getOrderInWeb() {
        return orderInWeb;
    }

    public void setOrderInWeb(int orderInWeb) {
        this.orderInWeb = orderInWeb;
    }
}
