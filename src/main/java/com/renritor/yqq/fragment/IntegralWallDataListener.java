/*
 * Receives integral wall list pages: errors are shown as a short toast, and each response appends
 * its items to the fragment's dataList and redraws the adapter.
 */
package com.renritor.yqq.fragment;

import android.widget.Toast;

import cn.dow.android.listener.DataListener;

import java.util.List;

class IntegralWallDataListener implements DataListener {

    final IntegralWallFragment fragment;

    IntegralWallDataListener(IntegralWallFragment integralwallfragment) {
        fragment = integralwallfragment;
    }

    public void onError(String s) {
    	Toast.makeText(fragment.getActivity(), s, 0).show();
    }

    public void onResponse(Object aobj[]) {
        // The response array holds the item list at index 0 and the hasMore flag at index 1; a
        // null list still updates hasMore.
        if (aobj != null) {
            @SuppressWarnings("unchecked")
			List list = (List) aobj[0];
            fragment.hasMore = (Boolean) aobj[1];
            if (list != null) {
                // Items are appended rather than replaced, so successive pages accumulate in
                // dataList.
                fragment.dataList.addAll(list);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
