/*
 * Presents goods as a two-column grid inside a list: each adapter position is one row holding
 * goods at position*2 and position*2+1. Rows are LinearLayouts built once with two equal-width
 * cells and then reused, and binding hides the cells past the end of the list. Taps go to the
 * listener set with setOnGridItemClickListener, if there is one.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.List;

/**
 * Goods in a grid of two columns, laid out as rows of a list (so the list keeps its headers and
 * pull to refresh). A tap reports (column, goods position).
 */
public class GridAdapter extends BaseAdapter {

	public interface OnGridItemClickListener {
		void onItemClick(int position, int realPosition);
	}

	static final int COLUMNS = 2;

	final Context context;
	final List goods;
	OnGridItemClickListener listener;

	public GridAdapter(Context context, List goods) {
		this.context = context;
		this.goods = goods;
	}

	public void setOnGridItemClickListener(OnGridItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// Ceiling division: 5 goods give (5+1)/2 = 3 rows, 4 give 2, and 0 give 0.
		return (goods.size() + COLUMNS - 1) / COLUMNS;
	}

	@Override
	public Object getItem(int position) {
		// Returns only the first goods of the row, not both cells.
		return goods.get(position * COLUMNS);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			for (int i = 0; i < COLUMNS; i++) {
				View cell = LayoutInflater.from(context).inflate(R.layout.goods_grid_item, row, false);
				// Width 0 with weight 1 splits the row equally between the cells.
				row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		for (int i = 0; i < COLUMNS; i++) {
			View cell = row.getChildAt(i);
			final int column = i;
			final int realPosition = position * COLUMNS + i;
			// With 5 goods, row 2 holds goods 4 and would hold goods 5, so column 1 is hidden.
			// INVISIBLE keeps the cell's space, so the single cell stays half width.
			if (realPosition >= goods.size()) {
				cell.setVisibility(View.INVISIBLE);
				continue;
			}
			// A reused row may carry a hidden cell from a shorter last row, so it must be shown
			// again here.
			cell.setVisibility(View.VISIBLE);
			Goods item = (Goods) goods.get(realPosition);
			((TextView) ViewHolder.get(cell, R.id.goods_title)).setText(item.name);
			((TextView) ViewHolder.get(cell, R.id.goods_price)).setText("￥" + item.price);
			UniversalImageLoader.loadImage((ImageView) ViewHolder.get(cell, R.id.goods_image), item.goods_image, R.drawable.confirm_tag_bg);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The field is read at tap time, so a listener set after binding still
					// receives taps.
					if (listener != null) {
						listener.onItemClick(column, realPosition);
					}
				}
			});
		}
		return row;
	}
}
