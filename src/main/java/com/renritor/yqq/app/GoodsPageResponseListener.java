/*
 * Handles a loaded page of Goods for GoodsDataLoader. It adds to the loaded count, delivers the
 * page, and stops paging when a page is short.
 */
package com.renritor.yqq.app;

import com.android.volley.Response;
import com.renritor.yqq.data.Goods;

import java.util.List;

class GoodsPageResponseListener implements Response.Listener{
	final boolean refresh;
	final GoodsDataLoader loader;
	
	GoodsPageResponseListener(GoodsDataLoader goodsLoader, boolean refresh){
		loader = goodsLoader;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(Object response) {
		onPageLoaded((List<Goods>)response);
		
	}

	public void onPageLoaded(List<Goods> goodsList) {
		loader.isLoading = false;
		if (goodsList != null) {
			loader.loadedCount += goodsList.size();
		}
		loader.onReceiveData(refresh, goodsList);
		// A page of fewer than 100 items is taken as the last: 99 items or null set hasMore false,
		// while 100 leaves it unchanged.
		if(goodsList == null || goodsList.size() < 100){
			loader.hasMore = false;
		}
		
		// onNoNewData fires only on a refresh that returned nothing.
		if(refresh && (goodsList == null || goodsList.size() == 0)){
			loader.onNoNewData();
		}
		
	}
	
}
