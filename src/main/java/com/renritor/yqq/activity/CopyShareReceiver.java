/*
 * Broadcast receiver that acts only on the action copy_to_friends. It puts a share text built from
 * the activity's redPaper (total money, start time and ids) on the clipboard and shows a copied
 * toast.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.app.Utils;
import com.renritor.yqq.utils.Qoast;

class CopyShareReceiver extends BroadcastReceiver {

    CopyShareReceiver(RedPaperPreviewNativeActivity activity) {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    public void onReceive(Context context, Intent intent) {
        if ("copy_to_friends".equals(intent.getAction())) {
            ClipboardManager localClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // start_time is in seconds and is multiplied by 1000L as a long before formatting, so
            // 1500000000 becomes 1500000000000.
            localClipboardManager.setText("【抢抢】给你发个" + activity.redPaper.total_money + "元红包" + Utils.getTime(activity.redPaper.start_time * 1000L) + "开抢");
            // This second call replaces the first, so the clipboard ends up holding this text with
            // the red paper id and zu_ws_uid appended.
            localClipboardManager.setText("【抢抢】给你发个" + activity.redPaper.total_money + "元红包" + Utils.getTime(activity.redPaper.start_time * 1000L) + "开抢http://api.example/index.php/Mobile/Weitpl/redEnlpActivityList?inapp=1&no_list=1&my_list=1&flag=3&zu_id=" + activity.redPaper.id + "&ac_uid=" + activity.redPaper.zu_ws_uid);
            Qoast.showToast("复制成功", 0);
        }
    }
}
