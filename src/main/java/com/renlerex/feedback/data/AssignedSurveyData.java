package com.renlerex.feedback.data;

import java.io.Serializable;

/**
 * Serializable record of one assigned survey. Flags and times are kept as strings, so callers
 * compare them as text rather than as booleans or numbers.
 */
public class AssignedSurveyData implements Serializable {

	/**
	 * With the value fixed at 1L, adding fields still lets older serialized copies load; removed
	 * fields are simply dropped.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 *  variable declaration  for repersent assign survey data
	 */
	
	
	
	private String surveyID;
	private String surveyJSON;
	private String companyID;
	private String surveyName;
	private String surveyBranchList;
	private String syncTime;
	/**
	 * Kept as a String here, while DashboardSurveyListData holds the same flag as a boolean, so
	 * copying between them needs an explicit conversion.
	 */
	private String isUpdateAvailable;
	private String surveyViewMode;
	private String surveyMode;
	private String exitMode;
	private String clickThroughSurvey;
	private String showIntroPage;
	private String defaultLanguage;
	private String showStaffScreenInAssistantMode;
	private String dateTimeSurveyUpdated;
	/**
	 * Also a String flag, unlike the boolean IsDownloaded on DashboardSurveyListData.
	 */
	private String SurveyDownloaded;
	private String error_msg;
	private String OtpValidation;
	/**
	 * These accessors sit among the field declarations but belong to OtpValidation only.
	 */
	public String getOtpValidation() {
		return OtpValidation;
	}

	public void setOtpValidation(String otpValidation) {
		OtpValidation = otpValidation;
	}


	private String customerDashSurveyImage;
	/**
	 * This is the only field given a default. getWorkspaceId returns "" until it is set, and null
	 * only if null is passed to the setter.
	 */
	private String workspaceId="";


	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}

	public String getShowIntroPage() {
		return showIntroPage;
	}

	public void setShowIntroPage(String showIntroPage) {
		this.showIntroPage = showIntroPage;
	}

	public String getClickThroughSurvey() {
		return clickThroughSurvey;
	}

	public void setClickThroughSurvey(String clickThroughSurvey) {
		this.clickThroughSurvey = clickThroughSurvey;
	}

	/**
	 * Get the exit mode as to which way the survey end
	 * @return exitMode
	 */
	public String getExitMode() {
		return exitMode;
	}

	/**
	 * Set the exit mode as to which way the survey end
	 * @param exitMode
	 */
	public void setExitMode(String exitMode) {
		this.exitMode = exitMode;
	}

	/**
	 * Get mode of survey
	 * @return surveyMode
	 */
	public String getSurveyMode() {
		return surveyMode;
	}

	/**
	 * Set mode of survey
	 * @param surveyMode
	 */
	public void setSurveyMode(String surveyMode) {
		this.surveyMode = surveyMode;
	}

	/**
	 * @return showStaffScreenInAssistantMode
	 */
	public String getShowStaffScreenInAssistantMode() {
		return showStaffScreenInAssistantMode;
	}

	public void setShowStaffScreenInAssistantMode(String showStaffScreenInAssistantMode) {
		this.showStaffScreenInAssistantMode = showStaffScreenInAssistantMode;
	}

	/**
	 * 
	 * @return Update availability for the current survey 
	 */
	public String getIsUpdateAvailable() {
		return isUpdateAvailable;
	}
	/**
	 * Set the update available for the current survey 
	 * @param isUpdateAvailable
	 */
	public void setIsUpdateAvailable(String isUpdateAvailable) {
		this.isUpdateAvailable = isUpdateAvailable;
	}

	/**
	 * 
	 * @return Survey sync time
	 */
	public String getSyncTime() {
		return syncTime;
	}
	/**
	 * Set Survey sync time
	 * @param syncTime
	 */
	public void setSyncTime(String syncTime) {
		this.syncTime = syncTime;
	}

	/**
	 * Capital-S field and parameter names are kept, so this.SurveyDownloaded is needed to assign
	 * the field.
	 */
	public void setSurveyDownloaded(String SurveyDownloaded) {
		this.SurveyDownloaded = SurveyDownloaded;

	}

	public String getSurveyDownloaded() {

		return SurveyDownloaded;
	}

	/**
	 * Get SurveyViewMode type as to which way the survey is to be presented
	 * @return surveyViewMode
	 */
	public String getSurveyViewMode() {
		return surveyViewMode;
	}

	/**
	 * set SurveyViewMode type as to which way the survey to be peresent
	 * @param surveyViewMode 
	 */
	public void setSurveyViewMode(String surveyViewMode) {
		this.surveyViewMode = surveyViewMode;
	}

	/**
	 * Get the name of the survey
	 * @return surveyName
	 */
	public String getSurveyName() {
		return surveyName;
	}

	/**
	 * Set the name of the survey
	 * @param surveyName
	 */
	public void setSurveyName(String surveyName) {
		this.surveyName = surveyName;
	}

	/**
	 * Get branch list survey  for which survey is available
	 * @return surveyBranchList
	 */
	public String getSurveyBranchList() {
		return surveyBranchList;
	}

	/**
	 * Set branch list survey  for which survey is available
	 * @param surveyBranchList
	 */
	public void setSurveyBranchList(String surveyBranchList) {
		this.surveyBranchList = surveyBranchList;
	}

	/**
	 * Get The company ID
	 * @return companyID
	 */
	public String getCompanyID() {
		return companyID;
	}

	/**
	 * Set the company ID for the for survey 
	 * @param companyID
	 */
	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	/**
	 * Get Survey ID as unique identifier for survey
	 * @return surveyID
	 */
	public String getSurveyID() {
		return surveyID;
	}

	/**
	 * Set Survey ID as unique identifier for survey
	 * @param surveyID
	 */
	public void setSurveyID(String surveyID) {
		this.surveyID = surveyID;
	}

	/**
	 * get Survey JSON for each survey which can be notated to Java object
	 * @return SurveyJSON
	 */
	public String getSurveyJSON() {
		// The JSON is held as raw text and is not parsed or validated here.
		return surveyJSON;
	}

	/**
	  * set Survey JSON for each survey which can be notated to Java object
	 * @param surveyJSON
	 */
	public void setSurveyJSON(String surveyJSON) {
		this.surveyJSON = surveyJSON;
	}
	/**
	 * get Latest date and time when the survey  was updated
	 * @return dateTimeSurveyUpdated
	 */
	public String getDateTimeSurveyUpdated() {
		return dateTimeSurveyUpdated;
	}

	public void setDateTimeSurveyUpdated(String dateTimeSurveyUpdated) {
		this.dateTimeSurveyUpdated = dateTimeSurveyUpdated;
	}

	public String getCustomerDashSurveyImage() {
		return customerDashSurveyImage;
	}

	public void setCustomerDashSurveyImage(String customerDashSurveyImage) {
		this.customerDashSurveyImage = customerDashSurveyImage;
	}

	public String getWorkspaceId() {
		return workspaceId;
	}

	public void setWorkspaceId(String workspaceId) {
		this.workspaceId = workspaceId;
	}
}
