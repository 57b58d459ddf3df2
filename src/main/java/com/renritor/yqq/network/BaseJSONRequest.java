/*
 * Volley request that decodes the response body into one JSON object and takes everything else
 * from BaseRequest: the signed headers, the parameter lookup and the hand-off to the success
 * listener. The three constructors only pass their arguments on, and the one without a method
 * issues a GET.
 */
package com.renritor.yqq.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJSONRequest extends BaseRequest {

    public BaseJSONRequest(int method, String url,
            Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);

    }

    public BaseJSONRequest(int method, String url,
            Listener listener, ErrorListener errorListener,
            Map params) {
        super(method, url, listener, errorListener, params);

    }
	public BaseJSONRequest(String url, Listener listener,
			ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		Response result;
		try {
			// The charset comes from the Content-Type header, for example "charset=utf-8";
			// Volley's parser falls back to ISO-8859-1 when none is given.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// A body that is not a JSON object, such as an array or an empty string, throws
			// JSONException and becomes a ParseError. The parsed cache headers let the queue cache
			// and revalidate the response.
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
