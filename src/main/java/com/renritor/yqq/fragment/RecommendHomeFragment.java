/*
 * Hosts a tabbed ViewPager whose pages are BaseQiangQiangFragment instances chosen from the user's
 * checked tags. A filter icon either opens the user's group-buy orders or toggles a sort menu
 * shown over a mask. refreshChannels rebuilds three parallel lists (page fragments, tag names and
 * tag ids) so that index i in each describes page i, and the sort handlers rely on that alignment
 * to pass the current page's tag to FilterGoodsListActivity. Setup runs in order: newInstance
 * stores the start tab, onCreateView binds the views, and onActivityCreated links the indicator to
 * the pager and fills the pages. A local broadcast receiver is registered in onAttach and removed
 * in onDetach.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.FilterGoodsListActivity;
import com.renritor.yqq.activity.LoginOrSignActivity;
import com.renritor.yqq.activity.MyQiangQiangOrderActvity;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.data.TagHelper;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecommendHomeFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * fragments, tagNames and tagIds are filled in lockstep by refreshChannels; the sort handlers
	 * index the names and ids by the pager's current item.
	 */
	ArrayList<Fragment> fragments=new ArrayList<Fragment>();// 显示的片段集合
	ArrayList<String> tagNames=new ArrayList<String>();
	private ArrayList<Integer> tagIds=new ArrayList<Integer>();
	private TabPageIndicator tabIndicator;
	private RecommendHomePagerAdapter pagerAdapter;
	/**
	 * Static, so every instance shares one pager reference, and the most recently created view
	 * replaces it.
	 */
	static ViewPager viewPager;
	

	public ImageView ivEditEnter;
	private RelativeLayout editEnterLayout;

	private RecommendHomeFragment$OnHintClickListener hintClickListener;
	private RecommendHomeFragment$OnShowClickListener showClickListener;
	private List pinnedTagIds = new ArrayList(Arrays.asList(new Integer[] { Integer.valueOf(54) }));
	/**
	 * Tab to open first, read from the arguments in onCreateView; refreshChannels resets it to 0
	 * after using it once.
	 */
	private int initialTab = 0;
	private int lastTab = 0;
	private List checkedTagList;

	private ImageView filterSortIcon;
	private RelativeLayout filterSortMenu;
	private RelativeLayout filterSortMask;
	private RadioGroup filterSortGroup;
	
	/**
	 * Create instances through this factory, because onCreateView reads the tab from the arguments
	 * and fails on a fragment that has none.
	 */
	public static RecommendHomeFragment newInstance(int tab) {
		RecommendHomeFragment f = new RecommendHomeFragment();
		Bundle args = new Bundle();
		args.putInt("tab", tab);
		QLog.LOGD("tab new instance=" + tab);
		f.setArguments(args);
		return f;
	}

	/**
	 * The receiver is created in a field initializer, so it already exists here. Registering in
	 * onAttach and unregistering in onDetach keeps it active only while the fragment is attached.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("tag_changed");
		intentFilter.addAction("tag_selected_changed");
		intentFilter.addAction("go_to_header");;
		LocalBroadcastManager.getInstance(activity).registerReceiver(this.tagChangeReceiver, intentFilter);
	}

	public void onDetach() {
		super.onDetach();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.tagChangeReceiver);
	}

	private BroadcastReceiver  tagChangeReceiver = new RecommendHomeBroadcastReceiver(this);

	private List fragmentVisibleFlags = new ArrayList();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	private int sortType = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View	view = inflater.inflate(R.layout.fragment_recommend,container,false);
		initialTab = getArguments().getInt("tab");
		tabIndicator = (TabPageIndicator) view.findViewById(R.id.indicator);
		editEnterLayout = (RelativeLayout) view.findViewById(R.id.rl_edit_enter);
		ivEditEnter = (ImageView) view.findViewById(R.id.iv_edit_enter);
		editEnterLayout.setOnClickListener(this);
		pagerAdapter = new RecommendHomePagerAdapter(this,
				getChildFragmentManager());
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);

		filterSortIcon=(ImageView) view.findViewById(R.id.filter_sort);
		filterSortMask=(RelativeLayout) view.findViewById(R.id.filter_sort_mask);
		filterSortMenu = ((RelativeLayout) view.findViewById(R.id.filter_sort_menu));
		filterSortGroup = ((RadioGroup) view.findViewById(R.id.rg_filter_sort));
		RadioButton price_asc = (RadioButton) view.findViewById(R.id.rb_price_asc);
		RadioButton price_desc = (RadioButton) view.findViewById(R.id.rb_price_desc);
		price_asc.setText("价格\n从低到高");
		price_desc.setText("关注度\n从高到低");
		filterSortGroup.setOnCheckedChangeListener(this);
		filterSortIcon.setOnClickListener(this);
		filterSortMask.setOnClickListener(this);
		filterSortMenu.setOnClickListener(this);

		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("test", "onActivityCreated");
		// The indicator is bound only after onCreateView has given the pager its adapter. The page
		// limit then keeps one neighbouring page alive on each side, and refreshChannels fills the
		// pages.
		tabIndicator.setViewPager(viewPager);
		viewPager.setOffscreenPageLimit(1);
		refreshChannels();
		Account.get().loadAllSubscribeData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Does nothing when there is no activity or when TagHelper returns null. Otherwise it clears
	 * the three lists, rebuilds them from the checked tags in order, and then notifies the pager
	 * adapter and the indicator.
	 */
	final void refreshChannels() {
		FragmentActivity localActivity = getActivity();
		if (localActivity != null) {
			List localList;
			TagHelper localTagHelper = TagHelper.get(localActivity);
			localList = new ArrayList();
				localList = localTagHelper.getCheckedTags(getActivity());
			if (localList == null) {
				System.out.println("newChannels is null");
				
			} else {
				this.checkedTagList = localList;
				fragments.clear();
				tagNames.clear();
				tagIds.clear();
				for( Tag tag:(List<Tag>)this.checkedTagList)
				{
					
					// Only tags whose id equals local tag id 2, 3 or 1 get a page, created with
					// arguments 1, 3 and 6 respectively. Any other tag hits continue before its
					// name and id are added, which keeps the three lists the same length. Example:
					// if the checked tags match entries 1 and 2, the result is two pages, in
					// checked order.
					if(tag.tag_id==(Integer) TagHelper.get(getContext()).getLocalTagIds().get(2))
					{
			            BaseQiangQiangFragment mseckillFragment = BaseQiangQiangFragment.newInstance(1);
						fragments.add(mseckillFragment);
					}
					else if(tag.tag_id==(Integer) TagHelper.get(getContext()).getLocalTagIds().get(3))
					{
						BaseQiangQiangFragment fragment= BaseQiangQiangFragment.newInstance(3);
						fragments.add(fragment);
					}
					else if(tag.tag_id==(Integer) TagHelper.get(getContext()).getLocalTagIds().get(1)){
						BaseQiangQiangFragment fragment= BaseQiangQiangFragment.newInstance(6);
						fragments.add(fragment);
					}
					else
					{
						continue;
					}
					String tagName = tag.tag_name;
					tagNames.add(tagName);
					int tagId = tag.tag_id;
					tagIds.add(tagId);
				}
				
				if (this.fragmentVisibleFlags.size() == 1) {
					for (int i = 0; i < fragments.size(); i++) {
						this.fragmentVisibleFlags.add(Boolean.valueOf(false));
					}
				}
				tabIndicator.setHorizontalStyle(1);
				pagerAdapter.notifyDataSetChanged(); // 作用是重新绘制
				tabIndicator.notifyDataSetChanged();
				QLog.LOGD("tab=" + this.initialTab);
				
				// A start tab other than 0 is applied once: the pager jumps to it, the filter icon
				// is hidden, and initialTab is cleared so that later refreshes leave the current
				// page alone.
				if (initialTab != 0) {
					viewPager.setCurrentItem(initialTab);
					hintFilterSort();
					initialTab=0;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_edit_enter:
			System.out.println("rl_edit_enter");
			System.out.println("showListener = "+this.showClickListener);
			// There is no null check here, so SetOnShowClickListener must be called before this
			// area can be tapped.
			this.showClickListener.onShowClick();
			break;
		case R.id.filter_sort:
		{
			// the first four tabs open the user's group-buy orders instead of the sort menu
			if((viewPager.getCurrentItem()==0)||(viewPager.getCurrentItem()==1)||(viewPager.getCurrentItem()==2)||(viewPager.getCurrentItem()==3))
			{
				if(Account.get().isLogined())
				{
					MyQiangQiangOrderActvity.startActivity(getActivity());
				}
				else
				{
					LoginOrSignActivity.startActivity(getActivity());
				}
				break;
			}
			else
			{
				// The menu and its mask are always shown or hidden together, and tapping the mask
				// closes both.
				if (this.filterSortMenu.getVisibility() == View.VISIBLE) {
					this.filterSortMenu.setVisibility(View.GONE);
					this.filterSortMask.setVisibility(View.GONE);
				} else {
					this.filterSortMenu.setVisibility(View.VISIBLE);
					this.filterSortMask.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
		case R.id.filter_sort_mask:
		{
			this.filterSortMenu.setVisibility(View.GONE);
			this.filterSortMask.setVisibility(View.GONE);
			break;
		}
		// filter_sort_menu is registered as a click listener but lands here, so taps on the menu
		// itself do nothing.
		default:
			break;
		}
	}
	
	public void SetOnHintClickListener(RecommendHomeFragment$OnHintClickListener hintClickListener) {
		this.hintClickListener = hintClickListener;
	}
	
	public void SetOnShowClickListener(RecommendHomeFragment$OnShowClickListener showClickListener) {
		this.showClickListener = showClickListener;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int idChecked) {
		// Every branch passes the tag name and id at the pager's current position, so those lists
		// must cover that page, and then closes the menu. check(0) unchecks the chosen button,
		// since no view has id 0, so choosing the same option again fires this listener again; the
		// nested callback with id 0 matches no case.
		switch (idChecked) {
		case R.id.rb_zhouhuan:
			FilterGoodsListActivity.startActivity(getActivity(), "http://api.example/index.php/Mobile/Goods/getTagGoodsList_v1", -1, tagNames.get(viewPager.getCurrentItem()), (Integer)tagIds.get(viewPager.getCurrentItem()), 0, 0, 1);
			this.filterSortMenu.setVisibility(View.GONE);
			this.filterSortMask.setVisibility(View.GONE);
			this.filterSortGroup.check(0);
			break;

		case R.id.rb_all:
			FilterGoodsListActivity.startActivity(getActivity(), "http://api.example/index.php/Mobile/Goods/getTagGoodsList_v1", -1, tagNames.get(viewPager.getCurrentItem()), (Integer)tagIds.get(viewPager.getCurrentItem()), 0, 0, 2);
			this.filterSortMenu.setVisibility(View.GONE);
			this.filterSortMask.setVisibility(View.GONE);
			this.filterSortGroup.check(0);
			break;
		case R.id.rb_price_asc:
			this.sortType = 2;
			FilterGoodsListActivity.startActivity(getActivity(), "http://api.example/index.php/Mobile/Goods/getTagGoodsList_v1", -1, tagNames.get(viewPager.getCurrentItem()), (Integer)tagIds.get(viewPager.getCurrentItem()), 2, 0, 0);
			this.filterSortMenu.setVisibility(View.GONE);
			this.filterSortMask.setVisibility(View.GONE);
			this.filterSortGroup.check(0);
			break;
		case R.id.rb_price_desc:
			this.sortType = 3;
			FilterGoodsListActivity.startActivity(getActivity(), "http://api.example/index.php/Mobile/Goods/getTagGoodsList_v1", -1, tagNames.get(viewPager.getCurrentItem()), (Integer)tagIds.get(viewPager.getCurrentItem()), 1, 0, 0);
			this.filterSortMenu.setVisibility(View.GONE);
			this.filterSortMask.setVisibility(View.GONE);
			this.filterSortGroup.check(0);
			break;
		}
	}
	/**
	 * Hides the filter icon along with any open menu; refreshChannels calls this when it applies
	 * the start tab.
	 */
	public void hintFilterSort()
	{
		this.filterSortIcon.setVisibility(View.GONE);
		this.filterSortMenu.setVisibility(View.GONE);
		this.filterSortMask.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the icon with the orders image and closes the menu, matching the onClick branch that
	 * opens orders on the first four pages.
	 */
	public void changeFilterSortToMyGroupBuy()
	{
		this.filterSortIcon.setVisibility(View.VISIBLE);
		this.filterSortIcon.setBackgroundResource(R.mipmap.ic_my_order);
		this.filterSortMenu.setVisibility(View.GONE);
		this.filterSortMask.setVisibility(View.GONE);
	}

	/**
	 * Restores the sort image on the icon; the menu and mask keep whatever visibility they already
	 * had.
	 */
	public void showFilterSort() {
		this.filterSortIcon.setVisibility(View.VISIBLE);
		this.filterSortIcon.setBackgroundResource(R.drawable.ic_filter_sort);
	}

}
