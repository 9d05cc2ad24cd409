/*
 * Holds one feedback submission record: caller identifiers, start and submit times as strings, the
 * payload text, and bookkeeping for saved state, retry count, server response and a numeric
 * timestamp. The two full constructors fill different subsets. The first sets the integer id but
 * not the time zone or survey id. The second sets the time zone and survey id but leaves the id at
 * 0. No constructor touches the bookkeeping fields, so they always start at their initial values.
 * No method validates, trims or copies what it is given.
 */
package com.renlerex.feedback.submit_data;

public class SubmitData {

    /**
     * Starts non-null, so callers can read the response text before any setter runs.
     */
    private String requestResponse = "";
    /**
     * Starts at 0, and nothing here increments it; any retry counting is done by callers through
     * setRetryCount.
     */
    private int RetryCount = 0;
    /**
     * A numeric time kept apart from the string date-time fields; nothing keeps the two in step.
     */
    private long timestamp = 0L;
    private boolean Is_Saved;
    private int id;
    private String Token;
    private String BranchId;
    private String OnSubmitDateTime;
    private String StartTimeFeedBack;
    private String StartTimeFeedBackFormFill;
    private String Data;
    private String UniqueDeviceId;
    private String BrandId;
    private String MaxWeightValue;
    private String CompanyId;
    private String LoginUserId;

    private String timeZone;
    private String surveyID;

    /**
     * Every string stays null and the id stays 0; only the saved flag is assigned, to the false it
     * would already have.
     */
    public SubmitData() {
        Is_Saved = false;
    }

    /**
     * The saved flag is the last argument here but the seventh in the other full constructor, so
     * switching constructors shifts positional arguments. Time zone and survey id stay null.
     */
    public SubmitData(int id, String token, String branchId, String onSubmitDateTime, String startTimeFeedBack, String startTimeFeedBackFormFill, String data, String uniqueDeviceId, String brandId, String maxWeightValue, String companyId, String loginUserId,boolean isSaved) {
        this.id = id;
        Token = token;
        BranchId = branchId;
        OnSubmitDateTime = onSubmitDateTime;
        StartTimeFeedBack = startTimeFeedBack;
        StartTimeFeedBackFormFill = startTimeFeedBackFormFill;
        Data = data;
        Is_Saved = isSaved;
        UniqueDeviceId = uniqueDeviceId;
        BrandId = brandId;
        MaxWeightValue = maxWeightValue;
        CompanyId = companyId;
        LoginUserId = loginUserId;

    }

    /**
     * The id is not a parameter and stays 0 until setId is called.
     */
    public SubmitData(String token, String branchId, String onSubmitDateTime, String startTimeFeedBack, String startTimeFeedBackFormFill, String data, boolean isSaved, String uniqueDeviceId, String brandId, String maxWeightValue, String companyId, String loginUserId,String timeZone,String surveyID) {

        Token = token;
        BranchId = branchId;
        OnSubmitDateTime = onSubmitDateTime;
        StartTimeFeedBack = startTimeFeedBack;
        StartTimeFeedBackFormFill = startTimeFeedBackFormFill;
        Data = data;
        Is_Saved = isSaved;
        UniqueDeviceId = uniqueDeviceId;
        BrandId = brandId;
        MaxWeightValue = maxWeightValue;
        CompanyId = companyId;
        LoginUserId = loginUserId;
        this.timeZone = timeZone;
        this.surveyID = surveyID;

    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getLoginUserId() {
        return LoginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        LoginUserId = loginUserId;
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

    public String getSurveyID() {
        return surveyID;
    }

    public void setSurveyID(String surveyID) {
        this.surveyID = surveyID;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Paired with setIs_Saved rather than a setter matching this name. False after the no-arg
     * constructor.
     */
    public boolean isSaved() {
        return Is_Saved;
    }

    public void setIs_Saved(boolean is_Saved) {
        Is_Saved = is_Saved;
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
        Token = token;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getOnSubmitDateTime() {
        return OnSubmitDateTime;
    }

    public void setOnSubmitDateTime(String onSubmitDateTime) {
        OnSubmitDateTime = onSubmitDateTime;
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

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getRequestResponse() {
        return requestResponse;
    }

    public void setRequestResponse(String requestResponse) {
        this.requestResponse = requestResponse;
    }

    public int getRetryCount() {
        return RetryCount;
    }

    /**
     * Stored as given with no bounds check, so negative values are accepted.
     */
    public void setRetryCount(int retryCount) {
        RetryCount = retryCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Updates only the numeric field; the string date-time fields are left unchanged.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
