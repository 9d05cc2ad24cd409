/*
 * Adapts Retrofit's callback into three outcomes for subclasses. onSuccess gets the body of a 2xx
 * response. onFailure gets a FailureResponse for HTTP errors and for timeouts or unresolved hosts,
 * and onError gets any other transport exception. HTTP error bodies are parsed as CommonResponse
 * JSON to pull out a readable message, with fixed fallback text when parsing fails or yields
 * nothing usable.
 */
package com.renlerex.feedback.retrofit_api;

import android.util.Log;

import com.google.gson.Gson;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data.commonresponse.CommonResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetworkCallback<T> implements Callback<T> {
    /**
     * Error code given to timeouts and unknown hosts; 9 cannot be an HTTP status, so callers can
     * tell these cases apart.
     */
    private static final int NO_INTERNET = 9;
    public static final int AUTH_FAILED = 99;

    @Override
    public void onResponse(Call<T> call,
                           Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            // Non-2xx responses, such as a 404, never reach onSuccess; their error body is turned
            // into a FailureResponse instead.
            onFailure(getFailureErrorBody(call.request().url().url().getFile(), response));
        }
    }

    private FailureResponse getOtaFailureResponse(Response<T> response) {
        FailureResponse failureResponse = new FailureResponse();
        failureResponse.setErrorCode(response.code());
        failureResponse.setErrorMessage("Error");
        return failureResponse;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
            FailureResponse failureResponse = getFailureResponseForNoNetwork();
            if (t instanceof SocketTimeoutException) {
                // Only a timeout on a request whose string form contains the FeedbackSubmit
                // keyword gets the not-received flag. An unknown host means nothing was sent, so
                // it is never flagged.
                if (call.request().toString().contains("Keyword=FeedbackSubmit")) {
                    failureResponse.setResponseNotReceived("Response not received");
                }
            }
            onFailure(failureResponse);
        } else {
            onError(t);
        }

    }

    private FailureResponse getFailureResponseForNoNetwork() {
        FailureResponse failureResponse = new FailureResponse();
        failureResponse.setErrorMessage("You seem to be connected to a network, but there is no or low " +
                "internet connectivity.");
        failureResponse.setErrorCode(NO_INTERNET);
        return failureResponse;
    }

    private FailureResponse getFailureErrorBody(String urlFile, Response<T> response) {

        FailureResponse failureResponse = new FailureResponse();

        // A 500 keeps the status code and reason phrase and never reads the body.
        if (response.code() == 500) {
            failureResponse.setErrorCode(response.code());
            failureResponse.setErrorMessage(response.message());
            return failureResponse;
        }

        CommonResponse commonResponse = null;

        try {
            // errorBody().string() consumes the body, so it can be read only once. Any I/O or JSON
            // failure leaves commonResponse null and falls through to the generic message.
            commonResponse = new Gson().fromJson(response.errorBody().string(), CommonResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (commonResponse != null) {
            // Only the first error's first message is used, and the error code is set only in this
            // branch. If that error has no field name, the failure carries neither message nor
            // code.
            if (commonResponse.getERRORS() != null && commonResponse.getERRORS().size() > 0) {
                if (commonResponse.getERRORS().get(0).getFieldName() != null && commonResponse.getERRORS().get(0).getMessage().get(0) != null) {
                    failureResponse.setErrorMessage(commonResponse.getERRORS().get(0).getMessage().get(0));
                    failureResponse.setErrorCode(commonResponse.getCODE());
                }
            } else if (commonResponse.getMESSAGE() != null) {
                failureResponse.setErrorMessage(commonResponse.getMESSAGE());
            } else {
                Log.d("ErrorCode:", response.message() + response.code());
                failureResponse.setErrorMessage("Server Error Please try later");
            }
        } else {
            failureResponse.setErrorMessage("Server Error please try later");
        }
        return failureResponse;

    }

    public abstract void onSuccess(T response);

    /**
     * Overloads Retrofit's onFailure(Call, Throwable); both HTTP errors and no-network cases
     * arrive here.
     */
    public abstract void onFailure(FailureResponse failureResponse);

    public abstract void onError(Throwable error);

}
