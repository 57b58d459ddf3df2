/*
 * Lays out the two TABS as equal-width tappable labels tagged 0 and 1, and passes the tapped tab's
 * index to a single listener method. It keeps no selection state.
 */
package com.renritor.yqq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab bar of the alliance screen: 加入联盟 and 身份认证 (tabs 0 and 1).
 */
public class LianmengAddFansView extends LinearLayout implements View.OnClickListener {

	public interface OnTabClickListener {
		void onTabClick(int tab);
	}

	static final String[] TABS = { "加入联盟", "身份认证" };

	OnTabClickListener listener;

	public LianmengAddFansView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < TABS.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(TABS[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 20, 0, 20);
			tab.setTag(i);
			tab.setOnClickListener(this);
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * Must be called before the first tap, because onClick uses the listener without a check.
	 */
	public void setTabOnclickListener(OnTabClickListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		// The index passed on is the tag set in the constructor.
		listener.onTabClick((Integer) v.getTag());
	}
}
