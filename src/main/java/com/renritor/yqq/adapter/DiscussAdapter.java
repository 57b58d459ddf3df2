/*
 * Lays out forum thread rows, drawing pinned threads (is_top "1") and normal threads with
 * different sub-layouts of discuss_list_item. setData counts the pinned items into topCount, and
 * getView uses that count to place a top divider. On API 11 and above, a title is pushed right by
 * prepending spaces. The number of spaces comes from the width of the label in front of it plus a
 * fixed allowance, divided by the saved pixel width of one space (blank_occupy_px). getColor picks
 * a category tag background from the category id. Each row gets a new click listener built with
 * this adapter and its item.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.BBSListData;
import com.renritor.yqq.utils.ListUtils;
import com.renritor.yqq.utils.StringUtils;

import java.util.List;

public class DiscussAdapter extends BaseAdapter {

	private List dataList;
	Context context;
	private String selectedId = "-1";
	private int selectedPosition = -1;
	/**
	 * Number of items whose is_top is "1", set only in setData; if pinned items come first,
	 * position topCount is the first normal row.
	 */
	private int topCount;

	/**
	 * data must not be null, because setData loops over it at once.
	 */
	public DiscussAdapter(Context c, List data) {
		this.context = c;
		setData(data);
	}

	@Override
	public int getCount() {
		return ListUtils.isEmpty(dataList) ? 0 : dataList.size();
	}

	@Override
	public BBSListData getItem(int position) {
		return (BBSListData) dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated only when none is recycled; the views below are fetched from it
		// through ViewHolder.get on every call.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.discuss_list_item,
					null);
		}

		final BBSListData item = getItem(position);
		View dividerTop = ViewHolder.get(convertView, R.id.iv_divider_top);
		RelativeLayout topLayout = ViewHolder.get(convertView,
				R.id.rl_items_top);
		TextView discussNumberData = ViewHolder.get(convertView,
				R.id.tv_top_item_discuss_number_data);
		TextView tvTopItemDiscussTitle = ViewHolder.get(convertView,
				R.id.tv_top_item_discuss_title);
		LinearLayout normalLayout = ViewHolder.get(convertView,
				R.id.ll_items_all);
		TextView tvDisCaName = ViewHolder.get(convertView,
				R.id.tv_discuss_cate_name);
		TextView tvDisCreateName = ViewHolder.get(convertView,
				R.id.tv_discreate_username);
		TextView tvDisTitle = ViewHolder.get(convertView, R.id.tv_discuss_title);
		TextView tvDisCreateTime = ViewHolder.get(convertView,
				R.id.tv_discreate_time);
		TextView tvDisReplyNum = ViewHolder.get(convertView,
				R.id.tv_discussitem_reply_num);
		ImageView ivAuthorLever = ViewHolder.get(convertView,
				R.id.iv_author_level_top);
		ImageView ivLever = ViewHolder.get(convertView, R.id.iv_author_level);

		final View dividerLayout = ViewHolder.get(convertView,
				R.id.view_divider_bottom);

		// Both dividers are hidden first so recycled rows lose earlier state; only row 0 and row
		// topCount then show the top divider, e.g. with topCount 2 rows 0 and 2 show it, and with
		// topCount 0 only row 0 does.
		dividerLayout.setVisibility(View.GONE);
		dividerTop.setVisibility(View.GONE);
		if (position == 0) {
			dividerLayout.setVisibility(View.GONE);
			dividerTop.setVisibility(View.VISIBLE);
		}
		if (position == topCount) {
			dividerLayout.setVisibility(View.GONE);
			dividerTop.setVisibility(View.VISIBLE);
		}
		String isTop = item.getIs_top();

		// 是否是锁贴，显示小锁图标
		if (item.getIs_lock().equals("1")) {
			// Both icons are set in each branch, so a recycled row never keeps the previous
			// thread's lock state.
			ivAuthorLever.setVisibility(View.VISIBLE);
			ivLever.setVisibility(View.VISIBLE);
		} else {
			ivAuthorLever.setVisibility(View.GONE);
			ivLever.setVisibility(View.GONE);
		}
		// 根据is_top的值判断是否是置顶的帖子
		if (isTop.equals("1")) {
			topLayout.setVisibility(View.VISIBLE);
			normalLayout.setVisibility(View.GONE);
			String sp = StringUtils.nullStrToEmpty(item.getTitle());
			// Spaces = floor((width of the number label + density × 39 if locked, else × 20) /
			// blank). With a 60 px label, density 2 and blank 10: unlocked (60 + 40) / 10 = 10
			// spaces; locked (60 + 78) / 10 = 13.8, floored to 13.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				int blank = SettingsManager.getInt(context, "blank_occupy_px",
						0);
				int number = 0;
				if (item.getIs_lock().equals("1"))
					number = (int) Math.floor((discussNumberData.getPaint()
							.measureText(discussNumberData.getText().toString())
							+ Utils.getDensity(context)
							* 39)
							/ blank);
				else {
					number = (int) Math.floor((discussNumberData.getPaint()
							.measureText(discussNumberData.getText().toString())
							+ Utils.getDensity(context)
							* 20)
							/ blank);
				}
				for (int i = 0; i < number; i++) {
					sp = " " + sp;
				}
			}
			tvTopItemDiscussTitle.setText(sp);
			// A 1.2 multiplier with no added spacing, matching the normal-row title.
			tvTopItemDiscussTitle.setLineSpacing(0.0f, 1.2f);

		} else {
			topLayout.setVisibility(View.GONE);
			normalLayout.setVisibility(View.VISIBLE);
			tvDisCreateName.setText(StringUtils.nullStrToEmpty(item
					.getAuthor_uname()));

			tvDisCreateTime.setText(Utils.getTimeFormatText2(item
					.getUpdate_time()));
			String replyCount = StringUtils.nullStrToEmpty(item
					.getReply_count());
			tvDisReplyNum.setText(replyCount);
			// 开始根据id值来设置不同的背景色
			getColor(tvDisCaName, item.get_cate_info().getCate_id() - 1);

			tvDisCaName.setText(StringUtils.nullStrToEmpty(item.get_cate_info()
					.getCate_name()));
			String title = StringUtils.nullStrToEmpty(StringUtils
					.nullStrToEmpty(item.getTitle()));
			// Same padding rule measured from the category label: density × 34 if locked, else ×
			// 15. With a 48 px label, density 3, blank 25 and a locked thread: (48 + 102) / 25 = 6
			// spaces.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				int blank = SettingsManager.getInt(context, "blank_occupy_px",
						0);
				int number = 0;
				if (item.getIs_lock().equals("1"))
					number = (int) Math.floor((tvDisCaName.getPaint()
							.measureText(tvDisCaName.getText().toString())
							+ Utils.getDensity(context)
							* 34)
							/ blank);
				else {
					number = (int) Math.floor((tvDisCaName.getPaint()
							.measureText(tvDisCaName.getText().toString())
							+ Utils.getDensity(context)
							* 15)
							/ blank);
				}
				for (int i = 0; i < number; i++) {
					title = " " + title;
				}
			}
			tvDisTitle.setLineSpacing(0.0f, 1.2f);
			tvDisTitle.setText(title);
		}

		// A new listener per bind ties the click to the item now shown, not to what a recycled row
		// showed before.
		convertView.setOnClickListener(new DiscussItemClickListener(this, item));
		return convertView;
	}

	/**
	 * Replaces the list and recounts topCount but does not notify the list view, so callers
	 * changing data on a shown list must call notifyDataSetChanged themselves.
	 */
	public void setData(List data) {
		this.dataList = data;
		topCount = 0;
		for (Object object : dataList) {
			BBSListData d = (BBSListData) object;
			QLog.LOGD("d.getIs_top():" + d.getIs_top());
			if (d.getIs_top().equals("1")) {
				topCount++;
				QLog.LOGD("topSize++:" + topCount);
			}
		}
		QLog.LOGD("topSize:" + topCount);
	}

	/**
	 * Indexes 0 to 10 each map to a tag drawable, with 0 and 10 sharing one; any other index
	 * leaves the view's current background, including one left over from a recycled row.
	 */
	public void getColor(TextView v, int id) {

		switch (id) {
		case 0:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_lockey));
			break;
		case 1:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_happy));
			break;
		case 2:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_hotwomen));
			break;
		case 3:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_gossip));
			break;
		case 4:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_smalld));
			break;
		case 5:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_hip));
			break;
		case 6:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_comdong));
			break;
		case 7:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_pe));
			break;
		case 8:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_k12));
			break;
		case 9:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_jewelry));
			break;
		case 10:
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.shape_tag_lockey));
			break;
		default:
			break;
		}
	}

}
