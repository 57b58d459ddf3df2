/*
 * Shows the coupons passed in by the caller in a pull-to-refresh list with a header row.
 * QiangQiangQuanAdapter gets this same quanList object, and the listeners and the handler all get
 * this activity, so they share quanList, selectedPosition and the adapter. A pull starts
 * QiangQiangQuanRefreshListener, and onFinishLoadData ends the refresh indicator.
 */
package com.renritor.yqq.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.QiangQiangQuanAdapter;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.ui.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses one of my usable coupons ("quanList" from CanTuanCompleteActivity) for an order; a tap picks
 * it, a second tap unpicks it (result 2 with "quanData" and "position").
 */
public class QiangQiangQuanActivity extends BaseFragmentActivity {

	PullToRefreshListView refreshListView;
	/**
	 * Filled from the intent before the adapter is built and passed to it as the same object, not
	 * as a copy.
	 */
	List quanList = new ArrayList();
	/**
	 * -1 means no coupon is picked.
	 */
	int selectedPosition = -1;
	QiangQiangQuanAdapter quanAdapter;
	QiangQiangQuanHandler handler = new QiangQiangQuanHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "quanList" extra must be present, since addAll throws on a null list.
		quanList.addAll((List) getIntent().getSerializableExtra("quanList"));
		selectedPosition = getIntent().getIntExtra("position", -1);
		setContentView(R.layout.activity_qiang_qiang_quan);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.choose_coupon));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		refreshListView = (PullToRefreshListView) findViewById(R.id.quan_list);
		refreshListView.setOnRefreshListener(new QiangQiangQuanRefreshListener(this));
		ListView listView = refreshListView.getRefreshableView();
		View header = LayoutInflater.from(this).inflate(R.layout.qiang_qiang_quan_header, listView, false);
		header.setOnClickListener(new QiangQiangQuanCouponClickListener(this));
		// Non-selectable, so a tap on it reaches only its own click listener; the positions the
		// item listener receives count the header rows.
		listView.addHeaderView(header, null, false);
		quanAdapter = new QiangQiangQuanAdapter(this, quanList, 2, 2);
		// Marks the caller's earlier choice, where -1 marks none.
		quanAdapter.setSelectItem(selectedPosition);
		refreshListView.setAdapter(quanAdapter);
		refreshListView.setOnItemClickListener(new QiangQiangQuanItemClickListener(this));
	}

	final void onFinishLoadData() {
		// Ends the pull indicator; without this call the list keeps showing that it is refreshing.
		refreshListView.onRefreshComplete();
	}
}
