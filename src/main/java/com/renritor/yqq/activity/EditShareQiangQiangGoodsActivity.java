/*
 * Share editor for a group-buy goods. title() picks a prefix from status_step, url() builds the
 * goods page link, and the editor starts with both joined. send() routes the goods and body to QQ
 * or QZone, the link to Renren, and the title with the link to WeChat.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.GroupBuyGoods_v2;
import com.renritor.yqq.sns.TencentWrapper;

/**
 * The share editor of a group-buy ("qiangqiang") goods.
 */
public class EditShareQiangQiangGoodsActivity extends BaseEditShareActivity {

	GroupBuyGoods_v2 goods;

	/**
	 * Started for a result, so the caller gets requestCode back.
	 */
	public static void shareGoods(Activity activity, GroupBuyGoods_v2 goods, int type, int requestCode) {
		Intent intent = new Intent(activity, EditShareQiangQiangGoodsActivity.class);
		intent.putExtra("goods", goods);
		intent.putExtra("type", type);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goods = (GroupBuyGoods_v2) getIntent().getSerializableExtra("goods");
		type = getIntent().getIntExtra("type", 0);
		// A null goods leaves the text empty; title() and url() are then not called here.
		initViews(goods == null ? "" : title() + " " + url());
	}

	/**
	 * Step 1 gives "【免费】" and step 3 gives "【精品】". Any other step uses the group-buy count: step 2
	 * with count 5 gives "【第5次团购】" followed by the name.
	 */
	String title() {
		if (goods.status_step == 1) {
			return "【免费】" + goods.goods_name;
		} else if (goods.status_step == 3) {
			return "【精品】" + goods.goods_name;
		}
		return "【第" + goods.tuangou_count + "次团购】" + goods.goods_name;
	}

	String url() {
		// The step and the goods id pick the page, for example "step=2&goods_id=88".
		return "http://shop.example/index.php/Mobile/weitpl/qqtPhone?step=" + goods.status_step + "&goods_id=" + goods.goods_id;
	}

	@Override
	void send() {
		if (type == QApplication.FromQQFriends) {
			TencentWrapper.get(this).shareQiangQiangGoodsToQQ(this, goods, body(), resultListener());
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareQiangQiangGoodsToQZone(this, goods, body(), resultListener());
		} else if (type == QApplication.FromSina) {
			sendToWeibo("EditShareQiangQiangGoodsActivity");
		} else if (type == QApplication.FromRenren) {
			sendToRenren(url(), rennResult());
		} else if (isWeixin()) {
			sendToWeixin("shareqiangqianggoods", title(), url(), null);
		}
	}
}
