/*
 * Click handler that opens the web activity's externalUrl with an ACTION_VIEW intent, so the
 * system picks an app that can show it.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
	final OrignalWebActivity activity;
	OpenUrlClickListener(OrignalWebActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v){
        Uri u = Uri.parse(activity.externalUrl);
        Intent i = new Intent(Intent.ACTION_VIEW, u);
        activity.startActivity(i);
	}}
