/*
 * Dialog button handler that opens LoginOrSignActivity with the adapter's context, then dismisses
 * the adapter's login dialog, whichever button was pressed.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

class LoginClickListener
  implements DialogInterface.OnClickListener
{
  final GoodsListAdapter adapter;

  LoginClickListener(GoodsListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    LoginOrSignActivity.startActivity(adapter.context);
    adapter.loginDialog.dismiss();
  }
}
