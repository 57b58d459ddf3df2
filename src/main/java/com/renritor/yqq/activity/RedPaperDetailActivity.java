/*
 * Shows one red-packet activity, named by the id extra. onCreate wires the delete, share and
 * preview buttons, registers for share and change broadcasts, and requests getActivityDetail with
 * ac_id. When that succeeds, the listener's own handling runs first; then showDetail fills in the
 * title and money and starts a countdown from ac_online_time, posted on countdownHandler. Deleting
 * asks for confirmation, and confirmDelete posts deleteActivity. Sharing sends a WeChat web-page
 * message whose link is the preview link plus acId.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.constants.Constant;
import com.renritor.yqq.data.RedPaperConfig;
import com.renritor.yqq.data.WSActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A red-packet activity's detail (Weijson/getActivityDetail): the countdown to its going online,
 * deleting it, sharing it to WeChat and previewing its page.
 */
public class RedPaperDetailActivity extends BaseActivity {

	/**
	 * Base of the Weijson endpoints; each call appends the method name, as in getActivityDetail or
	 * deleteActivity.
	 */
	static final String URL = "http://api.example/index.php/Mobile/Weijson/";

	String acId;
	RedPaperConfig redPaperConfig;
	/**
	 * Seconds until the activity goes online, computed in showDetail; it is 0 when ac_online_time
	 * is not a number.
	 */
	long remainingSeconds;
	TextView countdownButton;
	Handler countdownHandler = new Handler();
	View countdownView;
	View finishedView;
	View deleteButton;
	Dialog deleteDialog;
	WSActivity wsActivity;
	IWXAPI wxApi;
	RedPaperDetailReceiver receiver;

	public static void startActivity(Activity activity, String id, String from, RedPaperConfig config) {
		Intent intent = new Intent(activity, RedPaperDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("config", config);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_paper_detail);
		acId = getIntent().getStringExtra("id");
		redPaperConfig = (RedPaperConfig) getIntent().getSerializableExtra("config");
		wxApi = WXAPIFactory.createWXAPI(this, Constant.getWEIXIN_APP_ID(), false);
		((TextView) findViewById(R.id.red_paper_title)).setText("活动详情");
		countdownView = findViewById(R.id.countdown_layout);
		countdownButton = (TextView) findViewById(R.id.countdown_button);
		finishedView = findViewById(R.id.finished_text);
		deleteButton = findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Disabled while the dialog is up, so repeated taps don't stack dialogs.
				// Cancelling the dialog with back or an outside tap enables it again.
				deleteButton.setEnabled(false);
				deleteDialog = new AlertDialog.Builder(RedPaperDetailActivity.this).setMessage("确定删除这个红包活动吗？")
						.setPositiveButton("删除", new RetryClickListener(RedPaperDetailActivity.this))
						.setNegativeButton("取消", new DismissDialogListener(RedPaperDetailActivity.this))
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								deleteButton.setEnabled(true);
							}
						}).show();
			}
		});
		findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareToWeixin();
			}
		});
		findViewById(R.id.review_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RedPaperReviewActivity.startActivity(RedPaperDetailActivity.this, "活动预览",
						RedPaperPreviewNativeActivity.LINK + acId);
			}
		});
		receiver = new RedPaperDetailReceiver(this);
		IntentFilter filter = new IntentFilter("red_paper_detail_share_succeed");
		filter.addAction("red_paper_detail_change_succeed");
		// Both actions arrive at the same receiver, which is unregistered in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		Map params = new HashMap();
		params.put("ac_id", acId);
		// A GET with the params folded into the URL; the same map is also handed to makeRequst.
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(URL + "getActivityDetail", params),
				new RedPaperDetailResponseListener(this) {
					@Override
					public void onSucceed(JSONObject resp) {
						// super runs first. showDetail reads wsActivity, so wsActivity must be set
						// by the time this line runs.
						super.onSucceed(resp);
						showDetail();
					}
				}, params);
	}

	@Override
	protected void onDestroy() {
		// Drops pending countdown ticks, so none of them runs after the page is gone.
		countdownHandler.removeCallbacksAndMessages(null);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	void showDetail() {
		((TextView) findViewById(R.id.detail_title)).setText(wsActivity.title);
		((TextView) findViewById(R.id.detail_money)).setText(wsActivity.total_money + "元 分" + wsActivity.hongbao_num + "份");
		try {
			// ac_online_time is Unix seconds held as text. For example, "1000" at a clock of
			// 940,000 ms gives 1000 - 940 = 60. A time already past gives a negative value.
			remainingSeconds = Long.parseLong(wsActivity.ac_online_time) - System.currentTimeMillis() / 1000;
		} catch (NumberFormatException e) {
			remainingSeconds = 0;
		}
		// Posted rather than run inline, so the first tick happens on a later turn of the main
		// thread's loop.
		countdownHandler.post(new CountdownTicker(this));
	}

	void confirmDelete() {
		Map params = new HashMap();
		params.put("ac_id", acId);
		Networking.get().makeRequst(Request.Method.POST, URL + "deleteActivity", new DeleteResponseListener(this) {
			@Override
			public void onSucceed(JSONObject resp) {
				super.onSucceed(resp);
				// deleted (the listener closes the page): the red-packet lists drop it
				if (isFinishing()) {
					LocalBroadcastManager.getInstance(RedPaperDetailActivity.this).sendBroadcast(new Intent("refresh_red_paper_list"));
				}
			}
		}, params);
	}

	/** WXEntryActivity tells the result by "red_paper_detail_share_succeed". */
	void shareToWeixin() {
		// The same link the preview button opens, so the shared page is the activity's preview.
		WXWebpageObject page = new WXWebpageObject(RedPaperPreviewNativeActivity.LINK + acId);
		WXMediaMessage msg = new WXMediaMessage(page);
		// Until the detail has loaded, wsActivity is null and a fixed title is used instead.
		msg.title = wsActivity == null ? "红包活动" : wsActivity.title;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The millisecond timestamp makes each request's transaction id distinct.
		req.transaction = "redpaperdetail" + System.currentTimeMillis();
		req.message = msg;
		wxApi.sendReq(req);
	}

	void onWxResp(int result) {
		// A result of 0 counts as success; any other value shows the failure toast.
		Toast.makeText(this, result == 0 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
	}
}
