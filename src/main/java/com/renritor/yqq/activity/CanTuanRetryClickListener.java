/*
 * Retry button for the empty view: it shows the loading state only when a connection exists, then
 * always calls the activity's loadData.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class CanTuanRetryClickListener
    implements android.view.View.OnClickListener
{

    final CanTuanHandler handler;

    CanTuanRetryClickListener(CanTuanHandler cantuanhandler)
    {
        handler = cantuanhandler;
    }

    public void onClick(View view)
    {
        if(NetWorkHelper.IsHaveInternet(handler.activity))
            handler.activity.emptyView.setLoading(true);
        handler.activity.loadData();
    }
}
