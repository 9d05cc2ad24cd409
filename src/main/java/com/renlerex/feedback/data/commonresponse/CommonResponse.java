package com.renlerex.feedback.data.commonresponse;

import java.util.List;

/**
 * Error body of the API, read with Gson: a CODE, a MESSAGE and a list of per-field ERRORS.
 */
public class CommonResponse {

    private int CODE;

    private String MESSAGE;

    private List<ERROR> ERRORS;

    public int getCODE() {
        return CODE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public List<ERROR> getERRORS() {
        return ERRORS;
    }
}
