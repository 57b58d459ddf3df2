/*
 * Sends an EditImageActivity article to WeChat once its thumbnail loads. The prepared
 * WXMediaMessage gets thumbnail bytes, the description and the plain article title, then goes out
 * through the activity's wxApi. A cancelled or failed load only shows a toast, and a null bitmap
 * sends nothing.
 */
package com.renritor.yqq.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

class WeixinImageLoadingListener implements ImageLoadingListener {

	final EditImageActivity activity;

	final WXMediaMessage message;

	final String description;

	final boolean timeline;

	WeixinImageLoadingListener(EditImageActivity editimageactivity,
			WXMediaMessage wxmediamessage, String s, boolean flag) {
		activity = editimageactivity;
		message = wxmediamessage;
		description = s;
		timeline = flag;
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
		// The literal duration 0 equals Toast.LENGTH_SHORT.
		Toast.makeText(activity.getApplicationContext(), "分享图片取消加载", 0).show();
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		if (bitmap != null) {
			message.thumbData = activity.bitmapToBytes(bitmap);
			message.description = description;
			message.title = activity.article.article_title;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = activity.buildTransaction("sharearticle");
			req.message = message;
			// Timeline true selects scene 1 and false selects scene 0. A false return from sendReq
			// is reported as shareFailed.
			req.scene = timeline ? 1 : 0;
			if (!activity.wxApi.sendReq(req)) {
				activity.shareFailed();
			}
		}
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failreason) {
		Toast.makeText(activity.getApplicationContext(), "分享图片加载失败", 0).show();
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

}
