package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.ui.TitleView;

/**
 * The goods of a tag, filtered and sorted. Only what the home page's filter menu opens so far;
 * its list, filters and sorts are the filter lists' (area 12).
 */
public class FilterGoodsListActivity extends BaseFragmentActivity {

	/** sort, filter and type pick the order and the goods (their meaning is area 12's). */
	public static void startActivity(Activity activity, String url, int channelId, String tagName, int tagId,
			int sort, int filter, int type) {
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qiang_qiang_order);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getIntent().getStringExtra("tag_name"));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
	}
}
