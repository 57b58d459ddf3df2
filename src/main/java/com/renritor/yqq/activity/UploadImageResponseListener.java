/*
 * Parses the server reply to an image upload and, when errno is 0, passes the image id and the
 * first URL to the activity's uiHandler as message 3, where DiscussDetailHandler stores the id and
 * shows the picture.
 */
package com.renritor.yqq.activity;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.Response;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadImageResponseListener implements Response.Listener<String>{
    final DiscussDetailActivity activity;
    UploadImageResponseListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onResponse(String response) {
        // 网络请求成功，处理结果
        handleUploadResult(response);
    }
    public void handleUploadResult(String responseText) {
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            // A missing errno reads as -1 and takes the error branch.
            int errno = jsonObject.optInt("errno", -1);
            if (errno == 0) { // 服务器返回数据正常
                // 取出参数
                String mdatas = Utils.getStringFromJson(
                        jsonObject, "data");
                JSONArray jsonArray = jsonObject.optJSONArray("url");
                // Only the first URL is kept, since the handler shows one image.
                String imgUrls = jsonArray.optString(0);
                // 使用Handler发送消息到主线程进行更新
                Message msg = new Message();
                msg.what = 3;
                Bundle bundle = new Bundle();
                // The keys "mdata" and "im_url" must match what DiscussDetailHandler reads in case
                // 3.
                bundle.putString("mdata", mdatas);
                bundle.putString("im_url", imgUrls);
                msg.obj = bundle;
                activity.uiHandler.sendMessage(msg);
            } else {  // 返回数据出错
                QLog.LOGD("上传图片出错");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            QLog.LOGD("上传图片返回数据解析出错");
        }
    }
}
