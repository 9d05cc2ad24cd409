// Stand-in for MSAL (com.microsoft.identity.client:msal), see PublicClientApplication.java: the
// result of a sign-in. Its field names are what the app reads from its Gson form (see Account.java).
package com.microsoft.identity.client;

import java.util.UUID;

class AuthenticationResult implements IAuthenticationResult {

    private final String mAccessToken;
    private final Account mAccount;
    private final String[] mScope;

    AuthenticationResult(Account account, String[] scopes) {
        mAccount = account;
        mScope = scopes.clone();
        // An opaque token: nothing outside this device accepts it.
        mAccessToken = "local." + UUID.randomUUID();
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }
}
