/*
 * Lists all of the user's coupons in a single load. An anonymous DataLoader_QiangQiang_YouhuiQuan
 * supplies the URL, passes the params through unchanged and gives no type. Its onReceiveData
 * replaces the contents of quanList, which the adapter reads, and then notifies the adapter.
 * loadData(true, false) starts one refresh, and failures are ignored.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.adapter.MyQiangQiangQuanAdapter;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.DataLoader_QiangQiang_YouhuiQuan;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.ui.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's coupons (Tuan/getAllCoupons); a row opens its detail.
 */
public class MyCouponActivity extends BaseFragmentActivity {

	/**
	 * The adapter is given this same list, so it must be changed in place, never reassigned.
	 */
	List quanList = new ArrayList();
	MyQiangQiangQuanAdapter adapter;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MyCouponActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText("我的抢抢券");
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.coupon_list);
		adapter = new MyQiangQiangQuanAdapter(this, quanList, 1, 1);
		listView.setAdapter(adapter);
		new DataLoader_QiangQiang_YouhuiQuan() {
			protected String getRequstUrl() {
				return "http://api.example/index.php/Mobile/Tuan/getAllCoupons";
			}

			protected Map getRequstParams(Map params) {
				return params;
			}

			protected String getType() {
				return null;
			}

			protected void onReceiveData(boolean refresh, boolean loadMore, List list) {
				// Contents are replaced, not appended: a reply of 3 coupons after one of 5 leaves
				// 3, and a null list empties the list.
				quanList.clear();
				if (list != null) {
					quanList.addAll(list);
				}
				adapter.notifyDataSetChanged();
			}

			// Left empty, so a failed load keeps whatever rows are already shown.
			protected void onError(boolean refresh, QError error) {
			}
		}.loadData(true, false);
	}
}
