/*
 * Adapts Volley's success callback to OnResponseListener. It casts the result to JSONObject and
 * forwards it through notifySucceed, which a subclass can override to step in before the caller. A
 * result that is not a JSONObject throws ClassCastException, and the Networking reference is
 * stored but not read.
 */
package com.renritor.yqq.network;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Implementation help class for {@link com.renritor.yqq.network.Networking}.
 */
class JsonSucceedCallback implements Response.Listener {

    final Networking networking;
    final OnResponseListener listener;
    JsonSucceedCallback(Networking networking, OnResponseListener listener) {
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
