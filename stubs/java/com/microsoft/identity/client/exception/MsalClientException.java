// Stand-in for MSAL (com.microsoft.identity.client:msal), see ../PublicClientApplication.java: an
// error raised on the device (configuration, missing identity).
package com.microsoft.identity.client.exception;

public class MsalClientException extends MsalException {

    public MsalClientException(String errorCode, String message) {
        super(errorCode, message);
    }
}
