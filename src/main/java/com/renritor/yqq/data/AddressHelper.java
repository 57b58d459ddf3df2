/*
 * Keeps one shared list of the user's postal addresses. Each successful getAddressList reply
 * replaces the whole list and is announced with the local broadcast "address_helper_change". Saves
 * and removals go through post, which reloads the list on success or shows the server's errmsg as
 * a toast. Screens therefore see a change only after that follow-up reload. Lookups read the last
 * loaded list, which is empty until the first reload returns.
 */
package com.renritor.yqq.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's postal addresses, loaded from the server.
 */
public class AddressHelper {

	static final String ADDRESS_URL = "http://api.example/index.php/Mobile/Address/";

	private static AddressHelper helper;

	/** The addresses as the server sent them (AddressAttribute). */
	List addressList = new ArrayList();

	/**
	 * The context is not read; the first call creates the single instance that every later call
	 * returns.
	 */
	public static AddressHelper getInstance(Context context) {
		if (helper == null) {
			helper = new AddressHelper();
		}
		return helper;
	}

	/** Reloads the addresses; "address_helper_change" tells the address screens. */
	public void init(Context context) {
		Networking.get().makeRequst(Request.Method.GET, ADDRESS_URL + "getAddressList", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				// A nonzero errno keeps the old list and sends no broadcast.
				if (result.optInt("errno") == 0) {
					List list = new ArrayList();
					JSONArray data = result.optJSONArray("data");
					for (int i = 0; data != null && i < data.length(); i++) {
						list.add(new AddressAttribute(data.optJSONObject(i)));
					}
					// The new list is filled before it takes the old one's place, so the getters
					// never return a partly built list.
					addressList = list;
					LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(
							new Intent("address_helper_change"));
				}
			}
		}, null);
	}

	/** The addresses, or null when there is none. */
	public List getAllAddress() {
		// Callers must check for null, since an empty list is never returned here.
		return addressList.isEmpty() ? null : addressList;
	}

	public AddressAttribute getFirstAddress() {
		return addressList.isEmpty() ? null : (AddressAttribute) addressList.get(0);
	}

	public AddressAttribute getAddressByUid(String id) {
		for (int i = 0; i < addressList.size(); i++) {
			if (((AddressAttribute) addressList.get(i)).address_id.equals(id)) {
				return (AddressAttribute) addressList.get(i);
			}
		}
		return null;
	}

	/** Stores a new address (address_id null) or changes one; the list reloads on success. */
	public void saveAddress(final Context context, HashMap params) {
		post(context, "saveAddress", params);
	}

	public void removeAddress(AddressAttribute address) {
		HashMap params = new HashMap();
		params.put("address_id", address.address_id);
		post(QApplication.getApp(), "removeAddress", params);
	}

	/** Tells the waiting screen (the exchange) which address was picked. */
	public void selectAddress(AddressAttribute address) {
		LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(
				new Intent("select_post_address").putExtra("id", address.address_id));
	}

	void post(final Context context, String action, HashMap params) {
		Networking.get().makeRequst(Request.Method.POST, ADDRESS_URL + action, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				if (result.optInt("errno") == 0) {
					init(context);
				} else {
					Qoast.showToast(result.optString("errmsg"));
				}
			}
		}, params);
	}
}
