/*
 * Builds a two-tab pager of article lists, with the tab strip bound to the pager, from the
 * parallel fragments and titles lists that onCreateView fills before creating the adapter with
 * this fragment.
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
import com.renritor.yqq.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The weishang articles in tabs: the group-buy articles and the ones the user shared.
 */
public class WeishangArticleFragment extends BaseFragment {

	List<Fragment> fragments = new ArrayList<Fragment>();
	List<String> titles = new ArrayList<String>();
	ViewPager pager;
	WeishangArticlePagerAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_weishang_article, container, false);
		// Clearing before adding keeps exactly two pages if onCreateView runs again for this
		// instance; the two lists stay the same length and order, title i naming fragment i.
		fragments.clear();
		titles.clear();
		fragments.add(new BaseTuanGouArticleFragment());
		titles.add("团购文章");
		fragments.add(new MySharedArticleFragment());
		titles.add("我的分享");
		pager = (ViewPager) view.findViewById(R.id.ws_article_pager);
		adapter = new WeishangArticlePagerAdapter(this, getChildFragmentManager());
		pager.setAdapter(adapter);
		((PagerSlidingTabStrip) view.findViewById(R.id.ws_article_tabs)).setViewPager(pager);
		return view;
	}
}
