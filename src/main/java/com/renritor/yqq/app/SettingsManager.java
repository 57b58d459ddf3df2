/*
 * Static wrappers over a context's default SharedPreferences: typed getters with defaults, setters
 * that each commit one key synchronously, and named accessors for the login, notify and push flags
 * and the picture mode.
 */
package com.renritor.yqq.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings and flags, kept in the default SharedPreferences.
 */
public class SettingsManager {

    /**
     * Key names shared with any code that reads these flags directly through getBoolean.
     */
    static final String ENABLE_LOGIN = "enable_login";
    static final String ENABLE_NOTIFY = "enable_notify";
    static final String ENABLE_PUSH = "enable_push";

    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getDefaultPreferences(context).getBoolean(key, def);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        // commit writes on the calling thread and its boolean result is dropped, so a failed write
        // goes unnoticed.
        getDefaultPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int def) {
        return getDefaultPreferences(context).getInt(key, def);
    }

    public static void setIntValue(Context context, String key, int value) {
        getDefaultPreferences(context).edit().putInt(key, value).commit();
    }

    /** null when never set. */
    public static String getString(Context context, String key) {
        // The null default lets callers tell an unset key from one set to the empty string.
        return getDefaultPreferences(context).getString(key, null);
    }

    public static void setStringValue(Context context, String key, String value) {
        getDefaultPreferences(context).edit().putString(key, value).commit();
    }

    public static void setLongValue(Context context, String key, long value) {
        getDefaultPreferences(context).edit().putLong(key, value).commit();
    }

    /** Set once the first login has turned the notifications on. */
    public static boolean getEnableLogin(Context context) {
        return getBoolean(context, ENABLE_LOGIN, false);
    }

    public static void setEnableLogin(Context context, boolean value) {
        setBooleanValue(context, ENABLE_LOGIN, value);
    }

    public static void setEnableNotify(Context context, boolean value) {
        setBooleanValue(context, ENABLE_NOTIFY, value);
    }

    public static boolean getEnablePush(Context context) {
        // Push defaults to on while login defaults to off, so a fresh install gets push with
        // nothing written.
        return getBoolean(context, ENABLE_PUSH, true);
    }

    /** 0 list, 1 big pictures, 2 grid. */
    public static void setPictureMode(Context context, int mode) {
        // QApplication.onCreate reads this key into its model at start, so a new mode reaches it
        // only on the next launch unless QApplication.setModel is also called.
        setIntValue(context, "PICTURE_MODE", mode);
    }
}
