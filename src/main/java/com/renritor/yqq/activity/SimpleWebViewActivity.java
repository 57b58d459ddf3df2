/*
 * Opens a url in an in-app WebView under a title. The launcher stores url and title under the two
 * key constants. onCreate reads them in initViews and then calls loadPageUrl; that order matters
 * because loadPageUrl uses the url set by initViews.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckedTextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;

public class SimpleWebViewActivity extends BaseActivity {
	/**
	 * The launcher and initViews share these keys; changing one without the other makes the lookup
	 * return null.
	 */
	private static String urlKeyName = "url_key";
	private static String titleKeyName = "title";
	private String url;
	private String title;
	private WebView webView;
	private CheckedTextView titleText;
	
	
	public static void startActivity(Activity activity,String url,String title) {
		 Intent intent = new Intent(activity, SimpleWebViewActivity.class);
		 intent.putExtra(urlKeyName, url);
		 intent.putExtra(titleKeyName, title);
		 activity.startActivity(intent);
		 activity.overridePendingTransition(2131034161, 2131034164);
	 }
	
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(2130968658);
		initViews();
		loadPageUrl();	
	}

	private void initViews() {
		url = getIntent().getStringExtra(urlKeyName);
		title = getIntent().getStringExtra(titleKeyName);
		webView = (WebView) findViewById(R.id.webviews);	
		titleText = (CheckedTextView)findViewById(R.id.goods_detail_brand);
		
		titleText.setText(title);
	
	
		// JavaScript is turned on so that script-driven pages work in this view.
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a plain WebViewClient makes link navigation stay inside this WebView instead of
		// going to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {  
            @Override
            public void onProgressChanged(WebView view, int progress) {  
            }  
        });
	
	}

	private void loadPageUrl(){
         // A null url, as when the activity starts without the extra, throws here.
         webView.loadUrl(url.toString());	
	}
}
