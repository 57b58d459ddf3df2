/*
 * Reacts to app broadcasts for BaseGoodsListFragment, choosing the work by action name. The
 * actions reload data, sync one goods' collection flag and count, switch the display mode, redraw
 * the list, or reload after an unlock and close the lock dialog.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Goods;

class GoodsListReceiver extends BroadcastReceiver
{
	final BaseGoodsListFragment fragment;

	GoodsListReceiver(final BaseGoodsListFragment fragment)
	{
		this.fragment = fragment;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A shop-preference change discards the loader's paging state and the current goods, and
		// shows the loading state before the forced reload.
		if (action.equals("change_like_shops")) {
			fragment.mDataLoader.reset();
			fragment.mGoods.clear();
			fragment.mEmptyView.setLoading(true);
			fragment.loadData(true, true);
		}else if (action.equals("user_login")) {
			// After login the loader is reset, but mGoods is kept until new data replaces it.
			fragment.mDataLoader.reset();
			fragment.loadData(true, true);
		} else if (action.equals("change_collection")) {
			Goods g = intent.getParcelableExtra("data");
			boolean collection = intent.getBooleanExtra("collection", false);
			// Every goods matching the broadcast id is updated. A true "collection" extra makes a
			// collected item uncollected and lowers its count by one; false does the reverse.
			// Checking the current status first keeps a repeated broadcast from changing the count
			// twice.
			for (int i = 0; i < fragment.mGoods.size(); i++) {
				if (g.id == fragment.mGoods.get(i).id) {
					if (collection) {
						if (fragment.mGoods.get(i).collection_status) {
							fragment.mGoods.get(i).collection_status = false;
							fragment.mGoods.get(i).collection_num=fragment.mGoods.get(i).collection_num-1;
							QLog.LOGD(fragment.mGoods.get(i).id + ",取消收藏");
						}
					} else {
						if(!fragment.mGoods.get(i).collection_status){
							fragment.mGoods.get(i).collection_status = true;
							fragment.mGoods.get(i).collection_num=fragment.mGoods.get(i).collection_num+1;
							QLog.LOGD(fragment.mGoods.get(i).id + ",添加收藏");
						}
					}
				}
			}
			// Each of the three adapters is notified so every view of the goods shows the change.
			fragment.mAdapter.notifyDataSetChanged();
			fragment.bigerAdapter.notifyDataSetChanged();
			fragment.waterfallAdapter.notifyDataSetChanged();

		} else if (action.equals("model_change")) {
			// The "model" extra defaults to 0 when absent.
			fragment.setDisplayView(intent.getIntExtra("model", 0));
		}else if(action.equals("dislike_refresh")){
			fragment.refreshDisplayList();
		}else if(action.equals("unlock_share_succeed")){
			QLog.LOGD("收到解锁刷新的广播了");
			//解锁成功 请求数据
			fragment.refreshListData();
			//将dialog对象先销毁
			if(fragment.clockDialog != null){
				// A dialog exists only if a lock tap created one.
				fragment.clockDialog.dismiss();
			}
		}

	}


}
