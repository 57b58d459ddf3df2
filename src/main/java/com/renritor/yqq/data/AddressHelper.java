package com.renritor.yqq.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's postal addresses, loaded from the server.
 */
public class AddressHelper {

	static final String ADDRESS_URL = "http://api.example/index.php/Mobile/Address/";

	private static AddressHelper helper;

	/** The addresses as the server sent them (JSONObjects). */
	List addressList = new ArrayList();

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
				if (result.optInt("errno") == 0) {
					List list = new ArrayList();
					JSONArray data = result.optJSONArray("data");
					for (int i = 0; data != null && i < data.length(); i++) {
						list.add(data.optJSONObject(i));
					}
					addressList = list;
					LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(
							new Intent("address_helper_change"));
				}
			}
		}, null);
	}
}
