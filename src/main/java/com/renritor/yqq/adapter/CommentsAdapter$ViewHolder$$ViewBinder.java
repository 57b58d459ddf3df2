/*
 * Connects each view field of a CommentsAdapter$ViewHolder to the matching child of a comment row,
 * and later releases them. bind looks up every id under source with findRequiredView, which fails
 * with the quoted field description when the row lacks that view. castView then turns the result
 * into the field's declared type. unbind sets the same fifteen fields back to null so the holder
 * stops referencing the row's views.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.R;

import butterknife.ButterKnife;

public class CommentsAdapter$ViewHolder$$ViewBinder implements
		ButterKnife.ViewBinder<CommentsAdapter$ViewHolder> {
	/**
	 * Reached through ButterKnife.bind(this, view) in the holder constructor; source is a row
	 * inflated from commentdetail_list_item, so every id below must exist in that layout or
	 * binding stops at the first missing one.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, CommentsAdapter$ViewHolder target, Object source) {

		// viewLine is declared as a plain View, so the lookup result is assigned directly without
		// castView.
		target.viewLine = finder.findRequiredView(source,
				R.id.commentdetail_item_view_line, "field 'viewLine'");
		// Every other field follows this pattern: the id and description are passed twice, once to
		// find the view and once so a failed cast names the field.
		target.authorAvatar = finder.castView((View) finder
				.findRequiredView(source, R.id.iv_com_author_avatar,
						"field 'authorAvatar'"),
				R.id.iv_com_author_avatar, "field 'authorAvatar'");
		target.tvDisCreateName = finder.castView((View) finder
				.findRequiredView(source, R.id.tv_discreate_username,
						"field 'tvDisCreateName'"),
				R.id.tv_discreate_username, "field 'tvDisCreateName'");
		target.tvStatus = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status,
				"field 'tvStatus'");
		// A numeric literal takes the place of an R.id constant here; it must stay the same in
		// both arguments and match the holder's @Bind value.
		target.tvHuifuTime = finder.castView((View) finder.findRequiredView(
				source, 2131559576, "field 'tvHuifuTime'"),
				2131559576, "field 'tvHuifuTime'");
		target.commentsContents = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.tv_discreate_contents, "field 'commentsContents'"),
				R.id.tv_discreate_contents, "field 'commentsContents'");
		target.image = finder.castView((View) finder.findRequiredView(source,
				R.id.iv_item_commnet, "field 'image'"), R.id.iv_item_commnet,
				"field 'image'");
		target.copyUserName = finder.castView((View) finder.findRequiredView(
				source, R.id.copy_user_item, "field 'copyUserName'"),
				R.id.copy_user_item, "field 'copyUserName'");
		target.copyCreateTime = finder.castView((View) finder
				.findRequiredView(source, R.id.queson_detail_time,
						"field 'copyCreateTime'"), R.id.queson_detail_time,
				"field 'copyCreateTime'");
		target.tvCopyFloor = finder.castView((View) finder.findRequiredView(
				source, R.id.query_content_louhou, "field 'tvCopyFloor'"),
				R.id.query_content_louhou, "field 'tvCopyFloor'");
		target.tvCopyContent = finder.castView((View) finder.findRequiredView(
				source, R.id.copy_content, "field 'tvCopyContent'"),
				R.id.copy_content, "field 'tvCopyContent'");
		target.pinFoImage = finder.castView((View) finder.findRequiredView(
				source, R.id.query_content_img, "field 'pinFoImage'"),
				R.id.query_content_img, "field 'pinFoImage'");
		target.llCopy = finder.castView((View) finder.findRequiredView(source,
				R.id.copy_content_llt, "field 'llCopy'"), R.id.copy_content_llt,
				"field 'llCopy'");
		target.tvDisReplyNum = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_discusslist_reply_num, "field 'tvDisReplyNum'"),
				R.id.tv_discusslist_reply_num, "field 'tvDisReplyNum'");
		target.llDisComment = finder.castView((View) finder.findRequiredView(
				source, R.id.ll_discusslist_comments, "field 'llDisComment'"),
				R.id.ll_discusslist_comments, "field 'llDisComment'");
	}

	/**
	 * Clears exactly the fields that bind set, so after unbinding the holder keeps no reference to
	 * any of the row's views.
	 */
	@Override
	public void unbind(CommentsAdapter$ViewHolder target) {
		target.viewLine = null;
		target.authorAvatar = null;
		target.tvDisCreateName = null;
		target.tvStatus = null;
		target.tvHuifuTime = null;
		target.commentsContents = null;
		target.image = null;
		target.copyUserName = null;
		target.copyCreateTime = null;
		target.tvCopyFloor = null;
		target.tvCopyContent = null;
		target.pinFoImage = null;
		target.llCopy = null;
		target.tvDisReplyNum = null;
		target.llDisComment = null;

	}

}
