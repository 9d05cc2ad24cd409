package com.renlerex.feedback.data;

/**
 * Row of a device session log. This class is not Serializable, unlike the other data classes in
 * this package.
 */
public class DeviceLogData {


/*
    This class contains the Getter And Setter Methods of device log data.
 */

    private long id;
    private String CompanyId;
    private String Survey_Id;
    private String StartTime;
    private String EndTime;
    /**
     * Stored as given. It is not derived from StartTime and EndTime here, and no time format is
     * checked.
     */
    private String TotalUpTime;
    private String Token;
    private String BranchId;
    private String DevicetblId;
    private String LoginUserId;
    private String SessionStatus;

    public String getSessionStatus() {
        return SessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        SessionStatus = sessionStatus;
    }


    /**
     * Leaves every string null and id at 0.
     */
    public DeviceLogData() {
    }

    /**
     * The argument order must match the field list exactly. Since all ten are Strings, swapping
     * two still compiles and silently stores the wrong values.
     */
    public DeviceLogData(String companyId, String survey_Id, String startTime, String endTime, String totalUpTime, String token, String branchId, String devicetblId, String loginUserId,String sessionStatus ) {
        CompanyId = companyId;
        Survey_Id = survey_Id;
        StartTime = startTime;
        EndTime = endTime;
        TotalUpTime = totalUpTime;
        Token = token;
        BranchId = branchId;
        DevicetblId = devicetblId;
        LoginUserId = loginUserId;
        SessionStatus = sessionStatus;
    }

    /**
     * Same order as the ten-argument constructor, with id appended last.
     */
    public DeviceLogData(String companyId, String survey_Id, String startTime, String endTime, String totalUpTime, String token, String branchId, String devicetblId, String loginUserId,String sessionStatus, long id) {
        CompanyId = companyId;
        Survey_Id = survey_Id;
        StartTime = startTime;
        EndTime = endTime;
        TotalUpTime = totalUpTime;
        Token = token;
        BranchId = branchId;
        DevicetblId = devicetblId;
        LoginUserId = loginUserId;
        SessionStatus=sessionStatus;
        this.id=id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getSurvey_Id() {
        return Survey_Id;
    }

    public void setSurvey_Id(String survey_Id) {
        Survey_Id = survey_Id;
    }

    public String getStartTime() {
        return StartTime;
    }

    /**
     * This method is to  set Start Time of device log for session happen on device
     *
     * @param startTime
     */
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    /**
     * This method is to get End Time of device log for session happen on device
     *
     * @return EndTime
     */
    public String getEndTime() {
        return EndTime;
    }

    /**
     * This method is to  set End Time of device log for session happen on device
     *
     * @param endTime
     */
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * This method is to get Total up time of device
     *
     * @return TotalUpTime
     */
    public String getTotalUpTime() {
        return TotalUpTime;
    }

    /**
     * This method is to  set Total up time of device
     *
     * @param totalUpTime
     */
    public void setTotalUpTime(String totalUpTime) {
        TotalUpTime = totalUpTime;
    }

    /**
     * This method is to get token
     *
     * @return Token
     */
    public String getToken() {
        return Token;
    }

    /**
     * This method is to set token
     *
     * @param token
     */
    public void setToken(String token) {
        Token = token;
    }


    /**
     * This method is to get Branch Id
     *
     * @return BranchId
     */
    public String getBranchId() {
        return BranchId;
    }

    /**
     * This method is to set Branch Id
     *
     * @param branchId
     */
    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    /**
     * This method is to get Device TblID
     *
     * @return DevicetblId
     */


    public String getDevicetblId() {
        return DevicetblId;
    }

    /**
     * This method is to set  Device TblID
     *
     * @param devicetblId
     */
    public void setDevicetblId(String devicetblId) {
        DevicetblId = devicetblId;
    }


    /**
     * This method is to set Login User Id
     *
     * @param loginUserId
     */
    public void setLoginUserId(String loginUserId) {
        LoginUserId = loginUserId;
    }

    /**
     * This method is to check Login User Id
     *
     * @return LoginUserId
     */
    public String getLoginUserId() {
        return LoginUserId;
    }



}
