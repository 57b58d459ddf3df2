/*
 * Defers a view's click until an animation ends: attached as the animation's listener, it ignores
 * start and repeat and calls performClick on the stored view from onAnimationEnd.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class AnimationEndClickListener implements AnimationListener {

    final AnnounceHomeClickListener host;
    final View view;

    AnimationEndClickListener(AnnounceHomeClickListener host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.performClick();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
