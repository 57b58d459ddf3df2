/*
 * Builds five equal-width tabs with fixed view ids and name strings, hides the weishang and
 * red-packet tabs, and starts with home selected. A tap selects the tapped tab by id, recolours
 * all tabs and then tells the listener. The listener tells tabs apart by getId.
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
 * The main screen's bottom tab bar. The weishang and red-packet tabs show only when turned on.
 */
public class TabView extends LinearLayout implements View.OnClickListener {

	public interface OnTabClickListener {
		void onTabClick(View view);
	}

	/**
	 * Ids and names pair by index, so TAB_NAMES must be as long as TAB_IDS.
	 */
	static final int[] TAB_IDS = { R.id.toolbar_home, R.id.toolbar_explore, R.id.toolbar_cart_communities,
			R.id.toolbar_red_paper, R.id.toolbar_setting };
	static final int[] TAB_NAMES = { R.string.tab_home, R.string.tab_explore, R.string.tab_weishang,
			R.string.tab_red_paper, R.string.tab_setting };

	OnTabClickListener listener;

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.tab_bg));
		for (int i = 0; i < TAB_IDS.length; i++) {
			TextView tab = new TextView(context);
			tab.setId(TAB_IDS[i]);
			tab.setText(TAB_NAMES[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setOnClickListener(this);
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// GONE removes the tab from the layout, so the remaining tabs share the width.
		setWsTabVisiable(false);
		setRedPaperTabVisiable(false);
		setSelectView(R.id.toolbar_home);
	}

	public void setOnTabClickListener(OnTabClickListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		// The tab is marked selected before the listener runs, so the listener sees the new state.
		setSelectView(v.getId());
		if (listener != null) {
			listener.onTabClick(v);
		}
	}

	/** Marks the tab with this id as the selected one. */
	public void setSelectView(int viewId) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			// Both the selected state and the text colour mark the choice; an id that matches no
			// tab clears all of them.
			tab.setSelected(tab.getId() == viewId);
			tab.setTextColor(getResources().getColor(tab.getId() == viewId ? R.color.tab_selected : R.color.text_gray));
		}
	}

	public void setWsTabVisiable(boolean visiable) {
		// Finds the tab by its fixed id, so these setters work only after the constructor has
		// added the tabs.
		findViewById(R.id.toolbar_cart_communities).setVisibility(visiable ? View.VISIBLE : View.GONE);
	}

	public void setRedPaperTabVisiable(boolean visiable) {
		findViewById(R.id.toolbar_red_paper).setVisibility(visiable ? View.VISIBLE : View.GONE);
	}
}
