/*
 * Turns a DataLoader_HotGoods response into Goods with Goods.fromJsonArray and passes them to
 * deliverData with the refresh and loadMore flags fixed at construction. Request failures go to
 * onReceiveData with null, then to onError.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class HotGoodsResponseListener implements OnResponseListener {
	final boolean refresh;
	final boolean loadMore;
	final DataLoader_HotGoods loader;

	HotGoodsResponseListener(DataLoader_HotGoods hotGoodsLoader, boolean refresh,
			boolean loadMore) {
		loader = hotGoodsLoader;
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
		// A nonzero errno makes no data callback; the loader only has its loading flag cleared.
		if (response.optInt("errno") == 0) {
			List<Goods> goodsList = new ArrayList<Goods>();
			goodsList = Goods.fromJsonArray(response.optJSONArray("data"));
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
