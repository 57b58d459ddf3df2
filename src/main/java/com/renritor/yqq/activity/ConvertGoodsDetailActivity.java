/*
 * Shows one goods of the exchange mall from a JSON string passed as "goodsDetail". The title comes
 * from its goods_name, and the body is a ConvertGoodsDetailFragment given the same string. The
 * exchange button runs onConvertClick, which checks the account in a fixed order and shows one of
 * three dialogs: login needed, mobile binding needed, or confirmation. convert() then sends the
 * raw string on, either to the address-adding screen or to the confirmation screen. The string
 * itself, not the parsed object, is what travels to every later screen.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.data.AddressHelper;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.ConvertGoodsDetailFragment;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of the exchange mall (in ConvertGoodsDetailFragment) and its "exchange" button: a guest
 * is told to log in, a user without a bound mobile is asked to bind one, else the exchange is
 * confirmed and goes on to the delivery address.
 */
public class ConvertGoodsDetailActivity extends BaseFragmentActivity {

	/**
	 * Raw JSON text, kept as it came, because the fragment and the next screens all take the
	 * string form.
	 */
	String goodsDetail;
	/**
	 * Parsed form of goodsDetail, read only through optString, so missing keys give "" rather than
	 * an exception.
	 */
	JSONObject goods;
	/**
	 * Each click builds a fresh dialog into one of these three fields, replacing the earlier one.
	 */
	CommonAlertDialog bindDialog;
	CommonAlertDialog convertDialog;
	CommonAlertDialog loginDialog;

	public static void startActivity(Activity activity, String goodsDetail) {
		Intent intent = new Intent(activity, ConvertGoodsDetailActivity.class);
		intent.putExtra("goodsDetail", goodsDetail);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_goods_detail);
		goodsDetail = getIntent().getStringExtra("goodsDetail");
		// Malformed text falls back to an empty object, so the title and the confirm message show
		// empty values instead of crashing.
		try {
			goods = new JSONObject(goodsDetail);
		} catch (JSONException e) {
			goods = new JSONObject();
		}
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(goods.optString("goods_name"));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		// On a restore the fragment manager re-adds the saved fragment itself, so adding here as
		// well would stack a second copy.
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putString("goodsDetail", goodsDetail);
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
					Fragment.instantiate(this, ConvertGoodsDetailFragment.class.getName(), args)).commit();
		}
		findViewById(R.id.convert_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onConvertClick();
			}
		});
	}

	/**
	 * The checks run in order, so a guest never reaches the mobile check. For example, a logged-in
	 * user whose mobile number is "" has length 0 and gets the bind dialog.
	 */
	void onConvertClick() {
		if (!Account.get().isLogined()) {
			loginDialog = new CommonAlertDialog(this);
			loginDialog.setMessage(getString(R.string.convert_need_login), 0, 0);
			loginDialog.setNegtiveButton(getString(R.string.ok), new ConvertGoodsNoOpClickListener(this));
			loginDialog.show();
		} else if (Account.get().getUser_Mobile_Number().length() == 0) {
			bindDialog = new CommonAlertDialog(this);
			bindDialog.setMessage(getString(R.string.convert_need_mobile), 0, 0);
			bindDialog.setNegtiveButton(getString(R.string.cancel), new ConvertGoodsCancelClickListener(this));
			bindDialog.setPositiveButton(getString(R.string.convert_go_bind), new ConvertGoodsBindClickListener(this));
			bindDialog.show();
		} else {
			convertDialog = new CommonAlertDialog(this);
			// The score fills the first placeholder of convert_confirm_message and the name the
			// second, so the string resource must keep that order.
			convertDialog.setMessage(getString(R.string.convert_confirm_message, goods.optString("goods_score"),
					goods.optString("goods_name")), 0, 0);
			convertDialog.setNegtiveButton(getString(R.string.cancel), new ConvertGoodsDismissClickListener(this));
			convertDialog.setPositiveButton(getString(R.string.ok), new ConvertGoodsConfirmClickListener(this));
			convertDialog.show();
		}
	}

	/** Goes on to confirm the exchange with a delivery address. */
	void convert() {
		// Only a null result counts as having no address; any non-null list, even an empty one,
		// goes straight to the confirmation screen.
		if (AddressHelper.getInstance(this).getAllAddress() == null) {
			// No address yet: add one first, then the confirmation opens.
			PostAddressAddActivity.startActivity(this, goodsDetail);
			return;
		}
		AffirmConvertGoodsActivity.startActivity(this, goodsDetail);
	}
}
