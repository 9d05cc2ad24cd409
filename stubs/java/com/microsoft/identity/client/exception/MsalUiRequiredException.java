// Stand-in for MSAL (com.microsoft.identity.client:msal), see ../PublicClientApplication.java: a
// silent request that needs the interactive sign-in. The local sign-in raises none.
package com.microsoft.identity.client.exception;

public class MsalUiRequiredException extends MsalServiceException {

    public MsalUiRequiredException(String errorCode, String message) {
        super(errorCode, message);
    }
}
