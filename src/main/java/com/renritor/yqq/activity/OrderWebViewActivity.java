/*
 * Loads a shop's order page or trial page, given as the url, name and type extras, into a
 * JavaScript-enabled WebView. The title is the shop name followed by the type.
 * OrderWebChromeClient is bound to this activity alongside progressBar. When a page finishes
 * loading, message 1 goes to OrderWebViewHandler, and platformName, loginHintSuffix and
 * loginHintShown are the state this activity keeps for the login hint.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.ui.TitleView;

/**
 * A shop's order page or trial page in a WebView; once the page is there the user is told which
 * account to log in with.
 */
public class OrderWebViewActivity extends BaseFragmentActivity {

	ProgressBar progressBar;
	WebView webView;
	boolean loginHintShown;
	/** The shop whose account logs in. */
	String platformName;
	String loginHintSuffix;
	Handler handler = new OrderWebViewHandler(this);

	public static void startActivity(Activity activity, String url, String name, String type) {
		Intent intent = new Intent(activity, OrderWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("name", name);
		intent.putExtra("type", type);
		activity.startActivity(intent);
		// The slide animation is set right after startActivity, so it applies to this transition.
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_web_view);
		platformName = getIntent().getStringExtra("name");
		String type = getIntent().getStringExtra("type");
		// The hint tail is this fixed text with the page type appended.
		loginHintSuffix = "后查看" + type;
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(platformName + type);
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.web_progress);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new OrderWebChromeClient(this));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// This fires for each page that finishes, not only the first, and the work is
				// moved to the handler as message 1.
				handler.sendEmptyMessage(1);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
