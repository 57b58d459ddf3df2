/*
 * Caches the views of one group row together with the adapter that created it. The adapter can
 * then fill titles, prices, counters, hints, icons and the several row and status layouts when
 * rebinding. Every field but the adapter is public and assigned by the caller.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class QiangQiangGroupViewHolder {
	final QiangQiangGroupAdapter adapter;

	public TextView titleText;
	public TextView joinText;
	public TextView priceText;
	public TextView originalPriceText;
	public ImageView goodsImage;
	public LinearLayout bottomLayout;
	public LinearLayout bottomExtraLayout;

	public TextView hintText;
	public TextView countText;
	public TextView timeText;

	/**
	 * The join click listener hands this layout to showJoinDialog. The group handler later
	 * replaces its click listener with the repeat-join hint after a successful join.
	 */
	public LinearLayout joinLayout;

	public TextView nameText;
	public TextView remainText;
	public TextView tagText;
	public TextView memberText;

	public TextView infoLabel;
	public TextView shareText;
	public TextView detailText;

	public TextView tipLabel;
	public TextView countdownText;

	public TextView noteLabel;
	public TextView discountText;

	public RelativeLayout topRow, middleRow, infoRow, bottomRow;

	public TextView stateLabel;
	public TextView extraLabel;
	public TextView descLabel;
	public TextView stepText;
	public ImageView avatarImage;
	public ImageView leftIcon;
	public ImageView rightIcon;
	public ImageView tagIcon;
	public RelativeLayout statusLayout;
	public RelativeLayout actionLayout;
	public RelativeLayout priceLayout;
	public TextView statusText;

	public LinearLayout footerLayout;

	QiangQiangGroupViewHolder(QiangQiangGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
