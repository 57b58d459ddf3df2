/*
 * Shows a pull-to-refresh list of the user's collected entries, fetched from one endpoint with no
 * parameters. onCreate sets up the list for pulls in both directions, an empty view with a retry
 * action and a local receiver for three change actions, posts autoRefresher for 60 seconds later
 * and loads once; onDestroy unregisters the receiver and removes the pending post. The reply goes
 * to CollectGoodsResponseListener. initCollectList copies the goods entries (object_type "0") into
 * goodsList, while CollectAdapter draws its rows from collectArray, not from the array handed to
 * initCollectList, so new rows appear only once collectArray itself holds them.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * My collection (我的收藏): the goods, articles, web goods and article pictures the user collected.
 * The server sends the whole list each time; pulling either way asks for it again.
 */
public class CollectGoodsListFragmentActivity extends BaseFragmentActivity {

	static final String LIST_URL = "http://api.example/index.php/Mobile/Collect/getCollectList";
	/**
	 * Indexed by object_type 0 to 3; getView shows an empty kind for any other value.
	 */
	static final String[] TYPE_NAMES = { "商品", "文章", "商品网页", "图片" };

	Handler refreshHandler = new Handler();
	CollectGoodsHandler handler = new CollectGoodsHandler(this);
	/**
	 * Posted once on refreshHandler 60 000 ms after onCreate; onDestroy removes it so it cannot
	 * fire after the screen closes.
	 */
	CollectGoodsAutoRefresher autoRefresher = new CollectGoodsAutoRefresher(this);
	PullToRefreshListView listView;
	/**
	 * Starts empty, so getCount returns 0 and the empty view shows until a filled array is
	 * assigned.
	 */
	JSONArray collectArray = new JSONArray();
	List<Goods> goodsList = new ArrayList<Goods>();
	EmptyView loadingView;
	CollectAdapter adapter = new CollectAdapter();
	CollectGoodsReceiver receiver;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, CollectGoodsListFragmentActivity.class));
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_goods_list);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.my_collection));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		listView = (PullToRefreshListView) findViewById(R.id.collect_list);
		// BOTH makes a pull down and a pull up both reach CollectGoodsRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new CollectGoodsRefreshListener(this));
		listView.setOnItemClickListener(new CollectGoodsItemClickListener(this));
		loadingView = (EmptyView) findViewById(R.id.collect_empty);
		loadingView.setEmptyInfo(R.drawable.empty_image, R.string.collect_empty);
		loadingView.setEmptyAction(R.string.retry, new CollectGoodsRetryClickListener(this));
		// The list shows loadingView in its place whenever the adapter count is 0.
		listView.setEmptyView(loadingView);
		listView.setAdapter(adapter);

		receiver = new CollectGoodsReceiver(this);
		// One receiver handles all three actions; onDestroy unregisters it with the same
		// LocalBroadcastManager.
		IntentFilter filter = new IntentFilter("change_greate");
		filter.addAction("change_collection");
		filter.addAction("change_collect_list");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		refreshHandler.postDelayed(autoRefresher, 60000L);
		loadData();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		refreshHandler.removeCallbacks(autoRefresher);
		super.onDestroy();
	}

	void loadData() {
		// An empty map: no paging or filter parameters are sent.
		Networking.get().makeRequst(Request.Method.POST, LIST_URL, new CollectGoodsResponseListener(this),
				new HashMap());
	}

	/**
	 * Issues the same request as loadData, so a refresh reloads the whole list.
	 */
	void refreshData() {
		loadData();
	}

	/** Shows the entries of the reply; goodsList keeps its goods. */
	void initCollectList(JSONArray array) {
		goodsList.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			// optString turns a numeric 0 into "0", so an object_type of 0 or "0" both match;
			// getView reads the same field with optInt instead.
			if ("0".equals(item.optString("object_type"))) {
				goodsList.add(Goods.fromJson(item.optJSONObject("goods_info")));
			}
		}
		adapter.notifyDataSetChanged();
	}

	void onFinishLoadData() {
		listView.onRefreshComplete();
	}

	void itemGoodsClickTo(Goods goods, Activity activity) {
		GoodsDetailActivity1.startActivity(activity, goods);
	}

	void itemArticleClickTo(Article article, Activity activity) {
		SimpleWebViewActivity.startActivity(activity, article.url, article.title);
	}

	/** Rows of collectArray: the entry's name and its kind. */
	class CollectAdapter extends BaseAdapter {

		public int getCount() {
			return collectArray.length();
		}

		public Object getItem(int position) {
			return collectArray.optJSONObject(position);
		}

		public long getItemId(int position) {
			// The row position is used as the id.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated once and reused; both text views are set on every call, so a
				// reused row keeps no old text.
				convertView = getLayoutInflater().inflate(R.layout.collect_goods_item, parent, false);
			}
			JSONObject item = collectArray.optJSONObject(position);
			// optInt gives 0 when object_type is missing or not numeric, so such an entry is drawn
			// as a goods row and read from goods_info.
			int type = item.optInt("object_type");
			String name;
			if (type == 0) {
				name = item.optJSONObject("goods_info").optString("name");
			} else if (type == 1) {
				name = item.optJSONObject("article_info").optString("title");
			} else if (type == 2) {
				name = item.optJSONObject("goods_info").optString("title");
			} else {
				name = item.optString("article_title");
			}
			((TextView) convertView.findViewById(R.id.collect_item_name)).setText(name);
			((TextView) convertView.findViewById(R.id.collect_item_type)).setText(type >= 0 && type < 4 ? TYPE_NAMES[type] : "");
			return convertView;
		}
	}
}
