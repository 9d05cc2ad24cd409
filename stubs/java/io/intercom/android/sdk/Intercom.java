// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk-base): the support-chat
// service can't be had here (the served SDK can't even load its Intercom class without the
// libraries its POM pulls in, Compose among them). Only the members the app calls. The client keeps
// what the app tells it (the identified user, its hash and attributes, the launcher and in-app
// message visibility, the launcher's bottom padding) and logs it; it opens no messenger.
package io.intercom.android.sdk;

import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    public enum Visibility {
        VISIBLE, GONE
    }

    private static final String TAG = "Intercom";

    private static Intercom client;

    private Visibility launcherVisibility = Visibility.GONE;
    private Visibility inAppMessageVisibility = Visibility.VISIBLE;
    private int bottomPadding;
    private String userHash;
    private Registration registration;
    private UserAttributes userAttributes;

    private Intercom() {
    }

    public static synchronized Intercom client() {
        if (client == null) {
            client = new Intercom();
        }
        return client;
    }

    public void setLauncherVisibility(Visibility visibility) {
        launcherVisibility = visibility;
        Log.d(TAG, "launcher " + launcherVisibility);
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        inAppMessageVisibility = visibility;
        Log.d(TAG, "in-app messages " + inAppMessageVisibility);
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        Log.d(TAG, "launcher bottom padding " + this.bottomPadding);
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
        // A new identity starts without the attributes of the previous one.
        userAttributes = null;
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
        userAttributes = attributes;
        Log.d(TAG, "user attributes " + userAttributes);
    }

    /**
     * Forgets the identified user, its hash and attributes.
     */
    public void logout() {
        registration = null;
        userHash = null;
        userAttributes = null;
        Log.d(TAG, "logged out");
    }
}
