/*
 * Receives the results of list-valued calls, with each callback tagged by the ApiNames value of
 * its call.
 */
package com.renlerex.feedback.retrofit.network;

public interface ListCallback {

    void onListNext(Object response, WebserviceBuilder.ApiNames API_NAME);
    void onListComplete(WebserviceBuilder.ApiNames API_NAME);
    void onFailure(Throwable t, WebserviceBuilder.ApiNames API_NAME);

}
