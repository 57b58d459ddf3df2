/*
 * Shows an article list through BaseArticleListFragment. When the host is NewMainActivity or
 * ArticleListActivity, it also puts a header with an auto-advancing picture pager above that list.
 * onCreateView inflates the header, sizes the pager to a 16:9 box of the screen width, and sends
 * the picture-list request, whose response is handled by a BannerResponseListener given this
 * fragment. initLoopPictureList sets up the adapter, one indicator dot per picture and the advance
 * timer. onPageSelected then moves the enabled dot, and both methods share currentIndex. The timer
 * is cleared in onDestroyView and the receiver is unregistered in onDestroy.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.ArticleListActivity;
import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.view.HorizontalScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class SimpleArticleGoodsListFragment extends BaseArticleListFragment implements ViewPager.OnPageChangeListener{

    private ViewGroup headerView;
    private Activity activity;

    public SimpleArticleGoodsListFragment() {
    }

    /**
     * The tag argument is never stored, so every instance is built the same way and has no
     * arguments.
     */
    public static SimpleArticleGoodsListFragment newInstanse(Tag tag) {
        SimpleArticleGoodsListFragment articleGoodsListFragment=new SimpleArticleGoodsListFragment();
        return articleGoodsListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        // The receiver is the ArticleGoodsReceiver created at field initialisation with this
        // fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        QLog.LOGD("2ondestory");
        // loopHandler is created only once picture data arrives, so it can still be null here.
        // Clearing it drops the pending advance runnable before the views it would touch are torn
        // down.
        if(loopHandler!=null){
            loopHandler.removeCallbacksAndMessages(null);
        }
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
        // Inflated without a parent so that it can be added as a list header later.
        headerView = (ViewGroup) inflater.inflate(R.layout.list_header_loop_picture, null, false);
        loopPager= (HorizontalScrollViewPager) headerView.findViewById(R.id.loop_pager);
        RelativeLayout.LayoutParams loopPageParams= (RelativeLayout.LayoutParams) loopPager.getLayoutParams();
        int screenWidth= Utils.getScreenWidth(getActivity());
        // The height is 9/16 of the screen width, so the pager keeps a 16:9 shape. For example, a
        // 1080-pixel-wide screen gives (int)(1080*9/16) = 607 pixels. The params object is changed
        // in place before the header is laid out.
        loopPageParams.height=(int)(screenWidth*9f/16f);
        indicatorLayout= (LinearLayout)headerView.findViewById(R.id.loop_indicator_layout);

        System.out.println("onCreateView-------simpleArticle");
        // Sent before the header is attached to the list. The listener is handed this fragment so
        // the response can reach the pager and indicator set up above.
        requestLoopPictureList();
        // Only these two hosts show the picture header. Other hosts still send the picture
        // request, but the header is never added.
        if(getActivity() instanceof NewMainActivity || getActivity() instanceof ArticleListActivity){
            getListView().addHeaderView(headerView);
        }
        FragmentActivity fragmentActivity=getActivity();
        // A GoodsListActivity host is told to show its view-change control.
        if(fragmentActivity instanceof GoodsListActivity){
            ((GoodsListActivity)fragmentActivity).setViewChangeVisible(true);
        }
        return view;
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SettingsManager.getDefaultPreferences(getActivity());
    }


    @Override
    protected String getTitle() {
        return "发现";
    }

    @Override
    protected String getPVname() {
        return "";
    }

    @Override
    protected void setEmptyView(EmptyView emptyView) {
    }

    @Override
    protected String getRequstUrl() {
        // Fixed endpoint for the article list. getParams passes the base's map through unchanged,
        // and getType is 0.
        return "http://shop.example/index.php/Mobile/Fx/getArticleList";

    }

    @Override
    protected Map getParams(Map map) {
        return map;
    }

    @Override
    protected int getType() {
        return 0;
    }


// ========================================== Loop Picture ==========================================

    JSONArray loopPictures;
    HorizontalScrollViewPager loopPager;
    private BannerPagerAdapter loopAdapter;
    private LinearLayout indicatorLayout;
    private int currentIndex;

    BannerHandler loopHandler;

    /**
     * Sends a single type=1 parameter. The map is merged into the URL by
     * Utils.splitParamsWithUrlToInterface and also passed again to makeRequst. String.format with
     * no arguments returns the URL as it is, since it holds no format specifiers.
     */
    private void requestLoopPictureList(){
        System.out.println("initLoopPictureList-----------");
        Map map = new HashMap();
        map.put("type","1");
        String request = "http://shop.example/index.php/Mobile/Fx/getLoopPictureList";
        request = Utils.splitParamsWithUrlToInterface(String.format(request),map);
        Networking.get().makeRequst(0,request, new BannerResponseListener(this),map);
    }

    /**
     * The adapter and page listener are created on the first call only; later calls just notify
     * the adapter. data must hold at least one entry, because dot 0 is enabled right after the
     * loop without a check.
     */
    protected void initLoopPictureList(JSONArray data) {
        System.out.println("initLoopPictureList--------");
        if(loopAdapter==null){
            loopAdapter = new BannerPagerAdapter(this);
            loopPager.setAdapter(loopAdapter);
            loopPager.setOnPageChangeListener(this);
        }else{
            loopAdapter.notifyDataSetChanged();
        }
        // Dots are rebuilt each call so their count matches data.length(). Each dot is 10x10
        // pixels with a 10-pixel gap before every dot except the first. For example, three
        // pictures give 3 dots spanning 10+10+10+10+10 = 50 pixels.
        indicatorLayout.removeAllViews();
        for (int i = 0; i< data.length(); i++) {
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.banner_indicator);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10,10);
            if(i!=0){
                layoutParams.leftMargin=10;
            }
            view.setLayoutParams(layoutParams);
            // Dots start disabled, and the enabled state marks the page being shown.
            view.setEnabled(false);
            indicatorLayout.addView(view);
        }
        // Reset to the first page so that onPageSelected disables the correct dot on the next
        // change.
        currentIndex=0;
        indicatorLayout.getChildAt(currentIndex).setEnabled(true);

        if(loopHandler==null){
            loopHandler = new BannerHandler(this);
        }
        // Clearing first stops a repeated call from stacking a second timer. The first advance
        // runs 3000 ms after setup.
        loopHandler.removeCallbacksAndMessages(null);
        loopHandler.postDelayed(new BannerAdvanceRunnable(this),3*1000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indicatorLayout.getChildAt(currentIndex).setEnabled(false);
        indicatorLayout.getChildAt(position).setEnabled(true);
        currentIndex=position;
    }

    /**
     * Built when the fragment is constructed and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver=new ArticleGoodsReceiver(this);

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
