/*
 * Lets the user confirm a goods passed in the intent as ShareGoodsInfoData, choose one of their
 * coupons and post an order for it. onCreate reads the goods and its coupon data, binds the views,
 * shows the loading state and calls loadData, which clears the coupon choice and asks couponLoader
 * to reload. couponLoader and handler are both built with this activity. chooseCoupon sends
 * usableCoupons and the current position to QiangQiangQuanActivity, and onActivityResult stores
 * the returned coupon and position. submitOrder posts the goods, its step and the chosen coupon
 * id.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.ShareGoodsInfoData;
import com.renritor.yqq.data.YouHuiQuandata;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.ui.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Take part (参团) in a group buy: the goods, a coupon of mine that it accepts (QiangQiangQuanActivity)
 * and the order (Tuan/createOrder); then the plan page or the goods page.
 */
public class CanTuanCompleteActivity extends BaseFragmentActivity {

	/**
	 * Request code for the coupon picker; onActivityResult acts only when this code comes back
	 * together with result code 2.
	 */
	static final int REQUEST_QUAN = 1;

	ShareGoodsInfoData goods;
	List allCoupons = new ArrayList();
	List usableCoupons = new ArrayList();
	/**
	 * The coupon data carried inside the goods extra itself, read once in onCreate.
	 */
	List goodsCoupons;
	YouHuiQuandata quanData;
	/**
	 * -1 means no coupon is chosen; it is also passed to the picker as the preselected position
	 * and restored by loadData.
	 */
	int quanPosition = -1;
	CanTuanHandler handler = new CanTuanHandler(this);
	CanTuanCouponLoader couponLoader = new CanTuanCouponLoader(this);
	EmptyView emptyView;
	View loadingLayout;
	TextView nameText;
	TextView priceText;
	TextView youhuiText;
	TextView couponHint;
	View submitButton;

	public static void startActivity(Activity activity, ShareGoodsInfoData data) {
		Intent intent = new Intent(activity, CanTuanCompleteActivity.class);
		intent.putExtra("goods", data);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "goods" extra is required: getCouponsData is called on it at once, so launching
		// without it throws a NullPointerException.
		goods = (ShareGoodsInfoData) getIntent().getSerializableExtra("goods");
		goodsCoupons = goods.getCouponsData();
		setContentView(R.layout.activity_can_tuan_complete);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.can_tuan_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		UniversalImageLoader.loadImage((ImageView) findViewById(R.id.can_tuan_image), goods.getImageUrl(), R.drawable.default_error);
		nameText = (TextView) findViewById(R.id.can_tuan_name);
		priceText = (TextView) findViewById(R.id.can_tuan_price);
		youhuiText = (TextView) findViewById(R.id.can_tuan_youhui);
		couponHint = (TextView) findViewById(R.id.can_tuan_coupon_hint);
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		loadingLayout = findViewById(R.id.can_tuan_loading);
		findViewById(R.id.can_tuan_coupon).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chooseCoupon();
			}
		});
		submitButton = findViewById(R.id.can_tuan_submit);
		submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submitOrder();
			}
		});
		emptyView.setLoading(true);
		loadData();
	}

	/** Loads my coupons again (a choice made before is dropped); the loader keeps those this goods accepts. */
	final void loadData() {
		allCoupons.clear();
		quanData = null;
		quanPosition = -1;
		couponLoader.loadData(true, false);
	}

	final void refreshViews() {
		nameText.setText(goods.getGoods_desc());
		priceText.setText("¥" + goods.getPrice());
		youhuiText.setText("优惠：" + goods.getYouhuijiane());
		// With no coupon chosen the hint keeps its current text; onActivityResult sets "未填写"
		// itself in that case before calling this.
		if (quanData != null) {
			couponHint.setText(quanData.getTitle());
		}
	}

	/** Opens my usable coupons; the chosen one comes back in onActivityResult. */
	void chooseCoupon() {
		// With an empty usable list the tap does nothing, so the picker is never opened with
		// nothing to choose.
		if (usableCoupons.size() == 0) {
			return;
		}
		Intent intent = new Intent(this, QiangQiangQuanActivity.class);
		// The List must be Serializable to go into the intent; the ArrayList field is.
		intent.putExtra("quanList", (Serializable) usableCoupons);
		intent.putExtra("position", quanPosition);
		startActivityForResult(intent, REQUEST_QUAN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as leaving the picker with back, keeps the previous choice; with
		// result code 2 the data intent is expected to be present.
		if (requestCode == REQUEST_QUAN && resultCode == 2) {
			quanData = (YouHuiQuandata) data.getSerializableExtra("quanData");
			quanPosition = data.getIntExtra("position", -1);
			// A null coupon means "none chosen": the hint is set here because refreshViews only
			// overwrites it when quanData is set.
			if (quanData == null) {
				couponHint.setText("未填写");
			}
			refreshViews();
		}
	}

	/** Places the order; while the group buy runs (step 3) the plan page follows, else the goods page. */
	void submitOrder() {
		loadingLayout.setVisibility(View.VISIBLE);
		Map params = new HashMap();
		params.put("goods_id", "" + goods.getGoods_id());
		params.put("goods_status_pkid", goods.getGoods_status_pkid());
		params.put("status_step", goods.getStep());
		// With no coupon, cou_id is still sent, as an empty string.
		params.put("cou_id", quanData == null ? "" : quanData.getCou_id());
		// The listener's mode follows the step, e.g. step "3" gives 1, while "2" or a null step
		// gives 2.
		Networking.get().makeRequst(Request.Method.POST, "http://api.example/index.php/Mobile/Tuan/createOrder",
				new CanTuanOrderResponseListener(this, "3".equals(goods.getStep()) ? 1 : 2), params);
	}
}
