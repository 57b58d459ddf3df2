/*
 * Reacts to a choice in the share dialog. It refuses to share until the page data exists, maps the
 * chosen index to a platform name and opens WebEditShareActivity with the page data. When the
 * activity info is loaded, it also reports the share to the server with the activity id, and
 * ShareRecordListener receives the reply.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.android.volley.Request;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.fragment.RedPaperActivityShareDialog;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.utils.Qoast;

import java.util.HashMap;
import java.util.Map;

class ReviewShareListener implements RedPaperActivityShareDialog.OnSelectShareListener {

    final RedPaperReviewActivity activity;

    ReviewShareListener(RedPaperReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectShare(int index, String intro, String shareUrl) {
        String sharePlatform = "";
        // Null data means nothing to share yet. isLoading, which ReviewChromeClient clears at full
        // progress, tells waiting apart from a load error.
        if (activity.data == null) {
            if (activity.isLoading) {
                Qoast.showToast("请等待页面加载完毕", Toast.LENGTH_SHORT);
            } else {
                Qoast.showToast("数据加载错误，请重新打开此页面。", Toast.LENGTH_SHORT);
            }
        } else {
            // Index mapping: 0 sina, 1 WeChat timeline, 2 qq, 3 WeChat non-timeline, 4 qzone. Both
            // WeChat entries switch the data to rich text and differ only in timeLine. Any other
            // index leaves sharePlatform empty but still opens the editor.
            if (index == 0) {
                sharePlatform = "sina";
            } else if (index == 4) {
                sharePlatform = "qzone";
            } else if (index == 2) {
                sharePlatform = "qq";
            } else if (index == 1) {
                activity.data.type = "richText";
                activity.data.timeLine = true;
                sharePlatform = "weixin";
            } else if (index == 3) {
                activity.data.type = "richText";
                activity.data.timeLine = false;
                sharePlatform = "weixin";
            }

            WebEditShareActivity.startActivity(activity, sharePlatform,
                    activity.data);

            // The server report is skipped when wsActivity has not been loaded, but by then the
            // share editor has already been opened.
            if (activity.wsActivity != null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ac_id", activity.wsActivity.ac_id);
                // ac_id is appended to the request URL and also passed as the request params.
                String url = Utils.splitParamsWithUrlToInterface(
                        "http://app.example/index.php/Mobile/WsApp/shareActivity", params);
                Networking.get().makeRequst(Request.Method.GET, url,
                        new ShareRecordListener(this), params);
            }
        }
    }
}
