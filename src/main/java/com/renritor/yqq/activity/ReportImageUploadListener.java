/*
 * Parses the Volley string reply to a report image upload. With errno 0, it stores the returned
 * image id and the first "url" entry in the slot at the activity's imageIndex, then redraws that
 * slot. Other errno values and parse failures are only logged.
 */
package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReportImageUploadListener implements Response.Listener<String> {
	final GroupBuyEditReportActivity activity;

	ReportImageUploadListener(GroupBuyEditReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleUploadResponse(response);
	}

	public void handleUploadResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// A missing errno defaults to -1, so it counts as a failed upload.
			int errno = json.optInt("errno", -1);
			if (errno == 0) {
				String image_id = Utils.getStringFromJson(json, "data");
				JSONArray desc_array = json.optJSONArray("url");
				// imageIndex is read at reply time, so it names the slot that ReportEditHandler
				// last set.
				activity.reportImageIds.set(activity.imageIndex, image_id);
				activity.reportImageDescs.set(activity.imageIndex, desc_array.optString(0));
				activity.imageLayout.refreshImage(activity.imageIndex, activity.reportImageDescs);

			} else
				QLog.LOGD("上传图片出错");
		} catch (JSONException e) {
			e.printStackTrace();
			QLog.LOGD("上传图片返回数据解析出错");
		}
	}

}
