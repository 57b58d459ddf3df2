/*
 * Toggles one expandable content area of an attention-goods row. Each click first passes the line
 * chart to adapter.chartHelper.updateValues. If the content view's animation is still running, the
 * click is deferred; otherwise, the arrow image and label are switched and
 * adapter.toggleContentView shows or hides the content.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.chart.view.LineChartView;

class ExpandToggleClickListener implements View.OnClickListener {
	final AttentionGoodsListAdapter adapter;
	final LineChartView lineChart;
	final View contentView;
	final ImageView arrowIcon;
	final TextView toggleText;
	final int position;
	
	ExpandToggleClickListener(AttentionGoodsListAdapter adapter, 
			LineChartView lineChart, 
			View contentView, 
			ImageView arrowIcon, 
			TextView toggleText,
			int position) {
		this.adapter = adapter;
		this.lineChart = lineChart;
		this.contentView = contentView;
		this.arrowIcon = arrowIcon;
		this.toggleText = toggleText;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.chartHelper.updateValues(lineChart);
		Animation anim = contentView.getAnimation();
		// An animation that is set but not yet started counts as not running.
		boolean isAnimationRunning = anim != null && anim.hasStarted() && !anim.hasEnded();
		if (isAnimationRunning) {
			// repeat the click once the running animation has ended
			arrowIcon.setImageResource(2130837975);
			// setAnimationListener replaces any earlier listener, so several clicks during one
			// animation replay only once.
			anim.setAnimationListener(new ToggleAnimationListener(this, v));
			return;
		}
		contentView.setAnimation(null);
		boolean visible = contentView.getVisibility() == View.VISIBLE;
		
		if (visible) {
			arrowIcon.setImageResource(2130837891);
			toggleText.setText("展开");
		} else {
			arrowIcon.setImageResource(2130837897);
			toggleText.setText("收起");
		}
		adapter.toggleContentView(contentView, visible, position);
	}
	
}
