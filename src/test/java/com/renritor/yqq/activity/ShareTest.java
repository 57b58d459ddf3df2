package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.data.ArticleChannel;
import com.renritor.yqq.data.ArticleContent;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.sns.WeiboWrapper;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.view.LoginByThirdDialog;
import com.renritor.yqq.view.ShareSucceedDialog;
import com.renritor.yqq.wxapi.WXEntryActivity;
import com.renritor.yqq.wxapi.WeiboBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Area 11: sharing a goods (J1), the main screen's promotion (J4), an article (J5), share to unlock
 * (J11), WeChat/Weibo results (J12), Weibo sign-in from the third-party dialog (J13), binding Weibo first (J14).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    Application app;
    Goods goods;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        goods = new Goods();
        goods.id = 7001;
        goods.name = "蓝牙耳机";
        goods.price = 109f;
    }

    /** Picks the item of the share dialog that an activity shows. */
    static void pick(android.support.v4.app.FragmentActivity activity, int item) {
        SelectShareDialog dialog = (SelectShareDialog) activity.getSupportFragmentManager().findFragmentByTag(SelectShareDialog.TAG);
        shadowOf(((AlertDialog) dialog.getDialog()).getListView()).performItemClick(item);
    }

    /** Opens the editor that the activity started. */
    <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void send(BaseEditShareActivity editor) {
        editor.findViewById(R.id.edit_share_send).performClick();
        TestSupport.advance(10);
    }

    @Test
    public void aGoodsIsSharedToQQ() {
        GoodsDetailActivity1 detail = GoodsDetailTest.open(goods);
        detail.titleView.getRightView().performClick();
        TestSupport.advance(10);
        pick(detail, 0);
        EditShareActivity editor = next(EditShareActivity.class);
        assertEquals("【109.0元包邮】蓝牙耳机 http://shop.example/s/7001/a/2", editor.bodyView.getText().toString());
        send(editor);
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theMainScreenSharesThePromotion() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.shareTipView.performClick();
        TestSupport.advance(10);
        pick(main, 1);
        assertEquals(View.GONE, main.shareTipView.getVisibility());
        EditShareProgressActivity editor = next(EditShareProgressActivity.class);
        assertTrue(editor.id.matches(".*-\\d\\d:\\d\\d"));
        send(editor);
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void weixinHandsTheResultBackToTheEditor() {
        GoodsDetailActivity1 detail = GoodsDetailTest.open(goods);
        detail.titleView.getRightView().performClick();
        TestSupport.advance(10);
        pick(detail, 4);
        EditShareActivity editor = next(EditShareActivity.class);
        send(editor);
        WXEntryActivity entry = next(WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void weiboIsBoundFirstThenTheShareGoesOn() {
        WeiboWrapper.getInstance(app).unAuthorize();
        GoodsDetailActivity1 detail = GoodsDetailTest.open(goods);
        detail.titleView.getRightView().performClick();
        TestSupport.advance(10);
        pick(detail, 2);
        EditShareActivity editor = next(EditShareActivity.class);
        send(editor);
        assertTrue(editor.isFinishing());
        // bound: the goods page repeats the share, in a new editor
        EditShareActivity again = next(EditShareActivity.class);
        assertEquals(3, again.type);
        send(again);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY", intent.getAction());
        WeiboBackActivity back = Robolectric.buildActivity(WeiboBackActivity.class, intent).setup().get();
        assertTrue(back.isFinishing());
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void sharingUnlocksAndTheMainScreenSaysSo() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        EditShareLockActivity.shareLock(main, SelectShareDialog.WEIXIN_FRIENDS, null);
        EditShareLockActivity editor = next(EditShareLockActivity.class);
        send(editor);
        next(WXEntryActivity.class);
        TestSupport.advance(10);
        assertTrue(editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSucceedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anArticleGoesToTheWeixinTimelineWithItsPicture() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        Article article = new Article();
        article.article_id = 31;
        article.article_title = "夏季凉席怎么挑";
        article.article_share_url = "http://shop.example/article";
        ArticleChannel channel = new ArticleChannel();
        channel.channel_id = 5;
        article.channel_list.add(channel);
        ArticleContent picture = new ArticleContent();
        picture.type = 2;
        picture.image_url = "http://img.example/article/31.png";
        article.content.add(picture);
        EditShareArticleActivity.shareArticle(main, article, SelectShareDialog.WEIXIN_TIMELINE);
        EditShareArticleActivity editor = next(EditShareArticleActivity.class);
        send(editor);
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        next(WXEntryActivity.class);
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theWebPageAsksAGuestToLogInBeforeSharing() {
        OrignalWebActivity web = OrignalWebTest.open(goods);
        shadowOf(app).clearNextStartedActivities();
        web.titleView.getRightView().performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.advance(10);
        assertEquals(LoginOrSignActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        GoodsDetailTest.signIn();
        web.titleView.getRightView().performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker.getListView()).performItemClick(1);
        EditShareActivity editor = next(EditShareActivity.class);
        assertEquals(2, editor.type);
        assertEquals(2, web.sharePosition);
    }

    @Test
    public void aGuestSignsInWithWeibo() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        LoginByThirdDialog dialog = new LoginByThirdDialog(main);
        dialog.show();
        dialog.findViewById(R.id.rl_login_sina).performClick();
        assertTrue(!dialog.isShowing());
        TestSupport.waitFor(() -> Account.get().isLogined(), 5000);
        assertTrue(Account.get().getUser_name().startsWith("微博用户"));
        assertTrue(WeiboWrapper.getInstance(app).isAuthorized());
        assertTrue(Data.find("users", "user_name", Account.get().getUser_name()).getString("sina_openid").length() > 0);
    }

    @Test
    public void aShareCancelledInWeixinKeepsTheEditorOpen() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        EditShareActivity.shareGoods(main, goods, SelectShareDialog.WEIXIN_FRIENDS, 103);
        EditShareActivity editor = next(EditShareActivity.class);
        send(editor);
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("_wxapi_baseresp_errcode", -2);
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        assertTrue(ShadowToast.showedToast("分享已取消"));
        assertTrue(!editor.isFinishing());
    }
}
