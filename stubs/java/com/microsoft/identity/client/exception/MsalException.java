// Stand-in for MSAL (com.microsoft.identity.client:msal), see ../PublicClientApplication.java.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {

    private final String errorCode;

    public MsalException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + errorCode + ": " + getMessage();
    }
}
