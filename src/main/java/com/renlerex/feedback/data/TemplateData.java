package com.renlerex.feedback.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable model of one survey template, so it can travel in Intents and Bundles. Unset fields
 * default to null, except those given "" below and type, which starts at 7.
 */
public class TemplateData  implements Parcelable {

    private String FormTemplateId;
    private String FormMode;
    private String SuggestedTimeToFill;
    private String IsPopularTemplate;
    private String TemplateName;
    /**
     * Starts at 7 only for objects built with the no-arg constructor. The Parcel constructor
     * overwrites it with whatever was written.
     */
    private int type = 7;
    /**
     * May stay null. writeTypedList writes null as a -1 length, and createTypedArrayList then
     * returns null again instead of an empty list.
     */
    private List<TemplateOrder> templateOrders = null;
    private ArrayList<FeaturesTitleTextData> FeaturesTitleTextList;
    private String TemplateDescription;
    private String ImageName;
    private String IndustryName;
    /**
     * These "" defaults survive only until a setter or the Parcel constructor runs. A null that
     * was written to the Parcel is read back as null, not "".
     */
    private String cntScreens = "";
    private String cntQuestions = "";
    private String ImageBaseUrl = "";
    private String MainImage;
    private String AvgFillingTime;
    private String FieldCount = "";


    private ArrayList<String> TemplateImages;
    private ArrayList<String> Industries;
    private String RefrencePreviewTemplateFormId;


    private int index;

    public TemplateData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel has no field names, so a
     * reordered, added or removed field on one side shifts every later read and corrupts the
     * object. Any new field must go into both methods at the same position.
     */
    protected TemplateData(Parcel in) {
        FormTemplateId = in.readString();
        FormMode = in.readString();
        SuggestedTimeToFill = in.readString();
        IsPopularTemplate = in.readString();
        TemplateName = in.readString();
        type = in.readInt();
        // The two typed lists are read in the same order they are written: FeaturesTitleTextList
        // first, then templateOrders.
        FeaturesTitleTextList = in.createTypedArrayList(FeaturesTitleTextData.CREATOR);
        templateOrders = in.createTypedArrayList(TemplateOrder.CREATOR);
        TemplateDescription = in.readString();
        ImageName = in.readString();
        IndustryName = in.readString();
        cntScreens = in.readString();
        cntQuestions = in.readString();
        ImageBaseUrl = in.readString();
        MainImage = in.readString();
        AvgFillingTime = in.readString();
        FieldCount = in.readString();
        TemplateImages = in.createStringArrayList();
        Industries = in.createStringArrayList();
        RefrencePreviewTemplateFormId = in.readString();
        // index is the final int. Anything appended later must follow it in both methods.
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FormTemplateId);
        dest.writeString(FormMode);
        dest.writeString(SuggestedTimeToFill);
        dest.writeString(IsPopularTemplate);
        dest.writeString(TemplateName);
        dest.writeInt(type);
        dest.writeTypedList(FeaturesTitleTextList);
        dest.writeTypedList(templateOrders);
        dest.writeString(TemplateDescription);
        dest.writeString(ImageName);
        dest.writeString(IndustryName);
        dest.writeString(cntScreens);
        dest.writeString(cntQuestions);
        dest.writeString(ImageBaseUrl);
        dest.writeString(MainImage);
        dest.writeString(AvgFillingTime);
        dest.writeString(FieldCount);
        dest.writeStringList(TemplateImages);
        dest.writeStringList(Industries);
        dest.writeString(RefrencePreviewTemplateFormId);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried in the Parcel.
        return 0;
    }

    /**
     * Android finds this factory by the exact field name CREATOR when unmarshalling. Renaming it
     * or making it non-static breaks reading TemplateData from a Parcel.
     */
    public static final Creator<TemplateData> CREATOR = new Creator<TemplateData>() {
        @Override
        public TemplateData createFromParcel(Parcel in) {
            return new TemplateData(in);
        }

        @Override
        public TemplateData[] newArray(int size) {
            return new TemplateData[size];
        }
    };

    public String getRefrencePreviewTemplateFormId() {
        return RefrencePreviewTemplateFormId;
    }

    public void setRefrencePreviewTemplateFormId(String refrencePreviewTemplateFormId) {
        this.RefrencePreviewTemplateFormId = refrencePreviewTemplateFormId;
    }

    public String getCntQuestions() {
        return cntQuestions;
    }

    public void setCntQuestions(String cntQuestions) {
        this.cntQuestions = cntQuestions;
    }

    public String getCntScreens() {
        return cntScreens;
    }

    public void setCntScreens(String cntScreens) {
        this.cntScreens = cntScreens;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public ArrayList<FeaturesTitleTextData> getFeaturesTitleTextList() {
        return FeaturesTitleTextList;
    }

    public void setFeaturesTitleTextList(ArrayList<FeaturesTitleTextData> featuresTitleTextList) {
        this.FeaturesTitleTextList = featuresTitleTextList;
    }

    public String getFormMode() {
        return FormMode;
    }

    public void setFormMode(String formMode) {
        this.FormMode = formMode;
    }

    public String getFormTemplateId() {
        return FormTemplateId;
    }

    public void setFormTemplateId(String formTemplateId) {
        this.FormTemplateId = formTemplateId;
    }

    public String getImageBaseUrl() {
        return ImageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.ImageBaseUrl = imageBaseUrl;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        this.ImageName = imageName;
    }

    public String getIndustryName() {
        return IndustryName;
    }

    public void setIndustryName(String industryName) {
        this.IndustryName = industryName;
    }

    public String getIsPopularTemplate() {
        return IsPopularTemplate;
    }

    public void setIsPopularTemplate(String isPopularTemplate) {
        this.IsPopularTemplate = isPopularTemplate;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String mainImage) {
        this.MainImage = mainImage;
    }

    public String getSuggestedTimeToFill() {
        return SuggestedTimeToFill;
    }

    public void setSuggestedTimeToFill(String suggestedTimeToFill) {
        this.SuggestedTimeToFill = suggestedTimeToFill;
    }

    public String getTemplateDescription() {
        return TemplateDescription;
    }

    public void setTemplateDescription(String templateDescription) {
        this.TemplateDescription = templateDescription;
    }

    public ArrayList<String> getTemplateImages() {
        return TemplateImages;
    }

    public void setTemplateImages(ArrayList<String> templateImages) {
        this.TemplateImages = templateImages;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        this.TemplateName = templateName;
    }

    public ArrayList<String> getIndustries() {
        return Industries;
    }

    public void setIndustries(ArrayList<String> Industries) {
        this.Industries = Industries;
    }

    public String getAvgFillingTime() {
        return AvgFillingTime;
    }

    public void setAvgFillingTime(String avgFillingTime) {
        this.AvgFillingTime = avgFillingTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getFieldCount() {
        return FieldCount;
    }

    public void setFieldCount(String fieldCount) {
        this.FieldCount = fieldCount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<TemplateOrder> getTemplateOrders() {
        return templateOrders;
    }

    public void setTemplateOrders(List<TemplateOrder> templateOrders) {
        this.templateOrders = templateOrders;
    }
}
