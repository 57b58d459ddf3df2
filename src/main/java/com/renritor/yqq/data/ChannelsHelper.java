/*
 * Keeps the goods channel list in one process-wide instance and announces changes with the local
 * broadcast "channels_updated". get creates the instance on first use and starts loadChannels at
 * once, so getChannels is empty until the first reply arrives. subscribeChannel sets the follow
 * flag on the held Channel before it sends the request, and the broadcast is sent from onSucceed.
 */
package com.renritor.yqq.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The goods channels and which of them the user follows; "channels_updated" tells the screens.
 */
public class ChannelsHelper {

	static final String URL = "http://api.example/index.php/Mobile/Channel/";

	private static ChannelsHelper helper;

	final Context context;
	List channels = new ArrayList();

	ChannelsHelper(Context context) {
		// Holds the application context, so the long-lived instance keeps no screen alive.
		this.context = context.getApplicationContext();
	}

	public static ChannelsHelper get(Context context) {
		if (helper == null) {
			helper = new ChannelsHelper(context);
			helper.loadChannels();
		}
		return helper;
	}

	public void loadChannels() {
		Networking.get().makeRequst(Request.Method.GET, URL + "getChannels", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				JSONArray data = result.optJSONArray("data");
				// When errno is not 0 or the data array is missing, the old list stays.
				if (result.optInt("errno") == 0 && data != null) {
					List list = new ArrayList();
					for (int i = 0; i < data.length(); i++) {
						list.add(Channel.fromJson(data.optJSONObject(i)));
					}
					// Replaces the list rather than filling it, so a list a caller got earlier
					// keeps its old channels.
					channels = list;
					LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("channels_updated"));
				}
			}
		}, null);
	}

	public List getChannels() {
		return channels;
	}

	/** null when no channel (or sub-channel) has this id. */
	public Channel getChannelById(long id) {
		// Checks each top channel and then its direct subs; deeper sub-channels are not reached.
		for (int i = 0; i < channels.size(); i++) {
			Channel channel = (Channel) channels.get(i);
			if (channel.dataBean.id == id) {
				return channel;
			}
			for (int j = 0; j < channel.subs.size(); j++) {
				if (((Channel) channel.subs.get(j)).dataBean.id == id) {
					return (Channel) channel.subs.get(j);
				}
			}
		}
		return null;
	}

	/** Follows (follow true) or leaves the channel; the held channel changes with it. */
	public void subscribeChannel(long id, boolean follow) {
		Channel channel = getChannelById(id);
		// An unknown id still sends the request; only the local flag is skipped.
		if (channel != null) {
			channel.setStatus(follow);
		}
		HashMap params = new HashMap();
		params.put("channel_id", id + "");
		params.put("type", follow ? "1" : "0");
		Networking.get().makeRequst(Request.Method.POST, URL + "subscribe", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("channels_updated"));
			}
		}, params);
	}
}
