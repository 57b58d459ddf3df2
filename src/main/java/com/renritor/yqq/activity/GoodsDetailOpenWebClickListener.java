/*
 * Dialog button handler that opens the goods' new url in OrignalWebActivity, passing the goods
 * name, the goods object and the detail activity's fromType, position and extraFlag state.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GoodsDetailOpenWebClickListener implements DialogInterface.OnClickListener {
	final GoodsDetailActivity1 activity;

	GoodsDetailOpenWebClickListener(GoodsDetailActivity1 activity) {
		this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OrignalWebActivity.startActivity(activity, activity.goods.name, activity.goods.goods_new_url, activity.goods,
				activity.fromType, activity.position, activity.extraFlag);
	}
}
