/*
 * Shows a red-packet activity's web page in a WebView, with a share button and a help dialog.
 * onCreate builds default share data from the title and url extras, loads the page, and listens
 * for "red_paper_review" broadcasts. If the url carries a zu_id, onCreate also requests
 * getActivityDetail for it. startCountdown posts a ReviewCountdownTask on countdownHandler, and
 * onDestroy removes any such post and unregisters the receiver. The help dialog hands each chosen
 * item to ReviewDialogClickListener.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.constants.Constant;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.WSActivity;
import com.renritor.yqq.data.WebToAndroidData;
import com.renritor.yqq.fragment.RedPaperActivityShareDialog;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.utils.Qoast;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * A red-packet activity's page (its "zu_id" names the activity); it can be shared once the
 * activity is online (Weijson/getActivityDetail's ac_online_time).
 */
public class RedPaperReviewActivity extends BaseFragmentActivity {

	View loadingView;
	boolean isLoading = true;
	long countdownSeconds;
	TextView shareButton;
	Handler countdownHandler = new Handler();
	Handler handler;
	Dialog dialog;
	IWXAPI wxApi;
	String usign;
	WSActivity wsActivity;
	WebToAndroidData data;
	ReviewBroadcastReceiver receiver;

	public static void startActivity(Activity activity, String title, String url) {
		Intent intent = new Intent(activity, RedPaperReviewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_paper_review);
		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		usign = Account.get().getUser_sign();
		wxApi = WXAPIFactory.createWXAPI(this, Constant.getWEIXIN_APP_ID(), false);
		handler = new ReviewHandler(this);
		((TextView) findViewById(R.id.red_paper_title)).setText(title);
		loadingView = findViewById(R.id.loading_view);
		shareButton = (TextView) findViewById(R.id.share_button);
		// Starts disabled; nothing in onCreate enables it.
		shareButton.setEnabled(false);
		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RedPaperActivityShareDialog.getInstance(new ReviewShareListener(RedPaperReviewActivity.this), data.content,
						data.targetUrl).show(getSupportFragmentManager(), RedPaperActivityShareDialog.TAG);
			}
		});
		findViewById(R.id.review_help).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showHelpDialog();
			}
		});
		// Defaults used before any detail arrives: the title serves as both title and content, the
		// page url is the target, and the image is empty.
		data = new WebToAndroidData();
		data.title = title;
		data.targetUrl = url;
		data.content = title;
		data.imageUrl = "";
		WebView webView = (WebView) findViewById(R.id.review_web);
		webView.setWebChromeClient(new ReviewChromeClient(this));
		webView.loadUrl(url);
		receiver = new ReviewBroadcastReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("red_paper_review"));
		// The page's zu_id is sent as ac_id; without it, no detail is requested.
		String acId = Uri.parse(url).getQueryParameter("zu_id");
		if (acId != null) {
			Map params = new HashMap();
			params.put("ac_id", acId);
			// A GET with the params folded into the URL, built the same way as the detail page's
			// request.
			Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(
					"http://api.example/index.php/Mobile/Weijson/getActivityDetail", params), new ReviewActivityInfoListener(this), params);
		}
	}

	@Override
	protected void onDestroy() {
		// Removes queued countdown tasks, so none runs after the activity is destroyed.
		countdownHandler.removeCallbacksAndMessages(null);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	void startCountdown() {
		// Posted, so the first tick runs on a later turn of the main loop rather than inside the
		// caller.
		countdownHandler.post(new ReviewCountdownTask(this));
	}

	/** WeChat has been opened (tag names why). */
	void toWeiXin(String tag) {
		// Only shows the toast.
		Qoast.showToast(this, "正在打开微信", 0);
	}

	/** How to take part: open WeChat, the 抢抢码 guide, or close the page (item i is action i); or cancel. */
	void showHelpDialog() {
		dialog = new AlertDialog.Builder(this).setTitle("如何参与")
				.setItems(new String[] { "打开微信", "如何获得抢抢码？", "关闭页面" }, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// A new listener is built for each tap, carrying the chosen index.
						new ReviewDialogClickListener(RedPaperReviewActivity.this, which).onClick(d, which);
					}
				})
				.setNegativeButton("取消", new ReviewDismissListener(this)).show();
	}
}
