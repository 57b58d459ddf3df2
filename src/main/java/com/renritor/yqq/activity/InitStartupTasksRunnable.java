/*
 * Runs the main activity's startup work in one pass. It checks device info, refreshes
 * announcements, loads the account, checks for server maintenance, sets up the red paper and
 * record goods helpers, and enables push messaging.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.AnnouncesHelper;
import com.renritor.yqq.data.ConfigWordHelper;
import com.renritor.yqq.data.RecordGoodsHelper;
import com.renritor.yqq.data.RedPaperHelper;
import com.umeng.message.PushAgent;

class InitStartupTasksRunnable implements Runnable {

    final NewMainActivity mainActivity;

    InitStartupTasksRunnable(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        QApplication.getApp().checkDeviceInfo(mainActivity);
        AnnouncesHelper.get().updateData(mainActivity);
        Account.get().load(mainActivity);
        QApplication.getApp().checkServerMaintance(mainActivity, false);
        // The returned helpers are not kept; these calls are made for their side effects during
        // startup.
        RedPaperHelper.get(mainActivity);
        RecordGoodsHelper.get(mainActivity);

        // Umeng 开启
        PushAgent mPushAgent = PushAgent.getInstance(mainActivity);
        // Debug mode is switched off before the push agent is enabled.
        mPushAgent.setDebugMode(false);
        mPushAgent.enable();
        ConfigWordHelper.get();

    }
}
