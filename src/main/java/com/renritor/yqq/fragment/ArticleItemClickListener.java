/*
 * Handles taps on the article list. It opens the tapped article in ArticleDetailActivity, marks it
 * as read and redraws the list. The read mark is applied twice: the tapped title is greyed at
 * once, and the id is added to the app-wide read_article_id string.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.ArticleDetailActivity;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Article;

/**
 * 文章列表点击事件
 */
class ArticleItemClickListener implements AdapterView.OnItemClickListener {

	final SimpleChannelGoodsListFragment fragment;
	ArticleItemClickListener(SimpleChannelGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Query parameters are appended after a leading ?, so article_url is expected to carry no
		// query string of its own.
		String articleUrl = fragment.articles.get(position).article_url + "?usersign=" + Account.get().getUser_sign()
				+ "&article_id="+ fragment.articles.get(position).article_id +"&device_id="+Utils.getDeviceUniqueID() + "&qid=" + QApplication.FromArticleList;
		ViewGroup viewGroup = (ViewGroup) view;
		TextView text_title = (TextView) viewGroup.findViewById(R.id.item_article_title);
		text_title.setTextColor(fragment.getResources().getColor(R.color.text_gray_999999));
		ArticleDetailActivity.startActivity(fragment.mActivity, articleUrl, null, null, fragment.articles.get(position).article_id + "");
		// 文章item点击事件
		QApplication.getApp().read_article_id = QApplication.getApp().read_article_id + fragment.articles.get(position).article_id + ",";
		// Redraws after read_article_id has grown, for example from "12," to "12,34," when article
		// 34 is tapped.
		fragment.articleAdapter.notifyDataSetChanged();
	}
}
