/*
 * Progress handler for the order web view: it shows the progress bar while loading is below 100,
 * updates the bar's value on each callback, and hides the bar once loading completes.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OrderWebChromeClient extends WebChromeClient {
	final OrderWebViewActivity activity;
	OrderWebChromeClient(OrderWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) { 
		super.onProgressChanged(view, newProgress);
		// The visibility check shows the bar again when a new load starts after an earlier one
		// finished, for example when progress drops from 100 back to 20.
		if ( newProgress < 100 && activity.progressBar. getVisibility(  ) ==  View.GONE )activity. progressBar . setVisibility( View.VISIBLE  );

		activity. progressBar . setProgress(newProgress);

		if ( newProgress == 100 )
		{
			activity. progressBar . setVisibility(View.GONE);

			// The final URL is only printed to standard output.
			String url2 = activity.webView . getUrl(  ) ;
			System.out .println( "url2 = " + url2  );
		}
	}

}
