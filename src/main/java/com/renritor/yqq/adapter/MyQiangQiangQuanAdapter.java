/*
 * Lists the user's coupons with a title, a price and a status label, reusing row views through a
 * holder kept in the view's tag. A click listener on each row gets the adapter and the row
 * position, and detailType and detailFlag stay on the adapter as passed in.
 */
package com.renritor.yqq.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.YouHuiQuandata;

import java.util.List;

/**
 * Rows of the user's coupons; a row opens the coupon's detail.
 */
public class MyQiangQiangQuanAdapter extends BaseAdapter {

	Activity context;
	List<YouHuiQuandata> quanList;
	int detailType;
	int detailFlag;

	public MyQiangQiangQuanAdapter(Activity context, List<YouHuiQuandata> quanList, int detailType, int detailFlag) {
		this.context = context;
		this.quanList = quanList;
		this.detailType = detailType;
		this.detailFlag = detailFlag;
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
		MyQiangQiangQuanViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_qiang_qiang_quan_item, parent, false);
			// A holder is created only for a newly inflated view; recycled views bring theirs back
			// through getTag.
			holder = new MyQiangQiangQuanViewHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			holder.countText = (TextView) convertView.findViewById(R.id.count_text);
			convertView.setTag(holder);
		} else {
			holder = (MyQiangQiangQuanViewHolder) convertView.getTag();
		}
		YouHuiQuandata quan = quanList.get(position);
		holder.titleText.setText(quan.getTitle());
		holder.priceText.setText("￥" + quan.getPrice());
		// Only status "1" shows the usable label; any other value, including null, shows the used
		// one, since "1".equals does not throw on null.
		holder.countText.setText("1".equals(quan.getStatus()) ? "可使用" : "已使用");
		// A new listener on each bind, because a recycled view now stands for a different
		// position.
		convertView.setOnClickListener(new MyQiangQiangQuanItemClickListener(this, position));
		return convertView;
	}
}
