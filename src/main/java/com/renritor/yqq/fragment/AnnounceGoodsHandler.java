/*
 * Ends a load on the main thread: a message with what 0 calls the fragment's onFinishLoadData, and
 * any other what is dropped.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class AnnounceGoodsHandler extends Handler
{
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsHandler(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;

	}


	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		default:
			return;
		case 0:
		}
		this.fragment.onFinishLoadData();



	}
}
