// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), see GoogleSignIn.java:
// the screen the sign-in intent opens. It shows nothing: it signs in the local identity from the
// setting and returns the account at once.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LocalSignInActivity extends Activity {

    static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.api.signin.REQUEST_EMAIL";
    static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.api.signin.SERVER_CLIENT_ID";
    static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EMAIL";
    static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.api.signin.DISPLAY_NAME";
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.ID_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = setting("feedback.signin.email", "FEEDBACK_SIGNIN_EMAIL");
        if (TextUtils.isEmpty(email)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String name = setting("feedback.signin.name", "FEEDBACK_SIGNIN_NAME");
        if (TextUtils.isEmpty(name)) {
            name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        }
        Intent request = getIntent();
        Intent data = new Intent();
        data.putExtra(EXTRA_DISPLAY_NAME, name);
        if (request.getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
            data.putExtra(EXTRA_EMAIL, email);
        }
        String clientId = request.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        if (clientId != null) {
            data.putExtra(EXTRA_ID_TOKEN, idToken(clientId, email, name));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static String setting(String property, String env) {
        String value = System.getProperty(property);
        return value != null ? value : System.getenv(env);
    }

    /**
     * An unsigned JWT (alg "none") with the identity's claims, its audience the requested client id.
     */
    private static String idToken(String clientId, String email, String name) {
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("iss", "local")
                    .put("aud", clientId)
                    .put("sub", UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString())
                    .put("email", email)
                    .put("email_verified", true)
                    .put("name", name)
                    .put("iat", now)
                    .put("exp", now + 3600);
            return base64(header) + "." + base64(claims) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
