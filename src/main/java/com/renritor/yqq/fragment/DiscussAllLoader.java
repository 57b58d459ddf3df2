/*
 * Fills the fragment's discussList from pages fetched through the DataLoader_discuss superclass,
 * then updates the adapter, footer and empty view. The endpoint is fixed and this class supplies
 * null for both the type and the request parameters.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_discuss;
import com.renritor.yqq.app.QError;

import java.util.List;
import java.util.Map;

class DiscussAllLoader extends DataLoader_discuss {
    final DiscussAllFragment fragment;

    DiscussAllLoader(DiscussAllFragment fragment) {
        this.fragment = fragment;

    }


    protected String getRequstUrl() {
        return "http://shop.example/index.php/Mobile/Tuan/getBbsList";
    }


    protected String getType() {
        return null;
    }


    protected Map getRequstParams(Map params) {
        return null;
    }


    protected void onError(boolean refresh, QError error) {
    }


    /**
     * An empty page depends on mode: with refresh it clears the held discussions, without it
     * paging ends and the footer hides; either way an empty discussList shows the placeholder.
     */
    protected void onReceiveData(boolean refresh, boolean loadMore, List list) {
        if ((list == null) || (list.size() == 0)) {
            if (!refresh) {
                this.fragment.hasMoreData = false;
                this.fragment.footerView.setVisibility(View.GONE);
                this.fragment.footerTextView.setVisibility(View.GONE);
            } else
                this.fragment.discussList.clear();
            if ((this.fragment.discussList == null) || (this.fragment.discussList.size() == 0)) {
                this.fragment.showEmptyView(this.fragment.emptyView, R.drawable.pic, "(>_<)\n这里还没有内容哦");
            }
        } else {
            // Refresh replaces the list, e.g. 20 held and 10 received gives 10; a load-more would
            // give 30.
            if (refresh) {
                this.fragment.discussList.clear();
                this.fragment.discussList.addAll(list);
                this.fragment.hasMoreData = true;
            } else {
                this.fragment.discussList.addAll(list);
                this.fragment.hasMoreData = true;
            }
            this.fragment.adapter.setData(this.fragment.discussList);
        }
        this.fragment.adapter.notifyDataSetChanged();
        // The finish step waits on the fragment's dataLoader, and hideAction here gets true.
        if (!this.fragment.dataLoader.isLoading()) {
            this.fragment.onFinishLoadData();
            this.fragment.emptyView.setLoading(false);
            this.fragment.emptyView.hideAction(true);
        }
    }
}
