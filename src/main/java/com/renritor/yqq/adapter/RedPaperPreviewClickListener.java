package com.renritor.yqq.adapter;

import android.app.Activity;
import android.view.View;

import com.renritor.yqq.activity.RedPaperPreviewNativeActivity;
import com.renritor.yqq.data.UnoficialActivityData;

class RedPaperPreviewClickListener implements View.OnClickListener {
	final UnoficialActivityAdapter adapter;
	final int position;
	
	RedPaperPreviewClickListener(UnoficialActivityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Reads activities at click time, so the entry at position must still exist and be
		// UnoficialActivityData.
		RedPaperPreviewNativeActivity.startActivity((Activity) adapter.context, (UnoficialActivityData) adapter.activities.get(position));
	}
}
