/*
 * Click handler that starts flyTransmit with the current goods' id, image and name and the
 * activity's anchorView.
 */
package com.renritor.yqq.activity;

import android.view.View;

class GoodsTransmitClickListener implements View.OnClickListener {
	
	final GoodsDetailActivity1 activity;
	
	GoodsTransmitClickListener(GoodsDetailActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GoodsDetailActivity1.flyTransmit(activity,activity.goods.id,
				activity.anchorView, activity.goods.goods_image,activity.goods.name);
	}

}
