/*
 * Progress handler for the original-web screen that drives the progress bar; once a page finishes,
 * it decides whether the floating bar stays and whether the page body is sent to the JavaScript
 * interface.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OrignalWebChromeClient extends WebChromeClient {
	final OrignalWebActivity activity;
	OrignalWebChromeClient(OrignalWebActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);

		if ( newProgress < 100 && activity. progressBar. getVisibility(  ) == View.GONE )activity.progressBar. setVisibility(  View.VISIBLE  );

		activity. progressBar. setProgress(newProgress);

		if ( newProgress == 100 )
		{
			activity. progressBar. setVisibility(  View.GONE  );

			// With a non-empty pageParam, the floating bar is hidden unless the original URL
			// matches floatingBarUrlPattern; an empty pageParam leaves the bar as it is.
			if (!activity.pageParam.equals("") && !activity.matchesUrl( view.getOriginalUrl() , activity.floatingBarUrlPattern)) {
				activity.floatingBar.setVisibility(View.GONE);
			}
			// This test uses the current URL, not the original URL checked above, so a redirect
			// can change its outcome.
			if (activity. matchesUrl( view.getUrl() , activity.htmlUrlPattern)) {
				// hand the page body to the JavaScript interface
				activity.webView.loadUrl("javascript:window.aliasInHtml.getHTML(document.body.innerHTML);");
			}
		}else{
			// Before completion, the loading overlay is hidden once progress reaches 10, so it is
			// hidden at 10 or 55 but still shown at 5.
			if(newProgress>=10){
				activity. loadingView.setVisibility(View.GONE);
			}

		}
	}
}
