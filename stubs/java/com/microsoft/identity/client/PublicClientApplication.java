// Stand-in for MSAL, the Microsoft identity client (com.microsoft.identity.client:msal): the
// Microsoft sign-in service can't be had here. The client is built from the app's MSAL
// configuration (a raw JSON resource, which must name a client_id and, if it names an
// account_mode, "MULTIPLE"). acquireToken signs in a local identity taken from a setting: the email
// from the Java system property "feedback.signin.email" or the environment variable
// FEEDBACK_SIGNIN_EMAIL, the name from "feedback.signin.name" / FEEDBACK_SIGNIN_NAME (default: the
// part of the email before "@"); without an email it fails with an MsalClientException. Accounts
// signed in are kept for the life of the process. Callbacks run on the main thread, after the
// current message. Only the members the app calls.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.microsoft.identity.client.exception.MsalClientException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PublicClientApplication implements IMultipleAccountPublicClientApplication {

    private static final List<Account> ACCOUNTS = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PublicClientApplication() {
    }

    public static void createMultipleAccountPublicClientApplication(Context context, int configFileResourceId,
            IMultipleAccountApplicationCreatedListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        String error = null;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (TextUtils.isEmpty(config.optString("client_id"))) {
                error = "the configuration names no client_id";
            } else if (config.has("account_mode") && !"MULTIPLE".equalsIgnoreCase(config.getString("account_mode"))) {
                error = "account_mode is " + config.getString("account_mode") + ", not MULTIPLE";
            }
        } catch (IOException | JSONException | RuntimeException e) {
            error = "cannot read the configuration: " + e;
        }
        if (error != null) {
            MsalClientException exception = new MsalClientException("invalid_configuration", error);
            handler.post(() -> listener.onError(exception));
        } else {
            PublicClientApplication application = new PublicClientApplication();
            handler.post(() -> listener.onCreated(application));
        }
    }

    @Override
    public void getAccounts(LoadAccountsCallback callback) {
        List<IAccount> accounts;
        synchronized (ACCOUNTS) {
            accounts = new ArrayList<>(ACCOUNTS);
        }
        mainHandler.post(() -> callback.onTaskCompleted(accounts));
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        String email = setting("feedback.signin.email", "FEEDBACK_SIGNIN_EMAIL");
        if (TextUtils.isEmpty(email)) {
            MsalClientException exception = new MsalClientException("no_account",
                    "no sign-in identity: set feedback.signin.email or FEEDBACK_SIGNIN_EMAIL");
            mainHandler.post(() -> callback.onError(exception));
            return;
        }
        String name = setting("feedback.signin.name", "FEEDBACK_SIGNIN_NAME");
        if (TextUtils.isEmpty(name)) {
            name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        }
        Account account = new Account(email, name);
        synchronized (ACCOUNTS) {
            // A second sign-in of the same identity replaces its account.
            ACCOUNTS.removeIf(a -> a.mHomeAccountId.equals(account.mHomeAccountId));
            ACCOUNTS.add(account);
        }
        AuthenticationResult result = new AuthenticationResult(account, scopes);
        mainHandler.post(() -> callback.onSuccess(result));
    }

    private static String setting(String property, String env) {
        String value = System.getProperty(property);
        return value != null ? value : System.getenv(env);
    }
}
