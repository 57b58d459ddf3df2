package com.renritor.yqq.network;

import com.android.volley.Request;

/**
 * Result of a request made with Networking.makeRequst(method, url, callback).
 */
public interface AsyncCallback {

    void onSuccess(Request request, Object result);

    void onFail(Request request, Throwable throwable);
}
