/*
 * Forwards taps on the activity's pull-to-refresh list to its key adapter, after turning the list
 * position into an adapter index.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class AddMonitorKeyItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final AddMonitorKeyActivity activity;

    AddMonitorKeyItemClickListener(AddMonitorKeyActivity addmonitorkeyactivity)
    {
        activity = addmonitorkeyactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // convert the list position to an index that skips the header views
        i -= ((ListView)activity.refreshListView.getRefreshableView()).getHeaderViewsCount();
        // A tap on a header view gives a negative index and is ignored.
        if(i >= 0)
            activity.keyAdapter.onItemClicked(i);
    }
}
