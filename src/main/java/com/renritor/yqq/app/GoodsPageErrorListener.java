/*
 * Volley error listener for a GoodsDataLoader page. It marks the loader as not loading and with no
 * more pages, then passes the wrapped error and the refresh flag to onError.
 */
package com.renritor.yqq.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsPageErrorListener implements Response.ErrorListener {
	final boolean refresh;
	final GoodsDataLoader loader;

	GoodsPageErrorListener(GoodsDataLoader loader, boolean refresh) {
		this.loader = loader;
		this.refresh = refresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		loader.hasMore = false;
		loader.isLoading = false;
		loader.onError(refresh, new QError(error));

	}

}
