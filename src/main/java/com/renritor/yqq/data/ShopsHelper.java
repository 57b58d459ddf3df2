/*
 * Keeps one shared list of shops loaded from the server's getShops reply, and follows or leaves a
 * shop by POSTing to subscribe. Each successful load or subscribe reply sends a "shops_updated"
 * broadcast. Follow state is changed locally before the request, so screens can read it at once.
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
 * The shops and which of them the user follows; "shops_updated" tells the screens.
 */
public class ShopsHelper {

	static final String URL = "http://api.example/index.php/Mobile/Shop/";

	private static ShopsHelper helper;

	final Context context;
	List shops = new ArrayList();

	ShopsHelper(Context context) {
		// Holds the application context, so the shared instance keeps no screen alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first call's context is used, and that call also starts the first load.
	 */
	public static ShopsHelper get(Context context) {
		if (helper == null) {
			helper = new ShopsHelper(context);
			helper.loadShops();
		}
		return helper;
	}

	public void loadShops() {
		Networking.get().makeRequst(Request.Method.GET, URL + "getShops", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				JSONArray data = result.optJSONArray("data");
				// A failed or empty reply keeps the previous list and sends no broadcast.
				if (result.optInt("errno") == 0 && data != null) {
					List list = new ArrayList();
					for (int i = 0; i < data.length(); i++) {
						list.add(Shop.fromJson(data.optJSONObject(i)));
					}
					shops = list;
					LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("shops_updated"));
				}
			}
		}, null);
	}

	public List getShops() {
		return shops;
	}

	/** null when no shop has this id. */
	public Shop getShopById(long id) {
		for (int i = 0; i < shops.size(); i++) {
			if (((Shop) shops.get(i)).dataBean.id == id) {
				return (Shop) shops.get(i);
			}
		}
		return null;
	}

	/** Follows (follow true) or leaves the shop. */
	public void subscribeShop(long id, boolean follow) {
		// An id not in the list changes nothing locally, but the request is still sent.
		Shop shop = getShopById(id);
		if (shop != null) {
			shop.dataBean.is_followed = follow;
		}
		HashMap params = new HashMap();
		// Parameters are strings, such as "12" with "1" to follow or "0" to leave.
		params.put("shop_id", id + "");
		params.put("type", follow ? "1" : "0");
		Networking.get().makeRequst(Request.Method.POST, URL + "subscribe", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("shops_updated"));
			}
		}, params);
	}
}
