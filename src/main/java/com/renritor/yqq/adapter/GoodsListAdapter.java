package com.renritor.yqq.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Goods rows of a list (big true: a big picture per row). Each row's action button opens a popup:
 * collect, dislike (with a reason) and related goods.
 */
public class GoodsListAdapter extends BaseAdapter {

	/** The dislike reasons; the last row closes the picker. */
	static final String[][] DISLIKE_REASONS = { { "1", "不感兴趣" }, { "2", "价格不实" }, { "3", "已经买过" }, { "0", "取消" } };

	Context context;
	List goods;
	boolean big;
	PopupWindow popupWindow;
	int[] location = new int[2];
	int popupOffsetX;
	int popupOffsetY;
	ActionButton collectButton;
	ActionButton dislikeButton;
	Dialog dialog;
	LoginAlertDialog loginDialog;

	/** A popup button: an icon over its text. */
	static class ActionButton extends TextView {
		ActionButton(Context context) {
			super(context);
		}

		public void setImageResource(int resId) {
			setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
		}
	}

	public static class ItemViewHolder {
		ImageView image;
		RelativeLayout layout;
		View goToSeeIcon;
		TextView title;
		TextView price;
		TextView shop;
		TextView collectCount;
		View more;
	}

	public GoodsListAdapter(Context context, List goods, boolean big) {
		this.context = context;
		this.goods = goods;
		this.big = big;
		popupOffsetX = (int) (150 * context.getResources().getDisplayMetrics().density);
		popupOffsetY = (int) (48 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Goods getItem(int position) {
		return (Goods) goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(big ? R.layout.goods_big_item : R.layout.goods_list_item, parent, false);
			holder = new ItemViewHolder();
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.goods_item_layout);
			holder.image = (ImageView) convertView.findViewById(R.id.goods_image);
			holder.goToSeeIcon = convertView.findViewById(R.id.go_to_see_icon);
			holder.title = (TextView) convertView.findViewById(R.id.goods_title);
			holder.price = (TextView) convertView.findViewById(R.id.goods_price);
			holder.shop = (TextView) convertView.findViewById(R.id.goods_shop);
			holder.collectCount = (TextView) convertView.findViewById(R.id.goods_collect_count);
			holder.more = convertView.findViewById(R.id.goods_more_btn);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		Goods item = getItem(position);
		holder.title.setText(item.name);
		holder.price.setText("￥" + item.price);
		holder.shop.setText(item.shop.dataBean.name);
		holder.collectCount.setText(item.collection_num + "");
		holder.goToSeeIcon.setVisibility(item.collection_status ? View.VISIBLE : View.GONE);
		UniversalImageLoader.loadImage(holder.image, big ? item.goods_image : item.goods_min_image, R.drawable.confirm_tag_bg);
		holder.more.setOnClickListener(new GoodsItemPopupListener(this, position, item, holder));
		return convertView;
	}

	/** Builds the action popup of a row. */
	void initmPopupWindowView(int position, long goodsId, ItemViewHolder holder) {
		View view = LayoutInflater.from(context).inflate(R.layout.goods_item_popup, null);
		ViewGroup buttons = (ViewGroup) view.findViewById(R.id.popup_buttons);
		collectButton = new ActionButton(context);
		collectButton.setText(R.string.goods_popup_collect);
		collectButton.setImageResource(getItem(position).collection_status ? R.drawable.ic_star_on : R.drawable.ic_star_off);
		collectButton.setOnClickListener(new GoodsCollectClickListener(this, holder, position));
		dislikeButton = new ActionButton(context);
		dislikeButton.setText(R.string.goods_popup_dislike);
		dislikeButton.setImageResource(R.drawable.ic_dislike_goods_off);
		dislikeButton.setOnClickListener(new GoodsDislikeClickListener(this, goodsId, position));
		ActionButton sameButton = new ActionButton(context);
		sameButton.setText(R.string.goods_popup_same);
		sameButton.setImageResource(R.drawable.ic_same_goods);
		sameButton.setOnClickListener(new GoodsSameRecommendClickListener(this, goodsId));
		buttons.addView(collectButton);
		buttons.addView(dislikeButton);
		buttons.addView(sameButton);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	/** The reason picker of a disliked goods. */
	void dislikeGoods(long goodsId, Goods goods) {
		List list = new ArrayList();
		List names = new ArrayList();
		for (int i = 0; i < DISLIKE_REASONS.length; i++) {
			HashMap reason = new HashMap();
			reason.put("id", DISLIKE_REASONS[i][0]);
			reason.put("name", DISLIKE_REASONS[i][1]);
			list.add(reason);
			names.add(DISLIKE_REASONS[i][1]);
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new DislikeItemClickListener(this, list, goodsId, goods));
		dialog = new Dialog(context);
		dialog.setTitle(R.string.dislike_reason_title);
		dialog.setContentView(listView);
		dialog.show();
	}

	void showLoginDialog() {
		loginDialog = new LoginAlertDialog(context);
		loginDialog.show();
		loginDialog.setCustomTitle(context.getString(R.string.login_title));
		loginDialog.setMessage(context.getString(R.string.login_message), 0, 0);
		loginDialog.setNegtiveButton(context.getString(R.string.cancle_btn), new NoOpClickListener(this));
		loginDialog.setPositiveButton(context.getString(R.string.login_btn), new LoginClickListener(this));
	}
}
