/*
 * Share editor for a goods passed as a Parcelable. The text is built from its price, name and
 * link, and the user can edit it before sending. The screen is started for a result; send() then
 * routes the edited body, or the link from url(), to the target chosen by type.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.sns.TencentWrapper;

/**
 * The share editor of a goods: the text ("【price元包邮】name" and the goods link) can be edited
 * before it goes to the target picked in the share dialog.
 */
public class EditShareActivity extends BaseEditShareActivity {

	/**
	 * A null goods leaves the editor text empty.
	 */
	Goods goods;
	EditShareHandler handler;

	/**
	 * Started for a result, so the caller gets requestCode back in onActivityResult.
	 */
	public static void shareGoods(Activity activity, Goods goods, int type, int requestCode) {
		Intent intent = new Intent(activity, EditShareActivity.class);
		intent.putExtra("goods", (Parcelable) goods);
		intent.putExtra("type", type);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goods = getIntent().getParcelableExtra("goods");
		type = getIntent().getIntExtra("type", 0);
		handler = new EditShareHandler(this);
		// For example, price 9.9 and name "Mug" give "【9.9元包邮】Mug ", followed by the link built
		// from the goods id.
		initViews(goods == null ? "" : "【" + goods.price + "元包邮】" + goods.name + " " + url());
	}

	/**
	 * The same link goes into the text, the Renren share and the WeChat share.
	 */
	String url() {
		return "http://shop.example/s/" + goods.id + "/a/2";
	}

	@Override
	void send() {
		if (type == QApplication.FromQQFriends) {
			TencentWrapper.get(this).shareToQQ(this, goods, body(), new EditShareUiListener(this));
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareToQZone(this, goods, body(), new EditShareWeiboListener(this));
		} else if (type == QApplication.FromSina) {
			sendToWeibo("EditShareActivity");
		} else if (type == QApplication.FromRenren) {
			sendToRenren(url(), new EditShareRennCallback(this));
		} else if (isWeixin()) {
			sendToWeixin("editsharegoods", goods.name, url(), null);
		}
	}
}
