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
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods rows of the browsing history (big true: a big picture per row). A row's button opens a
 * popup: like (collect, then why) and dislike (with a reason).
 */
public class MyLikeAdapter extends BaseAdapter {

	Context context;
	List goods;
	boolean big;
	PopupWindow popupWindow;
	int[] location = new int[2];
	int popupOffsetX;
	int popupOffsetY;
	GoodsListAdapter.ActionButton collectButton;
	GoodsListAdapter.ActionButton dislikeButton;
	Dialog dialog;

	static class ViewHolder {
		ImageView supportImageView;
		View layout;
		TextView title;
		TextView price;
		TextView shop;
		TextView collectCount;
		View goToSeeIcon;
		View more;
	}

	public MyLikeAdapter(Context context, List goods, boolean big) {
		this.context = context;
		this.goods = goods;
		this.big = big;
		popupOffsetX = (int) (150 * context.getResources().getDisplayMetrics().density);
		popupOffsetY = (int) (48 * context.getResources().getDisplayMetrics().density);
		if (Account.get().likeReasons == null) {
			Account.get().loadLikeReasons();
		}
	}

	public void setData(List goods) {
		this.goods = goods;
		notifyDataSetChanged();
	}

	public int getCount() {
		return goods.size();
	}

	public Goods getItem(int position) {
		return (Goods) goods.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(big ? R.layout.goods_big_item : R.layout.goods_list_item, parent, false);
			holder = new ViewHolder();
			holder.layout = convertView.findViewById(R.id.goods_item_layout);
			holder.supportImageView = (ImageView) convertView.findViewById(R.id.goods_image);
			holder.goToSeeIcon = convertView.findViewById(R.id.go_to_see_icon);
			holder.title = (TextView) convertView.findViewById(R.id.goods_title);
			holder.price = (TextView) convertView.findViewById(R.id.goods_price);
			holder.shop = (TextView) convertView.findViewById(R.id.goods_shop);
			holder.collectCount = (TextView) convertView.findViewById(R.id.goods_collect_count);
			holder.more = convertView.findViewById(R.id.goods_more_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Goods item = getItem(position);
		holder.title.setText(item.name);
		holder.price.setText("￥" + item.price);
		holder.shop.setText(item.shop.dataBean.name);
		holder.collectCount.setText(item.collection_num + "");
		holder.goToSeeIcon.setVisibility(item.collection_status ? View.VISIBLE : View.GONE);
		UniversalImageLoader.loadImage(holder.supportImageView, big ? item.goods_image : item.goods_min_image, R.drawable.confirm_tag_bg);
		holder.more.setOnClickListener(new MyLikeItemPopupListener(this, position, item, holder));
		return convertView;
	}

	/** Builds the like / dislike popup of a row. */
	void initmPopupWindowView(int position, long goodsId, ImageView imageView) {
		Goods item = getItem(position);
		View view = LayoutInflater.from(context).inflate(R.layout.goods_item_popup, null);
		ViewGroup buttons = (ViewGroup) view.findViewById(R.id.popup_buttons);
		collectButton = new GoodsListAdapter.ActionButton(context);
		collectButton.setText(R.string.goods_popup_collect);
		collectButton.setImageResource(item.collection_status ? R.drawable.ic_star_on : R.drawable.ic_star_off);
		collectButton.setOnClickListener(new MyLikeCollectClickListener(this, imageView, item, goodsId));
		dislikeButton = new GoodsListAdapter.ActionButton(context);
		dislikeButton.setText(R.string.goods_popup_dislike);
		dislikeButton.setImageResource(R.drawable.ic_dislike_goods_off);
		dislikeButton.setOnClickListener(new MyLikeDislikeClickListener(this, goodsId, imageView, item));
		buttons.addView(collectButton);
		buttons.addView(dislikeButton);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	/** Why the user likes the goods (Account.likeReasons; only "就是喜欢" before they come). */
	void showLikeReasons(long goodsId, ImageView imageView) {
		List list = Account.get().likeReasons;
		if (list == null) {
			list = new ArrayList();
			HashMap reason = new HashMap();
			reason.put("id", "-1");
			reason.put("name", "就是喜欢");
			list.add(reason);
		}
		showReasons(R.string.like_reason_title, list, new MyLikeReasonItemClickListener(this, list, goodsId));
	}

	/** Why the user dislikes the goods. */
	void showDislikeReasons(long goodsId, ImageView imageView, Goods goods) {
		List list = new ArrayList();
		for (int i = 0; i < GoodsListAdapter.DISLIKE_REASONS.length; i++) {
			HashMap reason = new HashMap();
			reason.put("id", GoodsListAdapter.DISLIKE_REASONS[i][0]);
			reason.put("name", GoodsListAdapter.DISLIKE_REASONS[i][1]);
			list.add(reason);
		}
		showReasons(R.string.dislike_reason_title, list, new MyLikeDislikeReasonItemClickListener(this, list, goodsId, goods, imageView));
	}

	void showReasons(int title, List reasons, ListView.OnItemClickListener listener) {
		List names = new ArrayList();
		for (int i = 0; i < reasons.size(); i++) {
			names.add(((Map) reasons.get(i)).get("name"));
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(listener);
		dialog = new Dialog(context);
		dialog.setTitle(title);
		dialog.setContentView(listView);
		dialog.show();
	}

	void showLoginDialog() {
		LoginAlertDialog loginDialog = new LoginAlertDialog(context);
		dialog = loginDialog;
		loginDialog.show();
		loginDialog.setCustomTitle(context.getString(R.string.login_title));
		loginDialog.setMessage(context.getString(R.string.login_message), 0, 0);
		loginDialog.setNegtiveButton(context.getString(R.string.cancle_btn), new MyLikeDialogCancelListener(this));
		loginDialog.setPositiveButton(context.getString(R.string.login_btn), new MyLikeLoginDialogListener(this));
	}
}
