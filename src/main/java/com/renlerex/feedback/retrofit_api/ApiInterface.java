/*
 * Declares the Retrofit endpoints that ApiManager binds to several base URLs; each method returns
 * an unexecuted Call whose raw ResponseBody the caller parses. Most endpoints send a form-encoded
 * body built from a map, one fills a path segment, and one sends multipart parts. Pairs such as
 * apiServerHost and apiOldServerHost differ only in path, the versioned api/v1/api2 against a bare
 * api2, while the host comes from the Retrofit instance.
 */
package com.renlerex.feedback.retrofit_api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("api2")
    Call<ResponseBody> appRatingHost(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api/v1/api2")
    Call<ResponseBody> apiServerHost(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api2")
    Call<ResponseBody> apiOldServerHost(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/api2")
    Call<ResponseBody> apiFeedbackSubmit(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("api2")
    Call<ResponseBody> apiOldFeedbackSubmit(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> logIn(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/settings/help")
    Call<ResponseBody> helpApi(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/logout")
    Call<ResponseBody> logout(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/common/login")
    Call<ResponseBody> nightlyLogIn(@FieldMap HashMap<String, String> params);

    /**
     * Retrofit percent-encodes the email before placing it in the path, since encoded is left
     * false.
     */
    @GET("api/v1/emailexist/{email}")
    Call<ResponseBody> checkEmail(@Path(value = "email") String email);

    @Multipart
    @POST("api/v1/api2")
    Call<ResponseBody> imageUpload(@Part MultipartBody.Part image, @PartMap Map<String, RequestBody> partMap);

}
