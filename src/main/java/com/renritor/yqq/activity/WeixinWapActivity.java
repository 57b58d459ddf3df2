/*
 * Shows a title bar over a WebView that loads the "url" extra, with the "title" extra as the
 * heading; back finishes the screen.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.ui.TitleView;

/**
 * A web page of the weishang pages under a title.
 */
public class WeixinWapActivity extends BaseActivity {

	TitleView titleView;
	WebView webView;

	public static void startActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, WeixinWapActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the activity_join_us layout, which must provide R.id.title and R.id.webview.
		setContentView(R.layout.activity_join_us);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getIntent().getStringExtra("title"));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.webview);
		// Only loadUrl is called; no WebView settings are changed here.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
