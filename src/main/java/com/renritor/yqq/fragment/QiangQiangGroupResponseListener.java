/*
 * Parses the group-buy reply for QiangQiangGroupFragment: when errno is 0 it builds
 * QiangQiangGroupData from the data object, stores it on the fragment and posts message 1 to
 * responseHandler to update the views.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.QiangQiangGroupData;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class QiangQiangGroupResponseListener extends SimpleResponseListener {

    final QiangQiangGroupFragment fragment;

    QiangQiangGroupResponseListener(QiangQiangGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(JSONObject jsonObject) {
        super.onSucceed(jsonObject);
        // optInt gives 0 for a missing errno, so such a reply is also treated as success.
        if (jsonObject.optInt("errno") == 0) {
            JSONObject jsonData = jsonObject.optJSONObject("data");

            fragment.groupData = QiangQiangGroupData.fromJson(jsonData);

            // groupData is set before posting, so the handler reads the new value.
            fragment.responseHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(QError error) {
        super.onError(error);
    }
}
