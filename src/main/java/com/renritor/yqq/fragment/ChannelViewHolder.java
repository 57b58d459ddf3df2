/*
 * Caches the icon, title and intro child views of one top-channel row, so the adapter looks them
 * up once per inflated row rather than on every bind.
 */
package com.renritor.yqq.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;

class ChannelViewHolder
{
    public ImageView icon;

    public TextView title;

    public TextView intro;

    private ChannelViewHolder()
    {
    }

    /**
     * Finds the three children by id inside the given row; an id absent from that layout leaves
     * its field null.
     */
    public static ChannelViewHolder create( ViewGroup viewGroup )
    {
        ChannelViewHolder holder = new ChannelViewHolder();
        holder.icon = (ImageView) viewGroup.findViewById( R.id.shop_logo );
        holder.title = (TextView) viewGroup.findViewById( R.id.name );
        holder.intro = (TextView) viewGroup.findViewById( R.id.content );
        return holder;
    }
}
