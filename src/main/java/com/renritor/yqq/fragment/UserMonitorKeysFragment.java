/*
 * Shows the user's monitor keys in a pull-to-refresh list backed by a grid adapter, with buttons
 * to list all keys, add one, leave edit mode and open the manager screen. onCreateView first shows
 * whatever MonitorKeysHelper already holds, then registers for the keys-loaded, load-error and
 * login broadcasts and asks the helper to reload. The receiver is removed in onDestroyView, so
 * each view has its own registration. Deleting goes through a confirm dialog, and a key saved in
 * the editor triggers another reload.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.AddMonitorKeyActivity;
import com.renritor.yqq.activity.CommonFragmentActivity;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.MonitorKeysHelper;
import com.renritor.yqq.view.MonitorkeyItemView;

import java.util.List;

/**
 * My monitor keys as a grid of three columns, inside the main screen: tap opens a key's goods,
 * a long press starts the edit mode in which keys are deleted.
 */
public class UserMonitorKeysFragment extends BaseFragment {

	/**
	 * Request code shared by editMonitorKey and onActivityResult; only a result with this code and
	 * RESULT_OK causes a reload.
	 */
	static final int REQUEST_EDIT_KEY = 1;

	boolean editMode;
	int maxCount = MonitorKeysHelper.MAX_KEYS;
	int totalCount;
	List<MonitorKey> monitorKeys;
	PullToRefreshListView refreshView;
	LayoutInflater inflater;
	MonitorKeysGridAdapter adapter;
	TextView totalText;
	MonitorkeyItemView.ActionListener itemActionListener = new MonitorKeyActionListener2(this);
	View.OnClickListener placeholderClickListener = new MonitorKeyEditClickListener(this);
	View.OnClickListener addKeyClickListener = new MonitorKeyAddOrLimitListener(this);
	/**
	 * Created with the fragment rather than the view, so the same receiver object is registered
	 * each time onCreateView runs, after the matching unregister in onDestroyView.
	 */
	MonitorKeysReceiver2 receiver = new MonitorKeysReceiver2(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_user_monitor_keys, container, false);
		refreshView = (PullToRefreshListView) view.findViewById(R.id.monitor_keys_list);
		refreshView.setOnRefreshListener(new MonitorKeysRefreshListener(this));
		adapter = new MonitorKeysGridAdapter(this);
		((ListView) refreshView.getRefreshableView()).setAdapter(adapter);
		totalText = (TextView) view.findViewById(R.id.monitor_all_count);
		view.findViewById(R.id.monitor_all_keys).setOnClickListener(new MonitorAllKeysClickListener(this));
		view.findViewById(R.id.monitor_add_key).setOnClickListener(new MonitorKeyAddClickListener(this));
		view.findViewById(R.id.monitor_edit_done).setOnClickListener(new MonitorKeyEditClickListener(this));
		view.findViewById(R.id.monitor_manage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonFragmentActivity.startActivity(getActivity(), MonitorKeysManagerFragment.class, null);
			}
		});
		// Takes the helper's cached keys and total so the grid has content before the reload
		// finishes; monitorKeys may be null, which getKeyCount treats as zero keys.
		monitorKeys = MonitorKeysHelper.get().getMonitorKeys();
		totalCount = MonitorKeysHelper.get().getTotalCount();
		updateGrid();

		IntentFilter filter = new IntentFilter();
		filter.addAction("user_monitor_keys_loaded");
		filter.addAction("user_monitor_keys_loaded_error");
		filter.addAction("user_login");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		// Comes after the receiver is registered, so broadcasts the reload sends are heard by this
		// fragment.
		MonitorKeysHelper.get().updateData(getActivity());
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	int getKeyCount() {
		// A null list, as before the helper has any keys, counts as 0 instead of throwing.
		return monitorKeys == null ? 0 : monitorKeys.size();
	}

	void updateGrid() {
		// The total shown comes from totalCount, which is kept apart from getKeyCount, the number
		// of keys in the list.
		totalText.setText(getString(R.string.monitor_all_count, totalCount));
		adapter.notifyDataSetChanged();
	}

	/** Opens the key editor: a new key (null) or an ended key to re-open. */
	void editMonitorKey(MonitorKey key) {
		Intent intent = new Intent(getActivity(), AddMonitorKeyActivity.class);
		if (key != null) {
			intent.putExtra("keyword", key.name);
		}
		startActivityForResult(intent, REQUEST_EDIT_KEY);
	}

	/** Asks before the key is deleted. */
	void deleteKey(MonitorKey key) {
		confirmDelete(getActivity(), key, new MonitorKeyDeleteConfirmListener(this, key));
	}

	/** Asks whether to delete key; ok runs delete. */
	static void confirmDelete(Context context, MonitorKey key, DialogInterface.OnClickListener delete) {
		CommonAlertDialog dialog = new CommonAlertDialog(context);
		dialog.show();
		dialog.setMessage(context.getString(R.string.monitor_key_delete_confirm, key.name), 0, 0);
		dialog.setNegtiveButton(context.getString(R.string.cancel), null);
		dialog.setPositiveButton(context.getString(R.string.ok), delete);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelling the editor, or any other request code, leaves the data as it is; only a saved
		// key reloads the helper.
		if (requestCode == REQUEST_EDIT_KEY && resultCode == Activity.RESULT_OK) {
			MonitorKeysHelper.get().updateData(getActivity());
		}
	}
}
