/*
 * Entry screen for WeChat SDK callbacks: onCreate builds the IWXAPI for the configured app ID and
 * hands it the launching intent, onNewIntent hands over later intents, and the SDK then calls back
 * onReq or onResp. onResp picks a handler from the transaction string's prefix and passes the SDK
 * error code unchanged either to a share screen's static wxShareFinished or to a local broadcast.
 * It then closes this screen without a transition animation.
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
import com.renritor.yqq.activity.EditShareDisInfoActivity;
import com.renritor.yqq.activity.EditShareLockActivity;
import com.renritor.yqq.activity.EditShareProgressActivity;
import com.renritor.yqq.activity.EditShareQiangQiangGoodsActivity;
import com.renritor.yqq.constants.Constant;
import com.renritor.yqq.fragment.UnlockPromptDialog;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Created in onCreate and reused by onNewIntent, which only runs on an instance that onCreate
	 * has already set up.
	 */
	private IWXAPI api;
	  
	@Override  
    protected void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);      
        // Stores the new intent so later getIntent calls return it instead of the one that
        // launched the screen.
        setIntent(intent);  
        api.handleIntent(intent, this);
    }  
  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);      
        api = WXAPIFactory.createWXAPI(this, Constant.getWEIXIN_APP_ID(), false);
        // Registers the app ID with WeChat before the first intent is handled.
        api.registerApp(Constant.getWEIXIN_APP_ID());  

        Intent intent = getIntent();
        api.handleIntent(intent, this);  
    }  

	/**
	 * Requests sent from WeChat are left unhandled; only responses reach the routing below.
	 */
	@Override
	public void onReq(BaseReq req) {
		
	}
	@Override
	public void onResp(BaseResp resp) {
		// The transaction is the tag carried back from the original request, which lets one entry
		// screen tell the many share sources apart.
		String transaction = resp.transaction;
		int result = resp.errCode;

		// Prefixes are tested in order and the first match wins; no listed prefix starts with
		// another, so the order never changes the result, and an unmatched transaction falls
		// through to EditShareActivity.
		if(transaction.startsWith("qwbcgshareunlock")){
			UnlockPromptDialog.onShareResult(this, result);
		}else if(transaction.startsWith("unlock"))
		{
			EditShareLockActivity.wxShareFinished(this, result);
		}else if(transaction.startsWith("sharegoods"))
		{
			EditShareArticleGoodsActivity.wxShareFinished(this, result);
		}else if(transaction.startsWith("shareimage"))
		{
			EditImageActivity.wxShareFinished(this, result);
		}else if(transaction.startsWith("sharearticle"))
		{
			EditShareArticleActivity.wxShareFinished(this, result);
		}else if(transaction.startsWith("shareapp"))
		{
			EditShareAPPActivity.wxShareFinished(this, result);
		}else if(transaction.startsWith("shareprogress"))
		{
			EditShareProgressActivity.wxShareFinished(this, result);
		}else if(transaction.startsWith("shareweishang"))
		{
			// This branch and the next four report through a local broadcast instead of a screen:
			// each uses its own action and carries the error code in the "result" extra.
			Intent intent = new Intent("share_weixin_friends");
			intent.putExtra("result", result);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}else if(transaction.startsWith("weiqunaddfans"))
		{
			Intent intent = new Intent("share_weiqun_add_fans");
			intent.putExtra("result", result);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}else if(transaction.startsWith("freedomaddfans"))
		{
			Intent intent = new Intent("share_freedom_add_fans");
			intent.putExtra("result", result);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}else if(transaction.startsWith("shareweb"))
		{
			Intent intent = new Intent("share_web_weixin_friends");
			intent.putExtra("result", result);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}else if(transaction.startsWith("redpaperdetail")){
			Intent intent=new Intent("red_paper_detail_share_succeed");
			intent.putExtra("result",result);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}else if(transaction.startsWith("shareqiangqianggoods")){
			EditShareQiangQiangGoodsActivity.wxShareFinished(this, result);
		}else if(transaction.startsWith("sharedis")){
			EditShareDisInfoActivity.wxShareFinished(this,result);
		}else {
			EditShareActivity.wxShareFinished(this, result);
		}
        // Closing here after the routed response keeps this pass-through screen from lingering
        // once WeChat answers.
        this.finish();
    }


	@Override
	public void finish() {
		// A 0, 0 transition requests no enter or exit animation, so this screen closes without
		// one.
		this.overridePendingTransition(0, 0);
		super.finish();
	}
}
