/*
 * Lists the user's monitor keys from MonitorKeysHelper, with every row in edit mode, and reloads
 * them when a "user_monitor_keys_loaded" or "user_login" local broadcast arrives. Row actions go
 * to actionListener and broadcasts to receiver, and both are bound to this fragment. refreshKeys,
 * confirmDeleteKey and openKey act on the fragment's state for them. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, so those two calls stay paired.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.CommonFragmentActivity;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.MonitorKeysHelper;
import com.renritor.yqq.view.MonitorkeyItemView;

import java.util.List;

/**
 * My monitor keys as a list: a tap asks whether to open the key's goods or delete the key.
 */
public class MonitorKeysManagerFragment extends BaseFragment {

	/**
	 * Replaced, not changed in place, by refreshKeys. The adapter reads this field on every call,
	 * so it sees whichever list was assigned last.
	 */
	List keys;
	LayoutInflater inflater;
	BaseAdapter adapter;
	MonitorkeyItemView.ActionListener actionListener = new MonitorKeyActionListener(this);
	MonitorKeysReceiver receiver = new MonitorKeysReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_monitor_keys_manager, container, false);
		view.findViewById(R.id.monitor_manager_back).setOnClickListener(new MonitorKeysBackListener(this));
		keys = MonitorKeysHelper.get().getMonitorKeys();
		adapter = new BaseAdapter() {
			public int getCount() {
				return keys.size();
			}

			public Object getItem(int position) {
				return keys.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when the list offers one, and otherwise inflates a new one
				// without a parent. Either way the row must be a MonitorkeyItemView for the cast
				// to hold.
				MonitorkeyItemView item = (MonitorkeyItemView) (convertView != null ? convertView
						: MonitorKeysManagerFragment.this.inflater.inflate(R.layout.item_monitor_key_text, null));
				item.setData(position, (MonitorKey) keys.get(position));
				// Edit mode and the shared listener are set on every bind, recycled rows included,
				// so no row keeps state from its earlier position.
				item.setEditeMode(true);
				item.setActionListener(actionListener);
				return item;
			}
		};
		((ListView) view.findViewById(R.id.monitor_manager_list)).setAdapter(adapter);
		IntentFilter filter = new IntentFilter();
		filter.addAction("user_monitor_keys_loaded");
		filter.addAction("user_login");
		// Paired with the unregister in onDestroyView.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	void refreshKeys() {
		// Rereads the keys, then notifies so getCount and getView use the new list.
		keys = MonitorKeysHelper.get().getMonitorKeys();
		adapter.notifyDataSetChanged();
	}

	void confirmDeleteKey(MonitorKey key) {
		// The confirmation dialog is the one UserMonitorKeysFragment builds. The delete listener
		// carries this key, so the choice applies to it alone.
		UserMonitorKeysFragment.confirmDelete(getActivity(), key, new MonitorKeyDeleteClickListener(this, key));
	}

	/** The key's goods. */
	void openKey(MonitorKey key) {
		Bundle args = new Bundle();
		// MonitorGoodsListFragment reads the key back under this same argument name.
		args.putParcelable("monitor_key", key);
		CommonFragmentActivity.startActivity(getActivity(), MonitorGoodsListFragment.class, args);
	}
}
