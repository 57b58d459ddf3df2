/*
 * Holds the avatar image and the name, id and description text views of one weixin_item row.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class WeixinListAdapter$ItemViewHolder
{
  public ImageView image;
  public TextView name;
  public TextView id;
  public TextView desc;
}
