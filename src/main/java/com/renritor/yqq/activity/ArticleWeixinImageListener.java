/*
 * Finishes a WeChat article share once the thumbnail image loads: it fills the prepared
 * WXMediaMessage with thumbnail bytes, a description and a title, then sends it through the
 * activity's wxApi. A cancelled or failed load only shows a toast, and a null bitmap sends
 * nothing, so in those cases the activity hears nothing about the share.
 */
package com.renritor.yqq.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.ArticleChannel;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

class ArticleWeixinImageListener implements ImageLoadingListener {

	final EditShareArticleActivity activity;

	final WXMediaMessage message;

	final String description;

	final boolean timeline;

	ArticleWeixinImageListener(EditShareArticleActivity lltask,
			WXMediaMessage editsharearticleactivity,
			String weibowrapper, boolean s) {
		this.activity = lltask;
		message = editsharearticleactivity;
		description = weibowrapper;
		timeline = s;
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
		Toast.makeText(activity.getApplicationContext(), "分享图片取消加载",
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		System.out.println("onLoadingComplete");
		if (bitmap != null) {
			message.thumbData = activity.bitmapToBytes(bitmap);
			message.description = description;
			// The title depends on the first entry of channel_list, which must not be empty. Any
			// channel other than 33 puts a prefix before the article title: the Weishang title
			// built from the account's WeiXin name, or a fixed tag. Channel 33 builds a group-buy
			// title from price and goods name, e.g. new_price1 "9.9" and goods_name "Tea" give
			// 【团购9.9元包邮】Tea.
			if (((ArticleChannel) (activity.article.channel_list.get(0)))
					.channel_id != 33) {
				if (Account.get().is_Weishang()) {
					message.title = (new StringBuilder()).append(
							Utils.getWeishangTitle(Account.get().getWeiXinName()))
							.append(activity.article.article_title).toString();
				} else {
					message.title = (new StringBuilder()).append("【抢抢快报】")
							.append(activity.article.article_title).toString();
				}
			} else {
				message.title = (new StringBuilder()).append("【团购")
						.append(activity.article.new_price1).append("元包邮】")
						.append(activity.article.goods_name).toString();
			}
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
		Toast.makeText(activity.getApplicationContext(), "分享图片加载失败",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadingStarted(String s, View view) {

	}

}
