/*
 * Holds a plain record of string ids, start times, an action, a survey id and a max weight value,
 * plus an int id and a saved flag. The long constructor fills everything except id and
 * MaxWeightValue in one call; the no-arg constructor sets only the saved flag, so fields are then
 * set one by one through setters.
 */
package com.renlerex.feedback.data;

public class UnsuccessFulApiData {

    /**
     * Neither constructor sets id, so it stays 0 until setId is called.
     */
    private int id;
    private boolean Is_Saved;
    private String Token;
    private String BranchId;
    private String ServerId;
    private String ActionPerformed;
    private String StartTimeFeedBack;
    private String StartTimeFeedBackFormFill;
    private String CompanyId;
    private String BrandId;
    private String UniqueDeviceId;
    private String survey_id;
    /**
     * No constructor takes this value; it stays null unless setMaxWeightValue is called.
     */
    private String MaxWeightValue;

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getMaxWeightValue() {
        return MaxWeightValue;
    }

    public void setMaxWeightValue(String maxWeightValue) {
        MaxWeightValue = maxWeightValue;
    }

    public String getUniqueDeviceId() {
        return UniqueDeviceId;
    }

    public void setUniqueDeviceId(String uniqueDeviceId) {
        UniqueDeviceId = uniqueDeviceId;
    }

    /**
     * Is_Saved is already false by default for a boolean field; every other field stays null and
     * id stays 0.
     */
    public UnsuccessFulApiData() {
        Is_Saved = false;
    }

    public String getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    /**
     * The argument order is not the field order: uniqueDeviceId comes before companyId and
     * brandId, and isSaved before surveyId. Callers must follow this signature, because swapping
     * two String arguments compiles without error.
     */
    public UnsuccessFulApiData(String Token, String BranchId, String ServerId, String ActionPerformed, String StartTimeFeedBack, String StartTimeFeedBackFormFill, String uniqueDeviceId,
                               String companyId, String brandId, boolean isSaved, String surveyId) {
        this.Token = Token;
        this.BranchId = BranchId;
        this.ServerId = ServerId;
        this.ActionPerformed = ActionPerformed;
        this.StartTimeFeedBack = StartTimeFeedBack;
        this.StartTimeFeedBackFormFill = StartTimeFeedBackFormFill;
        this.CompanyId = companyId;
        this.BrandId = brandId;
        this.UniqueDeviceId = uniqueDeviceId;
        Is_Saved = isSaved;
        this.survey_id = surveyId;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        this.BranchId = branchId;
    }

    public String getServerId() {
        return ServerId;
    }

    public void setServerId(String serverId) {
        this.ServerId = serverId;
    }

    public String getActionPerformed() {
        return ActionPerformed;
    }

    public void setActionPerformed(String actionPerformed) {
        ActionPerformed = actionPerformed;
    }

    public String getStartTimeFeedBack() {
        return StartTimeFeedBack;
    }

    public void setStartTimeFeedBack(String startTimeFeedBack) {
        StartTimeFeedBack = startTimeFeedBack;
    }

    public String getStartTimeFeedBackFormFill() {
        return StartTimeFeedBackFormFill;
    }

    public void setStartTimeFeedBackFormFill(String startTimeFeedBackFormFill) {
        StartTimeFeedBackFormFill = startTimeFeedBackFormFill;
    }

    /**
     * The getter is named isSaved and the setter setIsSaved; both map to the Is_Saved field.
     */
    public boolean isSaved() {
        return Is_Saved;
    }

    public void setIsSaved(boolean is_Saved) {
        Is_Saved = is_Saved;
    }

}
