/*
 * Shows one Goods taken from the "goods" argument and asks the server for it again while the
 * fragment is resumed. onResume posts refreshTask on handler and onPause removes it. refreshGoods
 * requests the detail, copies the new fields into the same Goods object and passes it to the host
 * GoodsDetailActivity1. showGoods writes the object into the views once they exist.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

/**
 * The goods of the detail page: picture, name, price, shop and collect count, asked again from
 * the server every minute while in front (GoodsDetailRefreshTask).
 */
public class GoodsDetailFragment extends BaseFragment {

	static final String DETAIL_URL = "http://api.example/index.php/Mobile/Detail/getGoodsDetail";

	Goods goods;
	/**
	 * A Handler built with no arguments uses the looper of the thread that constructs it.
	 */
	Handler handler = new Handler();
	GoodsDetailRefreshTask refreshTask = new GoodsDetailRefreshTask(this);
	ImageView imageView;
	TextView nameText;
	TextView priceText;
	TextView shopText;
	TextView collectNumText;

	public static GoodsDetailFragment newInstance(Goods goods) {
		GoodsDetailFragment fragment = new GoodsDetailFragment();
		Bundle bundle = new Bundle();
		// The cast requires Goods to implement Parcelable; otherwise it throws ClassCastException.
		bundle.putParcelable("goods", (Parcelable) goods);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_detail, container, false);
		imageView = (ImageView) view.findViewById(R.id.goods_detail_image);
		nameText = (TextView) view.findViewById(R.id.goods_detail_name);
		priceText = (TextView) view.findViewById(R.id.goods_detail_price);
		shopText = (TextView) view.findViewById(R.id.goods_detail_shop);
		collectNumText = (TextView) view.findViewById(R.id.goods_detail_collect_num);
		// The view always starts from the argument, even if showGoods stored another Goods before
		// the view existed.
		goods = getArguments().getParcelable("goods");
		showGoods(goods);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// post runs refreshTask on the next loop pass, and removeCallbacks in onPause cancels any
		// pending run.
		handler.post(refreshTask);
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(refreshTask);
	}

	public void showGoods(Goods goods) {
		this.goods = goods;
		// Before onCreateView has found the views, only the field is updated.
		if (nameText == null) {
			return;
		}
		ImageLoader.getInstance().displayImage(goods.goods_image, imageView);
		nameText.setText(goods.name);
		// For example, a price of 9.9 is shown as "¥9.9".
		priceText.setText("¥" + goods.price);
		// goods.shop and its dataBean must both be non-null here.
		shopText.setText(goods.shop.dataBean.name);
		collectNumText.setText(goods.collection_num + "人盯");
	}

	/** Asks the server for the goods again and shows what it sends. */
	void refreshGoods(final Goods goods) {
		// For example, goods id 42 gives the URL DETAIL_URL followed by "/goods_id/42"; the error
		// listener passed is null.
		Networking.get().makeRequst(Request.Method.GET, DETAIL_URL + "/goods_id/" + goods.id, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				JSONObject data = result.optJSONObject("data");
				// A reply that has no "data" object, or that arrives after the fragment has left
				// its activity, is dropped.
				if (data == null || getActivity() == null) {
					return;
				}
				Goods fresh = Goods.fromJson(data);
				// Only these seven fields are copied into the passed-in object, so anything
				// holding the same Goods sees the new values; the host must be a
				// GoodsDetailActivity1 for the cast below.
				goods.name = fresh.name;
				goods.price = fresh.price;
				goods.goods_image = fresh.goods_image;
				goods.goods_new_url = fresh.goods_new_url;
				goods.collection_status = fresh.collection_status;
				goods.collection_num = fresh.collection_num;
				goods.shop = fresh.shop;
				((GoodsDetailActivity1) getActivity()).updateGoods(goods);
			}
		}, null);
	}
}
