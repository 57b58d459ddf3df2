/*
 * Order list loader for MyQiangQiangOrderFragment. The base DataLoader_QiangQiangOrder makes the
 * request, and this subclass supplies the endpoint, passes the parameters through unchanged, sends
 * the fragment's type as a string, and merges each received page into the fragment's orders.
 * Errors are ignored.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.app.DataLoader_QiangQiangOrder;
import com.renritor.yqq.app.QError;

import java.util.List;
import java.util.Map;

class MyQiangQiangOrderLoader extends DataLoader_QiangQiangOrder {
    final MyQiangQiangOrderFragment fragment;

	MyQiangQiangOrderLoader(MyQiangQiangOrderFragment myqiangqiangorderfragment) {
        super();
        fragment = myqiangqiangorderfragment;
    }

    @SuppressWarnings("unchecked")
	protected void onReceiveData(boolean isRefresh, boolean isClearPostions, List list) {
        // An empty or null page hides the footer on load-more and empties orders on refresh; in
        // both cases an empty orders list then shows the empty view.
        if (list == null || list.size() == 0) 
        {
            if (!isRefresh) {
	    		// load more
	    		fragment.footerView.setVisibility(View.GONE);
	    		fragment.footerLabel.setVisibility(View.GONE);
	    	} 
            else
            	fragment.orders.clear();
            
            if(fragment.orders == null || fragment.orders.size() == 0)
			{
				fragment.showEmptyView(fragment.loadingView);
			}
	    	
        } else if (isRefresh) {
        	// A refresh replaces the whole list, while load-more appends to it.
        	fragment.orders.clear();
        	fragment.orders.addAll(list);
        } else {
        	fragment.orders.addAll(list);
        }
        fragment.adapter.notifyDataSetChanged();
        
        // The loading view is stopped and the fragment told loading finished only when no request
        // is still in flight.
        if(fragment.dataLoader.isLoading() == false)
        {
        	fragment.loadingView.setLoading(false);
			fragment.loadingView.hideAction(true);
        	fragment.onFinishLoadData();
        }
    }

    protected String getRequstUrl()
    {
    	return "http://api.example/index.php/Mobile/Tuan/getOrderList";
    }

    protected Map getRequstParams(Map map)
    {
        return map;
    }

	protected String getType() {
		// For example, a type of 2 is sent as "2".
		return "" + fragment.type;
	}

	@Override
	protected void onError(boolean flag, QError qerror) {
		
	}
	
}
