/*
 * Lists trial reports (type 1) or order-show posts (type 2) for one goods item in a
 * pull-to-refresh list, 40 per page. requestData picks the endpoint from reportType and sends
 * goods_id, page and limit. On success it replaces the list for page 1 and appends for later
 * pages, and every response path ends in onFinishLoadData to stop the spinners. Pulling down
 * resets to page 1; pulling up goes through loadMore, which uses loadedCount from the last
 * response to decide whether another page exists. Only type 1 rows open a detail screen.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.TryReportAdapter;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.JsonParse;
import com.renritor.yqq.data.TryReportData;
import com.renritor.yqq.network.AsyncCallback;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TryReportActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView titleText;
	private ImageView backButton;

	private PullToRefreshListView listView;
	/**
	 * Starts at 1, is reset to 1 on pull-down, and is incremented only in loadMore.
	 */
	private int page = 1;
	EmptyView emptyView;
	TryReportAdapter adapter;
	private int reportType = 0;// 1试用，2晒单//类型
	private String goodsId;
	List<TryReportData> dataList = new ArrayList<TryReportData>();
	private ProgressBar progressBar;
	private TextView headerTextView;
	private ViewGroup headerView;
	// 最近一次请求返回的条数
	int loadedCount = 0;
	/**
	 * Message 2 is queued instead of calling onFinishLoadData directly, so the refresh completes
	 * after the pull-up callback has returned.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				onFinishLoadData();
			}
		}
	};

	public static void startActivity(Activity activity, int type, String goods) {
		Intent intent = new Intent(activity, TryReportActivity.class);
		intent.putExtra("type", type);//类型
		intent.putExtra("good_id", goods);//ID
		activity.startActivity(intent);
		activity.overridePendingTransition(2131034161, 2131034164);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(2130968662);
		// A missing type defaults to 1. A value other than 1 or 2 leaves the title unset and the
		// url empty.
		reportType = getIntent().getIntExtra("type", 1);
		goodsId = getIntent().getStringExtra("good_id");

		listView = (PullToRefreshListView) findViewById(R.id.sample_list);
		titleText = (TextView) findViewById(R.id.title_text);
		backButton  = (ImageView)findViewById(R.id.title_close);
		
		if (reportType == 1) {
			titleText.setText("试用报告");// 获取类型
		} else if (reportType == 2) {
			titleText.setText("晒单");
		}

		emptyView = (EmptyView) findViewById(R.id.listview_empty);
		adapter = new TryReportAdapter(this, dataList);
		adapter.setData(dataList);
		listView.setAdapter(adapter);

		emptyView.setEmptyInfo(2130838357,
				2131099864);
		emptyView.hideAction(true);
		listView.setEmptyView(emptyView);

		// Its progress bar and message view serve as the loading indicator during pull-up.
		headerView = (ViewGroup) LayoutInflater.from(this).inflate(2130968766,
				null);
		progressBar = (ProgressBar) headerView.findViewById(R.id.footer_progress);
		headerTextView = (TextView) headerView.findViewById(R.id.footer_loading_message);

		listView.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				headerView.setVisibility(View.GONE);
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				headerView.setVisibility(View.VISIBLE);
				headerTextView.setText("正在加载中...");
				// After 500 ms the indicator is hidden and its text reset, whatever the request's
				// outcome.
				headerView.postDelayed(new Runnable() {

					@Override
					public void run() {
						headerView.setVisibility(View.GONE);
						headerTextView.setText("已是末页");
					}
				}, 500);

				// loadMore asks for the next page, or ends the refresh on the last one.
				loadMore();
			}

		});

		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		
		emptyView.setLoading(true);
		requestData();
	}

	private void requestData() {
		HashMap params = new HashMap();
		params.put("goods_id", goodsId);
		params.put("page", "" + page);
		// The limit of 40 matches the threshold loadMore uses to detect a full page.
		params.put("limit", "40");

		String url = "";
		if (reportType == 1) {
			url = String
					.format("http://shop.example/index.php/Mobile/Tuan/getReportList");
		} else if (reportType == 2) {
			url = String
					.format("http://shop.example/index.php/Mobile/Tuan/getShowOrderList");
		}

		// The parameters are joined onto the url and are also passed to makeRequst.
		String u = Utils.splitParamsWithUrlToInterface(url, params);

		Networking.get().makeRequst(0, u, new AsyncCallback() {

			@Override
			public void onFail(Request request, Throwable throwable) {
				onFinishLoadData();
			}

			@Override
			public void onSuccess(Request request, Object result) {
				// Called first, so the spinners stop even when the result is null or parsing
				// fails.
				onFinishLoadData();

				if (result == null)
					return;
				try {
					ArrayList<TryReportData> reportList;
					if (reportType == 1)
						reportList = JsonParse.parseTryReports(result, goodsId);
					else
						reportList = JsonParse.parseShowOrdersReports(result);

					// A null list counts as 0, which makes the next pull-up stop instead of
					// fetching.
					loadedCount = reportList == null ? 0 : reportList.size();

					if (page == 1) {
						if (reportList != null) {
							// The adapter holds this same list, so clearing it also empties the
							// view when the first page comes back empty.
							dataList.clear();
							if (reportList.size() > 0) {
								dataList = reportList;
								adapter.setData(dataList);
								adapter.notifyDataSetChanged();
								emptyView.setVisibility(View.GONE);
							} else {
								emptyView.setVisibility(View.VISIBLE);
								showEmptyState(emptyView);
							}
						} else {
							emptyView.setVisibility(View.VISIBLE);
							showEmptyState(emptyView);
						}
					} else if (reportList != null) {
						// Appends to the list the adapter already holds, so notifying it is enough
						// to show the new rows.
						dataList.addAll(reportList);
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					showToastInfo("解析数据异常" + e.getMessage());
					// Routes into onFail, so onFinishLoadData runs a second time after the toast.
					onFail(null, e);
				}
			}
		}, params);
	}

	protected void onFinishLoadData() {
		emptyView.setLoading(false);
		listView.onRefreshComplete();
		adapter.notifyDataSetChanged();
	}

	final void showEmptyState(EmptyView emptyView) {
		emptyView.setEmptyInfo(2130838359, "现在没有数据哦");
		emptyView.hideAction(true);
	}

	final void loadMore() {
		// For example, 40 rows last time leads to page+1 being fetched, while 25 stops with a
		// toast. A final page of exactly 40 costs one extra request, which returns 0.
		if (loadedCount < 40) {
			handler.sendEmptyMessage(2);
			onRefreshNoNewData();
		} else {
			page++;
			requestData();
		}
	}

	protected void onRefreshNoNewData() {
		Toast.makeText(this, 2131099899, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		if (this.reportType == 1) {
			// Header rows are subtracted so the position indexes dataList. A negative result means
			// a header was tapped, and the tap is ignored.
			position = position
					- ((ListView) listView.getRefreshableView())
							.getHeaderViewsCount();
			if (position >= 0)

				PreviewTryReportActivity.startActivity(this, ""
						+ ((TryReportData) this.dataList.get(position)).id);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.title_close:
				finish();
			    break;
		   default:
			    break;
		}
		
		
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after finishing, to set the closing animation.
		overridePendingTransition(2131034159, 2131034166);
	}
}
