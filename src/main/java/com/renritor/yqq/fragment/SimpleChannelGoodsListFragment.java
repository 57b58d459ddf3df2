/*
 * Lists one channel's goods through BaseGoodsListFragment, requesting URL + "Goods/getGoodsList"
 * with the channel's tag_id, and adds one header view to each of the base's three list views. The
 * header holds the 24-hour best sellers, the articles or welfare block, the group buys and a tag
 * button. Their data comes from separate requests whose listeners are given this fragment.
 * onActivityCreated registers a local receiver, starts the channel data and day goods requests,
 * and schedules a one-minute task on mmHandler; onDestroy removes the receiver and the task. A
 * close button asks in a popup before a block is toggled.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.TaoHotGoodsActivity;
import com.renritor.yqq.adapter.ArticleFiveListAdapter;
import com.renritor.yqq.adapter.GoodsListAdapter;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.data.GroupBuyGoods;
import com.renritor.yqq.data.IndexTag;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The goods list of a channel (a Tag), with a header of its 24-hour best sellers, up to five
 * articles, its group buys and its tag row (which opens the tags' goods). The home channel (tag 66)
 * lets the user close the articles (welfare) and 24-hour blocks.
 */
public class SimpleChannelGoodsListFragment extends BaseGoodsListFragment {

	/**
	 * Every request in this class appends a path and query to this base; for example, tag 66 gives
	 * URL + "Goods/getDayGoods?tag_id=66".
	 */
	static final String URL = "http://api.example/index.php/Mobile/";

	/**
	 * Every request, the title and the tag id come from currentTag; channelTag keeps the tag the
	 * fragment was created with.
	 */
	Tag currentTag;
	Tag channelTag;
	Activity context;
	/**
	 * Sent as the qid parameter of the channel data request.
	 */
	int qid;
	View headerView;
	List<Article> articles;
	ArticleFiveListAdapter articleAdapter;
	ListView articleListView;
	View articleLayout;
	List welfareList;
	View welfareLayout;
	List dayGoodsList;
	List goodsList;
	View dayGoodsLayout;
	GoodsListAdapter goodsAdapter;
	ListView dayGoodsListView;
	List<GroupBuyGoods> groupBuyGoods;
	/**
	 * The group-buy list last given to the adapter. refreshListData compares it with groupBuyGoods
	 * by reference, not by contents.
	 */
	List shownGroupBuyGoods;
	View tuangouLayout;
	ListView tuangouListView;
	List<IndexTag> tagList;
	IndexTag headerTag;
	String hotTitle;
	String hongbaoTitle;
	String tuangouTitle;
	TextView hotTitleView;
	TextView hongbaoTitleView;
	TextView tuangouTitleView;
	ArticleFiveListAdapter secondAdapter;
	List secondList;
	ListView secondListView;
	Handler uiHandler;
	/**
	 * mmHandler runs goodsRefreshTask; uiHandler is a ChannelMessageHandler created in onCreate.
	 */
	Handler mmHandler = new Handler();
	Runnable goodsRefreshTask;
	PopupWindow dialog;
	BroadcastReceiver channelReceiver;

	public static SimpleChannelGoodsListFragment newInstanse(Tag tag) {
		SimpleChannelGoodsListFragment fragment = new SimpleChannelGoodsListFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("SimpleChannelGoodsListFragment.Tag", tag);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tag is read before super.onCreate, so currentTag is already set if the base onCreate
		// calls getTitle, getParams or getTag_Id.
		currentTag = getArguments().getParcelable("SimpleChannelGoodsListFragment.Tag");
		channelTag = currentTag;
		super.onCreate(savedInstanceState);
		context = getActivity();
		uiHandler = new ChannelMessageHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent, so AbsListView layout params are set for it to fit a list
		// header at full width.
		headerView = inflater.inflate(R.layout.simple_channel_list_header, null, false);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		hotTitleView = (TextView) headerView.findViewById(R.id.hot_title);
		// the 24-hour best sellers' title opens the whole hot list
		hotTitleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TaoHotGoodsActivity.startActivity(mActivity);
			}
		});
		dayGoodsLayout = headerView.findViewById(R.id.day_goods_layout);
		dayGoodsListView = (ListView) headerView.findViewById(R.id.day_goods_list);
		dayGoodsList = new ArrayList();
		goodsAdapter = new GoodsListAdapter(mActivity, dayGoodsList, false);
		dayGoodsListView.setAdapter(goodsAdapter);
		welfareLayout = headerView.findViewById(R.id.welfare_layout);
		// articleLayout and welfareLayout are the same view, so the article block is the one that
		// welfare_close asks to hide.
		articleLayout = welfareLayout;
		hongbaoTitleView = (TextView) headerView.findViewById(R.id.hongbao_title);
		articleListView = (ListView) headerView.findViewById(R.id.article_list);
		articleListView.setOnItemClickListener(new ArticleItemClickListener(this));
		tuangouLayout = headerView.findViewById(R.id.tuangou_layout);
		tuangouTitleView = (TextView) headerView.findViewById(R.id.tuangou_title);
		tuangouListView = (ListView) headerView.findViewById(R.id.tuangou_list);
		tuangouListView.setOnItemClickListener(new GroupBuyItemClickListener(this));
		// Option 0 asks about the welfare block and option 1 about the 24-hour block;
		// LayoutToggleListener receives the same number.
		headerView.findViewById(R.id.welfare_close).setOnClickListener(new CloseClickListener(0));
		headerView.findViewById(R.id.day_goods_close).setOnClickListener(new CloseClickListener(1));
		headerView.findViewById(R.id.channel_tags_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadTags();
			}
		});
		getListView().addHeaderView(headerView);
		getBigerListView().addHeaderView(headerView);
		getGridView().addHeaderView(headerView);
		// mEmptyView is used after super.onCreateView, and its retry action goes through
		// ChannelLoadClickListener.
		mEmptyView.setEmptyAction(R.string.retry, new ChannelLoadClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated can run again for the same fragment when its view is rebuilt. The
		// earlier receiver and refresh task are removed first, so only one of each is active.
		if (channelReceiver != null) {
			LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(channelReceiver);
		}
		if (goodsRefreshTask != null) {
			mmHandler.removeCallbacks(goodsRefreshTask);
		}
		channelReceiver = new ChannelReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("model_change");
		filter.addAction("change_welfare_layout");
		filter.addAction("refresh_seven_father_tag");
		filter.addAction("change_day_goods_layout");
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(channelReceiver, filter);
		// Starts the channel data request (articles, group buys and titles) and then the day goods
		// request; each reply goes to a listener that holds this fragment.
		sendQidToServer(qid);
		Networking.get().makeRequst(Request.Method.GET, URL + "Goods/getDayGoods?tag_id=" + currentTag.tag_id,
				new GoodsResponseListener(this), null);
		goodsRefreshTask = new GoodsRefreshTask(this);
		// Runs first after 60000 ms, one minute; onDestroy cancels it through removeCallbacks with
		// the same task object.
		mmHandler.postDelayed(goodsRefreshTask, 60000);
	}

	@Override
	public void onDestroy() {
		// The receiver and refresh task are ended in onDestroy, not onDestroyView, which matches
		// the cleanup at the start of onActivityCreated.
		super.onDestroy();
		mmHandler.removeCallbacks(goodsRefreshTask);
		LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(channelReceiver);
	}

	/** Loads the channel's articles, group buys and titles. */
	void sendQidToServer(int qid) {
		// For example, tag 66 and qid 0 give URL + "Channel/getChannelData?tag_id=66&qid=0".
		Networking.get().makeRequst(Request.Method.GET, URL + "Channel/getChannelData?tag_id=" + currentTag.tag_id
				+ "&qid=" + qid, new ChannelDataListener(this), null);
	}

	/** Loads the tag row; its reply opens the tags' goods from the first one. */
	void loadTags() {
		// A new headerTag is built from the current tag's id, name and goods count on each tap,
		// before the request is sent, so it is ready when the reply arrives.
		headerTag = new IndexTag();
		headerTag.tag_id = currentTag.tag_id;
		headerTag.tag_name = currentTag.tag_name;
		headerTag.goods_count = currentTag.goods_count;
		Networking.get().makeRequst(Request.Method.GET, URL + "Tag/getIndexTags?tag_id=" + currentTag.tag_id,
				new TagListResponseListener(this), null);
	}

	void refreshSevenFatherTag() {
		// Only the channel data is requested again, with the same qid; the goods list and day
		// goods are not reloaded here.
		sendQidToServer(qid);
	}

	/** Shows the 24-hour best sellers. */
	void loadDayGoods() {
		// Passes dayGoodsList, the same list the adapter was created with, back to the adapter.
		goodsAdapter.setData(dayGoodsList);
	}

	/** Redraws the rows, and the group buys when they have changed. */
	@Override
	public void refreshListData() {
		super.refreshListData();
		// The adapter is rebuilt only when groupBuyGoods is a different list object from the one
		// last shown, or when the list view has no adapter yet; a null list or a missing view
		// skips this.
		if (tuangouListView != null && groupBuyGoods != null
				&& (groupBuyGoods != shownGroupBuyGoods || tuangouListView.getAdapter() == null)) {
			shownGroupBuyGoods = groupBuyGoods;
			List names = new ArrayList();
			for (int i = 0; i < groupBuyGoods.size(); i++) {
				names.add(groupBuyGoods.get(i).goods_name);
			}
			// The rows show only goods_name, one per group buy and in the same order, so row i
			// stands for groupBuyGoods.get(i).
			tuangouListView.setAdapter(new ArrayAdapter(mActivity, android.R.layout.simple_list_item_1, names));
		}
	}

	public void setDisplayView(int mode, boolean animate) {
		// The animate flag is not used; the call goes to the base setDisplayView with the mode
		// alone.
		setDisplayView(mode);
	}

	/**
	 * Sets the whole activity window's alpha, so 0.5 dims everything behind the popup.
	 */
	void backgroundAlpha(float alpha) {
		WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
		params.alpha = alpha;
		mActivity.getWindow().setAttributes(params);
	}

	/** Asks whether to hide the welfare (0) or 24-hour (1) block. */
	class CloseClickListener implements View.OnClickListener {
		final int option;

		CloseClickListener(int option) {
			this.option = option;
		}

		@Override
		public void onClick(View v) {
			View view = LayoutInflater.from(mActivity).inflate(R.layout.channel_close_popup, null);
			view.findViewById(R.id.close_confirm_btn).setOnClickListener(new LayoutToggleListener(SimpleChannelGoodsListFragment.this, option));
			view.findViewById(R.id.close_cancel_btn).setOnClickListener(new DismissClickListener(SimpleChannelGoodsListFragment.this));
			// A focusable popup sized to its content; the BitmapDrawable background lets a touch
			// outside dismiss it.
			dialog = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			dialog.setBackgroundDrawable(new BitmapDrawable());
			dialog.setOnDismissListener(new BackgroundDismissListener(SimpleChannelGoodsListFragment.this));
			// The window is dimmed to half before the popup appears below the tapped close button;
			// BackgroundDismissListener is given the fragment for when the popup is dismissed.
			backgroundAlpha(0.5f);
			dialog.showAsDropDown(v);
		}
	}

	@Override
	protected int getType() {
		return 0;
	}

	@Override
	protected Map getParams(Map map) {
		// Only tag_id is added to the map passed in; tag 66 is sent as "66".
		map.put("tag_id", currentTag.tag_id + "");
		return map;
	}

	@Override
	protected String getRequstUrl() {
		return URL + "Goods/getGoodsList";
	}

	@Override
	protected String getTitle() {
		return currentTag.tag_name;
	}

	@Override
	protected String getPVname() {
		return "";
	}

	@Override
	protected int getTag_Id() {
		return currentTag.tag_id;
	}

	@Override
	protected String getTag_Title() {
		return currentTag.tag_name;
	}

	@Override
	protected void setEmptyView(EmptyView emptyView) {
		emptyView.setEmptyInfo(R.drawable.ic_footer_empty, R.string.empty_channel);
	}
}
