/*
 * Hosts WeishangFragment under a title bar whose back button finishes the screen.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.WeishangFragment;
import com.renritor.yqq.ui.TitleView;

/**
 * The weishang home (WeishangFragment) on a screen of its own, opened once a user has published
 * their WeChat id.
 */
public class WsMainActivity extends BaseFragmentActivity {

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, WsMainActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title_fragment);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.weishang_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		// Only on first creation: after recreation the fragment manager restores the fragment
		// itself, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new WeishangFragment()).commit();
		}
	}
}
