/*
 * Mutable holder for a failed feedback submission: a message code, a message text, a request
 * number, and two booleans for an expired account and a deactivated device. The accessors do no
 * validation. The booleans start false and requestNO starts at 0 until they are set.
 */
package com.renlerex.feedback.models;

public class SubmitFeedbackFailureModel {
    private String MessageCode;
    private boolean isAccountExpire;
    private String msg;
    private int requestNO;
    private boolean isDeviceDeactivated;

    public int getRequestNO() {
        return requestNO;
    }

    public void setRequestNO(int requestNO) {
        this.requestNO = requestNO;
    }

    public String getMessageCode() {
        return MessageCode;
    }

    public void setMessageCode(String messageCode) {
        MessageCode = messageCode;
    }

    public boolean isAccountExpire() {
        return isAccountExpire;
    }

    public void setAccountExpire(boolean accountExpire) {
        isAccountExpire = accountExpire;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isDeviceDeactivated() {
        return isDeviceDeactivated;
    }

    public void setDeviceDeactivated(boolean deviceDeactivated) {
        isDeviceDeactivated = deviceDeactivated;
    }
}
