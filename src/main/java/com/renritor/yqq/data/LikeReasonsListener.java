/*
 * Loads the like reasons from the server reply into the Account. Each entry of the "data" array
 * becomes an id/name map, a fixed fallback entry is appended, and the finished list replaces
 * account.likeReasons before onLikeReasonsLoaded runs, so that callback already sees the new list.
 */
package com.renritor.yqq.data;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.network.OnResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

 class LikeReasonsListener implements OnResponseListener {
	final Account account;
	LikeReasonsListener(Account instance){
		account = instance;
	}
	@Override
	public void onSucceed(Object obj) {
		JSONObject json = (JSONObject)obj;
		handleLikeReasons(json);
	}	
	public void handleLikeReasons(JSONObject datajson) {
		int code = datajson.optInt("errno");
		if (code == 0) {
			JSONArray array = datajson.optJSONArray("data");
			// A zero errno requires a "data" array in the reply, since optJSONArray returns null
			// when the key is absent.
			int count = array.length();
			List<HashMap<String, String>> tmp = new ArrayList<HashMap<String, String>>();
			for(int i = 0; i < count; i++){
				JSONObject datajson2 = array.optJSONObject(i);
				String id = datajson2.optString("id");
				String name = datajson2.optString("name");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("id", id);
				map.put("name", name);
				tmp.add(map);
			}
			// fixed fallback reason appended after the server's list
			HashMap<String, String> defaultmap = new HashMap<String, String>();
			// With two reasons from the server the list ends up with three maps, the last one
			// having id "-1".
			defaultmap.put("id", "-1");
			defaultmap.put("name", "就是喜欢");
			tmp.add(defaultmap);
			account.likeReasons = tmp;
			account.onLikeReasonsLoaded();
			QLog.LOGD("完成初始化喜欢原因");
		}
	}
	@Override
	public void onError(QError err) {
		err.printStackTrace();		
	}
}
