package com.renritor.yqq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * A pull-to-refresh WebView whose page can call the app through a bridge object.
 */
public class MyWebView extends PullToRefreshWebView {

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Turns JavaScript on, keeps links inside, and adds the bridge as "qgzsAndroid". */
	@SuppressLint("JavascriptInterface")
	public void initSettings(Object bridge) {
		WebView webView = getRefreshableView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(bridge, "qgzsAndroid");
	}
}
