/*
 * Keeps the activity's goodsList in step with broadcasts from other screens. For "change_greate"
 * and "change_collection", the Goods in the "data" extra is matched by id against the list, and
 * the matching entry's digg or collection state and count are changed in place.
 * "change_collect_list" instead reloads everything through refreshData. The receiver only changes
 * list data and does not itself notify any adapter.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Goods;

class CollectGoodsReceiver extends BroadcastReceiver {

	final CollectGoodsListFragmentActivity activity;

	CollectGoodsReceiver(CollectGoodsListFragmentActivity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		String action = arg1.getAction();
		if (action.equals("change_greate")) {
			Goods goods = arg1.getParcelableExtra("data");
			for (int i = 0; i < activity.goodsList.size(); i++) {
				if (goods.id == activity.goodsList.get(i).id) {
					// An entry already marked dugg ends the whole loop, so the count is never
					// bumped for it; an entry not yet dugg takes the new status and its digg_num
					// rises by one.
					if (activity.goodsList.get(i).digg_status) {
						break;
					}
					activity.goodsList.get(i).digg_status = goods.digg_status;
					activity.goodsList.get(i).digg_num++;
				}
			}
		} else if (action.equals("change_collection")) {
			Goods goods = arg1.getParcelableExtra("data");
			boolean iscollection = arg1.getBooleanExtra("collection", false);
			for (int i = 0; i < activity.goodsList.size(); i++) {
				if (goods.id == activity.goodsList.get(i).id) {
					// The "collection" extra, false when absent, tells the state before the
					// change: true means the item was collected, so status goes false and the
					// count drops; false means it is now collected. The inner checks keep a
					// repeated broadcast from moving the count twice.
					if (iscollection) {
						if (activity.goodsList.get(i).collection_status) {
							activity.goodsList.get(i).collection_status = false;
							activity.goodsList.get(i).collection_num--;
							QLog.LOGD("goods.collection改为:false");
						}
					} else {
						if (!activity.goodsList.get(i).collection_status) {
							activity.goodsList.get(i).collection_status = true;
							activity.goodsList.get(i).collection_num++;
							QLog.LOGD("goods.collection改为:true");
						}
					}
					// An entry left uncollected is taken out of the list, so the collect list
					// holds only collected goods.
					if (!activity.goodsList.get(i).collection_status) {
						QLog.LOGD("删掉了");
						activity.goodsList.remove(i);
					}
				}
			}
		} else if ("change_collect_list".equals(action)) {
			System.out.println("收到广播");
			activity.refreshData();
		}

	}

}
