/*
 * Offers two ways to share the unlock page; each button first closes the dialog and then sends its
 * share request. Results come back through the static methods. onQQComplete and onQQError map onto
 * onShareResult with 0 and -1, and onQQCancel does nothing. onShareResult opens
 * UnlockSuceedActivity on 0 and shows a failure toast for any other value.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.UnlockSuceedActivity;
import com.renritor.yqq.constants.Constant;
import com.renritor.yqq.sns.TencentWrapper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

/**
 * The prompt that unlocks the recommend channels by a share to WeChat or QQ. The share's result
 * comes back here (WeChat and Weibo under the transaction "qwbcgshareunlock", QQ through
 * UnlockLoginListener); a done share opens the "unlocked" screen, whose closing unlocks.
 */
public class UnlockPromptDialog extends Dialog {

	static final String SHARE_URL = "http://web.example/share/unlock.html";

	/**
	 * The context is kept as given. shareToWeixin uses it for the WeChat API and for strings, and
	 * the QQ share casts it to Activity.
	 */
	final Context context;

	public UnlockPromptDialog(Context context) {
		super(context);
		this.context = context;
		setTitle(R.string.unlock_prompt_title);
		setContentView(R.layout.dialog_unlock_prompt);
		findViewById(R.id.unlock_weixin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				shareToWeixin();
			}
		});
		findViewById(R.id.unlock_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Bundle params = new Bundle();
				params.putString("title", getContext().getString(R.string.unlock_prompt_title));
				params.putString("targetUrl", SHARE_URL);
				// The context must be an Activity here, or the cast throws ClassCastException.
				Tencent.createInstance(TencentWrapper.QQ_APP_ID, UnlockPromptDialog.this.context)
						.shareToQQ((Activity) UnlockPromptDialog.this.context, params, new UnlockLoginListener());
			}
		});
	}

	void shareToWeixin() {
		// A WeChat API object is created for each share, using the app id from Constant.
		IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.getWEIXIN_APP_ID(), false);
		WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(SHARE_URL));
		message.title = context.getString(R.string.unlock_prompt_title);
		message.description = context.getString(R.string.unlock_prompt_message);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The fixed prefix marks the request as the unlock share, and the current time makes each
		// transaction distinct.
		req.transaction = "qwbcgshareunlock" + System.currentTimeMillis();
		req.message = message;
		req.scene = 1;
		api.sendReq(req);
	}

	/** 0: the share is done. */
	public static void onShareResult(Context context, int result) {
		// Any non-zero result counts as failed, for example -1 from onQQError.
		if (result == 0) {
			UnlockSuceedActivity.startActivity(context);
		} else {
			Toast.makeText(context, R.string.unlock_share_failed, Toast.LENGTH_SHORT).show();
		}
	}

	public static void onQQComplete(Context context) {
		onShareResult(context, 0);
	}

	public static void onQQError(Context context) {
		onShareResult(context, -1);
	}

	/**
	 * A cancelled QQ share shows neither the unlocked screen nor the failure toast.
	 */
	public static void onQQCancel(Context context) {
	}
}
