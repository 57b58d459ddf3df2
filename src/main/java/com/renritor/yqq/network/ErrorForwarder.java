/*
 * Same behaviour as ErrorCallback: each Volley error is wrapped in a new QError and handed only to
 * the given OnResponseListener, and the Networking reference is not read.
 */
package com.renritor.yqq.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.app.QError;

class ErrorForwarder implements Response.ErrorListener{
    final Networking networking;
    final OnResponseListener listener;
    ErrorForwarder(Networking networking, OnResponseListener listener) {
        this.networking = networking;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(new QError(error));

    }
}
