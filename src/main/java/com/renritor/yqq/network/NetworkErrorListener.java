/*
 * Wraps each Volley error once in a QError and gives it first to Networking.handleError and then
 * to the caller's listener. Both receive the same instance, and the central handling always runs
 * before the caller is told.
 */
package com.renritor.yqq.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.app.QError;

class NetworkErrorListener implements Response.ErrorListener {

    final Networking networking;
    final OnResponseListener listener;

    NetworkErrorListener(Networking networking, OnResponseListener listener) {
        this.networking = networking;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        QError qError =new QError(error);
        networking.handleError(qError);
        listener.onError(qError);


    }
}
