/*
 * Builds one page of goods for each tag the user has checked, under a sliding tab strip. onCreate
 * fills titles and fragments in tag order, with a SimpleFilterGoodsListFragment and a
 * ConfigDataManager built from the tag. onCreateView returns the layout at once, and the pager
 * adapter, tabs and page listener are wired only after the view has been posted.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.ConfigDataManager;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of recommended goods (one filtered list per checked tag) under a sliding tab strip.
 */
public class FilterRecommendFragment extends BaseFragment {

	/**
	 * The request address given to every page's ConfigDataManager.
	 */
	static final String URL = "http://api.example/index.php/Mobile/Goods/getTagGoodsList_v1";

	/**
	 * titles and fragments run in parallel, so index i of each comes from the same tag.
	 */
	List titles = new ArrayList();
	List fragments = new ArrayList();

	public static FilterRecommendFragment newInstance() {
		return new FilterRecommendFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If no tags are checked, both lists stay empty and the pager has no pages.
		List tags = TagHelper.get(getActivity()).getCheckedTags(getActivity());
		for (int i = 0; i < tags.size(); i++) {
			Tag tag = (Tag) tags.get(i);
			titles.add(tag.tag_name);
			fragments.add(SimpleFilterGoodsListFragment.newInstanse(
					new ConfigDataManager(URL, tag.tag_name, 0, tag.tag_id, 0, 0, 0)));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_filter_recommend, container, false);
		final ViewPager pager = (ViewPager) view.findViewById(R.id.filter_recommend_pager);
		final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.filter_recommend_tabs);
		// the pages share the activity's fragment manager (r7): they are added once this page is in
		view.post(new Runnable() {
			public void run() {
				// The adapter is given this fragment, so it can read titles and fragments.
				pager.setAdapter(new FilterRecommendPagerAdapter(FilterRecommendFragment.this, getChildFragmentManager()));
				tabs.setViewPager(pager);
				pager.setOnPageChangeListener(new FilterRecommendPageListener(FilterRecommendFragment.this));
			}
		});
		return view;
	}
}
