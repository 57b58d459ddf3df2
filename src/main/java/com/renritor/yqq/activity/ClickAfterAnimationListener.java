/*
 * Replays a held-back toggle click. ChannelToggleListener attaches this listener to a running
 * animation, and when that animation ends, performClick runs the toggle again.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.view.animation.Animation;

class ClickAfterAnimationListener implements Animation.AnimationListener {

    final ChannelToggleListener parent;
    final View view;

    ClickAfterAnimationListener(ChannelToggleListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.performClick();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
