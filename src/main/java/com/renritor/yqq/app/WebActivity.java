package com.renritor.yqq.app;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the screens whose web page talks to the app: the page calls
 * window.qgzsAndroid.postMessage('{"type":...,"data":...}') and the screen gets the message in
 * addJSAction, on the main thread.
 */
public abstract class WebActivity extends BaseActivity {

	public abstract void addJSAction(JSONObject dataObj);

	public abstract WebView getWebView();

	/** The page's bridge, added as "qgzsAndroid" (view.MyWebView.initSettings). */
	public class qgzsAndroidClass {

		@JavascriptInterface
		public void postMessage(final String message) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						addJSAction(new JSONObject(message));
					} catch (JSONException e) {
						QLog.LOGD("WebActivity: not a message " + message);
					}
				}
			});
		}
	}
}
