/*
 * Opens ArticleDetailActivity for the tapped group-buy item, passing an empty URL, the
 * GroupBuyGoods object and its id as a string.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.activity.ArticleDetailActivity;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.GroupBuyGoods;

/**
 * 团购商品点击事件
 */
class GroupBuyItemClickListener implements AdapterView.OnItemClickListener {

	final SimpleChannelGoodsListFragment fragment;
	GroupBuyItemClickListener(SimpleChannelGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes fragment.groupBuyGoods directly, so that list must match the adapter
		// rows one to one.
		GroupBuyGoods goods = fragment.groupBuyGoods.get(position);
		String url = "http://api.example/index.php/AppWeb/FxArticle/articleDetail/?usersign="+Account.get().getUser_sign()+"&article_id="+ goods.id +"&device_id="+
				 				Utils.getDeviceUniqueID()+"&qid="+QApplication.FromArticleList;
		ArticleDetailActivity.startActivity(fragment.mActivity, "", goods, goods.id+"");
	}
}
