/*
 * Handles the tag list response: it rebuilds the fragment's tag list, puts headerTag first and
 * then the parsed tags. It then asks the UI handler, with message 1, to open the tag goods screen.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.IndexTag;
import com.renritor.yqq.network.OnResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TagListResponseListener implements OnResponseListener {
	final SimpleChannelGoodsListFragment fragment;
	
	TagListResponseListener(SimpleChannelGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSucceed(Object result) {
		handleTagList((JSONObject) result);
	}
	
	public void handleTagList(JSONObject dataJson) {
		// A missing errno reads as 0, so the response is treated as success; any non-zero errno
		// leaves the list unchanged.
		if (dataJson.optInt("errno") == 0) {
			// The existing list object is reused when there is one.
			if (fragment.tagList != null)
				fragment.tagList.clear();
			else
				fragment.tagList = new ArrayList<IndexTag>();
			fragment.tagList.add(fragment.headerTag);
			
			JSONArray tagDataArray = dataJson.optJSONArray("data");
			fragment.tagList.addAll(IndexTag.fromJSON(tagDataArray));
			fragment.uiHandler.sendEmptyMessage(1);
		}
	}
	
	@Override
	public void onError(QError error) {
	}
}
