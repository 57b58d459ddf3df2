package com.renritor.yqq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

	/** Turns JavaScript on, keeps links to the page's own host inside, and adds the bridge as "qgzsAndroid". */
	@SuppressLint("JavascriptInterface")
	public void initSettings(Object bridge) {
		WebView webView = getRefreshableView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new OwnHostClient());
		webView.addJavascriptInterface(bridge, "qgzsAndroid");
	}

	/** Keeps links to the page's own host inside; a link to another host opens in the browser, out of the bridge's reach. */
	public static class OwnHostClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String host = Uri.parse(url).getHost();
			if (host == null || view.getUrl() == null || host.equals(Uri.parse(view.getUrl()).getHost())) {
				return false;
			}
			view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
	}
}
