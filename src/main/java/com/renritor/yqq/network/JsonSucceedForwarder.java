/*
 * Same behaviour as JsonSucceedCallback: it casts the result to JSONObject and forwards it to the
 * listener through an overridable notifySucceed. A result that is not a JSONObject throws
 * ClassCastException.
 */
package com.renritor.yqq.network;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonSucceedForwarder implements Response.Listener {

    final Networking networking;
    final OnResponseListener listener;
    JsonSucceedForwarder(Networking networking, OnResponseListener listener) {
        this.networking = networking;
        this.listener = listener;
    }
    @Override
    public void onResponse(final Object response) {
        notifySucceed((JSONObject)response);

    }
    public void notifySucceed(JSONObject json) {
        listener.onSucceed(json);
    }
}
