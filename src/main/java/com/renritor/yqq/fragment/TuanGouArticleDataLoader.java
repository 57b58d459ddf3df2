/*
 * Feeds article pages into BaseTuanGouArticleFragment.mArticles, replacing the list on a first
 * request and appending on later ones, then redraws articleAdapter. It fixes the request URL and
 * the channel id and passes parameters through unchanged. Network loss, new data and the end of
 * the data are reported as short toasts. After data arrives, the loading view is stopped and
 * onFinishLoadData is called only once the loader is idle.
 */
package com.renritor.yqq.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_Article_TuanGou;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

class TuanGouArticleDataLoader extends DataLoader_Article_TuanGou {

    final BaseTuanGouArticleFragment fragment;

    TuanGouArticleDataLoader(BaseTuanGouArticleFragment f) {
        this.fragment = f;
    }

    @Override
    protected void onReceiveData(boolean isFirstReq , boolean isCache, List list) {

        if (list != null && list.size() != 0) {

            // The first page clears the list before adding, so a pull-down refresh replaces the
            // articles instead of stacking them.
            if (isFirstReq) {
                fragment.mArticles.clear();
                fragment.mArticles.addAll(list);
                fragment.hasMoreData = true;

            } else {
                fragment.mArticles.addAll(list);
                fragment.hasMoreData = true;

                // Once a later page has arrived, the footer's progress views are hidden.
                if (fragment.footerView != null) {
                    fragment.footerView.setVisibility(View.GONE);
                    fragment.footerProgressView.setVisibility(View.GONE);
                }
            }

        } else {// 没有更多数据了

            // An empty first page leaves hasMoreData unchanged and the footer visible; only an
            // empty later page stops paging.
            if (!isFirstReq) {
                fragment.hasMoreData = false;

                fragment.footerLayout.setVisibility(View.GONE);
                fragment.footerDivider.setVisibility(View.GONE);
            }

            if (fragment.mArticles != null && fragment.mArticles.size() == 0) {
                // 没有数据
            }
        }

        // The adapter is redrawn on every response, empty or not.
        fragment.articleAdapter.notifyDataSetChanged();

        // Completion handling runs only when the loader reports it is no longer loading.
        if (!isLoading()) {
            fragment.loadingView.setLoading(false);
            fragment.loadingView.hideAction(false);// 隐藏提示view
            fragment.onFinishLoadData();
        }

    }

    @Override
    protected void onError(boolean isFirstReq, QError err) {
        // getActivity can be null after detach, so the toast is guarded below.
        Context activity = fragment.getActivity();

        // Only a missing connection shows a toast. The loading views are reset on any error.
        if (!NetWorkHelper.IsHaveInternet(activity)) {

            if (activity != null) {
                Toast.makeText(activity, activity.getString(R.string.error_msg_network_unavailable),
                        Toast.LENGTH_SHORT).show();
            }

        }

        if (isLoading()) {
            fragment.loadingView.setLoading(false);
            fragment.loadingView.hideAction(false);// 隐藏提示view
            fragment.onFinishLoadData();
        }
    }

    @Override
    protected void onNoNewData() {
        fragment.onRefreshNoNewData();
    }

    @Override
    protected void onNewData() {
        // The same refresh_success string used by the goods loader's hint is shown here as a
        // toast.
        Toast.makeText(
                fragment.getActivity(),
                fragment.getActivity().getString(R.string.refresh_success),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onNoMoreData() {
        Context activity = fragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, activity.getString(R.string.no_more_data_hint), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected String getRequstUrl() {
        return "http://shop.example/index.php/Mobile/Fx/getArticleList";
    }

    @Override
    protected Map getRequstParams(Map params) {
        // Parameters are returned as given, so this loader adds nothing to what the base loader
        // builds.
        return params;
    }

    @Override
    protected String getChannel_id() {
        // Returns a fixed channel id for the base loader to use.
        return "33";
    }

}
