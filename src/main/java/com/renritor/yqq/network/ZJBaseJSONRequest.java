/*
 * Parses the response body into one JSONObject in the same way as BaseJSONRequest, but on top of
 * ZJBaseRequest, so requests go out without the signed, device or app headers. The constructors
 * only pass their arguments on, and the one without a method issues a GET.
 */
package com.renritor.yqq.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZJBaseJSONRequest extends ZJBaseRequest{

    public ZJBaseJSONRequest(int method, String url,
                           Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

    }

    public ZJBaseJSONRequest(int method, String url,
                           Response.Listener listener, Response.ErrorListener errorListener,
                           Map params) {
        super(method, url, listener, errorListener,params);

    }
	public ZJBaseJSONRequest(String url, Response.Listener listener,
                           Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		Response result;
		try {
			// The charset is read from the Content-Type header, and Volley's parser falls back to
			// ISO-8859-1 when none is given.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// A body that is not a JSON object throws JSONException, and the catch below turns it
			// into a ParseError.
			result = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
			result = Response.error(new ParseError(je));
		}
		return result;
	}
}
