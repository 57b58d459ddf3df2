/*
 * Handles a pick in the like-reason list. The final entry only closes the adapter's dialog. Any
 * earlier entry first sends the goods id and that entry's "id" through Account.sendLikeReson.
 * Entries must be Maps holding a String under "id".
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.data.Account;

import java.util.List;
import java.util.Map;

//我喜欢
class MyLikeReasonItemClickListener implements AdapterView.OnItemClickListener {

		final long goodsId;
		final List reasonList;
		final MyLikeAdapter adapter;

		MyLikeReasonItemClickListener(MyLikeAdapter adapter,
				List reasonList, long goodsId) {
			this.adapter = adapter;
			this.reasonList = reasonList;
			this.goodsId = goodsId;
		}

		@Override
		public void onItemClick(AdapterView arg0, View arg1, int arg2,
				long arg3) {
			if (arg2 == reasonList.size() - 1) {
				adapter.dialog.dismiss();
			} else {
				Account.get()
						.sendLikeReson(goodsId + "",
								(String) ((Map) this.reasonList.get(arg2)).get("id"));
				adapter.dialog.dismiss();
			}
		}

	}
