/*
 * Lists group-buy goods with a picture, a price, the want and joined counts, and a remaining-time
 * text computed at bind time. The join area gets one of two listeners, chosen by is_for_me.
 * Joining runs through showJoinDialog, a confirm listener, joinGroup's request and a response
 * listener, with showLoginDialog as the other path. The dialog field holds whichever dialog was
 * shown last.
 */
package com.renritor.yqq.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.QiangQiangGoods;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.utils.Qoast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of group-buy goods with their countdowns and a "我想要" button; a logged-in user joins a
 * goods after a confirming dialog (Tuan/joinGroup).
 */
public class QiangQiangGroupAdapter extends BaseAdapter {

	Context context;
	List<QiangQiangGoods> goodsList;
	QiangQiangGroupHandler handler;
	AlertDialog dialog;

	public QiangQiangGroupAdapter(Context context, List<QiangQiangGoods> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
		// One handler per adapter, built with a reference back to it.
		handler = new QiangQiangGroupHandler(this);
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QiangQiangGroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.qiang_qiang_group_item, parent, false);
			holder = new QiangQiangGroupViewHolder(this);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			holder.countText = (TextView) convertView.findViewById(R.id.count_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			holder.joinLayout = (LinearLayout) convertView.findViewById(R.id.join_layout);
			holder.joinText = (TextView) convertView.findViewById(R.id.join_text);
			convertView.setTag(holder);
		} else {
			holder = (QiangQiangGroupViewHolder) convertView.getTag();
		}
		QiangQiangGoods goods = goodsList.get(position);
		UniversalImageLoader.loadImage(holder.goodsImage, goods.goods_image_min_url, R.drawable.default_item);
		holder.titleText.setText(goods.goods_name);
		holder.priceText.setText("￥" + goods.price);
		// Both counts go into a single label on the row.
		holder.countText.setText(goods.want_count + "人想要，" + goods.order_count + "人已参团");
		// end_time is multiplied by 1000 to match milliseconds: with end_time 1000 and a clock of
		// 999500 ms, left is 500 ms and is formatted by Utils.timer. Zero or less shows the ended
		// text. The label changes only when the row is bound again.
		long left = goods.end_time * 1000 - System.currentTimeMillis();
		holder.timeText.setText(left > 0 ? "仅剩" + Utils.timer(left) : "已结束");
		// Only is_for_me equal to 1 gets the joined label and the hint listener. Any other value
		// gets the join listener, which also receives this row's holder.
		if (goods.is_for_me == 1) {
			holder.joinText.setText(R.string.qiang_joined);
			holder.joinLayout.setOnClickListener(new QiangQiangGroupHintListener(this));
		} else {
			holder.joinText.setText(R.string.qiang_join);
			holder.joinLayout.setOnClickListener(new QiangQiangGroupJoinClickListener(this, position, holder));
		}
		return convertView;
	}

	void showJoinDialog(int position, LinearLayout layout) {
		// The goods name is quoted in the message. The confirm listener gets the position and the
		// join layout to act on after the choice.
		dialog = new AlertDialog.Builder(context).setTitle("我想要")
				.setMessage("确定加入“" + goodsList.get(position).goods_name + "”的我想要吗？")
				.setPositiveButton("确定", new QiangQiangGroupConfirmListener(this, position, layout))
				.setNegativeButton("取消", new QiangQiangGroupCancelListener(this)).create();
		dialog.show();
	}

	void showLoginDialog() {
		// Replaces any earlier dialog in the field with the login prompt.
		dialog = new AlertDialog.Builder(context).setMessage("登录后才能加入我想要")
				.setPositiveButton("登录", new QiangQiangGroupLoginListener(this))
				.setNegativeButton("取消", new QiangQiangGroupDismissListener(this)).create();
		dialog.show();
	}

	void joinGroup(String goodsId, int statusStep, int position, LinearLayout layout) {
		Map params = new HashMap();
		params.put("goods_id", goodsId);
		// The step is sent as decimal text, next to the goods id.
		params.put("status_step", statusStep + "");
		// The response listener gets the position and the layout so it can update that row once
		// the request returns.
		Networking.get().makeRequst(1, "http://api.example/index.php/Mobile/Tuan/joinGroup",
				new QiangQiangGroupJoinResponseListener(this, position, layout), params);
	}

	void onJoinSucceed() {
		// Shows a confirmation toast once the join succeeds.
		Qoast.showToast("已加入我想要");
	}
}
