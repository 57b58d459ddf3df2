/*
 * Lays out the three TABS as equal-width labels, each tagged with its index. A tap marks only the
 * tapped tab as selected and then calls the listener method for that index.
 */
package com.renritor.yqq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab bar of the add-fans screen: 微商列表, 我的推广, 高效加粉 (tabs 0 to 2).
 */
public class FreedomAddFansView extends LinearLayout implements View.OnClickListener {

	public interface OnTabClickListener {
		void onTab0Click(View v);

		void onTab1Click(View v);

		void onTab2Click(View v);
	}

	static final String[] TABS = { "微商列表", "我的推广", "高效加粉" };

	OnTabClickListener listener;

	public FreedomAddFansView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < TABS.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(TABS[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 20, 0, 20);
			// onClick reads this Integer tag to pick the callback.
			tab.setTag(i);
			tab.setOnClickListener(this);
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setOnTabClickListener(OnTabClickListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < getChildCount(); i++) {
			// Only the selected state marks the tab, so any visual change has to come from a state
			// selector.
			getChildAt(i).setSelected(getChildAt(i) == v);
		}
		// The listener must be set before the first tap, because it is used here without a check.
		int tab = (Integer) v.getTag();
		if (tab == 0) {
			listener.onTab0Click(v);
		} else if (tab == 1) {
			listener.onTab1Click(v);
		} else {
			// Any tag other than 0 or 1, which here is tab 2, calls onTab2Click.
			listener.onTab2Click(v);
		}
	}
}
