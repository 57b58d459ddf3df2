/*
 * Reacts to local broadcasts for RecommendHomeFragment: a tag change rebuilds the channels, a
 * selected-tag change moves the shared viewPager, and go_to_header is accepted but ignored.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecommendHomeBroadcastReceiver extends BroadcastReceiver {

    final RecommendHomeFragment fragment;

    RecommendHomeBroadcastReceiver(RecommendHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving after the fragment has left its activity are dropped.
        if (fragment.getActivity() == null) {
            return;
        }

        String action = intent.getAction();
        if (action.equals("go_to_header")) {
            // 不做处理
        } else if (action.equals("tag_changed")) {
            System.out.println("收到广播");
            fragment.refreshChannels();
        } else if (action.equals("tag_selected_changed")) {
            // 改变栏目的位置
            int position = intent.getIntExtra("position", 0);
            // A missing position extra falls back to page 0.
            RecommendHomeFragment.viewPager.setCurrentItem(position);
        }
    }
}
