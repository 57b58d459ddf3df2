/*
 * On a retry tap, the empty view shows its loading state only when a connection exists, and
 * loadData(true, false) is called whether or not the device is online.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class QiangQiangRetryClickListener implements View.OnClickListener {
    final BaseQiangQiangFragment fragment;

    QiangQiangRetryClickListener(BaseQiangQiangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetWorkHelper.IsHaveInternet(fragment.getContext())) {
            fragment.emptyView.setLoading(true);
        }
        fragment.loadData(true, false);
    }
}
