/*
 * Retrofit interface: sendOTP posts the map as form fields to api2 and emits the parsed
 * ResponseSendOTP through an RxJava Observable.
 */
package com.renlerex.feedback.retrofit.network;

import com.renlerex.feedback.retrofit.model.ResponseSendOTP;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WebserviceBuilder {

    enum ApiNames {
        SendOTP,
    }

    @FormUrlEncoded
    @POST("api2")
    Observable<ResponseSendOTP> sendOTP(@FieldMap HashMap<String, String> params);

}
