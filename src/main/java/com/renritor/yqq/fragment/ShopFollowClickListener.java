/*
 * Follow toggle for one shop row: offline it shows a network error hint, when logged out it asks
 * the fragment to show the login dialog, and otherwise it flips the shop's followed flag, swaps
 * the icon and sends the new state through ShopsHelper.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Shop;
import com.renritor.yqq.data.ShopsHelper;
import com.renritor.yqq.network.NetWorkHelper;

class ShopFollowClickListener implements android.view.View.OnClickListener
{
	final SubscribeShopsAdapter adapter;

	final Shop	shop;

	ShopFollowClickListener(SubscribeShopsAdapter a, Shop s)
	{
		adapter = a;
		shop = s;
	}

	@Override
	public void onClick(View v)
	{
		if (!NetWorkHelper.IsHaveInternet(adapter.fragment.getActivity())){
			((IShowHint)adapter.fragment.getActivity()).showHint(adapter.fragment.getActivity().getString(R.string.network_error));
		} else {
			if (!Account.get().isLogined())
			{
				adapter.fragment.showLoginDialog();
			}
			else
			{
				// The flag and the icon change locally before the request is sent.
				boolean yes = !shop.dataBean.is_followed;
				shop.dataBean.is_followed = yes;
				((ImageView) v).setImageResource(yes ? R.drawable.subscribed_icon : R.drawable.unsubscribe_icon);
				ShopsHelper.get(adapter.fragment.getActivity()).subscribeShop(shop.dataBean.id, yes);
			}
		}
	}
}
