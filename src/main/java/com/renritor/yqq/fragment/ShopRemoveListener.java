/*
 * Confirm handler for unsubscribing a shop from the home list, following the same steps as channel
 * and key removal: network check first, then row and header bookkeeping, a ShopsHelper unsubscribe
 * and an adapter refresh.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.data.Shop;
import com.renritor.yqq.data.ShopsHelper;
import com.renritor.yqq.network.NetWorkHelper;

class ShopRemoveListener implements DialogInterface.OnClickListener
{
	final SubscribeHomeItemLongClickListener	parent;
	final Object								item;
	final int									position;

	ShopRemoveListener(SubscribeHomeItemLongClickListener p, Object i, int pos)
	{
		parent = p;
		item = i;
		this.position = pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (!NetWorkHelper.IsHaveInternet(parent.fragment.getActivity()))
		{
			((IShowHint)parent.fragment.getActivity()).showHint(parent.fragment.getString(R.string.network_error));
			return;
		}
			// Removes by object rather than by the stored position, so the matching row goes even
			// if positions have shifted.
			parent.fragment.items.remove(item);
			// shopHeader.itemCount drops by one, and the header row is removed once the count
			// reaches zero.
			parent.fragment.shopHeader.itemCount--;
			if (parent.fragment.shopHeader.itemCount <= 0)
			{
				parent.fragment.items.remove(parent.fragment.shopHeader);
			}

			ShopsHelper.get(parent.fragment.getActivity()).subscribeShop(((Shop) item).dataBean.id, false);
			parent.fragment.adapter.notifyDataSetChanged();

			if (parent.fragment.items.size() == 0)
			{
				parent.fragment.items.add(parent.fragment.emptyItem);
				parent.fragment.adapter.notifyDataSetChanged();
			}
		
	}
}
