package com.renritor.yqq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView measured at its full height, for grids inside a scrolling page.
 */
public class NoScroll_GridView extends GridView {

	public NoScroll_GridView(Context context) {
		super(context);
	}

	public NoScroll_GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
