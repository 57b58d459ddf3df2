/*
 * Confirm handler for deleting a monitored key from the home list: without a connection it shows a
 * network error hint and stops; otherwise it removes the key row, deletes the key by name through
 * MonitorKeysHelper and refreshes the adapter.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.MonitorKeysHelper;
import com.renritor.yqq.network.NetWorkHelper;

class MonitorKeyRemoveListener implements DialogInterface.OnClickListener
{
	final SubscribeHomeItemLongClickListener	parent;
	final Object								item;
	final int									position;

	MonitorKeyRemoveListener(SubscribeHomeItemLongClickListener p, Object i, int pos)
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
			parent.fragment.items.remove((MonitorKey) item);
			// monitorKeyHeader.itemCount falls by one per removal; at zero or below, the section
			// header row is removed as well.
			parent.fragment.monitorKeyHeader.itemCount--;
			if (parent.fragment.monitorKeyHeader.itemCount <= 0)
			{
				parent.fragment.items.remove(parent.fragment.monitorKeyHeader);
			}

			MonitorKeysHelper.get().deleteKey(parent.fragment.getActivity(), ((MonitorKey) item).name);
			parent.fragment.adapter.notifyDataSetChanged();

			// A list that is now empty gets emptyItem added back, so the adapter still has a row
			// to show.
			if (parent.fragment.items.size() == 0)
			{
				parent.fragment.items.add(parent.fragment.emptyItem);
				parent.fragment.adapter.notifyDataSetChanged();
			}	
		
	}
}
