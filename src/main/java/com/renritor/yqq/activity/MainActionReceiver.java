/*
 * Receives local broadcasts for NewMainActivity and sends each action string to the matching
 * update: login state, address and tag changes, unlock events, new article counts, tag reminders,
 * tag view movement, tab switching and red paper tab visibility. Actions with empty branches are
 * accepted but change nothing. Several branches write straight into the activity's views and
 * fields, so those must exist before broadcasts arrive.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.AddressHelper;
import com.renritor.yqq.data.AnnouncesHelper;
import com.renritor.yqq.data.RedPaperHelper;
import com.renritor.yqq.data.ScoreHelper;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.view.ShareSucceedDialog;

class MainActionReceiver extends BroadcastReceiver {

    final NewMainActivity mainActivity;

    MainActionReceiver(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The static temp flag makes onStartGuideFinished run only for the first
        // start_guide_finished broadcast; after that temp is 1, and later broadcasts only set it
        // again.
        if ("start_guide_finished".equals(action)) {
            if (NewMainActivity.temp == 0) {
                mainActivity.onStartGuideFinished();
            }
            NewMainActivity.temp = 1;
        } else if ("user_login".equals(action)) {
            // On login the address, the user task list and the red paper config are refreshed. If
            // the enable-login flag is still false, notifications are turned on, the sign notify
            // broadcast is set up and the flag is stored, so that block runs only until the flag
            // is set.
            AddressHelper.getInstance(context).init(context);
            ScoreHelper.get().updateUserTaskList(false);
            RedPaperHelper.get(context).updateConfig();
            if (!SettingsManager.getEnableLogin(context)) {
                SettingsManager.setEnableNotify(context, true);
                AnnouncesHelper.get().setSignNotifyBrocad();
                SettingsManager.setEnableLogin(context, true);
            }
            // The ws tab is shown only for a logged-in account whose is_Weishang is true;
            // logged-out users always have it hidden.
            if (Account.get().isLogined()) {
                mainActivity.tabView.setWsTabVisiable(Account.get().is_Weishang());
            } else {
                mainActivity.tabView.setWsTabVisiable(false);
            }
            TagHelper.get(mainActivity).updateCheckedTags();
            mainActivity.userFragment.userAdapter.notifyDataSetChanged();

            // loginStateView is hidden when the user is logged out, and shown only when the
            // settings tab is current; a logged-in user on another tab leaves its visibility
            // unchanged.
            if (!Account.get().isLogined()) {
                mainActivity.loginStateView.setVisibility(View.GONE);
            } else if (mainActivity.currentTabId == R.id.toolbar_setting) {
                mainActivity.loginStateView.setVisibility(View.VISIBLE);
            }
        } else if ("unlocked_new_channel".equals(action)) {

        } else if ("post_address_change".equals(action)) {
            AddressHelper.getInstance(context).init(context);
        } else if ("model_change".equals(action)) {

            mainActivity.onModelChanged();
        } else if (action.equals("tag_changed")) {

        } else if (action.equals("unlock_wuyuan")) {

            // The share-success dialog cannot be dismissed by tapping outside it. After it is
            // shown, the clock setting is turned on, the device lock is applied and
            // unlock_share_succeed is rebroadcast locally.
            ShareSucceedDialog shareSucceedDialog = new ShareSucceedDialog(
                    mainActivity);
            shareSucceedDialog.setCanceledOnTouchOutside(false);
            shareSucceedDialog.show();

            SettingsManager.setBooleanValue(mainActivity, "is_open_clock", true);
            QApplication.getApp().setDeviceLock(mainActivity);
            Intent intent1 = new Intent();
            intent1.setAction("unlock_share_succeed");
            LocalBroadcastManager.getInstance(mainActivity).sendBroadcast(
                    intent1);
        } else if (action.equals("unlock_wuyuan_filter")) {

            // The filter variant skips the dialog and the settings and only rebroadcasts
            // unlock_share_succeed.
            Intent intent1 = new Intent();
            intent1.setAction("unlock_share_succeed");
            LocalBroadcastManager.getInstance(mainActivity).sendBroadcast(
                    intent1);
        } else if (action.equals("update_device_info")) {
            // A missing extra counts as 0 new articles before the count is shown.
            mainActivity.articleNewCount = intent.getIntExtra("article_new_count", 0);
            mainActivity.showArticleNewCount();
        } else if (action.equals("show_new_tag_remind")) {
            String remindTagId = intent.getStringExtra("remindTagId");

            // remindTagId must be a numeric string, because a null or non-numeric extra makes
            // parseInt throw; the tag must also exist, because its tag_name is read directly.
            int tagId = Integer.parseInt(remindTagId);
            mainActivity.remindTag = TagHelper.get(mainActivity).getTagById(tagId);
            mainActivity.remindTagText.setText(mainActivity.remindTag.tag_name);
            // The id is added to a comma-separated list in settings: a stored "3,7" with id "9"
            // becomes "3,7,9", while a null or empty stored value is replaced by "9" alone. An id
            // already in the list is added again.
            if (SettingsManager.getString(mainActivity, "remind_tag_ids") != null
                    && !SettingsManager.getString(mainActivity, "remind_tag_ids").isEmpty()) {
                SettingsManager
                        .setStringValue(
                                mainActivity,
                                "remind_tag_ids",
                                SettingsManager.getString(mainActivity,
                                        "remind_tag_ids") + "," + remindTagId);
            } else {
                SettingsManager.setStringValue(mainActivity, "remind_tag_ids",
                        remindTagId);
            }

        } else if (action.equals("pull_down_tag_view")) {
            mainActivity.pullDownTagView();
        } else if (action.equals("pull_up_tag_view")) {
            mainActivity.pullUpTagView();
        } else if (action
                .equals("weishang_renzheng_succeed")) {
            // Without a tab_id extra the cart communities tab is used; the tab view selection is
            // updated only when the tab view exists.
            int from_view_id = intent.getIntExtra("tab_id",
                    R.id.toolbar_cart_communities);
            mainActivity.switchTab(from_view_id, true);
            if (mainActivity.tabView != null) {
                mainActivity.tabView.setSelectView(from_view_id);
            }
        } else if (action.equals("show_red_paper_tab")) {
            // Visibility follows the stored is_show_red_paper_tab setting, which defaults to
            // hidden.
            mainActivity.tabView
                    .setRedPaperTabVisiable(SettingsManager.getBoolean(
                            mainActivity, "is_show_red_paper_tab", false));
        }
    }

}
