/*
 * Opens the goods list screen for a clicked key, channel or shop row on the subscription home
 * list.
 */
package com.renritor.yqq.fragment;

import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.activity.GoodsListActivity;

class SubscribeHomeItemClickListener implements AdapterView.OnItemClickListener
{
	final SubscribeHomeFragment	fragment;

	SubscribeHomeItemClickListener(SubscribeHomeFragment f)
	{
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// List positions include header views, so these are subtracted first; for example,
		// position 3 with 1 header view reads adapter item 2.
		int headerViewCount = fragment.listView.getRefreshableView().getHeaderViewsCount();
		Parcelable obj = fragment.adapter.getItemAt(position - headerViewCount);

		if ((obj == null) || (obj instanceof SubscribeHeaderItem))
		{
			// empty view click
		}
		else
		{
			GoodsListActivity.startActivity(fragment.getActivity(), obj, 1);
		}
	}
}
