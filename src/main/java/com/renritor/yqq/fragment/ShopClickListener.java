/*
 * Click handler for a shop entry in an announce list. It looks up the full shop by the item's shop
 * id, adds that shop's labels, stores the shop's name on the host's fragment and asks that
 * fragment for tags with 2 and the shop id.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.data.Activity;
import com.renritor.yqq.data.LabelHelper;
import com.renritor.yqq.data.Shop;
import com.renritor.yqq.data.ShopsHelper;

class ShopClickListener implements View.OnClickListener {
	final AnnounceListFragment host;
	final Activity item;
	ShopClickListener(AnnounceListFragment host, Activity item) {
		this.host = host;
		this.item = item;
	}
	public void onClick( View v ) {
		ShopsHelper helper = ShopsHelper.get( host.fragment.getActivity() );
		Shop shop = helper.getShopById(item.shop.dataBean.id);
		LabelHelper.get( host.fragment.getActivity() ).addLabels( shop );
		host.fragment.shopName = shop.dataBean.name;
		// The numeric id becomes a string by concatenating it with an empty string.
		host.fragment.getAllTag( 2, "" + shop.dataBean.id );
	}
}
