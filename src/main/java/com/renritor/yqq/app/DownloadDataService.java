package com.renritor.yqq.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renritor.yqq.network.GoodsListRequest;
import com.renritor.yqq.network.Networking;

/**
 * Downloads a goods list in the background: intent "url", and the local broadcast "action" (with
 * the intent's "extras" Bundle) sent when goods came.
 */
public class DownloadDataService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			Networking.get().makeRequst(new GoodsListRequest(intent.getStringExtra("url"),
					new DownloadDataResponseListener(this, intent.getStringExtra("action"), intent.getBundleExtra("extras")),
					new DownloadDataErrorListener(this)));
		}
		return START_NOT_STICKY;
	}
}
