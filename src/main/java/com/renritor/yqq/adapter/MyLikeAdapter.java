/*
 * Adapts the goods list to browsing history by overriding holder creation, picture lookup and the
 * popup listener, so the parent's getView is reused as it is. Its popup has only collect and
 * dislike. Like reasons come from Account, and the constructor starts loading them when they are
 * absent. Reason pickers and the login dialog go through the parent's showReasons and
 * showLoginDialog and share the dialog field.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Goods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Goods rows of the browsing history (big true: a big picture per row). A row's button opens a
 * popup: like (collect, then why) and dislike (with a reason).
 */
public class MyLikeAdapter extends GoodsListAdapter {

	/**
	 * newHolder, image and popupListener all cast to this class, so the three must change
	 * together.
	 */
	static class ViewHolder extends RowHolder {
		ImageView supportImageView;
		View layout;
	}

	public MyLikeAdapter(Context context, List goods, boolean big) {
		super(context, goods, big);
		// While loading is pending, showLikeReasons falls back to a single built-in reason.
		if (Account.get().likeReasons == null) {
			Account.get().loadLikeReasons();
		}
	}

	RowHolder newHolder(View row) {
		ViewHolder holder = new ViewHolder();
		holder.layout = row.findViewById(R.id.goods_item_layout);
		holder.supportImageView = (ImageView) row.findViewById(R.id.goods_image);
		return holder;
	}

	ImageView image(RowHolder holder) {
		return ((ViewHolder) holder).supportImageView;
	}

	View.OnClickListener popupListener(int position, Goods item, RowHolder holder) {
		return new MyLikeItemPopupListener(this, position, item, (ViewHolder) holder);
	}

	/** Builds the like / dislike popup of a row. */
	void initmPopupWindowView(int position, long goodsId, ImageView imageView) {
		Goods item = getItem(position);
		View view = LayoutInflater.from(context).inflate(R.layout.goods_item_popup, null);
		ViewGroup buttons = (ViewGroup) view.findViewById(R.id.popup_buttons);
		collectButton = actionButton(R.string.goods_popup_collect, item.collection_status ? R.drawable.ic_star_on : R.drawable.ic_star_off,
				new MyLikeCollectClickListener(this, imageView, item, goodsId));
		dislikeButton = actionButton(R.string.goods_popup_dislike, R.drawable.ic_dislike_goods_off, new MyLikeDislikeClickListener(this, goodsId, imageView, item));
		buttons.addView(collectButton);
		buttons.addView(dislikeButton);
		newPopupWindow(view);
	}

	/** Why the user likes the goods (Account.likeReasons; only "就是喜欢" before they come). */
	void showLikeReasons(long goodsId, ImageView imageView) {
		List list = Account.get().likeReasons;
		// The one-row fallback, with id "-1", is rebuilt on every call and never stored back into
		// Account.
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
		List list = dislikeReasons();
		// Uses the same reason list as the parent, but with a listener that also gets the row's
		// picture and goods.
		showReasons(R.string.dislike_reason_title, list, new MyLikeDislikeReasonItemClickListener(this, list, goodsId, goods, imageView));
	}

	void showLoginDialog() {
		// The login dialog is stored in dialog, not loginDialog, so it shares that field with the
		// reason pickers.
		dialog = showLoginDialog(new MyLikeDialogCancelListener(this), new MyLikeLoginDialogListener(this));
	}
}
