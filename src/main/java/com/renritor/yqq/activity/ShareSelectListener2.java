/*
 * Handles a platform choice from RedPaperActivityShareDialog. It maps the index to a platform type
 * and opens WebEditShareActivity with the activity's share and activity data. When activity data
 * exists, it also reports the share to the server with the activity id.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.Utils;
import com.renritor.yqq.fragment.RedPaperActivityShareDialog;
import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.Map;

class ShareSelectListener2 implements RedPaperActivityShareDialog.OnSelectShareListener {


    ShareSelectListener2(RedPaperPreviewNativeActivity activity) {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    /**
     * index maps to a platform: 0 sina, 1 weixin timeline, 2 qq, 3 weixin without timeline, 4
     * qzone. Any other value leaves type empty. Both weixin choices switch shareData to richText.
     */
    public void onSelectShare(int index, String intro, String shareUrl) {
        // The checks are separate ifs, but each index matches at most one of them, so their order
        // does not change the result.
        String type = "";
        if (index == 0) {
            type = "sina";
        }

        if (index == 4) {
            type = "qzone";
        }

        if (index == 2) {
            type = "qq";
        }

        if (index == 1) {
            type = "weixin";
            activity.shareData.type = "richText";
            activity.shareData.timeLine = true;
        }

        if (index == 3) {
            type = "weixin";
            activity.shareData.type = "richText";
            activity.shareData.timeLine = false;
        }

        // The edit screen opens even when type is empty or activityData is null; a null
        // activityData only skips the report request.
        WebEditShareActivity.startActivity(activity, type, activity.shareData, activity.activityData);
        if (activity.activityData != null) {
            Map localMap = new HashMap();
            localMap.put("ac_id", "" + activity.activityData.ac_ids);
            String url = Utils.splitParamsWithUrlToInterface("http://api.example/index.php/Mobile/WsApp/shareActivity", localMap);
            // ShareReportListener ignores the reply, so the share flow never waits on this
            // request.
            Networking.get().makeRequst(0, url, new ShareReportListener(this), localMap);

        }

    }
}
