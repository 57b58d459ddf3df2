/*
 * Hosts a pull-to-refresh WebView page and turns the JSON messages its script posts into native
 * actions. Bridge receives each message, posts it through handler to onPageMessage, and
 * onPageMessage dispatches on "type", passing most actions on to the same handler as numbered
 * messages. WeiShangWapReceiver listens for the local broadcast "weishang_wap_update" from the
 * first onCreateView until onDestroy. The handler, dialog, WeChat API and page info are fields
 * that the listener classes built with this fragment can reach.
 */
package com.renritor.yqq.fragment;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.constants.Constant;
import com.renritor.yqq.data.WeishangMenuData;
import com.renritor.yqq.data.WeixinData;
import com.renritor.yqq.view.MyWebView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web list of WeChat sellers (pageInfo.url). The page calls window.weishang.postMessage with
 * {"type","data"}: clipWeixin copies an id and offers WeChat, detail opens a seller, copy copies a
 * text, notice opens the announcements.
 */
public class SimpleWeiShangWapListFragment extends BaseFragment {

	PullToRefreshWebView refreshWebView;
	Handler handler;
	Dialog dialog;
	View loadingView;
	IWXAPI wxApi;
	WeishangMenuData pageInfo;
	WeiShangWapReceiver receiver;

	public static SimpleWeiShangWapListFragment newInstanse(WeishangMenuData pageInfo) {
		SimpleWeiShangWapListFragment fragment = new SimpleWeiShangWapListFragment();
		Bundle args = new Bundle();
		args.putSerializable("pageInfo", pageInfo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_weishang_wap, container, false);
		// pageInfo comes from the arguments that newInstanse filled in, and its url is loaded
		// below.
		pageInfo = (WeishangMenuData) getArguments().getSerializable("pageInfo");
		handler = new WapMessageHandler(this);
		wxApi = WXAPIFactory.createWXAPI(getActivity(), Constant.getWEIXIN_APP_ID(), false);
		loadingView = view.findViewById(R.id.wap_loading);
		refreshWebView = (PullToRefreshWebView) view.findViewById(R.id.wap_webview);
		refreshWebView.setOnRefreshListener(new WapRefreshListener(this));
		WebView webView = refreshWebView.getRefreshableView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MyWebView.OwnHostClient());
		webView.setWebChromeClient(new WapChromeClient(this));
		// The page reaches this object as window.weishang. Of Bridge, only postMessage carries
		// @JavascriptInterface, so it is the only method the script can call.
		webView.addJavascriptInterface(new Bridge(), "weishang");
		webView.loadUrl(pageInfo.url);
		// onCreateView runs again each time the view is rebuilt. Any receiver from the previous
		// view is unregistered first, so only one stays registered.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		}
		receiver = new WeiShangWapReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("weishang_wap_update"));
		return view;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** A message of the page, on the main thread. */
	void onPageMessage(JSONObject message) {
		// optString gives "" for a missing type, and "" matches no branch, so untyped or unknown
		// messages are ignored.
		String type = message.optString("type");
		if ("clipWeixin".equals(type)) {
			Utils.copy(message.optString("data"));
			CommonAlertDialog alert = new CommonAlertDialog(getActivity());
			alert.setMessage("微信号“" + message.optString("data") + "”已成功复制，立即打开微信添加好友", 0, 0);
			alert.setNegtiveButton("取消", new WapDismissClickListener(this));
			alert.setPositiveButton("立即打开微信", new WapDialogClickListener(this, 0));
			dialog = alert;
			alert.show();
		} else if ("detail".equals(type)) {
			// The seller object is wrapped in a one-element array because WeixinData is parsed
			// from an array; element 0 is that seller.
			JSONArray one = new JSONArray().put(message.optJSONObject("data"));
			// Message 2 carries the parsed seller, while 3 and 4 below carry nothing.
			// WapMessageHandler decides what each one does.
			handler.sendMessage(handler.obtainMessage(2, WeixinData.fromJsonArray(one).get(0)));
		} else if ("copy".equals(type)) {
			Utils.copy(message.optString("data"));
			handler.sendEmptyMessage(3);
		} else if ("notice".equals(type)) {
			handler.sendEmptyMessage(4);
		}
	}

	class Bridge {

		@JavascriptInterface
		public void postMessage(final String message) {
			// WebView calls @JavascriptInterface methods on a background thread, not the main one.
			// The raw string is therefore posted to handler, and parsing and dispatch run on
			// handler's looper thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						onPageMessage(new JSONObject(message));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
}
