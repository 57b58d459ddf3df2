/*
 * Builds three equal-width tabs from the TABS string ids and the IDS view ids. Each tab gets its
 * own click listener, which remembers the tab's index and forwards the tap to the matching
 * listener method. No tab is marked as selected.
 */
package com.renritor.yqq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;

/**
 * The tab bar of the "get stamina" screen: three tabs, each tap told to the listener.
 */
public class GetHPView extends LinearLayout {

	public interface OnTabClickListener {
		void onTab0Click(View v);

		void onTab1Click(View v);

		void onTab2Click(View v);
	}

	static final int[] TABS = { R.string.get_hp_tab0, R.string.get_hp_tab1, R.string.get_hp_tab2 };
	/**
	 * Must be as long as TABS, since entry i of each array belongs to the same tab.
	 */
	static final int[] IDS = { R.id.get_hp_tab0, R.id.get_hp_tab1, R.id.get_hp_tab2 };

	OnTabClickListener listener;

	public GetHPView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < TABS.length; i++) {
			// A final copy of i, so the anonymous listener can capture this tab's index.
			final int tab = i;
			TextView text = new TextView(context);
			text.setId(IDS[i]);
			text.setText(TABS[i]);
			text.setGravity(Gravity.CENTER);
			text.setPadding(0, 24, 0, 24);
			text.setTextColor(getResources().getColor(R.color.text_dark));
			text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps before setOnTabClickListener is called are ignored.
					if (listener == null) {
						return;
					}
					if (tab == 0) {
						listener.onTab0Click(v);
					} else if (tab == 1) {
						listener.onTab1Click(v);
					} else {
						listener.onTab2Click(v);
					}
				}
			});
			addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setOnTabClickListener(OnTabClickListener l) {
		listener = l;
	}
}
