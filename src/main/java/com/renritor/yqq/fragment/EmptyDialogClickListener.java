/*
 * Dialog button handler for the shops fragment that takes no action when clicked; it only keeps a
 * reference to the fragment.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener
{
	final SubscribeShopsFragment fragment;
	EmptyDialogClickListener(SubscribeShopsFragment f)
	{
		fragment = f;
	}
	@Override
	public void onClick(android.content.DialogInterface dialog, int which)
	{
		// do nothing
	}
}
