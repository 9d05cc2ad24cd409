// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk-base): the support-chat
// service can't be had here (the served SDK can't even load its Intercom class without the
// libraries its POM pulls in, Compose among them). Only the members the app calls. The client keeps
// the identified user and its hash, and logs what the app tells it (the user's attributes, the
// launcher and in-app message visibility, the launcher's bottom padding); it opens no messenger.
package io.intercom.android.sdk;

import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    public enum Visibility {
        VISIBLE, GONE
    }

    private static final String TAG = "Intercom";

    private static Intercom client;

    private String userHash;
    private Registration registration;

    private Intercom() {
    }

    public static synchronized Intercom client() {
        if (client == null) {
            client = new Intercom();
        }
        return client;
    }

    public void setLauncherVisibility(Visibility visibility) {
        Log.d(TAG, "launcher " + visibility);
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        Log.d(TAG, "in-app messages " + visibility);
    }

    public void setBottomPadding(int bottomPadding) {
        Log.d(TAG, "launcher bottom padding " + bottomPadding);
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
        Log.d(TAG, "identified user " + registration.getUserId() + (userHash != null ? " (with hash)" : ""));
    }

    /**
     * Attributes apply to the identified user; with none registered they are dropped.
     */
    public void updateUser(UserAttributes attributes) {
        if (registration == null) {
            Log.w(TAG, "updateUser without an identified user: ignored");
            return;
        }
        Log.d(TAG, "user attributes " + attributes);
    }

    /**
     * Forgets the identified user and its hash.
     */
    public void logout() {
        registration = null;
        userHash = null;
        Log.d(TAG, "logged out");
    }
}
