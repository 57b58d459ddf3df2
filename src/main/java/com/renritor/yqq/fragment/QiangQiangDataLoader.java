/*
 * Feeds the QiangQiang fragment's goods list by overriding DataLoader_QiangQiang callbacks. The
 * overrides supply the request URL, params and type, and handle the results and errors the base
 * class reports. Each batch is written straight into the fragment's mData and adapter, and code 2
 * is then sent to its messageHandler. The fragment's loading UI is closed only once its mLoader
 * reports no load in progress.
 */
package com.renritor.yqq.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_QiangQiang;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.NetWorkHelper;
import com.renritor.yqq.utils.Qoast;

import java.util.List;
import java.util.Map;

class QiangQiangDataLoader extends DataLoader_QiangQiang {
    final BaseQiangQiangFragment fragment;

    QiangQiangDataLoader(BaseQiangQiangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onReceiveData(boolean isRefresh, boolean isCache, List goods) {
        // A non-empty batch replaces mData on refresh and is appended on load-more; e.g. a refresh
        // of 10 items over 30 old ones leaves 10, while a load-more leaves 40.
        if (goods != null && goods.size() != 0) {
            if (isRefresh) {
                fragment.mData.clear();
                fragment.mData.addAll(goods);
            } else {
                fragment.mData.addAll(goods);
            }

        } else {
            // An empty load-more hides the footer and its hint, and an empty refresh clears mData;
            // in either case the empty view is installed once mData ends up with no items.
            if (!isRefresh) {
                fragment.footerView.setVisibility(View.GONE);
                fragment.footerHintView.setVisibility(View.GONE);
            } else {
                fragment.mData.clear();
            }
            if (fragment.mData == null || fragment.mData.size() == 0) {
                fragment.setEmptyView(fragment.emptyView);
            }

        }
        fragment.adapter.notifyDataSetChanged();
        // Code 2 makes QiangQiangMessageHandler copy QiangQiangGoods.getQiangDesc() into descText,
        // so the description is refreshed after every batch, empty or not.
        fragment.messageHandler.sendEmptyMessage(2);

        // The empty view stops loading and hides its action only when mLoader is idle, so a batch
        // that arrives while another request is running leaves the spinner shown.
        if (!fragment.mLoader.isLoading()) {
            fragment.emptyView.setLoading(false);
            fragment.emptyView.hideAction(true);

            fragment.onFinishLoadData();
        }
    }

    @Override
    protected void onNoMoreData() {

        Qoast.showToast("没有更多的商品了");
    }

    @Override
    protected void onNoNewData() {
        Qoast.showToast(R.string.no_more_goods);
    }

    @Override
    protected String getRequstUrl() {

        return "http://api.example/index.php/Mobile/Tuan/getGoodsList";
    }

    @Override
    protected Map getRequstParams(Map params) {
        return params;
    }

    /**
     * The error view is always set; the no-internet hint and the reset of the loading state happen
     * only when NetWorkHelper reports no connection.
     */
    @Override
    protected void onError(boolean isLoadMore, QError error) {
        //设置error
        fragment.setErrorView(fragment.emptyView);

        FragmentActivity mActivity = fragment.getActivity();
        if (!NetWorkHelper.IsHaveInternet(mActivity)) {
            // getActivity returns null once the fragment is detached, so the hint is skipped then;
            // the activity must implement IShowHint for the cast to succeed.
            if (mActivity != null) {
                ((IShowHint) mActivity).showHint(mActivity.getString(R.string.no_internet));
            }
            if (!isLoading()) {
                fragment.emptyView.setLoading(false);
                fragment.emptyView.hideAction(false);
                fragment.onFinishLoadData();
            }
        }
    }

    @Override
    protected String getType() {
        // goodsType is sent to the loader as its string form.
        return fragment.goodsType + "";
    }
}
