/*
 * GET request that reads a status envelope and turns its "feedlist" array into a list of Goods,
 * while inheriting BaseRequest's signed headers and delivery. A status of 0 yields the list; any
 * other status becomes a ServerError, and a body that cannot be decoded or parsed becomes a
 * ParseError.
 */
package com.renritor.yqq.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.renritor.yqq.data.Goods;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListRequest extends BaseRequest {

	public GoodsListRequest(String url, Listener listener,
			ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		Response result;
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			JSONObject object = new JSONObject(jsonString);
			// A missing or non-numeric status becomes -1 and is treated as a failure.
			int status = object.optInt("status", -1);
			if (status == 0) {
				JSONArray goodsArray = object.optJSONArray("feedlist");
				// A missing feedlist gives an empty list rather than an error, so {"status":0}
				// delivers an empty list.
				int length = goodsArray == null ? 0 : goodsArray.length();
				List goods = new ArrayList(
						length);
				for (int i = 0; i < length; i++) {
					// optJSONObject returns null for an entry that is not an object, and that null
					// is passed to Goods.fromJson as is.
					Goods g = Goods.fromJson(goodsArray.optJSONObject(i));
					goods.add(g);
				}
				result = Response.success(goods,
						HttpHeaderParser.parseCacheHeaders(response));
			} else {
				// The ServerError carries no NetworkResponse, so the error listener sees neither
				// the status code nor the body.
				result = Response.error(new ServerError());
			}

		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
			result = Response.error(new ParseError(je));
		}
		return result;
	}

}
