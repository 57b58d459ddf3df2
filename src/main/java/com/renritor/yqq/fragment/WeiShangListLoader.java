/*
 * Loads WeiShang pages for the fragment: the URL and parameters come from the fragment, and
 * results go into mWeixinData, isHaveOtherData, the footer, the empty view and the adapter. The
 * no-more-data and no-new-data hooks forward to the fragment, and onNewData does nothing.
 */
package com.renritor.yqq.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_WeiShang;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

class WeiShangListLoader extends DataLoader_WeiShang
{
	final BaseWeiShangListFragment fragment;

	WeiShangListLoader(BaseWeiShangListFragment fragment)
	{
		this.fragment = fragment;

	}

	protected String getChannel_id()
	{
		return null;
	}


	protected Map getRequstParams(Map params)
	{
		return this.fragment.getParams(params);
	}


	protected String getRequstUrl()
	{
		return this.fragment.getRequstUrl();
	}


	/**
	 * Acts only when no connection exists: it toasts the failure if attached to an activity and,
	 * while the loader still reports loading, clears the loading state.
	 */
	protected void onError(boolean refresh, QError error)
	{
		Context localContext = this.fragment.getActivity();
		if (!NetWorkHelper.IsHaveInternet(this.fragment.mActivity))
		{
			if (localContext != null)
			{
				Toast.makeText(this.fragment.mActivity, localContext.getString(R.string.pull_refresh_fail), Toast.LENGTH_SHORT).show();
			}
			if (isLoading())
			{
				this.fragment.mEmptyView.setLoading(false);
				this.fragment.mEmptyView.hideAction(false);
				this.fragment.onFinishLoadData();
			}
		}
	}


	@Override
	protected void onNewData()
	{
	}


	@Override
	protected void onNoMoreData()
	{
		this.fragment.onRefreshNoMoreData();
	}


	@Override
	protected void onNoNewData()
	{
		this.fragment.onRefreshNoNewData();
	}


	protected void onReceiveData(boolean refresh, boolean loadMore, List list)
	{
		QLog.LOGD("接受到数据了");
		// An empty page with refresh false marks the end of the list, so auto-loading stops
		// and the footer is hidden.
		if ((list == null) || (list.size() == 0))
		{
			QLog.LOGD("数据为空");
			if (!refresh)
			{
				QLog.LOGD("isHaveOtherData数据改为false");
				this.fragment.isHaveOtherData = false;
				this.fragment.footerView.setVisibility(View.GONE);
				this.fragment.footerTextView.setVisibility(View.GONE);
			}
			// The placeholder appears only when nothing is held, so an empty refresh over 10 shown
			// items keeps those 10.
			if ((this.fragment.mWeixinData == null) || (this.fragment.mWeixinData.size() == 0))
			{
				this.fragment.setEmptyView(this.fragment.mEmptyView);
			}
		}
		else
		{
			QLog.LOGD("list不是空" + list.size());
			// refresh true replaces the held items; false appends after them.
			if (refresh)
			{
				// For example, 15 held and 10 received gives 10 on refresh and 25 on load-more.
				this.fragment.mWeixinData.clear();
				this.fragment.mWeixinData.addAll(list);
				this.fragment.isHaveOtherData = true;
				QLog.LOGD("isHaveOtherData数据改为true");
			}
			else
			{
				this.fragment.mWeixinData.addAll(list);
				this.fragment.isHaveOtherData = true;
				QLog.LOGD("isHaveOtherData数据改为true");
			}
		}
		// The adapter is notified in every case; the loading state ends only once the loader
		// reports it is no longer loading.
		this.fragment.adapter.notifyDataSetChanged();
		if (!isLoading())
		{
			this.fragment.mEmptyView.setLoading(false);
			this.fragment.mEmptyView.hideAction(false);
			this.fragment.onFinishLoadData();
		}
	}
}
