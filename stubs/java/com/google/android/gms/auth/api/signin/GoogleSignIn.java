// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): Google's sign-in service
// can't be had here. The sign-in intent opens LocalSignInActivity, which signs in a local identity
// taken from a setting: the email from the Java system property "feedback.signin.email" or the
// environment variable FEEDBACK_SIGNIN_EMAIL, the name from "feedback.signin.name" /
// FEEDBACK_SIGNIN_NAME (default: the part of the email before "@"). Without an email the sign-in
// is cancelled. Only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** Status code of a sign-in the user left without picking an account. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * Reads the account LocalSignInActivity returned; a cancelled sign-in (no data, or no account
     * in it) gives a failed task.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(LocalSignInActivity.EXTRA_DISPLAY_NAME)) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(
                data.getStringExtra(LocalSignInActivity.EXTRA_EMAIL),
                data.getStringExtra(LocalSignInActivity.EXTRA_DISPLAY_NAME),
                data.getStringExtra(LocalSignInActivity.EXTRA_ID_TOKEN)));
    }
}
