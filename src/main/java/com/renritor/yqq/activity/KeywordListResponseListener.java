/*
 * Fills the activity's keyword list from the "Hotkeys" array of a response, replacing it on a
 * refresh or appending for a further page, then ends the list's refresh state and redraws the
 * adapter.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Keyword;
import com.renritor.yqq.network.SimpleResponseListener;

import java.util.ArrayList;

import org.json.JSONObject;

class KeywordListResponseListener extends SimpleResponseListener{
    final AddMonitorKeyActivity activity;
    /**
     * True replaces the existing keywords; false appends to them.
     */
    final boolean refresh;
    KeywordListResponseListener(AddMonitorKeyActivity a,boolean b){
        activity=a;
        refresh=b;
    }
    @Override
    public void onSucceed(Object object){
        onSucceed((JSONObject)object);
    }
    @Override
    public void onSucceed(JSONObject response) {
        super.onSucceed(response);
        activity.listView.onRefreshComplete();  //刷新完毕
        ArrayList keywordList = Keyword
                .fromJSONArray(response.optJSONArray("Hotkeys"));
        // Clearing happens after parsing, so a refresh that returns nothing leaves an empty list
        // rather than the old entries.
        if (refresh ) {  //刷新时清空已有数据
            activity.keywords.clear();
        }
        if (keywordList != null) {
            activity.keywords.addAll(keywordList);  //增加关键词数据
        }
        // The no-more-data hint is shown only when appending; an empty refresh just shows an empty
        // list.
        if(!refresh && (keywordList == null || keywordList.size() == 0)){  //没有关键词数据
            activity.showHint(R.string.hint_no_more_data);
        }
        activity.keywordAdapter.notifyDataSetChanged();  //更新adapter
    }

    @Override
    public void onError(QError error) {
        // On failure the current keywords stay as they are and only the error hint is shown.
        super.onError(error);
        activity.showHint(R.string.hint_data_error);
        activity.listView.onRefreshComplete(); // 刷新结束
    }
}
