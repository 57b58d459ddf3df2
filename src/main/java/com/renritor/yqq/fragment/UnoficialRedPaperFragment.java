/*
 * Builds a two-page tab screen: onCreateView fills the parallel fragments and titles lists, hands
 * them to a pager adapter created with this fragment, and binds the tab strip to the pager. A
 * button opens the user's own red-packet screen. A local broadcast receiver for
 * "qiang_doing_red_paper" is registered once per fragment instance and removed in onDestroy.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.RedPaperActivity;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's red-packet tab: red-packet activities going on and ended, one list a page.
 */
public class UnoficialRedPaperFragment extends BaseFragment {

	List<Fragment> fragments = new ArrayList<Fragment>();
	List<String> titles = new ArrayList<String>();
	ViewPager viewPager;
	RedPaperReceiver2 receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_unofficial_red_paper, container, false);
		// onCreateView can run again for the same instance when its view is rebuilt; clearing
		// first keeps the lists at two pages instead of growing to four.
		fragments.clear();
		titles.clear();
		fragments.add(BaseUnoficialRedPaperFragment.newInstance(1, 3));
		titles.add("抢红包");
		fragments.add(BaseUnoficialRedPaperFragment.newInstance(2, 3));
		titles.add("已结束");
		viewPager = (ViewPager) view.findViewById(R.id.red_paper_pager);
		viewPager.setAdapter(new RedPaperPagerAdapter(this, getChildFragmentManager()));
		((PagerSlidingTabStrip) view.findViewById(R.id.red_paper_tabs)).setViewPager(viewPager);
		view.findViewById(R.id.my_red_paper_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RedPaperActivity.startActivity(getActivity());
			}
		});
		// The receiver field outlives the view, so this null check stops a second registration
		// when the view is rebuilt; onDestroy undoes the single registration.
		if (receiver == null) {
			receiver = new RedPaperReceiver2(this);
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("qiang_doing_red_paper"));
		}
		return view;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
