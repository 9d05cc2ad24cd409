/*
 * Holds a single process-wide DataManager and forwards every network request to an ApiManager,
 * logging the request URL for some calls. The call order is fixed: init() creates the singleton,
 * initApiManager() creates the ApiManager, and only then may hit methods run. getInstance() throws
 * IllegalStateException before init(). Each method returns an unexecuted Retrofit Call.
 */
package com.renlerex.feedback.retrofit_api;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class DataManager {
    private static DataManager instance;
    private ApiManager apiManager;

    private DataManager() {
    }

    public static DataManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("Call init() before getInstance()");
        }

    }

    /**
     * Synchronized so concurrent first calls create only one instance; later calls return the
     * existing one.
     */
    public static synchronized DataManager init() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Replaces any earlier ApiManager with a new one, so calling it again picks up changed URL
     * preferences. Hit methods dereference apiManager and throw NullPointerException if this never
     * ran.
     */
    public void initApiManager() {
        apiManager = ApiManager.getInstance();
    }

    public Call<ResponseBody> hitLoginApi(HashMap<String, String> loginParams) {
        // The logged URL comes from a separate Call made by an extra hitLoginApi call; the
        // returned Call is built anew.
        Log.d("LoginAPI", "" + apiManager.hitLoginApi(loginParams).request().url().toString());
        return apiManager.hitLoginApi(loginParams);
    }

    public Call<ResponseBody> hitCheckEmail(String email) {
        Log.d("CheckEMailAPI", "" + apiManager.hitLoginAPICheckEmail(email).request().url().toString());
        return apiManager.hitLoginAPICheckEmail(email);
    }

    public Call<ResponseBody> hitApiServerHost(HashMap<String, String> params) {
        Log.d("CheckAPIRequest",apiManager.hitApiServerHost(params).request().url().toString());
        return apiManager.hitApiServerHost(params);
    }

    public Call<ResponseBody> hitApiServerHostEU(HashMap<String, String> params) {
        return apiManager.hitApiServerHostEU(params);
    }
    public Call<ResponseBody> hitFeedSubmitHost(HashMap<String, Object> params) {
        return apiManager.hitFeedSubmitHost(params);
    }

    public Call<ResponseBody> hitAppRatingApi(HashMap<String, Object> params) {
        return apiManager.hitAppRatingApi(params);
    }

    public Call<ResponseBody> hitHelpApi(HashMap<String, String> params) {
        return apiManager.hitHelpApi(params);
    }

    public Call<ResponseBody> hitSaveImageApi(HashMap<String, String> params) {
        // Delegates to hitApiServerHost, so that method's routing applies, not that of
        // ApiManager.hitApiSaveImageApi.
        return apiManager.hitApiServerHost(params);
    }

    public Call<ResponseBody> hitImageUploadApi(MultipartBody.Part image, Map<String,RequestBody> partMap) {
        return apiManager.hitImageUpload(image, partMap);
    }

    public Call<ResponseBody> hitLogoutApi(HashMap<String, String> params) {
        Log.d("LogoutAPI", "" + apiManager.hitLogoutAPI(params).request().url().toString());
        return apiManager.hitLogoutAPI(params);
    }
}
