/*
 * Shows one goods taken from the intent. onCreate adds GoodsDetailFragment, registers a receiver
 * for SHARE and change_collection broadcasts, and records the goods in browsing history. It then
 * calls updateGoods, which sets the collect label and has the fragment show the goods. Collecting
 * goes through Account for a logged-in user; a guest gets a login dialog instead. The static
 * transmit methods post the goods to the server and give the reply to a listener.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.RecordGoodsHelper;
import com.renritor.yqq.fragment.GoodsDetailFragment;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.ui.TitleView;

import java.util.HashMap;

/**
 * A goods' own detail page: the goods (GoodsDetailFragment) and a bar to collect, share and
 * transmit it or to go to the shop's page. Opening it puts the goods in the browsing history.
 */
public class GoodsDetailActivity1 extends BaseFragmentActivity {

	/**
	 * The endpoint that requestTransmitCode posts to.
	 */
	static final String TRANSMIT_URL = "http://api.example/index.php/Mobile/Bridge/getTransmitCode";

	Goods goods;
	CommonAlertDialog loginDialog;
	/** Where the page was opened from, passed on to the web page. */
	String fromType = "detail";
	int position = -1;
	int extraFlag;
	/**
	 * One listener object is reused for every share dialog opened from the title bar.
	 */
	SelectShareDialog.OnSelectShareListener shareListener = new GoodsShareSelectListener(this);
	int shareType;
	TitleView titleView;
	GoodsDetailFragment fragment;
	TextView collectButton;
	View anchorView;
	GoodsDetailReceiver receiver;

	public static void startActivity(Activity activity, Goods goods) {
		Intent intent = new Intent(activity, GoodsDetailActivity1.class);
		// The cast selects the Parcelable overload of putExtra, matching getParcelableExtra in
		// onCreate.
		intent.putExtra("goods", (Parcelable) goods);
		activity.startActivity(intent);
		// The transition must be set right after startActivity to apply to this launch.
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	/**
	 * Asks the server for the goods' transmit code; BridgeLaunchListener opens the code screen.
	 */
	public static void flyTransmit(Activity activity, long goodsId, View view, String image, String name) {
		// The image is sent as the request's url field, and BridgeLaunchListener keeps the id,
		// name and image for when the reply arrives.
		requestTransmitCode(goodsId, name, image, new BridgeLaunchListener(activity, goodsId, name, image));
	}

	/** Asks the server for a transmit code of the goods (its name and url); the listener gets the reply. */
	static void requestTransmitCode(long goodsId, String name, String url, OnResponseListener listener) {
		HashMap params = new HashMap();
		// All params are strings, so the id is joined with an empty string, e.g. 42 becomes "42".
		params.put("goods_id", goodsId + "");
		params.put("name", name);
		params.put("url", url);
		Networking.get().makeRequst(Request.Method.POST, TRANSMIT_URL, listener, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		// The goods extra is required: goods.name is read from it a few lines below.
		goods = getIntent().getParcelableExtra("goods");
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(goods.name);
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				// The share dialog instance is shared, so the listener and the goods image are set
				// again before each show.
				SelectShareDialog.getInstance().setOnSelectShareListener(shareListener, "", goods.goods_image)
						.show(getSupportFragmentManager(), SelectShareDialog.TAG);
			}
		});
		collectButton = (TextView) findViewById(R.id.goods_detail_collect);
		collectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collect();
			}
		});
		anchorView = findViewById(R.id.goods_detail_transmit);
		anchorView.setOnClickListener(new GoodsTransmitClickListener(this));
		findViewById(R.id.goods_detail_go_web).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonAlertDialog dialog = new CommonAlertDialog(GoodsDetailActivity1.this);
				dialog.setMessage(getString(R.string.goods_detail_go_web_hint), 0, 0);
				dialog.setNegtiveButton(getString(R.string.cancel), new GoodsDetailNoopClickListener(GoodsDetailActivity1.this));
				dialog.setPositiveButton(getString(R.string.ok), new GoodsDetailOpenWebClickListener(GoodsDetailActivity1.this));
				dialog.show();
			}
		});
		fragment = GoodsDetailFragment.newInstance(goods);
		getSupportFragmentManager().beginTransaction().add(R.id.goods_detail_container, fragment).commit();

		receiver = new GoodsDetailReceiver(this);
		IntentFilter filter = new IntentFilter("SHARE");
		filter.addAction("change_collection");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		// Each opening of the page adds the goods to the browsing history again.
		RecordGoodsHelper.get(this).addRecordGoods(goods);
		updateGoods(goods);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Collects or un-collects the goods; a guest is asked to log in. */
	void collect() {
		// A guest only gets the login dialog; the method returns without touching the button or
		// the collection.
		if (!Account.get().isLogined()) {
			loginDialog = new LoginAlertDialog(this);
			loginDialog.setMessage(getString(R.string.goods_detail_login_hint), 0, 0);
			loginDialog.setNegtiveButton(getString(R.string.cancel), null);
			loginDialog.setPositiveButton(getString(R.string.goods_detail_login), new GoodsDetailLoginClickListener(this));
			loginDialog.show();
			return;
		}
		// The button is disabled before the request and is handed to doCollection, together with
		// the current collection status and the goods.
		collectButton.setEnabled(false);
		Account.get().doCollection(1, goods.collection_status, collectButton, goods);
	}

	/** Shows the goods and its collect state. */
	public void updateGoods(Goods goods) {
		// A true collection_status shows the collected label, and false shows the collect label.
		collectButton.setText(goods.collection_status ? R.string.goods_detail_collected : R.string.goods_detail_collect);
		fragment.showGoods(goods);
	}
}
