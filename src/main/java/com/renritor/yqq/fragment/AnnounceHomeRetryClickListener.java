/*
 * Handles a tap on the announcement screen's retry control. It asks AnnouncesHelper to update data
 * for the fragment's activity, then shows the pull-to-refresh spinner and the empty view's loading
 * state.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.data.AnnouncesHelper;

class AnnounceHomeRetryClickListener implements View.OnClickListener {
    final AnnounceHomeFragment fragment;

    AnnounceHomeRetryClickListener(AnnounceHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnnouncesHelper.get().updateData(fragment.getActivity());
        fragment.pullListView.setRefreshing();
        fragment.emptyView.setLoading(true);
    }
}
