/*
 * Builds one equal-width TextView tab for each entry of the contacts_tabs string array and tags
 * each tab with its index. Taps go through onClick, which recolours the row and then calls the
 * listener method for that index. Tab 2 starts highlighted.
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
 * The contacts screen's tab row: 使用步骤, 注意事项, 我的加粉, 加粉历史记录, 清空记录.
 */
public class ContactsView extends LinearLayout implements View.OnClickListener {

	/**
	 * Callbacks by tab index: onClick calls onTab0Click to onTab3Click for indexes 0 to 3, and
	 * onTab4Click for any higher index.
	 */
	public interface OnTabClickListener {
		void onTab0Click(View view);
		void onTab1Click(View view);
		void onTab2Click(View view);
		void onTab3Click(View view);
		void onTab4Click(View view);
		void onTab5Click(View view);
	}

	OnTabClickListener listener;

	public ContactsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String[] tabs = getResources().getStringArray(R.array.contacts_tabs);
		for (int i = 0; i < tabs.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(tabs[i]);
			// onClick reads this tag back as the tab's index, so it must stay an Integer.
			tab.setTag(i);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 16, 0, 16);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the row equally among however many tabs the array
			// holds.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		setSelectView(2);
	}

	public void setOnTabClickListener(OnTabClickListener l) {
		listener = l;
	}

	/** Marks tab index as the chosen one. */
	public void setSelectView(int index) {
		// Only the text colour marks the choice: the tab at index gets title_bg and all others get
		// text_dark. An index past the last tab leaves no tab highlighted.
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.title_bg : R.color.text_dark));
		}
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		// The highlight changes even when no listener is set.
		setSelectView(index);
		if (listener == null) {
			return;
		}
		if (index == 0) {
			listener.onTab0Click(v);
		} else if (index == 1) {
			listener.onTab1Click(v);
		} else if (index == 2) {
			listener.onTab2Click(v);
		} else if (index == 3) {
			listener.onTab3Click(v);
		} else {
			// Every index from 4 up lands here, so a sixth tab at index 5 would also call
			// onTab4Click.
			listener.onTab4Click(v);
		}
	}
}
