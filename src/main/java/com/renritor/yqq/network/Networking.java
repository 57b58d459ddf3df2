package com.renritor.yqq.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;

import java.util.Map;

/**
 * The app's request queue: every screen's request to the server goes through here as a signed
 * BaseJSONRequest.
 */
public class Networking {

    private static Networking instance;

    private RequestQueue queue;

    public static Networking get() {
        if (instance == null) {
            instance = new Networking();
        }
        return instance;
    }

    private Networking() {
        // as Volley.newRequestQueue, on the app's own disk cache
        queue = new RequestQueue(NetworkImageCache.getInstance(QApplication.getApp()), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    /** The JSON reply goes to listener.onSucceed, a failure to handleError then listener.onError. */
    public void makeRequst(int method, String url, OnResponseListener listener, Map params) {
        add(new BaseJSONRequest(method, url, new JsonSucceedListener(this, listener),
                new NetworkErrorListener(this, listener), params));
    }

    /** The reply is not read. */
    public void makeRequst(int method, String url, Map params) {
        add(new BaseJSONRequest(method, url, new EmptySucceedListener(this),
                new EmptyErrorListener(this), params));
    }

    public void makeRequst(Request request) {
        add(request);
    }

    /** Replies of the server are live data: none is cached, and a request never waits for a like one. */
    void add(Request request) {
        request.setShouldCache(false);
        queue.add(request);
    }

    public void makeRequst(int method, String url, final AsyncCallback callback) {
        makeRequst(method, url, callback, null);
    }

    /** As above, the params signed (and posted for POST). */
    public void makeRequst(int method, String url, final AsyncCallback callback, Map params) {
        final Request[] request = new Request[1];
        request[0] = new BaseJSONRequest(method, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callback.onSuccess(request[0], response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                QError qError = new QError(error);
                handleError(qError);
                callback.onFail(request[0], qError);
            }
        }, params);
        add(request[0]);
    }

    /** Every failed request passes here before its listener hears of it. */
    public void handleError(QError error) {
        QLog.LOGD("Networking: error " + error.getErrorCode() + " " + error.getCause());
    }
}
