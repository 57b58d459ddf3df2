/*
 * Listener for the end of the unlock animation: it hides the fragment's lock container and
 * announces the finished unlock with a local broadcast.
 */
package com.renritor.yqq.view;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class UnlockFinishListener extends AnimatorListenerAdapter {

    UnlockFinishListener(LockedSubscribeChannelsFragment fragment) {
        this.fragment = fragment;
    }

    final LockedSubscribeChannelsFragment fragment;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        //动画结束，关闭解锁界面
        fragment.lockContainer.setVisibility(View.GONE);
        //发出广播，通知推荐频道解锁完成
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(new Intent("unlock_recommend_channles_finish"));
    }
}
