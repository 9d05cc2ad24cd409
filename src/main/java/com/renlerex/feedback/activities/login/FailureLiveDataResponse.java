package com.renlerex.feedback.activities.login;

import java.util.HashMap;

/**
 * A login answer other than plain success, with the request parameters it belongs to.
 */
public class FailureLiveDataResponse {

    private String message;

    private HashMap<String, String> map;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
