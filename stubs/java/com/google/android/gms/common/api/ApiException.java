// Stand-in for Google Play services (com.google.android.gms:play-services-base), see
// auth/api/signin/GoogleSignIn.java: the error a failed sign-in task carries.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
