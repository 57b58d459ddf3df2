/*
 * Shows a filtered goods list through BaseFilterGoodsListFragment, configured by a
 * ConfigDataManager that the base reads through getConfigData. onCreate restores that config from
 * the arguments before the base runs, then looks up the Tag for the config's tag id. Inside
 * FilterGoodsListActivity with a known tag, onCreateView puts a tag-description header above the
 * grid, the list and the big list. Inside SimpleTagsGoodsActivity, it copies the host's title
 * instead. setEmptyView picks a retry prompt when there is no connection and a plain error state
 * otherwise.
 */
package com.renritor.yqq.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.FilterGoodsListActivity;
import com.renritor.yqq.activity.SimpleTagsGoodsActivity;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.ConfigDataManager;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.network.NetWorkHelper;
import com.renritor.yqq.ui.EmptyView;

import java.util.Map;

/**
 * The lint suppression is for the non-default constructor. That constructor also keeps dataManager
 * in the arguments, so a fragment the system recreates with the empty constructor reads it back.
 */
@SuppressLint("ValidFragment")
public class SimpleFilterGoodsListFragment extends BaseFilterGoodsListFragment {
    Activity activity;
    private Tag tag;
    private ViewGroup headerView;
    private TextView tagDescView;
    public boolean isFilter = false;
    private String title;
    private ConfigDataManager dataManager;

    public SimpleFilterGoodsListFragment() {

    }

    public SimpleFilterGoodsListFragment(ConfigDataManager dataManager) {
        this.dataManager = dataManager;
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", dataManager);
        setArguments(bundle);
    }

    public static SimpleFilterGoodsListFragment newInstanse(ConfigDataManager dataManager) {
        SimpleFilterGoodsListFragment goodsListFragment = new SimpleFilterGoodsListFragment(
                dataManager);
        return goodsListFragment;
    }


    public boolean hasFilter() {
        return this.isFilter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // read back before the base reads the config for its page type
        if (dataManager == null) {
            // Arguments must exist on this path. The empty constructor sets none, so a fragment
            // created that way by hand has nothing to read back.
            dataManager = (ConfigDataManager) getArguments().getSerializable("config");
        }
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // With no config the tag stays null, and onCreateView then adds no headers.
        if (dataManager != null) {
            // An id that TagHelper does not know leaves tag null, which has the same effect as
            // having no config.
            tag = TagHelper.get(getActivity()).getTagById(dataManager.getTag_id());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        QLog.LOGD("5ondestory");
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        headerView = (ViewGroup) inflater.inflate(
                R.layout.simple_bottom_selection, null, false);
        headerView.setClickable(false);
        tagDescView = (TextView) headerView.findViewById(R.id.tag_desc_text);
        // The header appears only inside FilterGoodsListActivity and only when the tag was found.
        // The grid, the list and the big list each get their own header view.
        if (getActivity() instanceof FilterGoodsListActivity) {
            if (tag != null) {
                tagDescView.setText(tag.tag_desc);
                // The header inflated above goes to the grid. createHeader makes the other two,
                // because a view can have only one parent.
                getGridView().addHeaderView(headerView);
                getListView().addHeaderView(createHeader(inflater));
                getBigerListView().addHeaderView(createHeader(inflater));
            }
        }
        if (getActivity() instanceof SimpleTagsGoodsActivity) {
            // The host's title replaces the field only for SimpleTagsGoodsActivity; other hosts
            // leave it unset.
            title = ((SimpleTagsGoodsActivity) getActivity()).getTheTitle();
        }
        return view;
    }


    /**
     * Needs tag to be non-null. It is called only after that check in onCreateView.
     */
    private ViewGroup createHeader(LayoutInflater inflater) {
        ViewGroup header = (ViewGroup) inflater.inflate(
                R.layout.simple_bottom_selection, null, false);
        header.setClickable(false);
        ((TextView) header.findViewById(R.id.tag_desc_text)).setText(tag.tag_desc);
        return header;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected String getPVname() {
        return "";
    }

    @Override
    protected void setEmptyView(EmptyView emptyView) {

        // The check uses the activity cached in onCreate. When there is no connection, the
        // no-network image and text are shown, and the action button is made visible with a
        // FilterRetryClickListener bound to this fragment.
        if (!NetWorkHelper.IsHaveInternet(activity)) {
            emptyView.setEmptyInfo(R.drawable.ic_footer_no_network,
                    R.string.empty_network_without);
            emptyView.hideAction(false);
            emptyView.setEmptyAction(R.string.empty_network_action,
                    new FilterRetryClickListener(this));
        } else {
            // With a connection, the empty list is shown as a loading error and the action button
            // is hidden.
            emptyView.hideAction(true);
            emptyView.setEmptyInfo(R.drawable.ic_footer_error,
                    R.string.empty_loading_error);
        }
    }

    @Override
    protected ConfigDataManager getConfigData() {
        System.out.println("config4:" + dataManager);
        return this.dataManager;
    }

    @Override
    protected Map getParams(Map map) {
        return null;
    }


}
