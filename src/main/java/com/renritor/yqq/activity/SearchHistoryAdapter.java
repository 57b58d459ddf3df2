/*
 * List adapter for search history. refreshItems pulls the stored history from labelHelper and
 * notifies the list. getView reuses rows through a SearchHistoryViewHolder kept in the view tag,
 * and bindView styles the last row as the clear-history entry. Each bind attaches a
 * SearchHistoryDeleteListener for its position.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.SearchLabel;

import java.util.ArrayList;
import java.util.List;

class SearchHistoryAdapter extends BaseAdapter {

    final SearchActivity activity;

    SearchHistoryAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Raw list filled only by refreshItems, which must run before the list calls getCount.
     */
    List items;

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    public void refreshItems() {
        items = activity.labelHelper.getHistorys();
        // A null history becomes an empty list, so getCount returns 0 and no row is drawn.
        if (items == null) {
            items = new ArrayList();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public SearchLabel getLabel(int position) {
        // The cast requires every history entry to be a SearchLabel.
        return (SearchLabel) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder;
        // convertView is null only when no row can be reused. The layout is then inflated, and its
        // views are looked up once and kept in the tag.
        if (convertView == null) {
            convertView = activity.inflater
                    .inflate(R.layout.activity_search_history_item, parent, false);
            holder = new SearchHistoryViewHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.search_history_item_container);
            holder.icon = (ImageView) convertView.findViewById(R.id.search_label_icon);
            holder.text = (TextView) convertView.findViewById(R.id.search_label_text);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_button);

            convertView.setTag(holder);

        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }

        bindView(holder, position);

        return convertView;
    }

    private void bindView(SearchHistoryViewHolder holder, int position) {

        // The last row gets the clear icon, no delete button and gray text. With 4 items, position
        // 3 is that row.
        if (position == getCount() - 1) {
            holder.icon.setBackgroundResource(R.drawable.search_history_clear);
            holder.deleteButton.setVisibility(View.GONE);
            holder.text.setTextColor(activity.getResources().getColor(R.color.main_new_gray));
        } else {
            holder.icon.setBackgroundResource(R.drawable.search_history);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.text.setTextColor(activity.getResources().getColor(R.color.splite_gray_title));
        }
        holder.text.setText(getLabel(position).name);
        // A new listener is made on each bind because a reused row can show a different position.
        holder.deleteButton.setOnClickListener(new SearchHistoryDeleteListener(this, position));
    }
}
