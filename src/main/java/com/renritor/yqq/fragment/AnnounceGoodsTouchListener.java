/*
 * Watches vertical drags and locally broadcasts pull_down_tag_view when the user drags down near
 * the top; it never consumes the touch.
 */
package com.renritor.yqq.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

class AnnounceGoodsTouchListener
		implements View.OnTouchListener
{
	private int lastY;
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsTouchListener(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;
	}


	public boolean onTouch(View view, MotionEvent event)
	{
		Intent localIntent;
		switch (event.getAction())
		{
		default:
			return false;
		case 0:
			// Action 0 (down) sets the baseline; only action 2 (move) reaches the check below.
			this.lastY = ((int) event.getY());
			return false;
		case 2:

		}
		if (this.fragment.firstVisibleItem <= 1)
		{
			int y = (int) event.getY();
			// a downward drag of more than 150px near the top asks for the tag view
			if (y - this.lastY > 150)
			{
				System.out.println("执行onTouch");
				localIntent = new Intent("pull_down_tag_view");
				LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(localIntent);
				// Moving the baseline needs a further 150 px for another broadcast, e.g. down at
				// 100, move to 260 sends, then 300 does not.
				this.lastY = y;
			}
		}
		
		return false;
	}
}
