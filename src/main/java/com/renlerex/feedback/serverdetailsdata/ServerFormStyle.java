/*
 * Serializable bundle of eleven string style settings for a form: background color and image url,
 * button color, outline and shadows, label and value font colors and sizes, a font family and a
 * text style. Each is stored and returned unchanged, and every field stays null until its setter
 * runs.
 */
package com.renlerex.feedback.serverdetailsdata;

import java.io.Serializable;

public class ServerFormStyle implements Serializable{
	
	/**
	 * Fixed id for Java serialization; changing it makes previously serialized styles fail to read
	 * back.
	 */
	private static final long serialVersionUID = 4138036403849620796L;
	private String BgColor;
	/**
	 * Stored as given, with no url format check.
	 */
	private String BgImgUrl;
	private String ButtonColor;
	private String ButtonOutline;
	private String ButtonShadows;
	/**
	 * Label and value settings come in pairs for color here and for size below, so a label and its
	 * value can be styled apart.
	 */
	private String FontColorLabel;
	private String FontColorValue;
	private String FontFamily;
	private String FontSizeLabel;
	private String FontSizeValue;
	private String TextStyle;
	
	public String getBgColor() {
		return BgColor;
	}
	
	public String getBgImgUrl() {
		return BgImgUrl;
	}
	
	public String getButtonColor() {
		return ButtonColor;
	}
	
	public String getButtonOutline() {
		return ButtonOutline;
	}
	
	public String getButtonShadows() {
		return ButtonShadows;
	}
	
	public String getFontColorLabel() {
		return FontColorLabel;
	}
	
	public String getFontColorValue() {
		return FontColorValue;
	}
	
	public String getFontFamily() {
		return FontFamily;
	}
	
	public String getFontSizeLabel() {
		return FontSizeLabel;
	}
	
	public String getFontSizeValue() {
		return FontSizeValue;
	}
	
	public String getTextStyle() {
		return TextStyle;
	}
	
	public void setBgColor(String bgColor) {
		BgColor = bgColor;
	}
	
	public void setBgImgUrl(String bgImgUrl) {
		BgImgUrl = bgImgUrl;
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
	
	public void setFontColorLabel(String fontColorLabel) {
		FontColorLabel = fontColorLabel;
	}
	
	public void setFontColorValue(String fontColorValue) {
		FontColorValue = fontColorValue;
	}
	
	public void setFontFamily(String fontFamily) {
		FontFamily = fontFamily;
	}
	
	public void setFontSizeLabel(String fontSizeLabel) {
		FontSizeLabel = fontSizeLabel;
	}
	
	public void setFontSizeValue(String fontSizeValue) {
		FontSizeValue = fontSizeValue;
	}
	
	public void setTextStyle(String textStyle) {
		TextStyle = textStyle;
	}

}
