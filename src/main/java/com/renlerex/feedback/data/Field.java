/*
 * Holds one survey field as a Serializable bean: its identity, type, labels, validation strings,
 * button and font styling, option values, and skip or display logic. Almost every property is a
 * String stored and returned unchanged. Only getIconType alters what it returns, turning null into
 * an empty string, and only setSubTitle does more than assign, logging a debug line first.
 * compareTo orders fields by SequenceOrder read as an integer, so a standard sort puts a list of
 * fields in sequence. Most properties start null or false, but isTranslucent starts true,
 * isRandomChoice starts "0" and SpecialSettingVal2 to SpecialSettingVal5 start empty.
 */
package com.renlerex.feedback.data;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Field implements Serializable,Comparable<Field>
{
    /**
     * Stream version for Field; a serialized Field, including one nested in a form, reads back
     * only while this number matches.
     */
    private static final long serialVersionUID = -1295816128034566717L;

    /**
     * Validation values such as MinValue, MaxValue and ValidateRegex stay text, so a max value of
     * "10" remains a string until a caller parses it.
     */
    private String FieldId,FieldType,DisplayLayout,Required,
          FieldCategory,
            IsSkipLogic,Defaultvalue,ValidateRegex,InvalidFieldMessage,FieldName,FieldLabel,MinValue,MaxValue,
         IsButtonColored,OptionHasImages,buttonType,FieldImageUrl,IsRating,
            ButtonStyle,SpecialSettingVal,IconSet,
            HelpTextFirstOption,HelpTextLastOption,HelpTextPlacement,mDisplayLogicExpression,HideChoiceLabelInSurvey;
    /**
     * These flags read false until set, and their accessors add no logic.
     */
    private boolean isStacked,isInitialBright,isIconSVG,isReverse,HideField,isOld,isLastChoiceNA;
    /**
     * The only boolean that starts true; a deserialized Field whose stream lacks this value comes
     * back false, because field initializers are not run during deserialization.
     */
    private boolean isTranslucent = true;
    /**
     * A String rather than a boolean, starting as "0"; isRandomChoice() returns this text and
     * callers compare it themselves.
     */
    private String isRandomChoice = "0";
    private String SubTitle;
    private String mediaType,quesHasImages,VideoEmbedScript,fieldParamId;
    private LogicData logicData;

    /**
     * The extra special-setting slots start empty, unlike SpecialSettingVal, which starts null, so
     * a newly built Field can read them without a null check.
     */
    private String SpecialSettingVal2 = "";
    private String SpecialSettingVal3 = "";
    private String SpecialSettingVal4 = "";
    private String SpecialSettingVal5 = "";
    private ArrayList<Object> mDisplayLogicList;

    /**
     * Structured display logic, kept apart from the mDisplayLogicExpression string; setting one
     * does not update the other.
     */
    private List<DisplayLogic> displayLogic;

    public String getIconSet() {
        return IconSet;
    }

    public void setIconSet(String iconSet) {
        IconSet = iconSet;
    }

    public String getQuestionSequenceId() {
        return QuestionSequenceId;
    }

    public void setQuestionSequenceId(String questionSequenceId) {
        QuestionSequenceId = questionSequenceId;
    }

    private String QuestionSequenceId;
    private String ShowSequenceNumberInSelectedOption;
    private String SelOptionCount;

    public String getValidateRegex() {
        return ValidateRegex;
    }

    public void setValidateRegex(String validateRegex) {
        ValidateRegex = validateRegex;
    }

    public String getInvalidFieldMessage() {
        return InvalidFieldMessage;
    }

    public void setInvalidFieldMessage(String invalidFieldMessage) {
        InvalidFieldMessage = invalidFieldMessage;
    }

    public String getMinValue() {
        return MinValue;
    }

    public void setMinValue(String minValue) {
        MinValue = minValue;
    }

    public String getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(String maxValue) {
        MaxValue = maxValue;
    }

    public String getShowSequenceNumberInSelectedOption() {
        return ShowSequenceNumberInSelectedOption;
    }

    public void setShowSequenceNumberInSelectedOption(String showSequenceNumberInSelectedOption) {
        ShowSequenceNumberInSelectedOption = showSequenceNumberInSelectedOption;
    }

    public String getSelOptionCount() {
        return SelOptionCount;
    }

    public void setSelOptionCount(String selOptionCount) {
        SelOptionCount = selOptionCount;
    }

    public String getHelpTextPlacement() {
        return HelpTextPlacement;
    }

    public void setHelpTextPlacement(String helpTextPlacement) {
        HelpTextPlacement = helpTextPlacement;
    }

    public String getIsSkipLogic() {
        return IsSkipLogic;
    }

    public void setIsSkipLogic(String isSkipLogic) {
        IsSkipLogic = isSkipLogic;
    }

    public String getHelpTextFirstOption() {
        return HelpTextFirstOption;
    }

    public void setHelpTextFirstOption(String helpTextFirstOption) {
        HelpTextFirstOption = helpTextFirstOption;
    }

    public String getHelpTextLastOption() {
        return HelpTextLastOption;
    }

    public void setHelpTextLastOption(String helpTextLastOption) {
        HelpTextLastOption = helpTextLastOption;
    }

    public String getDisplayLayout() {
        return DisplayLayout;
    }

    public void setDisplayLayout(String displayLayout) {
        DisplayLayout = displayLayout;
    }


    public String getIsButtonColored() {
        return IsButtonColored;
    }

    public void setIsButtonColored(String isButtonColored) {
        IsButtonColored = isButtonColored;
    }



    public String getOptionHasImages() {
        return OptionHasImages;
    }

    public void setOptionHasImages(String optionHasImages) {
        OptionHasImages = optionHasImages;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }


    public String getFieldImageUrl() {
        return FieldImageUrl;
    }

    public void setFieldImageUrl(String fieldImageUrl) {
        FieldImageUrl = fieldImageUrl;
    }

    public String getIsRating() {
        return IsRating;
    }

    public void setIsRating(String isRating) {
        IsRating = isRating;
    }

    public String getButtonStyle() {
        return ButtonStyle;
    }

    public void setButtonStyle(String buttonStyle) {
        ButtonStyle = buttonStyle;
    }

    /**
     * Integer.valueOf parses both SequenceOrder strings and the numbers are compared, so "9" sorts
     * before "10" (9 < 10), although a plain String comparison would put "10" first because '1' <
     * '9'. A null, blank, non-numeric or out-of-int-range value such as "3000000000" throws
     * NumberFormatException out of the sort. Equal numbers return 0, and a stable sort such as
     * Collections.sort keeps tied fields in their incoming order. Each call parses both strings
     * again.
     */
    @Override
    public int compareTo(Field o) {
        return Integer.valueOf(getSequenceOrder()).compareTo(Integer.valueOf(o.getSequenceOrder()));
    }
    /**
     * Styling and input settings; SequenceOrder must hold an integer in text form for compareTo to
     * succeed.
     */
    private String ButtonColor,ButtonOutline,ButtonShadows,
            FontColor,FontFamily,FontSize,FontWeight,InputType,
            MaxLength,PlaceHolder,SequenceOrder,TextStyle;
    /**
     * Field and type share the name OptionValue: in declarations the name means the type, while in
     * expressions inside this class it means this field.
     */
    private OptionValue OptionValue;

    public String getButtonColor() {
        return ButtonColor;
    }

    public String getButtonOutline() {
        return ButtonOutline;
    }

    public String getButtonShadows() {
        return ButtonShadows;
    }

    public String getDefaultvalue() {
        return Defaultvalue;
    }

    public String getFieldCategory() {
        return FieldCategory;
    }

    public String getFieldId() {
        return FieldId;
    }

    public String getFieldLabel() {
        return FieldLabel;
    }

    public String getFieldName() {
        return FieldName;
    }

    public String getFieldType() {
        return FieldType;
    }

    public String getFontColor() {
        return FontColor;
    }

    public String getFontFamily() {
        return FontFamily;
    }

    public String getFontSize() {
        return FontSize;
    }

    public String getFontWeight() {
        return FontWeight;
    }

    public String getInputType() {
        return InputType;
    }




    public String getMaxLength() {
        return MaxLength;
    }


    public OptionValue getOptionValue() {
        return OptionValue;
    }

    public String getPlaceHolder() {
        return PlaceHolder;
    }

    public String getRequired() {
        return Required;
    }

    public String getSequenceOrder() {
        return SequenceOrder;
    }



    public String getTextStyle() {
        return TextStyle;
    }

    public void setButtonColor(String buttonColor) {
        ButtonColor = buttonColor;
    }

    public void setButtonOutline(String buttonOutline) {
        ButtonOutline = buttonOutline;
    }

    public void setButtonShadows(String buttonShadows) {
        ButtonShadows = buttonShadows;
    }

    public void setDefaultvalue(String defaultvalue) {
        Defaultvalue = defaultvalue;
    }

    public void setFieldCategory(String fieldCategory) {
        FieldCategory = fieldCategory;
    }

    public void setFieldId(String fieldId) {
        FieldId = fieldId;
    }

    public void setFieldLabel(String fieldLabel) {
        FieldLabel = fieldLabel;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public void setFieldType(String fieldType) {
        FieldType = fieldType;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }

    public void setFontFamily(String fontFamily) {
        FontFamily = fontFamily;
    }

    public void setFontSize(String fontSize) {
        FontSize = fontSize;
    }

    public void setFontWeight(String fontWeight) {
        FontWeight = fontWeight;
    }

    public void setInputType(String inputType) {
        InputType = inputType;
    }



    public void setMaxLength(String maxLength) {
        MaxLength = maxLength;
    }



    public void setOptionValue(OptionValue optionValue) {
        OptionValue = optionValue;
    }

    public void setPlaceHolder(String placeHolder) {
        PlaceHolder = placeHolder;
    }

    public void setRequired(String required) {
        Required = required;
    }

    public void setSequenceOrder(String sequenceOrder) {
        SequenceOrder = sequenceOrder;
    }



    public void setTextStyle(String textStyle) {
        TextStyle = textStyle;
    }




    public String getSpecialSettingVal() {
        return SpecialSettingVal;
    }

    public void setSpecialSettingVal(String specialSettingVal) {
        SpecialSettingVal = specialSettingVal;
    }

    private String iconType;

    /**
     * Returns an empty string in place of null, so callers can compare or concatenate without a
     * null check; the stored value itself stays null.
     */
    public String getIconType() {
        if(iconType == null){
            return "";
        }
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public boolean isStacked() {
        return isStacked;
    }

    public void setStacked(boolean stacked) {
        isStacked = stacked;
    }

    public boolean isInitialBright() {
        return isInitialBright;
    }

    public void setInitialBright(boolean initialBright) {
        isInitialBright = initialBright;
    }


    public boolean isIconSVG() {
        return isIconSVG;
    }

    public void setIconSVG(boolean iconSVG) {
        isIconSVG = iconSVG;
    }

    public boolean isTranslucent() {
        return isTranslucent;
    }

    public void setTranslucent(boolean translucent) {
        isTranslucent = translucent;
    }

    public boolean isOld() {
        return isOld;
    }

    public void setOld(boolean old) {
        isOld = old;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    private String FieldMongoId;

    /**
     * A boolean accessor named get rather than is; it returns false until setHideField(true) is
     * called.
     */
    public boolean getHideField() {
        return HideField;
    }

    public void setHideField(boolean hideField) {
        HideField = hideField;
    }

    public LogicData getLogicData() {
        return logicData;
    }

    public void setLogicData(LogicData logicData) {
        this.logicData = logicData;
    }

    public String getFieldMongoId() {
        return FieldMongoId;
    }

    public void setFieldMongoId(String fieldMongoId) {
        FieldMongoId = fieldMongoId;
    }

    public boolean isLastChoiceNA() {
        return isLastChoiceNA;

    }

    public void setLastChoiceNA(boolean lastChoiceNA) {
        isLastChoiceNA = lastChoiceNA;
    }

    public String getHideChoiceLabelInSurvey() {
        return HideChoiceLabelInSurvey;
    }

    public void setHideChoiceLabelInSurvey(String hideChoiceLabelInSurvey) {
        HideChoiceLabelInSurvey = hideChoiceLabelInSurvey;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    /**
     * Logs under the tag findSubtitle before storing the value. Concatenation turns a null
     * subtitle into "null 11", so null input is logged and stored without an exception. The setter
     * depends on android.util.Log, so calling it outside an Android runtime requires those classes
     * to be provided.
     */
    public void setSubTitle(String subTitle) {
        Log.d("findSubtitle", subTitle+" 11");
        SubTitle = subTitle;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getQuesHasImages() {
        return quesHasImages;
    }

    public void setQuesHasImages(String quesHasImages) {
        this.quesHasImages = quesHasImages;
    }

    public String getVideoEmbedScript() {
        return VideoEmbedScript;
    }

    public void setVideoEmbedScript(String videoEmbedScript) {
        VideoEmbedScript = videoEmbedScript;
    }

    public String getFieldParamId() {
        return fieldParamId;
    }

    public void setFieldParamId(String fieldParamId) {
        this.fieldParamId = fieldParamId;
    }

    /**
     * Returns a String despite its is prefix; it yields "0" until setRandomChoice stores another
     * value, which may be null.
     */
    public String isRandomChoice() {
        return isRandomChoice;
    }

    public void setRandomChoice(String randomChoice) {
        isRandomChoice = randomChoice;
    }

    /**
     * Returns "" unless a setter replaced it; setSpecialSettingVal2(null) makes it return null,
     * and the same holds for slots 3 to 5.
     */
    public String getSpecialSettingVal2() {
        return SpecialSettingVal2;
    }

    public void setSpecialSettingVal2(String specialSettingVal2) {
        SpecialSettingVal2 = specialSettingVal2;
    }

    public String getSpecialSettingVal3() {
        return SpecialSettingVal3;
    }

    public void setSpecialSettingVal3(String specialSettingVal3) {
        SpecialSettingVal3 = specialSettingVal3;
    }

    public String getSpecialSettingVal4() {
        return SpecialSettingVal4;
    }

    public void setSpecialSettingVal4(String specialSettingVal4) {
        SpecialSettingVal4 = specialSettingVal4;
    }

    public String getSpecialSettingVal5() {
        return SpecialSettingVal5;
    }

    public void setSpecialSettingVal5(String specialSettingVal5) {
        SpecialSettingVal5 = specialSettingVal5;
    }

    public String getmDisplayLogicExpression() {
        return mDisplayLogicExpression;
    }

    public void setmDisplayLogicExpression(String mDisplayLogicExpression) {
        this.mDisplayLogicExpression = mDisplayLogicExpression;
    }

    /**
     * Returns the stored list by reference, or null until set, so a caller that edits it changes
     * this Field's display logic directly.
     */
    public List<DisplayLogic> getDisplayLogic() {
        return displayLogic;
    }

    public void setDisplayLogic(List<DisplayLogic> displayLogic) {
        this.displayLogic = displayLogic;
    }
}
