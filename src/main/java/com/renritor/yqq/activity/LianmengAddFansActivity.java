/*
 * Web-backed screen for applying to a fans alliance. onCreate reads a WeishangMenuData from the
 * "datas" bundle, registers an IWXAPI, loads the user's page into a MyWebView keyed by user id and
 * an encoded user sign, and wires the tab and back listeners. The page calls back through
 * addJSAction with a JSON type and data pair; depending on the type, the call copies text to the
 * clipboard, opens a WeixinWapActivity page, or shows a LoginAlertDialog whose buttons go to
 * LianmengCancelListener and LianmengConfirmListener with a numeric type code. Replies reach the
 * page through sendToWeb, and a result code of 102 reloads it.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.WebActivity;
import com.renritor.yqq.constants.Constant;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.WeishangMenuData;
import com.renritor.yqq.ui.LianmengAddFansView;
import com.renritor.yqq.view.MyWebView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微商粉丝联盟，申请加入
 */
public class LianmengAddFansActivity extends WebActivity implements
		View.OnClickListener {
	private LianmengAddFansView fansView;
	TextView titleText;
	private ImageView backButton;
	LoginAlertDialog alertDialog;
	IWXAPI wxApi;

	WeishangMenuData menuData;
	MyWebView webView;
	/**
	 * Encoded account sign, reused in every page URL built here.
	 */
	String userSign ;
	public static void startActivity(Activity activity, WeishangMenuData data) {
		Intent intent = new Intent(activity, LianmengAddFansActivity.class);
		Bundle bundle = new Bundle();
		// Nested as a bundle under "datas" with the object under "data"; onCreate reads it back in
		// that same two-step form.
		bundle.putSerializable("data", data);
		intent.putExtra("datas", bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.zoom_in);
	}

	Handler handler = new LianmengFansHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianmeng_addfans_activity);
		// "/" becomes "_" and "+" becomes "-", so the sign fits as a single URL path segment; for
		// example "a/b+c" becomes "a_b-c".
		userSign = Account.get().getUser_sign().replace("/", "_");
		userSign = userSign.replace("+", "-");
		//注册微信接口
		wxApi = WXAPIFactory.createWXAPI(this,
				Constant.getWEIXIN_APP_ID(), false);
		wxApi.registerApp(Constant.getWEIXIN_APP_ID());

		//初始化数据
		Bundle bundle = getIntent().getBundleExtra("datas");
		// menuData is set only when the bundle was passed; its title fills the title text below.
		if (bundle != null)
			menuData = (WeishangMenuData) bundle.getSerializable("data");
		System.out.println("data = " + menuData);

		titleText = (TextView) findViewById(2131558611);
		backButton = (ImageView) findViewById(R.id.titleBack);
		fansView = (LianmengAddFansView) findViewById(R.id.fansview);
		webView = (MyWebView) findViewById(2131558814);
		//加载网页
		webView.initSettings(
				new qgzsAndroidClass()
		);
		// getRefreshableView returns the inner WebView that actually loads pages; each method here
		// that talks to the page uses the same cast.
		WebView wv = (WebView) webView.getRefreshableView();
		
		wv.loadUrl("http://web.shop.example/index.php/Mobile/Weixin/rzNew/user_id/"+Account.get().getUid() +"/usign/"+userSign);
		titleText.setText(menuData.title);
		fansView.setTabOnclickListener(new LianmengTabListener(this));

		backButton.setOnClickListener(this);

	}
	@Override
	public void addJSAction(JSONObject dataObj) {
		ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);   

		// optString does not throw for missing keys, and a type that matches no branch below does
		// nothing.
		String type = dataObj.optString("type");
		String data = dataObj.optString("data");
		if (type.equals("clipWeixin")) {
			clip.setText(data); 
			// Dialog type 0 is passed on to LianmengConfirmListener, which decides what the
			// confirm button does for this case.
			dialog(0, "微信号“" + data + "”已成功复制，立即打开微信客服端，添加好友",
					"立即打开微信", data, false);

		} else if (type.equals("clipWord")) {
			clip.setText(data);
			// Message 3 is handled by LianmengFansHandler; the page is then told that the copy has
			// finished.
			handler.sendEmptyMessage(3);
			sendToWeb("shareWordFinished");
		} else if (type.equals("goToIdentityGuide")) {
			WeixinWapActivity.startActivity(this, "如何快速通过微商身份认证",
					"http://web.shop.example/index.php/Mobile/Weixin/renzheng/user_id/" + Account.get().getUid() +"/usign/"+ userSign);

		} else if (type.equals("faqFans")) {
			WeixinWapActivity.startActivity(this, "为什么要加入微商联盟？", data);

		} else if (type.equals("goCheck")) {

			// Only the page title depends on verification status; both branches open the same URL.
			if (Account.get().is_WeishangRenzheng()) {
				WeixinWapActivity.startActivity(this, "已加入微商联盟",
						"http://web.shop.example/index.php/Mobile/Weixin/renzheng/user_id/" + Account.get().getUid() +"/usign/"+ userSign);
			} else {
				WeixinWapActivity.startActivity(this, "加入微商联盟", "http://web.shop.example/index.php/Mobile/Weixin/renzheng/user_id/"
						+ Account.get().getUid() +"/usign/"+ userSign);
			}
		} else if (type.equals("clocking")) {

			dialog(3, "24小时内没有被确认的微商将交与其他审核员审核",
					"确定", null, true);

		} else if (type.equals("confirmCodeGuide")) {

			WeixinWapActivity.startActivity(this, "如何获得抢抢码？",
					"http://web.shop.example/index.php/Mobile/Weixin/confirmCodeGuide/user_id/" + Account.get().getUid()+"/usign/"+ userSign);
		} else if (type.equals("codeError")) {
			// codeError and codeWrong show the same dialog with type code 1.
			dialog(1, "你输入的抢抢码错误！",
					"如何获取抢抢码？", null, false);

		} 
		else if (type.equals("codeWrong")) {
			dialog(1, "你输入的抢抢码错误！",
					"如何获取抢抢码？", null, false);

		} else if (type.equals("dodeRight")) {


		} 
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// The request code is ignored; any result of 102 reloads the current page.
		if(resultCode==102){
			System.out.println("wvLoadUrl.reload();");
			WebView wvLoadUrl = (WebView) webView.getRefreshableView(); 
			wvLoadUrl.reload();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	final void sendToWeb(String fun) {
		WebView wvLoadUrl = (WebView) webView.getRefreshableView(); 
		// Calls bridgeCenter.mesToWeb in the loaded page with fun as a double-quoted string
		// literal; fun is inserted as-is, so it must not contain a double quote.
		wvLoadUrl.loadUrl("javascript:bridgeCenter.mesToWeb(\""+fun+"\")");   
	}
	public void dialog(int type, String message, String firFuncItem,
			String secFuncItem, boolean onlyOneFuncItem) {
		alertDialog = new LoginAlertDialog(this);
		// The dialog is shown before the setters run, so the message, icon and buttons are applied
		// to a dialog that is already visible.
		alertDialog.show();
		alertDialog.setMessage(message, 0, 0);
		alertDialog.seticonId(R.drawable.dialog_logo);
		alertDialog.setButtonsTextSize(12f);
		// When onlyOneFuncItem is true, only the confirm button is set.
		if (!onlyOneFuncItem) {
			alertDialog.setNegtiveTextColor(getResources().getColor(R.color.green));
			// 取消
			alertDialog.setNegtiveButton("取消", new LianmengCancelListener(
					this));
		}
		// 确定
		alertDialog.setPositiveButton(firFuncItem, new LianmengConfirmListener(
				this, type));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// In onCreate, only the back button is registered with this listener.
		case R.id.titleBack:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.zoom_out);
	}
	@Override
	public WebView getWebView() {
		// Returns the same inner view that loads pages and receives JavaScript calls, giving it to
		// WebActivity.
		return (WebView) webView.getRefreshableView();
	}

}
