/*
 * Switches FreedomAddFansActivity between tab 0, a list fragment in listContainer, and tab 2, the
 * ksjr_url web page titled "高效加粉". Tab 1 does nothing.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.fragment.SimpleWeiShangWapListFragment;
import com.renritor.yqq.ui.FreedomAddFansView;

class FreedomAddFansTabListener implements FreedomAddFansView.OnTabClickListener {
	
	final FreedomAddFansActivity activity;
	
	FreedomAddFansTabListener(FreedomAddFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTab0Click(View v) {
		activity.listContainer.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
		activity.titleView.setText(activity.pageInfo.title);
		// The fragment is created and added only on the first visit; later visits show the
		// existing one through the activity's shared transaction.
		if (activity.listFragment != null) {
			activity.transaction.show(activity.listFragment);
		} else {
			activity.listFragment = SimpleWeiShangWapListFragment.newInstanse(activity.pageInfo);
			activity.transaction.add(R.id.tab_0_fragment, activity.listFragment);
			activity.transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onTab1Click(View v) {
		
	}

	@Override
	public void onTab2Click(View v) {
		activity.titleView.setText("高效加粉");
		activity.webView.setVisibility(View.VISIBLE);
		activity.listContainer.setVisibility(View.GONE);
		activity.webView.loadUrl(activity.pageInfo.ksjr_url);
	}

}
