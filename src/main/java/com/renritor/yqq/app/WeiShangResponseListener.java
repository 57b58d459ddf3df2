/*
 * Parses a DataLoader_WeiShang response into WeixinData with fromJsonArray and passes it to
 * deliverData with the stored refresh and loadMore flags. Request failures go to onReceiveData
 * with null, then to onError.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.data.WeixinData;
import com.renritor.yqq.network.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class WeiShangResponseListener  implements OnResponseListener {
	final boolean refresh;
	final boolean loadMore;
	final DataLoader_WeiShang loader;

	WeiShangResponseListener(
			DataLoader_WeiShang dataLoader_WeiShang,
			boolean refresh, boolean loadMore) {
		loader = dataLoader_WeiShang;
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
		// errno 9001 is handled like 0 and delivers the parsed list. Any other nonzero errno makes
		// no data callback; only isLoading is cleared.
		if ( errno == 0 || errno == 9001 ) {
			List<WeixinData> goodsList = new ArrayList<WeixinData>();
			goodsList = WeixinData.fromJsonArray(response.optJSONArray("data"));
			loader.deliverData(refresh, loadMore,goodsList);

		}
	}

	@Override
	public void onError(QError arg0) {
		loader.isLoading = false;
		loader.onReceiveData(refresh, loadMore, null);
		loader.onError(refresh, new QError(arg0));
		
	}

}
