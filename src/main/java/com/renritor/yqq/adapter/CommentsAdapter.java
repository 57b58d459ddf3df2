/*
 * Feeds a list of comments into a list view, one commentdetail_list_item row per CommentsDatas
 * entry. setData swaps in a new list and redraws. getView reuses rows through a holder kept in the
 * view tag and fills in the avatar, time, text, optional image, floor label, and a quoted block
 * for the parent comment. The image loader and the reply area get listener objects built with this
 * adapter. It also builds two dialogs: a code-entry dialog that is built once and then reused, and
 * a login prompt that is rebuilt on every call.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.renritor.yqq.R;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.CommentsDatas;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.utils.ListUtils;
import com.renritor.yqq.utils.StringUtils;

import java.util.List;

public class CommentsAdapter extends BaseAdapter {

	int mode = 1;
	/**
	 * Raw list; each element is cast to CommentsDatas in getItem, so any other element type fails
	 * only when its row is drawn.
	 */
	private List commentList;
	Context context;
	LoginAlertDialog loginDialog; // 登录弹出框
	EditText commentEdit; // 输入框
	String forbidReply;
	/**
	 * Built on the first showAnhaoDialog call and kept, so later calls reuse the same configured
	 * instance.
	 */
	LoginAlertDialog anhaoDialog;

	public CommentsAdapter(Context context, EditText commentEdit, String forbidReply) {
		this.context = context;
		this.commentEdit = commentEdit;
		this.forbidReply = forbidReply;

	}

	/**
	 * Keeps the caller's list reference rather than a copy, then asks the list view to redraw
	 * every row.
	 */
	public void setData(List commentList) {
		this.commentList = commentList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so getItem is never reached before setData
		// supplies data.
		return ListUtils.isEmpty(commentList) ? 0 : commentList.size();

	}

	@Override
	public CommentsDatas getItem(int position) {
		return (CommentsDatas) commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		CommentsAdapter$ViewHolder holder;
		// Inflates and binds a holder only for a new row; a recycled row takes its holder back
		// from the tag set here.
		if (convertView == null) {
			view = View.inflate(context, R.layout.commentdetail_list_item, null);
			holder = new CommentsAdapter$ViewHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CommentsAdapter$ViewHolder) view.getTag();
		}

		final CommentsDatas item = getItem(position);
		UniversalImageLoader.loadCircleImage(holder.authorAvatar,
				item.getAuthor_avatar_url(), R.drawable.avater_normal);
		holder.tvHuifuTime.setText(Utils.getTimeFormatText2(item
				.getCreate_time()));
		holder.commentsContents.setText(StringUtils.nullStrToEmpty(item
				.getWord()));
		holder.tvDisCreateName.setText(StringUtils.nullStrToEmpty(item
				.getAuthor_uname()));

		// With an image URL, the load runs through a listener that receives this row's holder,
		// position, view and parent; without one, the image view is hidden.
		if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(item.getImg_url())) {

			UniversalImageLoader.loadImage(holder.image, item.getImg_url(),
					R.drawable.ic_launcher, new CommentImageLoadingListener(
							this, holder, position, view, parent));
		} else {
			holder.image.setVisibility(View.GONE);
		}
		// Reset to visible first because a recycled row may have hidden the line while showing
		// floor 1.
		holder.viewLine.setVisibility(View.VISIBLE);
		// Floor "1" is labelled 沙发 and has no divider line, "2" is labelled 板凳, and any other
		// value gets 楼 appended, so "7" becomes "7楼".
		if (item.getFlor().equals("1")) {
			holder.tvStatus.setText("沙发");
			holder.viewLine.setVisibility(View.GONE);
		} else if (item.getFlor().equals("2")) {
			holder.tvStatus.setText("板凳");
		} else {
			holder.tvStatus.setText(item.getFlor() + "楼");
		}

		// A pid of "0" hides the quoted block; any other pid fills it from get_pinfo, e.g. a
		// parent on floor "3" shows "3楼".
		if (item.getPid().equals("0")) {
			QLog.LOGD("get_info" + item.get_pinfo());
			holder.llCopy.setVisibility(View.GONE);
		} else {
			holder.llCopy.setVisibility(View.VISIBLE);
			holder.copyCreateTime.setText(Utils.getTimeFormatText2(item
					.get_pinfo().getCreate_time()));
			holder.tvCopyContent.setText(StringUtils.nullStrToEmpty(item
					.get_pinfo().getWord()));
			holder.tvCopyFloor.setText(StringUtils.nullStrToEmpty(item
					.get_pinfo().getFlor())
					+ "楼");
			holder.copyUserName.setText(item.get_pinfo().getAuthor_uname());
		}

		// A new listener is built on every bind so a recycled row replies to its current item, not
		// to the one it showed before.
		holder.llDisComment.setOnClickListener(new CommentReplyClickListener(
				this, item));

		return view;
	}

	/**
	 * Only the first call configures the dialog; it is shown before being configured, and every
	 * later call just shows it again with its title, message, input type and confirm listener
	 * unchanged.
	 */
	final void showAnhaoDialog() {

		if (anhaoDialog == null) {
			anhaoDialog = new LoginAlertDialog(context);
			anhaoDialog.show();
			anhaoDialog.setCloseDialog();
			anhaoDialog
					.setCustomTitle("<font color=\"#e42c31\">找出暗号开启评论</font>");
			anhaoDialog
					.setMessage("你可以在【一起抢讨论组版规】中找到开启评论的暗号，请仔细阅读后中找出暗号吧！",
							2131492894, 14);
			anhaoDialog.setInputType();
			anhaoDialog.setPositivetiveBackgroundColor(context
					.getResources().getDrawable(R.drawable.shape_login_button));
			anhaoDialog.setPositivetiveTextColor(context.getResources()
					.getColor(R.color.white));
			anhaoDialog.setPositiveButton("确定",
					new AnhaoConfirmListener(this));
		} else {
			anhaoDialog.show();
		}
	}

	/**
	 * Builds and shows a new dialog on every call, replacing the loginDialog reference with the
	 * newest one.
	 */
	final void showLoginDialog() {
		loginDialog = new LoginAlertDialog(context);
		loginDialog.show();
		loginDialog.setCustomTitle(context
				.getString(R.string.dialog_title_on_login));
		loginDialog.setMessage(
				context.getString(R.string.dialog_message_on_login), 0, 0);
		loginDialog.setNegtiveButton(
				context.getString(R.string.cancel),
				new CloseDialogListener(this));
		loginDialog.setPositiveButton(
				context.getString(R.string.confirm),
				new LoginDialogListener(this));
	}
}
