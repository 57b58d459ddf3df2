/*
 * Shows a shop's goods through BaseGoodsListFragment, driven by a DataBean read from the
 * arguments. onCreate reads the bean, and onCreateView inflates three copies of one header and
 * adds one each to the grid, the list and the big list. onActivityCreated then fills all three
 * with the bean's intro text and first image. getTitle also reads the bean, so it must be present
 * before onActivityCreated or getTitle runs.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.data.DataBean;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.ui.EmptyView;

import java.util.Map;

public class SimpleShopGoodsListFragment extends BaseGoodsListFragment {
    private ViewGroup headerView;
    private ViewGroup listHeaderView;
    private ViewGroup bigerListHeaderView;
    private DataBean dataBean;

    public SimpleShopGoodsListFragment() {
    }

    public static SimpleShopGoodsListFragment newInstanse(DataBean dataBean) {
        SimpleShopGoodsListFragment goodsListFragment=new SimpleShopGoodsListFragment();
        Bundle bundle = new Bundle();
        // The same key is read back in onCreate.
        bundle.putParcelable("SimpleShopGoodsListFragment.User", dataBean);
        goodsListFragment.setArguments(bundle);
        return goodsListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);



        // Three separate inflations, because a view can sit under only one parent list.
        headerView = inflateHeader(inflater);
        listHeaderView = inflateHeader(inflater);
        bigerListHeaderView = inflateHeader(inflater);
        // The grid, the list and the big list each get their own header view.
        getGridView().addHeaderView(headerView);
        getListView().addHeaderView(listHeaderView);
        getBigerListView().addHeaderView(bigerListHeaderView);
        FragmentActivity activity=getActivity();
        if(activity instanceof GoodsListActivity){
            ((GoodsListActivity)activity).setViewChangeVisible(true);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate has read dataBean and onCreateView has built the headers. dataBean
        // must be non-null here.
        bindHeaderView();
    }

    private void bindHeaderView() {
        // Each header was inflated without a parent, so it gets full-width, wrap-height list
        // params before its text and image are set.
        for (ViewGroup header : new ViewGroup[]{headerView, listHeaderView, bigerListHeaderView}) {
            header.setVisibility(View.VISIBLE);
            AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(layoutParams);
            ((TextView) header.findViewById(2131560244)).setText(dataBean.intro);
            UniversalImageLoader.loadImage((ImageView) header.findViewById(R.id.tag_image),dataBean.first_image, R.drawable.confirm_tag_bg);
        }
    }

    private ViewGroup inflateHeader(LayoutInflater inflater) {
        // Inflated without a parent so it can be a list header, and made non-clickable.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.simple_shop_list_header, null, false);
        header.setClickable(false);
        return header;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments dataBean stays null, and bindHeaderView and getTitle both need it.
        if(arguments!=null)
            dataBean= arguments.getParcelable("SimpleShopGoodsListFragment.User");
    }

    @Override
    protected String getTitle() {
        return dataBean.name;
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
        // The action is bound to a ShopRetryClickListener that holds this fragment.
        emptyView.setEmptyInfo(R.drawable.ic_wishlist_empty,R.string.empty_shop);

        emptyView.setEmptyAction(R.string.action_dig,new ShopRetryClickListener(this));
    }
    @Override
    protected int getType() {
        return 0;
    }
    @Override
    protected Map getParams(Map map) {
        return null;
    }
    @Override
    protected String getRequstUrl() {
        return null;
    }
    @Override
    protected int getTag_Id() {
        return 0;
    }
    @Override
    protected String getTag_Title() {
        return null;
    }
}
