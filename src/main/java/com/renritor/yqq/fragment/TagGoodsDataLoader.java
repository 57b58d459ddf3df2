/*
 * Adapts the shared goods loader to BaseTagGoodsListFragment. The request URL and parameters come
 * from the fragment, and each response is merged into fragment.mGoods while the footer views,
 * hasMoreData and the empty view are updated. A first request replaces the list and a later one
 * appends; an empty later page ends paging. Completion handling, which stops the empty view's
 * spinner and calls onFinishLoadData, runs after data and after errors, but only once the loader
 * reports it is no longer loading. The URL getter also turns off pulling on all three list views
 * for one fixed URL.
 */
package com.renritor.yqq.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_Goods;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

class TagGoodsDataLoader extends DataLoader_Goods {
    final BaseTagGoodsListFragment fragment;

    TagGoodsDataLoader(BaseTagGoodsListFragment f) {
        this.fragment = f;
    }

    @Override
    protected void onReceiveData(boolean isFirstReq, boolean isCache, List list) {
        // The loader's refresh counter is copied first, so the click listeners pass the latest
        // value on to itemClickTo.
        fragment.refreshCount = fragment.mDataLoader.getRefreshCount();

        if (list != null && list.size() != 0) {
            // A non-empty later page means paging can go on, so the footer's progress views are
            // hidden.
            if (!isFirstReq) {
                fragment.hasMoreData = true;

                if (fragment.footerView != null) {
                    fragment.footerView.setVisibility(View.GONE);
                    fragment.footerProgressView.setVisibility(View.GONE);
                }
            }

            // 发送广播，有商品了
            LocalBroadcastManager.getInstance(fragment.mActivity).sendBroadcast(
                    new Intent("has__goods"));

            // The success hint is shown only for a fresh network response, never for cached data.
            if (isFirstReq) {
                if (!isCache) {
                    ((IShowHint) fragment.getActivity()).showHint(fragment.getString(R.string.refresh_success));
                }

                // The first page clears the list before adding, so a refresh never leaves old
                // goods behind.
                fragment.mGoods.clear();
                fragment.mGoods.addAll(0, list);
                fragment.hasMoreData = true;

            } else {
                fragment.mGoods.addAll(list);
            }

            // 显示底部分割线
            fragment.footerLayout.setVisibility(View.VISIBLE);
            fragment.footerDivider.setVisibility(View.VISIBLE);

        } else {
            // An empty later page ends paging and hides the footer, while an empty first page
            // leaves hasMoreData as it was.
            if (!isFirstReq) {
                fragment.hasMoreData = false;
                fragment.footerLayout.setVisibility(View.GONE);
                fragment.footerDivider.setVisibility(View.GONE);
            }

            // Only the empty branch calls updateGoodsList here; a non-empty response relies on the
            // calls that follow.
            fragment.updateGoodsList();
        }

        // 商品个数达到总数，则不加载更多
        if (fragment.mGoods.size() == fragment.totalCount) {
            // When mGoods holds exactly totalCount items, for example 40 of 40, paging stops even
            // if the last page was non-empty, overriding the hasMoreData set above.
            fragment.hasMoreData = false;
            fragment.footerLayout.setVisibility(View.GONE);
            fragment.footerDivider.setVisibility(View.GONE);
        }

        // 空白布局
        fragment.updateEmptyState();

        // Completion runs only when isLoading is false, so it is skipped while the loader still
        // has a request in progress.
        if (!isLoading()) {
            fragment.mEmptyView.setLoading(false);
            fragment.onFinishLoadData();
        }
    }

    @Override
    protected void onError(boolean isFirstReq, QError err) {
        Context activity = fragment.getActivity();

        // The hint appears only when no connection is found; any other error shows nothing to the
        // user.
        if (!NetWorkHelper.IsHaveInternet(fragment.mActivity)) {
            // getActivity returns null once the fragment is detached, hence the check before the
            // cast.
            if (activity != null) {
                ((IShowHint) activity).showHint(activity.getString(R.string.error_msg_network_unavailable));
            }
        }

        if (!isLoading()) {
            fragment.mEmptyView.setLoading(false);
            fragment.onFinishLoadData();
        }
    }

    @Override
    protected void onNoNewData() {
        fragment.onRefreshNoNewData();
    }

    @Override
    protected void onNoMoreData() {
        Context activity = fragment.getActivity();

        if (activity != null) {
            ((IShowHint) activity).showHint(activity
                    .getString(R.string.no_more_goods_hint));
        }
    }

    @Override
    protected Map getRequstParams(Map params) {
        return fragment.getParams(params);
    }

    @Override
    protected String getRequstUrl() {
        String requestUrl = fragment.getRequstUrl();

        // 获取推荐商品数据时，关闭下拉刷新功能
        if (requestUrl.contains("http://shop.example/index.php/Mobile/Goods/getRecommendGoods")) {
            // Pulling is turned off on every list view, and TagGoodsScrollListener also skips
            // loading more for this URL, so no gesture pages this request.
            fragment.mList.setMode(PullToRefreshBase.Mode.DISABLED);
            fragment.bigerList.setMode(PullToRefreshBase.Mode.DISABLED);
            fragment.waterfallView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        return requestUrl;
    }

}
