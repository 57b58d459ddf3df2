/*
 * Receives the result of a comments request for DataLoader_comments. It clears the loader's
 * loading flag, parses the JSON again with fastjson into CommentsDatas, and passes the list to
 * deliverData with the refresh and loadMore flags fixed at construction. Request failures go to
 * onReceiveData with null, then to onError.
 */
package com.renritor.yqq.app;

import com.alibaba.fastjson.JSON;
import com.renritor.yqq.data.CommentsDatas;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CommentsResponseListener  implements OnResponseListener {
	final boolean refresh;
	final boolean loadMore;
	final DataLoader_comments loader;

	CommentsResponseListener(
			DataLoader_comments dataLoader_Comments,
			boolean refresh, boolean loadMore) {
		loader = dataLoader_Comments;
		this.refresh = refresh;
		this.loadMore = loadMore;
	}

	@Override
	public void onSucceed(Object arg0) {
		JSONObject response = (JSONObject)arg0;
		handleResponse(response);
	}
	
	
	public void handleResponse(JSONObject response) {
		// Cleared before parsing, so a parse failure still lets the loader start another request.
		loader.isLoading = false;
		try {
			com.alibaba.fastjson.JSONObject object = JSON.parseObject(response.toString());
			int errno = object.getIntValue("errno");
			List<CommentsDatas> list = new ArrayList<CommentsDatas>();
			// A nonzero errno skips parsing but still calls deliverData, with an empty list.
			if(errno == 0){
				// A missing "data" makes getJSONArray return null; the call then throws and the
				// catch reports an empty result to the loader.
				List<CommentsDatas> overList = JSON.parseArray(object.getJSONArray("data").toJSONString(), CommentsDatas.class);
				// An empty or null parsed list leaves list empty instead of passing null on.
				if(!ListUtils.isEmpty(overList)){
					list.addAll(overList);
				}				
			}
			loader.deliverData(refresh, loadMore, list);
		} catch (Exception e) {
			e.printStackTrace();
			loader.onReceiveData(refresh, loadMore, null);
		}
	}

	@Override
	public void onError(QError arg0) {
		loader.isLoading = false;
		loader.onReceiveData(refresh, loadMore, null);
		// onReceiveData gets the null result before onError is told about the failure.
		loader.onError(refresh, new QError(arg0));
		
	}

}
