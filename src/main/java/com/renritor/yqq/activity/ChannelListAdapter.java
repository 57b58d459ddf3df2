/*
 * Builds the expandable channel list for FilterActivity. loadChannels takes the channels from
 * ChannelsHelper, keeps the shown ones in filteredChannels, records where the selected channel
 * landed and schedules a delayed scroll to it. getView reuses rows through ChannelViewHolder, and
 * bindChannelView fills in the title, the summed count and the sub-channel rows. totalValidNum is
 * a running sum that bindChannelView adds to and getView clears.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.ChannelsHelper;

import java.util.ArrayList;
import java.util.List;

class ChannelListAdapter extends BaseAdapter {

    final FilterActivity activity;

    ChannelListAdapter(FilterActivity activity) {
        this.activity = activity;
    }

    /**
     * channels is the full list from ChannelsHelper; filteredChannels holds only the shown ones,
     * and every adapter position indexes into it.
     */
    private List channels;
    private List filteredChannels;
    /**
     * Index in filteredChannels of the activity's selected channel, or -1 when that channel is not
     * shown; reset on each loadChannels.
     */
    int selectedPosition = -1;
    int totalValidNum = 0; // 频道总数量
    @Override
    public int getCount() {
        return filteredChannels == null ? 0 : filteredChannels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public Channel getChannel(int position) {
        return (Channel)this.filteredChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.filter_channel_item, parent, false);
            viewHolder = new ChannelViewHolder();
            viewHolder.container = (LinearLayout)convertView.findViewById(R.id.channel_item_container);
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.channel_item_name);
            viewHolder.countView = (TextView)convertView.findViewById(R.id.channel_item_count);
            viewHolder.arrowView = (ImageView)convertView.findViewById(R.id.channel_item_indicator);
            viewHolder.subGroup = (ViewGroup)convertView.findViewById(R.id.channel_item_group);
            viewHolder.subList = (LinearLayout)convertView.findViewById(R.id.channel_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder)convertView.getTag();
        }

        Channel channel = getChannel(position);
        bindChannelView(viewHolder, channel, position);
        viewHolder.nameView.setOnClickListener(new ChannelTitleClickListener(this, channel));
        // A nonzero sum means the row has counted sub-channels, so the activity flips expandToggle
        // and sets up the row's expanded state. The sum is then cleared so the next row starts
        // from 0.
        if (this.totalValidNum != 0) {
            activity.expandToggle = !activity.expandToggle;
            activity.setupExpandedItem(viewHolder.container, viewHolder.subGroup, viewHolder.subList, viewHolder.arrowView, position, channel);
            totalValidNum = 0;
        }

        return convertView;
    }


    public void bindChannelView(ChannelViewHolder viewHolder, Channel channel, int position) {
        viewHolder.nameView.setText(channel.dataBean.name);
        // Sums the subs' valid_num; for example, subs with 3 and 5 add 8, and that total is shown
        // in countView.
        for (int i=0; i<channel.subsCount(); i++) {
            totalValidNum += ((Channel)channel.subs.get(i)).dataBean.valid_num;
        }
        viewHolder.countView.setText(totalValidNum+"");  // （数量）
        viewHolder.arrowView.setImageResource(R.drawable.icon_right_arrow);
        // A recycled row still holds the sub-rows of its previous channel, so they are removed
        // before rebuilding.
        viewHolder.subList.removeAllViews();

        if (channel.subs != null) {
            int count = channel.subs.size();
            boolean removeTop = false;
            for (int i = 0; i < count; i++) {
                Channel subChannel = (Channel)channel.subs.get(i);
                // Sub-channels with no valid items get neither a row nor a divider.
                if (subChannel.dataBean.valid_num <= 0) continue;
                // 除第一个子项外，每项前加分割线
				if (removeTop) {
                    View divider = new View(viewHolder.subList.getContext());
                    divider.setBackgroundResource(R.drawable.divider);
                    viewHolder.subList.addView(divider, new LinearLayout.LayoutParams(-1, 1));
                } else {
                    removeTop = true;
                }
                View subConvertView = activity.inflater.inflate(R.layout.filter_keyword, viewHolder.subList, false);
                TextView subNameView = (TextView)subConvertView.findViewById(R.id.item_name);
                TextView cn = (TextView)subConvertView.findViewById(R.id.item_count);
                subNameView.setText("" + subChannel.dataBean.name);
                cn.setText("" + subChannel.dataBean.valid_num);
                viewHolder.subList.addView(subConvertView);
                subConvertView.setOnClickListener(new SubChannelClickListener(this, subChannel));
            }
        }
    }

    public void loadChannels() {
        channels = ChannelsHelper.get(activity).getChannels();
        this.filteredChannels = new ArrayList();
        selectedPosition = -1;
        int emptyCount = 0;
        // Positions shift by the number of skipped channels. For example, with [45, A with
        // valid_num 0, B selected], i is 2 and emptyCount is 2, so selectedPosition is 0, which is
        // B's index in filteredChannels.
        for (int i=0; i<channels.size(); i++) {
            Channel channel = (Channel)channels.get(i);
            if (channel.dataBean.id == 45) {
                // 过滤掉45
                emptyCount++;
            } else if (channel.dataBean.valid_num <= 0) {
                emptyCount++;
            }else {
        		if (channel.dataBean.id == activity.selectedChannelId) {
                    selectedPosition = i - emptyCount;
                }
                this.filteredChannels.add(channel);
            }
        }
        activity.expandedPosition = selectedPosition;
        super.notifyDataSetChanged();

        // The 200 ms delay lets the ListView take the new data before ScrollToSelectionTask calls
        // setSelection.
        activity.channelListView.postDelayed(new ScrollToSelectionTask(this), 200L);
    }

}
