package com.renlerex.feedback.retrofit.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import Utils.StaticVariables;
import com.renlerex.feedback.MyApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Factory for Retrofit instances rooted at BaseLink. Every call builds a new OkHttpClient; all
 * clients share one Cache.
 */
public class ApiClient {
    private static final String TAG = "ApiClient";
    private static final int OKHTTP_TIMEOUT = 20;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024; //50 MB
    private static final String KEY_STORE_TYPE = "pkcs12";
    private static Cache sharedCache;

    // Public API for getting retrofit client
    public static Retrofit getClient() {

        // Only this client's Gson is lenient and accepts loosely formed JSON. Z parses an offset
        // such as +0000.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        return new Retrofit.Builder()
                .baseUrl(WebService.BaseLink)
                .client(getOKHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    // Public API for getting retrofit client whose OkHttpClient carries an interceptor
    public static Retrofit getHeaderClient() {

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        return new Retrofit.Builder()
                .baseUrl(WebService.BaseLink)
                .client(getHeaderOKHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }



    // Private method to return the initialized OkHttpClient without Certificate
    private static OkHttpClient getOKHttpClient() {
        return createOKHttpClient().build();
    }

    // Private method to return the initialized OkHttpClient with an added interceptor
    private static OkHttpClient getHeaderOKHttpClient() {
        OkHttpClient.Builder okHttpClient = createOKHttpClient();

        okHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) {
                return null;
            }
        });

        return okHttpClient.build();
    }

    // Private method to return the created OkHttpClientBuilder without Certificate
    private static OkHttpClient.Builder createOKHttpClient() {

        // Responses are cached under the app cache directory in "http", up to DISK_CACHE_SIZE.
        Cache cache;
        synchronized (ApiClient.class) {
            if (sharedCache == null) {
                sharedCache = new Cache(new File(MyApplication.getInstance().getCacheDir(), "http"), DISK_CACHE_SIZE);
            }
            cache = sharedCache;
        }

        // Connect, write and read each time out after 20 seconds, and failed connections are
        // retried.
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(OKHTTP_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(OKHTTP_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(OKHTTP_TIMEOUT, TimeUnit.SECONDS)
                .cache(cache);

    }

    public interface WebService {
        /**
         * Retrofit requires the base URL to end in "/". Relative paths such as "api2" resolve
         * under it.
         */
        String BaseLink = StaticVariables.host("https://web.survey-host.example/");
    }


    private static void setHeader(OkHttpClient.Builder builder) {
    }


}
