/*
 * Draws a light grey background over the whole view and an orange bar from the left whose width is
 * value/max of the view's width.
 */
package com.renritor.yqq.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A score bar: fills value/max of its width.
 */
public class MarkingView extends View {

	int value;
	int max = 100;
	Paint paint = new Paint();

	public MarkingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Redraws right away; max starts at 100.
	 */
	public void setData(int value, int max) {
		this.value = value;
		this.max = max;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(0xFFDDDDDD);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(0xFFFF9900);
		// Integer math: width 300, value 45 and max 100 give 300*45/100 = 135 pixels, and max 0
		// draws no bar.
		canvas.drawRect(0, 0, max == 0 ? 0 : getWidth() * value / max, getHeight(), paint);
	}
}
