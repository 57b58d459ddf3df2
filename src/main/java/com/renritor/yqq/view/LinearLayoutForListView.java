/*
 * Rebuilds its children from a list of comment records, inflating one comment row per record and
 * filling in the avatar, time, text, an optional image, a floor label and, for replies, a quoted
 * block from the parent comment. Each row's comment area gets a CommentClickListener built with
 * this view, the news id, the shared input box and that record. The helper listener classes all
 * receive this view as their first argument. showCommentHintDialog and showConfirmDialog are
 * package-visible and open dialogs through the stored context.
 */
package com.renritor.yqq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renritor.yqq.R;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.CommentsDatas;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.utils.StringUtils;

import java.util.List;

/**
 * 重写LinearLayout,用于加载更多评论
 */
public class LinearLayoutForListView extends LinearLayout{
	/**
	 * Created on the first showCommentHintDialog call and reused after that, so its setup runs
	 * once per view.
	 */
	LoginAlertDialog commentHintDialog;
	/**
	 * Replaced by a newly built dialog on every showConfirmDialog call.
	 */
	LoginAlertDialog confirmDialog;
	Context context;
	private LayoutInflater inflater;
	public LinearLayoutForListView(Context context) {
		super(context);
		this.context = context;
	}
	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * A null list leaves the current rows untouched. A non-null list, even an empty one, removes
	 * all rows first, so repeated calls replace the rows rather than append to them. mEtcontect
	 * and newsId are only handed on to each row's click listener.
	 */
	public void addLayout(List<CommentsDatas> datas,final EditText mEtcontect,final String newsId){
		if(datas != null){
			removeAllViews();
			inflater = LayoutInflater.from(context);
			
			for (int i = 0; i < datas.size(); i++) {
				// Inflated with a null parent, so the layout params on the row's XML root are
				// dropped and addView gives the row this layout's default params.
				View view = inflater.inflate(R.layout.include_comments_item, null);
				ViewHolder holder = new ViewHolder(view);
				
				CommentsDatas data =datas.get(i);
				UniversalImageLoader.loadCircleImage(holder.authorAvatar, data.getAuthor_avatar_url(), R.drawable.defaultavata);
				
				holder.tvHuifuTime.setText(Utils.getTimeFormatText2(data.getCreate_time()));
				holder.commentsContents.setText(StringUtils.nullStrToEmpty(data.getWord()));
				holder.tvDisCreateName.setText(StringUtils.nullStrToEmpty(data.getAuthor_uname()));
				
				// Rows with an image URL load it asynchronously, and ImageLoadCallback receives
				// this view and the holder. Rows without a URL set the image view to GONE.
				if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(data.getImg_url())) {
					UniversalImageLoader.loadImage(holder.image,
							data.getImg_url(), R.drawable.default_error,
							new ImageLoadCallback(this, holder));
				}else{
					holder.image.setVisibility(View.GONE);
				}
				
				// The floor is the 1-based index. Index 0 and index 1 get fixed labels, and any
				// later row shows its number plus the suffix; for example, index 4 shows "5楼".
				if ((i+1)==1) {
					holder.tvStatus.setText("沙发");
				}else if((i+1)==2){
					holder.tvStatus.setText("板凳");
				}else{
					holder.tvStatus.setText((i+1)+"楼");
				}
				// A pid of "0" marks a top-level comment and hides the quoted block. Any other pid
				// fills that block from get_pinfo(), including the parent's floor with the same
				// suffix.
				if(data.getPid().equals("0")){
					QLog.LOGD("get_info"+data.get_pinfo());
					holder.llCopy.setVisibility(View.GONE);
				}else{
					holder.llCopy.setVisibility(View.VISIBLE);
					holder.copyCreateTime.setText(Utils.getTimeFormatText2(data.get_pinfo().getCreate_time()));
					holder.tvCopyContent.setText(StringUtils.nullStrToEmpty(data.get_pinfo().getWord()));
					holder.tvCopyFloor.setText(StringUtils.nullStrToEmpty(data.get_pinfo().getFlor())+"楼");
					holder.copyUserName.setText(data.get_pinfo().getAuthor_uname());
				}
				holder.llDisComment.setOnClickListener(new CommentClickListener(this,newsId, mEtcontect, data));
				
				addView(view);
			}
		}
	
	}
	
	/**
	 * 显示输入暗号开启评论的对话框
	 */
	final void showCommentHintDialog() {
		if (commentHintDialog == null) {
			commentHintDialog = new LoginAlertDialog(context);
			commentHintDialog.show();
			commentHintDialog.setCloseDialog();
			commentHintDialog.setCustomTitle("<font color=\"#e42c31\">找出暗号开启评论</font>");
			commentHintDialog.setMessage("你可以在【一起抢讨论组版规】中找到开启评论的暗号，请仔细阅读后中找出暗号吧！",R.color.text_color_normal, 14);
			commentHintDialog.setInputType();
			commentHintDialog.setPositivetiveBackgroundColor(context.getResources().getDrawable(R.drawable.red_btn_bg));
			commentHintDialog.setPositivetiveTextColor(context.getResources().getColor(R.color.white));
			commentHintDialog.setPositiveButton("确定",new CommentHintConfirmListener(this));
		} else {
			commentHintDialog.show();
		}
	}
	
	/**
	 * 确认提示框
	 */
	final void showConfirmDialog(){
		confirmDialog = new LoginAlertDialog(context);
		confirmDialog.show();
		confirmDialog.setCustomTitle(context.getString(R.string.tip));
		confirmDialog.setMessage(context.getString(R.string.dialog_cancel_search_tip), 0, 0);
		confirmDialog.setNegtiveButton(context.getString(R.string.alertdialog_cancel), new ConfirmCancelListener(this));
		confirmDialog.setPositiveButton(context.getString(R.string.alertdialog_ok), new LoginDialogClickListener(this));
	}
	
	/**
	 * Holds one inflated comment row's child views, which ButterKnife binds by id when the holder
	 * is constructed.
	 */
	static class ViewHolder{
		@Bind(R.id.view_line) View viewLine;
		@Bind(R.id.ivAuthorImg) ImageView authorAvatar;
		@Bind(R.id.tvNewsContent) TextView tvDisCreateName;
		
		@Bind(R.id.tvStatus) TextView tvStatus;
		@Bind(R.id.tvHuifuTime) TextView tvHuifuTime;
		@Bind(R.id.commentsContents) TextView commentsContents;
		@Bind(R.id.iconView) ImageView image;
		
		@Bind(R.id.copySharerName) TextView copyUserName;
		@Bind(R.id.copyCreateTime) TextView copyCreateTime;
		@Bind(R.id.tvCopyFloor) TextView tvCopyFloor;
		@Bind(R.id.tvCopyContent) TextView tvCopyContent;
		@Bind(R.id.pinFoImage) ImageView pinFoImage;
		@Bind(R.id.llCopy)LinearLayout llCopy;
		
		@Bind(R.id.tvDisReplyNum) TextView tvDisReplyNum;
		@Bind(R.id.llDisComment)LinearLayout llDisComment;
		
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}

}
