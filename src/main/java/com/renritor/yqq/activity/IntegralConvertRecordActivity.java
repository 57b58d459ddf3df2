/*
 * Pages through the user's exchange records. refresh resets page to 1 and requests page 1,
 * loadMore requests page + 1, and each reply goes to RecordResponseListener with a flag that tells
 * the two apart. parse appends the returned objects to records and rebuilds every adapter row from
 * that whole list. records, not the adapter, is the source for the detail screen, so both must
 * stay in the same order.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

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
import java.util.List;

/**
 * My exchange records, pulled down to refresh and up for more; a record opens its detail.
 */
public class IntegralConvertRecordActivity extends BaseFragmentActivity {

	static final String RECORDS_URL = "http://api.example/index.php/Mobile/Score/getConvertRecords";

	PullToRefreshListView listView;
	EmptyView emptyView;
	/**
	 * JSONObject records in row order; the detail screen receives one of them as a string.
	 */
	List records = new ArrayList();
	ArrayAdapter adapter;
	/**
	 * The last page that returned data; loadMore always asks for the next one.
	 */
	int page = 1;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, IntegralConvertRecordActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_convert_record);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.convert_record_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new RecordTitleListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.record_list);
		// BOTH enables pull-down and pull-up gestures, which are handled by RecordRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new RecordRefreshListener(this));
		// This empty view is built in code rather than taken from the layout.
		emptyView = new EmptyView(this);
		emptyView.setEmptyAction(R.string.retry, new RecordRetryClickListener(this, emptyView));
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new ArrayList());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The refreshable list counts its header as position 0, so the first record sits
				// at position 1, hence the minus one.
				ConvertRecordDetailActivity.startActivity(IntegralConvertRecordActivity.this,
						records.get(position - 1).toString());
			}
		});
		refresh();
	}

	void refresh() {
		page = 1;
		Networking.get().makeRequst(Request.Method.GET, RECORDS_URL + "?page=1",
				new RecordResponseListener(this, true), null);
	}

	void loadMore() {
		// page advances only in parse, after data arrives, so a load-more that fails or comes back
		// empty asks for the same page again next time.
		Networking.get().makeRequst(Request.Method.GET, RECORDS_URL + "?page=" + (page + 1),
				new RecordResponseListener(this, false), null);
	}

	void setEmptyView(EmptyView emptyView) {
		// Only the image and text are set, and on whichever view is passed in, not necessarily the
		// field.
		emptyView.setEmptyInfo(R.drawable.empty_image, R.string.convert_record_empty);
	}

	void parse(JSONObject json) {
		JSONArray data = json.optJSONArray("data");
		// An empty or missing data array adds nothing and leaves page unchanged, but the rows are
		// still rebuilt.
		if (data != null && data.length() > 0) {
			// The first batch arrives while records is empty, so page stays at 1; a later batch,
			// such as a load-more for page 2, then sets page to 2.
			if (!records.isEmpty()) {
				page++;
			}
			for (int i = 0; i < data.length(); i++) {
				records.add(data.optJSONObject(i));
			}
		}
		adapter.clear();
		for (int i = 0; i < records.size(); i++) {
			JSONObject record = (JSONObject) records.get(i);
			// Spent records show a minus sign: goods_score "50" becomes "-50" followed by the unit
			// string.
			adapter.add(record.optString("goods_name") + "    -" + record.optString("goods_score") + getString(R.string.score_unit));
		}
		adapter.notifyDataSetChanged();
	}
}
