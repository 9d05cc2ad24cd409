/*
 * Response callback carrying a code, a tag, error and message flags, a URL and raw JSON.
 */
package com.renlerex.feedback.interfaces;

public interface OnSubmitResponse {
    public  void onResponse(int code, String tag, boolean isError, String isErrorFlag, boolean isMsgFlag, String url, String jsonResponse);
}
