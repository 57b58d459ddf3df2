/*
 * Reuses the manager's list and data loading but replaces initViews, so a tap selects an address
 * instead of editing it, and no long-press listener is set. A second receiver listens for
 * "select_post_address" and closes the screen when it arrives.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.R;

/**
 * Picks the delivery address from the list; the title's right button opens the manager.
 */
public class PostAddressSelectActivity extends PostAddressManagerActivity {

	BroadcastReceiver selectReceiver;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, PostAddressSelectActivity.class));
	}

	@Override
	void initViews() {
		titleView.setTitleText(getString(R.string.select_post_address));
		// The base onCreate hides the right button before it calls initViews, so the button is
		// shown again here.
		titleView.getRightView().setVisibility(android.view.View.VISIBLE);
		titleView.setOnTitleEventListener(new AddressSelectTitleListener(this));
		// No click listener is set on the header here, so it serves only as a label.
		header.setText(R.string.select_post_address);
		listView.setOnItemClickListener(new AddressSelectItemClickListener(this));
		receiver = new AddressManagerChangeReceiver(this);
		// A picked address closes the list.
		selectReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		};
		// Registered inside initViews, so it is live once onCreate returns. onDestroy removes it
		// before the base class removes receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(selectReceiver, new IntentFilter("select_post_address"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(selectReceiver);
		super.onDestroy();
	}
}
