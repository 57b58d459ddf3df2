/*
 * Lets the user type a keyword to monitor, prefilled from the "keyword" extra, and subscribe to it
 * with a POST to addKey. Under the input, a pull-to-refresh list shows hot keywords from
 * getHotKeys, ten per page. Pulling down reloads page 1 and pulling up asks for the next page;
 * each response goes to KeywordListResponseListener, which is told whether it was a refresh. The
 * adapter wraps the activity's own keywords list, so whatever fills that list must also notify the
 * adapter. The hint popup is built once in onCreate and dismissed in onDestroy.
 */
package com.renritor.yqq.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.Keyword;
import com.renritor.yqq.data.MonitorKeysHelper;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds a monitor key (or re-opens one, extra "keyword"): the user types it or picks one of the
 * hot keywords, then subscribes; the screen closes with RESULT_OK.
 */
public class AddMonitorKeyActivity extends BaseFragmentActivity {

	/**
	 * onCreate points this and listView at the same view, so both names refer to one list.
	 */
	PullToRefreshListView refreshListView;
	PullToRefreshListView listView;
	/**
	 * onCreate points this and keywordAdapter at the same adapter instance.
	 */
	KeywordAdapter keyAdapter;
	KeywordAdapter keywordAdapter;
	/**
	 * Holds Keyword objects and is handed straight to KeywordAdapter, so rows only change after
	 * notifyDataSetChanged.
	 */
	List keywords = new ArrayList();
	EditText keyInput;
	TextView tipText;
	PopupWindow tipPopup;
	View anchorView;
	/**
	 * The 1-based hot-keyword page last asked for; loadKeywords moves it before the request is
	 * sent.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_monitor_key);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.add_monitor_key_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		keyInput = (EditText) findViewById(R.id.key_input);
		anchorView = keyInput;
		// The extra replaces the input text only when it is present, so a re-opened key is ready
		// to submit unchanged.
		if (getIntent().getStringExtra("keyword") != null) {
			keyInput.setText(getIntent().getStringExtra("keyword"));
		}
		// A plain dark text view wrapped in a wrap-content popup; the same popup lives until
		// onDestroy dismisses it.
		tipText = new TextView(this);
		tipText.setBackgroundColor(getResources().getColor(R.color.text_dark));
		tipText.setTextColor(getResources().getColor(R.color.white));
		tipPopup = new PopupWindow(tipText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.key_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		refreshListView = (PullToRefreshListView) findViewById(R.id.hot_keys_list);
		listView = refreshListView;
		// BOTH turns on pull-down and pull-up; the listener below maps them to a refresh and to
		// the next page.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		keyAdapter = new KeywordAdapter();
		keywordAdapter = keyAdapter;
		((ListView) refreshListView.getRefreshableView()).setAdapter(keyAdapter);
		refreshListView.setOnItemClickListener(new AddMonitorKeyItemClickListener(this));
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase view) {
				loadKeywords(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase view) {
				loadKeywords(false);
			}
		});
		// The first load counts as a refresh, so it asks for page 1.
		loadKeywords(true);
	}

	/** A page of hot keywords: the first again on refresh, else the next. */
	void loadKeywords(boolean refresh) {
		// Example: after pages 1 and 2 a pull-up sets page to 3, and a pull-down at any point sets
		// it back to 1.
		page = refresh ? 1 : page + 1;
		Networking.get().makeRequst(Request.Method.GET, MonitorKeysHelper.URL + "getHotKeys?page=" + page + "&limit=10",
				new KeywordListResponseListener(this, refresh), null);
	}

	void submit() {
		// Trimming makes an input of spaces alone count as empty.
		String keyword = keyInput.getText().toString().trim();
		if (keyword.length() == 0) {
			// The hint is posted to the input's message queue, so it runs after the click handler
			// returns; nothing is sent.
			keyInput.post(new AddMonitorKeyShowTask(this, R.string.monitor_key_empty));
			return;
		}
		// The dialog goes to AddMonitorKeyListener, which therefore has to dismiss it when the
		// request ends.
		ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.monitor_key_adding));
		HashMap params = new HashMap();
		params.put("keyword", keyword);
		// The trimmed keyword is the only POST parameter.
		Networking.get().makeRequst(Request.Method.POST, MonitorKeysHelper.URL + "addKey",
				new AddMonitorKeyListener(this, dialog), params);
	}

	/**
	 * Resolves the string resource and passes the text to the String overload of showHint.
	 */
	void showHint(int resId) {
		showHint(getString(resId));
	}

	@Override
	protected void onDestroy() {
		// Dismisses the popup before the activity's window goes away, so it is not left attached
		// to a dead window.
		tipPopup.dismiss();
		super.onDestroy();
	}

	/** The hot keywords; a tap puts the keyword into the input. */
	class KeywordAdapter extends ArrayAdapter {
		KeywordAdapter() {
			// Uses the item_hot_keyword layout and its keyword_name view, backed by the activity's
			// keywords list.
			super(AddMonitorKeyActivity.this, R.layout.item_hot_keyword, R.id.keyword_name, keywords);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			((TextView) view.findViewById(R.id.keyword_name)).setText(((Keyword) keywords.get(position)).name);
			return view;
		}

		/**
		 * i is an index into keywords, not a raw list row, so the caller must remove any header
		 * offset first.
		 */
		void onItemClicked(int i) {
			keyInput.setText(((Keyword) keywords.get(i)).name);
		}
	}
}
