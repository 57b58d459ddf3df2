/*
 * Caches the layout, icon, name and goods-count views of one sort_grid_item row, along with the
 * adapter that created it.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SortGridIconAdapter$ViewHolder {
  public LinearLayout sort_layout;
  
  public ImageView sort_icon;
  
  public TextView sort_name;
  
  public TextView sort_goods_num;
  
  final SortGridIconAdapter adapter;
  
  public SortGridIconAdapter$ViewHolder(SortGridIconAdapter adapter)
  {
    this.adapter = adapter;
  }
}
