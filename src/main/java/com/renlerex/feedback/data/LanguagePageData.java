/*
 * Stores text and styling values for a language selection screen. These cover upper and bottom
 * text blocks, the language buttons' font size, color, family and background, a page background
 * color, and switches for flags, logo, background image, an exit button and an exit password. Each
 * field is a String kept exactly as set, with nothing parsed, checked or defaulted, so every value
 * is null until its setter runs. There is no explicit constructor, so only the implicit
 * no-argument constructor exists.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class LanguagePageData implements Serializable{

	/**
	 * Constant at 1L, so serialized instances written before a field was added still read back,
	 * with that field null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The bottom and upper text each carry their own family, color and size strings; the class
	 * never copies one block's style onto the other.
	 */
	private String LanguageBottomText;
	private String LanguagePageFontFamilyBottomText;
	private String LanguagePageFontColorBottomText;
	private String LanguagePageFontSizeBottomText;
	private String LanguageUpperText;
	private String LanguagePageFontFamilyUpperText;
	private String LanguagePageFontColorUpperText;
	private String LanguagePageFontSizeUpperText;
	private String LanguagePageBgColor;
	/**
	 * ShowFlagWithLanguage, ApplyPageMainLogo, ApplyPageBackgroundImage and
	 * ShowExitButtonOnLanguageScreen are switch-like Strings. Any test of their value happens in
	 * the code that reads them, which must also cope with null.
	 */
	private String ShowFlagWithLanguage;
	private String ApplyPageMainLogo;
	private String ApplyPageBackgroundImage;
	private String ShowExitButtonOnLanguageScreen;
	/**
	 * There are four button settings: text color, family and size, plus one background color field
	 * used for the language buttons.
	 */
	private String FontColorLanguageButtonText;
	private String FontFamilyLanguageButtonText;
	private String FontSizeLanguageButtonText;
	private String LanguageButtonBackgroundColor;
        /**
         * Also a String. Its getter keeps the Is prefix, so the accessor is
         * getIsPasswordRequiredForExitSurvey and not isPasswordRequiredForExitSurvey.
         */
        private String IsPasswordRequiredForExitSurvey;
        
        
        
    /**
     * The accessors below are ordered differently from the fields but match them one to one by
     * name, and each passes its value straight through.
     */
    public String getShowExitButtonOnLanguageScreen() {
		return ShowExitButtonOnLanguageScreen;
	}
	public void setShowExitButtonOnLanguageScreen(
			String showExitButtonOnLanguageScreen) {
		ShowExitButtonOnLanguageScreen = showExitButtonOnLanguageScreen;
	}
        
	public String getIsPasswordRequiredForExitSurvey() {
		return IsPasswordRequiredForExitSurvey;
	}
	public void setIsPasswordRequiredForExitSurvey(
			String isPasswordRequiredForExitSurvey) {
            IsPasswordRequiredForExitSurvey = isPasswordRequiredForExitSurvey;
	}
        
    public String getFontSizeLanguageButtonText() {
		return FontSizeLanguageButtonText;
	}
	public void setFontSizeLanguageButtonText(String fontSizeLanguageButtonText) {
		FontSizeLanguageButtonText = fontSizeLanguageButtonText;
	}
	public String getFontColorLanguageButtonText() {
		return FontColorLanguageButtonText;
	}
	public void setFontColorLanguageButtonText(String fontColorLanguageButtonText) {
		FontColorLanguageButtonText = fontColorLanguageButtonText;
	}
	public String getFontFamilyLanguageButtonText() {
		return FontFamilyLanguageButtonText;
	}
	public void setFontFamilyLanguageButtonText(String fontFamilyLanguageButtonText) {
		FontFamilyLanguageButtonText = fontFamilyLanguageButtonText;
	}
	public String getLanguageButtonBackgroundColor() {
		return LanguageButtonBackgroundColor;
	}
	public void setLanguageButtonBackgroundColor(
			String languageButtonBackgroundColor) {
		LanguageButtonBackgroundColor = languageButtonBackgroundColor;
	}
	/**
	 * The background color string for the whole page, separate from the button background above.
	 */
	public String getLanguagePageBgColor() {
		return LanguagePageBgColor;
	}
	public void setLanguagePageBgColor(String languagePageBgColor) {
		LanguagePageBgColor = languagePageBgColor;
	}
	public String getLanguagePageFontSizeUpperText() {
		return LanguagePageFontSizeUpperText;
	}
	public void setLanguagePageFontSizeUpperText(
			String languagePageFontSizeUpperText) {
		LanguagePageFontSizeUpperText = languagePageFontSizeUpperText;
	}
	public String getLanguagePageFontColorUpperText() {
		return LanguagePageFontColorUpperText;
	}
	public void setLanguagePageFontColorUpperText(
			String languagePageFontColorUpperText) {
		LanguagePageFontColorUpperText = languagePageFontColorUpperText;
	}
	public String getLanguagePageFontFamilyUpperText() {
		return LanguagePageFontFamilyUpperText;
	}
	public void setLanguagePageFontFamilyUpperText(
			String languagePageFontFamilyUpperText) {
		LanguagePageFontFamilyUpperText = languagePageFontFamilyUpperText;
	}
	public String getLanguagePageFontSizeBottomText() {
		return LanguagePageFontSizeBottomText;
	}
	public void setLanguagePageFontSizeBottomText(
			String languagePageFontSizeBottomText) {
		LanguagePageFontSizeBottomText = languagePageFontSizeBottomText;
	}
	public String getLanguagePageFontColorBottomText() {
		return LanguagePageFontColorBottomText;
	}
	public void setLanguagePageFontColorBottomText(
			String languagePageFontColorBottomText) {
		LanguagePageFontColorBottomText = languagePageFontColorBottomText;
	}
	public String getLanguagePageFontFamilyBottomText() {
		return LanguagePageFontFamilyBottomText;
	}
	public void setLanguagePageFontFamilyBottomText(
			String languagePageFontFamilyBottomText) {
		LanguagePageFontFamilyBottomText = languagePageFontFamilyBottomText;
	}
	public String getApplyPageBackgroundImage() {
		return ApplyPageBackgroundImage;
	}
	public void setApplyPageBackgroundImage(String applyPageBackgroundImage) {
		ApplyPageBackgroundImage = applyPageBackgroundImage;
	}
	public String getApplyPageMainLogo() {
		return ApplyPageMainLogo;
	}
	public void setApplyPageMainLogo(String applyPageMainLogo) {
		ApplyPageMainLogo = applyPageMainLogo;
	}
	public String getShowFlagWithLanguage() {
		return ShowFlagWithLanguage;
	}
	public void setShowFlagWithLanguage(String showFlagWithLanguage) {
		ShowFlagWithLanguage = showFlagWithLanguage;
	}
	public String getLanguageUpperText() {
		return LanguageUpperText;
	}
	public void setLanguageUpperText(String languageUpperText) {
		LanguageUpperText = languageUpperText;
	}
	public String getLanguageBottomText() {
		return LanguageBottomText;
	}
	public void setLanguageBottomText(String languageBottomText) {
		LanguageBottomText = languageBottomText;
	}
	
}
