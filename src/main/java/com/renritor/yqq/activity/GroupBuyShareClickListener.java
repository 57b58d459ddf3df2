/*
 * Share button handler on the group-buy detail screen. A logged-out user gets the login dialog. A
 * user who has not joined gets a share payload built from the goods and is sent to the completion
 * screen. A joined user goes to the plan screen for their order.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.CouponsData;
import com.renritor.yqq.data.ShareGoodsInfoData;

class GroupBuyShareClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyShareClickListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Utils.isFastDoubleClick()) {
			return;
		}
		if (Account.get().isLogined()) {

			if (activity.goods.is_for_me == 0) {
				ShareGoodsInfoData data = new ShareGoodsInfoData();
				data.setGoods_id((int) activity.goods.goods_id);
				data.setGoods_desc(activity.goods.goods_name);
				// The step is stored twice: as a number through setType and as a string through
				// setStep.
				data.setType(activity.goods.status_step);
				data.setC_price(activity.goods.c_price);
				data.setGoods_url(activity.goods.goods_url);
				data.setStep("" + activity.goods.status_step);
				data.setImageUrl(activity.goods.goods_image_url);
				data.setPrice("" + activity.goods.price);
				data.setTg_fanli_price(activity.goods.tg_fanli_price);
				data.setYouhuiContentData(activity.goods.youhuiContentData);
				// youhuiContentData is dereferenced here, so it must be non-null whenever a user
				// who has not joined taps share.
				data.setYouhuijiane(activity.goods.youhuiContentData.youhui_info_jiane);
				data.setYouhui_info_lianjie(activity.goods.youhuiContentData.youhui_info_lianjie);
				data.setGoods_status_pkid(String.valueOf(activity.goods.goods_status_pkid));
				new CouponsData();
				data.setCouponsData(activity.goods.couponsDatas);
				CanTuanCompleteActivity.startActivity(activity, data);
			} else if (activity.goods.is_for_me == 1) {
				GroupBuyPlanActivity.startActivity(activity, activity.goods.my_order_id);
			}
		} else {
			activity.showLoginDialog();
		}
	}
}
