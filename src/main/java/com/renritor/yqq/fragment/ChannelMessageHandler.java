/*
 * Main-thread dispatcher for the channel fragment, keyed by msg.what. Case 0 rebinds the article
 * and second lists and refreshes them. Case 1 opens the tag goods screen with a count of new
 * goods. Case 2 shows or hides the 24-hour goods layout. TagListResponseListener sends 1 and
 * ChannelReceiver sends 2; other values do nothing here.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renritor.yqq.activity.SimpleTagsGoodsActivity;
import com.renritor.yqq.adapter.ArticleFiveListAdapter;
import com.renritor.yqq.app.SettingsManager;

class ChannelMessageHandler extends Handler {
	final SimpleChannelGoodsListFragment fragment;
	
	ChannelMessageHandler(SimpleChannelGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.welfareList = fragment.articles;
			// The article adapter is created lazily once and reused, getting the new list through
			// setList.
			if (fragment.articleAdapter == null) {
				fragment.articleAdapter = new ArticleFiveListAdapter(
						fragment.mActivity, fragment.welfareList);
			}
			if (fragment.welfareList != null && fragment.welfareList.size() >= 1) {
				boolean isFirstOpenApp = SettingsManager.getBoolean(fragment.mActivity, "is_first_open_app_recommend");
				// The flag is only ever set true here, so after the first non-empty list it stays
				// true.
				if(!isFirstOpenApp) {
					SettingsManager.setBooleanValue(fragment.mActivity, "is_first_open_app_recommend", true);
				}
					
		    }
			fragment.articleAdapter.setList(fragment.welfareList);
			fragment.articleListView.setAdapter(fragment.articleAdapter);
			fragment.articleAdapter.notifyDataSetChanged();
			
			// The second list is rebound only if its adapter already exists; this case never
			// creates one.
			if (fragment.secondAdapter != null) {
				fragment.secondAdapter.setList(fragment.secondList);
				fragment.secondListView.setAdapter(fragment.secondAdapter);
				fragment.secondAdapter.notifyDataSetChanged();
			}
			
			fragment.refreshListData();
			break;
		case 1: 
			// The count passed is new goods since the last visit: goods_count 30 with a stored 25
			// gives 5.
			SimpleTagsGoodsActivity.startActivity(fragment.context,
					fragment.tagList,
					"http://app.example/index.php/Mobile/Goods/getTagGoodsList_v1",
					fragment.headerTag.tag_name,
					fragment.headerTag.goods_count
							- SettingsManager.getInt(
									fragment.context,
									"index_tag_count_"
											+ fragment.headerTag.tag_id),
					fragment.headerTag.tag_id);
			// Storing the current goods_count makes the next opening count from here; in the
			// example a second visit gives 30 - 30 = 0.
			SettingsManager.setIntValue(fragment.mActivity,
					"index_tag_count_"
							+ fragment.headerTag.tag_id,
					fragment.headerTag.goods_count);
			
			break;
		case 2:
			// Fewer than 3 day goods, or a null list, always hides the layout whatever the user
			// setting.
			if(fragment.dayGoodsList!=null && fragment.dayGoodsList.size()>=3){
				fragment.loadDayGoods();
				
				// A missing setting counts as open.
				boolean isOpen = SettingsManager.getBoolean(fragment.mActivity, "day_goods_layout_is_open", true);
				if(isOpen){
					fragment.dayGoodsLayout.setVisibility(View.VISIBLE);
				}
				else
					fragment.dayGoodsLayout.setVisibility(View.GONE);
				
				fragment.refreshListData();
			}else {
				fragment.dayGoodsLayout.setVisibility(View.GONE);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
