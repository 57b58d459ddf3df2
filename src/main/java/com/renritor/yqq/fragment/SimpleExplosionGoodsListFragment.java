/*
 * Lists the goods of one tag through BaseGoodsListExplosionFragment, keyed by the tag id passed in
 * the arguments. onCreate resolves that id to a Tag through TagHelper. The header, title,
 * page-view label and request parameters all read that Tag afterwards, so onCreate must run before
 * any of them. onCreateView adds a header above the list that shows the tag's description and
 * name.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.ui.EmptyView;

import java.util.Map;

public class SimpleExplosionGoodsListFragment extends BaseGoodsListExplosionFragment {

    private Tag tag;
    private ViewGroup headerView;
    private TextView tagDescView;
    private TextView tagNameView;
    private Activity activity;
    private String title;

    public SimpleExplosionGoodsListFragment() {
    }

    /**
     * The id travels in the arguments under "tag", so it survives recreation through the empty
     * constructor.
     */
    public static SimpleExplosionGoodsListFragment newInstanse(int tagId) {
        SimpleExplosionGoodsListFragment goodsListFragment=new SimpleExplosionGoodsListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("tag", tagId);
        goodsListFragment.setArguments(bundle);
        return goodsListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Arguments must be set, as newInstanse does. If the "tag" key is missing, the id reads as
        // 0.
        tagId=getArguments().getInt("tag",0);
        // Every later method reads fields of tag: an id that no known tag has yet gets a bare
        // tag of that id.
        tag=TagHelper.get(getActivity()).getTagById(tagId);
        if(tag==null){
            tag=new Tag();
            tag.tag_id=tagId;
        }

    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
    }


    private int tagId;

    @Override
    public void onDestroyView() {
        QLog.LOGD("4ondestory");
        // Any exception thrown while the base tears down its view is caught and ignored, so
        // onDestroyView always returns normally.
        try {
            super.onDestroyView();
        }catch (Exception e){

        }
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


        // Inflated without a parent so it can be a list header, and made non-clickable.
        headerView = (ViewGroup) inflater.inflate(R.layout.simple_bottom_selection, null, false);
        headerView.setClickable(false);
        tagDescView= (TextView) headerView.findViewById(R.id.tag_desc_text);
        tagNameView= (TextView) headerView.findViewById(R.id.tag_name_text);
        tagDescView.setText(tag.tag_desc);
        tagNameView.setText(tag.tag_name);
        // Added after super.onCreateView has built the list, so the header sits above every row.
        getListView().addHeaderView(headerView);

        title="爆款列表";

        return view;
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SettingsManager.getDefaultPreferences(getActivity());
    }


    @Override
    protected String getTitle() {
        return tag.tag_name;
    }

    @Override
    protected String getPVname() {
        // Maps four known tag ids to fixed labels, and every other id, including a bare tag's, to
        // an empty string. For example, id 47 gives "A03".
        switch (tag.tag_id) {
            case 46:return "A02";
            case 47:return "A03";
            case 48:return "A00";
            case 52:return "A04";
            default:return "";
        }
    }

    @Override
    protected void setEmptyView(EmptyView emptyView) {
    }

    @Override
    protected String getRequstUrl() {
        return "http://shop.example/index.php/Mobile/Goods/getTagGoodsList_v1";

    }

    @Override
    protected Map getParams(Map map) {
        // The base's map is changed in place, with the id sent as text. For example, id 46 becomes
        // "46".
        map.put("tag_id",""+tag.tag_id);
        return map;
    }

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    protected int getTag_Id() {
        return tag.tag_id;
    }

    @Override
    protected String getTag_Title() {
        return tag.tag_name;
    }

    /**
     * Built when the fragment is constructed and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver=new ExplosionReceiver(this);

}
