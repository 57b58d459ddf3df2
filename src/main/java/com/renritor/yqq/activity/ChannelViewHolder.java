/*
 * Holds the views of one channel row, found once at inflation and reused through the row's tag
 * when ChannelListAdapter recycles the row.
 */
package com.renritor.yqq.activity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChannelViewHolder  {
    public LinearLayout container; // 频道item的容器
    public TextView nameView;  // 频道name展示的地方
    public TextView countView; // 频道数量的地方
    public ImageView arrowView; // 右侧的箭头图片
    public ViewGroup subGroup; // 右侧箭头图片的group， 如果要改展开和收缩的方式，应该需要修改这里
    public LinearLayout subList; // 该频道item的子item列表
}
