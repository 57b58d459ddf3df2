/*
 * Wraps one Tencent SDK instance for QQ login and for sharing goods, group-buy goods, discussions,
 * articles, images, the app and web pages to QQ friends and QZone. The session (open id, access
 * token, expiry) is kept in a private SharedPreferences file and the signed-in SNSUser in a
 * serialized object file. Both are loaded when the singleton is built and written back by
 * savePreferences. The static entry points let listener objects in this package reach the private
 * fetch and notify steps, and those steps report to the AuthListener by posting messages to an
 * AuthHandler. Each share method fills a Bundle with the SDK's keys and hands it to shareToQQ or
 * shareToQzone with its own listener.
 */
package com.renritor.yqq.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renritor.yqq.R;
import com.renritor.yqq.app.FileUtils;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.data.ArticleChannel;
import com.renritor.yqq.data.ArticleContent;
import com.renritor.yqq.data.DiscussInfo;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.GroupBuyGoods_v2;
import com.renritor.yqq.data.WebToAndroidData;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class TencentWrapper {
	private Context context;
	/**
	 * SDK handle created once per wrapper; every login, logout, session check and share in this
	 * class goes through it.
	 */
	Tencent tencent;
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	/**
	 * Default share picture, used when no goods, article or discussion picture is given and by the
	 * app shares.
	 */
	public static final String URL_IMAGE = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
	/**
	 * Picture attached by both progress shares.
	 */
	public static final String URL_PROGRESS_IMAGE = "http://assets0.shop.example/static/img/shared_items/shared_icon.png";
	
	/**
	 * Session values mirrored to and from preferences; in this class they are assigned only by
	 * loadPreferences and unAuthorize, and savePreferences writes whatever they hold.
	 */
	String openId;
	String accessToken;
	long expiresIn;
	/**
	 * Signed-in profile: null until read from the object file or set by notifyAuthSucceeded, and
	 * cleared by notifyAuthFailed and unAuthorize.
	 */
	SNSUser user;
	
	//statics
	private static TencentWrapper instance;

	// Entry points used by the login and user-info listeners
	static void reportAuthFailed(TencentWrapper wrapper, int error, AuthListener listener) {
		// Static and package-visible so listeners in this package can reach the private notify
		// step without it being public.
		wrapper.notifyAuthFailed(error, listener);
	}

	/**
	 * Package entry to the private user-info fetch, taking the wrapper explicitly.
	 */
	static void requestUserInfo(TencentWrapper wrapper, Activity activity, AuthListener listener) {
		wrapper.fetchUserInfo(activity, listener);
	}

	/**
	 * Package entry to the private success path, which caches and saves the user before notifying.
	 */
	static void reportAuthSucceeded(TencentWrapper wrapper, SNSUser user, AuthListener listener) {
		wrapper.notifyAuthSucceeded(user, listener);
	}
	
	private TencentWrapper(Context context) {
		// Keeps the application context so the long-lived singleton does not hold on to an
		// activity.
		this.context = context.getApplicationContext();
		// The SDK is built with the caller's context, and loadPreferences then restores the saved
		// session into it; handler already exists here because field initializers run before the
		// constructor body.
		tencent = Tencent.createInstance(QQ_APP_ID, context);
		loadPreferences();
	}
	
	public static TencentWrapper get(Context ctx) {
		// The first caller's context builds the instance, and contexts passed on later calls are
		// ignored.
		if (instance == null)
			instance = new TencentWrapper(ctx);
		return instance;
	}
	
	private void loadPreferences(){
		// Missing keys give a null id and token and an expiry of 0, so a first run starts with an
		// empty SDK session.
		SharedPreferences pref = context.getSharedPreferences("tencent_wrapper_preferences", Context.MODE_PRIVATE);
		openId = pref.getString("tencent_openid", null);
		accessToken = pref.getString("tencent_access_token", null);
		expiresIn = pref.getLong("tencent_expires_in", 0);

		tencent.setOpenId(openId);
		// The SDK takes the expiry as text, so a stored 7776000 is passed as "7776000".
		tencent.setAccessToken(accessToken, String.valueOf(expiresIn));

		// The profile is stored apart from the preferences, in a serialized object file, and cast
		// back to SNSUser here.
		user = (SNSUser) FileUtils.readObjectFromFile(context,
				"TencentUserObjFile.obj");
	}

	/**
	 * Writes the three session values and the user object; commit writes synchronously, so the
	 * values are stored when it returns.
	 */
	final void savePreferences(){
		SharedPreferences.Editor editor = context.getSharedPreferences("tencent_wrapper_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("tencent_openid", openId);
		editor.putString("tencent_access_token", accessToken);
		editor.putLong("tencent_expires_in", expiresIn);
		editor.commit();

		FileUtils.saveObjectToFile(context, "TencentUserObjFile.obj", user);
	}

	public SNSUser getUser() {
		return user;
	}

	public boolean isAuthorized() {
		// Both checks must pass: a valid SDK session with no cached user, for example when the
		// object file could not be read, still counts as not authorized.
		return tencent.isSessionValid() && user != null;
	}

	public void authorize(final Activity activity, AuthListener authListener) {
		// The scope string lists the permissions requested; the result comes back through
		// LoginListener, once authorizeCallBack has passed the activity result to the SDK.
		tencent.login(activity, "get_simple_userinfo,get_user_info,add_share,add_topic", new LoginListener(this,
				authListener, activity));
	}
	
	public void setSynced(boolean value){
		// Ignored while not authorized, so only a signed-in user can change the flag.
		if(isAuthorized()){
			SettingsManager.setBooleanValue(context, "BindSinaWeibo", value);
		}
	}
	
	public boolean isSynced(){
		// Signed-out users always read false; signed-in users read the stored flag, which is true
		// until setSynced writes it.
		return isAuthorized()?SettingsManager.getBoolean(context,
				"BindSinaWeibo", true):false;
	}

	private void fetchUserInfo(final Activity activity, final AuthListener authListener) {
		// Without a valid session or an open id there is nothing to query, so it fails with code 2
		// instead of calling the SDK.
		if (!tencent.isSessionValid() || tencent.getOpenId() == null) {
			notifyAuthFailed(2, authListener);
			return;
		}
		// UserInfo uses the SDK's current token; its reply goes to UserInfoListener together with
		// the same AuthListener.
		UserInfo info = new UserInfo(activity, tencent.getQQToken());
		info.getUserInfo(new UserInfoListener(this, authListener));
	}

	/**
	 * Listener results are posted here rather than called directly: what 1 carries a failure code
	 * in arg1, what 0 is success, and obj is the AuthListener in both.
	 */
	private Handler handler = new AuthHandler(this);

	private void notifyAuthFailed(int error, AuthListener listener) {
		final int MSG_FAILED = 1;
		Message msg = handler.obtainMessage(MSG_FAILED);
		msg.arg1 = error;
		msg.obj = listener;
		// Clears the SDK token and the in-memory user so isAuthorized turns false; the stored
		// preferences and user file are not touched.
		tencent.setAccessToken(null, null);
		user = null;
		// Sent after the reset, so the listener runs with the wrapper already signed out.
		handler.sendMessage(msg);
	}

	private void notifyAuthSucceeded(SNSUser user, AuthListener authListener) {
		// The user is cached and written to file before the message is posted, so the handler runs
		// with the new user in place; session preferences are not written here.
		this.user = user;
		FileUtils.saveObjectToFile(context, "TencentUserObjFile.obj", this.user);
		final int MSG_SUCCEEDED = 0;
		Message msg = handler.obtainMessage(MSG_SUCCEEDED);
		msg.obj = authListener;
		handler.sendMessage(msg);
	}

	public void authorizeCallBack(int requestCode, int resultCode,
			android.content.Intent data) {
		if (tencent != null) {
			// To be called from the hosting activity's onActivityResult, so the SDK can deliver
			// login and share results to the listeners passed earlier.
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public String getToken(){
		// Returns the field read from preferences, not the token the SDK currently holds.
		return accessToken;
	}
	
	/**
	 * 空间分享
	 */
	public void shareToQZone(Activity ctx, final Goods extra, final String body, 
			MyWeiboListener weiboListener) {
		// Builds a QZone bundle for one goods item or, with null goods, for the app download page.
		final Bundle params = new Bundle();
		if(extra != null){
			params.putInt("req_type", 1);
			// Title example: price 19.9 and name "T" give "【19.9元包邮】T"; the link is built from the
			// goods id.
			params.putString("title", "【"+extra.price+"元包邮】" + extra.name);
			params.putString("imageUrl", extra.goods_image);
			params.putString("summary", body);
			params.putString("targetUrl", "http://shop.example/s/"+extra.id+"/a/2");

			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(extra.goods_min_image);
			// A Bundle keeps one value per key, so this list replaces the imageUrl string put
			// above, leaving the smaller goods image as the only picture.
			params.putStringArrayList("imageUrl", imageUrls);
		}else{
			
			// In the null branch title, targetUrl and imageUrl are each put twice; the later puts
			// win and no req_type is set.
			params.putString("title", ctx.getResources().getString(R.string.app_name));
			params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
			params.putString("imageUrl", URL_IMAGE);
			String sitename = ctx.getResources().getString(R.string.app_name);
			String titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";
			String imageUrl = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
			params.putString("title", sitename);
			params.putString("summary", body);
			params.putString("targetUrl", titleUrl);
			params.putString("appName", sitename);

			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(imageUrl);
			params.putStringArrayList("imageUrl", imageUrls);
		}
		
		tencent.shareToQzone(ctx, params, new QZoneShareListener(this, weiboListener));
	}
	
	/**
	 * 空间分享
	 */
	public void shareQiangQiangGoodsToQZone(Activity ctx, final GroupBuyGoods_v2 extra, final String body, 
			MyWeiboListener weiboListener) {
		final Bundle params = new Bundle();
		if(extra != null){
			params.putInt("req_type", 1);
			// status_step picks the title prefix: steps 1 and 3 have fixed tags, and any other
			// step shows the group-buy count, e.g. step 2 with tuangou_count 5 gives "【第5次团购】"
			// plus the goods name.
			if(extra.status_step == 1 ){
				params.putString("title", "【免费】" + extra.goods_name);
			}else if(extra.status_step == 3){
				params.putString("title", "【精品】" + extra.goods_name);
			}else{
				params.putString("title", "【第"+extra.tuangou_count+"次团购】" + extra.goods_name);
			}
			
			params.putString("imageUrl", extra.goods_image_url);
			params.putString("summary", body);
			// The link carries the step and the goods id as query parameters.
			params.putString("targetUrl", "http://shop.example/index.php/Mobile/weitpl/qqtPhone?step="+extra.status_step+"&goods_id="+extra.goods_id);

			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(extra.goods_image_url);
			// Replaces the imageUrl string put above with a one-item list of the same picture.
			params.putStringArrayList("imageUrl", imageUrls);
		}else{
			
			params.putString("title", ctx.getResources().getString(R.string.app_name));
			params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
			params.putString("imageUrl", URL_IMAGE);
			String sitename = ctx.getResources().getString(R.string.app_name);
			String titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";
			String imageUrl = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
			params.putString("title", sitename);
			params.putString("summary", body);
			params.putString("targetUrl", titleUrl);
			params.putString("appName", sitename);

			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(imageUrl);
			params.putStringArrayList("imageUrl", imageUrls);
		}
		tencent.shareToQzone(ctx, params, new QZoneGoodsShareListener(this, weiboListener));
	}
	
	/**
	 * 空间分享
	 */
	public void shareProgressToQZone(Activity ctx, final String body, final MyWeiboListener weiboListener) {
		final Bundle params = new Bundle();
		params.putString("title", "“打折”被玩坏之后，我们还能相信什么？");
		params.putString("summary", "真实的价格！抢抢购物助手每天为你分析购物大数据...");

		params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
		params.putString("appName", ctx.getResources().getString(R.string.app_name));

		// No req_type is set for this share; URL_PROGRESS_IMAGE is the only picture.
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(URL_PROGRESS_IMAGE);
		params.putStringArrayList("imageUrl", imageUrls);
		tencent.shareToQzone(ctx, params, new QZoneProgressShareListener(this, weiboListener));
	}
	
		/**
		 * qq分享api
		 */
		public void shareToQQ(Activity ctx, final Goods extra, final String body, 
				MyWeiboListener weiboListener) {
			final Bundle param = new Bundle();
			// Both branches set req_type 1; cflag 2 is added only when goods are given.
			if(extra != null){
				param.putInt("req_type", 1);
				param.putString("title", "【"+extra.price+"元包邮】" + extra.name);
				param.putString("targetUrl", "http://shop.example/s/"+extra.id+"/a/2");
				param.putString("imageUrl", extra.goods_min_image);
				param.putString("appName", ctx.getResources().getString(R.string.app_name));
				param.putInt("cflag", 2);
			}else{
				param.putInt("req_type", 1);
				param.putString("title", ctx.getResources().getString(R.string.app_name));
				param.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
				param.putString("imageUrl", URL_IMAGE);
				String sitename = ctx.getResources().getString(R.string.app_name);
				String titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";
				String imageUrl = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
				param.putString("title", sitename);
				param.putString("targetUrl", titleUrl);
				param.putString("imageUrl", imageUrl);
				param.putString("appName",sitename);
			}
			// summary and site are added after either branch, so both paths carry them.
			param.putString("summary", body);
			param.putString("site", "http://shop.example/");
			
		    QLog.LOGD("下面开始qq分享api");
			tencent.shareToQQ(ctx, param, new QQShareListener(this, weiboListener));
		}
		
		/**
		 * qq分享抢抢api
		 */
		public void shareQiangQiangGoodsToQQ(Activity ctx, final GroupBuyGoods_v2 extra, final String body, 
				MyWeiboListener weiboListener) {
			final Bundle param = new Bundle();
			if(extra != null){
				param.putInt("req_type", 1);
				// Same title rule as the QZone group-buy share: step 1 and step 3 get fixed tags,
				// other steps get the count.
				if(extra.status_step == 1 ){
					param.putString("title", "【免费】" + extra.goods_name);
				}else if(extra.status_step == 3){
					param.putString("title", "【精品】" + extra.goods_name);
				}else{
					param.putString("title", "【第"+extra.tuangou_count+"次团购】" + extra.goods_name);
				}
				param.putString("targetUrl", "http://shop.example/index.php/Mobile/weitpl/qqtPhone?step="+extra.status_step+"&goods_id="+extra.goods_id);
				param.putString("imageUrl", extra.goods_image_url);
				param.putString("appName", ctx.getResources().getString(R.string.app_name));
				param.putInt("cflag", 2);
			}else{
				param.putInt("req_type", 1);
				param.putString("title", ctx.getResources().getString(R.string.app_name));
				param.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
				param.putString("imageUrl", URL_IMAGE);
				String sitename = ctx.getResources().getString(R.string.app_name);
				String titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";
				String imageUrl = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
				param.putString("title", sitename);
				param.putString("targetUrl", titleUrl);
				param.putString("imageUrl", imageUrl);
				param.putString("appName",sitename);
			}
			param.putString("summary", body);
			param.putString("site", "http://shop.example/");
			
		    QLog.LOGD("下面开始qq分享api");
			// Reply goes to a listener type distinct from the plain goods share.
			tencent.shareToQQ(ctx, param, new QQGoodsShareListener(this, weiboListener));
		}
		
		/**
		 * qq分享api
		 */
		public void shareProgressToQQ(Activity ctx, final String url, 
				MyWeiboListener weiboListener) {
			final Bundle param = new Bundle();
			param.putInt("req_type", 1);
			String sitename = ctx.getResources().getString(R.string.app_name);
			param.putString("title", "“打折”被玩坏之后，我们还能相信什么？");
			// Unlike the QZone progress share, the link comes from the url argument.
			param.putString("targetUrl", url);
			param.putString("imageUrl", URL_PROGRESS_IMAGE);
			param.putString("appName", sitename);
			param.putString("summary", "真实的价格！抢抢购物助手每天为你分析购物大数据...");
			param.putString("site", "http://shop.example/");
			
			tencent.shareToQQ(ctx, param, new QQProgressShareListener(this, weiboListener));
		}
	
	public void unAuthorize(){
		 // Logs out of the SDK, clears every session field and the user, then writes the cleared
		 // values so the next loadPreferences starts signed out.
		 tencent.logout(context);
		 user = null;
		 accessToken = null;
		 openId = null;
		 expiresIn = 0;
		 accessToken = null;
		 savePreferences();
	}
	
	/**
	 * qq讨论分享
	 */
	public void shareDisInfoToQQ(Activity ctx, final DiscussInfo extra, final String body,final String bbs,
			MyWeiboListener weiboListener) {
		final Bundle param = new Bundle();
		if(extra != null){
			param.putInt("req_type", 1);
			param.putString("title", extra.getTitle());
			// Link is built from the discussion id and the bbs argument, e.g. id 12 and bbs "3"
			// end in "id=12&bbs_id=3".
			param.putString("targetUrl", "http://shop.example/index.php/Mobile/weitpl/qqtTlz/?"
					+ "?page=1&limit=40&id="+extra.getId()+"&bbs_id="+bbs);
			// The picture is the discussion's first image.
			param.putString("imageUrl", extra.get_firstImage());
			param.putString("appName", ctx.getResources().getString(R.string.app_name));
			param.putInt("cflag", 2);
		}else{
			param.putInt("req_type", 1);
			param.putString("title", ctx.getResources().getString(R.string.app_name));
			param.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
			param.putString("imageUrl", URL_IMAGE);
			String sitename = ctx.getResources().getString(R.string.app_name);
			String titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";
			String imageUrl = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
			param.putString("title", sitename);
			param.putString("targetUrl", titleUrl);
			param.putString("imageUrl", imageUrl);
			param.putString("appName",sitename);
		}
		param.putString("summary", body);
		param.putString("site", "http://shop.example/");
		
	    QLog.LOGD("下面开始qq分享api");
		tencent.shareToQQ(ctx, param, new QQDiscussShareListener(this, weiboListener));
		
	}
	
	/**
	 * 空间分享, 讨论
	 */
	public void shareDisInfoToQZone(Activity ctx, final DiscussInfo extra, final String body, final String bbs,
			MyWeiboListener weiboListener) {
		final Bundle params = new Bundle();
		if(extra != null){
			params.putInt("req_type", 1);
			params.putString("title", extra.getTitle());
			params.putString("imageUrl", extra.get_firstImage());
			params.putString("summary", body);
			params.putString("targetUrl", "http://shop.example/index.php/Mobile/weitpl/qqtTlz/?"
					+ "?page=1&limit=40&id="+extra.getId()+"&bbs_id="+bbs);

			ArrayList<String> imageUrls = new ArrayList<String>();
			// Replaces the single imageUrl string above with a one-item list holding the first
			// image.
			imageUrls.add(extra.get_firstImage());
			params.putStringArrayList("imageUrl", imageUrls);
		}else{
			
			params.putString("title", ctx.getResources().getString(R.string.app_name));
			params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
			params.putString("imageUrl", URL_IMAGE);


			String sitename = ctx.getResources().getString(R.string.app_name);
			String titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";
			String imageUrl = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
			params.putString("title", sitename);
			params.putString("summary", body);
			params.putString("targetUrl", titleUrl);
			params.putString("appName", sitename);

			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(imageUrl);
			params.putStringArrayList("imageUrl", imageUrls);
		}
		tencent.shareToQzone(ctx, params, new QZoneDiscussShareListener(this, weiboListener));
	}
	
	/**
	 * 分享图文到QQ
	 */
	public void shareToQQFromArticle(Activity ctx, final Article extra, 
			final String body, MyWeiboListener weiboListener) {

		final Bundle param = new Bundle();
		if(extra != null){
			// Link adds the article id, the device id and the QQ-friends source marker to the
			// article's share URL, e.g. id 7 gives "?article_id=7&device_id=" plus the device id
			// and "&qid=" plus QApplication.FromQQFriends.
			String url=extra.article_share_url+"?article_id="+extra.article_id+"&device_id="+Utils.getDeviceUniqueID()+"&qid="+QApplication.FromQQFriends;
			// Only the first channel is checked, so channel_list must hold at least one entry;
			// channel 33 is titled from goods_name and new_price1, any other channel from the
			// article title.
			if(extra.channel_list.get(0).channel_id!=33)
			{
				// For is_Weishang accounts the title gets the getWeishangTitle prefix and the link
				// gets a wid parameter holding the account uid.
				if(Account.get().is_Weishang())
				{
					param.putString("title", Utils.getWeishangTitle(Account.get().getWeiXinName())+extra.article_title);
					url+="&wid="+Account.get().getUid();
				}
				else
				{
					param.putString("title", "【抢抢快报】" + extra.article_title);
				}
			}
			else
			{
				param.putString("title", "【团购" + extra.new_price1 +"元包邮】" + extra.goods_name);
				
			}
			
			param.putString("targetUrl", url);
			String imageUrl="";
			// The account avatar is used only when the account is is_Weishang and the avatar is
			// neither empty nor the default avatar address; otherwise the content blocks are
			// searched.
			if(Account.get().is_Weishang() && !Account.get().getWeiShangAvatar().equals("") && !Account.get().getWeiShangAvatar().equals("http://assets0.shop.example/avatar/default/100.jpg"))
			{
				imageUrl=Account.get().getWeiShangAvatar();
			}
			else
			{
				// first image or goods block of the article
				for (int i = 0; i < extra.content.size(); i++) {
					// Types 2 and 3 qualify and the QQ share takes the smaller image_min_url; if
					// no block matches, imageUrl stays empty.
					if(extra.content.get(i).type == 2 ||extra.content.get(i).type == 3   ){
						imageUrl =  extra.content.get(i).image_min_url;
						break;
					}
				}
			}
			// An empty string passes this check and is put as the picture.
			if(imageUrl != null){
				param.putString("imageUrl", imageUrl);
			}
			param.putString("appName", ctx.getResources().getString(R.string.app_name));
			param.putInt("req_type", 1);


		} else{
			param.putString("title", ctx.getResources().getString(R.string.app_name));
			param.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
			param.putString("imageUrl", URL_IMAGE);
			String sitename = ctx.getResources().getString(R.string.app_name);
			String titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";
			String imageUrl = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
			param.putString("title", sitename);
			param.putString("targetUrl", titleUrl);
			param.putString("imageUrl", imageUrl);
			param.putString("appName",sitename);
		}
		// These puts come after either branch, so req_type ends as 1 and appName is read from the
		// application context, overriding the branch values.
		param.putInt("req_type", 1);
		param.putString("summary", body);
		param.putString("site", "http://shop.example/");
		param.putString("appName", context.getString(R.string.app_name));
	    QLog.LOGD("下面开始qq分享api");
		tencent.shareToQQ(ctx, param, new QQArticleShareListener(this, weiboListener));
	}
	/**
	 * 分享图片到QQ
	 */
	public void shareToQQFromImage(Activity ctx, final Article extra, final String imageUrl,
			final String body, MyWeiboListener weiboListener) {
		final Bundle param = new Bundle();
		if(extra != null){
			// Same link shape as the article share; the picture comes from the imageUrl argument
			// and is left out when that is null.
			String url=extra.article_share_url+"?article_id="+extra.article_id+"&device_id="+Utils.getDeviceUniqueID()+"&qid="+QApplication.FromQQFriends;
			param.putString("title", extra.article_title);
			param.putString("targetUrl", url);
			QLog.LOGD("++"+imageUrl);
			if(imageUrl != null){
				param.putString("imageUrl", imageUrl);
			}
			param.putString("appName", ctx.getResources().getString(R.string.app_name));
			param.putInt("req_type", 1);


		} else{
			param.putString("title", ctx.getResources().getString(R.string.app_name));
			param.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
			param.putString("imageUrl", URL_IMAGE);
			String sitename = ctx.getResources().getString(R.string.app_name);
			String titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";
			String imageUrl1 = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
			param.putString("title", sitename);
			param.putString("targetUrl", titleUrl);
			param.putString("imageUrl", imageUrl1);
			param.putString("appName",sitename);
		}
		// As in the article share, these tail puts override req_type and appName from the
		// branches.
		param.putInt("req_type", 1);
		param.putString("summary", body);
		param.putString("site", "http://shop.example/");
		param.putString("appName", context.getString(R.string.app_name));
	    QLog.LOGD("下面开始qq分享api");
		tencent.shareToQQ(ctx, param, new QQImageShareListener(this, weiboListener));
	
	}
	
	/**
	 * 空间分享--文章
	 */
	public void shareToQZoneFromArticle(Activity ctx, final Article extra, final String body, 
			MyWeiboListener weiboListener) {
		final Bundle params = new Bundle();
		
		if(extra != null){
			String imageUrl="";
			// QZone shares tag the link with QApplication.FromQZONE instead of the QQ-friends
			// marker.
			String url=extra.article_share_url+"?article_id="+extra.article_id+"&device_id="+Utils.getDeviceUniqueID()+"&qid="+QApplication.FromQZONE;
			params.putInt("req_type", 1);
			// Same title rule as the QQ article share, again reading only the first channel.
			if(extra.channel_list.get(0).channel_id!=33)
			{
				if(Account.get().is_Weishang())
				{
					params.putString("title", Utils.getWeishangTitle(Account.get().getWeiXinName())+extra.article_title);
					url+="&wid="+Account.get().getUid();
				}					
				else
					params.putString("title", "【抢抢快报】" + extra.article_title);
			}
			else
				params.putString("title", "【团购" + extra.new_price1 +"元包邮】" + extra.goods_name);
			params.putString("targetUrl", url);
			
			if(Account.get().is_Weishang() && !Account.get().getWeiShangAvatar().equals("") && !Account.get().getWeiShangAvatar().equals("http://assets0.shop.example/avatar/default/100.jpg"))
			{
				imageUrl=Account.get().getWeiShangAvatar();
			}
			else
			{
				// first image or goods block of the article
				for (int i = 0; i < extra.content.size(); i++) {
					if(extra.content.get(i).type == 2 ||extra.content.get(i).type == 3   ){
						// QZone takes the full image_url rather than image_min_url.
						imageUrl =  extra.content.get(i).image_url;
						break;
					}
				}
			}
		
			params.putString("appName", ctx.getResources().getString(R.string.app_name));
			
			params.putString("summary", body);
			ArrayList<String> imageUrls = new ArrayList<String>();
			// Empty or null falls back to URL_IMAGE, so the list always holds exactly one picture.
			if("" .equals(imageUrl) || imageUrl == null){
				imageUrls.add(URL_IMAGE);
				params.putStringArrayList("imageUrl", imageUrls);

			}else{
				imageUrls.add(imageUrl);
				params.putStringArrayList("imageUrl", imageUrls);
			}
		}
		// With a null article the bundle stays empty and is still passed to the SDK.
		tencent.shareToQzone(ctx, params,new QZoneArticleShareListener(this, weiboListener));
	}
	
	/**
	 * 空间分享--图片
	 */
	public void shareImageToQZoneFromArticle(Activity ctx, final Article extra,final String imageStr, final String body, 
			MyWeiboListener weiboListener) {
		final Bundle params = new Bundle();
		
		if(extra != null){
			params.putInt("req_type", 1);
			params.putString("title", extra.article_title);
			params.putString("targetUrl", extra.article_share_url+"?article_id="+extra.article_id+"&device_id="+Utils.getDeviceUniqueID()+"&qid="+QApplication.FromQZONE);
		
			params.putString("appName", ctx.getResources().getString(R.string.app_name));
			
			params.putString("summary", body);
			ArrayList<String> imageUrls = new ArrayList<String>();
			// Without a picture req_type is lowered from 1 to 0 and no image list is added;
			// otherwise imageStr is the only picture.
			if(imageStr == null || "".equals(imageStr)){
				params.putInt("req_type", 0);
			}else{
				imageUrls.add(imageStr);
				params.putStringArrayList("imageUrl", imageUrls);
			}
		}
		tencent.shareToQzone(ctx, params,new QZoneImageShareListener(this, weiboListener));
	}
	
	/**
	 * QQ空间qq好友分享
	 */
	public void shareToQZoneGoodsFromArticle(Activity ctx, String extra, String title, String image_url, 
			String body, Article model,MyWeiboListener weiboListener) {
		final Bundle params = new Bundle();
		// extra is only checked for null; title, picture and link come from the other arguments,
		// so model must be non-null in this branch.
		if(extra != null){
			params.putInt("req_type", 1);
			params.putString("title",  title);
			params.putString("summary", body);
			params.putString("targetUrl", model.article_share_url+"?article_id="+model.article_id+"&device_id="+Utils.getDeviceUniqueID()+"&qid="+QApplication.FromQZONE);
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(image_url);
			params.putStringArrayList("imageUrl", imageUrls);
		}
		tencent.shareToQzone(ctx, params,new QZoneGoodsArticleShareListener(this, weiboListener));
	}
	
	/**
	 * qq好友分享app
	 */
	public void shareAppToQQ(Activity ctx,final String body,
			MyWeiboListener weiboListener) {
		final Bundle param = new Bundle();

			// Fixed title and app page link; appName is put twice, and the second put, from the
			// application context, wins.
			param.putString("title", "抢抢购物助手");
			param.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
			param.putString("imageUrl", URL_IMAGE);
		
		    param.putString("appName",ctx.getResources().getString(R.string.app_name));
		    param.putInt("req_type", 1);
		    param.putString("summary", body);
		    param.putString("appName", context.getString(R.string.app_name));
		    QLog.LOGD("下面开始qq分享api");
		    tencent.shareToQQ(ctx, param, new QQAppShareListener(this, weiboListener));
	}
	
	/**
	 * qq空间分享app
	 */
	public void shareAppToQZone(Activity ctx, final String body, 
			MyWeiboListener weiboListener) {
		
		final Bundle params = new Bundle();
		
			// title is the app name; imageUrl is only the local variable used to fill the list
			// below.
			params.putString("title", ctx.getResources().getString(R.string.app_name));
			params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859");
			String sitename = ctx.getResources().getString(R.string.app_name);
			String titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";
			String imageUrl = "http://assets0.shop.example/static/img/shared_items/ic_launcher-144-0605.png";
			
			params.putString("summary", body);
			params.putString("targetUrl", titleUrl);
			params.putString("appName", sitename);

			ArrayList<String> imageUrls = new ArrayList<String>();
			// The list holds the launcher picture twice and req_type is 6, unlike the other QZone
			// shares here, which use 1 or 0.
			imageUrls.add(imageUrl);
			imageUrls.add(imageUrl);
			params.putStringArrayList("imageUrl", imageUrls);
			params.putInt("req_type", 6);

		tencent.shareToQzone(ctx, params,new QZoneAppShareListener(this, weiboListener));
	}
	
	/**
	 * 网页
	 */
	public void shareWebToQQ(Activity ctx, final WebToAndroidData webinfo,
			MyWeiboListener weiboListener) {
		final Bundle param = new Bundle();
			// webinfo must be non-null, since title, link, picture and summary all come from it.
			param.putString("title", webinfo.title);
			param.putString("targetUrl", webinfo.targetUrl);
			System.out.println("data.imageUrl = " + webinfo.imageUrl);
			param.putString("imageUrl", webinfo.imageUrl);
			param.putString("appName", ctx.getResources().getString(R.string.app_name));
			param.putInt("req_type", 1);
			param.putString("summary", webinfo.content);
		    param.putString("appName",context.getString(R.string.app_name));
		    QLog.LOGD("下面开始qq分享api");
		    tencent.shareToQQ(ctx, param, new QQWebShareListener(this, weiboListener));
	}
	
	/**
	 * 网页
	 */
	public void shareWebToQZone(Activity ctx, final WebToAndroidData webinfo, 
			MyWeiboListener weiboListener) {
		final Bundle params = new Bundle();
			params.putString("title", webinfo.title);

			String sitename = ctx.getResources().getString(R.string.app_name);
			
			params.putString("summary", webinfo.content);
			params.putString("targetUrl", webinfo.targetUrl);
			params.putString("appName", sitename);

			ArrayList<String> imageUrls = new ArrayList<String>();
			
			// The page picture is added to the list twice, and req_type is set after the list.
			imageUrls.add(webinfo.imageUrl);
			imageUrls.add(webinfo.imageUrl);
			params.putStringArrayList("imageUrl", imageUrls);
			params.putInt("req_type", 1);

		tencent.shareToQzone(ctx, params,new QZoneWebShareListener(this, weiboListener));
	}
}
