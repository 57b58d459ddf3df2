/*
 * Long-press handler for the subscription home list that opens a removal confirmation dialog. The
 * dialog is widened to the fragment width minus 100, the list position is shifted by the header
 * view count, and the confirm button gets the remove listener that matches the item's type, which
 * does the actual removal.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.Shop;

class SubscribeHomeItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final SubscribeHomeFragment	fragment;

	SubscribeHomeItemLongClickListener(SubscribeHomeFragment f)
	{
		fragment = f;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
	{
		final CommonAlertDialog dialog = new CommonAlertDialog(fragment.getActivity());
		dialog.show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = fragment.getWidth() - 100;
		dialog.getWindow().setAttributes(p);

		// Subtracting the header views turns the list position into an index into the adapter's
		// items.
		final int realPosition = position - fragment.listView.getRefreshableView().getHeaderViewsCount();
		final Object item = (Object) fragment.adapter.getItemAt(realPosition);

		if (item instanceof MonitorKey)
		{
			dialog.setMessage("确认要移除\"#" + ((MonitorKey) item).name + "\"#吗？", R.color.text_7, 18);
			// Removal sits on the negative button, and the positive cancel button has no listener.
			dialog.setNegtiveButton("确认移除", new MonitorKeyRemoveListener(this, item, realPosition));
			dialog.setPositiveButton("取消", null);
		}

		if (item instanceof Channel)
		{
			dialog.setMessage("确认要移除#" + ((Channel) item).dataBean.name + "#吗？", R.color.text_7, 18);
			dialog.setNegtiveButton("确认移除", new ChannelRemoveListener(this, item, realPosition));
			dialog.setPositiveButton("取消", null);
		}

		if (item instanceof Shop)
		{
			dialog.setMessage("确认要移除\"#" + ((Shop) item).dataBean.name + "\"#吗？", R.color.text_7, 18);
			dialog.setNegtiveButton("确认移除", new ShopRemoveListener(this, item, realPosition));
			dialog.setPositiveButton("取消", null);
		}

		// Returning true consumes the long press, so the item click listener does not also fire.
		return true;
	}
}
