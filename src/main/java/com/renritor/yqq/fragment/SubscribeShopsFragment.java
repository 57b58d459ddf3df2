/*
 * Lists the shops with their follow controls. onCreateView sets SubscribeShopsAdapter, registers
 * ShopsReloadReceiver for "shops_updated" and "user_login", asks ShopsHelper to load the shops,
 * and then shows what the helper holds at once; onDestroyView unregisters. loadData refills shops
 * in place, and showLoginDialog keeps its prompt in dialog.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.data.Shop;
import com.renritor.yqq.data.ShopsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops, each with its follower and goods counts and a follow icon.
 */
public class SubscribeShopsFragment extends BaseFragment {

	List<Shop> shops = new ArrayList<Shop>();
	LayoutInflater inflater;
	ListView listView;
	LoginAlertDialog dialog;
	SubscribeShopsAdapter adapter;
	ShopsReloadReceiver receiver = new ShopsReloadReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_list_simple, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		view.findViewById(R.id.lockContainer).setVisibility(View.GONE);
		adapter = new SubscribeShopsAdapter(this);
		listView.setAdapter(adapter);
		IntentFilter filter = new IntentFilter();
		filter.addAction("shops_updated");
		filter.addAction("user_login");
		// The receiver is registered before loadShops, so a "shops_updated" sent for that load is
		// received.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		ShopsHelper.get(getActivity()).loadShops();
		// This shows the helper's current shops right away. The list may be old or empty until an
		// update broadcast arrives.
		loadData();
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	/** The shops as ShopsHelper holds them; a login reloads them with the user's follows. */
	void loadData() {
		// The list is cleared and refilled in place, so the same list object is kept across
		// reloads.
		shops.clear();
		shops.addAll(ShopsHelper.get(getActivity()).getShops());
		adapter.notifyDataSetChanged();
	}

	void showLoginDialog() {
		dialog = LoginAlertDialog.showLoginPrompt(getActivity(), new EmptyDialogClickListener(this),
				new LoginDialogClickListener(this));
	}
}
