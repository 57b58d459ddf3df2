/*
 * Shows the fast-fans screen, with a fragment container and a web view under one tab bar. onCreate
 * wires the title and the tabs and opens a fragment transaction. It then clicks the first tab
 * itself, so the tab listener sets up the first page as if the user had tapped it. A local
 * receiver for share_freedom_add_fans shows a toast with the WeChat share result through onWxResp.
 * A guide dialog is offered each time until the freedom_add_fans_guided setting is true.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.WeishangMenuData;
import com.renritor.yqq.fragment.SimpleWeiShangWapListFragment;
import com.renritor.yqq.ui.FreedomAddFansView;
import com.renritor.yqq.ui.TitleView;

/**
 * 高效加粉: tab 0 the web list of WeChat sellers, tab 2 the fast-fans page (pageInfo.ksjr_url). The
 * first visit offers the guide.
 */
public class FreedomAddFansActivity extends BaseFragmentActivity {

	View listContainer;
	WebView webView;
	TitleView titleView;
	WeishangMenuData pageInfo;
	SimpleWeiShangWapListFragment listFragment;
	/**
	 * Begun in onCreate before the first tab is clicked and kept in a field for the tab listener.
	 */
	FragmentTransaction transaction;
	CommonAlertDialog guideDialog;
	WxShareResultReceiver receiver;

	public static void startActivity(Activity activity, WeishangMenuData pageInfo) {
		Intent intent = new Intent(activity, FreedomAddFansActivity.class);
		intent.putExtra("pageInfo", pageInfo);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freedom_add_fans);
		pageInfo = (WeishangMenuData) getIntent().getSerializableExtra("pageInfo");
		titleView = (TitleView) findViewById(R.id.title);
		titleView.hideRight();
		titleView.setOnTitleEventListener(new FreedomTitleEventListener(this));
		listContainer = findViewById(R.id.tab_0_fragment);
		webView = (WebView) findViewById(R.id.freedom_web);
		// A plain WebViewClient makes links load inside this WebView instead of going to an
		// outside browser.
		webView.setWebViewClient(new WebViewClient());
		FreedomAddFansView tabs = (FreedomAddFansView) findViewById(R.id.freedom_tabs);
		tabs.setOnTabClickListener(new FreedomAddFansTabListener(this));
		transaction = getSupportFragmentManager().beginTransaction();
		// This must come after setOnTabClickListener and after transaction is set, or the
		// simulated tap would find no listener or no transaction.
		tabs.getChildAt(0).performClick();
		receiver = new WxShareResultReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("share_freedom_add_fans"));
		// The guide is offered on every visit while the flag is false or unset.
		if (!SettingsManager.getBoolean(this, "freedom_add_fans_guided")) {
			guideDialog = new CommonAlertDialog(this);
			guideDialog.setCustomTitle("闪电关注攻略");
			guideDialog.setMessage("第一次使用高效加粉？先看看攻略吧", 0, 0);
			guideDialog.setNegtiveButton("知道了", new FreedomAddFansDialogListener(this));
			guideDialog.setPositiveButton("查看攻略", new OpenGuideDialogListener(this));
			guideDialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** The guide was answered: it is not offered again. */
	void handleConfirm(boolean confirmed) {
		// Stores confirmed as given: true stops the guide on later visits, and false leaves it
		// offered on the next one.
		SettingsManager.setBooleanValue(this, "freedom_add_fans_guided", confirmed);
		guideDialog.dismiss();
	}

	/** The WeChat share's result (0 sent). */
	void onWxResp(int result) {
		// Only 0 counts as sent; any other code shows the failure toast.
		Toast.makeText(this, result == 0 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
	}
}
