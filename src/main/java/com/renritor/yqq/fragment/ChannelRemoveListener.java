/*
 * Confirm handler for removing a subscribed channel from the home list: when offline it only shows
 * a hint; otherwise it drops the row, unsubscribes the channel through ChannelsHelper and
 * refreshes the adapter.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.ChannelsHelper;
import com.renritor.yqq.network.NetWorkHelper;

class ChannelRemoveListener implements DialogInterface.OnClickListener
{
	final SubscribeHomeItemLongClickListener	parent;
	final Object								item;
	final int									position;

	ChannelRemoveListener(SubscribeHomeItemLongClickListener p, Object i, int pos)
	{
		parent = p;
		item = i;
		this.position = pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The activity must implement IShowHint, or this cast throws ClassCastException.
		if (!NetWorkHelper.IsHaveInternet(parent.fragment.getActivity()))
		{
			((IShowHint)parent.fragment.getActivity()).showHint(parent.fragment.getString(R.string.network_error));
			return;
		}
			parent.fragment.items.remove((Channel) item);
			Channel ch = (Channel) item;
			// channelHeader.itemCount counts the rows under that header; when a removal takes it
			// from 1 to 0, the header row goes too.
			parent.fragment.channelHeader.itemCount--;
			if (parent.fragment.channelHeader.itemCount <= 0)
			{
				parent.fragment.items.remove(parent.fragment.channelHeader);
			}

			ChannelsHelper.get(parent.fragment.getActivity()).subscribeChannel(((Channel) item).dataBean.id, false);
			parent.fragment.adapter.notifyDataSetChanged();

			// If nothing is left, emptyItem is added back as the only row.
			if (parent.fragment.items.size() == 0)
			{
				parent.fragment.items.add(parent.fragment.emptyItem);
				parent.fragment.adapter.notifyDataSetChanged();
			}
		
	}
}
