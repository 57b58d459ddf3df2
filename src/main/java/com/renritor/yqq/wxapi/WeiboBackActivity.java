/*
 * Return screen for Weibo share responses: onCreate hands its launching intent to the Weibo share
 * API held by WeiboWrapper, which calls back onResponse. That method routes the error code by the
 * transaction's prefix to UnlockPromptDialog, to a share screen's static wbShareFinished or to a
 * local broadcast, then closes the screen.
 */
package com.renritor.yqq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.activity.EditImageActivity;
import com.renritor.yqq.activity.EditShareAPPActivity;
import com.renritor.yqq.activity.EditShareActivity;
import com.renritor.yqq.activity.EditShareArticleActivity;
import com.renritor.yqq.activity.EditShareArticleGoodsActivity;
import com.renritor.yqq.activity.EditShareProgressActivity;
import com.renritor.yqq.activity.EditShareQiangQiangGoodsActivity;
import com.renritor.yqq.fragment.UnlockPromptDialog;
import com.renritor.yqq.sns.WeiboWrapper;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class WeiboBackActivity extends Activity implements IWeiboHandler.Response{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
         
        
        Intent intent = getIntent();
        // Only the intent that created this screen is handled; there is no onNewIntent handling
        // here.
        WeiboWrapper.getInstance(this).mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

	@Override
	public void onResponse(BaseResponse baseResp) {
		
		String transaction = baseResp.transaction;
		int result = baseResp.errCode;

		// Most prefixes are the requesting screen's class name; none starts with another, so the
		// order does not decide the match, and an unknown prefix gets no handler, unlike the
		// WeChat entry screen, which falls back to EditShareActivity.
		if(transaction.startsWith("qwbcgshareunlock")){
			UnlockPromptDialog.onShareResult(this, result);
		}else if(transaction.startsWith("EditImageActivity"))
		{
			EditImageActivity.wbShareFinished(this, result);
		}else if(transaction.startsWith("EditShareActivity"))
		{
			EditShareActivity.wbShareFinished(this, result);
		}else if(transaction.startsWith("EditShareQiangQiangGoodsActivity")){
			EditShareQiangQiangGoodsActivity.wbShareFinished(this, result);
		}
		else if(transaction.startsWith("EditShareAPPActivity"))
		{
			EditShareAPPActivity.wbShareFinished(this, result);
		}else if(transaction.startsWith("EditShareProgressActivity"))
		{
			EditShareProgressActivity.wbShareFinished(this, result);
		}else if(transaction.startsWith("EditShareArticleActivity"))
		{
			EditShareArticleActivity.wbShareFinished(this, result);
		}else if(transaction.startsWith("EditShareArticleGoodsActivity"))
		{
			EditShareArticleGoodsActivity.wbShareFinished(this, result);
		}else if(transaction.startsWith("WebEditShareActivity"))
		{
			// Web shares report only by local broadcast, with the error code in the "result"
			// extra.
			Intent intent = new Intent("share_web_weibo_friends");
			intent.putExtra("result", result);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
        // Closes after every response, whether or not a prefix matched.
        this.finish();
	}

}
