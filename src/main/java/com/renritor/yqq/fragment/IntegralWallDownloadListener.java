/*
 * Logs each download and install event of the integral wall under the tag "download" with the item
 * id. For progress updates it also prints the percentage to standard output.
 */
package com.renritor.yqq.fragment;

import android.util.Log;

import cn.dow.android.listener.DownloadListener;

class IntegralWallDownloadListener implements DownloadListener {
    final IntegralWallFragment fragment;

    IntegralWallDownloadListener(IntegralWallFragment integralwallfragment) {
        fragment = integralwallfragment;
    }

    public void onDownloadFailed(int i, String s) {
        // Only the id is logged; the message string s is not included.
        Log.v("download", (new StringBuilder()).append("onDownloadFailed id:").append(i).toString());
    }

    public void onDownloadStart(int i) {
        Log.v("download", (new StringBuilder()).append("onDownloadStart id:").append(i).toString());
    }

    public void onDownloadSuccess(int i) {
        Log.v("download", (new StringBuilder()).append("onDownloadSuccess id:").append(i).toString());
    }

    public void onInstallSuccess(int i) {
        Log.v("download", (new StringBuilder()).append("onInstallSuccess id:").append(i).toString());
    }

    public void onProgressChange(int i, long l, long l1) {
        // The percentage is 100 * l1 / l in long arithmetic, truncated, e.g. l = 300 and l1 = 100
        // give "33%".
        String s = (new StringBuilder()).append(100L * l1 / l).append("%").toString();
        System.out.println((new StringBuilder()).append("str_progress = ").append(s).toString());
        Log.v("download", (new StringBuilder()).append("onProgressChange id:").append(i).append(" Progress:").append(s).toString());
    }
}
