/*
 * Opens the shop cart in the shared web-view screen by passing the cart address under "url_key"
 * with a fixed title, then applies a custom transition.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The shop cart page (a simple web page).
 */
public class MyCartActivity extends SimpleWebViewActivity {

	static final String CART_URL = "http://web.shop.example/index.php/Mobile/Cart/index";

	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, MyCartActivity.class);
		intent.putExtra("url_key", CART_URL);
		intent.putExtra("title", "购物车");
		activity.startActivity(intent);
		// The two ids are the enter and exit animations, and this call must directly follow
		// startActivity to take effect.
		activity.overridePendingTransition(2131034161, 2131034164);
	}
}
