/*
 * Holds one feedback form's settings in memory as a Serializable bean, so the whole object graph
 * can be written out with Java serialization. Almost every setting is kept as a String exactly as
 * supplied, so flags, modes and timeouts reach callers unparsed and each caller decides how to
 * read them. Nested data hangs off the form as object references: screens, style, intro, language
 * and thank-you page data, hidden fields, rating scales, language lists and servers. Each setter
 * only stores the reference it is given and each getter returns that same reference, so there is
 * no validation, no derived state and no required call order.
 */
package com.renlerex.feedback.data;

import com.renlerex.feedback.serverdetailsdata.Server;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Default Java serialization writes every non-static, non-transient field below, so each non-null
 * object placed in them, including list elements, must itself be Serializable or writing fails
 * with NotSerializableException.
 */
public class FeedBackFormMultipleScreens implements Serializable
{
	/**
	 * A serialized form reads back only while this number matches; changing it makes earlier
	 * serialized forms fail with InvalidClassException, while adding or removing fields under the
	 * same number is tolerated.
	 */
	private static final long serialVersionUID = 1817301800934643570L;
	/**
	 * Raw string settings, including the exit PIN and password; nothing in this class parses or
	 * checks them, and they start as null until a setter runs.
	 */
	private String FeedbackForm_Id, FeedbackFormLogo, FeedBackFormTemplate,
	DefaultLanguageAssigned, HideDoneButtonInClickThrough, ShowSkipButtonInsteadOfNext,
    ExitPin, ExitPassword,AllowGesture;
    /**
     * Timeouts such as AppInactiveTimeout and TimeToAutoScreenScroll stay text here, so converting
     * them to numbers and choosing a unit is left to the reader.
     */
    private String FeedbackFormViewMode,ShowIntroPageInKioskMode,OtpValidation;
    private String IsSurveyGetReset,ShowInactiveAlert,ShowThankyouPageInKioskMode,TimeToAutoScreenScroll,LanguagePickView;
    private String SwitchLanguageButtonDisplay,SwitchLanguageScreenDisplay,
    AppInactiveTimeout,AutoSurveySubmissionTime;

    /**
     * The only strings that start empty rather than null, so a newly constructed form can be
     * concatenated without a null check. Deserialization does not run field initializers, so a
     * stream that lacks these values brings them back as null.
     */
    private String thankyouOptionTopText = "", thankyouOptionBottomText = "";

	/**
	 * The one int setting; it reads 0 until set, while the String settings read null.
	 */
	private int FeedbackFormClickThroughSurvey;
	private String HidePrevNextButton,FeedbackFormMode,FeedbackFormType,
	ModifiedDate,IsPwdReqForGestureExit,IsPasswordRequiredForExitSurvey,AllowExitButtonSettingFromNative;
	/**
	 * Auto-scroll and submission settings are independent fields; setting one does not set or
	 * check the related timing values above.
	 */
	private String HidePrevNextButtonOnAutoScroll,IsSurveyScreenAutoScroll,SurveyResetOn,SurveySubmissionMode,ShowStaffScreenInAssistantMode;

	/**
	 * Holds the caller's own list, so changes made through the list returned by getScreens alter
	 * this form directly.
	 */
	private ArrayList<Screen> Screens;
	private Style Style;
	/**
	 * False until setNewVersion(true) is called; within this class it is only returned by
	 * isNewVersion.
	 */
	private boolean newVersion;
	public String getFeedbackFormMode() {
		return FeedbackFormMode;
	}

	public void setFeedbackFormMode(String feedbackFormMode) {
		FeedbackFormMode = feedbackFormMode;
	}

	public void setExitPassword(String exitPassword) {
		ExitPassword = exitPassword;
	}

	public void setExitPin(String exitPin) {
		ExitPin = exitPin;
	}

	public String getAllowGesture() {
		return AllowGesture;
	}

	public String getExitPassword() {
		return ExitPassword;
	}
	public String getExitPin() {
		return ExitPin;
	}

	public void setAllowGesture(String allowGesture) {
		AllowGesture = allowGesture;
	}

	public String getHideDoneButtonInClickThrough() {
		return HideDoneButtonInClickThrough;
	}

	public void setHideDoneButtonInClickThrough(String hideDoneButtonInClickThrough) {
		HideDoneButtonInClickThrough = hideDoneButtonInClickThrough;
	}

	public String getHidePrevNextButton() {
		return HidePrevNextButton;
	}

	public void setHidePrevNextButton(String hidePrevNextButton) {
		HidePrevNextButton = hidePrevNextButton;
	}

	public String getShowSkipButtonInsteadOfNext() {
		return ShowSkipButtonInsteadOfNext;
	}

	public void setShowSkipButtonInsteadOfNext(String showSkipButtonInsteadOfNext) {
		ShowSkipButtonInsteadOfNext = showSkipButtonInsteadOfNext;
	}
	public String getFeedbackFormViewMode() {
		return FeedbackFormViewMode;
	}

	public void setFeedbackFormViewMode(String feedbackFormViewMode) {
		FeedbackFormViewMode = feedbackFormViewMode;
	}

	public String getShowIntroPageInKioskMode() {
		return ShowIntroPageInKioskMode;
	}

	public void setShowIntroPageInKioskMode(String showIntroPageInKioskMode) {
		ShowIntroPageInKioskMode = showIntroPageInKioskMode;
	}

	private IntroPageData intropagedata;

	public String getDefaultLanguageAssigned() {
		return DefaultLanguageAssigned;
	}

	public void setDefaultLanguageAssigned(String defaultLanguageAssigned) {
		DefaultLanguageAssigned = defaultLanguageAssigned;
	}

	/**
	 * Reads SurveyAssignedLanguages, a field separate from formAssignedLanguageList even though
	 * both hold FormAssignedLanguages. Setting one leaves the other untouched, so a caller must
	 * read the list that was actually filled.
	 */
	public ArrayList<FormAssignedLanguages> getSurveyAssignedLanguages() {
		return SurveyAssignedLanguages;
	}

	public void setSurveyAssignedLanguages(
			ArrayList<FormAssignedLanguages> surveyAssignedLanguages) {
		SurveyAssignedLanguages = surveyAssignedLanguages;
	}

	private LanguagePageData languagePageData;
	/**
	 * Hidden fields use the same Field type as survey questions but are held apart from the
	 * screens; the value is whatever list was set, or null.
	 */
	private ArrayList<Field> hiddenFields;
	private ArrayList<FormAssignedLanguages> SurveyAssignedLanguages;
	public int getFeedbackFormClickThroughSurvey() {
		return FeedbackFormClickThroughSurvey;
	}

	public void setFeedbackFormClickThroughSurvey(
			int feedbackFormClickThroughSurvey) {
		FeedbackFormClickThroughSurvey = feedbackFormClickThroughSurvey;
	}

	public String getOtpValidation() {
		return OtpValidation;
	}

	public void setOtpValidation(String otpValidation) {
		OtpValidation = otpValidation;
	}

	public String getIsPwdReqForGestureExit() {
		return IsPwdReqForGestureExit;
	}

	public void setIsPwdReqForGestureExit(String isPwdReqForGestureExit) {
		IsPwdReqForGestureExit = isPwdReqForGestureExit;
	}

	public String getIsPasswordRequiredForExitSurvey() {
		return IsPasswordRequiredForExitSurvey;
	}

	public void setIsPasswordRequiredForExitSurvey(
			String isPasswordRequiredForExitSurvey) {
		IsPasswordRequiredForExitSurvey = isPasswordRequiredForExitSurvey;
	}

	public String getAutoSurveySubmissionTime() {
		return AutoSurveySubmissionTime;
	}

	public void setAutoSurveySubmissionTime(String autoSurveySubmissionTime) {
		AutoSurveySubmissionTime = autoSurveySubmissionTime;
	}

	public String getAllowExitButtonSettingFromNative() {
		return AllowExitButtonSettingFromNative;
	}

	public void setAllowExitButtonSettingFromNative(
			String allowExitButtonSettingFromNative) {
		AllowExitButtonSettingFromNative = allowExitButtonSettingFromNative;
	}

	public String getHidePrevNextButtonOnAutoScroll() {
		return HidePrevNextButtonOnAutoScroll;
	}

	public void setHidePrevNextButtonOnAutoScroll(
			String hidePrevNextButtonOnAutoScroll) {
		HidePrevNextButtonOnAutoScroll = hidePrevNextButtonOnAutoScroll;
	}

	public String getIsSurveyGetReset() {
		return IsSurveyGetReset;
	}

	public void setIsSurveyGetReset(String isSurveyGetReset) {
		IsSurveyGetReset = isSurveyGetReset;
	}

	public String getIsSurveyScreenAutoScroll() {
		return IsSurveyScreenAutoScroll;
	}

	public void setIsSurveyScreenAutoScroll(String isSurveyScreenAutoScroll) {
		IsSurveyScreenAutoScroll = isSurveyScreenAutoScroll;
	}

	public String getSurveyResetOn() {
		return SurveyResetOn;
	}

	public void setSurveyResetOn(String surveyResetOn) {
		SurveyResetOn = surveyResetOn;
	}

	public String getSurveySubmissionMode() {
		return SurveySubmissionMode;
	}

	public void setSurveySubmissionMode(String surveySubmissionMode) {
		SurveySubmissionMode = surveySubmissionMode;
	}

	public String getShowInactiveAlert() {
		return ShowInactiveAlert;
	}

	public void setShowInactiveAlert(String showInactiveAlert) {
		ShowInactiveAlert = showInactiveAlert;
	}

	public String getShowThankyouPageInKioskMode() {
		return ShowThankyouPageInKioskMode;
	}

	public void setShowThankyouPageInKioskMode(String showThankyouPageInKioskMode) {
		ShowThankyouPageInKioskMode = showThankyouPageInKioskMode;
	}

	public String getTimeToAutoScreenScroll() {
		return TimeToAutoScreenScroll;
	}

	public void setTimeToAutoScreenScroll(String timeToAutoScreenScroll) {
		TimeToAutoScreenScroll = timeToAutoScreenScroll;
	}

	public String getLanguagePickView() {
		return LanguagePickView;
	}

	public void setLanguagePickView(String languagePickView) {
		LanguagePickView = languagePickView;
	}

	public String getSwitchLanguageButtonDisplay() {
		return SwitchLanguageButtonDisplay;
	}

	public void setSwitchLanguageButtonDisplay(String switchLanguageButtonDisplay) {
		SwitchLanguageButtonDisplay = switchLanguageButtonDisplay;
	}

	public String getSwitchLanguageScreenDisplay() {
		return SwitchLanguageScreenDisplay;
	}

	public void setSwitchLanguageScreenDisplay(String switchLanguageScreenDisplay) {
		SwitchLanguageScreenDisplay = switchLanguageScreenDisplay;
	}

	public String getAppInactiveTimeout() {
		return AppInactiveTimeout;
	}

	public void setAppInactiveTimeout(String appInactiveTimeout) {
		AppInactiveTimeout = appInactiveTimeout;
	}

	public String getShowStaffScreenInAssistantMode() {
		return ShowStaffScreenInAssistantMode;
	}

	public void setShowStaffScreenInAssistantMode(
			String showStaffScreenInAssistantMode) {
		ShowStaffScreenInAssistantMode = showStaffScreenInAssistantMode;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public String getFeedbackFormType() {
		return FeedbackFormType;
	}

	public void setFeedbackFormType(String feedbackFormType) {
		FeedbackFormType = feedbackFormType;
	}
	/**
	 * Null until set, like every list here, so a caller that iterates it must check for null
	 * first.
	 */
	private ArrayList<RatingScale> RatingScales;
	public ArrayList<Field> getHiddenFields() {
		return hiddenFields;
	}

	public void setHiddenFields(ArrayList<Field> hiddenFields) {
		this.hiddenFields = hiddenFields;
	}

	public LanguagePageData getLanguagePageData() {
		return languagePageData;
	}

	public void setLanguagePageData(LanguagePageData languagePageData) {
		this.languagePageData = languagePageData;
	}

	/**
	 * Second language list, independent of SurveyAssignedLanguages, with its own getter and
	 * setter.
	 */
	private ArrayList<FormAssignedLanguages> formAssignedLanguageList;

	public ArrayList<FormAssignedLanguages> getFormAssignedLanguageList() {
		return formAssignedLanguageList;
	}

	public void setFormAssignedLanguageList(
			ArrayList<FormAssignedLanguages> formAssignedLanguageList) {
		this.formAssignedLanguageList = formAssignedLanguageList;
	}

	private ThankyouPageData thankyoupagedata;

	public IntroPageData getIntropagedata() {
		return intropagedata;
	}

	public void setIntropagedata(IntroPageData intropagedata) {
		this.intropagedata = intropagedata;
	}

	public ThankyouPageData getThankyoupagedata() {
		return thankyoupagedata;
	}

	public void setThankyoupagedata(ThankyouPageData thankyoupagedata) {
		this.thankyoupagedata = thankyoupagedata;
	}

	public ArrayList<RatingScale> getRatingScales() {
		return RatingScales;
	}

	public void setRatingScales(ArrayList<RatingScale> ratingScales) {
		RatingScales = ratingScales;
	}

	/**
	 * @return the feedbackForm_Id
	 */
	public String getFeedbackForm_Id() {
		return FeedbackForm_Id;
	}

	public String getFeedbackFormLogo() {
		return FeedbackFormLogo;
	}
	public String getFeedBackFormTemplate() {
		return FeedBackFormTemplate;
	}
	public ArrayList<Screen> getScreens() {
		return Screens;
	}
	public Style getStyle() {
		return Style;
	}

	/**
	 * @param feedbackForm_Id the feedbackForm_Id to set
	 */
	public void setFeedbackForm_Id(String feedbackForm_Id) {
		FeedbackForm_Id = feedbackForm_Id;
	}

	public void setFeedbackFormLogo(String feedbackFormLogo) {
		FeedbackFormLogo = feedbackFormLogo;
	}
	public void setFeedBackFormTemplate(String feedBackFormTemplate) {
		FeedBackFormTemplate = feedBackFormTemplate;
	}
	/**
	 * Stores the list by reference; passing null clears the screens, and later calls to getScreens
	 * then return null.
	 */
	public void setScreens(ArrayList<Screen> screens) {
		Screens = screens;
	}
	public void setStyle(Style style) {
		Style = style;
	}

	public boolean isNewVersion() {
		return newVersion;
	}

	public void setNewVersion(boolean newVersion) {
		this.newVersion = newVersion;
	}

	/**
	 * Returns the stored server list itself, not a copy, and null until setServers has been
	 * called.
	 */
	public ArrayList<Server> getServers() {
		return servers;
	}

	public void setServers(ArrayList<Server> servers) {
		this.servers = servers;
	}

	private ArrayList<Server> servers;

	public String getThankyouOptionTopText() {
		return thankyouOptionTopText;
	}

	public void setThankyouOptionTopText(String thankyouOptionTopText) {
		this.thankyouOptionTopText = thankyouOptionTopText;
	}

	public String getThankyouOptionBottomText() {
		return thankyouOptionBottomText;
	}

	/**
	 * Passing null here replaces the empty-string default, so readers that relied on a non-null
	 * value must check again.
	 */
	public void setThankyouOptionBottomText(String thankyouOptionBottomText) {
		this.thankyouOptionBottomText = thankyouOptionBottomText;
	}

}
