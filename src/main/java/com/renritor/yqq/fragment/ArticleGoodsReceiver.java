/*
 * Broadcast receiver bound to an article goods list fragment; its onReceive body is empty, so a
 * delivered broadcast changes nothing.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ArticleGoodsReceiver extends BroadcastReceiver {

	final SimpleArticleGoodsListFragment fragment;
	
	ArticleGoodsReceiver(SimpleArticleGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
