/*
 * Receives a single result or a failure, tagged with the call's ApiNames value.
 */
package com.renlerex.feedback.retrofit.network;

public interface SingleCallback {

    void onSingleSuccess(Object response, WebserviceBuilder.ApiNames API_NAME);
    void onFailure(Throwable t, WebserviceBuilder.ApiNames API_NAME);

}
