package cn.dow.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.dow.android.listener.DataListener;
import cn.dow.android.listener.DownloadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the task-wall SDK (an ad service offering apps to download): lists a few offers
 * from its own small data, and for a download reports start, progress, success, install and the
 * finished task to the app's listeners, on the main thread. Nothing is downloaded. As the ad
 * service's own server would, it tells the app's server of the finished task (the user's stamina)
 * before the app hears of it.
 */
public class DOW {

	static DOW instance;

	static final String[][] OFFERS = {
			{ "1", "天气通", "cn.example.weather", "3.2M", "看天气，领体力", "10" },
			{ "2", "记账本", "cn.example.account", "5.6M", "随手记账", "20" },
			{ "3", "地图导航", "cn.example.map", "12.1M", "出行导航", "30" } };

	final Handler handler = new Handler(Looper.getMainLooper());
	DownloadListener downloadListener;
	DataListener taskListener;
	String userId;

	public static DOW getInstance(Context context) {
		if (instance == null) {
			instance = new DOW();
		}
		return instance;
	}

	/** The app's user, named in the finished-task callback to the app's server. */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setDownloadListener(DownloadListener listener) {
		downloadListener = listener;
	}

	/** listener hears the package name of each finished task. */
	public void setTaskListener(DataListener listener) {
		taskListener = listener;
	}

	/** One page (from 1) of offers: onResponse(List of Map, Boolean hasMore). */
	public void getList(int page, final DataListener listener) {
		final List list = new ArrayList();
		if (page == 1) {
			for (int i = 0; i < OFFERS.length; i++) {
				list.add(offer(i));
			}
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onResponse(list, Boolean.FALSE);
			}
		});
	}

	/** One offer: onResponse(Map), or onError. */
	public void getDetail(int id, final DataListener listener) {
		final int i = id - 1;
		handler.post(new Runnable() {
			public void run() {
				if (i >= 0 && i < OFFERS.length) {
					listener.onResponse(offer(i));
				} else {
					listener.onError("应用不存在");
				}
			}
		});
	}

	/** Reports the download in four steps of 100 ms, then the install and the finished task. */
	public void download(final int id) {
		final long total = 1000;
		for (int step = 0; step <= 5; step++) {
			final int s = step;
			handler.postDelayed(new Runnable() {
				public void run() {
					if (downloadListener != null) {
						if (s == 0) {
							downloadListener.onDownloadStart(id);
						} else if (s < 4) {
							downloadListener.onProgressChange(id, total, total * s / 4);
						} else if (s == 4) {
							downloadListener.onDownloadSuccess(id);
							downloadListener.onInstallSuccess(id);
						}
					}
					if (s == 5) {
						finishTask(id);
					}
				}
			}, step * 100);
		}
	}

	void finishTask(final int id) {
		new Thread() {
			public void run() {
				try {
					java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
							"http://api.example/index.php/Mobile/Score/wallCallback?uid=" + userId + "&number="
									+ OFFERS[id - 1][5]).openConnection();
					c.getResponseCode();
					c.disconnect();
				} catch (Exception e) {
					// the app still hears of the task
				}
				handler.post(new Runnable() {
					public void run() {
						if (taskListener != null) {
							taskListener.onResponse(OFFERS[id - 1][2]);
						}
					}
				});
			}
		}.start();
	}

	static Map offer(int i) {
		Map m = new HashMap();
		m.put("id", Integer.valueOf(OFFERS[i][0]));
		m.put("name", OFFERS[i][1]);
		m.put("pack_name", OFFERS[i][2]);
		m.put("size", OFFERS[i][3]);
		m.put("text", OFFERS[i][4]);
		m.put("number", OFFERS[i][5]);
		return m;
	}
}
