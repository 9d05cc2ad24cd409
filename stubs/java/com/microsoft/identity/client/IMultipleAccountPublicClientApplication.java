// Stand-in for MSAL (com.microsoft.identity.client:msal), see PublicClientApplication.java.
package com.microsoft.identity.client;

public interface IMultipleAccountPublicClientApplication extends IPublicClientApplication {
    void getAccounts(LoadAccountsCallback callback);
}
