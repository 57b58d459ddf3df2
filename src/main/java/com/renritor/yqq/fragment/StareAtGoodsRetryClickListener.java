/*
 * On a retry tap for the watched-goods list, the empty view shows its loading state only when the
 * device is online, and refresh(true, false) runs either way.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class StareAtGoodsRetryClickListener implements View.OnClickListener {
    final BaseStareAtGoodsListFragment fragment;

    StareAtGoodsRetryClickListener(BaseStareAtGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetWorkHelper.IsHaveInternet(fragment.mActivity)) {
            fragment.mEmptyView.setLoading(true);
        }
        fragment.refresh(true, false);
    }
}
