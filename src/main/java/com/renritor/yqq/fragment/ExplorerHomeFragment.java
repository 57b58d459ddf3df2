package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.view.PagerSlidingTabStrip;

/**
 * The explore screen's tabs: today's sales and the announcements. Argument "index" picks the
 * first tab shown.
 */
public class ExplorerHomeFragment extends BaseFragment {

	static int[] tabTitles = { R.string.explorer_tab_today, R.string.explorer_tab_announce,
			R.string.explorer_tab_channels, R.string.explorer_tab_shops, R.string.explorer_tab_locked,
			R.string.explorer_tab_sort, R.string.explorer_tab_explosion, R.string.explorer_tab_recommend,
			R.string.explorer_tab_shops_goods, R.string.explorer_tab_all_goods };

	// 2 to 4: the channels, the shops and the locked recommend channels (66) to subscribe; 5 to 7: the
	// category grid, the best sellers of 精选 (1) and the checked tags' goods; 8 and 9: the goods of the
	// followed shops and all goods
	Fragment[] fragments = { new TodayHomeFragment2(), new AnnounceHomeFragment(), new TopChannelsFragment(),
			new SubscribeShopsFragment(), com.renritor.yqq.view.LockedSubscribeChannelsFragment.newInstance(66),
			SimpleSortFragment.newInstance(), SimpleExplosionGoodsListFragment.newInstanse(1), FilterRecommendFragment.newInstance(),
			new ShopsGoodsListFragment(), new GoodsListFragment() };
	View content;
	ExplorerHomeReceiver receiver = new ExplorerHomeReceiver(this);

	public static ExplorerHomeFragment newInstance(int index) {
		ExplorerHomeFragment fragment = new ExplorerHomeFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("user_login"));
	}

	@Override
	public void onDetach() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		content = inflater.inflate(R.layout.fragment_explorer_home, container, false);
		ViewPager pager = (ViewPager) content.findViewById(R.id.explorer_pager);
		pager.setAdapter(new ExplorerHomePagerAdapter(this, getChildFragmentManager()));
		pager.setCurrentItem(getArguments() == null ? 0 : getArguments().getInt("index"));
		((PagerSlidingTabStrip) content.findViewById(R.id.explorer_tabs)).setViewPager(pager);
		return content;
	}
}
