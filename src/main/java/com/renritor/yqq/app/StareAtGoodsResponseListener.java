/*
 * Handles DataLoader_StareAtGoods responses. On errno 0, and only for page 1, it copies summary
 * values into loader fields chosen by the request's type parameter. It then builds AttentionGoods
 * from data and delivers them. A nonzero errno makes no delivery; transport errors report null and
 * then the error.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.data.AttentionGoods;
import com.renritor.yqq.network.OnResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class StareAtGoodsResponseListener implements OnResponseListener {
	final boolean refresh;
	final boolean loadMore;
	
	final DataLoader_StareAtGoods loader;
	final Map params;

	StareAtGoodsResponseListener(DataLoader_StareAtGoods dataLoader_StareAtGoods, Map params, boolean refresh,
			boolean loadMore) {
		super();
		this.loader = dataLoader_StareAtGoods;
		this.params = params;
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
		 if ( errno == 0) {
			List<AttentionGoods> goodsList = new ArrayList<AttentionGoods>();
			JSONArray jsonArray = response.optJSONArray("data");
			try {
				// Summary fields are read only for page 1; later pages leave them unchanged.
				if (loader.currentPage == 1) {
					// params must hold "type" as a String. A missing, non-String or non-numeric
					// value throws and is swallowed by the empty catch, which skips the summary
					// but still delivers the list.
					switch (Integer.parseInt(((String) params.get("type")).toString())) {
					case 0:
						// 0表示获取顾客的全部关注宝贝方式
						JSONObject number = response.optJSONObject("number");
						if (number != null) {
							loader.total_count = number.optInt("total_count");
							loader.down_price_count = number
									.optInt("down_price_count");
							loader.up_price_count = number
									.optInt("up_price_count");
							loader.check_goods_count = number
									.optInt("check_goods_count");
						}
						break;
					case 1:
						// Types 1 to 3 each store desp_words in their own field, so switching type
						// keeps the other types' text; any other type stores nothing.
						loader.desp_words_1 = response.optString("desp_words");
						break;

					case 2:
						loader.desp_words_2 = response.optString("desp_words");
						break;
					case 3:
						loader.desp_words_3 = response.optString("desp_words");
						QLog.LOGD("321" + loader.desp_words_3);
						break;
					}

				}
			} catch (Exception e) {

			}
			// Built outside the try, so a failure while reading the summary never blocks delivery
			// of the list.
			goodsList = AttentionGoods.fromJsonArray(jsonArray);

			
			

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
