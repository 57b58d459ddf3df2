/*
 * Supplies the request details for the unofficial activity loader and merges its results into the
 * fragment's mActivityData. The URL is fixed, the user ids come from the fragment or the account,
 * and the hide-online and flag values are sent as strings. A first request replaces the list and
 * later ones append. An empty first response clears the list and an empty later one stops paging;
 * either can show the empty hint.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.app.DataLoader_UnOficial_Activity;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;

import java.util.List;
import java.util.Map;

class UnofficialRedPaperDataLoader extends DataLoader_UnOficial_Activity {

    final BaseUnoficialRedPaperFragment fragment;

    UnofficialRedPaperDataLoader(BaseUnoficialRedPaperFragment f) {
        this.fragment = f;
    }

    @Override
    protected void onReceiveData(boolean isFirstReq , boolean isCache, List list) {

        if (list != null && list.size() != 0) {


            if (isFirstReq) {
                fragment.mActivityData.clear();
                fragment.mActivityData.addAll(list);
                fragment.hasMoreData = true;

            } else {
                fragment.mActivityData.addAll(list);
                fragment.hasMoreData = true;
            }

        } else {// 没有更多数据了

            if (!isFirstReq) {
                fragment.hasMoreData = false;
                fragment.footerLayout.setVisibility(View.GONE);
                fragment.footerDivider.setVisibility(View.GONE);
            } else {
                // An empty first response clears the old rows, so a refresh that finds nothing
                // leads to the empty hint below.
                fragment.mActivityData.clear();
            }

            if (fragment.mActivityData == null || fragment.mActivityData.size() == 0) {
                // 没有数据
                BaseUnoficialRedPaperFragment.showEmptyHint(fragment, fragment.loadingView);
            }
        }

        // The adapter is redrawn on every response, including empty ones.
        fragment.activityAdapter.notifyDataSetChanged();

        // Completion handling runs only when fragment.dataLoader reports it is no longer loading.
        if (!fragment.dataLoader.isLoading()) {
            fragment.loadingView.setLoading(false);
            fragment.loadingView.hideAction(true);// 隐藏提示view
            fragment.onFinishLoadData();
        }

    }

    @Override
    protected void onError(boolean isFirstReq, QError err) {
    }

    
    @Override
    protected String getZu_id() {
        // No group id is supplied; the base loader receives null.
        return null;
    }

    @Override
    protected String getUserId() {
        return fragment.userId;
    }

    @Override
    protected String getRequstUrl() {
        return "http://shop.example/index.php/Mobile/Weijson/getZuListForWs";
    }

    @Override
    protected Map getRequstParams(Map params) {
        return params;
    }


    @Override
    protected String getIsHideOnline() {

        // hideOnlineMode 1 maps to "0", and any other value, including 0, maps to "1".
        return fragment.hideOnlineMode==1?"0":"1";
    }

    @Override
    protected String getFlag() {
        // The flag is sent as its decimal text, for example 2 becomes "2".
        return fragment.flag+"";
    }


    @Override
    protected String getActivityUserId() {
        // A logged-in user is identified by the account uid, and otherwise by the device's unique
        // id.
        return Account.get().isLogined() ? Account.get().getUid()+"" : Utils.getDeviceUniqueID();

    }


}
