/*
 * Message dispatcher for RedPaperPreviewNativeActivity: network listeners, timers and dialogs post
 * numbered messages here, and each code updates views or the activity's state. Message 4 arrives
 * once activity data has loaded; it renders the data and starts a one-second Timer whose task
 * posts message 6 to refresh the countdown. Other codes cover code verification (9, 10), opening
 * WeChat or QQ (11, 12), screenshot upload and clearing (13, 14), the progress dialog (15, 16) and
 * a copy request to the server (17).
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.utils.Qoast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

class PreviewMessageHandler extends Handler {
    PreviewMessageHandler(RedPaperPreviewNativeActivity activity) {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                // Only message 0 checks loadingView for null, while message 4 uses it directly.
                if (activity.loadingView != null) {
                    activity.loadingView.setVisibility(View.GONE);
                }
                break;
            case 3:
                Toast.makeText(activity, "复制成功", 0).show();
                break;
            case 4:
                activity.loadingView.setVisibility(View.GONE);
                activity.showActivityInfo(activity.activityData);
                activity.refreshForMeState(activity.activityData);
                activity.refreshCountdown(activity.activityData);
                // A new Timer is created and stored in refreshTimer each time message 4 arrives.
                // Its task fires at once and then every 1000 ms.
                PeriodicRefreshTask localPeriodicRefreshTask = new PeriodicRefreshTask(this);
                activity.refreshTimer = new Timer();
                activity.refreshTimer.schedule(localPeriodicRefreshTask, 0L, 1000L);
                break;
            case 6:
                activity.refreshCountdown(activity.activityData);
                break;
            case 5:
                activity.shareButton.setText("分享红包活动");
                activity.shareButton.setBackgroundResource(2130838323);
                activity.shareButton.setEnabled(true);
                break;
            case 7:
                // Sets is_for_me to 1 and redraws that state.
                activity.activityData.is_for_me = 1;
                activity.refreshForMeState(activity.activityData);
                break;
            case 8:
                activity.showTaskData();
                break;
            case 9:
                activity.qunNumberText.setText(activity.qunNumber);
                activity.dialog(3, "提示", "抢抢码输入正确！", "确定", "", 0, true, "center");
                // Value 2 is set after a correct code is confirmed, distinct from the 1 set by
                // message 7.
                activity.activityData.is_for_me = 2;
                activity.refreshForMeState(activity.activityData);
                break;
            case 10:
                // Clearing the input lets the user retype, and the input's watcher sends a new
                // request once the text reaches two characters.
                activity.codeInput.setText("");
                break;
            case 11:
                // openWXApp reports whether WeChat could be opened, which decides the toast shown.
                if (activity.wxApi.openWXApp()) {
                    Qoast.showToast(activity, "正在打开微信", 0);
                } else {
                    Qoast.showToast(activity, "请先安装微信", 0);
                }

                break;
            case 12:
                if (Utils.openAppWithPackageName(activity, "com.tencent.mobileqq")) {
                    Qoast.showToast(activity, "正在打开QQ", 0);
                } else {
                    Qoast.showToast(activity, "请先安装QQ", 0);
                }

                break;
            case 13:
                // A successful upload keeps exactly one screenshot: the list is cleared, the new
                // URL is added and the count is set to 1. The upload hints are then hidden and the
                // image is loaded. screenshotUrl was set by ScreenUploadListener before this
                // message was posted.
                Qoast.showToast("截图上传成功", 0);
                activity.activityData.screen_count = 1;
                activity.screenshotUploaded = 1;
                activity.activityData.screen_list.clear();
                activity.activityData.screen_list.add(activity.screenshotUrl);
                activity.screenshotLayout.setVisibility(View.VISIBLE);
                activity.screenshotActionView.setVisibility(View.VISIBLE);
                activity.uploadPromptView.setVisibility(View.GONE);
                activity.uploadHintView1.setVisibility(View.INVISIBLE);
                activity.uploadHintView2.setVisibility(View.INVISIBLE);
                activity.uploadHintView3.setVisibility(View.INVISIBLE);
                activity.uploadHintView4.setVisibility(View.INVISIBLE);
                activity.uploadHintView5.setVisibility(View.INVISIBLE);
                activity.uploadHintView6.setVisibility(View.INVISIBLE);
                activity.uploadHintView7.setVisibility(View.INVISIBLE);
                activity.uploadHintView8.setVisibility(View.INVISIBLE);
                UniversalImageLoader.loadImage(activity.screenshotView, activity.screenshotUrl, 2130838834);
                break;
            case 14:
                QLog.LOGD("清空截图成功");
                // Posted by UploadResultListener after a successful clear reply; the count drops
                // to 0 before resetScreenshot redraws.
                activity.activityData.screen_count = 0;
                activity.resetScreenshot();
                break;
            case 15:
                // Messages 15 and 16 show and hide the shared progress dialog, and the upload and
                // code listeners post 16 when their request ends.
                activity.progressDialog.show();
                break;
            case 16:
                activity.progressDialog.dismiss();
                break;
            case 17:
                // Builds the ac_id and identity_id params, appends them to the URL and sends the
                // request through the makeRequst form that takes no listener.
                Map map = new HashMap();
                map.put("ac_id", "" + activity.activityData.ac_ids);
                map.put("identity_id", "" + Account.get().getUid());
                String url = Utils.splitParamsWithUrlToInterface("http://api.example/index.php/Mobile/Weijson/copyWxId", map);
                Networking.get().makeRequst(0, url, map);
                break;
        }

        // Every message, handled or not, is passed on to the base Handler.
        super.handleMessage(msg);
    }
}
