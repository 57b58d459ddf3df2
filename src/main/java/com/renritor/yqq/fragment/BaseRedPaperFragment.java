/*
 * Shows a web page, whose address comes from the "url" argument, in a pull-to-refresh WebView.
 * onCreateView attaches the refresh listener and chrome client, loads the page and registers a
 * receiver for "refresh_red_paper_list". refreshPage reloads the current page, and onDestroyView
 * unregisters the receiver.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;

/**
 * A red-packet web page (argument "url"), reloaded by pulling down.
 */
public class BaseRedPaperFragment extends BaseFragment {

	View loadingView;
	PullToRefreshWebView pullWebView;
	RedPaperReceiver receiver;

	public static BaseRedPaperFragment newInstance(String url) {
		BaseRedPaperFragment f = new BaseRedPaperFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_red_paper_web, container, false);
		loadingView = view.findViewById(R.id.red_paper_loading);
		pullWebView = (PullToRefreshWebView) view.findViewById(R.id.red_paper_web);
		pullWebView.setOnRefreshListener(new RedPaperRefreshListener(this));
		WebView webView = (WebView) pullWebView.getRefreshableView();
		webView.setWebChromeClient(new RedPaperChromeClient(this));
		// getArguments() must hold "url", so the fragment should be created through newInstance.
		webView.loadUrl(getArguments().getString("url"));
		receiver = new RedPaperReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("refresh_red_paper_list"));
		return view;
	}

	@Override
	public void onDestroyView() {
		// This pairs with the registration in onCreateView, so a rebuilt view registers the
		// receiver again only after the old registration is gone.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	/**
	 * WebView.reload loads the current page again, which after in-page navigation may differ from
	 * the "url" argument.
	 */
	void refreshPage() {
		((WebView) pullWebView.getRefreshableView()).reload();
	}
}
