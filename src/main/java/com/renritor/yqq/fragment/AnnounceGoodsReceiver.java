/*
 * Reacts to local broadcasts by action string, each updating the fragment's goods: like-shop
 * changes and login reload, collection changes edit matching items in place, model changes reapply
 * the app model, and dislike refreshes redraw the goods. Other actions are ignored.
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

class AnnounceGoodsReceiver
		extends BroadcastReceiver
{
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsReceiver(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;

	}


	public void onReceive(Context context, Intent intent)
	{
		String str = intent.getAction();
		if (str.equals("change_like_shops"))
		{
			// Unlike the login case below, the held goods are cleared and the empty view set to
			// loading before the reload.
			this.fragment.goodsLoader.reset();

			fragment.mGoods.clear();
			fragment.mEmptyView.setLoading(true);
			fragment.loadData(true, true);
			
		}
		
		else {
			if (str.equals("user_login"))
			{
				this.fragment.goodsLoader.reset();
				fragment.loadData(true, true);
				
			}else {
				if (str.equals("change_collection"))
				{
					// A missing collection extra reads as false. Every item whose id matches is
					// updated, since the loop does not stop at the first hit.
					Goods localGoods = (Goods) intent.getParcelableExtra("data");
					boolean flag = intent.getBooleanExtra("collection", false);
					for (int i = 0; i < this.fragment.mGoods.size(); i++)
					{
						if (localGoods.id != ((Goods) this.fragment.mGoods.get(i)).id)
						{
							continue;
						}
						// Counts change only when the status actually flips, e.g. two true
						// broadcasts for an item at 5 leave it at 4, not 3.
						if (flag)
						{
							if(((Goods) this.fragment.mGoods.get(i)).collection_status)
							{
								((Goods) this.fragment.mGoods.get(i)).collection_status = false;
								Goods localGoods2 = (Goods)this.fragment.mGoods.get(i);
								localGoods2.collection_num--;
								QLog.LOGD("goods.collection改为:false");
							}
						}else {
							if (!((Goods) this.fragment.mGoods.get(i)).collection_status)
							{
								((Goods) this.fragment.mGoods.get(i)).collection_status = true;
								Goods localGoods1 = (Goods)this.fragment.mGoods.get(i);
								localGoods1.collection_num++;
								QLog.LOGD("goods.collection改为:true");
							}
						}
					}
					// The redraw runs even when no id matched.
					this.fragment.notifyDataChanged();
				}
				else {
					
					if (str.equals("model_change"))
					{
						Context activity = fragment.getActivity();
						// Without a connection only a hint is shown and the model is not applied.
						if (!NetWorkHelper.IsHaveInternet(activity))
						{
							if (activity != null)
							{
								((IShowHint) activity).showHint(activity.getString(R.string.pull_refresh_fail));
							}
						}else {
							this.fragment.applyModel(QApplication.getApp().getModel(), false);
						}
					}else {
						if (str.equals("dislike_refresh"))
						{
							this.fragment.updateGoodsData();
						}
					}
					
				}
				
				
			}
			
		}

	}
}
