/*
 * Opens a goods' page from the shop's own site in a WebView, with a floating goods bar and a
 * countdown for goods whose sale has not started. Three startActivity overloads fill the extras:
 * the shortest defaults fromType to "", position to -1 and extraFlag to 0, and the middle one
 * defaults fromPage to "detail". onCreate reads these extras, records the goods as browsed, wires
 * the bar's buttons to listener classes bound to this activity, and starts the page load.
 * countdownRunnable re-posts itself every second while start_time lies ahead, then sends message 1
 * to uiHandler. GoodsChangeReceiver follows the SHARE, change_collection and destory_the_webview
 * broadcasts, and onDestroy unregisters it, stops the timers and tears down the WebView.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.RecordGoodsHelper;
import com.renritor.yqq.fragment.WapSelectShareDialog;
import com.renritor.yqq.ui.TitleView;

/**
 * A goods' page on the shop's own site, in a WebView: a load progress bar, a floating goods bar
 * (collect, transmit, goods group, open in the browser, close) and, for goods not yet on sale, a
 * countdown bar. The share button of the title shares the goods.
 */
public class OrignalWebActivity extends BaseFragmentActivity {

	Goods goods;
	String fromPage;
	String fromType;
	int position;
	int extraFlag;
	/** 0: a goods page (goods bar and countdown shown). */
	int pageMode;
	/** The page's own part of the url: leaving pages without it hides the goods bar. */
	String pageParam = "";
	/**
	 * A regex built from the goods id for matchesUrl, which stays null when there is no goods or
	 * its id is 0.
	 */
	String floatingBarUrlPattern;
	/** Pages whose html is read; none so far. */
	String htmlUrlPattern;
	String externalUrl;
	int elapsedCount;
	boolean actionLocked;
	boolean secondActionLocked;
	int sharePosition;
	WapSelectShareDialog.onSelectShareButtonListener shareListener = new ShareSelectListener(this);
	TitleView titleView;
	ProgressBar progressBar;
	View loadingView;
	WebView webView;
	View floatingBar;
	TextView goodsNameText;
	TextView goodsPriceText;
	TextView collectButton;
	View transmitView;
	View countdownBar;
	TextView countdownText;
	AlertDialog groupDialog;
	Handler uiHandler = new OrignalWebUiHandler(this);
	Handler timerHandler = new OrignalWebTimerHandler(this);
	/**
	 * Runs only countdownRunnable, so onDestroy can cancel the whole countdown by removing that
	 * one runnable.
	 */
	Handler countdownHandler = new Handler();
	Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// start_time is compared with the clock in milliseconds. While it is still ahead, the
			// text is redrawn and the check runs again a second later; once it is reached, the
			// loop stops and uiHandler gets message 1.
			if (goods.start_time > System.currentTimeMillis()) {
				updateCountdown();
				countdownHandler.postDelayed(this, 1000);
			} else {
				uiHandler.sendEmptyMessage(1);
			}
		}
	};
	GoodsChangeReceiver receiver;

	public static void startActivity(Activity activity, String title, String url, Goods goods, String fromPage) {
		startActivity(activity, title, url, goods, "", -1, 0, fromPage);
	}

	public static void startActivity(Activity activity, String title, String url, Goods goods, String fromType,
			int position, int extraFlag) {
		startActivity(activity, title, url, goods, fromType, position, extraFlag, "detail");
	}

	public static void startActivity(Activity activity, String title, String url, Goods goods, String fromType,
			int position, int extraFlag, String fromPage) {
		Intent intent = new Intent(activity, OrignalWebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		// The cast picks the Parcelable overload of putExtra, and getParcelableExtra in onCreate
		// reads the goods back.
		intent.putExtra("goods", (Parcelable) goods);
		intent.putExtra("from_type", fromType);
		intent.putExtra("position", position);
		intent.putExtra("extra_flag", extraFlag);
		intent.putExtra("from_page", fromPage);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orignal_web);
		Intent intent = getIntent();
		goods = intent.getParcelableExtra("goods");
		externalUrl = intent.getStringExtra("url");
		fromType = intent.getStringExtra("from_type");
		// The default is -1 when the extra is absent, the same value the shortest overload sends.
		position = intent.getIntExtra("position", -1);
		extraFlag = intent.getIntExtra("extra_flag", 0);
		fromPage = intent.getStringExtra("from_page");
		// With no goods the page is a plain web page in mode 1, and the goods bar is hidden
		// further down.
		pageMode = goods == null ? 1 : 0;
		// An id of 0 counts as no id, so pageParam stays "", the pattern stays null and the goods
		// is not recorded. An id of 1234, for example, gives the pattern .*1234.*.
		if (goods != null && goods.id != 0) {
			pageParam = String.valueOf(goods.id);
			floatingBarUrlPattern = ".*" + pageParam + ".*";
			RecordGoodsHelper.get(this).addRecordGoods(goods);
		}

		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(intent.getStringExtra("title"));
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				new WapSelectShareDialog(OrignalWebActivity.this, shareListener).show();
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.web_progress);
		loadingView = findViewById(R.id.web_loading);
		floatingBar = findViewById(R.id.web_floating_bar);
		goodsNameText = (TextView) findViewById(R.id.web_goods_name);
		goodsPriceText = (TextView) findViewById(R.id.web_goods_price);
		collectButton = (TextView) findViewById(R.id.web_collect);
		collectButton.setOnClickListener(new CollectionClickListener(this));
		transmitView = findViewById(R.id.web_transmit);
		transmitView.setOnClickListener(new FlyToCartClickListener(this));
		findViewById(R.id.web_group).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				groupDialog = new AlertDialog.Builder(OrignalWebActivity.this).setMessage(R.string.web_group_hint)
						.setPositiveButton(R.string.ok, new AddToGroupClickListener(OrignalWebActivity.this))
						.setNegativeButton(R.string.cancel, new DismissDialogClickListener(OrignalWebActivity.this))
						.show();
			}
		});
		findViewById(R.id.web_browser).setOnClickListener(new OpenUrlClickListener(this));
		findViewById(R.id.web_close).setOnClickListener(new HideViewClickListener(this));
		countdownBar = findViewById(R.id.web_countdown_bar);
		// The countdown bar is itself the TextView, so the view that is shown is the one that gets
		// written.
		countdownText = (TextView) countdownBar;
		// Only goods pages, mode 0, keep the floating bar visible.
		if (pageMode != 0) {
			floatingBar.setVisibility(View.GONE);
		}

		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps the links that are followed inside this WebView instead of
		// passing them to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new OrignalWebChromeClient(this));
		webView.loadUrl(externalUrl);
		// Posting this runnable instead of running it makes it run after onCreate has returned.
		countdownHandler.post(new PostMessageRunnable(this));

		receiver = new GoodsChangeReceiver(this);
		IntentFilter filter = new IntentFilter("SHARE");
		filter.addAction("change_collection");
		filter.addAction("destory_the_webview");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		// Stops the countdown loop, which would otherwise keep re-posting itself and reading goods
		// after the activity has gone.
		countdownHandler.removeCallbacks(countdownRunnable);
		// Only pending message 1 of the timer handler is dropped.
		timerHandler.removeMessages(1);
		destroyWebView();
		super.onDestroy();
	}

	boolean matchesUrl(String url, String pattern) {
		// A null url or a null pattern gives false. String.matches must fit the whole url, which
		// is why the pattern is wrapped in .* on both sides.
		return url != null && pattern != null && url.matches(pattern);
	}

	/** Shows the goods on the floating bar. */
	void updateGoodsView() {
		goodsNameText.setText(goods.name);
		// The price is shown as its plain string form after a yen sign.
		goodsPriceText.setText("¥" + goods.price);
		collectButton.setText(goods.collection_status ? R.string.goods_detail_collected : R.string.goods_detail_collect);
	}

	/** Shows the time left until the sale starts. */
	void updateCountdown() {
		// The remaining milliseconds, start_time minus now, are formatted by Utils.getTimerHour,
		// and countdownRunnable calls this only while start_time is still ahead.
		countdownText.setText(getString(R.string.web_countdown) + Utils.getTimerHour(goods.start_time - System.currentTimeMillis()));
	}

	void destroyWebView() {
		// Only a WebView that still has a parent is removed from it and destroyed, so a second
		// call does nothing.
		if (webView != null && webView.getParent() != null) {
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
		}
	}
}
