/*
 * Builds the settings screen: a title bar whose right slot opens the share dialog to recommend the
 * app, rows that clear the cache and the browsing records, a version line, and the account
 * settings fragment below. Both clearing rows start a background task that shares the one progress
 * dialog made in onCreate. An UpgradeStateReceiver listens for local "app_upgrade" broadcasts from
 * onCreate until onDestroy unregisters it.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.fragment.SettingsFragment;
import com.renritor.yqq.ui.TitleView;

/**
 * Settings: clear the cache and the browsing records, the version; the account part is
 * SettingsFragment, shown below.
 */
public class MySettingActivity extends BaseFragmentActivity {

	TitleView titleView;
	TextView versionText;
	boolean hasNewVersion;
	ProgressDialog progressDialog;
	UpgradeStateReceiver receiver;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MySettingActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle(R.string.settings);
		// the right slot recommends the app to friends
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				// The dialog gets no share text and no image, and only the chosen share type goes
				// on to EditShareAPPActivity.shareApp.
				SelectShareDialog.getInstance().setOnSelectShareListener(new SelectShareDialog.OnSelectShareListener() {
					@Override
					public void onSelectShare(int type, String tag, String imgurl) {
						EditShareAPPActivity.shareApp(MySettingActivity.this, type);
					}
				}, null, null).show(getSupportFragmentManager(), SelectShareDialog.TAG);
			}
		});
		// Made once and handed to both clearing tasks, so every clearing run shows the same
		// dialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		versionText = (TextView) findViewById(R.id.version_text);
		findViewById(R.id.clear_cache).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new task is built on each tap, because an AsyncTask instance can be executed
				// only once.
				new ClearCacheTask(MySettingActivity.this, progressDialog).execute();
			}
		});
		findViewById(R.id.clear_record).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ClearRecordGoodsTask(MySettingActivity.this, progressDialog).execute();
			}
		});
		receiver = new UpgradeStateReceiver(this);
		// Registered with the local broadcast manager, so only broadcasts sent inside this app
		// reach it, and onDestroy unregisters this same instance.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("app_upgrade"));
		// On recreation the fragment manager restores the settings fragment by itself, and adding
		// it again here would put a second copy in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.setting_container, new SettingsFragment(), "settings").commit();
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	Context getContext() {
		return this;
	}
}
