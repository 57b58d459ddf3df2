/*
 * Turns a DataLoader_Goods_v1 response into Goods with Goods.fromJsonArray and passes them to
 * deliverData with the stored refresh and loadMore flags. Request failures go to onReceiveData
 * with null, then to onError.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class GoodsV1ResponseListener implements OnResponseListener {
	final boolean refresh;
	final boolean loadMore;
	final DataLoader_Goods_v1 loader;


	GoodsV1ResponseListener(DataLoader_Goods_v1 dataLoader_Goods_v1,
			boolean refresh, boolean loadMore) {
		loader = dataLoader_Goods_v1;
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
		int errorno = response.optInt("errno");

		 // A nonzero errno makes no data callback at all for this request; only isLoading is
		 // cleared.
		 if ( errorno == 0 ) {
			List<Goods> goodsList = new ArrayList<Goods>();
			goodsList = Goods.fromJsonArray(response.optJSONArray("data"));
			loader.deliverData(refresh, loadMore, goodsList);

		}
		
	}

	@Override
	public void onError(QError arg0) {
		loader.isLoading = false;
		loader.onReceiveData(refresh, loadMore, null);
		// The error is wrapped in a new QError and reported after the null result.
		loader.onError(refresh, new QError(arg0));
		
	}

}
