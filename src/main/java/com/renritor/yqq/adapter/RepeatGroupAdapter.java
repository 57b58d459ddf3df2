/*
 * Feeds a list of QiangQiangGoodsData rows into an AdapterView, one inflated
 * repeat_group_qiang_item per row. getView reuses a recycled row through the holder stored in its
 * tag. It then fills the image, a countdown or "已结束" label from end_time, the name and a ￥ price.
 * displayMode decides the tag image: mode 2 shows the check image only for is_yjt == 1, and mode 4
 * always shows it as either check or package-mail. In other modes the tag image is left untouched,
 * so a recycled row keeps its previous state. setData only swaps the list and does not call
 * notifyDataSetChanged.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.android.R;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.QiangQiangGoodsData;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.List;

public class RepeatGroupAdapter extends BaseAdapter{
	private Context context;
	private List goodsList;
	private int displayMode;
	public RepeatGroupAdapter(Context context, List goodsList, int displayMode) {
		this.context = context;
		this.goodsList = goodsList;
		this.displayMode = displayMode;
	}

	public void setData(List goodsList) {
		this.goodsList = goodsList;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so nothing is drawn until a list is supplied.
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QiangQiangGoodsData goods = (QiangQiangGoodsData) goodsList.get(position);
		RepeatGroupViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new RepeatGroupViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.repeat_group_qiang_item, null);
			viewHolder.firstImage = (ImageView) convertView.findViewById(R.id.repeat_image);
			viewHolder.secondImage = (ImageView) convertView.findViewById(R.id.repeat_tag_image);
			viewHolder.firstText = (TextView) convertView.findViewById(R.id.repeat_time_text);
			viewHolder.secondText = (TextView) convertView.findViewById(R.id.repeat_name_text);
			viewHolder.thirdText = (TextView) convertView.findViewById(R.id.price_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RepeatGroupViewHolder) convertView.getTag();
		}
		
		UniversalImageLoader.loadImage(viewHolder.firstImage, ((QiangQiangGoodsData) goodsList.get(position)).goods_image_min_url,  R.drawable.goods_background);
		
		// end_time is in seconds, so it is scaled by 1000 before it is compared with the
		// millisecond clock. For example, an end_time 1000 seconds ahead of now gives 1,000,000
		// ms, which is passed to Utils.timer. The label is computed only when the row is bound, so
		// it does not tick on its own.
		if (((QiangQiangGoodsData) goodsList.get(position)).end_time * 1000L - System.currentTimeMillis()> 0) {
			viewHolder.firstText.setText("仅剩" + Utils.timer(((QiangQiangGoodsData) goodsList.get(position)).end_time * 1000L - System.currentTimeMillis()));
		} else {
			viewHolder.firstText.setText("已结束");
		}
		if (displayMode == 2) {
			if (goods.is_yjt == 1) {
				viewHolder.secondImage.setVisibility(View.VISIBLE);
				viewHolder.secondImage.setImageResource(R.mipmap.repeat_group_yjt_check);
			} else {
				viewHolder.secondImage.setVisibility(View.GONE);
			}

		}
		if (displayMode == 4) {
			viewHolder.secondImage.setVisibility(View.VISIBLE);
			if (goods.is_yjt == 1) {
				viewHolder.secondImage.setImageResource(R.mipmap.repeat_group_yjt_check);
			} else {
				viewHolder.secondImage.setImageResource(R.mipmap.repeat_group_package_mail);
			}
		}
		
		viewHolder.secondText.setText(((QiangQiangGoodsData) goodsList.get(position)).goods_name);
		viewHolder.thirdText.setText("￥" + ((QiangQiangGoodsData) goodsList.get(position)).price);
		
		
		
		return convertView;
	}

}
