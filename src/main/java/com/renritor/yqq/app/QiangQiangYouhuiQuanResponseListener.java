/*
 * Receives a coupon list for DataLoader_QiangQiang_YouhuiQuan. It clears the loader's loading
 * flag, parses the response again with fastjson into YouHuiQuandata, and passes the list to
 * deliverData with the refresh and loadMore flags fixed at construction. Request failures go to
 * onReceiveData with null, then to onError.
 */
package com.renritor.yqq.app;

import com.alibaba.fastjson.JSON;
import com.renritor.yqq.data.YouHuiQuandata;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class QiangQiangYouhuiQuanResponseListener implements OnResponseListener {
	final boolean refresh;
	final boolean loadMore;
	final DataLoader_QiangQiang_YouhuiQuan loader;

	QiangQiangYouhuiQuanResponseListener(
			DataLoader_QiangQiang_YouhuiQuan dataLoader_QiangQiang_YouhuiQuan,
			boolean refresh, boolean loadMore) {
		loader = dataLoader_QiangQiang_YouhuiQuan;
		this.refresh = refresh;
		this.loadMore = loadMore;
	}

	@Override
	public void onSucceed(Object arg0) {
		JSONObject response = (JSONObject)arg0;
		handleResponse(response);
	}
	
	public void handleResponse(JSONObject response) {
		// Cleared first, so a parse exception still frees the loader for another request.
		loader.isLoading = false; 
		try {
			com.alibaba.fastjson.JSONObject object = JSON.parseObject(response.toString());
			int errno = object.getIntValue("errno");
			List<YouHuiQuandata> list = new ArrayList<YouHuiQuandata>();
			// A nonzero errno skips parsing but still calls deliverData, with an empty list.
			if(errno == 0){
				// A missing "data" makes getJSONArray return null; the call then throws and the
				// catch delivers an empty list.
				List<YouHuiQuandata> overList = JSON.parseArray(object.getJSONArray("data").toJSONString(), YouHuiQuandata.class);
				// A null or empty parsed list is not added, so the delivered list is never null on
				// success.
				if(!ListUtils.isEmpty(overList)){
					list.addAll(overList);
				}				
			}
			loader.deliverData(refresh, loadMore, list);
		} catch (Exception e) {
			e.printStackTrace();
			loader.deliverData(refresh, loadMore, new ArrayList<YouHuiQuandata>());
		}
	}

	@Override
	public void onError(QError arg0) {
		loader.isLoading = false;
		// The null result is reported before the wrapped error, with the same refresh flag.
		loader.onReceiveData(refresh, loadMore, null);
		loader.onError(refresh, new QError(arg0));
	}
}
