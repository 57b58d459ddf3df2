/*
 * Reports a horizontal drag that goes past the first or last page. startX is recorded on
 * ACTION_DOWN in both the intercept and touch paths, because a down may reach only one of them. On
 * ACTION_UP, the distance is compared against a fifth of the width.
 */
package com.renritor.yqq.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that reports a drag past its first or last page.
 */
public class SwipeOutViewPager extends ViewPager {

	public interface OnSwipeOutListener {
		void onSwipeOutAtStart();

		void onSwipeOutAtEnd();
	}

	OnSwipeOutListener swipeOutListener;
	float startX;

	public SwipeOutViewPager(Context context) {
		super(context);
	}

	public SwipeOutViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSwipeOutListener(OnSwipeOutListener l) {
		swipeOutListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startX = ev.getX();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && swipeOutListener != null && getAdapter() != null) {
			float dx = ev.getX() - startX;
			// On a 1080 px wide pager, slop is 216, so a release 300 px left of the down point on
			// the last page calls onSwipeOutAtEnd.
			int slop = getWidth() / 5;
			if (dx < -slop && getCurrentItem() == getAdapter().getCount() - 1) {
				swipeOutListener.onSwipeOutAtEnd();
			} else if (dx > slop && getCurrentItem() == 0) {
				swipeOutListener.onSwipeOutAtStart();
			}
		}
		// The event still goes to ViewPager, so normal paging continues alongside the report.
		return super.onTouchEvent(ev);
	}
}
