/*
 * Shows the goods of a tag or channel under the filters given in the launching intent, and lets
 * the user change them. onCreate copies the intent extras into the filter fields and into one
 * ConfigDataManager that it hands to the list fragment. It then wires the panel, the clear
 * control, the tag popup and the channel picker, registers a local broadcast receiver, and
 * requests all tags. The apply button and the clear control both hand off to
 * FilterButtonClickListener. applyFilter writes the radio choices into the ConfigDataManager the
 * fragment already holds, and refreshGoods asks the fragment to reload with them.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.ConfigDataManager;
import com.renritor.yqq.fragment.SimpleFilterGoodsListFragment;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a tag or channel, filtered and sorted: a tag bar (tap for the tag popup), a filter
 * panel (sort, price, type) applied by its button, a clear control shown while a filter is set, and
 * the tag list beside the goods (SimpleFilterGoodsListFragment).
 */
public class FilterGoodsListActivity extends BaseFragmentActivity {

	/**
	 * The tag list for the popup is fetched from here once, at the end of onCreate, and
	 * TagResponseListener gets the reply.
	 */
	static final String TAGS_URL = "http://api.example/index.php/Mobile/Tag/getAllTags";

	/** The "no goods yet" cover, hidden once a page of goods came ("has__goods"). */
	static View emptyView;

	/**
	 * Bound to this activity; onActivityResult sends it message 0 after tagList has been replaced.
	 */
	FilterGoodsHandler handler = new FilterGoodsHandler(this);
	/**
	 * The same object is held by listFragment, so setSort, setFilter and setType in applyFilter
	 * reach the fragment without building a new one.
	 */
	ConfigDataManager goodsFilter;
	SimpleFilterGoodsListFragment listFragment;
	/**
	 * Tags offered by the popup; onActivityResult replaces the whole list with a picked channel's
	 * tags.
	 */
	List tagList = new ArrayList();
	/**
	 * Set by FilterListView.setTagList to the list shown beside the goods.
	 */
	List listTags = new ArrayList();
	List popupTags = new ArrayList();
	/**
	 * tagId and channelFilter are clamped in onCreate, so neither is negative.
	 */
	int tagId;
	/**
	 * 0 is the default sort, 1 comes from filter_sort_desc and 2 from filter_sort_asc, as mapped
	 * in applyFilter; priceFilter uses 0 for all, 1 for filter_price_low and 2 for
	 * filter_price_high.
	 */
	int sortFilter;
	int priceFilter;
	/**
	 * The panel never sets this: it keeps the intent's value until the clear control sets it to 0.
	 */
	int typeFilter;
	int channelFilter;
	TextView tagNameView;
	TextView filterTextView;
	View clearFilterView;
	View filterPanel;
	RadioGroup sortGroup;
	RadioGroup priceGroup;
	View tagLayout;
	View channelLayout;
	FilterListView tagView;
	FilterListView channelView;
	View popupMask;
	PopupWindow popupWindow;
	ListView popupList;
	FilterGoodsReceiver receiver;

	/** sort: 1 price high to low, 2 low to high; filter: a price band; type: 1 weekly, 2 all. */
	public static void startActivity(Activity activity, String url, int channelId, String tagName, int tagId,
			int sort, int filter, int type) {
		// The extra keys here are the ones onCreate reads back; an int extra that is missing reads
		// as 0 there.
		Intent intent = new Intent(activity, FilterGoodsListActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("channel_id", channelId);
		intent.putExtra("tag_name", tagName);
		intent.putExtra("tag_id", tagId);
		intent.putExtra("sort", sort);
		intent.putExtra("filter", filter);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	/** A category's goods (the sort grid; a channel's id is its tag id): title, channel, tag, then sort, filter and type. */
	public static void startActivity(Activity activity, String url, String title, int channelId, long tagId,
			int sort, int filter, int type) {
		// The long tag id is narrowed to int, e.g. 2147483648 becomes -2147483648, which onCreate
		// then clamps to 0.
		startActivity(activity, url, channelId, title, (int) tagId, sort, filter, type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_goods_list);
		Intent intent = getIntent();
		// A negative id from the caller becomes 0, e.g. -5 gives 0; the same holds for the channel
		// id on the next line.
		tagId = Math.max(intent.getIntExtra("tag_id", 0), 0);
		channelFilter = Math.max(intent.getIntExtra("channel_id", 0), 0);
		sortFilter = intent.getIntExtra("sort", 0);
		priceFilter = intent.getIntExtra("filter", 0);
		typeFilter = intent.getIntExtra("type", 0);
		// The four filter values passed here match the fields, which the clear control's
		// visibility is computed from just below.
		goodsFilter = new ConfigDataManager(intent.getStringExtra("url"), intent.getStringExtra("tag_name"),
				channelFilter, tagId, sortFilter, priceFilter, typeFilter);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(intent.getStringExtra("tag_name"));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		emptyView = findViewById(R.id.filter_empty);
		tagNameView = (TextView) findViewById(R.id.filter_tag_name);
		tagNameView.setText(intent.getStringExtra("tag_name"));
		filterTextView = (TextView) findViewById(R.id.filter_text);
		clearFilterView = findViewById(R.id.filter_clear);
		filterPanel = findViewById(R.id.filter_panel);
		sortGroup = (RadioGroup) findViewById(R.id.filter_sort_group);
		priceGroup = (RadioGroup) findViewById(R.id.filter_price_group);
		tagLayout = findViewById(R.id.filter_tag_layout);
		channelLayout = findViewById(R.id.filter_channel_layout);
		tagView = (FilterListView) findViewById(R.id.filter_tag_list);
		channelView = (FilterListView) findViewById(R.id.filter_channel_list);
		popupMask = findViewById(R.id.filter_popup_mask);
		// The clear control shows only when some filter is non-zero, e.g. sort 2, price 0 and type
		// 0 make it visible.
		clearFilterView.setVisibility(sortFilter == 0 && priceFilter == 0 && typeFilter == 0 ? View.INVISIBLE : View.VISIBLE);
		findViewById(R.id.filter_ok).setOnClickListener(new FilterButtonClickListener(this));
		filterTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap toggles the panel between shown and gone; applyFilter also hides it.
				filterPanel.setVisibility(filterPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		clearFilterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing checks the default radios and zeroes the type, then runs the apply
				// button's listener directly, so the cleared values take the same path as a normal
				// apply.
				sortGroup.check(R.id.filter_sort_default);
				priceGroup.check(R.id.filter_price_all);
				typeFilter = 0;
				new FilterButtonClickListener(FilterGoodsListActivity.this).onClick(v);
			}
		});
		// The popup's list is built once here; each opening replaces only its adapter.
		popupList = new ListView(this);
		popupList.setBackgroundColor(getResources().getColor(R.color.white));
		popupList.setOnItemClickListener(new TagPopupItemClickListener(this));
		// The last argument makes the popup focusable, so it takes touches and the back key until
		// it is dismissed.
		popupWindow = new PopupWindow(popupList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		tagNameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup shows tagList as it is at the time of the tap, so a channel picked
				// earlier changes what appears.
				popupTags = tagList;
				popupList.setAdapter(new TagListAdapter(FilterGoodsListActivity.this, popupTags));
				popupMask.setVisibility(View.VISIBLE);
				popupWindow.showAsDropDown(tagNameView);
			}
		});
		findViewById(R.id.filter_channel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 1 is the only one onActivityResult handles.
				FilterActivity.startActivityForResult(FilterGoodsListActivity.this, channelFilter, 1);
			}
		});
		receiver = new FilterGoodsReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("has__goods");
		filter.addAction("unlock_wuyuan_filter");
		filter.addAction("unlock_wuyuan");
		// Registered here for three actions and unregistered in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		// The fragment gets goodsFilter itself, so later filter changes reach it through the
		// shared object.
		listFragment = SimpleFilterGoodsListFragment.newInstanse(goodsFilter);
		getSupportFragmentManager().beginTransaction().replace(R.id.filter_goods_content, listFragment).commit();
		Networking.get().makeRequst(Request.Method.GET, TAGS_URL, new TagResponseListener(this), null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// emptyView is static and so shared by all instances; resuming points it back at this
		// activity's own view.
		emptyView = findViewById(R.id.filter_empty);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		// The static field is cleared only while it still holds this activity's view, so another
		// instance that took it over keeps its own.
		if (emptyView == findViewById(R.id.filter_empty)) {
			emptyView = null;
		}
		super.onDestroy();
	}

	/** A channel picked in FilterActivity: its tags show in the tag list. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick for request 1 changes anything; a cancelled FilterActivity leaves
		// the tag bar and tagList as they were.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			tagNameView.setText(data.getStringExtra("channel_name"));
			// The handler's message 0 follows the new list, so the views update from the handler
			// rather than here.
			tagList = data.getParcelableArrayListExtra("tags");
			handler.sendEmptyMessage(0);
		}
	}

	/** Reads the filter panel into the filters. */
	void applyFilter() {
		int sort = sortGroup.getCheckedRadioButtonId();
		// Any other checked id, including -1 for none checked, maps to 0; the price mapping below
		// works the same way.
		sortFilter = sort == R.id.filter_sort_desc ? 1 : sort == R.id.filter_sort_asc ? 2 : 0;
		int price = priceGroup.getCheckedRadioButtonId();
		priceFilter = price == R.id.filter_price_low ? 1 : price == R.id.filter_price_high ? 2 : 0;
		// Only the shared filter object changes here; nothing is reloaded until refreshGoods.
		goodsFilter.setSort(sortFilter);
		goodsFilter.setFilter(priceFilter);
		goodsFilter.setType(typeFilter);
		filterPanel.setVisibility(View.GONE);
	}

	/** Lists the goods again from the first page with the filters now set. */
	void refreshGoods() {
		// The fragment reads the filters from goodsFilter, which it already holds.
		listFragment.updateData();
	}

	/** Marks the picked tag in the tag list. */
	void updateSelectedTag() {
		// The adapter is set only by FilterListView.setTagList; before that it is null and nothing
		// happens.
		if (tagView.getAdapter() != null) {
			((TagListAdapter) tagView.getAdapter()).notifyDataSetChanged();
		}
	}
}
