/*
 * Shows a fixed web page under a title bar whose right button is hidden, with title events going
 * to a JoinUsTitleListener. startActivity opens it with a slide-in animation, and the finish
 * override plays the matching slide-out, so the enter and exit transitions stay paired.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.ui.TitleView;

public class JoinUsActivity extends BaseActivity {
	private TitleView titleView;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_us);
		initView();
	}

	/**
	 * Called from onCreate after setContentView, since every findViewById here needs the inflated
	 * layout.
	 */
	public void initView() {
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText("加入我们");
		titleView.hideRight();
		titleView.setOnTitleEventListener(new JoinUsTitleListener(this));
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl("http://m.shop.example/hr.html");
		
	}

	/**
	 * 启动
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, JoinUsActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(
				R.anim.slide_in_right, R.anim.zoom_in);
	}
	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition must follow finish directly to replace the default exit
		// animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.zoom_out);
	}
}
