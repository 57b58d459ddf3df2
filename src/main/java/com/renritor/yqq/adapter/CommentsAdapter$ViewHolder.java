/*
 * Caches the child views of one comment row so CommentsAdapter.getView can refill a recycled row
 * without searching its view tree again. Each annotated field names the id of its view, and the
 * constructor fills them all at once.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class CommentsAdapter$ViewHolder {
	@Bind(R.id.iv_com_author_avatar)
	ImageView authorAvatar;
	@Bind(R.id.tv_discreate_username)
	TextView tvDisCreateName;
	@Bind(R.id.tv_status)
	TextView tvStatus;
	/**
	 * Uses a literal id instead of an R.id constant; the binder passes the same value, so the two
	 * must change together.
	 */
	@Bind(2131559576)
	TextView tvHuifuTime;
	@Bind(R.id.tv_discreate_contents)
	TextView commentsContents;
	@Bind(R.id.iv_item_commnet)
	ImageView image;
	@Bind(R.id.copy_user_item)
	TextView copyUserName;
	@Bind(R.id.queson_detail_time)
	TextView copyCreateTime;
	@Bind(R.id.query_content_louhou)
	TextView tvCopyFloor;
	@Bind(R.id.copy_content)
	TextView tvCopyContent;
	@Bind(R.id.query_content_img)
	ImageView pinFoImage;
	@Bind(R.id.copy_content_llt)
	LinearLayout llCopy;
	@Bind(R.id.tv_discusslist_reply_num)
	TextView tvDisReplyNum;
	@Bind(R.id.ll_discusslist_comments)
	LinearLayout llDisComment;
	@Bind(R.id.commentdetail_item_view_line)
	View viewLine;

	/**
	 * Must receive a row inflated from commentdetail_list_item, because binding fails if any
	 * annotated id is absent from view.
	 */
	CommentsAdapter$ViewHolder(View view) {
		ButterKnife.bind(this, view);
	}

}
