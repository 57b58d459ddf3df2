/*
 * Shows the get-stamina screen with a tab bar over a fragment container and a pull-to-refresh web
 * view. On a fresh start, onCreate loads tab 2 through loadTab, which adds the task wall fragment
 * only if the container is empty.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.IntegralWallFragment;
import com.renritor.yqq.ui.GetHPView;
import com.renritor.yqq.ui.TitleView;

/**
 * Get stamina: a web page that tells how (tab 0), or the task wall (tab 2, shown first).
 */
public class GetHPActivity extends BaseFragmentActivity {

	View contentLayout;
	PullToRefreshWebView refreshWebView;
	/**
	 * The page for the how-to tab, kept here for refreshWebView.
	 */
	String url = "http://m.shop.example/get_hp.html";

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, GetHPActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_hp);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.get_hp_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		contentLayout = findViewById(R.id.fragment_container);
		refreshWebView = (PullToRefreshWebView) findViewById(R.id.hp_webview);
		((GetHPView) findViewById(R.id.get_hp_tabs)).setOnTabClickListener(new GetHPTabClickListener(this));
		// After a re-creation the fragment manager restores its fragments itself, so the wall is
		// added only on a first start.
		if (savedInstanceState == null) {
			loadTab(2);
		}
	}

	/** Tab 2 holds the task wall. */
	void loadTab(int tab) {
		// Any tab other than 2 does nothing here, and a repeat call for tab 2 finds the existing
		// fragment and adds no second copy.
		if (tab == 2 && getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new IntegralWallFragment()).commit();
		}
	}
}
