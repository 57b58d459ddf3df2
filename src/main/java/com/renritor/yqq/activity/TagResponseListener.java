/*
 * Handles the tag list response. When errno is 0, which optInt also returns when the field is
 * absent, the "data" array is parsed into activity.tagList and message 0 makes the handler show
 * the tag panel. Other errno values and errors change nothing.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

class TagResponseListener implements OnResponseListener {
	
	final FilterGoodsListActivity activity;
	
	TagResponseListener(FilterGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object obj) {
		final JSONObject object = (JSONObject)obj;
		handleTagResponse(object);
	}

	public void handleTagResponse(JSONObject object) {
			
			if (object.optInt("errno") == 0) {
				JSONArray array = object.optJSONArray("data");
				activity.tagList = Tag.fromJSON(array);
				activity.handler.sendEmptyMessage(0);
			}
	}

	@Override
	public void onError(QError error) {
		
	}

}
