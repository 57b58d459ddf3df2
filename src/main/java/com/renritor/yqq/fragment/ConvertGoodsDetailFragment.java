/*
 * Fills three views from the JSON string in the "goodsDetail" argument and gives the copy button a
 * listener bound to this fragment. The text is kept in contentText so that the listener can reach
 * it.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An exchange item's name, score and text; the text can be copied.
 */
public class ConvertGoodsDetailFragment extends BaseFragment {

	TextView contentText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_convert_goods_detail, container, false);
		JSONObject goods;
		// If the JSON cannot be parsed, the view falls back to an empty object, so optString
		// returns "" for the name, the score and the text.
		try {
			goods = new JSONObject(getArguments().getString("goodsDetail"));
		} catch (JSONException e) {
			goods = new JSONObject();
		}
		((TextView) view.findViewById(R.id.goods_name)).setText(goods.optString("goods_name"));
		((TextView) view.findViewById(R.id.goods_score)).setText(getString(R.string.convert_cost, goods.optString("goods_score")));
		contentText = (TextView) view.findViewById(R.id.content_text);
		contentText.setText(goods.optString("goods_desc"));
		// ConvertGoodsCopyListener is given this fragment, so it can reach contentText.
		view.findViewById(R.id.copy_btn).setOnClickListener(new ConvertGoodsCopyListener(this));
		return view;
	}
}
