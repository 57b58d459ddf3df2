/*
 * Keeps one shared copy of the user's monitored keywords and their total goods count, filled from
 * the server's getUserKeys reply. The first get() starts that load. Adding or deleting a keyword
 * changes the local list at once and posts the change. A successful post reloads the whole list,
 * and each finished load sends a local broadcast to the screens.
 */
package com.renritor.yqq.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's monitored keywords; "user_monitor_keys_loaded" tells the screens when they change.
 */
public class MonitorKeysHelper {

	public static final String URL = "http://api.example/index.php/Mobile/Monitor/";
	public static final int MAX_KEYS = 10;

	private static MonitorKeysHelper helper;

	/**
	 * A raw list of MonitorKey. Each successful load replaces it with a new list, while
	 * subscribeKeyword and deleteKey edit it in place in between.
	 */
	List keys = new ArrayList();
	int totalCount;

	/**
	 * Creates the shared instance on the first call and starts its load, so until that reply
	 * arrives getMonitorKeys returns an empty list.
	 */
	public static MonitorKeysHelper get() {
		if (helper == null) {
			helper = new MonitorKeysHelper();
			helper.updateData(QApplication.getApp());
		}
		return helper;
	}

	public void updateData(final Context context) {
		Networking.get().makeRequst(Request.Method.GET, URL + "getUserKeys", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				// a guest (or a refused request) has no keywords
				JSONArray data = result.optInt("errno") == 0 ? result.optJSONArray("data") : null;
				// When errno is not 0 or "data" is absent, the loop never runs and keys becomes
				// empty, yet totalCount is still read from the same reply.
				List list = new ArrayList();
				for (int i = 0; data != null && i < data.length(); i++) {
					list.add(MonitorKey.fromJson(data.optJSONObject(i)));
				}
				keys = list;
				totalCount = result.optInt("total_count");
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("user_monitor_keys_loaded"));
			}

			@Override
			public void onError(QError error) {
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("user_monitor_keys_loaded_error"));
			}
		}, null);
	}

	public List getMonitorKeys() {
		return keys;
	}

	/** The goods found for all the user's keywords. */
	public int getTotalCount() {
		return totalCount;
	}

	/** The entry that lists the goods of all the user's keywords (id 0). */
	public MonitorKey getFakeAll() {
		MonitorKey all = new MonitorKey();
		all.name = "全部";
		return all;
	}

	/** null when the user does not monitor this keyword. */
	public MonitorKey getMonitorKeyByName(String name) {
		for (int i = 0; i < keys.size(); i++) {
			if (((MonitorKey) keys.get(i)).name.equals(name)) {
				return (MonitorKey) keys.get(i);
			}
		}
		return null;
	}

	public boolean isSubscribed(String name) {
		return getMonitorKeyByName(name) != null;
	}

	/**
	 * Counts local entries, including ones added by subscribeKeyword before the server answered,
	 * so at 10 entries this is false.
	 */
	public boolean canAddMore() {
		return keys.size() < MAX_KEYS;
	}

	public void subscribeKeyword(Context context, String name) {
		MonitorKey key = new MonitorKey();
		key.name = name;
		// The new entry has only a name, with id and count 0, until the reload after the add
		// replaces the list.
		keys.add(key);
		send(context, "addKey", name);
	}

	public void deleteKey(Context context, String name) {
		// An unknown name makes the lookup return null, and removing null leaves the list as it
		// was, but the request is still sent.
		keys.remove(getMonitorKeyByName(name));
		send(context, "deleteKey", name);
	}

	void send(final Context context, String action, String name) {
		HashMap params = new HashMap();
		params.put("keyword", name);
		Networking.get().makeRequst(Request.Method.POST, URL + action, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				updateData(context);
			}
		}, params);
	}
}
