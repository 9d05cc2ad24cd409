package com.renlerex.feedback.data.commonresponse;

import java.util.List;

/**
 * One entry of CommonResponse.ERRORS: the field it is about and its messages.
 */
public class ERROR {

    private String fieldName;

    private List<String> message;

    public String getFieldName() {
        return fieldName;
    }

    public List<String> getMessage() {
        return message;
    }
}
