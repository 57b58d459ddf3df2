/*
 * Abstract Volley base like BaseRequest: it holds an optional parameter map and a success listener
 * and delivers each result unchanged. The difference is its headers: it sends none, not even
 * Volley's own defaults.
 */
package com.renritor.yqq.network;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public abstract class ZJBaseRequest extends Request {

    /**
     * Post 请求的参数表**/
    private Map params;
    private final Response.Listener responseListener;

    public ZJBaseRequest(int method, String url, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseListener = listener;

    }

    public ZJBaseRequest(int method, String url, Response.Listener listener,
                       Response.ErrorListener errorListener,
                       Map params) {
        super(method, url, errorListener);

        this.responseListener = listener;
        this.params = params;

    }

    public ZJBaseRequest(String url, Response.Listener listener,
                           Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);

    }

    @Override
    public Map getHeaders() {
        // Builds a new empty map on each call and does not merge super.getHeaders(), so no sign,
        // timestamp or device fields are sent.
        Map superHeads = new HashMap();

      return  superHeads;
    }



    /**
     * Returns the constructor's map when given; otherwise it returns Volley's default.
     */
    protected Map getParams() throws com.android.volley.AuthFailureError {
        Map superParams = super.getParams();
        if (this.params != null) {
            return this.params;
        }
        return superParams;
    }

    @Override
    protected void deliverResponse(Object response) {
        responseListener.onResponse(response);

    }

}
