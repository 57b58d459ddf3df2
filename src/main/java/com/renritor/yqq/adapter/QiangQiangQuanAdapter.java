/*
 * Binds each coupon of the list to a row showing its title, its price after a yuan sign and its
 * end time after a label. Only the row whose position equals selectItem shows the check image.
 * Rows are reused through a holder kept in the view's tag. Each binding gives the detail area a
 * new click listener carrying that row's position. setSelectItem by itself does not redraw
 * anything; the new check appears when rows are bound again, for example after
 * notifyDataSetChanged.
 */
package com.renritor.yqq.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.YouHuiQuandata;

import java.util.List;

/**
 * Rows of the coupons to choose from; the chosen row shows a check, "详情" opens the coupon's detail.
 */
public class QiangQiangQuanAdapter extends BaseAdapter {

	Activity context;
	/**
	 * The list is raw, and getView casts every item to YouHuiQuandata, so an item of any other
	 * type fails with a ClassCastException.
	 */
	List quanList;
	int detailType;
	int detailSource;
	/**
	 * -1 matches no position, so no row shows a check until setSelectItem is called.
	 */
	int selectItem = -1;

	public QiangQiangQuanAdapter(Activity context, List quanList, int detailType, int detailSource) {
		this.context = context;
		this.quanList = quanList;
		this.detailType = detailType;
		this.detailSource = detailSource;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return quanList.size();
	}

	@Override
	public Object getItem(int position) {
		return quanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YouhuiQuanViewHolder holder;
		if (convertView == null) {
			// Passing parent with attachToRoot false gives the row its layout params from the
			// parent; the list view adds the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.qiang_qiang_quan_item, parent, false);
			holder = new YouhuiQuanViewHolder(this);
			holder.firstImage = (ImageView) convertView.findViewById(R.id.quan_check);
			holder.firstText = (TextView) convertView.findViewById(R.id.title_text);
			holder.secondText = (TextView) convertView.findViewById(R.id.price_text);
			holder.thirdText = (TextView) convertView.findViewById(R.id.time_text);
			holder.secondLayout = (LinearLayout) convertView.findViewById(R.id.quan_detail);
			convertView.setTag(holder);
		} else {
			holder = (YouhuiQuanViewHolder) convertView.getTag();
		}
		YouHuiQuandata quan = (YouHuiQuandata) quanList.get(position);
		holder.firstText.setText(quan.getTitle());
		holder.secondText.setText("￥" + quan.getPrice());
		holder.thirdText.setText("有效期至 " + quan.getEnd_time());
		// INVISIBLE rather than GONE keeps the check's space, so a row's text does not shift when
		// the selection moves.
		holder.firstImage.setVisibility(position == selectItem ? View.VISIBLE : View.INVISIBLE);
		// The listener is replaced on every bind, so a reused row never acts on the position it
		// showed before.
		holder.secondLayout.setOnClickListener(new YouhuiQuanClickListener(this, position));
		return convertView;
	}
}
