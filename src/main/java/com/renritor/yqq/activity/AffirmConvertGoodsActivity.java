/*
 * Confirms the exchange of an item for points: it shows the goods and a delivery address, then
 * posts the exchange. The goods arrive as a JSON string extra. The address starts as
 * AddressHelper's first address and is shown by initDate. A receiver for the local broadcasts
 * "select_post_address" and "address_helper_change" is registered in onCreate and unregistered in
 * onDestroy. submit needs an address, and ConvertGoodsResponseListener handles the server's
 * answer.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.AddressAttribute;
import com.renritor.yqq.data.AddressHelper;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Confirms an exchange: the item and the delivery address (the first address, or the one picked);
 * "confirm" sends the exchange to the server.
 */
public class AffirmConvertGoodsActivity extends BaseFragmentActivity {

	/**
	 * Takes goods_id and address_id as POST parameters.
	 */
	static final String CONVERT_URL = "http://api.example/index.php/Mobile/Score/convertGoods";

	/**
	 * The parsed goods; it is an empty object when the extra does not parse, so every optString on
	 * it returns "".
	 */
	JSONObject goodsInfo;
	AddressAttribute address;
	TextView addressText;
	AddressSelectReceiver receiver;

	/**
	 * goodsDetail is the goods' JSON object as a string; onCreate parses it.
	 */
	public static void startActivity(Activity activity, String goodsDetail) {
		Intent intent = new Intent(activity, AffirmConvertGoodsActivity.class);
		intent.putExtra("goodsDetail", goodsDetail);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_affirm_convert_goods);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.affirm_convert_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new AffirmConvertTitleListener(this));
		try {
			// A string that is not valid JSON falls back to an empty object, so the views below
			// show empty text instead of the screen failing.
			goodsInfo = new JSONObject(getIntent().getStringExtra("goodsDetail"));
		} catch (JSONException e) {
			goodsInfo = new JSONObject();
		}
		((TextView) findViewById(R.id.goods_name)).setText(goodsInfo.optString("goods_name"));
		((TextView) findViewById(R.id.goods_score)).setText(getString(R.string.convert_cost, goodsInfo.optString("goods_score")));
		addressText = (TextView) findViewById(R.id.address_text);
		addressText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker screen opens when the address line is tapped.
				PostAddressSelectActivity.startActivity(AffirmConvertGoodsActivity.this);
			}
		});
		// Can be null when no address is saved; both initDate and submit check for that.
		address = AddressHelper.getInstance(this).getFirstAddress();
		initDate(address);
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		receiver = new AddressSelectReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("select_post_address");
		filter.addAction("address_helper_change");
		// Only local broadcasts from this app reach the receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Null shows the no_post_address text; otherwise the name, two spaces and the mobile number,
	 * then the full address on a second line.
	 */
	void initDate(AddressAttribute address) {
		if (address == null) {
			addressText.setText(R.string.no_post_address);
		} else {
			addressText.setText(address.name + "  " + address.mobile + "\n" + address.getFullAddress());
		}
	}

	void submit() {
		// With no address the user gets a hint and no request is sent.
		if (address == null) {
			showHint(getString(R.string.no_post_address));
			return;
		}
		HashMap params = new HashMap();
		params.put("goods_id", goodsInfo.optString("goods_id"));
		// The address's id is sent along with the goods id from the parsed JSON.
		params.put("address_id", address.address_id);
		Networking.get().makeRequst(Request.Method.POST, CONVERT_URL, new ConvertGoodsResponseListener(this), params);
	}
}
