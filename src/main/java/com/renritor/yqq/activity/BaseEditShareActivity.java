package com.renritor.yqq.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.constants.Constant;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.WeiboWrapper;
import com.renritor.yqq.ui.TitleView;
import com.renn.rennsdk.RennClient;
import com.renn.rennsdk.RennExecutor;
import com.renn.rennsdk.RennResponse;
import com.renn.rennsdk.param.PutShareUrlParam;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * What the share editors have in common: the text to send (editable), the send button, the
 * WeChat api, and the result of a share (a toast; a done share closes the editor). WeChat and
 * Weibo hand their results back through wxapi to the editor on screen.
 */
public class BaseEditShareActivity extends BaseActivity {

	/** The editor on screen, which WeChat's and Weibo's results go to. */
	static BaseEditShareActivity current;

	/** The share target: a SelectShareDialog type (QApplication.FromQQFriends ...). */
	int type;
	EditText bodyView;
	IWXAPI wxApi;
	String imagePath;

	/** Shows the editor with the text to send; the send button calls send(). */
	void initViews(String body) {
		setContentView(R.layout.activity_edit_share);
		current = this;
		wxApi = WXAPIFactory.createWXAPI(this, Constant.getWEIXIN_APP_ID(), false);
		wxApi.registerApp(Constant.getWEIXIN_APP_ID());
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.share_to) + SelectShareDialog.getName(type));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		bodyView = (EditText) findViewById(R.id.edit_share_text);
		bodyView.setText(body);
		findViewById(R.id.edit_share_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}

	/** Sends the share to the target; each editor says what it sends. */
	void send() {
	}

	String body() {
		return bodyView.getText().toString();
	}

	boolean isWeixin() {
		return type == SelectShareDialog.WEIXIN_FRIENDS || type == SelectShareDialog.WEIXIN_TIMELINE;
	}

	/** Weibo needs a bound account: else it is bound first, and the screen that chose the share repeats it ("SHARE"). */
	boolean weiboReady() {
		if (WeiboWrapper.getInstance(this).isAuthorized()) {
			return true;
		}
		Account.get().authorizeForShare(this);
		finish();
		return false;
	}

	/** The text alone to Weibo (bound first when it is not); WeiboBackActivity routes the result by prefix. */
	void sendToWeibo(String prefix) {
		if (weiboReady()) {
			WeiboWrapper.getInstance(this).shareContentWithImage(this, body(), "", prefix);
		}
	}

	public String buildTransaction(String prefix) {
		return prefix + System.currentTimeMillis();
	}

	public byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	/** A link to WeChat (friends or the timeline, by type); the result comes back under the prefix. */
	void sendToWeixin(String prefix, String title, String url, byte[] thumb) {
		WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
		message.title = title;
		message.description = body();
		message.thumbData = thumb;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction(prefix);
		req.message = message;
		req.scene = type == SelectShareDialog.WEIXIN_TIMELINE ? 1 : 0;
		if (!wxApi.sendReq(req)) {
			shareFailed();
		}
	}

	/** A link to Renren; the callback gets the result. */
	void sendToRenren(String url, RennExecutor.CallBack callBack) {
		PutShareUrlParam param = new PutShareUrlParam();
		param.setUrl(url);
		param.setComment(body());
		RennClient.getInstance(this).getRennService().sendAsynRequest(param, callBack);
	}

	/** A QQ result for the editors that have no listener of their own: -1 cancelled, else failed. */
	MyWeiboListener resultListener() {
		return new MyWeiboListener() {
			public void onSuccess(String result) {
				shareSucceed();
			}

			public void onFail(int error) {
				if (error == -1) {
					shareCanceled();
				} else {
					shareFailed();
				}
			}
		};
	}

	/** A Renren result for the editors that have no callback of their own. */
	RennExecutor.CallBack rennResult() {
		return new RennExecutor.CallBack() {
			public void onSuccess(RennResponse response) {
				shareSucceed();
			}

			public void onFailed(String errorCode, String errorMessage) {
				shareFailed();
			}
		};
	}

	public void shareSucceed() {
		Toast.makeText(this, R.string.share_succeed, Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK);
		finish();
	}

	public void shareFailed() {
		Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
	}

	public void shareCanceled() {
		Toast.makeText(this, R.string.share_canceled, Toast.LENGTH_SHORT).show();
	}

	/** WeChat's result: 0 done, -2 cancelled, else failed. */
	public static void wxShareFinished(Context context, int result) {
		if (current == null) {
			return;
		}
		if (result == 0) {
			current.shareSucceed();
		} else if (result == -2) {
			current.shareCanceled();
		} else {
			current.shareFailed();
		}
	}

	/** Weibo's result: 0 done, 1 cancelled, else failed. */
	public static void wbShareFinished(Context context, int result) {
		if (current == null) {
			return;
		}
		if (result == 0) {
			current.shareSucceed();
		} else if (result == 1) {
			current.shareCanceled();
		} else {
			current.shareFailed();
		}
	}
}
