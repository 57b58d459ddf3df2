/*
 * Reacts to app broadcasts for BaseHotGoodsListFragment by action name. It reloads after login,
 * syncs one goods' collection flag and count, changes the display model when online, and redraws
 * after a dislike.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.NetWorkHelper;

class HotGoodsReceiver extends BroadcastReceiver {
    final BaseHotGoodsListFragment fragment;

    HotGoodsReceiver(final BaseHotGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
	String action = intent.getAction();
	if (action.equals("change_greate")) {
	    // this broadcast needs no action here
	} else if (action.equals("user_login")) {
	    // Paging is reset and a forced reload started; existing goods stay until data arrives.
	    fragment.mDataLoader.reset();
	    fragment.loadData(true, true);
	} else if (action.equals("change_collection")) {
	    Goods g = intent.getParcelableExtra("data");
	    boolean collection = intent.getBooleanExtra("collection", false);
	    // A true "collection" extra makes a collected item uncollected and lowers its count; false
	    // does the reverse. The status check keeps a repeated broadcast from counting twice.
	    for (int i = 0; i < fragment.mGoods.size(); i++) {
		if (g.id == fragment.mGoods.get(i).id) {
		    if (collection) {
			if (fragment.mGoods.get(i).collection_status) {
			    fragment.mGoods.get(i).collection_status = false;
			    fragment.mGoods.get(i).collection_num=fragment.mGoods.get(i).collection_num-1;
			    QLog.LOGD("goods.collection改为:"+ false);
			}
		    } else {
			if(!fragment.mGoods.get(i).collection_status){
			    fragment.mGoods.get(i).collection_status = true;
			    fragment.mGoods.get(i).collection_num=fragment.mGoods.get(i).collection_num+1;
			    QLog.LOGD("goods.collection改为:"+ true);
			}
		    }
		}
	    }
	    fragment.notifyAdapters();
	} else if (action.equals("model_change")) {
	    Context mContext = fragment.getActivity();
	    // Without a network the model change is skipped after a hint, leaving the current display.
	    if (!NetWorkHelper.IsHaveInternet(mContext)) {
		if (mContext != null)
		    ((IShowHint) mContext).showHint(mContext
			    .getString(R.string.no_network));
		return;
	    }
	    // The model is read from the application, not from the intent, and false is passed through
	    // to changeModel.
	    fragment.changeModel(QApplication.getApp().getModel(), false);
	} else if(action.equals("dislike_refresh")){
	    fragment.refreshDisplayList();
	}

    }

}
