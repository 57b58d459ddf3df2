/*
 * Broadcast receiver for the original-web screen that reacts to three actions: SHARE replays the
 * last share choice, change_collection flips the collected state and count of the displayed goods,
 * and destory_the_webview tears down the web view.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.data.Goods;

class GoodsChangeReceiver extends BroadcastReceiver {
	final OrignalWebActivity activity;
	GoodsChangeReceiver(OrignalWebActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		String action = arg1.getAction();
		if(action.equals("SHARE")) {
			// Reuses the sharePosition saved by ShareSelectListener and passes empty price
			// strings.
			activity.shareListener.onSelectShareButton(activity.sharePosition,"","");
		}else if(action.equals("change_collection")){
			// Collection changes are mirrored only when the page was opened from the list and the
			// broadcast goods has the same id.
			if (activity. fromPage != null && activity. fromPage.equals("list")) {
				Goods tempgoods = arg1.getParcelableExtra("data");
				if (tempgoods.id == activity.goods.id) {
					// The new state is the opposite of the displayed goods' own status, not a
					// value read from the broadcast; for example, collected with count 5 becomes
					// uncollected with count 4.
					if(activity.goods.collection_status){
						activity.goods.collection_status = false;
						tempgoods.collection_status = false;
						activity.goods.collection_num--;
					}else{
						activity.goods.collection_status = true;
						activity.goods.collection_num++;
						tempgoods.collection_status = true;
					}
				}
			}
		}else if(action.equals("destory_the_webview")) {
			activity.destroyWebView();
		}
	}
}
