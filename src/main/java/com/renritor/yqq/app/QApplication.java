package com.renritor.yqq.app;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The application: keeps the picture mode and the read articles, installs the crash handler and
 * the image loader, and runs the start-up checks against the server.
 */
public class QApplication extends Application {

	/** Share targets, passed to shareSucceed and sent as "qid". */
	public static final int FromQQFriends = 1;
	public static final int FromQZONE = 2;
	public static final int FromSina = 3;
	public static final int FromRenren = 4;
	public static final int FromArticleList = 5;

	static final String DEVICE_URL = "http://api.example/index.php/Mobile/Device/";

	private static QApplication app;

	/** Picture mode of the goods lists: 0 list, 1 big, 2 grid. */
	private int model;

	public String read_article_id = "";

	public static QApplication getApp() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		model = SettingsManager.getInt(this, "PICTURE_MODE", 0);
		UniversalImageLoader.init(this);
		// Crashes on the main thread restart the app at the welcome screen.
		Thread.currentThread().setUncaughtExceptionHandler(new AppCrashHandler(this));
	}

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}

	int versionCode = -1;

	/** The app's version code, read once (every request sends it). */
	public int getVersionCode() {
		if (versionCode < 0) {
			try {
				versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				versionCode = 0;
			}
		}
		return versionCode;
	}

	/** Sends the device's data; the reply carries the count of new articles for the main screen. */
	public void checkDeviceInfo(final Activity activity) {
		HashMap params = new HashMap();
		params.put("deviceid", Utils.getDeviceUniqueID());
		params.put("model", Build.MODEL + "");
		Networking.get().makeRequst(Request.Method.POST, DEVICE_URL + "checkDevice", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				JSONObject data = result.optJSONObject("data");
				if (data != null) {
					Intent intent = new Intent("update_device_info");
					intent.putExtra("article_new_count", data.optInt("article_new_count"));
					LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
				}
			}

			@Override
			public void onError(QError error) {
			}
		}, params);
	}

	/** Asks whether the server is under maintenance; shows its message if so, or "normal" when showNormal. */
	public void checkServerMaintance(final Activity activity, final boolean showNormal) {
		Networking.get().makeRequst(Request.Method.GET, "http://api.example/index.php/Mobile/System/checkMaintain",
				new SimpleResponseListener() {
					@Override
					public void onSucceed(JSONObject result) {
						JSONObject data = result.optJSONObject("data");
						if (data != null && "1".equals(data.optString("is_maintain"))) {
							if (activity.isFinishing()) {
								return;
							}
							CommonAlertDialog dialog = new CommonAlertDialog(activity);
							dialog.setCustomTitle(activity.getString(com.renritor.yqq.R.string.app_name));
							dialog.setMessage(data.optString("msg"), com.renritor.yqq.R.color.text_dark, 16);
							dialog.setPositiveButton(activity.getString(com.renritor.yqq.R.string.ok), null);
							dialog.show();
						} else if (showNormal) {
							Qoast.showToast(activity.getString(com.renritor.yqq.R.string.maintain_ok));
						}
					}

					@Override
					public void onError(QError error) {
					}
				}, null);
	}

	/** Tells the server that this device has unlocked by sharing. */
	public void setDeviceLock(Activity activity) {
		HashMap params = new HashMap();
		params.put("deviceid", Utils.getDeviceUniqueID());
		params.put("is_open_clock", SettingsManager.getBoolean(activity, "is_open_clock") ? "1" : "0");
		Networking.get().makeRequst(Request.Method.POST, DEVICE_URL + "setLock", params);
	}
}
