package com.renritor.yqq.data;

import android.content.Context;

import com.android.volley.Request;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The new friends (phone contacts) the server serves to a weishang user.
 */
public class ContactHelper {

	static final String CONTACT_URL = "http://api.example/index.php/Mobile/Contact/getNewFriends";

	private static ContactHelper helper;

	/** The new friends as the server sent them (JSONObjects). */
	List netContacts = new ArrayList();

	public static ContactHelper get(Context context) {
		if (helper == null) {
			helper = new ContactHelper();
		}
		return helper;
	}

	public List getNetContacts() {
		return netContacts;
	}

	/** Loads the new friends; type "2" is the main screen's load at start. */
	public void loadData(String type) {
		HashMap params = new HashMap();
		params.put("type", type);
		Networking.get().makeRequst(Request.Method.POST, CONTACT_URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				if (result.optInt("errno") == 0) {
					List list = new ArrayList();
					JSONArray data = result.optJSONArray("data");
					for (int i = 0; data != null && i < data.length(); i++) {
						list.add(data.optJSONObject(i));
					}
					netContacts = list;
				}
			}
		}, params);
	}
}
