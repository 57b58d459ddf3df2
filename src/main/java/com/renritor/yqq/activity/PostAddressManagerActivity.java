/*
 * Lists the user's saved addresses in a ListView under a header row that starts adding one.
 * onCreate builds the list and adapter, lets initViews attach listeners and create the receiver,
 * and registers that receiver for "address_helper_change". It then shows what AddressHelper
 * already holds and only then calls AddressHelper.init. Subclasses change the screen by overriding
 * initViews, which runs before any data is shown.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.AddressAttribute;
import com.renritor.yqq.data.AddressHelper;
import com.renritor.yqq.ui.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's postal addresses: add one, tap one to edit it, long-press one to delete it.
 */
public class PostAddressManagerActivity extends BaseFragmentActivity {

	TitleView titleView;
	ListView listView;
	TextView header;
	ArrayAdapter adapter;
	/**
	 * Starts empty so it is never null; initDate replaces it with a fresh copy each time.
	 */
	List<AddressAttribute> addressList = new ArrayList<AddressAttribute>();
	AddressAttribute selectedAddress;
	BroadcastReceiver receiver;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, PostAddressManagerActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_address_list);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.hideRight();
		listView = (ListView) findViewById(R.id.address_list);
		header = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, listView, false);
		// The header is added before setAdapter, which older ListView versions require. As a
		// non-selectable header it gets no item clicks, and item listeners see list entry i at
		// position i+1.
		listView.addHeaderView(header, null, false);
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		initViews();
		// Registered before AddressHelper.init, so any change broadcast sent during init reaches
		// this screen.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("address_helper_change"));
		initDate();
		AddressHelper.getInstance(this).init(this);
	}

	void initViews() {
		titleView.setTitleText(getString(R.string.manage_post_address));
		titleView.setOnTitleEventListener(new AddressManagerTitleListener(this));
		header.setText(R.string.add_post_address);
		header.setOnClickListener(new AddAddressClickListener(this));
		listView.setOnItemClickListener(new AddressManagerItemClickListener(this));
		listView.setOnItemLongClickListener(new AddressManagerItemLongClickListener(this));
		receiver = new AddressManagerChangeReceiver(this);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Shows AddressHelper's addresses. */
	void initDate() {
		List all = AddressHelper.getInstance(this).getAllAddress();
		// Copies the list so later changes to AddressHelper's list do not alter addressList; a
		// null result gives an empty list.
		addressList = all == null ? new ArrayList<AddressAttribute>() : new ArrayList<AddressAttribute>(all);
		adapter.clear();
		for (AddressAttribute a : addressList) {
			// Each row reads name, two spaces and the mobile number, then the full address on a
			// second line, in the same order as addressList.
			adapter.add(a.name + "  " + a.mobile + "\n" + a.getFullAddress());
		}
	}
}
