/*
 * Holds the visual theme of a feedback form: colors, fonts, sizes, button and paging options,
 * top-strip settings and nested ButtonStyle and ButtonTextData objects. Most string options start
 * as an empty string, so an unset option reads as "" rather than null; StyleId,
 * ButtonSelectedColor and ShowFieldInTheCenterOfScreen start null, as do the object-valued fields.
 * Values are kept as text without parsing, so flags such as ApplyTopStripAlpha and sizes such as
 * FontSize_Label are interpreted by whoever renders the form.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class Style implements Serializable {
	

	/**
	 * Fixed serialization id; changing it stops previously serialized styles from deserializing.
	 */
	private static final long serialVersionUID = -6737333571724269581L;
	/**
	 * Empty-string defaults let callers test with isEmpty or equals("") without a null check, but
	 * a setter given null still stores null and removes that guarantee.
	 */
	private String StyleTitle = "";
	/**
	 * No default, so StyleId stays null until setStyleId is called.
	 */
	private String StyleId;
	private String BgColor = "";
	private String BgImgUrl = "";
	private String FontFamily = "";
	/**
	 * Labels and entered values have separate size and color pairs, so prompt text and answer text
	 * can be styled apart.
	 */
	private String FontSize_Label = "";
	private String FontColor_Label = "";
	private String FontSize_Value = "";
	private String FontColor_Value = "";
	/**
	 * Submit button caption, size and color are separate strings; the size is text and needs
	 * parsing before use as a number.
	 */
	private String Submit_Button_Text_Color = "";
	private String Submit_Button_Text_Size = "";
	private String Submit_Button_Text = "";
	private String Previous_Next_Arrow_Color = "";
	private String Previous_Next_Text_Color = "";
	/**
	 * Paging options are free text; nothing here restricts them to known values.
	 */
	private String ShowNumberInPaging="";
	private String PaginationStyle="";
	
	/**
	 * Nested button styling; null until set, and the getter returns the same instance, so edits
	 * through it change this style.
	 */
	private ButtonStyle ButtonStyle;
	
	private String PreviousNextPosition="";
	
	
	/**
	 * Unlike its neighbours, ButtonSelectedColor has no default and reads null when unset.
	 */
	private String ButtonSelectedColor;

	private String ButtonFontColor = "";
	private String ButtonSelectedFontColor = "";

	private String ButtonColor = "";
	private String FontType = "";

	private String ThemeName = "";
	
	private String ApplyFeedbackFormLogo="";
	private String ApplyFeedbackFormBackgroundImage="";
	private String FillFeedbackFormTopStripColor="";
	
	/**
	 * TopStripColor is applied or not according to separate text switches; nothing here links the
	 * color to FillFeedbackFormTopStripColor.
	 */
	private String TopStripColor="";
	private String ApplyTopStripAlpha="";
	
	/**
	 * Alpha value is stored as text; a renderer has to parse it into a number, and
	 * ApplyTopStripAlpha is a separate textual switch for using it.
	 */
	private String TopStripAlphaValue="";
	


	/**
	 * Stored as text though it reads like a yes or no option, so checks on it are string
	 * comparisons.
	 */
	private String IsIconIntialStateBright = "";
	private String DoneButtonColor="";
	private String DoneButtonTextColor = "";
	/**
	 * Size-type strings sit beside FontSize_Label and FontSize_Value; how the two combine is left
	 * to the caller.
	 */
	private String TextFontSizeType="";
	private String LabelFontSizeType="";
	/**
	 * No default, so it is null when never set, unlike the empty-string options above.
	 */
	private String ShowFieldInTheCenterOfScreen;
	
	/**
	 * Button caption data; null until setButtonTextData is called.
	 */
	private  ButtonTextData buttonTextData;
	
	
	
	private DefaultContent defaultContent;
	
	
	

	
	
	public String getShowFieldInTheCenterOfScreen() {
		return ShowFieldInTheCenterOfScreen;
	}

	public void setShowFieldInTheCenterOfScreen(String showFieldInTheCenterOfScreen) {
		ShowFieldInTheCenterOfScreen = showFieldInTheCenterOfScreen;
	}

	public String getLabelFontSizeType() {
		return LabelFontSizeType;
	}

	public void setLabelFontSizeType(String labelFontSizeType) {
		LabelFontSizeType = labelFontSizeType;
	}

	public String getTextFontSizeType() {
		return TextFontSizeType;
	}

	public void setTextFontSizeType(String textFontSizeType) {
		TextFontSizeType = textFontSizeType;
	}

	public String getDoneButtonColor() {
		return DoneButtonColor;
	}

	public void setDoneButtonColor(String doneButtonColor) {
		DoneButtonColor = doneButtonColor;
	}

	public String getDoneButtonTextColor() {
		return DoneButtonTextColor;
	}

	public void setDoneButtonTextColor(String doneButtonTextColor) {
		DoneButtonTextColor = doneButtonTextColor;
	}

	public String getIsIconIntialStateBright() {
		return IsIconIntialStateBright;
	}

	public void setIsIconIntialStateBright(String isIconIntialStateBright) {
		IsIconIntialStateBright = isIconIntialStateBright;
	}



	public String getShowNumberInPaging() {
		return ShowNumberInPaging;
	}

	public void setShowNumberInPaging(String showNumberInPaging) {
		ShowNumberInPaging = showNumberInPaging;
	}

	public String getPaginationStyle() {
		return PaginationStyle;
	}

	public void setPaginationStyle(String paginationStyle) {
		PaginationStyle = paginationStyle;
	}

	
	
	public String getApplyTopStripAlpha() {
		return ApplyTopStripAlpha;
	}

	public void setApplyTopStripAlpha(String applyTopStripAlpha) {
		ApplyTopStripAlpha = applyTopStripAlpha;
	}

	public String getTopStripAlphaValue() {
		return TopStripAlphaValue;
	}

	public void setTopStripAlphaValue(String topStripAlphaValue) {
		TopStripAlphaValue = topStripAlphaValue;
	}

	public String getPreviousNextPosition() {
		return PreviousNextPosition;
	}

	public void setPreviousNextPosition(String previousNextPosition) {
		PreviousNextPosition = previousNextPosition;
	}

	/**
	 * Returns the stored instance itself, so changes made to it are visible through this style.
	 */
	public ButtonTextData getButtonTextData() {
		return buttonTextData;
	}

	public void setButtonTextData(ButtonTextData buttonTextData) {
		this.buttonTextData = buttonTextData;
	}

	public String getApplyFeedbackFormLogo() {
		return ApplyFeedbackFormLogo;
	}

	public void setApplyFeedbackFormLogo(String applyFeedbackFormLogo) {
		ApplyFeedbackFormLogo = applyFeedbackFormLogo;
	}

	public String getApplyFeedbackFormBackgroundImage() {
		return ApplyFeedbackFormBackgroundImage;
	}

	public void setApplyFeedbackFormBackgroundImage(
			String applyFeedbackFormBackgroundImage) {
		ApplyFeedbackFormBackgroundImage = applyFeedbackFormBackgroundImage;
	}

	public String getFillFeedbackFormTopStripColor() {
		return FillFeedbackFormTopStripColor;
	}

	public void setFillFeedbackFormTopStripColor(
			String fillFeedbackFormTopStripColor) {
		FillFeedbackFormTopStripColor = fillFeedbackFormTopStripColor;
	}

	public String getTopStripColor() {
		return TopStripColor;
	}

	public void setTopStripColor(String topStripColor) {
		TopStripColor = topStripColor;
	}

	public String getThemeName() {
		return ThemeName;
	}

	public void setThemeName(String themeName) {
		ThemeName = themeName;
	}

	public String getFontType() {
		return FontType;
	}

	public void setFontType(String fontType) {
		FontType = fontType;
	}

	public String getButtonSelectedColor() {
		return ButtonSelectedColor;
	}

	public void setButtonSelectedColor(String buttonSelectedColor) {
		ButtonSelectedColor = buttonSelectedColor;
	}

	public String getButtonFontColor() {
		return ButtonFontColor;
	}

	public void setButtonFontColor(String buttonFontColor) {
		ButtonFontColor = buttonFontColor;
	}

	public String getButtonSelectedFontColor() {
		return ButtonSelectedFontColor;
	}

	public void setButtonSelectedFontColor(String buttonSelectedFontColor) {
		ButtonSelectedFontColor = buttonSelectedFontColor;
	}

	public String getButtonColor() {
		return ButtonColor;
	}

	public void setButtonColor(String buttonColor) {
		ButtonColor = buttonColor;
	}

	public String getSubmit_Button_Text_Color() {
		return Submit_Button_Text_Color;
	}

	public void setSubmit_Button_Text_Color(String submit_Button_Text_Color) {
		Submit_Button_Text_Color = submit_Button_Text_Color;
	}

	public String getSubmit_Button_Text_Size() {
		return Submit_Button_Text_Size;
	}

	public void setSubmit_Button_Text_Size(String submit_Button_Text_Size) {
		Submit_Button_Text_Size = submit_Button_Text_Size;
	}

	public String getSubmit_Button_Text() {
		return Submit_Button_Text;
	}

	public void setSubmit_Button_Text(String submit_Button_Text) {
		Submit_Button_Text = submit_Button_Text;
	}

	public String getPrevious_Next_Arrow_Color() {
		return Previous_Next_Arrow_Color;
	}

	public void setPrevious_Next_Arrow_Color(String previous_Next_Arrow_Color) {
		Previous_Next_Arrow_Color = previous_Next_Arrow_Color;
	}

	public String getPrevious_Next_Text_Color() {
		return Previous_Next_Text_Color;
	}

	public void setPrevious_Next_Text_Color(String previous_Next_Text_Color) {
		Previous_Next_Text_Color = previous_Next_Text_Color;
	}

	

	public ButtonStyle getButtonStyle() {
		return ButtonStyle;
	}

	public void setButtonStyle(ButtonStyle buttonStyle) {
		ButtonStyle = buttonStyle;
	}

	/**
	 * Background color and image URL are independent; both may be set and nothing here chooses
	 * between them.
	 */
	public String getBgColor() {
		return BgColor;
	}

	public String getBgImgUrl() {
		return BgImgUrl;
	}

	public String getFontColor_Label() {
		return FontColor_Label;
	}

	public String getFontColor_Value() {
		return FontColor_Value;
	}

	public String getFontFamily() {
		return FontFamily;
	}

	public String getFontSize_Label() {
		return FontSize_Label;
	}

	public String getFontSize_Value() {
		return FontSize_Value;
	}

	public String getStyleId() {
		return StyleId;
	}

	

	public String getStyleTitle() {
		return StyleTitle;
	}

	public void setBgColor(String bgColor) {
		BgColor = bgColor;
	}

	public void setBgImgUrl(String bgImgUrl) {
		BgImgUrl = bgImgUrl;
	}

	

	public void setFontColor_Label(String fontColor_Label) {
		FontColor_Label = fontColor_Label;
	}

	public void setFontColor_Value(String fontColor_Value) {
		FontColor_Value = fontColor_Value;
	}

	public void setFontFamily(String fontFamily) {
		FontFamily = fontFamily;
	}

	public void setFontSize_Label(String fontSize_Label) {
		FontSize_Label = fontSize_Label;
	}

	public void setFontSize_Value(String fontSize_Value) {
		FontSize_Value = fontSize_Value;
	}

	public void setStyleId(String styleId) {
		StyleId = styleId;
	}



	/**
	 * Like every setter here, stores the given reference with no trimming or validation.
	 */
	public void setStyleTitle(String styleTitle) {
		StyleTitle = styleTitle;
	}

}
