/*
 * Shows one discussion thread, picked by the "BBS_id" intent extra, with its header, its list of
 * replies and a reply box that can attach one image. onCreate binds the views, registers a local
 * receiver for "delete_photo", starts the thread request and schedules a one-shot timer task.
 * fillDiscussInfo and initCommentList both read discussInfo, so they can only run once it has been
 * set. Before createReply posts a reply, the reply must pass the lock flag, the login state and a
 * per-user "anhao" preference. Images come from the picker or the camera, are written out as JPEG
 * files and are uploaded as a MultipartRequest.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.CommentsAdapter;
import com.renritor.yqq.app.DataLoader_comments;
import com.renritor.yqq.app.EdittextUtils;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.constants.Configure;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.CommentsDatas;
import com.renritor.yqq.data.ConfigWordHelper;
import com.renritor.yqq.data.DiscussInfo;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.network.MultipartRequest;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.ui.TitleView;
import com.renritor.yqq.utils.StringUtils;
import com.renritor.yqq.view.LinearLayoutForListView;
import com.renritor.yqq.view.TextAndImageLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The activity is its own click listener: onClick handles the join-group row, the send button and
 * the image button, all registered in fillDiscussInfo.
 */
public class DiscussDetailActivity extends FragmentActivity implements View.OnClickListener {
	
	private ViewGroup headerView;
	/**
	 * Created only in initCommentList, and only when discussInfo is set; onFinishLoadData calls
	 * it, so that method depends on initCommentList having run first.
	 */
	CommentsAdapter commentsAdapter;
	// replies that came before the thread (DiscussCommentsLoader): asked again once it is in
	boolean repliesWaiting;
	private ProgressBar headerProgress;
	private RelativeLayout popupRoot;
	/**
	 * Each of the two dialogs is built on first use by showAnhaoDialog or showLoginDialog and
	 * reused after that.
	 */
	LoginAlertDialog anhaoDialog;
	LoginAlertDialog loginDialog;
	private LinearLayout popupContainer;
	private TextView popupCameraText;
	private TextView popupAlbumText;
	private TextView popupCancelText;
	private TextView headerLoadingText;
	PopupWindow mPopupWindow;

	@Bind(R.id.iv_title_img)
	ImageView titleBack;
	@Bind(R.id.tv_title_text)
	CheckedTextView titleText;
	@Bind(R.id.iv_title_right)
	ImageView titleRight;
	@Bind(R.id.title)
	TitleView title;
	@Bind(R.id.tv_top_lable)
	TextView tvTopLable;
	@Bind(R.id.tv_top_content)
	TextView tvTopContent;
	@Bind(R.id.iv_author_avatar)
	ImageView authorAvatar;
	@Bind(R.id.tv_dis_create_name)
	TextView tvDisCreateName;
	@Bind(R.id.tal_content)
	TextAndImageLayout textAndImageLayout;
	@Bind(R.id.tv_dis_reason)
	TextView tvDisReason;
	@Bind(R.id.ll_join_group)
	LinearLayout llJoinGroup;
	@Bind(R.id.tv_dis_reply_num)
	TextView tvDisReplyNum;
	@Bind(R.id.ll_dis_head)
	LinearLayout llDisHead;
	@Bind(R.id.tv_dis_create_time)
	TextView tvDisCreateTime;
	@Bind(R.id.et_input)
	EditText etInput;
	@Bind(R.id.dis_im_updata_pic)
	ImageView disImUpdatePic;
	@Bind(R.id.dis_send)
	TextView disSend;
	@Bind(R.id.shadow)
	ImageView shadow;
	@Bind(R.id.ll_add_comments)
	LinearLayout llAddComments;
	@Bind(R.id.dis_process)
	ProgressBar disProcess;
	@Bind(R.id.iv_lock)
	ImageView imLock;
	@Bind(R.id.lvComments)
	LinearLayoutForListView lvComments;
	@Bind(R.id.scrollLayout)
	PullToRefreshScrollView scrollLayout;
	@Bind(R.id.dis_process_im)
	ProgressBar disProcessIm;

	/**
	 * Set by loadBbsInfo from the intent and sent again as bbs_id with every reply.
	 */
	String bbsId;
	DiscussInfo discussInfo;
	
	/**
	 * The comment being answered, read from the input's R.id.et_root_comment tag on each send;
	 * null means a reply to the thread itself, which goes out with pid "0".
	 */
	CommentsDatas replyTarget;
	public static Uri photoUri;
	String currentImageUrl;
	/**
	 * The list handed to both the adapter and lvComments in initCommentList.
	 */
	List<CommentsDatas> comments = new ArrayList<CommentsDatas>();
	
	private ArrayList<String> imageUrls;
	
	/**
	 * Request code for the image picker; onActivityResult compares against it to pick the album
	 * branch.
	 */
	private int requestCodeAlbum = 10086;
	/**
	 * Selects the camera branch in onActivityResult; openCamera receives its request code as an
	 * argument and does not read this field.
	 */
	int requestCodeCamera = 123;
	/**
	 * Passed to the preview screen as its "flag" extra.
	 */
	int selectMode = 1;
	/**
	 * -1 means no image is attached, so the image button opens the source menu instead of the
	 * preview.
	 */
	int selectedIndex = -1;

	private SelectShareDialog.OnSelectShareListener shareDialogListener = new DiscussShareSelectListener(this);
	BroadcastReceiver deletePhotoReceiver = new DeletePhotoReceiver(this);
	/**
	 * Read once in onCreate; onClick reads the preference again on every tap rather than using
	 * this copy.
	 */
	private boolean hasAnhao;
	
	Handler uiHandler = new DiscussDetailHandler(this);
	DataLoader_comments commentsLoader = new DiscussCommentsLoader(this);
	
	boolean isLoading = false;

	/**
	 * One-shot timer started in onCreate; Timer.cancel in onDestroy also drops its task if the
	 * task has not run yet.
	 */
	private Timer refreshTimer;


	/**
	 * Stores the id as the "BBS_id" extra that loadBbsInfo reads back. context must be an
	 * Activity, because it is cast to one in order to apply the star_in/star_out transition.
	 */
	public static void startActivity(Context context, String bbsId){
		Intent intent = new Intent();
		intent.putExtra("BBS_id", bbsId);
		intent.setClass(context, DiscussDetailActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.star_in, R.anim.star_out);
	}
	
	
	/**
	 * Registers shareDialogListener on the dialog before showing it under SelectShareDialog.TAG.
	 */
	final void showShareDialog() {

		SelectShareDialog dialog = SelectShareDialog.getInstance();
		dialog.setOnSelectShareListener(shareDialogListener, null, null);
		dialog.show(getSupportFragmentManager(), SelectShareDialog.TAG);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_discuss_detail);
		// Must come before loadBbsInfo and the listener setup below, which use bound fields such
		// as disProcess and titleRight.
		ButterKnife.bind(this);
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("delete_photo");
		// Because it goes through LocalBroadcastManager, only broadcasts sent inside the app reach
		// deletePhotoReceiver; onDestroy unregisters it.
		LocalBroadcastManager.getInstance(this).registerReceiver(deletePhotoReceiver, intentFilter);

		loadBbsInfo();
		refreshTimer = new Timer();
		// Runs DiscussRefreshTimerTask once, 800 ms after creation, on the Timer's own background
		// thread rather than the UI thread.
		refreshTimer.schedule(new DiscussRefreshTimerTask(this), 800);
		SharedPreferences preferences = getSharedPreferences("anhao", 0);
		// The key is the user name followed by "_anhao", so each account keeps its own flag in the
		// "anhao" file; a missing key reads as false.
		hasAnhao = preferences.getBoolean(Account.get().getUser_name() +"_anhao", false);
		ConfigWordHelper.get().updatebbsWord();

		titleRight.setOnClickListener(new DiscussDetailClickListener(this));
	}
	@Override
	protected void onDestroy(){
	    // Unregistering and cancelling here stop the receiver and any pending timer task from
	    // touching the activity after it is destroyed.
	    LocalBroadcastManager.getInstance(this).unregisterReceiver(deletePhotoReceiver);
	    refreshTimer.cancel();
	    super.onDestroy();
	};

	/**
	 * Shows the progress bar and requests the thread info, which arrives in
	 * DiscussInfoResponseListener. bbsId is read again from the intent on every call, and the same
	 * id goes both into the URL built by Utils and into the parameter map.
	 */
	final void loadBbsInfo(){
		disProcess.setVisibility(View.VISIBLE);
		bbsId = getIntent().getStringExtra("BBS_id");
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", bbsId);
		String requst = Utils.splitParamsWithUrlToInterface("http://api.example/index.php/Mobile/Tuan/getBbsInfo", param);

		Networking.get().makeRequst(0, requst, new DiscussInfoResponseListener(this), param);
	}
	
	/**
	 * pid is the parent comment's id, or "0" for a reply to the thread; imgId is the "myim_id"
	 * value that onClick read, or "0". CommentPostListener receives the result; this method shows
	 * disProcess and does not hide it.
	 */
	private void createReply(String bbsId, String pid, String word, String imgId) {
		disProcess.setVisibility(View.VISIBLE);
		Map<String, String> param = new HashMap<String, String>();
		param.put("bbs_id", bbsId);
		param.put("pid", pid);
		param.put("word", word);
		param.put("img_id", imgId);
		Networking.get().makeRequst(1, "http://api.example/index.php/Mobile/Tuan/createBbsReply", new CommentPostListener(this), param);
	}

	/**
	 * Copies discussInfo into the header views and wires up the input controls. The title indent
	 * is worked out last because it measures the label text set above it.
	 */
	final void fillDiscussInfo() {

		UniversalImageLoader.loadCircleImage(authorAvatar, discussInfo.getAuthor_avatar_url(), R.drawable.default_avatar);
		tvDisCreateName.setText(StringUtils.nullStrToEmpty(discussInfo.getAuthor_uname()));
		tvDisCreateTime.setText(Utils.getTimeFormatText2(discussInfo.getCreate_time()));

		tvDisReplyNum.setText(StringUtils.nullStrToEmpty(discussInfo.getReply_count()));
		textAndImageLayout.setDiscussData(discussInfo.get_content());
		disSend.setOnClickListener(this);
		EdittextUtils.emojiFilter(etInput);
		etInput.setOnTouchListener(new DiscussInputTouchListener(this));

		// Only the exact string "1" counts as locked; onClick checks the same flag again and
		// refuses to send.
		if(discussInfo.getIs_lock().equals("1")){
			etInput.setText("");
			etInput.setHint("本帖禁止评论");
			etInput.clearFocus();
			imLock.setVisibility(View.VISIBLE);
		}else{
			etInput.setEnabled(true);
			etInput.setFocusable(true);
			disSend.setClickable(true);
			disImUpdatePic.setClickable(true);
			imLock.setVisibility(View.GONE);
			// Storing the prefix as the tv_at_name tag as well lets onClick strip it out, so a
			// reply holding nothing but the prefix is rejected as empty.
			etInput.setTag(R.id.tv_at_name, "@楼主：");
			etInput.setText("@楼主：");
		}
		
		int level;
		
		// A pinned thread gets the fixed label and shape. Otherwise the category id chooses the
		// background through getColor, shifted down by one so that cate_id 1 maps to case 0.
		if(discussInfo.getIs_top().equals("1")){
			tvTopLable.setTextColor(getResources().getColor(R.color.dis_title));
			tvTopLable.setText("置顶");
			tvTopLable.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_gonggao_shape));
		}else{
			level = discussInfo.get_cate_info().getCate_id();
			getColor(tvTopLable, level-1);

			tvTopLable.setTextColor(getResources().getColor(R.color.white));
			tvTopLable.setText(StringUtils.nullStrToEmpty(discussInfo.get_cate_info().getCate_name()));
		}
		
		// A goods_status_pkid of "0" hides the join-group row; any other value shows it with the
		// recommend reason and makes it open GroupBuyActivityDetailActivity through onClick.
		if(discussInfo.get_goods_info().getGoods_status_pkid().equals("0")){
			llJoinGroup.setVisibility(View.GONE);
		}else{
			llJoinGroup.setVisibility(View.VISIBLE);
			llJoinGroup.setOnClickListener(this);
			tvDisReason.setLineSpacing(0, 1.5f);
			tvDisReason.setText(StringUtils.nullStrToEmpty(discussInfo.get_goods_info().getRecommend_reason()));
		}
		disImUpdatePic.setOnClickListener(this);
		
		String sign = StringUtils.nullStrToEmpty(discussInfo.getTitle());
		// On API 11 and above the title gets leading spaces so that it starts after the label. The
		// count is the label's x position plus its measured text width plus a density-scaled gap
		// (28 when locked, 9 otherwise), divided by the stored blank_occupy_px value and floored.
		// Example with x 0, text width 60, density 2 and blank 6: unlocked, (60 + 18) / 6 = 13
		// spaces; locked, (60 + 56) / 6 = 19.33, so 19.
		if(Build.VERSION.SDK_INT >= 11){
			int blank = SettingsManager.getInt(this, "blank_occupy_px", 0);
			int signCount;
			if(discussInfo.getIs_lock().equals("1")){
				signCount = (int) Math.floor((tvTopLable.getX() + 
						tvTopLable.getPaint().measureText(tvTopLable.getText().toString()) + 
						Utils.getDensity(DiscussDetailActivity.this) * 28)/(blank));
				
			}else{
				signCount = (int) Math.floor((tvTopLable.getX() + 
						tvTopLable.getPaint().measureText(tvTopLable.getText().toString()) + 
						Utils.getDensity(DiscussDetailActivity.this) * 9)/(blank));
			}
			
			for(int j = 0; j < signCount; j++){
				sign = " " + sign;
			}
			
			QLog.LOGD("tvTopLable.getWidth():" + 
					tvTopLable.getPaint().measureText(
					tvTopLable.getText().toString()));
		}
		// Below API 11 the title is set without any indent.
		tvTopContent.setText(sign);
	}
	
	@SuppressWarnings("deprecation")
	public void getColor(TextView textView, int level){
		switch(level){
		case 0:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_shuma_shape));
			break;
		case 1:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_shouji_shape));
			break;
		case 2:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_fuzhuang_shape));
			break;
		case 3:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_yijia_shape));
			break;
		case 4:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_meizhuang_shape));
			break;
		case 5:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_xiemao_shape));
			break;
		case 6:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_yinshi_shape));
			break;
		case 7:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_lvyou_shape));
			break;
		case 8:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_gouwu_shape));
			break;
		case 9:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_jujia_shape));
			break;
		case 10:
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_shuma_shape));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds the reply list from comments and reads discussInfo for the lock flag, so it must run
	 * after the thread info has arrived.
	 */
	final void initCommentList(){
		if(discussInfo != null){
			commentsAdapter = new CommentsAdapter(this, etInput, discussInfo.getIs_lock());
		}
		// If setData throws, the error is printed and the list layout below is still built.
		if(comments != null){
			try{
				commentsAdapter.setData(comments);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
    	lvComments.addLayout(comments, etInput, discussInfo.getIs_lock());
		
		headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.refresh_header, null);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.header_progressBar);
		headerLoadingText = (TextView) headerView.findViewById(R.id.header_tv);

		// PULL_FROM_END allows pulling only at the bottom end of the scroll view, and
		// DiscussPullRefreshListener handles that pull.
		scrollLayout.setMode(Mode.PULL_FROM_END);
		scrollLayout.setOnRefreshListener(new DiscussPullRefreshListener(this));
	}
	
	@Override
	protected void onResume() {
		// Runs every time the screen comes back, so returning from the picker, preview or another
		// screen leaves the keyboard hidden and both buttons clickable.
		etInput.clearFocus();
		llAddComments.setFocusable(true);
		disImUpdatePic.setClickable(true);
		disSend.setClickable(true);
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {

		InputMethodManager imm;
		switch(v.getId()){

		case R.id.ll_join_group:
			GroupBuyActivityDetailActivity.startActivity(this, 
					discussInfo.get_goods_info().getGoods_id(), discussInfo.get_goods_info().getGoods_status_pkid());
			break;
			
		case R.id.dis_send:
			// The lock check comes before the login check, so a locked thread shows the toast even
			// to users who are not logged in.
			if(discussInfo.getIs_lock().equals("1")){
				Toast.makeText(this, "本帖禁止评论", Toast.LENGTH_LONG).show();
				return;
			}
			if(Account.get().isLogined()){

				SharedPreferences preferences = getSharedPreferences("anhao", 0);
				// Without the per-user flag, the code-word dialog opens and nothing is sent.
				if(!preferences.getBoolean(Account.get().getUser_name() +"_anhao", false)){
					showAnhaoDialog();
					return;
				}
					
				String replyText = etInput.getText().toString().trim();

				// 排除掉@部分
				replyTarget = (CommentsDatas) etInput.getTag(R.id.et_root_comment);
				String atInputName = (String) etInput.getTag(2131558419);
				String atOutterName = (String) etInput.getTag(R.id.tv_at_name);

				// Example: the text "@楼主：hello" with the tag "@楼主：" becomes "hello". The inner
				// name tag is removed only when a reply target is set, and replace removes every
				// occurrence, not just the leading one.
				if (atOutterName != null) {
					replyText = replyText.replace(atOutterName, "");
				}
				if (replyTarget != null){
					replyText = replyText.replace(atInputName, "");
				}
				
				// The check runs after stripping, so a message holding only an @ prefix counts as
				// empty and nothing is sent.
				if (StringUtils.isEmpty(replyText)) {
					Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_LONG).show();
					return;
				}
				
				SharedPreferences anhaoPrefer = getSharedPreferences("myim_id", 0);
				// An empty or missing "mdData" value falls back to "0", which createReply sends as
				// img_id.
				String myim_id = anhaoPrefer.getString("mdData", "");
				if(com.ta.utdid2.android.utils.StringUtils.isEmpty(myim_id)){
					myim_id = "0";
				}
				
				if(replyTarget != null){
					createReply(bbsId, replyTarget.getId(), replyText, myim_id);
				}else{
					createReply(bbsId, "0", replyText, myim_id);
				}
			}else{

				imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
				showLoginDialog();
			}
			break;

		case R.id.dis_im_updata_pic:
			
			if(discussInfo.getIs_lock().equals("1")){
				Toast.makeText(this, "本帖禁止评论", Toast.LENGTH_LONG).show();
				return;
			}
			
			if(Account.get().isLogined()){

				SharedPreferences anhaoPrefer = getSharedPreferences("anhao", 0);
				if(!anhaoPrefer.getBoolean(Account.get().getUser_name() +"_anhao", false)){
					showAnhaoDialog();
					return;
				}

				// With an image already attached, the button previews currentImageUrl in
				// ShowBigPictureActivity instead of offering a new pick.
				if(selectedIndex == -1){
					imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
					showPopupMenu(v);
				}else{
					imageUrls = new ArrayList<String>();
					imageUrls.add(currentImageUrl);
					showBigPicture(imageUrls, selectMode);
				}
			}else{
				
				
				imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
				showLoginDialog();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * refreshComments passes true for isRefresh and loadMoreComments passes false; both pass false
	 * for waitNetwork.
	 */
	final void refreshComments(){
		loadData(true, false);
	};

	final void loadMoreComments(){
		loadData(false, false);
	}
	
	protected void onRefreshNoNewData(){
		isLoading = false;
		Toast.makeText(DiscussDetailActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
	};
	
	public void loadData(boolean isRefresh, boolean waitNetwork){
		commentsLoader.loadData(isRefresh, waitNetwork);
	}
	
	/**
	 * Needs commentsAdapter, so initCommentList must already have run with discussInfo set.
	 */
	protected void onFinishLoadData(){
		commentsAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds a new PopupWindow on every call and shows it at the bottom of the anchor's window.
	 * The slide-in animation plays on the container, and the four listeners cover camera, album,
	 * cancel and a tap on the root.
	 */
	private void showPopupMenu(View anchor) {

		mPopupWindow = new PopupWindow();

		View contentView = View.inflate(this, R.layout.popupwindow_choose_image,null);
		
		popupRoot = (RelativeLayout) contentView.findViewById(R.id.popup_root);
		popupContainer = (LinearLayout) contentView.findViewById(R.id.ll_popup_container);

		popupCameraText = (TextView) contentView.findViewById(R.id.popup_camera);
		popupAlbumText = (TextView) contentView.findViewById(R.id.popup_album);
		popupCancelText = (TextView) contentView.findViewById(R.id.popup_cancel);

		mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);

		// 点击其他区域可以消失
		mPopupWindow.setContentView(contentView);

		Animation anim = AnimationUtils.loadAnimation(getApplication(), R.anim.selectimage_slide_in);
		popupContainer.startAnimation(anim);

		mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

		popupCameraText.setOnClickListener(new DiscussDetailReportClickListener(this));
		popupAlbumText.setOnClickListener(new DiscussDetailSubmitClickListener(this));
		popupCancelText.setOnClickListener(new DiscussDetailDismissClickListener(this));
		popupRoot.setOnClickListener(new DiscussDetailCloseClickListener(this));
	}
	
	/**
	 * Asks for a single image; the picker returns its path in the "select_result" list that
	 * onActivityResult reads.
	 */
	final void openImagePicker(){
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		// whether show camera
		intent.putExtra("show_camera", true);
		// max select image amount
		intent.putExtra("max_select_count", 1);
		// select mode
		intent.putExtra("select_count_mode", 1);
		startActivityForResult(intent, requestCodeAlbum);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		Bitmap bitmap ;
		FileOutputStream fos = null;

		// Makes sure QIANGQIANG_FILE_PATH exists, then scales each picked path with
		// Utils.zoomImage and writes it as a quality-100 JPEG to FILE_PATHS_ADD_ICON at the same
		// index. An image whose file cannot be opened is recycled and skipped. After the loop the
		// progress bar is shown and the collected files are uploaded.
		if (requestCodeAlbum == requestCode) {
			// 获取返回的图片列表
			if (resultCode == RESULT_OK && data != null) {

				List<File> files = new ArrayList<File>();
				// 返回图片
				List<String> path = data.getStringArrayListExtra("select_result");
				for (int i = 0; i < path.size(); i++) {
					bitmap = Utils.zoomImage(Utils.getBitmapFromPath(null, path.get(i)));
					if(bitmap != null){
						Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
						try {
							File file = new File(Configure.QIANGQIANG_FILE_PATH);
							if(!file.exists()){
								file.mkdirs();
							}
							fos = new FileOutputStream(Configure.FILE_PATHS_ADD_ICON[i]);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							fos = null;
							bitmap.recycle();
							continue;
						}
						// compress writes into fos before closeStream closes it, and the bitmap is
						// recycled only after both, because compress still reads its pixels.
						bitmap.compress(format, 100, fos);
						closeStream(fos);
						bitmap.recycle();
						files.add(new File(Configure.FILE_PATHS_ADD_ICON[i]));
					}
				}

				disProcessIm.setVisibility(View.VISIBLE);
				uploadImages(files);

			}
		} else if (requestCodeCamera == requestCode && resultCode == RESULT_OK && data != null) {

			List<File> files = new ArrayList<File>();
			bitmap = (Bitmap) data.getParcelableExtra("data");
			if(bitmap != null){
				Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
				try {
					File file = new File(Configure.QIANGQIANG_FILE_PATH);
					if(!file.exists()){
						file.mkdirs();
					}
					fos = new FileOutputStream(Configure.FILE_PATHS_ADD_ICON[0]);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					bitmap.recycle();
					return;
				}
				bitmap.compress(format, 100, fos);
				closeStream(fos);
				bitmap.recycle();
				files.add(new File(Configure.FILE_PATHS_ADD_ICON[0]));
				uploadImages(files);
			}
		}
	}

	/**
	 * A close error is only printed; the caller still adds the file to the upload list.
	 */
	private static void closeStream(FileOutputStream fos) {
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends all files in one MultipartRequest to the upload endpoint, and
	 * UploadImageResponseListener or UploadImageErrorListener receives the outcome. A null list is
	 * only logged.
	 */
	private void uploadImages(List<File> files) {

		QLog.LOGD("上传图片开始 ");
		if(files != null){
			MultipartRequest multi = new MultipartRequest("http://api.example/index.php/Mobile/Tuan/uploadImage", new UploadImageResponseListener(this), new UploadImageErrorListener(this), files);
			Networking.get().makeRequst(multi);
		}else{		
			QLog.LOGD("选择图片出错");
		}
	}

	/**
	 * 打开摄像头
	 */
	static void openCamera(Activity activity, int requestCode) {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// When no app can take a picture, the ActivityNotFoundException is caught and shown as a
		// toast instead of crashing. The result comes back to the given activity's
		// onActivityResult with requestCode.
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "请检测SD是否存在", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Built and configured only on the first call, with the setters applied after show(); later
	 * calls show the same instance again.
	 */
	final void showAnhaoDialog(){
		if(anhaoDialog == null){

			anhaoDialog = new LoginAlertDialog(this);
			anhaoDialog.show();
			anhaoDialog.setCloseDialog();
			anhaoDialog.setCustomTitle("<font color=\"#e42c31\">找出暗号开启评论</font>");
			anhaoDialog.setMessage("你可以在【抢抢团版规】中找到开启评论的暗号，请仔细阅读后中找出暗号吧！", 2131492894, 14);
			anhaoDialog.setInputType();
			anhaoDialog.setPositivetiveBackgroundColor(getResources().getDrawable(R.drawable.anhao_button_bj));
			anhaoDialog.setPositivetiveTextColor(getResources().getColor(R.color.white));
			anhaoDialog.setPositiveButton("确定", new AnhaoConfirmClickListener(this));
		}else{
			anhaoDialog.show();
		}
	}

	/**
	 * Opens the preview at index 0 of datas and passes flag through as the "flag" extra.
	 */
	private void showBigPicture(ArrayList datas, int flag){
		Intent intent = new Intent(this, ShowBigPictureActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("source", datas);
		bundle.putInt("index", 0);
		bundle.putInt("flag", flag);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Follows the same pattern as showAnhaoDialog: one dialog, configured on first use, then shown
	 * again on later calls.
	 */
	final void showLoginDialog(){
		
		if(loginDialog == null){
			loginDialog = new LoginAlertDialog(this);
			loginDialog.show();
			loginDialog.setCustomTitle(getString(R.string.dialog_title));
			loginDialog.setMessage(getString(R.string.dialog_message), 0, 0);
			loginDialog.setNegtiveButton(getString(R.string.dialog_canceled), new AnhaoDismissClickListener(this));
			loginDialog.setPositiveButton(getString(R.string.dialog_confirm), new LoginPromptClickListener(this));
		}else{
			loginDialog.show();
		}
	}
}
