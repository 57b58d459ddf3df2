/*
 * Opens the order web page for the shop selected in the goods list, looking up its url by name in
 * order data cached in shared preferences. It then closes the popup window whether or not the item
 * is a shop.
 */
package com.renritor.yqq.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Shop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsListOrderClickListener implements View.OnClickListener {
	final GoodsListActivity activity;

	GoodsListOrderClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.item instanceof Shop) {
			String orderName = ((Shop) activity.item).dataBean.name;
			String url = "";
			SharedPreferences sp = QApplication.getApp().getSharedPreferences("B2C_ATTRIBUTE", 0);
			// Missing cached data defaults to an empty object, which has no list, so the url stays
			// empty.
			String data = sp.getString("orderdata", "{}");

			try {
				JSONArray jsonarray = new JSONObject(data).optJSONArray("list");
				// There is no break, so if several entries share the shop name, the last one's
				// wap_url wins.
				for (int i = 0; jsonarray != null && i < jsonarray.length(); i++) {
					if (jsonarray.getJSONObject(i).optString("uname").equals(orderName)) {
						url = jsonarray.getJSONObject(i).optString("wap_url");
					}
				}
			} catch (JSONException e) {
				// A parse failure is only logged; the page still opens with whatever url was found
				// so far, possibly an empty one.
				e.printStackTrace();
			}
			OrderWebViewActivity.startActivity(activity, url, orderName, "订单");

		}
		activity.popupWindow.dismiss();
	}
}
