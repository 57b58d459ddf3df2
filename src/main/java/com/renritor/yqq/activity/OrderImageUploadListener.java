package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderImageUploadListener implements Response.Listener<String> {

    final ShowOrderOfGroupBuyActivity activity;

    OrderImageUploadListener(ShowOrderOfGroupBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {

        try {
            JSONObject object = new JSONObject(response);
            // A missing errno reads as -1 here, so it counts as failure.
            int errno = object.optInt("errno", -1);
            if (errno == 0) {
                String data = Utils.getStringFromJson(object, "data");

                activity.pictureData = data;

                // The url array must be present. After the clear, each url is appended in the
                // order the server returned it.
                JSONArray jsonArray = object.optJSONArray("url");
                activity.imageUrls.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    activity.imageUrls.add(jsonArray.optString(i));
                }
                activity.orderEditView.refreshImages(activity.imageUrls);

            } else {
                QLog.LOGD("上传图片出错");

            }
        } catch (JSONException e) {

            // Only parse errors are caught; a null url array throws out of this method.
            e.printStackTrace();
            QLog.LOGD("上传图片返回数据解析出错");

        }
    }
}
