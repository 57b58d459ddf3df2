/*
 * Shows the red-packet activity passed in the intent, together with the user's task in it.
 * onCreate wires every button, registers for "copy_to_friends" and sends two GETs, getActivityInfo
 * and getTaskData. showActivityInfo, refreshForMeState, refreshCountdown and showTaskData render
 * that data. Later actions (taking the task, checking a code, clearing the screenshot, rating) are
 * POSTs built from params(), and a picked screenshot goes up as a multipart upload. Status changes
 * travel through handler as numeric message codes. onDestroy cancels the timer, the share
 * countdown and the receiver.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.constants.Constant;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.UnoficialActivityData;
import com.renritor.yqq.data.WebToAndroidData;
import com.renritor.yqq.data.WsTaskData;
import com.renritor.yqq.fragment.RedPaperActivityShareDialog;
import com.renritor.yqq.network.MultipartRequest;
import com.renritor.yqq.network.Networking;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;


/**
 * A red-packet activity and my task in it (Weijson/...): take the task, enter the 抢抢码, contact
 * the seller, upload the screenshot proof, rate, report and share it.
 */
public class RedPaperPreviewNativeActivity extends BaseFragmentActivity {

	static final String URL = "http://api.example/index.php/Mobile/Weijson/";
	/**
	 * The activity id goes after zu_id=. showActivityInfo also appends &ac_uid=, while other pages
	 * open the link with just the id.
	 */
	static final String LINK = "http://api.example/index.php/Mobile/Weitpl/redEnlpActivityList?inapp=1&no_list=1&my_list=1&flag=3&zu_id=";

	/**
	 * The object from the intent. params() reads ac_ids from it, so every request from this page
	 * carries the same activity id.
	 */
	UnoficialActivityData activityData;
	/**
	 * Starts as the intent's data; showActivityInfo replaces it with the loaded copy.
	 */
	UnoficialActivityData redPaper;
	Handler handler;
	View loadingView;
	Timer refreshTimer;
	TextView shareButton;
	WsTaskData taskData;
	InputMethodManager inputMethodManager;
	EditText codeInput;
	String qunNumber;
	TextView qunNumberText;
	Dialog progressDialog;
	IWXAPI wxApi;
	String screenshotUrl;
	/**
	 * Reset to 0 in resetScreenshot together with screenshotUrl.
	 */
	int screenshotUploaded;
	View screenshotLayout;
	View screenshotActionView;
	View uploadPromptView;
	View uploadHintView1, uploadHintView2, uploadHintView3, uploadHintView4;
	View uploadHintView5, uploadHintView6, uploadHintView7, uploadHintView8;
	ImageView screenshotView;
	Dialog reportDialog;
	WebToAndroidData shareData;
	/**
	 * Seconds until online_time, computed in showActivityInfo and then counted down by
	 * ShareCountdownRunnable.
	 */
	long shareCountdownSeconds;
	Handler shareCountdownHandler = new Handler();
	TextView titleText, moneyText, countdownText, stateText, taskText;
	View acceptButton;
	CopyShareReceiver receiver;

	public static void startActivity(Activity activity, UnoficialActivityData data) {
		Intent intent = new Intent(activity, RedPaperPreviewNativeActivity.class);
		intent.putExtra("activity", data);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_paper_preview);
		activityData = (UnoficialActivityData) getIntent().getSerializableExtra("activity");
		redPaper = activityData;
		// An anonymous subclass: the base handling runs first, then the list-refresh broadcasts
		// for codes 7 and 9.
		handler = new PreviewMessageHandler(this) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// my part changed (7 task taken, 9 code right): the red-packet lists show it, the tab on its going-on page
				if (msg.what == 7 || msg.what == 9) {
					LocalBroadcastManager.getInstance(RedPaperPreviewNativeActivity.this).sendBroadcast(new Intent("refresh_red_paper_list"));
				}
				if (msg.what == 7) {
					LocalBroadcastManager.getInstance(RedPaperPreviewNativeActivity.this).sendBroadcast(new Intent("qiang_doing_red_paper"));
				}
			}
		};
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		wxApi = WXAPIFactory.createWXAPI(this, Constant.getWEIXIN_APP_ID(), false);
		progressDialog = new ProgressDialog(this);
		((TextView) findViewById(R.id.red_paper_title)).setText(R.string.red_paper_title);
		findViewById(R.id.red_paper_title).setOnTouchListener(new HideKeyboardTouchListener(this));
		loadingView = findViewById(R.id.loading_view);
		titleText = (TextView) findViewById(R.id.preview_title);
		moneyText = (TextView) findViewById(R.id.preview_money);
		countdownText = (TextView) findViewById(R.id.preview_countdown);
		stateText = (TextView) findViewById(R.id.preview_state);
		taskText = (TextView) findViewById(R.id.task_text);
		qunNumberText = (TextView) findViewById(R.id.qun_number_text);
		codeInput = (EditText) findViewById(R.id.code_input);
		codeInput.addTextChangedListener(new CodeInputWatcher(this));
		shareButton = (TextView) findViewById(R.id.share_button);
		// Starts disabled. shareData, which the click reads, is built only in showActivityInfo.
		shareButton.setEnabled(false);
		screenshotLayout = findViewById(R.id.screenshot_layout);
		screenshotActionView = findViewById(R.id.screenshot_action);
		uploadPromptView = findViewById(R.id.upload_prompt);
		uploadHintView1 = findViewById(R.id.upload_hint_1);
		uploadHintView2 = findViewById(R.id.upload_hint_2);
		uploadHintView3 = findViewById(R.id.upload_hint_3);
		uploadHintView4 = findViewById(R.id.upload_hint_4);
		uploadHintView5 = findViewById(R.id.upload_hint_5);
		uploadHintView6 = findViewById(R.id.upload_hint_6);
		uploadHintView7 = findViewById(R.id.upload_hint_7);
		uploadHintView8 = findViewById(R.id.upload_hint_8);
		screenshotView = (ImageView) findViewById(R.id.screenshot_view);
		acceptButton = findViewById(R.id.accept_button);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				acceptTask();
			}
		});
		findViewById(R.id.contact_wx_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog(1, "提示", "打开微信，加入卖家的红包群", "打开微信", "取消", 0, false, "center");
			}
		});
		findViewById(R.id.contact_qq_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog(2, "提示", "打开QQ，加入卖家的红包群", "打开QQ", "取消", 0, false, "center");
			}
		});
		findViewById(R.id.copy_wx_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Copies the seller's WeChat id, then sends codes 3 and 17 to the handler in that
				// order.
				Utils.copy(activityData.ws_wx_id);
				handler.sendEmptyMessage(3);
				handler.sendEmptyMessage(17);
			}
		});
		uploadPromptView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Request code 1. onActivityResult does not check the code, so any successful pick
				// is treated as the screenshot.
				Utils.pickOneImage(RedPaperPreviewNativeActivity.this, 1);
			}
		});
		screenshotActionView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears the uploaded screenshot on the server, using the same ac_id and identity
				// pair as every other call.
				Networking.get().makeRequst(Request.Method.POST, URL + "clearScreen", new UploadResultListener(RedPaperPreviewNativeActivity.this), params());
			}
		});
		findViewById(R.id.comment_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCommentDialog();
			}
		});
		findViewById(R.id.report_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showReportDialog();
			}
		});
		findViewById(R.id.copy_link_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LocalBroadcastManager.getInstance(RedPaperPreviewNativeActivity.this).sendBroadcast(new Intent("copy_to_friends"));
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RedPaperActivityShareDialog.getInstance(new ShareSelectListener2(RedPaperPreviewNativeActivity.this),
						shareData.content, shareData.targetUrl).show(getSupportFragmentManager(), RedPaperActivityShareDialog.TAG);
			}
		});
		receiver = new CopyShareReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("copy_to_friends"));
		// Both requests are GETs with params() folded into the URL; each params() call builds a
		// fresh map.
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(URL + "getActivityInfo", params()),
				new ActivityInfoResponseListener(this), params());
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(URL + "getTaskData", params()),
				new TaskDataResponseListener(this), params());
	}

	@Override
	protected void onDestroy() {
		// The timer may never have been created, hence the null check.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		shareCountdownHandler.removeCallbacksAndMessages(null);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** ac_id and the user (the uid, or the device id of a guest). */
	Map params() {
		Map map = new HashMap();
		// Concatenating with "" turns ac_ids into its string form, whatever its type.
		map.put("ac_id", "" + activityData.ac_ids);
		map.put("identity_id", Account.get().isLogined() ? Account.get().getUid() : Utils.getDeviceUniqueID());
		return map;
	}

	void showActivityInfo(UnoficialActivityData data) {
		redPaper = data;
		titleText.setText(data.ws_nick_name + "的红包活动 #" + data.id);
		moneyText.setText(data.total_money + "元 分" + data.hongbao_num + "份");
		shareData = new WebToAndroidData();
		shareData.title = "【抢抢】" + data.ws_nick_name + "的红包活动";
		// start_time is in seconds. The L suffix makes the product a long, so for example
		// 1,700,000,000 × 1000 cannot overflow int before getTime receives it as milliseconds.
		shareData.content = "【抢抢】给你发个" + data.total_money + "元红包" + Utils.getTime(data.start_time * 1000L) + "开抢";
		shareData.targetUrl = LINK + data.id + "&ac_uid=" + data.zu_ws_uid;
		shareData.imageUrl = "";
		// Only the first screenshot URL is kept. An empty list leaves screenshotUrl unchanged and
		// sends no message 13.
		if (data.screen_list.size() > 0) {
			screenshotUrl = (String) data.screen_list.get(0);
			handler.sendEmptyMessage(13);
		}
		// sharing opens when the activity goes online
		shareCountdownSeconds = data.online_time - System.currentTimeMillis() / 1000;
		// Posted rather than run inline; onDestroy removes any run still pending.
		shareCountdownHandler.post(new ShareCountdownRunnable(this));
	}

	void refreshForMeState(UnoficialActivityData data) {
		// Accept shows only when the task is not mine yet and the activity is not over; the code
		// field shows only while is_for_me is 1. Any is_for_me other than 0 or 1 reads as
		// finished.
		acceptButton.setVisibility(data.is_for_me == 0 && data.is_over == 0 ? View.VISIBLE : View.GONE);
		codeInput.setVisibility(data.is_for_me == 1 ? View.VISIBLE : View.GONE);
		stateText.setText(data.is_for_me == 0 ? "未领取任务" : data.is_for_me == 1 ? "进行中" : "已完成");
	}

	void refreshCountdown(UnoficialActivityData data) {
		// Milliseconds until the start. For example, start_time 100 at a clock of 99,500 ms leaves
		// 500 ms, shown as a countdown. Zero or less shows that grabbing has started.
		long left = data.start_time * 1000L - System.currentTimeMillis();
		countdownText.setText(left > 0 ? "距离开抢还剩 " + Utils.getTimerHour(left) : "已开抢");
	}

	void showTaskData() {
		taskText.setText(taskData.task_desc + "（已参与" + taskData.join_count + "人，完成" + taskData.finish_count + "人）");
	}

	void resetScreenshot() {
		screenshotUrl = null;
		screenshotUploaded = 0;
		// Empties activityData's list, which is the same object as redPaper only until
		// showActivityInfo replaces redPaper.
		activityData.screen_list.clear();
		screenshotLayout.setVisibility(View.GONE);
		screenshotActionView.setVisibility(View.GONE);
		uploadPromptView.setVisibility(View.VISIBLE);
		// All eight upload hints are shown again, returning the layout to its state before any
		// screenshot.
		View[] hints = { uploadHintView1, uploadHintView2, uploadHintView3, uploadHintView4, uploadHintView5,
				uploadHintView6, uploadHintView7, uploadHintView8 };
		for (int i = 0; i < hints.length; i++) {
			hints[i].setVisibility(View.VISIBLE);
		}
	}

	/** Takes the task: a guest is asked to log in, a user without a mobile to bind one. */
	void acceptTask() {
		// The checks run in order, login first and then a bound mobile; only a user passing both
		// sends acceptTask.
		if (!Account.get().isLogined()) {
			dialog(4, "提示", "登录后才能领取任务", "登录", "取消", 0, false, "center");
			return;
		}
		// An empty mobile string counts as unbound.
		if (Account.get().getUser_Mobile_Number().length() == 0) {
			dialog(5, "提示", "绑定手机号后才能领取任务", "绑定", "取消", 0, false, "center");
			return;
		}
		handler.sendEmptyMessage(15);
		Networking.get().makeRequst(Request.Method.POST, URL + "acceptTask", new PreviewResponseListener(this), params());
	}

	void requestQunNumber(String code) {
		handler.sendEmptyMessage(15);
		// params() plus the entered code; the map is fresh, so the extra key stays local to this
		// request.
		Map map = params();
		map.put("code", code);
		Networking.get().makeRequst(Request.Method.POST, URL + "checkCode", new QunNumberResponseListener(this), map);
	}

	/** type: 1 open WeChat, 2 open QQ, 4 log in, 5 bind the mobile, 3 only close. */
	void dialog(int type, String title, String msg, String positive, String second, int icon, boolean oneButton, String gravity) {
		LoginAlertDialog dlg = new LoginAlertDialog(this);
		dlg.setCustomTitle(title);
		dlg.setMessage(msg, 0, 0);
		// The positive listener receives the type and the message, which decide what it does.
		dlg.setPositiveButton(positive, new LoginAlertClickListener(this, type, msg, dlg));
		// Every caller in this class passes false, so both buttons show.
		if (oneButton) {
			dlg.setNegtiveButtonVisiable(false);
		} else {
			dlg.setNegtiveButton(second, new DismissLoginDialogListener(this, dlg));
		}
		dlg.show();
	}

	void showCommentDialog() {
		final String[] scores = { "5分", "4分", "3分", "2分", "1分" };
		new android.app.AlertDialog.Builder(this).setTitle("评价").setItems(scores, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Map map = params();
				// The items run from 5 down to 1, so the score is 5 - which. Tapping the first
				// item (which 0) sends "5"; tapping the last (which 4) sends "1".
				map.put("score", "" + (5 - which));
				Networking.get().makeRequst(Request.Method.POST, URL + "commentActivity", new CommentResponseListener(RedPaperPreviewNativeActivity.this), map);
			}
		}).show();
	}

	void showReportDialog() {
		List items = new ArrayList();
		items.add("虚假活动");
		items.add("发布广告");
		items.add("其他理由");
		// 取消 is a list item too; ReportItemClickListener receives this same list.
		items.add("取消");
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(new ReportItemClickListener(this, items));
		reportDialog = new Dialog(this);
		reportDialog.setTitle("举报");
		reportDialog.setContentView(list);
		reportDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// There is no request-code check: any successful result with data is treated as a picked
		// screenshot.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		ArrayList paths = data.getStringArrayListExtra("select_result");
		// A null or empty selection does nothing; otherwise only the first path is uploaded.
		if (paths == null || paths.isEmpty()) {
			return;
		}
		List files = new ArrayList();
		files.add(new File((String) paths.get(0)));
		handler.sendEmptyMessage(15);
		// ac_id and identity go in the URL, since the multipart request is given only the file.
		String url = Utils.splitParamsWithUrlToInterface(URL + "uploadScreen", params());
		Networking.get().makeRequst(new MultipartRequest(url, new ScreenUploadListener(this), new ScreenUploadErrorListener(this), files));
	}
}
