/*
 * Reloads the activity's pull-to-refresh web view with the page for the tapped tab, building the
 * address from the logged-in user's id and the activity's userSign.
 */
package com.renritor.yqq.activity;

import android.webkit.WebView;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.ui.LianmengAddFansView;

/**
 * Tab 0 shows the alliance page, tab 1 the certification page.
 */
class LianmengTabListener implements LianmengAddFansView.OnTabClickListener {

	final LianmengAddFansActivity activity;

	LianmengTabListener(LianmengAddFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabClick(int tab) {
		// Only tab 0 gets the alliance page; any other value gets the certification page.
		String page = tab == 0 ? "rzNew" : "renzheng";
		((WebView) activity.webView.getRefreshableView()).loadUrl("http://web.shop.example/index.php/Mobile/Weixin/" + page
				+ "/user_id/" + Account.get().getUid() + "/usign/" + activity.userSign);
	}
}
