/*
 * Parses the topic details response into the activity's discussInfo and reports the outcome to
 * uiHandler as message 1 on success or 0 on failure.
 */
package com.renritor.yqq.activity;

import com.alibaba.fastjson.JSON;
import com.renritor.yqq.R;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.DiscussInfo;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class DiscussInfoResponseListener implements OnResponseListener{
    final DiscussDetailActivity activity;
    DiscussInfoResponseListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onSucceed(Object object){
        handleDiscussInfo((JSONObject)object);
    }
    public void handleDiscussInfo(JSONObject response) {
        // 获取话题评论成功
        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(response.toString());
        if (response.optInt("errno") == 0) {
            activity.discussInfo = JSON.parseObject(jo.getJSONObject("data").toJSONString(), DiscussInfo.class);
            activity.uiHandler.sendEmptyMessage(1);
        } else if (response.optInt("errno") == 2001) {
            Qoast.showToast("该话题已被禁用");
            activity.finish();
        } else {
            Qoast.showToast("获取数据异常");
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
    @Override
    public void onError(QError error) {
        // Network errors share message 0 with unexpected errno values, so both go through the
        // handler's single reload.
        Qoast.showToast(R.string.hint_data_error);
        activity.uiHandler.sendEmptyMessage(0);
    }
}
