/*
 * Process-wide wrapper around one private SharedPreferences file named IFEEDBACK_APP.
 * init(Context) must run before getInstance(), which otherwise throws IllegalStateException; after
 * that, all callers share one instance. Typed getters fall back to a default (0, 0L, "" or false)
 * when a key is absent, and each write goes through an editor finished with apply().
 */
package com.renlerex.feedback.data_manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlerex.feedback.MyApplication;

public class PreferenceManager {
    public static final String PREF_FILE_NAME = "IFEEDBACK_APP";
    /**
     * Set once by init and never reset, so a later init call with a different context returns the
     * first instance unchanged.
     */
    private static PreferenceManager mAppSharedPreferenceInstance;
    private final SharedPreferences sharedPref;

    /**
     * Throws NullPointerException when MyApplication's application context is null; otherwise it
     * opens the file through the context passed in.
     */
    private PreferenceManager(Context context) throws NullPointerException {
        if (MyApplication.getInstance().getApplicationContext() == null)
            throw new NullPointerException("Context null Exception");
        else
            sharedPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPref() {
        return sharedPref;
    }

    public static PreferenceManager getInstance() {
        if (mAppSharedPreferenceInstance == null) {
            throw new IllegalStateException("Call init() before getInstance()");
        }

        return mAppSharedPreferenceInstance;
    }

    /**
     * Synchronized so that two threads passing the null check together cannot create two
     * instances.
     */
    public static synchronized PreferenceManager init(Context context) {
        if (mAppSharedPreferenceInstance == null) {
            mAppSharedPreferenceInstance = new PreferenceManager(context);
        }

        return mAppSharedPreferenceInstance;
    }

    public int getInt(String key) {
        return sharedPref.getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return sharedPref.getInt(key, def);
    }

    public Long getLong(String key, long defaultValue) {
        return sharedPref.getLong(key, defaultValue);
    }

    public Long getLong(String key) {
        return sharedPref.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor sharedPrefsEditor = sharedPref.edit();
        sharedPrefsEditor.putLong(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value, but a process death right after may lose the write.
        sharedPrefsEditor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor sharedPrefsEditor = sharedPref.edit();
        sharedPrefsEditor.putInt(key, value);
        sharedPrefsEditor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor sharedPrefsEditor = sharedPref.edit();
        sharedPrefsEditor.putString(key, value);
        sharedPrefsEditor.apply();

    }

    public String getString(String key, String def) {
        return sharedPref.getString(key, def);

    }

    public String getString(String key) {
        return sharedPref.getString(key, "");

    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor sharedPrefsEditor = sharedPref.edit();
        sharedPrefsEditor.putBoolean(key, value);
        sharedPrefsEditor.apply();

    }


    public boolean getBoolean(String key) {
        return sharedPref.getBoolean(key, false);

    }

    public boolean getBoolean(String key, boolean def) {
        return sharedPref.getBoolean(key, def);

    }

    /**
     * Removes every key in the file, so each getter returns its default until new values are put.
     */
    public void clearAllPrefs() {
        SharedPreferences.Editor sharedPrefsEditor = sharedPref.edit();
        sharedPrefsEditor.clear();
        sharedPrefsEditor.apply();

    }

    public void remove(String key) {
        SharedPreferences.Editor sharedPrefsEditor = sharedPref.edit();
        sharedPrefsEditor.remove(key);
        sharedPrefsEditor.apply();

    }


}
