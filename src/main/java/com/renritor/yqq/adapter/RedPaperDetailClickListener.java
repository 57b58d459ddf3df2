/*
 * Opens a red-paper detail screen for the activity at the captured position, passing its id as a
 * string, a null third argument and adapter.redPaperConfig. While that config is still null, it
 * asks RedPaperHelper to refresh it and shows a network-error toast instead.
 */
package com.renritor.yqq.adapter;

import android.app.Activity;
import android.view.View;

import com.renritor.yqq.activity.RedPaperDetailActivity;
import com.renritor.yqq.data.RedPaperHelper;
import com.renritor.yqq.data.UnoficialActivityData;
import com.renritor.yqq.utils.Qoast;

class RedPaperDetailClickListener implements View.OnClickListener {
	final UnoficialActivityAdapter adapter;
	final int position;
	
	RedPaperDetailClickListener(UnoficialActivityAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.redPaperConfig != null) {
		       RedPaperDetailActivity.startActivity((Activity) adapter.context,((UnoficialActivityData) adapter.activities.get(position)).id + "", null, adapter.redPaperConfig);
		} else {
		       RedPaperHelper.get(adapter.context).updateConfig();
		       Qoast.showToast("网络异常，请稍后重试", 0);
		}
	}
}
