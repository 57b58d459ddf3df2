package com.renritor.yqq.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The announcements (upcoming sales), loaded from the server, and the reminders the user set on
 * them. Each load ends with the local broadcast "announces_updated" (extra "succeed").
 */
public class AnnouncesHelper {

	static final String ANNOUNCE_URL = "http://api.example/index.php/Mobile/Announce/";

	private static AnnouncesHelper helper;

	/** The announcements (Announce), by start time. */
	List announces = new ArrayList();

	public static AnnouncesHelper get() {
		if (helper == null) {
			helper = new AnnouncesHelper();
		}
		return helper;
	}

	public void updateData(Context context) {
		Networking.get().makeRequst(Request.Method.GET, ANNOUNCE_URL + "getAnnounceList", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				JSONArray data = result.optJSONArray("data");
				boolean succeed = result.optInt("errno") == 0 && data != null;
				if (succeed) {
					List list = new ArrayList();
					for (int i = 0; i < data.length(); i++) {
						list.add(Announce.fromJson(data.optJSONObject(i)));
					}
					announces = list;
				}
				sendUpdated(succeed);
			}

			@Override
			public void onError(QError error) {
				sendUpdated(false);
			}
		}, null);
	}

	void sendUpdated(boolean succeed) {
		LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(
				new Intent("announces_updated").putExtra("succeed", succeed));
	}

	public List getAnnounces() {
		return announces;
	}

	/** The index of the first announcement not yet started (the size when all have). */
	public int getCurrentIndex() {
		long now = System.currentTimeMillis();
		for (int i = 0; i < announces.size(); i++) {
			if (((Announce) announces.get(i)).start_time > now) {
				return i;
			}
		}
		return announces.size();
	}

	public boolean isNotify(Announce announce) {
		String ids = SettingsManager.getString(QApplication.getApp(), "announce_notify_ids");
		return ids != null && ids.contains("," + announce.id + ",");
	}

	/** notify -1 turns the start reminder on, 1 off; the server keeps it too. */
	public void setNotify(Announce announce, int notify) {
		String ids = SettingsManager.getString(QApplication.getApp(), "announce_notify_ids");
		ids = (ids == null ? "," : ids).replace("," + announce.id + ",", ",");
		if (notify == -1) {
			ids = ids + announce.id + ",";
		}
		SettingsManager.setStringValue(QApplication.getApp(), "announce_notify_ids", ids);
		Map params = new HashMap();
		params.put("announce_id", "" + announce.id);
		params.put("notify", "" + notify);
		Networking.get().makeRequst(Request.Method.POST, ANNOUNCE_URL + "setNotify", params);
	}

	/** Run once at the first login, after the notifications are turned on; what it arms is not known and nothing shown depends on it, so it does nothing. */
	public void setSignNotifyBrocad() {
	}
}
