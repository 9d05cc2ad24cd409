// Stand-in for MSAL (com.microsoft.identity.client:msal), see PublicClientApplication.java: a
// signed-in account. The app only holds it; it reads the account's fields from the JSON form of
// the result (see Account.java).
package com.microsoft.identity.client;

public interface IAccount {
}
