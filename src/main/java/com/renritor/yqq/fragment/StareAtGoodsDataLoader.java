/*
 * Loads the watched-goods list for BaseStareAtGoodsListFragment through DataLoader_StareAtGoods,
 * taking the URL and params from the fragment. Each batch updates mGoods, hasMoreData,
 * lastRefreshTime and refreshCount, then redraws the list. The other callbacks turn loader events
 * (more goods, new data, no new data, end of list, errors) into hints, toasts and fragment calls.
 * hasMoreData is the flag StareAtGoodsScrollListener checks before a silent load-more.
 */
package com.renritor.yqq.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_StareAtGoods;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

class StareAtGoodsDataLoader extends DataLoader_StareAtGoods {
    final BaseStareAtGoodsListFragment fragment;

    StareAtGoodsDataLoader(BaseStareAtGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onReceiveData(boolean isRefresh, boolean isCache, List goods) {
        // The time is stamped even for an empty batch, so it records the last response, not the
        // last change.
        fragment.lastRefreshTime = System.currentTimeMillis();
        // refreshCount is later passed to itemClickTo by StareAtGoodsItemClickListener.
        fragment.refreshCount = fragment.mDataLoader.getRefreshCount();
        if (goods != null && goods.size() != 0) {
            // A refresh redraws the header, replaces mGoods and scrolls back to the top; e.g. 8
            // fresh items over 40 old ones leave 8, with row 0 selected.
            if (isRefresh) {
                fragment.refreshHeaderView();
                fragment.mGoods.clear();
                fragment.mGoods.addAll(goods);
                fragment.hasMoreData = true;
                ((ListView)fragment.mList.getRefreshableView()).setSelection(0);
            } else {
                fragment.mGoods.addAll(goods);
                fragment.hasMoreData = true;
            }
        } else {
            // Only an empty load-more ends paging; an empty refresh keeps the old list and leaves
            // hasMoreData unchanged.
            if (!isRefresh) {
                fragment.hasMoreData = false;
            }
        }
        fragment.setEmptyView(fragment.mEmptyView);

        fragment.refreshListView();
        // The loading state is cleared only when this loader has no request in progress.
        if (!isLoading()) {
            fragment.mEmptyView.setLoading(false);
            fragment.onFinishLoadData();
        }
    }




    @Override
    protected void onError(boolean isLoadMore, QError error) {
        fragment.getActivity();
        // Only an offline error resets the empty view, showing its action and finishing the load,
        // and only when no other request is running.
        if (!NetWorkHelper.IsHaveInternet(fragment.mActivity)) {

            if (!isLoading()) {
                fragment.mEmptyView.setLoading(false);
                fragment.mEmptyView.hideAction(false);
                fragment.onFinishLoadData();
            }
        }
    }

    @Override
    protected void onMoreGoods(int num) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the hint is dropped; the activity must implement
        // IShowHint.
        if (activity == null) {
            return;
        }
        ((IShowHint) activity).showHint(fragment.getString(R.string.has)+num+"个新抢购~");
    }

    @Override
    protected void onNoNewData() {
        fragment.onRefreshNoNewData();
    }

    @Override
    protected void onNewData() {
        ((IShowHint) fragment.getActivity()).showHint(fragment.getString(R.string.has_new));
    }

    @Override
    protected void onNoMoreData() {
        // The toast needs an activity, but onFinishLoadData runs even when the fragment is
        // detached.
        FragmentActivity mActivity = fragment.getActivity();
        if (mActivity != null) {
            Toast.makeText(mActivity, "无更多商品了", Toast.LENGTH_SHORT).show();
        }
        fragment.onFinishLoadData();
    }

    @Override
    protected String getRequstUrl() {
        // The URL and params are both delegated to the fragment.
        return fragment.getRequstUrl();
    }

    @Override
    protected Map getRequstParams(Map params) {
        return fragment.getParams(params);
    }

}
