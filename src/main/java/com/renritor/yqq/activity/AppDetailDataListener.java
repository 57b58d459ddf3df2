/*
 * Receives app detail results for AppDetailActivity: the first response parameter becomes the
 * activity's appDetail map and is then shown, while errors appear as a short toast.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import cn.dow.android.listener.DataListener;

import java.util.Map;

class AppDetailDataListener implements DataListener {

    AppDetailDataListener(AppDetailActivity activity){
        this.activity =activity;
    }

    final AppDetailActivity activity;

    @Override
    public void onResponse(Object... params)
    {
        // Null or empty parameters leave the current detail unchanged and show nothing.
        if (params != null && params.length > 0)
        {
           activity.appDetail = (Map)params[0];
            activity.showAppDetail();
        }
    }

    @Override
    public void onError(String msg)
    {
        Toast.makeText(this.activity.getApplicationContext(), msg, 0).show();
    }
}
