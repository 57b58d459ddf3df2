/*
 * Main-thread message hub for the group-buy detail screen: listeners and click handlers post
 * numbered messages, and each case updates the activity's views or state or starts another screen.
 * Cases 0 and 3 follow a loaded detail. Cases 1, 5, 6, 7 and 8 follow a join response chosen by
 * goods step. Case 11 shows the retry view, and case 12 redraws the views every minute by
 * reposting itself.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Account;

class GroupBuyDetailHandler extends Handler {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyDetailHandler(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.refreshViews();
			break;

		case 1:
			activity.hideLoading();
			// Case 1 reloads the detail after joining and makes the action button unclickable so
			// it cannot be pressed again.
			activity.requestDetail();
			activity.showJoinedState();
			activity.actionButton.setClickable(false);
			break;
		case 2:
			activity.handleBackMessage();

			break;
		case 3:
			activity.emptyView.setLoading(false);
			activity.emptyView.setVisibility(View.INVISIBLE);
			activity.hideLoading();

			break;
		case 4:
			// Case 4 does nothing until the detail has loaded and goods is set.
			if (activity.goods != null) {
				SimpleOrignalWebActivity.startActivity((Activity) activity.context, activity.goods.goods_url, false,
						false, activity.goods);
			}
			break;
		case 5:
			activity.hideLoading();

			// Case 5: the yjt was spent, so the local count drops to zero and the goods is marked
			// as used before the views redraw and the web page opens in its used mode.
			Account.get().setYjt_count(0);
			activity.goods.is_yjt_used_for_me = 1;
			activity.refreshViews();

			activity.onYjtUsed();

			SimpleOrignalWebActivity.startActivity((Activity) activity.context, activity.goods.goods_url, true, true,
					activity.goods);
			break;
		case 6:
			activity.hideLoading();
			SimpleOrignalWebActivity.startActivity((Activity) activity.context, activity.goods.goods_url, true, false,
					activity.goods);
			break;
		case 7:
			activity.hideLoading();
			SimpleOrignalWebActivity.startActivity((Activity) activity.context, activity.goods.goods_url, true, false,
					activity.goods);
			break;
		case 8:
			// 购物人数加1，并标记为我已参与

			activity.hideLoading();
			// Local counts mirror the join so the screen updates without a reload; the change_want
			// broadcast carries the goods id through the local broadcast manager to in-app
			// receivers.
			activity.goods.order_count++;
			activity.goods.is_for_me = 1;
			activity.refreshViews();
			activity.onOrderAdded();
			Intent i = new Intent();
			i.putExtra("goodsId", activity.goods.goods_id);
			i.setAction("change_want");
			LocalBroadcastManager.getInstance(activity).sendBroadcast(i);
			break;
		case 9:
			GroupBuyEditReportActivity.startActivity(activity, "2", activity.detailId, "" + activity.goods.status_step,
					"" + activity.goods.goods_id);
			break;
		case 10:
			QLog.LOGD("test tj_text.getY():" + activity.tjTextY);
			activity.scrollView.smoothScrollTo(0, (int) activity.tjTextY);
			break;
		case 11:
			activity.hideLoading();
			activity.emptyView.setVisibility(View.VISIBLE);

			// The retry listener receives this handler and reaches the activity through its field.
			activity.emptyView.setEmptyAction(2131099863, new GroupBuyNetworkRetryClickListener(this));
			break;
		case 12:
			activity.refreshViews();
			// Reposting itself makes case 12 a one-minute refresh loop that keeps running until
			// the message is removed from the handler.
			activity.handler.sendEmptyMessageDelayed(12, 60 * 1000);
			break;
		default:
			break;
		}

	}
}
