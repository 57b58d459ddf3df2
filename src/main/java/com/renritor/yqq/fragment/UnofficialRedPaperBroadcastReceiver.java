/*
 * Listens for the refresh_red_paper_list broadcast, logs it to standard output and asks the
 * fragment to run checkIsWeishang. Any other action is ignored.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnofficialRedPaperBroadcastReceiver extends BroadcastReceiver {
    final BaseUnoficialRedPaperFragment fragment;

    UnofficialRedPaperBroadcastReceiver(BaseUnoficialRedPaperFragment f) {
        this.fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Comparing from the literal side means an intent with no action simply does not match.
        if ("refresh_red_paper_list".equals(action)) {//刷新微商推广列表
            System.out.println("收到广播  REFRESH_RED_PAPER_LIST");
            fragment.checkIsWeishang();
        }
    }

}
