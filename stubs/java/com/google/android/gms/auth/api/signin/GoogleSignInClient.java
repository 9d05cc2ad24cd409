// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), see GoogleSignIn.java.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Opens LocalSignInActivity, whose result GoogleSignIn.getSignedInAccountFromIntent reads.
     */
    public Intent getSignInIntent() {
        Intent intent = new Intent(context, LocalSignInActivity.class);
        intent.putExtra(LocalSignInActivity.EXTRA_REQUEST_EMAIL, options.requestEmail);
        intent.putExtra(LocalSignInActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        return intent;
    }

    /**
     * The local identity grants the app nothing that could be revoked, so this always succeeds;
     * the next sign-in reads the setting afresh.
     */
    public Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }
}
