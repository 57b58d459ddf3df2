/*
 * Shows the user's score history for the selected tab. The tab's code in type goes into every
 * request URL and is also handed to IntegralResponseListener, so parse can drop a reply that was
 * made for a tab the user has since left. refresh resets page and asks for page 1, and loadMore
 * asks for page + 1. parse clears the rows only on a refresh and advances page only after a
 * load-more that returns data.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * My score history: all, earned ("in") or spent ("out"); pull down to refresh, up for more.
 */
public class IntegralRecordActivity extends BaseFragmentActivity {

	static final String RECORDS_URL = "http://api.example/index.php/Mobile/Score/getScoreRecords";

	PullToRefreshListView listView;
	EmptyView emptyView;
	ArrayAdapter adapter;
	/** "1" all, "2" in, "3" out. */
	String type = "1";
	/**
	 * The last page that returned rows for the current tab.
	 */
	int page = 1;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, IntegralRecordActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_record);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.integral_record_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new IntegralTitleListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.record_list);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new IntegralRefreshListener(this));
		// This empty view is built in code, not taken from the layout.
		emptyView = new EmptyView(this);
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new ArrayList());
		listView.setAdapter(adapter);
		((RadioGroup) findViewById(R.id.record_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the two named tabs, including the "all" tab, maps to "1".
				type = checkedId == R.id.record_in ? "2" : checkedId == R.id.record_out ? "3" : "1";
				// The empty view is set to loading before the list for the new tab is requested.
				emptyView.setLoading(true);
				refresh();
			}
		});
		refresh();
	}

	void refresh() {
		page = 1;
		Networking.get().makeRequst(Request.Method.GET, RECORDS_URL + "?type=" + type + "&page=1",
				new IntegralResponseListener(this, type, true), null);
	}

	void loadMore() {
		// page is not advanced here; parse does that once rows arrive, so a failed request asks
		// for the same page again.
		Networking.get().makeRequst(Request.Method.GET, RECORDS_URL + "?type=" + type + "&page=" + (page + 1),
				new IntegralResponseListener(this, type, false), null);
	}

	void setEmptyView(EmptyView emptyView, String which) {
		// This takes the words "in" and "out", not the codes "2" and "3"; any other value,
		// including "1", gives the all-records text.
		emptyView.setEmptyInfo(R.drawable.empty_image, "in".equals(which) ? R.string.score_in_empty
				: "out".equals(which) ? R.string.score_out_empty : R.string.score_all_empty);
	}

	/** A reply of another tab than the one shown is dropped. */
	void parse(boolean refresh, JSONObject json, String type) {
		// If the user leaves tab "2" for tab "3" while page 1 of "2" is still loading, that reply
		// is dropped and the list keeps its current rows.
		if (!type.equals(this.type)) {
			return;
		}
		if (refresh) {
			adapter.clear();
		}
		JSONArray data = json.optJSONArray("data");
		// A refresh keeps page at the 1 that refresh set; from page 1, a load-more returning 5
		// rows moves page to 2, while an empty one leaves it at 1.
		if (!refresh && data != null && data.length() > 0) {
			page++;
		}
		// A missing data array runs no iterations, so a refresh with no data ends with an empty
		// list.
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject record = data.optJSONObject(i);
			String score = record.optString("score");
			// A score of "-20" is shown as is, while "20" becomes "+20"; an empty score shows as
			// "+".
			adapter.add(record.optString("title") + "    " + (score.startsWith("-") ? score : "+" + score));
		}
		adapter.notifyDataSetChanged();
	}
}
