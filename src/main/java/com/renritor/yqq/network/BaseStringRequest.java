/*
 * Thin subclass of Volley's StringRequest with two pass-through constructors. It gets none of
 * BaseRequest's signed headers and delivers the body as a string, and the constructor without a
 * method issues a GET.
 */
package com.renritor.yqq.network;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

public class BaseStringRequest extends StringRequest {


	public BaseStringRequest(int method, String url, Listener listener,
			ErrorListener listener2) {
		super(method, url, listener, listener2);
	}

	public BaseStringRequest(String url, Listener listener,
			ErrorListener errorListener) {
		super(url, listener, errorListener);
	}
}
