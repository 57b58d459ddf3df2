/*
 * Turns a Volley error into the app's QError and passes it to the OnResponseListener. The stored
 * Networking reference is not read here, so unlike NetworkErrorListener no central error handling
 * runs before the caller is told.
 */
package com.renritor.yqq.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.app.QError;

/**
 * Implementation help class for {@link com.renritor.yqq.network.Networking}.
 */
class ErrorCallback implements Response.ErrorListener {

    final Networking networking;
    final OnResponseListener listener;

    ErrorCallback(Networking networking, OnResponseListener listener) {
        this.networking = networking;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(new QError(error));

    }
}
