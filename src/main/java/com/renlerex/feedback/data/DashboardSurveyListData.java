/*
 * Holds one survey as shown on the dashboard: its id, name, JSON definition, branch list, sync
 * values, display and exit modes, and download and update flags, all kept as strings or booleans
 * with no parsing. Equality and hashing use the survey id alone, so a list or set treats two
 * records with the same id as one survey even when other fields differ. The natural order, which
 * Collections.sort uses, sorts by survey name ignoring case. All getters return the stored value
 * as is except getClickThroughSurvey, which substitutes a default.
 */
package com.renlerex.feedback.data;

import java.io.Serializable;

public class DashboardSurveyListData implements Serializable, Comparable<DashboardSurveyListData> {

    /**
     * A fixed serial version is used for Java serialization of these records.
     */
    private static final long serialVersionUID = 1L;
/*
    This class is managing the value of Dashboard Survey List ( All assign surveys those were synced in Dashboard )
 */

private String surveyID;
    private String branchListForSurvey;
    private String surveyJSON;
    private String surveyName;
    /**
     * Counts and times are kept as strings, and nothing here converts them, so callers must parse
     * them.
     */
    private String surveyTakenToday;
    private String surveyLastSync;
    private String surveyToBeSync;
    /**
     * IsDownloaded and IsUpdateAvailable are primitives, so they read false until set, while the
     * String fields read null.
     */
    private boolean IsDownloaded;
    private String surveyViewMode;
    private boolean IsUpdateAvailable;


    private String dateTimeSurveyUpdated;
    /**
     * The mode fields are raw strings, and this class neither checks nor interprets their values.
     */
    private String surveyMode;
    private String defaultLanguage;
    private String exitMode;
    private String clickThroughSurvey;
    private String showIntroPage;
    private String error_msg;
    private String showStaffScreenInAssistantMode;
    private String OtpValidation;
    private String bg_survey_image;

    private String workSpaceId;
    public String getError_msg() {return error_msg;}

    public void setError_msg(String error_msg) {this.error_msg = error_msg;}

    public String getDateTimeSurveyUpdated() {
        return dateTimeSurveyUpdated;
    }

    public void setDateTimeSurveyUpdated(String dateTimeSurveyUpdated) {
        this.dateTimeSurveyUpdated = dateTimeSurveyUpdated;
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
        // A null click-through value is reported as "0" so callers can compare or parse it without
        // a null check. An empty string is not replaced and passes through unchanged.
        if (clickThroughSurvey==null){
            return "0";
        }else{
        return clickThroughSurvey;
        }
        }

    public void setClickThroughSurvey(String clickThroughSurvey) {
        this.clickThroughSurvey = clickThroughSurvey;
    }

    public String getExitMode() {
        return exitMode;
    }

    public void setExitMode(String exitMode) {
        this.exitMode = exitMode;
    }

    public String getSurveyMode() {
        return surveyMode;
    }

    public void setSurveyMode(String surveyMode) {
        this.surveyMode = surveyMode;
    }

    public String getShowStaffScreenInAssistantMode() {
        return showStaffScreenInAssistantMode;
    }

    public void setShowStaffScreenInAssistantMode(String showStaffScreenInAssistantMode) {
        this.showStaffScreenInAssistantMode = showStaffScreenInAssistantMode;
    }

    /**
     * Tracks whether this survey is downloading right now. It is declared apart from the other
     * fields but belongs to the same record and reads false until set.
     */
    private boolean ISCurrentlyDownloading;

    public boolean isISCurrentlyDownloading() {
        return ISCurrentlyDownloading;
    }

    public void setISCurrentlyDownloading(boolean ISCurrentlyDownloading) {
        this.ISCurrentlyDownloading = ISCurrentlyDownloading;
    }

    public String getSurveyViewMode() {
        return surveyViewMode;
    }

    public void setSurveyViewMode(String surveyViewMode) {
        this.surveyViewMode = surveyViewMode;
    }

    /**
     * Get Survey ID as unique identifier for survey
     *
     * @return surveyID
     */
    public String getSurveyID() {
        return surveyID;
    }

    /**
     * Set Survey ID as unique identifier for survey
     *
     * @param surveyID
     */
    public void setSurveyID(String surveyID) {
        this.surveyID = surveyID;
    }

    /**
     * Get Survey Name
     *
     * @return SurveyName
     */
    public String getSurveyName() {
        return surveyName;
    }

    /**
     * Set SurveyName
     *
     * @param surveyName
     */
    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    /**
     * get Survey Branch List
     *
     * @return BranchListForSurvey
     */
    public String getBranchListForSurvey() {
        return branchListForSurvey;
    }

    /**
     * Set Survey Branch List
     *
     * @param branchListForSurvey
     */
    public void setBranchListForSurvey(String branchListForSurvey) {
        this.branchListForSurvey = branchListForSurvey;
    }

    /**
     * get SurveyJSON
     *
     * @return SurveyJSON
     */
    public String getSurveyJSON() {
        return surveyJSON;
    }

    /**
     * Set SurveyJSON
     *
     * @param surveyJSON
     */
    public void setSurveyJSON(String surveyJSON) {
        this.surveyJSON = surveyJSON;
    }

    /**
     * get Survey Last Synced
     *
     * @return SurveyLastSync
     */
    public String getSurveyLastSync() {
        return surveyLastSync;
    }

    /**
     * Set Survey Last Synced
     *
     * @param surveyLastSync
     */
    public void setSurveyLastSync(String surveyLastSync) {
        this.surveyLastSync = surveyLastSync;
    }

    /**
     * get Survey Taken in Today
     *
     * @return SurveyTakenToday
     */
    public String getSurveyTakenToday() {
        return surveyTakenToday;
    }

    /**
     * Set Survey Taken in Today
     *
     * @param surveyTakenToday
     */
    public void setSurveyTakenToday(String surveyTakenToday) {
        this.surveyTakenToday = surveyTakenToday;
    }

    /**
     * get Survey ToBe Synced
     *
     * @return SurveyToBeSync
     */
    public String getSurveyToBeSync() {
        return surveyToBeSync;
    }

    /**
     * Set Survey ToBe Synced
     *
     * @param surveyToBeSync
     */
    public void setSurveyToBeSync(String surveyToBeSync) {
        this.surveyToBeSync = surveyToBeSync;
    }

    /**
     * get Survey Downloaded Availablity
     *
     * @return IsDownloaded
     */
    public boolean isIsDownloaded() {
        return IsDownloaded;
    }

    /**
     * Set Survey Downloaded Availablility
     *
     * @param isDownloaded
     */
    public void setIsDownloaded(boolean isDownloaded) {
        IsDownloaded = isDownloaded;
    }

    /**
     * get Survey update Availablity
     *
     * @return IsUpdateAvailable
     */
    public boolean isIsUpdateAvailable() {
        return IsUpdateAvailable;
    }

    /**
     * Set Survey update Availablility
     *
     * @param isUpdateAvailable
     */
    public void setIsUpdateAvailable(boolean isUpdateAvailable) {
        IsUpdateAvailable = isUpdateAvailable;
    }


    /**
     * Two records are equal when their survey ids are equal, regardless of name, JSON or flags.
     * This matches hashCode, which also looks only at the id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DashboardSurveyListData)) return false;

        DashboardSurveyListData survey = (DashboardSurveyListData) obj;

        // Ids are compared with String.equals, so the match is case-sensitive: "S1" and "s1" count
        // as different surveys.
        if (surveyID.equals(survey.surveyID)){
        return true;
        }else{
            return false;
        }

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and any other id uses its own string hash, so equal ids always
        // give equal hashes as HashMap and HashSet need.
        return surveyID == null ? 0 : surveyID.hashCode();
    }

    @Override
    public int compareTo(DashboardSurveyListData another) {
        // Names are ordered without regard to case, so "apple" sorts before "Banana". "Survey" and
        // "survey" compare as 0 even when their ids differ.
        return this.getSurveyName().compareToIgnoreCase(another.getSurveyName());
    }
    public String getOtpValidation() {
        return OtpValidation;
    }

    public void setOtpValidation(String otpValidation) {
        OtpValidation = otpValidation;
    }

    public String getBg_survey_image() {
        return bg_survey_image;
    }

    public void setBg_survey_image(String bg_survey_image) {
        this.bg_survey_image = bg_survey_image;
    }
    public String getWorkSpaceId() {
        return workSpaceId;
    }

    public void setWorkSpaceId(String workSpaceId) {
        this.workSpaceId = workSpaceId;
    }


}
