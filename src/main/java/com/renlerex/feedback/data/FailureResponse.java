package com.renlerex.feedback.data;

/**
 * Failure of a network call, as NetworkCallback reports it: a code (HTTP status, the JSON CODE or
 * the app's own no-internet code), a message, and a note when a submit got no response.
 */
public class FailureResponse {

    private int errorCode;

    private String errorMessage;

    private String responseNotReceived;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getResponseNotReceived() {
        return responseNotReceived;
    }

    public void setResponseNotReceived(String responseNotReceived) {
        this.responseNotReceived = responseNotReceived;
    }
}
