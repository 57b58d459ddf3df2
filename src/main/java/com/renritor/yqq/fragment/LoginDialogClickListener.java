/*
 * Button handler for the login prompt of the shops fragment: it starts the login or sign-up
 * screen, then dismisses the dialog the fragment stores.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

class LoginDialogClickListener implements android.content.DialogInterface.OnClickListener
{
	final SubscribeShopsFragment fragment;
	
	LoginDialogClickListener(SubscribeShopsFragment f)
	{
		fragment = f;
	}
	
	@Override
	public void onClick(android.content.DialogInterface dialogInterface, int which)
	{
		LoginOrSignActivity.startActivity(fragment.getActivity());
		fragment.dialog.dismiss();
	}
}
