package com.renritor.yqq.app;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class QLog {

    static final String TAG = "yqq";

    public static void LOGD(String msg) {
        Log.d(TAG, "" + msg);
    }
}
