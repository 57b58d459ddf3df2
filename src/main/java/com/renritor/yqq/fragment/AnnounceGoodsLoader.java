package com.renritor.yqq.fragment;

import android.content.Context;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_Goods;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

/**
 * Loads goods pages into mGoods and shows hints through the activity, which must implement
 * IShowHint.
 */
class AnnounceGoodsLoader extends DataLoader_Goods
{
	final BaselistAnnounceGoodsListFragment fragment;
	
	AnnounceGoodsLoader(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;
		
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
	 * A hint is shown only when there is no connection; any error ends the loading state.
	 */
	protected void onError(boolean refresh, QError error)
	{
		Context localContext = this.fragment.getActivity();
		if (!NetWorkHelper.IsHaveInternet(this.fragment.mActivity))
		{
			if (localContext != null)
			{
				((IShowHint)localContext).showHint(localContext.getString(R.string.pull_refresh_fail));
			}
		}
			
		if (!isLoading())
		{
			this.fragment.mEmptyView.setLoading(false);
			this.fragment.mEmptyView.hideAction(false);
			this.fragment.onFinishLoadData();
		}
		
		
	}
	
	
	protected void onNewData()
	{
		//有新的数据
		Context localContext = this.fragment.getActivity();
		if (localContext != null)
		{
			((IShowHint)localContext).showHint(localContext.getString(R.string.pull_refresh_newdata));
		}
	}
	
	
	protected void onNoMoreData()
	{
		//没有更多数据时
		Context localContext = this.fragment.getActivity();
		if (localContext != null)
		{
			((IShowHint)localContext).showHint(localContext.getString(R.string.pull_refresh_nomoredata));
		}
	}
	
	
	protected void onNoNewData()
	{
		this.fragment.onRefreshNoNewData();
	}
	
	
	protected void onReceiveData(boolean refresh, boolean loadMore, List list)
	{
		// Stamped on every response, empty ones included.
		this.fragment.lastLoadTime = System.currentTimeMillis();
		if ((list == null) || (list.size() == 0))
		{
			// An empty page with refresh false means the list is exhausted, so hasMoreData
			// stops auto-loading and the footer is hidden.
			if (!refresh)
			{
				this.fragment.hasMoreData = false;
				//变为已经加载完了
				this.fragment.footerView.setVisibility(View.GONE);
				this.fragment.footerTextView.setVisibility(View.GONE);
			}
			
			if ((this.fragment.mGoods == null) || (this.fragment.mGoods.size() == 0))
			{
				this.fragment.setEmptyView(this.fragment.mEmptyView);
			}
		}
		else if (refresh)
		{
		
				// On a refresh the new page goes in front, e.g. 5 new + 20 held gives 25 with the
				// new ones first. list itself is extended in the process.
				list.addAll(this.fragment.mGoods);
				this.fragment.mGoods.clear();
				this.fragment.mGoods.addAll(list);
				this.fragment.hasMoreData = true;
				
			
			
		}else {
			

			this.fragment.mGoods.addAll(list);
			this.fragment.hasMoreData = true;
			
			if(fragment.loadMoreView!=null)
			{
				fragment.loadMoreView.setVisibility(View.GONE);
				fragment.loadMoreTextView.setVisibility(View.GONE);
			}
			
			
		}
		
		this.fragment.updateGoodsData();
		// Unlike onError, the empty view's action is left as it is here.
		if (!isLoading())
		{
			this.fragment.mEmptyView.setLoading(false);
			this.fragment.onFinishLoadData();
		}
		
	}
}
