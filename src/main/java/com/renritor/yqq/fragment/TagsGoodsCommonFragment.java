/*
 * Builds a tab row over a pager of goods lists, one page per Tag in the "tags" argument. onCreate
 * fills the titles and the page fragments in the same loop, so tab i and page i always refer to
 * the same tag. onCreateView binds the tab grid and the pager to those lists, and clicks and page
 * changes go to listener classes that receive this fragment. setSize and setNewTag_TagId only
 * store their values.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.ConfigDataManager;
import com.renritor.yqq.data.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of several tags: a row of tabs (the tag names) over a pager with one filtered goods list
 * per tag, listed from "url"; the page "index" shows first.
 */
public class TagsGoodsCommonFragment extends BaseFragment {

	List tags;
	String url;
	int index;
	int size;
	int newTagId;
	List<String> tabTitles = new ArrayList<String>();
	List<Fragment> pageFragments = new ArrayList<Fragment>();
	ViewPager viewPager;
	GridView tabsLayout;
	/**
	 * -1 means no tab has been marked selected yet.
	 */
	int selectedTabIndex = -1;

	public static TagsGoodsCommonFragment newInstance(List tags, String url, int index) {
		TagsGoodsCommonFragment fragment = new TagsGoodsCommonFragment();
		Bundle bundle = new Bundle();
		// The cast requires tags to be an ArrayList; any other List type throws
		// ClassCastException.
		bundle.putParcelableArrayList("tags", (ArrayList) tags);
		bundle.putString("url", url);
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tags = getArguments().getParcelableArrayList("tags");
		url = getArguments().getString("url");
		index = getArguments().getInt("index");
		// A missing "tags" argument leaves both lists empty.
		for (int i = 0; tags != null && i < tags.size(); i++) {
			Tag tag = (Tag) tags.get(i);
			tabTitles.add(tag.tag_name);
			// Each page gets a ConfigDataManager carrying the shared url and this tag's name and
			// id.
			pageFragments.add(SimpleFilterGoodsListFragment.newInstanse(
					new ConfigDataManager(url, tag.tag_name, 0, tag.tag_id, 0, 0, 0)));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tags_goods, container, false);
		tabsLayout = (GridView) view.findViewById(R.id.tags_tabs);
		viewPager = (ViewPager) view.findViewById(R.id.tags_pager);
		// One column per tab puts all the tabs in a single row. Math.max keeps at least one column
		// when there are no tags.
		tabsLayout.setNumColumns(Math.max(tabTitles.size(), 1));
		tabsLayout.setAdapter(new ArrayAdapter(getActivity(), R.layout.tags_tab_item, R.id.tab_title, tabTitles));
		tabsLayout.setOnItemClickListener(new TagsGoodsItemClickListener(this));
		// The child fragment manager is used because the pages live inside this fragment.
		viewPager.setAdapter(new TagsGoodsPagerAdapter(this, getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new TagsGoodsPageChangeListener(this));
		// The pager opens on the page given by "index", which is 0 when the argument is absent.
		viewPager.setCurrentItem(index);
		return view;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setNewTag_TagId(int tagId) {
		newTagId = tagId;
	}
}
