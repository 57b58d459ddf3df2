/*
 * Parses a DataLoader_UnOficial_Activity response into UnoficialActivityData with fromJSONArray
 * and passes it to deliverData with the refresh and loadMore flags fixed at construction. A
 * nonzero errno delivers an empty list instead. Request failures go to onReceiveData with null,
 * then to onError.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.data.UnoficialActivityData;
import com.renritor.yqq.network.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class UnOfficialActivityResponseListener implements OnResponseListener {
	final boolean refresh;
	final boolean loadMore;
	final DataLoader_UnOficial_Activity loader;

	UnOfficialActivityResponseListener(
			DataLoader_UnOficial_Activity dataLoader_UnOficial_Activity,
			boolean refresh, boolean loadMore) {
		loader = dataLoader_UnOficial_Activity;
		this.refresh = refresh;
		this.loadMore = loadMore;
	}

	@Override
	public void onSucceed(Object arg0) {
		JSONObject response = (JSONObject)arg0;
		handleResponse(response);
	}
	
	
	public void handleResponse(JSONObject response) {
		loader.isLoading = false; 
		int errno = response.optInt("errno");
		List<?> goodsList = new ArrayList<UnoficialActivityData>();
		// Returning early keeps the loader's callback on every success: an error still gives it an
		// empty list rather than no call.
		if (errno != 0) {
			loader.deliverData(refresh, loadMore, goodsList);
			return;
		}
		goodsList = UnoficialActivityData.fromJSONArray(response.optJSONArray("data"));
		loader.deliverData(refresh, loadMore,goodsList);
	}

	@Override
	public void onError(QError arg0) {
		loader.isLoading = false;
		// The null result comes before the wrapped error, and both use the refresh flag captured
		// at construction.
		loader.onReceiveData(refresh, loadMore, null);
		loader.onError(refresh, new QError(arg0));
		
	}

}
