/*
 * Lists goods that can be bought with score. onCreate wires the title, an empty view with a retry
 * action, a plain text adapter and a receiver for "convert_succeed", then calls loadData, whose
 * GET reply goes to ConvertListResponseListener. ListView(array) turns each goods object into one
 * text row. A tap opens ConvertGoodsDetailActivity with the JSON at the same position in
 * dataArray, so dataArray must hold the same array, in the same order, that was shown.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The score exchange mall: the goods that score buys. The title's right opens my exchange records.
 */
public class IntegralConvertActivity extends BaseFragmentActivity {

	static final String LIST_URL = "http://api.example/index.php/Mobile/Score/getConvertList";

	EmptyView emptyView;
	/**
	 * Row positions index straight into this array; it is read only on a tap and is not set by
	 * ListView.
	 */
	JSONArray dataArray;
	ListView listView;
	ArrayAdapter adapter;
	ConvertSucceedReceiver receiver;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, IntegralConvertActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_convert);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.integral_convert_title));
		titleView.setOnTitleEventListener(new ConvertTitleListener(this));
		listView = (ListView) findViewById(R.id.convert_list);
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		emptyView.setEmptyInfo(R.drawable.empty_image, R.string.convert_list_empty);
		emptyView.setEmptyAction(R.string.retry, new ConvertRetryClickListener(this));
		// The list shows emptyView while the adapter has no rows, both before the first reply and
		// after an empty one.
		listView.setEmptyView(emptyView);
		// It is backed by a growable ArrayList, so the clear and add calls in ListView are
		// allowed.
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new ArrayList());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// A plain ListView has no header row, so position maps directly to the array
				// index.
				ConvertGoodsDetailActivity.startActivity(IntegralConvertActivity.this,
						dataArray.optJSONObject(position).toString());
			}
		});
		receiver = new ConvertSucceedReceiver(this);
		// Registered for the life of the screen and removed in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("convert_succeed"));
		loadData();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	void loadData() {
		// The list takes no parameters, so null is passed as the map.
		Networking.get().makeRequst(Request.Method.GET, LIST_URL, new ConvertListResponseListener(this), null);
	}

	/** Shows the goods: name and the score each costs. */
	void ListView(JSONArray array) {
		// Clearing first makes a reload replace the rows instead of appending to them.
		adapter.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject goods = array.optJSONObject(i);
			// For goods_name "Cup" and goods_score "200", the row reads "Cup    200" followed by
			// the unit string; a missing key shows as an empty string.
			adapter.add(goods.optString("goods_name") + "    " + goods.optString("goods_score") + getString(R.string.score_unit));
		}
		adapter.notifyDataSetChanged();
	}
}
