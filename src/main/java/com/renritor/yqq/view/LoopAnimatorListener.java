/*
 * Animation end handler that replays the fragment's tip animation set in a loop, counting rounds
 * in the fragment's tipIndex and restarting a separate value animator every third round.
 */
package com.renritor.yqq.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

class LoopAnimatorListener extends AnimatorListenerAdapter {

    LoopAnimatorListener(LockedSubscribeChannelsFragment fragment, ValueAnimator animator, AnimatorSet animatorSet) {
        this.fragment = fragment;
        this.animator = animator;
        this.animatorSet = animatorSet;
    }

    final LockedSubscribeChannelsFragment fragment;
    final ValueAnimator animator;
    final AnimatorSet animatorSet;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        //循环动画
        fragment.tipIndex++;
        // tipIndex cycles 0, 1, 2: when the round ending at 2 raises it to 3, it resets to 0,
        // replays the value animator and delays the next set by 1000 ms; other rounds restart at
        // once.
        if (fragment.tipIndex >= 3) {
            fragment.tipIndex = 0;
            animator.start();
            animatorSet.setStartDelay(1000);
        } else {
            animatorSet.setStartDelay(0);
        }

        // The delay is set before start, so it applies to this very restart.
        animatorSet.start();
    }
}
