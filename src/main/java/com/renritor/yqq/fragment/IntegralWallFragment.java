/*
 * A task wall that combines DOW with a stamina request to the server. onCreateView sets the user
 * id and the download and task listeners on DOW, then calls refresh(); onDestroyView clears those
 * two listeners. refresh empties dataList, sends message 2 to updateHandler, asks DOW for page 1
 * and sends a GET to TILI_URL. WallAdapter turns each map in dataList into one line of text and
 * sends message 1 to updateHandler whenever it is notified.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.AppDetailActivity;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.network.Networking;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.dow.android.DOW;

/**
 * The task wall: apps offered by the task-wall SDK, each opening its page, and today's stamina
 * earned by downloads (from the server). A finished task refreshes the wall.
 */
public class IntegralWallFragment extends BaseFragment {

	static final String TILI_URL = "http://api.example/index.php/Mobile/Score/getTiliInfo";

	boolean hasMore;
	List dataList = new ArrayList();
	BaseAdapter adapter;
	TextView tiliText;
	TextView countText;
	int todayTili;
	int todayTiliTop;
	/**
	 * Both handlers are built with the fragment when the fragment is constructed.
	 */
	IntegralWallHeaderHandler tiliHandler = new IntegralWallHeaderHandler(this);
	IntegralWallUpdateHandler updateHandler = new IntegralWallUpdateHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_integral_wall, container, false);
		tiliText = (TextView) view.findViewById(R.id.tili_text);
		countText = (TextView) view.findViewById(R.id.wall_count);
		ListView listView = (ListView) view.findViewById(R.id.wall_list);
		adapter = new WallAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new IntegralWallItemClickListener(this));
		// The user id is set before refresh() makes its first getList call.
		DOW.getInstance(getActivity()).setUserId(Account.get().getUid());
		DOW.getInstance(getActivity()).setDownloadListener(new IntegralWallDownloadListener(this));
		DOW.getInstance(getActivity()).setTaskListener(new IntegralWallTaskListener(this));
		refresh();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Passing null detaches the listeners set in onCreateView.
		DOW.getInstance(getActivity()).setDownloadListener(null);
		DOW.getInstance(getActivity()).setTaskListener(null);
		super.onDestroyView();
	}

	/** Reloads the apps and today's stamina. */
	void refresh() {
		// The old rows are dropped before the new page is requested.
		dataList.clear();
		updateHandler.sendEmptyMessage(2);
		DOW.getInstance(getActivity()).getList(1, new IntegralWallDataListener(this));
		Networking.get().makeRequst(Request.Method.GET, TILI_URL, new IntegralWallUserInfoListener(this), null);
	}

	void onItemClicked(int position) {
		// The map's "id" must be an Integer; a missing value throws NullPointerException at
		// intValue().
		AppDetailActivity.startActivity(getActivity(), ((Integer) ((Map) dataList.get(position)).get("id")).intValue());
	}

	void onItemCountChanged(int count) {
		// The count is placed into the wall_count format.
		countText.setText(getString(R.string.wall_count, count));
	}

	/** The apps: name, size and the stamina each gives. */
	class WallAdapter extends BaseAdapter {
		public int getCount() {
			return dataList.size();
		}

		public Object getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when one is given, and otherwise inflates
			// android.R.layout.simple_list_item_1, whose root is a TextView.
			TextView text = (TextView) (convertView != null ? convertView
					: LayoutInflater.from(getActivity()).inflate(android.R.layout.simple_list_item_1, parent, false));
			Map app = (Map) dataList.get(position);
			// Each map must hold "name", "size" and "number"; the number is placed into the
			// app_tili format after the name and size.
			text.setText(app.get("name") + "    " + app.get("size") + "    " + getString(R.string.app_tili, app.get("number")));
			return text;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			// Every redraw also sends message 1 to updateHandler.
			updateHandler.sendEmptyMessage(1);
		}
	}
}
