// Stand-in for MSAL (com.microsoft.identity.client:msal), see ../PublicClientApplication.java: an
// error from the identity service. The local sign-in has no service, so nothing raises it.
package com.microsoft.identity.client.exception;

public class MsalServiceException extends MsalException {

    public MsalServiceException(String errorCode, String message) {
        super(errorCode, message);
    }
}
