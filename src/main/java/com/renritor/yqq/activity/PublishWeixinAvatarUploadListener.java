/*
 * Parses the server's reply to a WeChat avatar upload. On success, it stores the returned image id
 * in the activity's avatarImgId.
 */
package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class PublishWeixinAvatarUploadListener implements Response.Listener<String> {
	final PublishWeixinActivity activity;

	PublishWeixinAvatarUploadListener(PublishWeixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String resp) {
		parseAvatarUpload(resp);
	}

	public void parseAvatarUpload(String resp) {
		try {
			JSONObject root = new JSONObject(resp);
			// A missing errno defaults to -1, so a reply without one is treated as a failure.
			int errno = root.optInt("errno", -1);
			if (errno == 0) {
				JSONObject data = root.optJSONObject("data");
				activity.avatarImgId = Utils.getIntFromJsonString(data, "img_id");
			} else {
				QLog.LOGD("上传微信头像数据出错");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			QLog.LOGD("上传微信头像返回数据解析出错");
		}
	}
}
