/*
 * Reacts to broadcast actions for one BaseGoodsListExplosionFragment. On login it resets the
 * loader and reloads, and a dislike refresh redraws the list. A mode change shows a network hint
 * when offline. A collection change updates the matching goods in mGoods and then notifies the
 * adapter; change_greate and unknown actions do nothing.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.NetWorkHelper;

class ExplosionEventReceiver extends BroadcastReceiver {
	final BaseGoodsListExplosionFragment fragment;

	ExplosionEventReceiver(BaseGoodsListExplosionFragment fragment) {
		this.fragment = fragment;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// "change_greate" is received but ignored
		if (action.equals("change_greate")) {
			return;
		}
		if (action.equals("user_login")) {
			this.fragment.dataLoader.reset();
			this.fragment.loadData(true, true);
		} else if (action.equals("model_change")) {
			Context activity = this.fragment.getActivity();
			if ((!NetWorkHelper.IsHaveInternet(activity)) && (activity != null))
				((IShowHint) activity).showHint(activity.getString(R.string.net_error));
			int model = intent.getIntExtra("model", 0);
		} else if (action.equals("dislike_refresh")) {
			this.fragment.updateDisplay();
		} else if (action.equals("change_collection")) {
			Goods data = (Goods) intent.getParcelableExtra("data");
			boolean collection = intent.getBooleanExtra("collection", false);

			// Every entry whose id equals the broadcast goods' id is checked, not only the first,
			// so duplicate ids in mGoods all get the update.
			for (int i = 0; i < this.fragment.mGoods.size(); i++) {
				if (data.id == ((Goods) this.fragment.mGoods.get(i)).id) {
					if (collection) {
						// The status only changes when it differs from the target, so a repeated
						// broadcast for the same goods leaves collection_num as it is instead of
						// counting twice.
						if (((Goods) this.fragment.mGoods.get(i)).collection_status) {
							((Goods) this.fragment.mGoods.get(i)).collection_status = false;
							((Goods) this.fragment.mGoods.get(i)).collection_num -= 1;
							QLog.LOGD("goods.collection\u6539\u4e3a:false");
						}
					} else if (!((Goods) this.fragment.mGoods.get(i)).collection_status) {
						((Goods) this.fragment.mGoods.get(i)).collection_status = true;
						((Goods) this.fragment.mGoods.get(i)).collection_num += 1;
						QLog.LOGD("goods.collection\u6539\u4e3a:true");
					}
				}

			}

			// The adapter is notified once after the loop, even when no id matched.
			this.fragment.notifyDataChanged();
		}
	}
}
