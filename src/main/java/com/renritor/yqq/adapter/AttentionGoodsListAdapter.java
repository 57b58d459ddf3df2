/*
 * Supplies list rows for watched goods, each with a name, a price and a collapsible area holding a
 * price line chart. Which rows are open is kept by position in the opened set, not in the views,
 * so getView restores every recycled row from that set. The toggle row's listener gets the chart,
 * content, arrow, label and position, and can call back into toggleContentView, which updates the
 * set and the view together.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.chart.model.LineSet;
import com.db.chart.view.LineChartView;
import com.renritor.yqq.R;
import com.renritor.yqq.data.AttentionGoods;

import java.util.HashSet;
import java.util.List;

/**
 * Rows of watched goods; a row opens to show its price line chart.
 */
public class AttentionGoodsListAdapter extends BaseAdapter {

	final Context context;
	final List<AttentionGoods> goods;
	/** Positions of the opened rows. */
	final HashSet<Integer> opened = new HashSet<Integer>();
	final ChartHelper chartHelper = new ChartHelper();

	/** Fills a row's chart with the prices of the goods it is tagged with. */
	static class ChartHelper {
		/**
		 * The goods come from the chart's tag, which getView sets. Any earlier series is cleared
		 * first. A red line of prices against dates is added and shown only when there is at least
		 * one price; with zero prices the chart stays reset and empty.
		 */
		void updateValues(LineChartView chart) {
			AttentionGoods item = (AttentionGoods) chart.getTag();
			chart.reset();
			if (item.prices.length > 0) {
				LineSet set = new LineSet(item.dates, item.prices);
				set.setColor(Color.RED);
				chart.addData(set);
				chart.show();
			}
		}
	}

	public AttentionGoodsListAdapter(Context context, List<AttentionGoods> goods) {
		this.context = context;
		this.goods = goods;
	}

	public int getCount() {
		return goods.size();
	}

	public AttentionGoods getItem(int position) {
		return goods.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.attention_goods_item, parent, false);
		}
		AttentionGoods item = getItem(position);
		((TextView) ViewHolder.get(convertView, R.id.attention_goods_name)).setText(item.goods.name);
		((TextView) ViewHolder.get(convertView, R.id.attention_goods_price)).setText("￥" + item.goods.price);
		LineChartView chart = ViewHolder.get(convertView, R.id.attention_goods_chart);
		// Rows are recycled, so the tag is set again on each bind; otherwise the chart could still
		// point at the goods of an earlier row.
		chart.setTag(item);
		View content = ViewHolder.get(convertView, R.id.attention_goods_content);
		ImageView arrow = ViewHolder.get(convertView, R.id.attention_goods_arrow);
		TextView toggle = ViewHolder.get(convertView, R.id.attention_goods_toggle);
		// The content visibility, arrow icon and label are always rewritten from the set. For
		// example, if position 3 is open and its view is reused for position 8, the row shows
		// closed unless 8 is also in the set.
		boolean open = opened.contains(position);
		content.setVisibility(open ? View.VISIBLE : View.GONE);
		arrow.setImageResource(open ? R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);
		toggle.setText(open ? "收起" : "展开");
		ViewHolder.get(convertView, R.id.attention_goods_toggle_layout).setOnClickListener(
				new ExpandToggleClickListener(this, chart, content, arrow, toggle, position));
		convertView.setOnClickListener(new AttentionGoodsClickListener(this));
		return convertView;
	}

	/** Closes an open row (visible) or opens a closed one, fading. */
	void toggleContentView(View contentView, boolean visible, int position) {
		// visible is the current state. True removes the position and hides the content with a
		// 1-to-0 fade over 200 ms; false adds it and shows the content with a 0-to-1 fade. The set
		// changes before the view, so a later getView agrees with what is on screen.
		if (visible) {
			opened.remove(position);
		} else {
			opened.add(position);
		}
		contentView.setVisibility(visible ? View.GONE : View.VISIBLE);
		AlphaAnimation animation = visible ? new AlphaAnimation(1, 0) : new AlphaAnimation(0, 1);
		animation.setDuration(200);
		contentView.startAnimation(animation);
	}
}
