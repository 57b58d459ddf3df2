package com.renritor.yqq.app;

import android.os.Handler;
import android.webkit.WebView;

import java.util.List;

/**
 * Warms the pages of the first goods of two shops (441981, 337590) in a hidden WebView, once each.
 */
public class PreloadGoodsData {

	final WebView webView;
	boolean firstShopPending = true;
	boolean secondShopPending = true;
	final Handler handler = new Handler();

	public PreloadGoodsData(WebView webView) {
		this.webView = webView;
	}

	/** Looks through goods for the two shops' first goods. */
	public void preload(List goods) {
		handler.post(new PreloadGoodsTask(this, goods));
	}
}
