package com.renritor.yqq.data;

import android.content.Context;

import com.android.volley.Request;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The B2C data of the shops (order page, trial page). The list is also kept in the prefs
 * "B2C_ATTRIBUTE" under "orderdata" as {"list":[...]}, where the order menu reads it.
 */
public class B2CHelper {

	static final String URL = "http://api.example/index.php/Mobile/Shop/getB2CList";

	private static B2CHelper helper;

	final Context context;
	List list = new ArrayList();

	/** One shop's B2C data. */
	public static class B2C {
		public long uid;
		public String uname = "";
		public String wap_url = "";
		public String notes_center = "";
	}

	B2CHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static B2CHelper getInstance(Context context) {
		if (helper == null) {
			helper = new B2CHelper(context);
			helper.load();
		}
		return helper;
	}

	void load() {
		Networking.get().makeRequst(Request.Method.GET, URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				JSONArray data = result.optJSONArray("data");
				if (result.optInt("errno") == 0 && data != null) {
					List b2cs = new ArrayList();
					for (int i = 0; i < data.length(); i++) {
						JSONObject o = data.optJSONObject(i);
						B2C b2c = new B2C();
						b2c.uid = o.optLong("uid");
						b2c.uname = o.optString("uname");
						b2c.wap_url = o.optString("wap_url");
						b2c.notes_center = o.optString("notes_center");
						b2cs.add(b2c);
					}
					list = b2cs;
					context.getSharedPreferences("B2C_ATTRIBUTE", Context.MODE_PRIVATE).edit()
							.putString("orderdata", "{\"list\":" + data.toString() + "}").commit();
				}
			}
		}, null);
	}

	/** The shop's B2C data; an empty one (no trial page) when the shop has none. */
	public B2C getB2CByUid(long uid) {
		for (int i = 0; i < list.size(); i++) {
			if (((B2C) list.get(i)).uid == uid) {
				return (B2C) list.get(i);
			}
		}
		return new B2C();
	}
}
