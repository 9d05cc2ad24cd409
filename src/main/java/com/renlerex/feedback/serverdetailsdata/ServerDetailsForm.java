/*
 * Serializable settings object for one feedback form. It holds strings for the form type, default
 * language, page texts, a pin flag and staff details, and the styling of two parallel prompt
 * texts. It also holds lists of languages, servers, hidden fields and screens, plus a style
 * object. Every accessor is a plain get or set with no checks or defaults, so each reference field
 * reads null and the int reads 0 until set. Setters keep the very list reference they receive, so
 * the caller and this form share it afterwards.
 */
package com.renlerex.feedback.serverdetailsdata;

import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FormAssignedLanguages;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerDetailsForm implements Serializable{

	/**
	 * Fixed version id for Java serialization; stored forms read back only while it matches, so
	 * change it only when old serialized data must be rejected.
	 */
	private static final long serialVersionUID = -6008710753617714615L;
	private String FeedbackFormType;
	private String DefaultLanguageAssignedServerForm;
	/**
	 * Serializing this form succeeds only if every element of this and the other lists is itself
	 * serializable; a null list is written as null.
	 */
	private ArrayList<FormAssignedLanguages> ServerFormAssignedLanguages;
	/**
	 * The four fields from here and the four after them form two parallel groups of size, color,
	 * font family and text, each held as a raw string with no parsing or validation.
	 */
	private String FontSizeIWantToGiveFeedbackText;
	private String FontColorIWantToGiveFeedbackText;
	private String FontFamilyIIWantToGiveFeedbackText;
	private String TextIWantToGiveFeedbackText;
	private String FontSizeIDontWantToGiveFeedbackText;
	private String FontColorIDontWantToGiveFeedbackText;
	private String FontFamilyIDontWantToGiveFeedbackText;
	private String TextIDontWantToGiveFeedbackText;
	private String ButtonBackgroundColor;
	private String IntroPage;
	private String ThankYouPage;
	/**
	 * Kept as a string, not a boolean, so its accepted values are up to the code that reads it.
	 */
	private String PinRequired;
	/**
	 * Elements are Server entries, which are themselves serializable.
	 */
	private ArrayList<Server> Servers;
	private ArrayList<Field> hiddenFields;
	
	
	private ArrayList<Screen> Screen;
	/**
	 * Primitive int, so it is 0 rather than null on a new form.
	 */
	private int ScreenSequenceOrder;
	private Style style;	
	
	/**
	 * Four staff-related strings, each stored and returned unchanged.
	 */
	private String StaffLogin;
	private String StaffFormId;
	private String StaffFormLogo;
	private String StaffFormLogoAlign;
	
	/**
	 * @return the hiddenFields
	 */
	public ArrayList<Field> getHiddenFields() {
		return hiddenFields;
	}
	
	
	
	/**
	 * @param hiddenFields the hiddenFields to set
	 */
	public void setHiddenFields(ArrayList<Field> hiddenFields) {
		this.hiddenFields = hiddenFields;
	}



	/**
	 * The default language is a separate string from the assigned-languages list; nothing here
	 * checks that it appears in that list.
	 */
	public String getDefaultLanguageAssignedServerForm() {
		return DefaultLanguageAssignedServerForm;
	}
	
	public void setDefaultLanguageAssignedServerForm(
			String defaultLanguageAssignedServerForm) {
		DefaultLanguageAssignedServerForm = defaultLanguageAssignedServerForm;
	}
	
	
	public ArrayList<FormAssignedLanguages> getServerFormAssignedLanguages() {
		return ServerFormAssignedLanguages;
	}
	
	public void setServerFormAssignedLanguages(
			ArrayList<FormAssignedLanguages> serverFormAssignedLanguages) {
		ServerFormAssignedLanguages = serverFormAssignedLanguages;
	}
	
	
	public ArrayList<Screen> getScreen() {
		return Screen;
	}
	
	
	public int getScreenSequenceOrder() {
		return ScreenSequenceOrder;
	}
	
	/**
	 * Replaces the whole list; passing null clears it, and the getter then returns null.
	 */
	public void setScreen(ArrayList<Screen> screen) {
		Screen = screen;
	}
	
	public void setScreenSequenceOrder(int screenSequenceOrder) {
		ScreenSequenceOrder = screenSequenceOrder;
	}
	
	public String getPinRequired() {
		return PinRequired;
	}
	
	public void setPinRequired(String pinRequired) {
		PinRequired = pinRequired;
	}
	
	public String getFontSizeIWantToGiveFeedbackText() {
		return FontSizeIWantToGiveFeedbackText;
	}
	
	public void setFontSizeIWantToGiveFeedbackText(
			String fontSizeIWantToGiveFeedbackText) {
		FontSizeIWantToGiveFeedbackText = fontSizeIWantToGiveFeedbackText;
	}
	
	public String getFontColorIWantToGiveFeedbackText() {
		return FontColorIWantToGiveFeedbackText;
	}
	
	public void setFontColorIWantToGiveFeedbackText(
			String fontColorIWantToGiveFeedbackText) {
		FontColorIWantToGiveFeedbackText = fontColorIWantToGiveFeedbackText;
	}
	
	public String getFontFamilyIIWantToGiveFeedbackText() {
		return FontFamilyIIWantToGiveFeedbackText;
	}
	
	public void setFontFamilyIIWantToGiveFeedbackText(
			String fontFamilyIIWantToGiveFeedbackText) {
		FontFamilyIIWantToGiveFeedbackText = fontFamilyIIWantToGiveFeedbackText;
	}
	
	public String getTextIWantToGiveFeedbackText() {
		return TextIWantToGiveFeedbackText;
	}
	
	public void setTextIWantToGiveFeedbackText(String textIWantToGiveFeedbackText) {
		TextIWantToGiveFeedbackText = textIWantToGiveFeedbackText;
	}
	
	public String getFontSizeIDontWantToGiveFeedbackText() {
		return FontSizeIDontWantToGiveFeedbackText;
	}
	
	public void setFontSizeIDontWantToGiveFeedbackText(
			String fontSizeIDontWantToGiveFeedbackText) {
		FontSizeIDontWantToGiveFeedbackText = fontSizeIDontWantToGiveFeedbackText;
	}
	
	public String getFontColorIDontWantToGiveFeedbackText() {
		return FontColorIDontWantToGiveFeedbackText;
	}
	
	public void setFontColorIDontWantToGiveFeedbackText(
			String fontColorIDontWantToGiveFeedbackText) {
		FontColorIDontWantToGiveFeedbackText = fontColorIDontWantToGiveFeedbackText;
	}
	
	public String getFontFamilyIDontWantToGiveFeedbackText() {
		return FontFamilyIDontWantToGiveFeedbackText;
	}
	
	public void setFontFamilyIDontWantToGiveFeedbackText(
			String fontFamilyIDontWantToGiveFeedbackText) {
		FontFamilyIDontWantToGiveFeedbackText = fontFamilyIDontWantToGiveFeedbackText;
	}
	
	public String getTextIDontWantToGiveFeedbackText() {
		return TextIDontWantToGiveFeedbackText;
	}
	
	public void setTextIDontWantToGiveFeedbackText(
			String textIDontWantToGiveFeedbackText) {
		TextIDontWantToGiveFeedbackText = textIDontWantToGiveFeedbackText;
	}
	
	public String getButtonBackgroundColor() {
		return ButtonBackgroundColor;
	}
	
	public void setButtonBackgroundColor(String buttonBackgroundColor) {
		ButtonBackgroundColor = buttonBackgroundColor;
	}
	
	public String getIntroPage() {
		return IntroPage;
	}
	
	public void setIntroPage(String introPage) {
		IntroPage = introPage;
	}
	
	/**
	 * Returns the raw type string; no set of allowed values is enforced here.
	 */
	public String getFeedbackFormType() {
		return FeedbackFormType;
	}
	
	public void setFeedbackFormType(String feedbackFormType) {
		FeedbackFormType = feedbackFormType;
	}
	
	public ArrayList<Server> getServers() {
		return Servers;
	}
	
	/**
	 * Stores the given list without copying, so later edits by the caller show through getServers.
	 */
	public void setServers(ArrayList<Server> servers) {
		Servers = servers;
	}
	
	
	public String getThankYouPage() {
		return ThankYouPage;
	}
	
	public void setThankYouPage(String thankYouPage) {
		ThankYouPage = thankYouPage;
	}
	
	public Style getStyle() {
		return style;
	}
	
	public void setStyle(Style style) {
		this.style = style;
	}
	
	public String getStaffFormId() {
		return StaffFormId;
	}
	
	public void setStaffFormId(String staffFormId) {
		StaffFormId = staffFormId;
	}



	public String getStaffFormLogo() {
		return StaffFormLogo;
	}



	public void setStaffFormLogo(String staffFormLogo) {
		StaffFormLogo = staffFormLogo;
	}



	public String getStaffFormLogoAlign() {
		return StaffFormLogoAlign;
	}



	public void setStaffFormLogoAlign(String staffFormLogoAlign) {
		StaffFormLogoAlign = staffFormLogoAlign;
	}



	public String getStaffLogin() {
		return StaffLogin;
	}



	public void setStaffLogin(String staffLogin) {
		StaffLogin = staffLogin;
	}

}
