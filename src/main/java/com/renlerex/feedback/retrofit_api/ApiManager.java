/*
 * Builds Retrofit clients over ApiInterface, each bound to its own base URL, and routes each
 * public hit method to one client and endpoint. Every client is built from the OkHttp setup in
 * getHttpClientPreLogin: a custom TLS socket factory paired with the platform trust manager,
 * 20-second read and write timeouts, and an interceptor that logs each response. Base URLs are
 * fixed when an ApiManager is constructed. Several hit methods read the app_url preference on
 * every call to choose between the versioned and old endpoint paths. DataManager holds one
 * ApiManager and forwards to it.
 */
package com.renlerex.feedback.retrofit_api;

import Utils.StaticVariables;

import android.text.TextUtils;
import android.util.Log;

import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.retrofit.network.TLSSocketFactory;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private static ApiManager instance = new ApiManager();
    private final ApiInterface apiLogInClient;
    private final ApiInterface apiSignUpClient;
    /**
     * Public so callers can reach the server-host endpoints directly; its base URL depends on the
     * API_URL preference as read when this object was built.
     */
    public final ApiInterface apiServerHostClient;
    public final ApiInterface apiServerHostClientEU;
    private final ApiInterface apiSubmitRatingHost;
    /**
     * Field initializers run before the constructor body, so these builders already exist when the
     * constructor hands them to the service factories.
     */
    private OkHttpClient.Builder httpLogInApiClient = getHttpClientPreLogin();
    private OkHttpClient.Builder httpApiServerClient = getHttpClientPreLogin();
    private OkHttpClient.Builder httpSubmitRatingHost = getHttpClientPreLogin();

    /**
     * Login and sign-up share one builder and both server-host services share another; each
     * build() call still yields its own OkHttpClient from those settings.
     */
    private ApiManager() {
        apiLogInClient = getRetrofitLogInService(httpLogInApiClient);
        apiSignUpClient = getRetrofitSignUpService(httpLogInApiClient);
        apiServerHostClient = getRetrofitServiceForServerHost(httpApiServerClient);
        apiServerHostClientEU = getRetrofitServiceForServerHostEU(httpApiServerClient);
        apiSubmitRatingHost = getRetrofitServiceForSubmitAppResponseHost(httpSubmitRatingHost);

    }

    /**
     * Constructs a new ApiManager on every call, so the server-host base URL reflects the API_URL
     * preference at that moment.
     */
    public static ApiManager getInstance() {
        return new ApiManager();
    }

    private ApiInterface getRetrofitLogInService(OkHttpClient.Builder okHttpClientBuilder) {
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl(StaticVariables.URL_LOGIN)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();
        return retrofit.create(ApiInterface.class);
    }

    private ApiInterface getRetrofitSignUpService(OkHttpClient.Builder okHttpClientBuilder) {
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl(StaticVariables.URL_SIGNUP)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();
        return retrofit.create(ApiInterface.class);
    }

    public ApiInterface getRetrofitServiceForServerHost(OkHttpClient.Builder okHttpClientBuilder) {
        Retrofit retrofit;
        String baseURl;
        // Only an exact, case-sensitive match with the one hard-coded address selects
        // APISERVERHOST1EN; any other stored string falls back to APISERVERHOST1.
        if (PreferenceManager.getInstance().getString(StaticVariables.API_URL).equals("https://e.survey-app.example")) {
            baseURl = StaticVariables.APISERVERHOST1EN;
        } else {
            baseURl = StaticVariables.APISERVERHOST1;
        }
        Log.d("BASEURLLOG:", baseURl);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseURl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();
        return retrofit.create(ApiInterface.class);
    }
    /**
     * Uses APISERVERHOST1EN regardless of preferences, so hitApiServerHostEU reaches that host
     * even when the default client points elsewhere.
     */
    public ApiInterface getRetrofitServiceForServerHostEU(OkHttpClient.Builder okHttpClientBuilder) {
        Retrofit retrofit;
        String baseURl;
        baseURl = StaticVariables.APISERVERHOST1EN;
        Log.d("BASEURLLOG:", baseURl);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseURl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();
        return retrofit.create(ApiInterface.class);
    }

    private ApiInterface getRetrofitServiceForSubmitAppResponseHost(OkHttpClient.Builder okHttpClientBuilder) {
        Retrofit retrofit;
        // The base URL is StaticVariables.host applied to a fixed address; Retrofit rejects a base
        // URL that does not end in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(StaticVariables.host("https://web.survey-app.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();
        return retrofit.create(ApiInterface.class);
    }

    private OkHttpClient.Builder getHttpClientPreLogin() {
        try {
            ConnectionSpec spec = new
                    ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(spec);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);

            // Platform default trust store for server certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // OkHttp's sslSocketFactory overload needs an X509TrustManager paired with the
            // factory; the first trust manager is cast, and a ClassCastException there is caught
            // below.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            return new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .method(original.method(), original.body())
                                .build();
                        Response response = chain.proceed(request);
                        Log.e("Response =", response.message());
                        return response;
                    }).sslSocketFactory(new TLSSocketFactory(), trustManager)
                    .readTimeout(20000, TimeUnit.MILLISECONDS)
                    .writeTimeout(20000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Any exception while building the trust manager or socket factory yields null instead
            // of a builder.
            return null;
        }
    }

    public Call<ResponseBody> hitLoginApi(HashMap<String, String> params) {
        // A case-insensitive match with either listed URL sends login to api/v1/common/login. Any
        // other login base URL posts to the base URL itself via logIn.
        if (StaticVariables.URL_LOGIN.equalsIgnoreCase("https://us1.survey-host.example/") || StaticVariables.URL_LOGIN.equalsIgnoreCase("https://stgbackend.survey-app.example/"))
            return apiLogInClient.nightlyLogIn(params);
        else {
            // A throwaway Call is built only to log its URL; the Call returned below is a
            // separate, unexecuted one.
            Log.d("URL", apiLogInClient.logIn(params).request().url().toString());
            return apiLogInClient.logIn(params);
        }
    }

    public Call<ResponseBody> hitLoginAPICheckEmail(String email) {
        Log.d("URL", apiSignUpClient.checkEmail(email).request().url() + "");
        return apiSignUpClient.checkEmail(email);
    }

    /**
     * Routing, traced: an empty app_url gives apiServerHost (api/v1/api2), and so does an app_url
     * equal to APISERVERHOST or APISERVERHOSTEN. Any other value gives apiOldServerHost (api2).
     * The preference is read on each call, while the host stays the base URL fixed at
     * construction.
     */
    public Call<ResponseBody> hitApiServerHost(HashMap<String, String> params) {
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString("app_url"))) {
            if (PreferenceManager.getInstance().getString("app_url").equals(StaticVariables.APISERVERHOST)) {
                return apiServerHostClient.apiServerHost(params);
            } else if (PreferenceManager.getInstance().getString("app_url").equals(StaticVariables.APISERVERHOSTEN)) {
                return apiServerHostClient.apiServerHost(params);
            } else {
                return apiServerHostClient.apiOldServerHost(params);
            }

        } else {
            return apiServerHostClient.apiServerHost(params);
        }
    }

    public Call<ResponseBody> hitApiServerHostEU(HashMap<String, String> params) {
        return apiServerHostClientEU.apiServerHost(params);
    }

    /**
     * Same routing as hitApiServerHost, but for the feedback-submit endpoints, whose maps carry
     * Object values.
     */
    public Call<ResponseBody> hitFeedSubmitHost(HashMap<String, Object> params) {
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString("app_url"))) {
            if (PreferenceManager.getInstance().getString("app_url").equals(StaticVariables.APISERVERHOST)) {
                return apiServerHostClient.apiFeedbackSubmit(params);
            } else if (PreferenceManager.getInstance().getString("app_url").equals(StaticVariables.APISERVERHOSTEN)) {
                return apiServerHostClient.apiFeedbackSubmit(params);
            } else {

                return apiServerHostClient.apiOldFeedbackSubmit(params);
            }
        } else {
            return apiServerHostClient.apiFeedbackSubmit(params);
        }
    }

    /**
     * Here only APISERVERHOST selects api/v1/api2; a stored APISERVERHOSTEN, like any other
     * non-empty value, takes the old api2 path.
     */
    public Call<ResponseBody> hitApiSaveImageApi(HashMap<String, String> params) {
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString("app_url"))) {
            if (PreferenceManager.getInstance().getString("app_url").equals(StaticVariables.APISERVERHOST)) {
                return apiServerHostClient.apiServerHost(params);
            } else {
                return apiServerHostClient.apiOldServerHost(params);
            }
        } else {
            return apiServerHostClient.apiServerHost(params);
        }
    }

    /**
     * Multipart upload always goes to api/v1/api2 on the default server host, with no app_url
     * check.
     */
    public Call<ResponseBody> hitImageUpload(MultipartBody.Part image, Map<String,RequestBody> partMap) {
        return apiServerHostClient.imageUpload(image, partMap);
    }

    /**
     * The only method that uses the rating-host client and its separate base URL.
     */
    public Call<ResponseBody> hitAppRatingApi(HashMap<String, Object> params) {
        return apiSubmitRatingHost.appRatingHost(params);
    }

    /**
     * Help and logout both go to the default server-host client, whose base URL depends on
     * API_URL.
     */
    public Call<ResponseBody> hitHelpApi(HashMap<String, String> params) {
        return apiServerHostClient.helpApi(params);
    }

    public Call<ResponseBody> hitLogoutAPI(HashMap<String, String> params) {
        return apiServerHostClient.logout(params);
    }
}
