/*
 * Empty slot view that restyles its single icon view for one of four states, after finding that
 * view by id once inflation is done.
 */
package com.renritor.yqq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renritor.yqq.R;

/**
 * 无数据显示的内容
 */
public class MonitorkeyItemEmptyView extends RelativeLayout{

	private static final int[] defaultIcons = new int[]{R.drawable.add};

	private ImageView iconView;
	private boolean checked = false;
	public MonitorkeyItemEmptyView(Context context) {
		super(context);
	}

	public MonitorkeyItemEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MonitorkeyItemEmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (ImageView) findViewById(R.id.iconView);
	}

	/**
	 * Only the state decides the look. Disable and Add draw an icon over the plain or the blue
	 * empty background, Empty keeps the plain background with no icon, and PlaceHolder clears
	 * both.
	 */
	public void setData(int position, State state){
		switch (state) {
		case Disable:
			iconView.setImageResource(R.drawable.add_disable);
			iconView.setBackgroundResource(R.drawable.background_monitorkey_empty);
			break;
		case Add:
			iconView.setImageResource(R.drawable.add_readly);
			iconView.setBackgroundResource(R.drawable.background_monitorkey_empty_blue);
			break;
		case Empty:
			iconView.setImageDrawable(null);
			iconView.setBackgroundResource(R.drawable.background_monitorkey_empty);
			break;
		case PlaceHolder:
		// default shares the PlaceHolder branch, so any state without its own case renders as a
		// fully blank slot.
		default:
			iconView.setImageDrawable(null);
			iconView.setBackgroundDrawable(null);
			break;
		}
	}

	/**
	 * setData switches on these constants by name, so reordering them does not change how a slot
	 * renders.
	 */
	public enum State {
		Empty,Add,Disable,PlaceHolder;
	}

}
