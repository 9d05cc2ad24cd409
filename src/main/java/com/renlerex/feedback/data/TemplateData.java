/*
 * Holds one form template's listing data, theme text and font settings, and moves it between
 * Android components as a Parcelable. The parcel constructor and writeToParcel form a pair that
 * must handle the same fields in the same order, so CREATOR can rebuild the object field for field
 * from a Parcel. parseItem is the JSON entry point: it fills the listing fields from a server
 * array and also appends preview survey rows to a list the caller supplies. The font, header and
 * page-text fields have setters, but in this class they are read only by writeToParcel.
 */
package com.renlerex.feedback.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlerex.feedback.data_manager.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateData  implements Parcelable {

    /**
     * Flags and counts such as IsPopularTemplate are kept as the raw JSON strings; nothing in this
     * class converts them to booleans or numbers.
     */
    private String FormTemplateId;
    private String FormMode;
    private String SuggestedTimeToFill;
    private String IsPopularTemplate;
    private String TemplateName;
    /**
     * Defaults to 7 for every instance built with the no-arg constructor, including all those from
     * parseItem, which never calls setType; the parcel carries whatever value is current.
     */
    private int type = 7;
    /**
     * Starts null and parseItem never sets it, so getTemplateOrders returns null unless
     * setTemplateOrders was called; writeTypedList accepts null and the parcel constructor reads
     * it back as null.
     */
    private List<TemplateOrder> templateOrders = null;
    private ArrayList<FeaturesTitleTextData> FeaturesTitleTextList;
    private String TemplateDescription;
    private String ImageName;
    private String IndustryName;
    /**
     * cntScreens, cntQuestions, ImageBaseUrl and FieldCount start as empty strings, so when
     * parseItem finds their optional key missing the getter returns "". IndustryName,
     * AvgFillingTime and MainImage have no initializer and stay null in the same case.
     */
    private String cntScreens = "";
    private String cntQuestions = "";
    private String ImageBaseUrl = "";
    private String MainImage;
    private String AvgFillingTime;
    private String FieldCount = "";


    /**
     * parseItem always sets TemplateImages to a fresh empty list, never to content from the JSON.
     * Industries is set only when the template has an "Industries" key and is otherwise null, so
     * callers of getIndustries must handle null.
     */
    private ArrayList<String> TemplateImages;
    private ArrayList<String> Industries;
    private String RefrencePreviewTemplateFormId;
    /**
     * Apart from CategoryId, these grouped strings have setters but no getters in this class;
     * their values leave the object only through the parcel.
     */
    private String TitleLine1, TitleLine2, Description, ThumbnailImage, CategoryId, TemplateId;
    private String FeedbackFormTemp, LogoImage, BgImage, Input_texts_regular_font_name, Input_texts_italic_font_name, Input_texts_bold_font_name;
    private String Input_texts_bold_italic_font_name, Label_answers_regular_font_name, Label_answers_italic_font_name, Label_answers_bold_font_name, Label_answers_bold_italic_font_name, QuestionHeadingsRegularFontName;
    private String QuestionHeadingsBoldFontName, QuestionHeadingsItalicFontName, QuestionHeadingsBoldItalicFontName, ButtonsRegularFontName, ButtonsBoldFontName, ButtonsItalicFontName;
    private String ButtonsBoldItalicFontName, ThemeBackground, ThemeVariation, QuestionHeadingsRegularFontUrl, QuestionHeadingsBoldFontUrl, QuestionHeadingsItalicFontUrl;
    private String QuestionHeadingsBoldItalicFontUrl, InputTextsRegularFontUrl, InputTextsBoldFontUrl, InputTextsItalicFontUrl, InputTextsBoldItalicFontUrl, LabeAnswersRegularFontUrl;
    private String LabelAnswersBoldFontUrl, LabelAnswersItalicFontUrl, LabelAnswersBoldItalicFontUrl, ButtonsRegularFontUrl, ButtonsBoldFontUrl, ButtonsItalicFontUrl;
    private String ButtonsBoldItalicFontUrl, Input_texts_regular_font_url, Input_texts_bold_font_url, Input_texts_italic_font_url, Input_texts_bold_italic_font_url, Label_answers_regular_font_url;
    private String Label_answers_bold_font_url, Label_answers_italic_font_url, Label_answers_bold_italic_font_url, IntroPageYesButtonText, ContentFor_staffForm_welcomeScreen, IntroPageNoButtonText;
    private String LanguagePageSubmitText, LanguagePageTitle, HeaderLogoUrl, HeaderRegularFontUrl, HeaderBoldFontUrl, HeaderItalicFontUrl;
    private String HeaderBoldItalicFontUrl, HeaderRegularFontName, HeaderBoldFontName, HeaderItalicFontName, HeaderBoldItalicFontName, DownloadCount;
    /**
     * spaceCategoryId and spaceCategoryCaption have getters but no setters; only parseItem writes
     * them, directly, and it uses "" when the key is absent.
     */
    private String LastUpdated, CompanyName, spaceCategoryId, spaceCategoryCaption;


    /**
     * Not set by parseItem, so it is 0 until setIndex is called; in the parcel it sits between
     * RefrencePreviewTemplateFormId and TitleLine1.
     */
    private int index;

    /**
     * Leaves every field at its initializer; parseItem uses this and then fills fields through
     * setters.
     */
    public TemplateData() {
    }

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them. Parcel
     * data carries no field names, so adding, removing or moving one read without the matching
     * write shifts every later value into the wrong field. Example: if the readInt for type were
     * moved below the typed lists, it would consume data written for FeaturesTitleTextList.
     */
    protected TemplateData(Parcel in) {
        FormTemplateId = in.readString();
        FormMode = in.readString();
        SuggestedTimeToFill = in.readString();
        IsPopularTemplate = in.readString();
        TemplateName = in.readString();
        type = in.readInt();
        // The two typed lists are read in the order they are written, features first and then
        // orders, each with its element class's CREATOR; a list written as null comes back as
        // null, not empty.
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
        // createStringArrayList builds new ArrayList instances, so the rebuilt object does not
        // share lists with the object that was written.
        TemplateImages = in.createStringArrayList();
        Industries = in.createStringArrayList();
        RefrencePreviewTemplateFormId = in.readString();
        index = in.readInt();
        TitleLine1 = in.readString();
        TitleLine2 = in.readString();
        Description = in.readString();
        ThumbnailImage = in.readString();
        CategoryId = in.readString();
        TemplateId = in.readString();
        FeedbackFormTemp = in.readString();
        LogoImage = in.readString();
        BgImage = in.readString();
        Input_texts_regular_font_name = in.readString();
        Input_texts_italic_font_name = in.readString();
        Input_texts_bold_font_name = in.readString();
        Input_texts_bold_italic_font_name = in.readString();
        Label_answers_regular_font_name = in.readString();
        Label_answers_italic_font_name = in.readString();
        Label_answers_bold_font_name = in.readString();
        Label_answers_bold_italic_font_name = in.readString();
        QuestionHeadingsRegularFontName = in.readString();
        QuestionHeadingsBoldFontName = in.readString();
        QuestionHeadingsItalicFontName = in.readString();
        QuestionHeadingsBoldItalicFontName = in.readString();
        ButtonsRegularFontName = in.readString();
        ButtonsBoldFontName = in.readString();
        ButtonsItalicFontName = in.readString();
        ButtonsBoldItalicFontName = in.readString();
        ThemeBackground = in.readString();
        ThemeVariation = in.readString();
        QuestionHeadingsRegularFontUrl = in.readString();
        QuestionHeadingsBoldFontUrl = in.readString();
        QuestionHeadingsItalicFontUrl = in.readString();
        QuestionHeadingsBoldItalicFontUrl = in.readString();
        InputTextsRegularFontUrl = in.readString();
        InputTextsBoldFontUrl = in.readString();
        InputTextsItalicFontUrl = in.readString();
        InputTextsBoldItalicFontUrl = in.readString();
        LabeAnswersRegularFontUrl = in.readString();
        LabelAnswersBoldFontUrl = in.readString();
        LabelAnswersItalicFontUrl = in.readString();
        LabelAnswersBoldItalicFontUrl = in.readString();
        ButtonsRegularFontUrl = in.readString();
        ButtonsBoldFontUrl = in.readString();
        ButtonsItalicFontUrl = in.readString();
        ButtonsBoldItalicFontUrl = in.readString();
        Input_texts_regular_font_url = in.readString();
        Input_texts_bold_font_url = in.readString();
        Input_texts_italic_font_url = in.readString();
        Input_texts_bold_italic_font_url = in.readString();
        Label_answers_regular_font_url = in.readString();
        Label_answers_bold_font_url = in.readString();
        Label_answers_italic_font_url = in.readString();
        Label_answers_bold_italic_font_url = in.readString();
        IntroPageYesButtonText = in.readString();
        ContentFor_staffForm_welcomeScreen = in.readString();
        IntroPageNoButtonText = in.readString();
        LanguagePageSubmitText = in.readString();
        LanguagePageTitle = in.readString();
        HeaderLogoUrl = in.readString();
        HeaderRegularFontUrl = in.readString();
        HeaderBoldFontUrl = in.readString();
        HeaderItalicFontUrl = in.readString();
        HeaderBoldItalicFontUrl = in.readString();
        HeaderRegularFontName = in.readString();
        HeaderBoldFontName = in.readString();
        HeaderItalicFontName = in.readString();
        HeaderBoldItalicFontName = in.readString();
        // A new field must be read here and written in writeToParcel at the same position; putting
        // it after spaceCategoryCaption in both keeps every earlier position unchanged.
        DownloadCount = in.readString();
        LastUpdated = in.readString();
        CompanyName = in.readString();
        spaceCategoryId = in.readString();
        spaceCategoryCaption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FormTemplateId);
        dest.writeString(FormMode);
        dest.writeString(SuggestedTimeToFill);
        dest.writeString(IsPopularTemplate);
        dest.writeString(TemplateName);
        dest.writeInt(type);
        // Features are written before orders to match the read side; swapping only one side would
        // make createTypedArrayList apply the wrong CREATOR to each list.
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
        // writeStringList records a null list as a marker that createStringArrayList turns back
        // into null, so an Industries list that was never set is still null after a round trip.
        dest.writeStringList(TemplateImages);
        dest.writeStringList(Industries);
        dest.writeString(RefrencePreviewTemplateFormId);
        dest.writeInt(index);
        dest.writeString(TitleLine1);
        dest.writeString(TitleLine2);
        dest.writeString(Description);
        dest.writeString(ThumbnailImage);
        dest.writeString(CategoryId);
        dest.writeString(TemplateId);
        dest.writeString(FeedbackFormTemp);
        dest.writeString(LogoImage);
        dest.writeString(BgImage);
        dest.writeString(Input_texts_regular_font_name);
        dest.writeString(Input_texts_italic_font_name);
        dest.writeString(Input_texts_bold_font_name);
        dest.writeString(Input_texts_bold_italic_font_name);
        dest.writeString(Label_answers_regular_font_name);
        dest.writeString(Label_answers_italic_font_name);
        dest.writeString(Label_answers_bold_font_name);
        dest.writeString(Label_answers_bold_italic_font_name);
        dest.writeString(QuestionHeadingsRegularFontName);
        dest.writeString(QuestionHeadingsBoldFontName);
        dest.writeString(QuestionHeadingsItalicFontName);
        dest.writeString(QuestionHeadingsBoldItalicFontName);
        dest.writeString(ButtonsRegularFontName);
        dest.writeString(ButtonsBoldFontName);
        dest.writeString(ButtonsItalicFontName);
        dest.writeString(ButtonsBoldItalicFontName);
        dest.writeString(ThemeBackground);
        dest.writeString(ThemeVariation);
        dest.writeString(QuestionHeadingsRegularFontUrl);
        dest.writeString(QuestionHeadingsBoldFontUrl);
        dest.writeString(QuestionHeadingsItalicFontUrl);
        dest.writeString(QuestionHeadingsBoldItalicFontUrl);
        dest.writeString(InputTextsRegularFontUrl);
        dest.writeString(InputTextsBoldFontUrl);
        dest.writeString(InputTextsItalicFontUrl);
        dest.writeString(InputTextsBoldItalicFontUrl);
        dest.writeString(LabeAnswersRegularFontUrl);
        dest.writeString(LabelAnswersBoldFontUrl);
        dest.writeString(LabelAnswersItalicFontUrl);
        dest.writeString(LabelAnswersBoldItalicFontUrl);
        dest.writeString(ButtonsRegularFontUrl);
        dest.writeString(ButtonsBoldFontUrl);
        dest.writeString(ButtonsItalicFontUrl);
        dest.writeString(ButtonsBoldItalicFontUrl);
        dest.writeString(Input_texts_regular_font_url);
        dest.writeString(Input_texts_bold_font_url);
        dest.writeString(Input_texts_italic_font_url);
        dest.writeString(Input_texts_bold_italic_font_url);
        dest.writeString(Label_answers_regular_font_url);
        dest.writeString(Label_answers_bold_font_url);
        dest.writeString(Label_answers_italic_font_url);
        dest.writeString(Label_answers_bold_italic_font_url);
        dest.writeString(IntroPageYesButtonText);
        dest.writeString(ContentFor_staffForm_welcomeScreen);
        dest.writeString(IntroPageNoButtonText);
        dest.writeString(LanguagePageSubmitText);
        dest.writeString(LanguagePageTitle);
        dest.writeString(HeaderLogoUrl);
        dest.writeString(HeaderRegularFontUrl);
        dest.writeString(HeaderBoldFontUrl);
        dest.writeString(HeaderItalicFontUrl);
        dest.writeString(HeaderBoldItalicFontUrl);
        dest.writeString(HeaderRegularFontName);
        dest.writeString(HeaderBoldFontName);
        dest.writeString(HeaderItalicFontName);
        dest.writeString(HeaderBoldItalicFontName);
        dest.writeString(DownloadCount);
        dest.writeString(LastUpdated);
        dest.writeString(CompanyName);
        dest.writeString(spaceCategoryId);
        dest.writeString(spaceCategoryCaption);
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR field to rebuild TemplateData from a Parcel, for example
     * from Intent extras or a Bundle; createFromParcel delegates to the protected constructor, so
     * the read order is kept in one place.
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
     * List getters return the stored instance, not a copy, so adding to the returned list changes
     * this object.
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

    /**
     * Returns 7 unless setType was called or a parcel carried another value.
     */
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

    /**
     * Returns the list as stored, which is null for objects that came from parseItem.
     */
    public List<TemplateOrder> getTemplateOrders() {
        return templateOrders;
    }

    public void setTemplateOrders(List<TemplateOrder> templateOrders) {
        this.templateOrders = templateOrders;
    }

    /**
     * Builds one TemplateData per template object, read like TemplateViewModel.addTemplateData's
     * extension does, plus the space category id and caption the template screen groups by.
     * A template with a preview form id also adds a "Preview" survey row to tempSurveyList.
     */
    public static ArrayList<TemplateData> parseItem(JSONArray arrSurveyTemplates, ArrayList<AssignedSurveyData> tempSurveyList) throws JSONException {
        // The result has one entry per array element, in array order; an empty array returns an
        // empty list and leaves tempSurveyList untouched.
        ArrayList<TemplateData> tempDataList = new ArrayList<>();
        for (int i = 0; i < arrSurveyTemplates.length(); i++) {
            JSONObject templateObj = arrSurveyTemplates.getJSONObject(i);
            // The survey row is built for every template but added only below, when the preview id
            // is non-empty. getString throws JSONException when RefrencePreviewTemplateFormId or
            // FormMode is missing, before any TemplateData field is read.
            AssignedSurveyData assignedSurveyData = new AssignedSurveyData();
            assignedSurveyData.setSurveyID(templateObj.getString("RefrencePreviewTemplateFormId"));
            assignedSurveyData.setSurveyJSON("");
            assignedSurveyData.setSurveyName("Preview");
            assignedSurveyData.setSurveyBranchList(" ");
            // The company id is read from preferences once per template; if the preference is
            // unset, the row gets the null default.
            assignedSurveyData.setCompanyID(PreferenceManager.getInstance().getString("Company_Id", null));
            assignedSurveyData.setSurveyViewMode("portrait");
            assignedSurveyData.setSurveyMode(templateObj.getString("FormMode"));
            // equalsIgnoreCase("") matches only the empty string, so an id of spaces still adds a
            // row. Example: preview ids "a1", "" and "b2" give three TemplateData objects and two
            // survey rows, for the first and third templates.
            if (!templateObj.getString("RefrencePreviewTemplateFormId").equalsIgnoreCase("")) {
                // Rows are appended to the caller's list as the loop runs, so if a later getString
                // throws, tempSurveyList keeps the rows already added and the method returns no
                // list.
                tempSurveyList.add(assignedSurveyData);
            }
            TemplateData templateData = new TemplateData();
            templateData.setFormTemplateId(templateObj.getString("FormTemplateId"));
            templateData.setFormMode(templateObj.getString("FormMode"));
            templateData.setSuggestedTimeToFill(templateObj.getString("SuggestedTimeToFill"));
            templateData.setIsPopularTemplate(templateObj.getString("IsPopularTemplate"));
            templateData.setTemplateName(templateObj.getString("TemplateName"));
            // getJSONArray throws if FeaturesTitleText is missing or not an array, and every
            // feature object needs both "tag" and "color"; an empty array gives an empty, non-null
            // feature list.
            JSONArray arrFeatures = templateObj.getJSONArray("FeaturesTitleText");
            ArrayList<FeaturesTitleTextData> featuresList = new ArrayList<>();
            for (int j = 0; j < arrFeatures.length(); j++) {
                FeaturesTitleTextData featuresTitleTextData = new FeaturesTitleTextData();
                featuresTitleTextData.setTag(arrFeatures.getJSONObject(j).getString("tag"));
                featuresTitleTextData.setColor(arrFeatures.getJSONObject(j).getString("color"));
                featuresList.add(featuresTitleTextData);
            }
            templateData.setFeaturesTitleTextList(featuresList);
            // Unlike FeaturesTitleText, Industries is optional; when the key is absent,
            // setIndustries is never called and the field stays null.
            if (templateObj.has("Industries")) {
                JSONArray arrIndustries = templateObj.getJSONArray("Industries");
                ArrayList<String> industries = new ArrayList<>();
                for (int j = 0; j < arrIndustries.length(); j++) {
                    industries.add(arrIndustries.getString(j));
                }
                templateData.setIndustries(industries);
            }
            // TemplateDescription and ImageName are required; the keys after them are guarded by
            // has(), so a missing key leaves the field's initial value: "" for cntScreens,
            // cntQuestions, ImageBaseUrl and FieldCount, null for the rest.
            templateData.setTemplateDescription(templateObj.getString("TemplateDescription"));
            templateData.setImageName(templateObj.getString("ImageName"));
            if (templateObj.has("IndustryName")) templateData.setIndustryName(templateObj.getString("IndustryName"));
            if (templateObj.has("cntScreens")) templateData.setCntScreens(templateObj.getString("cntScreens"));
            if (templateObj.has("cntQuestions")) templateData.setCntQuestions(templateObj.getString("cntQuestions"));
            if (templateObj.has("AvgFillingTime")) templateData.setAvgFillingTime(templateObj.getString("AvgFillingTime"));
            if (templateObj.has("ImageBaseUrl")) templateData.setImageBaseUrl(templateObj.getString("ImageBaseUrl"));
            if (templateObj.has("MainImage")) templateData.setMainImage(templateObj.getString("MainImage"));
            if (templateObj.has("FieldCount")) templateData.setFieldCount(templateObj.getString("FieldCount"));
            // Reads the same key used for the survey row, so the template and its row carry the
            // same preview id.
            templateData.setRefrencePreviewTemplateFormId(templateObj.getString("RefrencePreviewTemplateFormId"));
            // Always an empty list here; no image names are read from the template object.
            templateData.setTemplateImages(new ArrayList<>());
            // These two fields have no setter, so this static method writes them directly; using
            // "" for a missing key keeps getSpaceCategoryId and getSpaceCategoryCaption non-null
            // after parsing.
            templateData.spaceCategoryId = templateObj.has("SpaceCategoryId") ? templateObj.getString("SpaceCategoryId") : "";
            templateData.spaceCategoryCaption = templateObj.has("SpaceCategoryCaption") ? templateObj.getString("SpaceCategoryCaption") : "";
            tempDataList.add(templateData);
        }
        return tempDataList;
    }

    /**
     * parseItem never sets CategoryId, so after parsing this returns null; only setCategoryId or a
     * parcel gives it a value.
     */
    public String getCategoryId() {
        return CategoryId;
    }

    public String getSpaceCategoryId() {
        return spaceCategoryId;
    }

    public String getSpaceCategoryCaption() {
        return spaceCategoryCaption;
    }

    /**
     * From here to the end, setters have no matching getter in this class; what they store is read
     * back only by writeToParcel, so it survives a parcel round trip but no method of this class
     * returns it.
     */
    public void setTitleLine1(String titleLine1) {
        this.TitleLine1 = titleLine1;
    }

    public void setTitleLine2(String titleLine2) {
        this.TitleLine2 = titleLine2;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.ThumbnailImage = thumbnailImage;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public void setTemplateId(String templateId) {
        this.TemplateId = templateId;
    }

    public void setFeedbackFormTemp(String feedbackFormTemp) {
        this.FeedbackFormTemp = feedbackFormTemp;
    }

    public void setLogoImage(String logoImage) {
        this.LogoImage = logoImage;
    }

    public void setBgImage(String bgImage) {
        this.BgImage = bgImage;
    }

    /**
     * Font names and font URLs for each text kind are separate fields; setting a name does not set
     * or check its URL.
     */
    public void setInput_texts_regular_font_name(String input_texts_regular_font_name) {
        this.Input_texts_regular_font_name = input_texts_regular_font_name;
    }

    public void setInput_texts_italic_font_name(String input_texts_italic_font_name) {
        this.Input_texts_italic_font_name = input_texts_italic_font_name;
    }

    public void setInput_texts_bold_font_name(String input_texts_bold_font_name) {
        this.Input_texts_bold_font_name = input_texts_bold_font_name;
    }

    public void setInput_texts_bold_italic_font_name(String input_texts_bold_italic_font_name) {
        this.Input_texts_bold_italic_font_name = input_texts_bold_italic_font_name;
    }

    public void setLabel_answers_regular_font_name(String label_answers_regular_font_name) {
        this.Label_answers_regular_font_name = label_answers_regular_font_name;
    }

    public void setLabel_answers_italic_font_name(String label_answers_italic_font_name) {
        this.Label_answers_italic_font_name = label_answers_italic_font_name;
    }

    public void setLabel_answers_bold_font_name(String label_answers_bold_font_name) {
        this.Label_answers_bold_font_name = label_answers_bold_font_name;
    }

    public void setLabel_answers_bold_italic_font_name(String label_answers_bold_italic_font_name) {
        this.Label_answers_bold_italic_font_name = label_answers_bold_italic_font_name;
    }

    public void setQuestionHeadingsRegularFontName(String questionHeadingsRegularFontName) {
        this.QuestionHeadingsRegularFontName = questionHeadingsRegularFontName;
    }

    public void setQuestionHeadingsBoldFontName(String questionHeadingsBoldFontName) {
        this.QuestionHeadingsBoldFontName = questionHeadingsBoldFontName;
    }

    public void setQuestionHeadingsItalicFontName(String questionHeadingsItalicFontName) {
        this.QuestionHeadingsItalicFontName = questionHeadingsItalicFontName;
    }

    public void setQuestionHeadingsBoldItalicFontName(String questionHeadingsBoldItalicFontName) {
        this.QuestionHeadingsBoldItalicFontName = questionHeadingsBoldItalicFontName;
    }

    public void setButtonsRegularFontName(String buttonsRegularFontName) {
        this.ButtonsRegularFontName = buttonsRegularFontName;
    }

    public void setButtonsBoldFontName(String buttonsBoldFontName) {
        this.ButtonsBoldFontName = buttonsBoldFontName;
    }

    public void setButtonsItalicFontName(String buttonsItalicFontName) {
        this.ButtonsItalicFontName = buttonsItalicFontName;
    }

    public void setButtonsBoldItalicFontName(String buttonsBoldItalicFontName) {
        this.ButtonsBoldItalicFontName = buttonsBoldItalicFontName;
    }

    public void setThemeBackground(String themeBackground) {
        this.ThemeBackground = themeBackground;
    }

    public void setThemeVariation(String themeVariation) {
        this.ThemeVariation = themeVariation;
    }

    public void setQuestionHeadingsRegularFontUrl(String questionHeadingsRegularFontUrl) {
        this.QuestionHeadingsRegularFontUrl = questionHeadingsRegularFontUrl;
    }

    public void setQuestionHeadingsBoldFontUrl(String questionHeadingsBoldFontUrl) {
        this.QuestionHeadingsBoldFontUrl = questionHeadingsBoldFontUrl;
    }

    public void setQuestionHeadingsItalicFontUrl(String questionHeadingsItalicFontUrl) {
        this.QuestionHeadingsItalicFontUrl = questionHeadingsItalicFontUrl;
    }

    public void setQuestionHeadingsBoldItalicFontUrl(String questionHeadingsBoldItalicFontUrl) {
        this.QuestionHeadingsBoldItalicFontUrl = questionHeadingsBoldItalicFontUrl;
    }

    public void setInputTextsRegularFontUrl(String inputTextsRegularFontUrl) {
        this.InputTextsRegularFontUrl = inputTextsRegularFontUrl;
    }

    public void setInputTextsBoldFontUrl(String inputTextsBoldFontUrl) {
        this.InputTextsBoldFontUrl = inputTextsBoldFontUrl;
    }

    public void setInputTextsItalicFontUrl(String inputTextsItalicFontUrl) {
        this.InputTextsItalicFontUrl = inputTextsItalicFontUrl;
    }

    public void setInputTextsBoldItalicFontUrl(String inputTextsBoldItalicFontUrl) {
        this.InputTextsBoldItalicFontUrl = inputTextsBoldItalicFontUrl;
    }

    public void setLabeAnswersRegularFontUrl(String labeAnswersRegularFontUrl) {
        this.LabeAnswersRegularFontUrl = labeAnswersRegularFontUrl;
    }

    public void setLabelAnswersBoldFontUrl(String labelAnswersBoldFontUrl) {
        this.LabelAnswersBoldFontUrl = labelAnswersBoldFontUrl;
    }

    public void setLabelAnswersItalicFontUrl(String labelAnswersItalicFontUrl) {
        this.LabelAnswersItalicFontUrl = labelAnswersItalicFontUrl;
    }

    public void setLabelAnswersBoldItalicFontUrl(String labelAnswersBoldItalicFontUrl) {
        this.LabelAnswersBoldItalicFontUrl = labelAnswersBoldItalicFontUrl;
    }

    public void setButtonsRegularFontUrl(String buttonsRegularFontUrl) {
        this.ButtonsRegularFontUrl = buttonsRegularFontUrl;
    }

    public void setButtonsBoldFontUrl(String buttonsBoldFontUrl) {
        this.ButtonsBoldFontUrl = buttonsBoldFontUrl;
    }

    public void setButtonsItalicFontUrl(String buttonsItalicFontUrl) {
        this.ButtonsItalicFontUrl = buttonsItalicFontUrl;
    }

    public void setButtonsBoldItalicFontUrl(String buttonsBoldItalicFontUrl) {
        this.ButtonsBoldItalicFontUrl = buttonsBoldItalicFontUrl;
    }

    /**
     * Input_texts_*_font_url and InputTexts*FontUrl are distinct fields with distinct setters and
     * distinct parcel slots; setting one leaves the other unchanged.
     */
    public void setInput_texts_regular_font_url(String input_texts_regular_font_url) {
        this.Input_texts_regular_font_url = input_texts_regular_font_url;
    }

    public void setInput_texts_bold_font_url(String input_texts_bold_font_url) {
        this.Input_texts_bold_font_url = input_texts_bold_font_url;
    }

    public void setInput_texts_italic_font_url(String input_texts_italic_font_url) {
        this.Input_texts_italic_font_url = input_texts_italic_font_url;
    }

    public void setInput_texts_bold_italic_font_url(String input_texts_bold_italic_font_url) {
        this.Input_texts_bold_italic_font_url = input_texts_bold_italic_font_url;
    }

    public void setLabel_answers_regular_font_url(String label_answers_regular_font_url) {
        this.Label_answers_regular_font_url = label_answers_regular_font_url;
    }

    public void setLabel_answers_bold_font_url(String label_answers_bold_font_url) {
        this.Label_answers_bold_font_url = label_answers_bold_font_url;
    }

    public void setLabel_answers_italic_font_url(String label_answers_italic_font_url) {
        this.Label_answers_italic_font_url = label_answers_italic_font_url;
    }

    public void setLabel_answers_bold_italic_font_url(String label_answers_bold_italic_font_url) {
        this.Label_answers_bold_italic_font_url = label_answers_bold_italic_font_url;
    }

    public void setIntroPageYesButtonText(String introPageYesButtonText) {
        this.IntroPageYesButtonText = introPageYesButtonText;
    }

    public void setContentFor_staffForm_welcomeScreen(String contentFor_staffForm_welcomeScreen) {
        this.ContentFor_staffForm_welcomeScreen = contentFor_staffForm_welcomeScreen;
    }

    public void setIntroPageNoButtonText(String introPageNoButtonText) {
        this.IntroPageNoButtonText = introPageNoButtonText;
    }

    public void setLanguagePageSubmitText(String languagePageSubmitText) {
        this.LanguagePageSubmitText = languagePageSubmitText;
    }

    public void setLanguagePageTitle(String languagePageTitle) {
        this.LanguagePageTitle = languagePageTitle;
    }

    public void setHeaderLogoUrl(String headerLogoUrl) {
        this.HeaderLogoUrl = headerLogoUrl;
    }

    /**
     * Header fonts are their own group, separate from the question, input, label and button fonts;
     * nothing here falls back from one group to another.
     */
    public void setHeaderRegularFontUrl(String headerRegularFontUrl) {
        this.HeaderRegularFontUrl = headerRegularFontUrl;
    }

    public void setHeaderBoldFontUrl(String headerBoldFontUrl) {
        this.HeaderBoldFontUrl = headerBoldFontUrl;
    }

    public void setHeaderItalicFontUrl(String headerItalicFontUrl) {
        this.HeaderItalicFontUrl = headerItalicFontUrl;
    }

    public void setHeaderBoldItalicFontUrl(String headerBoldItalicFontUrl) {
        this.HeaderBoldItalicFontUrl = headerBoldItalicFontUrl;
    }

    public void setHeaderRegularFontName(String headerRegularFontName) {
        this.HeaderRegularFontName = headerRegularFontName;
    }

    public void setHeaderBoldFontName(String headerBoldFontName) {
        this.HeaderBoldFontName = headerBoldFontName;
    }

    public void setHeaderItalicFontName(String headerItalicFontName) {
        this.HeaderItalicFontName = headerItalicFontName;
    }

    public void setHeaderBoldItalicFontName(String headerBoldItalicFontName) {
        this.HeaderBoldItalicFontName = headerBoldItalicFontName;
    }

    /**
     * DownloadCount and LastUpdated are kept as text like the other listing values; nothing here
     * parses them.
     */
    public void setDownloadCount(String downloadCount) {
        this.DownloadCount = downloadCount;
    }

    public void setLastUpdated(String lastUpdated) {
        this.LastUpdated = lastUpdated;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }
}
