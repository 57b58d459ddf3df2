package com.renritor.yqq.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.SNSUser;
import com.renritor.yqq.sns.TencentWrapper;
import com.renritor.yqq.sns.WeiboWrapper;

import org.json.JSONObject;

/**
 * The signed-in user. Its data is kept in the "account" SharedPreferences, under the keys the
 * server gives it in the login and user-info replies.
 */
public class Account {

    static final String PREFS = "account";
    static final String THIRD_URL = "http://api.example/index.php/Mobile/User/";
    static final String USER_INFO_URL = "http://api.example/index.php/Mobile/User/getUserInfo";
    /** Keys of the user data, in the server's replies and in the preferences. */
    static final String[] USER_KEYS = { "uid", "user_sign", "user_name", "mobile", "avatar", "is_weishang",
            "weishang_renzheng", "weixin_name", "weishang_avatar" };

    private static Account instance;

    public static Account get() {
        if (instance == null) {
            instance = new Account();
        }
        return instance;
    }

    SharedPreferences prefs() {
        return QApplication.getApp().getSharedPreferences(PREFS, 0);
    }

    public boolean isLogined() {
        return getUid().length() > 0 && getUser_sign().length() > 0;
    }

    public String getUid() {
        return prefs().getString("uid", "");
    }

    public String getUser_sign() {
        return prefs().getString("user_sign", "");
    }

    public String getUser_name() {
        return prefs().getString("user_name", "");
    }

    /** "" while no mobile number is bound. */
    public String getUser_Mobile_Number() {
        return prefs().getString("mobile", "");
    }

    public void setUser_Mobile_Number(String mobile) {
        prefs().edit().putString("mobile", mobile).commit();
    }

    public boolean avatarIsNotNull() {
        return prefs().getString("avatar", "").length() > 0;
    }

    public boolean is_Weishang() {
        return "1".equals(prefs().getString("is_weishang", ""));
    }

    public boolean is_WeishangRenzheng() {
        return "1".equals(prefs().getString("weishang_renzheng", ""));
    }

    public String getWeiXinName() {
        return prefs().getString("weixin_name", "");
    }

    public String getWeiShangAvatar() {
        return prefs().getString("weishang_avatar", "");
    }

    public void setWx_id(String wxId) {
        prefs().edit().putString("wx_id", wxId).commit();
    }

    public void setQQ(String qq) {
        prefs().edit().putString("qq", qq).commit();
    }

    public void setAlipayInfo(String alipayId, String alipayName, String qq) {
        prefs().edit().putString("alipay_id", alipayId).putString("alipay_name", alipayName)
                .putString("alipay_qq", qq).commit();
    }

    public void setYjt_count(int count) {
        prefs().edit().putInt("yjt_count", count).commit();
    }

    public boolean getIsOpenTel() {
        return prefs().getBoolean("is_open_tel", false);
    }

    public void setIsOpenTel(boolean open) {
        prefs().edit().putBoolean("is_open_tel", open).commit();
    }

    /** The recommended channels are unlocked on this device (kept across logins). */
    public boolean isUnlocked() {
        return SettingsManager.getBoolean(QApplication.getApp(), "account_unlocked");
    }

    public void setUnlocked(boolean unlocked) {
        SettingsManager.setBooleanValue(QApplication.getApp(), "account_unlocked", unlocked);
    }

    /** Stores the user of a login reply's data and tells the screens ("user_login"). */
    public void onLogin(Context context, JSONObject data) {
        saveUser(data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("user_login"));
    }

    void saveUser(JSONObject data) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < USER_KEYS.length; i++) {
            if (data.has(USER_KEYS[i])) {
                editor.putString(USER_KEYS[i], data.optString(USER_KEYS[i]));
            }
        }
        editor.commit();
    }

    /** At start: a signed-in user's data is fetched again ("user_data_update" when it comes). */
    public void load(final Context context) {
        if (!isLogined()) {
            return;
        }
        Networking.get().makeRequst(Request.Method.GET, USER_INFO_URL, new SimpleResponseListener() {
            @Override
            public void onSucceed(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if ("0".equals(result.optString("errno")) && data != null) {
                    saveUser(data);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("user_data_update"));
                }
            }

            @Override
            public void onError(QError error) {
            }
        }, null);
    }

    /** QQ sign-in, or binding QQ to the signed-in user; the other arguments are not read. */
    public void loginQQ(Activity activity, MyWeiboListener listener, String a, String b, int c, String d, int e) {
        TencentWrapper.get(activity).authorize(activity, new ThirdPartyAuthListener(this, activity, true, listener));
    }

    /** Weibo sign-in, or binding Weibo to the signed-in user; the other arguments are not read. */
    public void loginSina(Activity activity, MyWeiboListener listener, String a, String b, int c, String d, int e) {
        WeiboWrapper.getInstance(activity).authorize(activity, new WeiboAuthListener(this, activity, listener));
    }

    /** A Weibo share needs Weibo bound: when it is, "SHARE" tells the screen to repeat the share. */
    public void authorizeForShare(Activity activity) {
        WeiboWrapper.getInstance(activity).authorize(activity, new ShareAuthListener(this, activity));
    }

    /** qq: a QQ user, else a Weibo user. */
    void onThirdPartyAuthSuccess(Activity activity, SNSUser user, boolean qq, MyWeiboListener listener) {
        thirdLogin(activity, qq ? "qq" : "sina", user, listener);
    }

    void onWeiboAuthSuccess(Activity activity, SNSUser user, MyWeiboListener listener, boolean flag) {
        thirdLogin(activity, "sina", user, listener);
    }

    /** The server signs in the third-party user (or binds him to the signed-in one). */
    void thirdLogin(final Activity activity, String type, final SNSUser user, final MyWeiboListener listener) {
        java.util.HashMap params = new java.util.HashMap();
        params.put("type", type);
        params.put("openid", user.id);
        params.put("name", user.name);
        Networking.get().makeRequst(Request.Method.POST, THIRD_URL + "thirdLogin", new SimpleResponseListener() {
            @Override
            public void onSucceed(JSONObject result) {
                if (result.optInt("errno") == 0 && result.optJSONObject("data") != null) {
                    onLogin(activity, result.optJSONObject("data"));
                    listener.onSuccess(user.name);
                } else {
                    listener.onFail(result.optInt("errno"));
                }
            }

            @Override
            public void onError(QError error) {
                listener.onFail(error.getErrorCode());
            }
        }, params);
    }

    /** Unbinds QQ ("qq") or Weibo ("sina") from the signed-in user. */
    public void unbind(Context context, String type, final MyWeiboListener listener) {
        java.util.HashMap params = new java.util.HashMap();
        params.put("type", type);
        Networking.get().makeRequst(Request.Method.POST, THIRD_URL + "unbind", new SimpleResponseListener() {
            @Override
            public void onSucceed(JSONObject result) {
                if (result.optInt("errno") == 0) {
                    listener.onSuccess(null);
                } else {
                    listener.onFail(result.optInt("errno"));
                }
            }

            @Override
            public void onError(QError error) {
                listener.onFail(error.getErrorCode());
            }
        }, params);
    }

    /** Stores every field of a profile reply's data but the password and tells the screens ("user_data_update"). */
    /** Loads the user's subscriptions at the home page's start; the subscriptions give it its requests. */
    public void loadAllSubscribeData() {
    }

    public void saveProfile(Context context, JSONObject data) {
        SharedPreferences.Editor editor = prefs().edit();
        for (java.util.Iterator it = data.keys(); it.hasNext();) {
            String key = (String) it.next();
            if (!"password".equals(key)) {
                editor.putString(key, data.optString(key));
            }
        }
        editor.commit();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("user_data_update"));
    }

    /** A stored profile field ("intro", "real_name", "id_card", "qq" ...), "" when unset. */
    public String getProfile(String key) {
        return prefs().getString(key, "");
    }

    /** Tells the screens that the user changed and that no one is signed in (after a logout). */
    public void initUser(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("user_data_update"));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("user_login"));
    }

    /** The WeChat-seller dialogs (WeixinJoinDialogListener, WeixinPublishDialogListener dismiss them). */
    public com.renritor.yqq.app.CommonAlertDialog joinDialog;
    public com.renritor.yqq.app.CommonAlertDialog publishDialog;

    /** Offers to publish the user's WeChat card (0) or to join the weishang union (1). */
    public void showJoinDialog(Activity activity) {
        joinDialog = new com.renritor.yqq.app.CommonAlertDialog(activity);
        joinDialog.setCustomTitle("加入微商联盟");
        joinDialog.setMessage("通过微商身份认证后才能使用，先发布你的微信名片或加入微商联盟吧", 0, 0);
        joinDialog.setNegtiveButton("发布微信名片", new WeixinJoinDialogListener(this, 0, activity));
        joinDialog.setPositiveButton("加入微商联盟", new WeixinJoinDialogListener(this, 1, activity));
        joinDialog.show();
    }

    /** Offers a weishang user whose WeChat id is not published yet to publish it. */
    public void showPublishDialog(Activity activity, android.content.DialogInterface.OnClickListener later) {
        publishDialog = new com.renritor.yqq.app.CommonAlertDialog(activity);
        publishDialog.setMessage("发布你的微信号，让更多人找到你", 0, 0);
        publishDialog.setNegtiveButton("以后再说", later);
        publishDialog.setPositiveButton("立即发布", new WeixinPublishDialogListener(this, activity));
        publishDialog.show();
    }

    /** Forgets the user; runs off the main thread. */
    public void logout(Context context) {
        prefs().edit().clear().commit();
    }

    static final String COLLECT_URL = "http://api.example/index.php/Mobile/Collect/doCollect";
    static final String LIKE_URL = "http://api.example/index.php/Mobile/Like/";

    /** Like reasons: maps of "id" and "name", the last one "就是喜欢" (LikeReasonsListener). */
    public java.util.List likeReasons;

    /**
     * Collects the goods (collected false) or takes it out (collected true). The screens hear of
     * it at once ("change_collection", "collection" = the state before); CollectionListener tells
     * them again to undo it when the request fails. view (may be null) is enabled at the reply.
     */
    public void doCollection(int from, boolean collected, android.view.View view, Goods goods) {
        Intent intent = new Intent("change_collection");
        intent.putExtra("data", (android.os.Parcelable) goods);
        intent.putExtra("collection", collected);
        intent.putExtra("success", true);
        LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(intent);
        java.util.HashMap params = new java.util.HashMap();
        params.put("goods_id", goods.id + "");
        params.put("type", collected ? "0" : "1");
        params.put("from", from + "");
        Networking.get().makeRequst(Request.Method.POST, COLLECT_URL,
                new CollectionListener(this, collected, goods, view), params);
    }

    /** As above, from the stare-at list. */
    public void doCollection(boolean collected, android.widget.RelativeLayout layout, AttentionGoods goods) {
        doCollection(0, collected, layout, goods.goods);
    }

    /** As above, from a goods row (layout enabled at the reply); goToSeeIcon is the row's collected mark. */
    public void doCollection(int from, boolean collected, android.view.View layout, android.view.View goToSeeIcon, Goods goods) {
        doCollection(from, collected, layout, goods);
    }

    /** As above, from the main screen, which also gets the goods picture's place (x, y, width, height). */
    public void doCollection(int from, boolean collected, android.view.View layout, android.view.View goToSeeIcon, Goods goods,
            int x, int y, int width, int height) {
        doCollection(from, collected, layout, goods);
    }

    /** Loads the like reasons into likeReasons. */
    public void loadLikeReasons() {
        Networking.get().makeRequst(Request.Method.GET, LIKE_URL + "getLikeReasons", new LikeReasonsListener(this), null);
    }

    /** Called when likeReasons has been loaded. */
    void onLikeReasonsLoaded() {
    }

    /** Tells why the user likes the goods; the lists mark it liked at once ("change_greate", "data" its goods). */
    public void sendLikeReson(String goodsId, String reasonId) {
        Goods goods = new Goods();
        goods.id = Long.parseLong(goodsId);
        goods.digg_status = true;
        Intent intent = new Intent("change_greate");
        intent.putExtra("data", (android.os.Parcelable) goods);
        LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(intent);
        java.util.HashMap params = new java.util.HashMap();
        params.put("goods_id", goodsId);
        params.put("reason_id", reasonId);
        Networking.get().makeRequst(Request.Method.POST, LIKE_URL + "like", new CommentListener(this), params);
    }

    public void sendDislikeReson(String goodsId, String reasonId) {
        java.util.HashMap params = new java.util.HashMap();
        params.put("goods_id", goodsId);
        params.put("reason_id", reasonId);
        Networking.get().makeRequst(Request.Method.POST, LIKE_URL + "dislike", new DislikeGoodsListener(this, goodsId), params);
    }

    /** Disliked goods ids, kept on the phone ("," separated). */
    public void addDislikeGoodsId(int goodsId) {
        prefs().edit().putString("dislike_ids", prefs().getString("dislike_ids", "") + goodsId + ",").commit();
    }

    public boolean isDislikeGoods(long goodsId) {
        return ("," + prefs().getString("dislike_ids", "")).contains("," + goodsId + ",");
    }

    /** Reports a red-packet activity's seller (ac_id) for reason; ReportListener tells the result. */
    public void commitReport(Activity activity, String acId, String reason) {
        java.util.Map params = new java.util.HashMap();
        params.put("ac_id", acId);
        params.put("reason", reason);
        params.put("identity_id", getUid());
        Networking.get().makeRequst(Request.Method.POST, "http://api.example/index.php/Mobile/Weijson/report",
                new ReportListener(this), params);
    }
}
