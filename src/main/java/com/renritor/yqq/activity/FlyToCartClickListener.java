/*
 * Click handler that passes the displayed goods' id, image and name, together with the activity's
 * transmitView, to GoodsDetailActivity1.flyTransmit.
 */
package com.renritor.yqq.activity;

import android.view.View;

class FlyToCartClickListener implements View.OnClickListener {
	final OrignalWebActivity activity;
	FlyToCartClickListener(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		GoodsDetailActivity1.flyTransmit(activity,activity.goods.id, activity.transmitView,activity.goods.goods_image,activity.goods.name);
	}
}
