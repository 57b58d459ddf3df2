/*
 * Shows toasts. Each overload fills in what it lacks (the application context from
 * QApplication.getApp(), a short duration, or a string looked up from a resource id) and ends in
 * the three-argument form, which makes and shows the toast.
 */
package com.renritor.yqq.utils;

import android.content.Context;
import android.widget.Toast;

import com.renritor.yqq.app.QApplication;

/**
 * Short toasts on the application context.
 */
public class Qoast {

    public static void showToast(String text) {
        showToast(QApplication.getApp(), text, Toast.LENGTH_SHORT);
    }

    /**
     * The id is resolved against the application context before delegating, so an unknown id fails
     * here rather than in Toast.
     */
    public static void showToast(int resId) {
        showToast(QApplication.getApp().getString(resId));
    }

    public static void showToast(String text, int duration) {
        showToast(QApplication.getApp(), text, duration);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
