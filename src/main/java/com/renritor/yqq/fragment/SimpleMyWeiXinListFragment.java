/*
 * Lists entries from a fixed endpoint through BaseWeiShangListFragment, with no added request
 * parameters and no empty-state setup. The host activity is cached in onCreate. onCreateView uses
 * it to make a GoodsListActivity host show its view-change control. onDestroy uses it to
 * unregister the MyWeiXinReceiver built with this fragment.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.ui.EmptyView;

import java.util.Map;

public class SimpleMyWeiXinListFragment extends BaseWeiShangListFragment {
    private Activity activity;

    public SimpleMyWeiXinListFragment() {
    }

    public static SimpleMyWeiXinListFragment newInstanse() {
        SimpleMyWeiXinListFragment simpleMyWeiXinListFragment=new SimpleMyWeiXinListFragment();
        return simpleMyWeiXinListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        // Uses the activity cached in onCreate to look up the broadcast manager.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        QLog.LOGD("2ondestory");
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        QLog.LOGD("onCreateView");
        View view=super.onCreateView(inflater, container, savedInstanceState);

        // The cached activity is the one seen in onCreate, so this check follows that host.
        if(activity instanceof GoodsListActivity){
            ((GoodsListActivity)activity).setViewChangeVisible(true);
        }
        return view;
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected String getTitle() {
        return "发现";
    }

    @Override
    protected void setEmptyView(EmptyView emptyView) {
    }

    @Override
    protected String getRequstUrl() {
        return "http://shop.example/index.php/Mobile/WsApp/getWeixinList";

    }

    @Override
    protected Map getParams(Map map) {
        // The base's map is passed through unchanged, so no parameters are added.
        return map;
    }

    /**
     * Built when the fragment is constructed and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver=new MyWeiXinReceiver(this);

}
