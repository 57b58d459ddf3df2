/*
 * Expands or collapses one channel row's sub-list. The activity's expandedPosition, expandedView
 * and expandedArrow are set together and cleared together. A click that arrives while an animation
 * is running is held back: ClickAfterAnimationListener replays it once the animation ends.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.renritor.yqq.R;

class ChannelToggleListener implements View.OnClickListener {

    final FilterActivity activity;
    final View view;
    final ImageView imageView;
    final int position;
    final ViewGroup group;

    ChannelToggleListener(FilterActivity activity, View view, ImageView imageView, int position, ViewGroup group) {
        this.activity = activity;
        this.view = view;
        this.imageView = imageView;
        this.position = position;
        this.group = group;
    }

    @Override
    public void onClick(final View mview) {
        Animation animation;
        boolean show;

        animation = this.view.getAnimation();
        // An animation that has started but not ended is still running; returning here keeps a
        // second toggle from starting on top of it.
        if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
            // 动画进行中，结束后再重新触发点击
            this.imageView.setImageResource(R.drawable.icon_down_arrow);
            animation.setAnimationListener(new ClickAfterAnimationListener(this, mview));
            return;
        }

        this.view.setAnimation(null);
        show = this.view.getVisibility() == View.VISIBLE;
        if (!show) { // 即将展开
            this.imageView.setImageResource(R.drawable.icon_down_arrow);

            // When another row is open, its arrow is reset and animateView is called on it with 1,
            // the same value used below for a visible view.
            if (this.activity.expandedPosition != -1 && this.activity.expandedPosition != this.position && this.activity.expandedView != null) {
                this.activity.expandedArrow.setImageResource(R.drawable.icon_right_arrow);
                this.group.findViewById(R.id.channel_item_indicator);
                this.activity.animateView(this.activity.expandedView, 1);
            }
            this.activity.expandedPosition = this.position;
            this.activity.expandedView = this.view;
            this.activity.expandedArrow = this.imageView;
        } else if (this.activity.expandedPosition == this.position) { // 即将隐藏
            this.imageView.setImageResource(R.drawable.icon_right_arrow);
            this.activity.expandedPosition = -1;
            this.activity.expandedView = null;
            this.activity.expandedArrow = null;
        }

        // show holds the visibility from before the toggle, so animateView gets 1 for a visible
        // view and 0 for a hidden one.
        this.activity.animateView(this.view, show ? 1 : 0);
    }

}
