/*
 * Click listener that opens the goods list screen for one announcement, started from the activity
 * of the host fragment.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.activity.AnnounceGoodsListActivity;
import com.renritor.yqq.data.Announce;

class AnnounceClickListener2 implements View.OnClickListener
{
	final Announce announce;

	final AnnounceListFragment host;

	AnnounceClickListener2(AnnounceListFragment h, Announce a)
	{
		host = h;
		announce = a;
	}

	@Override
	public void onClick(View v)
	{
		AnnounceGoodsListActivity.startActivity(host.fragment.getActivity(), announce, -1);
	}
}
