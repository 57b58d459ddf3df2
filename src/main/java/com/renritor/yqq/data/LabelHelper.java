package com.renritor.yqq.data;

import android.content.Context;

import com.android.volley.Request;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's labels: the channels and shops he opened, kept by the server (Label module). Each
 * label is the server's row (id, name, type, ref_id).
 */
public class LabelHelper {

	static final String URL = "http://api.example/index.php/Mobile/Label/";

	private static LabelHelper instance;

	Context context;
	List labels = new ArrayList();

	public static LabelHelper get(Context context) {
		if (instance == null) {
			instance = new LabelHelper(context.getApplicationContext());
		}
		return instance;
	}

	LabelHelper(Context context) {
		this.context = context;
	}

	public List getLabels() {
		return labels;
	}

	/** Loads the labels again; done runs when they are in (also after a failure). */
	public void load(final Runnable done) {
		Networking.get().makeRequst(Request.Method.GET, URL + "getList", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject response) {
				JSONArray data = response.optJSONArray("data");
				if (response.optInt("errno") == 0 && data != null) {
					List list = new ArrayList();
					for (int i = 0; i < data.length(); i++) {
						list.add(data.optJSONObject(i));
					}
					labels = list;
				}
				done.run();
			}

			@Override
			public void onError(QError error) {
				done.run();
			}
		}, null);
	}

	public void addLabels(Channel channel) {
		add("channel", String.valueOf(channel.dataBean.id), channel.dataBean.name);
	}

	public void addLabels(Shop shop) {
		add("shop", String.valueOf(shop.dataBean.id), shop.dataBean.name);
	}

	void add(String type, String refId, String name) {
		HashMap params = new HashMap();
		params.put("type", type);
		params.put("ref_id", refId);
		params.put("name", name);
		Networking.get().makeRequst(Request.Method.POST, URL + "add", params);
	}

	/** Deletes the label on the server, then loads the labels again. */
	public void removeLabel(JSONObject label, final Runnable done) {
		HashMap params = new HashMap();
		params.put("id", label.optString("id"));
		Networking.get().makeRequst(Request.Method.POST, URL + "del", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject response) {
				load(done);
			}

			@Override
			public void onError(QError error) {
				done.run();
			}
		}, params);
	}
}
