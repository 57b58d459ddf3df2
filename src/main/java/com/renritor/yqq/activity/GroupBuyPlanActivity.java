/*
 * Displays the plan of one group-buy order, fetched by the order id passed in the intent. onCreate
 * binds the views, makes the three screenshot slots post message 10 with their index to the
 * handler, and then issues a GET whose reply goes to PlanResponseListener. refreshPlan fills the
 * name, price, coupon, numbered steps and screenshots from planInfo and etcImages, so both must be
 * set before it runs. showImages opens the large-picture screen on the whole image list, starting
 * at the tapped index.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.ShareGoodsInfoData_v2;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.ui.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plan of my group-buy order (Tuan/getOrderPlan): the goods, the coupon used, the steps and the
 * example screenshots (a tap shows one large).
 */
public class GroupBuyPlanActivity extends BaseFragmentActivity {

	String orderId;
	/**
	 * Null until the reply is stored; refreshPlan reads it without a null check, so it may only
	 * run after that.
	 */
	ShareGoodsInfoData_v2 planInfo;
	/**
	 * Screenshot URLs in display order; only the first three get a slot on screen, but showImages
	 * hands over the whole list.
	 */
	List<String> etcImages = new ArrayList<String>();
	Handler handler = new PlanHandler(this);
	TextView nameText;
	TextView priceText;
	TextView couponText;
	LinearLayout planLayout;
	/**
	 * Three slots, one for each id bound in onCreate; refreshPlan walks this array, not etcImages.
	 */
	ImageView[] etcViews = new ImageView[3];

	public static void startActivity(Activity activity, String orderId) {
		Intent intent = new Intent(activity, GroupBuyPlanActivity.class);
		intent.putExtra("order_id", orderId);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderId = getIntent().getStringExtra("order_id");
		setContentView(R.layout.activity_group_buy_plan);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.plan_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		nameText = (TextView) findViewById(R.id.plan_name);
		priceText = (TextView) findViewById(R.id.plan_price);
		couponText = (TextView) findViewById(R.id.plan_coupon);
		planLayout = (LinearLayout) findViewById(R.id.plan_steps);
		// The order of these ids fixes each slot's index, and that index travels as the message
		// obj to showImages.
		int[] ids = { R.id.plan_etc1, R.id.plan_etc2, R.id.plan_etc3 };
		for (int i = 0; i < ids.length; i++) {
			// A final copy of i is captured by the listener, because i itself keeps changing and
			// ends at 3.
			final int index = i;
			etcViews[i] = (ImageView) findViewById(ids[i]);
			etcViews[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The index is boxed to an Integer, which showImages casts back, so obj must
					// stay an Integer.
					handler.obtainMessage(10, index).sendToTarget();
				}
			});
		}
		Map params = new HashMap();
		params.put("order_id", orderId);
		Networking.get().makeRequst(Request.Method.GET,
				Utils.splitParamsWithUrlToInterface("http://api.example/index.php/Mobile/Tuan/getOrderPlan", params),
				new PlanResponseListener(this), params);
	}

	final void refreshPlan() {
		nameText.setText(planInfo.goods_name);
		priceText.setText("¥" + planInfo.price);
		// An empty coupon_title shows the "not used" wording; any other title is shown after the
		// label.
		couponText.setText("抢抢券：" + ("".equals(planInfo.coupon_title) ? "未使用" : planInfo.coupon_title));
		// Old steps are removed first, so a second refresh does not append a duplicate set.
		planLayout.removeAllViews();
		for (int i = 0; i < planInfo.plan.size(); i++) {
			TextView step = new TextView(this);
			// Steps are numbered from 1: a plan of ["a", "b"] shows "1. a" and "2. b".
			step.setText((i + 1) + ". " + planInfo.plan.get(i));
			step.setTextColor(getResources().getColor(R.color.text_color_normal));
			planLayout.addView(step);
		}
		for (int i = 0; i < etcViews.length; i++) {
			// With two images, slots 0 and 1 are shown and loaded, and slot 2 is hidden; with
			// five, the last two appear only in the large view.
			etcViews[i].setVisibility(i < etcImages.size() ? View.VISIBLE : View.GONE);
			if (i < etcImages.size()) {
				UniversalImageLoader.loadImage(etcViews[i], etcImages.get(i), R.drawable.default_error);
			}
		}
	}

	/** Shows the example screenshots large, from the one tapped (its index in obj). */
	final void showImages(Object obj) {
		Intent intent = new Intent(this, ShowBigPictureActivity.class);
		// The list is copied into a new ArrayList, since the extra takes that type.
		intent.putStringArrayListExtra("source", new ArrayList<String>(etcImages));
		// Passes the start position, the Integer sent by the tapped slot.
		intent.putExtra("index", (Integer) obj);
		startActivity(intent);
	}
}
