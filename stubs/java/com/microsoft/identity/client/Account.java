// Stand-in for MSAL (com.microsoft.identity.client:msal), see PublicClientApplication.java. The app
// serialises the result with Gson and reads mAccount.mHomeAccountId and
// mAccount.mIdTokenClaims.preferred_username / name, so these are the field names.
package com.microsoft.identity.client;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class Account implements IAccount {

    final String mUsername;
    final String mHomeAccountId;
    final Map<String, Object> mIdTokenClaims = new LinkedHashMap<>();

    /**
     * The object and tenant ids are derived from the email and its domain, so the same identity
     * always gets the same home account id ("oid.tid").
     */
    Account(String email, String name) {
        String oid = uuid("oid:" + email.toLowerCase());
        String tid = uuid("tid:" + (email.contains("@") ? email.substring(email.indexOf('@') + 1) : email).toLowerCase());
        mUsername = email;
        mHomeAccountId = oid + "." + tid;
        mIdTokenClaims.put("preferred_username", email);
        mIdTokenClaims.put("name", name);
        mIdTokenClaims.put("oid", oid);
        mIdTokenClaims.put("tid", tid);
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
