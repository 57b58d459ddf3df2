/*
 * Click handler that passes the displayed goods and its current collection_status to doCollection
 * on the object returned by Account.get(), with -1 and null as the other arguments.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.data.Account;

class CollectionClickListener implements View.OnClickListener {
	final OrignalWebActivity activity;
	CollectionClickListener(OrignalWebActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v){
        Account.get().doCollection(-1,activity.goods.collection_status,null,activity.goods);
	}}
