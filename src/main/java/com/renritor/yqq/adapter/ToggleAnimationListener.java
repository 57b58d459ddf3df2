/*
 * Replays a deferred expand or collapse click: when the animation ends, it calls performClick on
 * the saved view, which runs that view's click listener again. Start and repeat events are
 * ignored.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.view.animation.Animation;

class ToggleAnimationListener implements Animation.AnimationListener {
	final ExpandToggleClickListener holder;
	final View view;
	
	ToggleAnimationListener(ExpandToggleClickListener holder, View view) {
		this.holder = holder;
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
