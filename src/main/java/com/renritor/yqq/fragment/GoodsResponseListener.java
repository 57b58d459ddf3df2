/*
 * Receives the channel goods response. It parses the data array into Goods, stores the list in the
 * fragment and then sends message 2 to uiHandler.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 频道详情商品列表
 */
class GoodsResponseListener implements OnResponseListener{

	final SimpleChannelGoodsListFragment fragment;
	GoodsResponseListener(SimpleChannelGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onSucceed(Object data) {
		parseGoods((JSONObject)data);
	}

	@Override
	public void onError(QError error) {
		
	}
	
	public void parseGoods(JSONObject jsonObject){
		try {
			// optInt returns 0 when errno is missing, so such a response is parsed as a success.
			int errno = jsonObject.optInt("errno");
			if(errno != 0){
				return;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			// dayGoodsList and goodsList end up pointing to the same list object.
			fragment.dayGoodsList = fragment.goodsList = Goods.fromJsonArray(jsonArray);
			fragment.uiHandler.sendEmptyMessage(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
