/*
 * Click handler for the lock screen that records a "ClickWeiXinLock" analytics event through
 * MobclickAgent, then shows an UnlockPromptDialog on the fragment's activity.
 */
package com.renritor.yqq.view;

import android.view.View;

import com.renritor.yqq.fragment.UnlockPromptDialog;
import com.umeng.analytics.MobclickAgent;

class UnlockClickListener implements View.OnClickListener {

    UnlockClickListener(LockedSubscribeChannelsFragment fragment) {
        this.fragment = fragment;
    }

    final LockedSubscribeChannelsFragment fragment;

    @Override
    public void onClick(View v) {
        // Both calls use getActivity(), so the fragment must still be attached when the click
        // arrives.
        MobclickAgent.onEvent(fragment.getActivity(), "ClickWeiXinLock");
        new UnlockPromptDialog(fragment.getActivity()).show();
    }
}
