/*
 * Once a minute redraws the home adapter and reposts itself, then calls syncCurrentIndex if the
 * adapter's currentIndex differs from the one held by AnnouncesHelper.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.data.AnnouncesHelper;

class AnnounceHomeRefreshTask
		implements Runnable
{
	final AnnounceHomeFragment fragment;

	AnnounceHomeRefreshTask(AnnounceHomeFragment fragment)
	{
		this.fragment = fragment;
	}


	public void run()
	{
		this.fragment.adapter.notifyDataSetChanged();
		this.fragment.handler.postDelayed(this, 60000L);
		if (this.fragment.adapter.currentIndex != AnnouncesHelper.get().getCurrentIndex())
		{
			this.fragment.adapter.syncCurrentIndex();
		}
	}
}
