package com.renritor.yqq.adapter;

import android.content.DialogInterface;

/**
 * Dialog button handler that does nothing when pressed, whichever button was clicked.
 */
class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  final GoodsListAdapter adapter;

  NoOpClickListener(GoodsListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
