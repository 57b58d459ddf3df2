/*
 * Keeps two sets of contacts. The first is the new friends the server sends, held in memory as
 * JSONObjects; the second is the history of friends added to the phone, stored as a JSON array
 * string under "history" in the "contacts_history" preferences. loadData replaces the server list
 * and sends one of two local broadcast actions, chosen by its type. getHistory and
 * addPhoneContactsToLocalContacts parse or rewrite the whole stored array on each call.
 */
package com.renritor.yqq.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.app.QApplication;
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

	public int getNumber() {
		return netContacts.size();
	}

	SharedPreferences prefs() {
		return QApplication.getApp().getSharedPreferences("contacts_history", Context.MODE_PRIVATE);
	}

	/** The friends added so far (Contact), oldest first, kept on the phone. */
	public List getHistory() {
		List list = new ArrayList();
		// A parse error ends the read; the entries parsed before it are still returned.
		try {
			// A missing key reads as an empty array.
			JSONArray array = new JSONArray(prefs().getString("history", "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// The stored entries keep no id, so each Contact comes back with id 0.
				list.add(new Contact(0, o.optString("name"), o.optString("mobile"), o.optString("remarks")));
			}
		} catch (org.json.JSONException e) {
		}
		return list;
	}

	public int getHistoryCount() {
		return getHistory().size();
	}

	public void addPhoneContactsToLocalContacts(List contacts) {
		List all = getHistory();
		// Appends without checking for duplicates, and every element of contacts must be a Contact
		// or the cast below throws.
		all.addAll(contacts);
		JSONArray array = new JSONArray();
		for (int i = 0; i < all.size(); i++) {
			Contact c = (Contact) all.get(i);
			HashMap o = new HashMap();
			o.put("name", c.getName());
			o.put("mobile", c.getMobile());
			o.put("remarks", c.getRemarks());
			array.put(new JSONObject(o));
		}
		// commit writes synchronously before returning.
		prefs().edit().putString("history", array.toString()).commit();
	}

	public List getNetContacts() {
		return netContacts;
	}

	/** Loads the new friends; type "2" is the main screen's load at start. */
	public void loadData(final String type) {
		HashMap params = new HashMap();
		params.put("type", type);
		Networking.get().makeRequst(Request.Method.POST, CONTACT_URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				if (result.optInt("errno") == 0) {
					List list = new ArrayList();
					JSONArray data = result.optJSONArray("data");
					for (int i = 0; data != null && i < data.length(); i++) {
						// optJSONObject gives null for an element that is not an object, and that
						// null goes into the list.
						list.add(data.optJSONObject(i));
					}
					netContacts = list;
					// "1": the contacts screen writes them to the phone
					LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(
							new Intent("1".equals(type) ? "weishang_update_contacts_to_phone" : "weishang_update_contacts"));
				}
			}
		}, params);
	}
}
