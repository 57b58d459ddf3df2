/*
 * Listens for the "refresh_red_paper_list" broadcast, logs it to standard output and calls the
 * fragment's refreshPage. Other actions are ignored, and putting the constant first keeps a null
 * action from throwing.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RedPaperReceiver extends BroadcastReceiver {
    final BaseRedPaperFragment fragment;

    RedPaperReceiver(BaseRedPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("refresh_red_paper_list".equals(intent.getAction())) {
            System.out.println("收到广播  REFRESH_RED_PAPER_LIST");
            fragment.refreshPage();
        }
    }
}
