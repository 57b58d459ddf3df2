package com.renritor.yqq.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

/**
 * The red-packet config: loaded when first asked for and again on login; it turns the main
 * screen's red-packet tab on or off.
 */
public class RedPaperHelper {

	static final String CONFIG_URL = "http://api.example/index.php/Mobile/RedPaper/getConfig";

	private static RedPaperHelper helper;

	/** The config as the server sent it, null until loaded. */
	JSONObject config;

	/** context may be null: the application context is used. */
	public static RedPaperHelper get(Context context) {
		if (helper == null) {
			helper = new RedPaperHelper();
			helper.updateConfig();
		}
		return helper;
	}

	/** The loaded config, or null until it arrives. */
	public RedPaperConfig getRedPaperConfig() {
		return config == null ? null : new RedPaperConfig(config.toString());
	}

	public void updateConfig() {
		Networking.get().makeRequst(Request.Method.GET, CONFIG_URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				JSONObject data = result.optJSONObject("data");
				if (result.optInt("errno") == 0 && data != null) {
					config = data;
					SettingsManager.setBooleanValue(QApplication.getApp(), "is_show_red_paper_tab",
							data.optInt("is_show_red_paper_tab") == 1);
					LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(
							new Intent("show_red_paper_tab"));
				}
			}
		}, null);
	}
}
