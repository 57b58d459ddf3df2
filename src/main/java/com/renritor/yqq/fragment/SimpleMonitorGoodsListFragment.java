/*
 * Lists goods matching a monitor keyword through BaseGoodsListFragment. The MonitorKey comes from
 * the arguments, or from the helper's getFakeAll key when there are no arguments. Its id and name
 * set the keyword parameter, and an id of zero or less sends an empty keyword. onActivityCreated
 * shows a one-time hint for each key, remembered in the default preferences. onFinishLoadData
 * broadcasts "has_monitor_goods" when a load returns goods.
 */
package com.renritor.yqq.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.MonitorKeysHelper;
import com.renritor.yqq.ui.EmptyView;

import java.util.Map;

public class SimpleMonitorGoodsListFragment extends BaseGoodsListFragment {
    private MonitorKey monitorKey;


    public SimpleMonitorGoodsListFragment() {
    }

    public static SimpleMonitorGoodsListFragment newInstanse(MonitorKey monitorKey) {
        SimpleMonitorGoodsListFragment goodsListFragment=new SimpleMonitorGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("monitory_key",monitorKey);
        goodsListFragment.setArguments(bundle);
        return goodsListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments=getArguments();
        if(arguments==null){
            // With no arguments, the fragment falls back to the helper's getFakeAll key.
            monitorKey=MonitorKeysHelper.get().getFakeAll();
        }else{
            monitorKey=arguments.getParcelable("monitory_key");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferences	preferences =SettingsManager.getDefaultPreferences(getActivity());
        if(monitorKey!=null){
            // All keys with an id of zero or less share one flag with no suffix, while each
            // positive id gets its own flag. For example, id 12 uses
            // "SimpleMonitorGoodsListFragment.FirstOpen.12". A flag defaults to true, so each hint
            // shows once and the flag is then stored as false. The host must be a
            // BaseFragmentActivity for the cast.
            if(monitorKey.id<=0){//全部
                if (preferences.getBoolean("SimpleMonitorGoodsListFragment.FirstOpen.", true)){
                    ((BaseFragmentActivity) getActivity()).showHint(getString(R.string.monitor_new_message),500);
                    preferences.edit().putBoolean("SimpleMonitorGoodsListFragment.FirstOpen.",false).commit();
                }
            }else{
                String preKey="SimpleMonitorGoodsListFragment.FirstOpen."+monitorKey.id;
                if (preferences.getBoolean(preKey, true)){
                    ((BaseFragmentActivity) getActivity()).showHint(getString(R.string.monitor_add_new, monitorKey.name),500);
                    preferences.edit().putBoolean(preKey,false).commit();
                }
            }
        }
    }

    @Override
    protected int getType() {
        return 0;
    }
    @Override
    protected Map getParams(Map map) {
        // For example, id 5 with name "shoes" sends keyword "shoes", while id 0 sends an empty
        // keyword. The base's map is changed in place.
        map.put("keyword", monitorKey.id > 0 ? monitorKey.name : "");
        return map;
    }
    @Override
    protected String getRequstUrl() {
        // The path is appended to the helper's URL base.
        return MonitorKeysHelper.URL + "getKeyGoods";
    }

    @Override
    protected String getTitle() {
        return getString(R.string.monitor_normal_title);
    }

    @Override
    protected String getPVname() {
        switch (1) {
            case 46:return "A02";
            case 47:return "A03";
            case 48:return "A00";
            case 52:return "A04";
            default:return "";
        }
    }

    @Override
    protected void setEmptyView(EmptyView emptyView) {
        emptyView.setEmptyInfo(R.drawable.ic_footer_empty,R.string.monitor_goods_none);
    }

    @Override
    protected int getTag_Id() {
        return 0;
    }

    @Override
    protected String getTag_Title() {
        return null;
    }


    @Override
    protected void onFinishLoadData() {
        super.onFinishLoadData();
        // The empty view's action button is hidden after every load, whatever the result.
        mEmptyView.hideAction(true);

        // Only a non-empty result is broadcast. mGoods and mActivity belong to the base, and the
        // intent reaches receivers registered for that action with LocalBroadcastManager.
        if(mGoods.size()!=0){
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("has_monitor_goods"));
        }
    }
}
