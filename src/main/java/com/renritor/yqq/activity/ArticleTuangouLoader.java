/*
 * Loads a paged article list for channel 33 from a fixed endpoint and feeds the results into
 * ArticleTuangouActivity through the hooks the base loader calls. onReceiveData replaces the
 * activity's mArticles when its first flag is set and appends otherwise. It then updates
 * hasMoreData and the loading footer and refreshes the adapter. Hint hooks show status messages,
 * and once loading has ended the empty view is reset and onFinishLoadData is called.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.DataLoader_Article_TuanGou;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

class ArticleTuangouLoader extends DataLoader_Article_TuanGou
{

    final ArticleTuangouActivity activity;

    
    ArticleTuangouLoader(ArticleTuangouActivity articletuangouactivity)
    {
        super();
        activity = articletuangouactivity;
    }

    protected String getChannel_id()
    {
        return "33";
    }

    /**
     * Request parameters are passed through unchanged.
     */
    protected Map getRequstParams(Map map)
    {
        return map;
    }

    protected String getRequstUrl()
    {
        return "http://api.example/index.php/Mobile/Fx/getArticleList";
    }

    /**
     * A hint is shown only when the device has no connection. If a load is still marked as
     * running, the empty view is reset on any error.
     */
    protected void onError(boolean flag, QError qerror)
    {
        if(!NetWorkHelper.IsHaveInternet(activity))
        {
            if(activity != null)
                ((IShowHint)activity).showHint(activity.getString(2131100028));
        }
        if(isLoading())
        {
            activity.emptyView.setLoading(false);
            activity.emptyView.hideAction(false);
            activity.onFinishLoadData();
        }
    }

    protected void onNewData()
    {
        activity.showHint(activity.getString(2131099906));
    }

    protected void onNoMoreData()
    {
        if(activity != null)
            ((IShowHint)activity).showHint(activity.getString(2131099899));
    }

    protected void onNoNewData()
    {
        activity.onRefreshNoNewData();
    }

    /**
     * A null or empty batch with the first flag clear ends paging: hasMoreData becomes false and
     * the footer views are hidden (8 is View.GONE). A non-empty batch replaces mArticles when the
     * flag is set, or is appended and hides the no-data views. In every case the adapter is
     * notified, and the empty view and finish callback are reset only once isLoading reports
     * false.
     */
    protected void onReceiveData(boolean flag, boolean flag1, List list)
    {
        if(list == null || list.size() == 0)
        {
            if(!flag)
            {
                activity.hasMoreData = false;
                activity.loadingFooter.setVisibility(8);
                activity.loadingFooterText.setVisibility(8);
            }
            if(activity.mArticles != null && activity.mArticles.size() == 0);
        } else
        if(flag)
        {
            activity.mArticles.clear();
            activity.mArticles.addAll(list);
            activity.hasMoreData = true;
        } else
        {
            activity.mArticles.addAll(list);
            activity.hasMoreData = true;
            if(activity.noDataLayout != null)
            {
                activity.noDataLayout.setVisibility(8);
                activity.noDataText.setVisibility(8);
            }
        }
        activity.adapter.notifyDataSetChanged();
        if(!isLoading())
        {
            activity.emptyView.setLoading(false);
            activity.emptyView.hideAction(false);
            activity.onFinishLoadData();
        }
    }
}
