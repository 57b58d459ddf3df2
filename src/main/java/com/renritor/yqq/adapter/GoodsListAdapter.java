/*
 * Lists goods rows from a big-picture or a small-picture layout, chosen by big, and fills the
 * text, the collected marker and the picture of each row. Each row's more button gets a listener
 * that can call initmPopupWindowView to build a popup with collect, dislike and same-goods
 * buttons. Dislike leads to a dialog of reasons built from DISLIKE_REASONS. The popup, its buttons
 * and the dialogs live in fields that each new one replaces. newHolder, image and popupListener
 * are the hooks a subclass overrides to swap the holder and the popup.
 */
package com.renritor.yqq.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.Map;

/**
 * Goods rows of a list (big true: a big picture per row). Each row's action button opens a popup:
 * collect, dislike (with a reason) and related goods. MyLikeAdapter's rows open another popup.
 */
public class GoodsListAdapter extends BaseAdapter {

	/** The dislike reasons; the last row closes the picker. */
	static final String[][] DISLIKE_REASONS = { { "1", "不感兴趣" }, { "2", "价格不实" }, { "3", "已经买过" }, { "0", "取消" } };

	Context context;
	List goods;
	boolean big;
	/**
	 * Replaced on each newPopupWindow call, so it always refers to the most recently built popup.
	 */
	PopupWindow popupWindow;
	int[] location = new int[2];
	int popupOffsetX;
	int popupOffsetY;
	/**
	 * Together with dislikeButton, keeps the latest popup's buttons reachable after
	 * initmPopupWindowView returns.
	 */
	ActionButton collectButton;
	ActionButton dislikeButton;
	/**
	 * The latest reason picker; in MyLikeAdapter it also holds the login dialog.
	 */
	Dialog dialog;
	LoginAlertDialog loginDialog;

	/** A popup button: an icon over its text. */
	static class ActionButton extends TextView {
		ActionButton(Context context) {
			super(context);
		}

		public void setImageResource(int resId) {
			// The top slot puts the icon above the text, at its intrinsic size.
			setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
		}
	}

	/** The views of a row that getView fills; the holders add the picture and the layout. */
	static class RowHolder {
		TextView title;
		TextView price;
		TextView shop;
		TextView collectCount;
		View goToSeeIcon;
		View more;
	}

	public static class ItemViewHolder extends RowHolder {
		ImageView image;
		RelativeLayout layout;
	}

	public GoodsListAdapter(Context context, List goods, boolean big) {
		this.context = context;
		this.goods = goods;
		this.big = big;
		// Both offsets are dp values converted to pixels: at density 2.0 they are 300 and 96 px,
		// and the int cast truncates any fraction.
		popupOffsetX = (int) (150 * context.getResources().getDisplayMetrics().density);
		popupOffsetY = (int) (48 * context.getResources().getDisplayMetrics().density);
	}

	/** Shows other goods in the rows. */
	public void setData(List goods) {
		// Only the reference is replaced, so later changes to the passed list also appear after
		// the next notify.
		this.goods = goods;
		notifyDataSetChanged();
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
		RowHolder holder;
		// A holder is made only for a new view and kept in its tag. newHolder picks its class, so
		// image and popupListener must cast to that same class.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(big ? R.layout.goods_big_item : R.layout.goods_list_item, parent, false);
			holder = newHolder(convertView);
			holder.goToSeeIcon = convertView.findViewById(R.id.go_to_see_icon);
			holder.title = (TextView) convertView.findViewById(R.id.goods_title);
			holder.price = (TextView) convertView.findViewById(R.id.goods_price);
			holder.shop = (TextView) convertView.findViewById(R.id.goods_shop);
			holder.collectCount = (TextView) convertView.findViewById(R.id.goods_collect_count);
			holder.more = convertView.findViewById(R.id.goods_more_btn);
			convertView.setTag(holder);
		} else {
			holder = (RowHolder) convertView.getTag();
		}
		Goods item = getItem(position);
		holder.title.setText(item.name);
		holder.price.setText("￥" + item.price);
		holder.shop.setText(item.shop.dataBean.name);
		// Appending "" makes the count text; setText with a bare int would be read as a resource
		// id.
		holder.collectCount.setText(item.collection_num + "");
		// The go-to-see icon shows only for collected goods.
		holder.goToSeeIcon.setVisibility(item.collection_status ? View.VISIBLE : View.GONE);
		// Big rows load goods_image and small rows goods_min_image, with confirm_tag_bg as the
		// default resource.
		UniversalImageLoader.loadImage(image(holder), big ? item.goods_image : item.goods_min_image, R.drawable.confirm_tag_bg);
		// A new listener on each bind carries this row's position and holder, which change when
		// the view is recycled.
		holder.more.setOnClickListener(popupListener(position, item, holder));
		return convertView;
	}

	/** A new holder of a row, with its picture and layout found. */
	RowHolder newHolder(View row) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.layout = (RelativeLayout) row.findViewById(R.id.goods_item_layout);
		holder.image = (ImageView) row.findViewById(R.id.goods_image);
		return holder;
	}

	ImageView image(RowHolder holder) {
		// Matches the ItemViewHolder created by newHolder.
		return ((ItemViewHolder) holder).image;
	}

	View.OnClickListener popupListener(int position, Goods item, RowHolder holder) {
		return new GoodsItemPopupListener(this, position, item, (ItemViewHolder) holder);
	}

	/** Builds the action popup of a row. */
	void initmPopupWindowView(int position, long goodsId, ItemViewHolder holder) {
		// Each call builds a fresh popup. The star icon reflects the collection status when the
		// popup is built, and the buttons are added in the order collect, dislike, same.
		View view = LayoutInflater.from(context).inflate(R.layout.goods_item_popup, null);
		ViewGroup buttons = (ViewGroup) view.findViewById(R.id.popup_buttons);
		collectButton = actionButton(R.string.goods_popup_collect, getItem(position).collection_status ? R.drawable.ic_star_on : R.drawable.ic_star_off,
				new GoodsCollectClickListener(this, holder, position));
		dislikeButton = actionButton(R.string.goods_popup_dislike, R.drawable.ic_dislike_goods_off, new GoodsDislikeClickListener(this, goodsId, position));
		buttons.addView(collectButton);
		buttons.addView(dislikeButton);
		buttons.addView(actionButton(R.string.goods_popup_same, R.drawable.ic_same_goods, new GoodsSameRecommendClickListener(this, goodsId)));
		newPopupWindow(view);
	}

	ActionButton actionButton(int text, int image, View.OnClickListener listener) {
		ActionButton button = new ActionButton(context);
		button.setText(text);
		button.setImageResource(image);
		button.setOnClickListener(listener);
		return button;
	}

	/** The popup (not yet shown) around view. */
	void newPopupWindow(View view) {
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background, outside touches and focus together let a touch outside the popup, or the
		// back key, dismiss it; some platform versions need the background for this.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	/** The reason picker of a disliked goods. */
	void dislikeGoods(long goodsId, Goods goods) {
		// The same list goes to the listener, so a clicked row position can select its reason.
		List list = dislikeReasons();
		showReasons(R.string.dislike_reason_title, list, new DislikeItemClickListener(this, list, goodsId, goods));
	}

	/** DISLIKE_REASONS as picker rows ({id, name} maps). */
	List dislikeReasons() {
		List list = new ArrayList();
		// Each pair becomes a map {"id": first, "name": second}; for example, the second pair
		// gives id "2". The order is kept, so a clicked row index equals the array index.
		for (int i = 0; i < DISLIKE_REASONS.length; i++) {
			HashMap reason = new HashMap();
			reason.put("id", DISLIKE_REASONS[i][0]);
			reason.put("name", DISLIKE_REASONS[i][1]);
			list.add(reason);
		}
		return list;
	}

	void showReasons(int title, List reasons, ListView.OnItemClickListener listener) {
		// Only the "name" values are shown. The listener gets row positions that index into
		// reasons, and the new dialog replaces the field.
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
		// The parent keeps this dialog in loginDialog; MyLikeAdapter stores its own in dialog.
		loginDialog = showLoginDialog(new NoOpClickListener(this), new LoginClickListener(this));
	}

	LoginAlertDialog showLoginDialog(DialogInterface.OnClickListener cancel, DialogInterface.OnClickListener login) {
		// Returns the shown dialog so each caller can store it in its own field.
		LoginAlertDialog loginDialog = new LoginAlertDialog(context);
		loginDialog.show();
		loginDialog.setCustomTitle(context.getString(R.string.login_title));
		loginDialog.setMessage(context.getString(R.string.login_message), 0, 0);
		loginDialog.setNegtiveButton(context.getString(R.string.cancle_btn), cancel);
		loginDialog.setPositiveButton(context.getString(R.string.login_btn), login);
		return loginDialog;
	}
}
