/*
 * Keeps the goods detail screen in step with broadcasts. "SHARE" repeats the last chosen shareType
 * through shareListener. "change_collection" re-enables the collect button, updates the local
 * collection state and redraws.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Goods;

class GoodsDetailReceiver extends BroadcastReceiver {
	
	final GoodsDetailActivity1 activity;
	
	GoodsDetailReceiver(GoodsDetailActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (action.equals("SHARE")) {
			activity.shareListener.onSelectShare(activity.shareType, "","");
		} else if (action.equals("change_collection")) {
			activity.collectButton.setEnabled(true);
			final Goods goods = (Goods)intent.getParcelableExtra("data");
			final boolean collection = intent.getBooleanExtra("collection", false);
			
			// Only a broadcast for this screen's goods changes the state, but updateGoods runs in
			// either case.
			if (goods.id == activity.goods.id) {
				// The status checks stop a repeated broadcast from counting twice. For example, a
				// collected goods with count 10 and a true extra becomes uncollected with count 9,
				// and a second true leaves it unchanged.
				if (collection) {
					if (activity.goods.collection_status) {
						activity.goods.collection_status = false;
						activity.goods.collection_num--;
						QLog.LOGD("goods.collection改为:" + false);
					}
				} else {
					if (!activity.goods.collection_status) {
						activity.goods.collection_status = true;
						activity.goods.collection_num++;
						QLog.LOGD("goods.collection改为:" + true);
					}
				}
			}
			
			activity.updateGoods(activity.goods);
		}
	}

}
