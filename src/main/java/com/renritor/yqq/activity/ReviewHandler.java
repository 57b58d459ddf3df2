/*
 * Main-thread message dispatcher for RedPaperReviewActivity. 0 hides the loading view, and 1 and 2
 * come from dialog buttons (open WeChat, open the code guide page). 3 confirms a copy, and 4
 * arrives after the activity info is parsed to choose between a countdown and an enabled share
 * button. 5 enables sharing directly.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Account;

class ReviewHandler extends Handler {

    final RedPaperReviewActivity activity;

    ReviewHandler(RedPaperReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // loadingView may be null here, so it is checked before being hidden.
                if (activity.loadingView != null) {
                    activity.loadingView.setVisibility(View.GONE);
                }
                break;
            case 1:
                // 跳转到微信
                if (activity.wxApi.openWXApp()) {
                    // msg.obj must be non-null; ReviewDialogClickListener sets it to
                    // toWeixinFinished.
                    activity.toWeiXin(msg.obj.toString());
                } else {
                    Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // The guide page address carries the logged-in user's uid and the activity's
                // usign.
                RedPaperReviewActivity.startActivity(activity, "如何获得抢抢码？",
                        "http://app.example/index.php/Mobile/Weixin/confirmCodeGuide/user_id/"
                                + Account.get().getUid() + "/usign/"
                                + activity.usign);
                break;
            case 3:
                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 4:

                // Both values are in seconds: current milliseconds divided by 1000, subtracted
                // from ac_online_time parsed as a long. An online time of 1000 with now at 940
                // gives a 60-second countdown. A non-numeric ac_online_time throws
                // NumberFormatException.
                long cut = System.currentTimeMillis() / 1000;
                activity.countdownSeconds = Long.parseLong(activity.wsActivity.ac_online_time) - cut;

                // 活动尚未上线时开始倒计时
                if (activity.countdownSeconds > 0) {
                    activity.startCountdown();
                } else {
                    // Already online (difference zero or negative), so sharing is enabled at once,
                    // the same as code 5.
                    activity.shareButton.setText("分享红包活动");
                    activity.shareButton.setBackgroundResource(R.drawable.btn_orange_selector);
                    activity.shareButton.setEnabled(true);
                }

                break;
            case 5:
                activity.shareButton.setText("分享红包活动");
                activity.shareButton.setBackgroundResource(R.drawable.btn_orange_selector);
                activity.shareButton.setEnabled(true);
                break;
            default:
                break;
        }

        // The base handleMessage is still called for every code.
        super.handleMessage(msg);
    }
}
