/*
 * Lets the user pick a channel to filter by. ChannelListAdapter loads the channels, and a local
 * "channels_updated" broadcast reloads them while the screen lives. Each bound row goes through
 * setupExpandedItem, which opens only the row at expandedPosition and remembers its sub-list and
 * arrow. getAllTag asks the server for the tags of the chosen channel ids; on errno 0 it returns
 * the name, the ids and the tags as the result and closes the screen.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.ui.TitleView;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Picks a channel or sub-channel to filter by: the channels with their goods counts, one expanded
 * at a time to show its sub-channels. A pick hands back "channel_name", "channel_ids" and the tags
 * of those channels ("tags").
 */
public class FilterActivity extends BaseFragmentActivity {

	/**
	 * Tag endpoint, queried with the type and the channel ids as the key.
	 */
	static final String TAG_URL = "http://api.example/index.php/Mobile/Tag/getAllTag";

	LayoutInflater inflater;
	ListView channelListView;
	ChannelListAdapter adapter;
	boolean expandToggle;
	/**
	 * The channel the caller had selected, read from "channel_id"; 0 when the extra is missing.
	 */
	int selectedChannelId;
	/**
	 * Returned as "channel_name" with the tags, so it must be set before getAllTag answers.
	 */
	String selectedChannelName;
	/**
	 * -1 matches no row, so no row opens until a position is set.
	 */
	int expandedPosition = -1;
	/**
	 * The open row's sub-list and arrow, updated whenever that row is bound.
	 */
	View expandedView;
	ImageView expandedArrow;
	/**
	 * Reloads the channels on each "channels_updated" broadcast. It is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.loadChannels();
		}
	};

	public static void startActivityForResult(Activity activity, int channelId, int requestCode) {
		Intent intent = new Intent(activity, FilterActivity.class);
		intent.putExtra("channel_id", channelId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		inflater = LayoutInflater.from(this);
		selectedChannelId = getIntent().getIntExtra("channel_id", 0);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.filter_channel_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		channelListView = (ListView) findViewById(R.id.filter_channel_list);
		adapter = new ChannelListAdapter(this);
		channelListView.setAdapter(adapter);
		adapter.loadChannels();
		// Registered after the first load, so the adapter already exists when a broadcast arrives.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("channels_updated"));
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the registration in onCreate, so the manager no longer
		// holds this screen once it is destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Hands the row's toggle to its title row; the selected channel shows expanded. */
	void setupExpandedItem(LinearLayout container, ViewGroup subGroup, LinearLayout subList, ImageView arrow,
			int position, Channel channel) {
		// List rows are reused, so both states are set on every bind. With expandedPosition 2, row
		// 2 shows its sub-list with the down arrow, and a reused view bound at row 0 is hidden
		// with the right arrow.
		boolean expanded = position == expandedPosition;
		subGroup.setVisibility(expanded ? View.VISIBLE : View.GONE);
		arrow.setImageResource(expanded ? R.drawable.icon_down_arrow : R.drawable.icon_right_arrow);
		if (expanded) {
			expandedView = subGroup;
			expandedArrow = arrow;
		}
		// A new listener is attached on every bind, so it always carries the row's current
		// position and views.
		arrow.setOnClickListener(new ChannelToggleListener(this, subGroup, arrow, position, container));
	}

	/** what 0 shows view, 1 hides it. */
	void animateView(View view, int what) {
		// Any value other than 0 hides the view.
		view.setVisibility(what == 0 ? View.VISIBLE : View.GONE);
	}

	/** Asks the tags of the channels ids and hands them back with the pick. */
	void getAllTag(int type, final String ids) {
		// The ids go into the URL as given. For example, type 1 and ids "3,5" give
		// "?type=1&key=3,5".
		Networking.get().makeRequst(Request.Method.GET, TAG_URL + "?type=" + type + "&key=" + ids, new OnResponseListener() {
			@Override
			public void onSucceed(Object obj) {
				JSONObject result = (JSONObject) obj;
				// A non-zero errno does nothing, and the screen stays open with no result set.
				if (result.optInt("errno") == 0) {
					Intent data = new Intent();
					data.putExtra("channel_name", selectedChannelName);
					data.putExtra("channel_ids", ids);
					// Tag.fromJSON's list is cast to a raw ArrayList so it can go into the intent;
					// its items must be Parcelable.
					data.putParcelableArrayListExtra("tags", (ArrayList) Tag.fromJSON(result.optJSONArray("data")));
					setResult(RESULT_OK, data);
					finish();
				}
			}

			@Override
			public void onError(QError error) {
				// On a network failure only a toast is shown; the screen stays open so the user
				// can pick again.
				Qoast.showToast("网络错误");
			}
		}, null);
	}
}
