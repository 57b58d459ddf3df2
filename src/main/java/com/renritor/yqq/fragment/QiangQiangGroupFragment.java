/*
 * Shows three group-buy sections, each a non-scrolling grid of goods backed by one of the lists in
 * a shared QiangQiangGroupData instance. onCreateView binds the views, wraps each list in a
 * RepeatGroupAdapter given a type code (4, 2 or 1), wires the click listeners and sends the page
 * request; RefreshData sends that request again. Tapping a grid item opens the detail screen for
 * that goods id. Each section's add button opens QiangQiangGroupActivity with the same type code
 * its adapter got.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.GroupBuyActivityDetailActivity;
import com.renritor.yqq.activity.QiangQiangGroupActivity;
import com.renritor.yqq.adapter.RepeatGroupAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.QiangQiangGoodsData;
import com.renritor.yqq.data.QiangQiangGroupData;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.view.NoScroll_GridView;

import java.util.HashMap;

public class QiangQiangGroupFragment extends BaseFragment implements  View.OnClickListener, AdapterView.OnItemClickListener{

	
	TextView repeatTitle;  //重复团标题
	TextView repeatButton;
	TextView repeatCount;
	TextView firstBuyButton;
	TextView firstBuyCount;
	TextView freeTrialButton;
	

	private NoScroll_GridView repeatGridView;   //重复团商品GridView
	private NoScroll_GridView firstBuyGridView;//首次团GridView
	private NoScroll_GridView freeTrialGridView;//0元试用GridView
	
	RepeatGroupAdapter repeatAdapter; //重复团适配器
	RepeatGroupAdapter firstBuyAdapter;//首次团适配器
	RepeatGroupAdapter freeTrialAdapter;//0元试用适配器
	
	LinearLayout  repeatSection,firstBuySection,freeTrialSection;
	
	/**
	 * Created along with the fragment, so its lists already exist when onCreateView hands them to
	 * the adapters; onItemClick reads these same list fields.
	 */
	QiangQiangGroupData groupData=new QiangQiangGroupData();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
        View view = inflater.inflate(R.layout.group_info, null);
		repeatTitle=(TextView)view.findViewById(R.id.tv_repeat_title);
		repeatButton=(TextView)view.findViewById(R.id.tv_repeat_add);
		repeatCount=(TextView)view.findViewById(R.id.tv_repeat_count);
		
		firstBuyButton=(TextView)view.findViewById(R.id.tv_first_add);
		firstBuyCount=(TextView)view.findViewById(R.id.tv_first_count);
		
		freeTrialButton=(TextView)view.findViewById(R.id.tv_free_add);
		
		repeatGridView=(NoScroll_GridView)view.findViewById(R.id.gv_repeat_buy);
		firstBuyGridView=(NoScroll_GridView)view.findViewById(R.id.gv_first_buy);
		freeTrialGridView=(NoScroll_GridView)view.findViewById(R.id.gv_free_buy);
		
		repeatSection=(LinearLayout)view.findViewById(R.id.ll_repeat_section);
		firstBuySection=(LinearLayout)view.findViewById(R.id.ll_first_section);
		freeTrialSection=(LinearLayout)view.findViewById(R.id.ll_free_section);
		
		
		// These type codes match the ones onClick passes to QiangQiangGroupActivity: 4 for the
		// repeat section, 2 for the first-buy section and 1 for the free-trial section.
		repeatAdapter=new RepeatGroupAdapter(getActivity(), groupData.goodListchongfu,4);
		firstBuyAdapter=new RepeatGroupAdapter(getActivity(), groupData.goodListshouci,2);
		freeTrialAdapter=new RepeatGroupAdapter(getActivity(), groupData.goodListlingyuan,1);
		
		repeatGridView.setAdapter(repeatAdapter);
		firstBuyGridView.setAdapter(firstBuyAdapter);
		freeTrialGridView.setAdapter(freeTrialAdapter);
		
		repeatGridView.setOnItemClickListener(this);
		firstBuyGridView.setOnItemClickListener(this);
		freeTrialGridView.setOnItemClickListener(this);
		
		repeatButton.setOnClickListener(this);
		firstBuyButton.setOnClickListener(this);
		freeTrialButton.setOnClickListener(this);
		
		
		// Runs on every view creation, so coming back to this fragment requests the page data
		// again.
		loadGroupData();
		
		return view;
	}
	public void RefreshData(){
		loadGroupData();
	}
	protected Handler mHandler = new Handler();
	Handler responseHandler = new QiangQiangGroupHandler(this);
	
	
	/**
	 * Sends a GET with an empty parameter map to the group page endpoint. Utils merges the map
	 * into the URL, and the response goes to a QiangQiangGroupResponseListener that holds this
	 * fragment. Request code 0 is passed through to makeRequst.
	 */
	private void loadGroupData(){

		HashMap<String, String> params = new HashMap<String, String>();
	        String url =String.format("http://api.example/index.php/Mobile/Tuan/indexPage");  //商团页面接口
		
		url = Utils.splitParamsWithUrlToInterface(url, params);
		Networking.get().makeRequst
		(0, url, new QiangQiangGroupResponseListener(this), params);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		QLog.LOGD("view id:"+parent.getId()+"   position:"+position);
		
		QiangQiangGoodsData data;
		// The grid's view id chooses which list to read, and position indexes the list that grid's
		// adapter was built on. The goods id is passed on as a string, and a parent with any other
		// id is ignored.
		switch (parent.getId()) {
		case R.id.gv_repeat_buy: //重复团
			 data=groupData.goodListchongfu.get(position);
			GroupBuyActivityDetailActivity.startActivity(getActivity(), String.valueOf(data.goods_id));		
			
			break;
		case R.id.gv_first_buy:   //首次团
			 data=groupData.goodListshouci.get(position);
			 GroupBuyActivityDetailActivity.startActivity(getActivity(), String.valueOf(data.goods_id));		
			 break;
		
		case R.id.gv_free_buy: //0元试用团
			data=groupData.goodListlingyuan.get(position);
			 GroupBuyActivityDetailActivity.startActivity(getActivity(), String.valueOf(data.goods_id));		
			 break;

			
		}
		
	}
	@Override
	public void onClick(View v) {
		// Each button opens the full list for its section, using the type code its adapter uses
		// and the section name as the title; any other id does nothing.
		switch (v.getId()) { 
		case R.id.tv_repeat_add:
			QiangQiangGroupActivity.startActivity(getActivity(), 4,"重复团");
			break;
		case R.id.tv_first_add:
			QiangQiangGroupActivity.startActivity(getActivity(), 2,"首次团");
			break;
		case R.id.tv_free_add:
			QiangQiangGroupActivity.startActivity(getActivity(), 1,"0元试用");
			break;
		}
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
