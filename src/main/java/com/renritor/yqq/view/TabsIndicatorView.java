package com.renritor.yqq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The tab strip over a goods list; the goods list screen keeps it hidden.
 */
public class TabsIndicatorView extends LinearLayout {

	public TabsIndicatorView(Context context) {
		super(context);
	}

	public TabsIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
