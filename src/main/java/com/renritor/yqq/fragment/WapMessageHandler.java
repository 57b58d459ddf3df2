/*
 * Runs UI actions for the WeiShang web page fragment, chosen by message code. Code 0 hides loading
 * and resets the page scroll, 1 opens WeChat, 2 opens the detail page, 3 shows a copy toast and 4
 * opens an article category list. Codes outside 0 to 4 go only to the base Handler.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.renritor.yqq.activity.ArticleCategoryActivity;
import com.renritor.yqq.activity.WeixinDetailActivity;
import com.renritor.yqq.data.WeixinData;

class WapMessageHandler extends Handler {

	final SimpleWeiShangWapListFragment fragment ;
	WapMessageHandler(SimpleWeiShangWapListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// loadingView may be null, so it is checked before hiding. After that, the page's
			// scrollTop is set to 1 and then back to 0.
			if(fragment.loadingView!=null){
				fragment.loadingView.setVisibility(View.GONE);
			}
			((WebView)fragment.refreshWebView.getRefreshableView()).loadUrl("javascript:document.body.scrollTop = 1"); 
			((WebView)fragment.refreshWebView.getRefreshableView()).loadUrl("javascript:document.body.scrollTop = 0"); 
			break;
		case 1:
			// 打开微信
			if(!fragment.wxApi.openWXApp()){
				// Reached when openWXApp returns false; a toast then asks the user to install
				// WeChat first.
				Toast.makeText(fragment.getActivity(), "请先安装微信", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// 跳转到详情页面
			WeixinData weixin = (WeixinData) msg.obj;
			// msg.obj must be a WeixinData or null, because it is cast before the detail screen
			// opens.
			WeixinDetailActivity.startActivity(fragment.getActivity(), weixin, "");

			break;
		case 3:
			Toast.makeText(fragment.getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			// 跳转到文章列表
			ArticleCategoryActivity.startActivity(fragment.getActivity(), "41", "微商公告");
			break;
		}
		super.handleMessage(msg);
	}
}
