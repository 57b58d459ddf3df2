package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class AnnounceGoodsHandler extends Handler
{
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsHandler(BaselistAnnounceGoodsListFragment paramBaselistAnnounceGoodsListFragment)
	{
		this.fragment = paramBaselistAnnounceGoodsListFragment;

	}


	/**
	 * Only message code 0 ends the load; every other code is ignored.
	 */
	public void handleMessage(Message paramMessage)
	{
		switch (paramMessage.what)
		{
		default:
			return;
		case 0:
		}
		this.fragment.onFinishLoadData();



	}
}
