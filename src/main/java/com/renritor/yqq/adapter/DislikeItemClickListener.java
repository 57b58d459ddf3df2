/*
 * Handles a tap in the adapter's dislike-reason dialog. The last list entry only closes the
 * dialog. Any other entry first sends the goods id and that entry's "id" value through Account,
 * then closes the dialog.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Goods;

import java.util.List;
import java.util.Map;

class DislikeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final GoodsListAdapter adapter;
  final List list;
  final long id;
  final Goods goods;

  DislikeItemClickListener(GoodsListAdapter adapter, List list, long id, Goods goods)
  {
    this.adapter = adapter;
    this.list = list;
    this.id = id;
    this.goods = goods;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
  {
    // 最后一项为取消
    if (position == list.size() - 1)
    {
      adapter.dialog.dismiss();
      return;
    }
    // Each list entry must be a Map with a String under "id", or the cast throws.
    Account.get().sendDislikeReson(id + "", (String)((Map)list.get(position)).get("id"));
    if (goods.collection_status)
    {
    }
    adapter.dialog.dismiss();
  }
}
