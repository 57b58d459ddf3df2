/*
 * Robolectric tests for sharing, which each follow the same path. A title or tip button opens a
 * share picker, a picker row starts an editor, and the editor's send button finishes the share.
 * The result is shown by a "分享成功" toast, or comes back through WXEntryActivity or
 * WeiboBackActivity built from the intent the send started. setUp starts the server, logs the
 * account out and builds goods 7001. next reads started activities from the application's shadow,
 * so one queue serves every screen; tests clear it first where the main screen's own startup may
 * have queued activities. When Weibo is not yet bound, the first send binds it and closes the
 * editor, and the source page then opens a second editor that completes the share.
 */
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
 * Sharing a goods, the main screen's promotion, an article, share to unlock,
 * WeChat/Weibo results, Weibo sign-in from the third-party dialog, binding Weibo first,
 * an article's goods block and picture; sharing the app is in SettingsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The application whose shadow records activities started by any activity, which is what next
     * reads.
     */
    Application app;
    Goods goods;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // Each test starts as a guest; tests that need an account call GoodsDetailTest.signIn.
        Account.get().logout(app);
        goods = new Goods();
        goods.id = 7001;
        goods.name = "蓝牙耳机";
        // The float price 109f prints as "109.0", which the QQ share body asserts.
        goods.price = 109f;
    }

    /** Picks the item of the share dialog that an activity shows. */
    static void pick(android.support.v4.app.FragmentActivity activity, int item) {
        // The picker is a DialogFragment found by its TAG in the support fragment manager; its
        // dialog is an AlertDialog whose list rows are the share targets.
        SelectShareDialog dialog = (SelectShareDialog) activity.getSupportFragmentManager().findFragmentByTag(SelectShareDialog.TAG);
        shadowOf(((AlertDialog) dialog.getDialog()).getListView()).performItemClick(item);
    }

    /** Opens the editor that the activity started. */
    <T extends android.app.Activity> T next(Class<T> type) {
        // Each call takes one entry off the shared queue, so the order of next calls must match
        // the order in which activities are started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity with the recorded intent so the editor receives its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void send(BaseEditShareActivity editor) {
        editor.findViewById(R.id.edit_share_send).performClick();
        // Advances by 10 so the send's posted work, such as the toast or the next started
        // activity, has run before the assertions.
        TestSupport.advance(10);
    }

    @Test
    public void aGoodsIsSharedToQQ() {
        GoodsDetailActivity1 detail = GoodsDetailTest.open(goods);
        // The title's right view opens the share picker; the advance lets the dialog attach before
        // pick looks it up.
        detail.titleView.getRightView().performClick();
        TestSupport.advance(10);
        pick(detail, 0);
        EditShareActivity editor = next(EditShareActivity.class);
        // The body is 【price元包邮】, the goods name, a space, then a link carrying the goods id 7001.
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
        // Picking a target also hides the main screen's share tip.
        assertEquals(View.GONE, main.shareTipView.getVisibility());
        EditShareProgressActivity editor = next(EditShareProgressActivity.class);
        // The progress editor's id ends in a dash and an hh:mm time.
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
        // The send starts WXEntryActivity; building it hands the result back and it finishes
        // itself.
        WXEntryActivity entry = next(WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void weiboIsBoundFirstThenTheShareGoesOn() {
        // Unbinds Weibo so that the first send goes through binding instead of sharing.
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
        // The repeated share opens a new editor with type 3.
        assertEquals(3, again.type);
        send(again);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The second send starts the Weibo SDK's request action instead of one of the app's own
        // activities.
        assertEquals("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY", intent.getAction());
        // Building WeiboBackActivity with that intent delivers the result, which closes the
        // callback activity and the editor.
        WeiboBackActivity back = Robolectric.buildActivity(WeiboBackActivity.class, intent).setup().get();
        assertTrue(back.isFinishing());
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void sharingUnlocksAndTheMainScreenSaysSo() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Drops what the main screen started during setup, so next finds the lock editor first.
        shadowOf(app).clearNextStartedActivities();
        EditShareLockActivity.shareLock(main, SelectShareDialog.WEIXIN_FRIENDS, null);
        EditShareLockActivity editor = next(EditShareLockActivity.class);
        send(editor);
        next(WXEntryActivity.class);
        // The advance lets the unlock result reach the main screen, which then shows
        // ShareSucceedDialog as the latest dialog.
        TestSupport.advance(10);
        assertTrue(editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSucceedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Shares from the title of the page that ArticleDetailActivity.startActivity opens; item is the picker's row. */
    <T extends BaseEditShareActivity> T shareFromArticlePage(Intent page, int item, Class<T> editor) {
        // page is the intent ArticleDetailActivity.startActivity recorded, so the article screen
        // gets the same extras as in the app.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, page).setup().get();
        detail.findViewById(R.id.follow_btn).performClick();
        // The article page's picker is a plain AlertDialog, so it is read as the latest dialog
        // instead of by fragment tag.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(item);
        return next(editor);
    }

    @Test
    public void anArticleGoesToTheWeixinTimeline() {
        GoodsDetailTest.signIn();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        ArticleDetailActivity.startActivity(main, "http://shop.example/article?article_id=31&qid=1", "夏季凉席怎么挑", "", "31");
        EditShareArticleActivity editor = shareFromArticlePage(shadowOf(app).getNextStartedActivity(), 5, EditShareArticleActivity.class);
        // Only the prefix up to "article_id=31&" is checked.
        assertTrue(editor.body().startsWith("【抢抢快报】夏季凉席怎么挑 http://shop.example/article?article_id=31&"));
        send(editor);
        // Here the send starts WXEntryActivity later rather than during the click, so the test
        // polls the queue for up to 10000 without taking the entry.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        next(WXEntryActivity.class);
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(editor.isFinishing());
    }

    /** With Weibo bound, an article goes to Weibo with its picture. */
    @Test
    public void anArticleIsSharedToWeibo() {
        GoodsDetailTest.signIn();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Binds Weibo up front, so a single send reaches Weibo without the binding round.
        Account.get().authorizeForShare(main);
        TestSupport.advance(10);
        shadowOf(app).clearNextStartedActivities();
        ArticleDetailActivity.startActivity(main, "http://shop.example/article?article_id=31&qid=1", "夏季凉席怎么挑", "", "31");
        EditShareArticleActivity editor = shareFromArticlePage(shadowOf(app).getNextStartedActivity(), 2, EditShareArticleActivity.class);
        send(editor);
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Robolectric.buildActivity(WeiboBackActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(editor.isFinishing());
    }

    /** A group-buy goods' page shares its goods block (to QZone). */
    @Test
    public void aGroupBuyGoodsPageSharesItsGoodsBlock() {
        GoodsDetailTest.signIn();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        com.renritor.yqq.data.GroupBuyGoods goods = new com.renritor.yqq.data.GroupBuyGoods();
        goods.goods_name = "不锈钢保温杯";
        goods.goods_image = "http://img.example/g/1.png";
        // This overload takes a group-buy goods in place of an article title; the last argument
        // becomes the article id, 52.
        ArticleDetailActivity.startActivity(main, "", goods, "52");
        EditShareArticleGoodsActivity editor = shareFromArticlePage(shadowOf(app).getNextStartedActivity(), 1,
                EditShareArticleGoodsActivity.class);
        // The editor takes its picture from the goods' goods_image.
        assertEquals("http://img.example/g/1.png", editor.imageUrl);
        assertEquals(52, editor.article.article_id);
        send(editor);
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(editor.isFinishing());
    }

    /** Weibo is bound first, then the goods page shares its goods block again, and Weibo's result comes back. */
    @Test
    public void aGoodsBlockGoesToWeiboOnceBound() {
        GoodsDetailTest.signIn();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        // An empty group-buy goods is enough here; with Weibo unbound, the first send binds and
        // closes the editor, and a second editor follows.
        ArticleDetailActivity.startActivity(main, "", new com.renritor.yqq.data.GroupBuyGoods(), "52");
        EditShareArticleGoodsActivity editor = shareFromArticlePage(shadowOf(app).getNextStartedActivity(), 2,
                EditShareArticleGoodsActivity.class);
        send(editor);
        assertTrue(editor.isFinishing());
        EditShareArticleGoodsActivity again = next(EditShareArticleGoodsActivity.class);
        send(again);
        Robolectric.buildActivity(WeiboBackActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(again.isFinishing());
    }

    /** A collected article picture opens its own share editor. */
    @Test
    public void aCollectedPictureIsShared() {
        GoodsDetailTest.signIn();
        CollectGoodsListFragmentActivity list = CollectGoodsListTest.open();
        // The collection loads from the server; its four entries must be present before row 0 is
        // tapped.
        TestSupport.waitFor(() -> list.adapter.getCount() == 4, 5000);
        ArticleCollectImageActivity picture = Robolectric.buildActivity(ArticleCollectImageActivity.class,
                CollectGoodsListTest.tap(list, 0)).setup().get();
        picture.findViewById(R.id.follow_btn).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        EditImageActivity editor = next(EditImageActivity.class);
        // The picture editor gets the image URL and article 502 from the collection row.
        assertEquals("http://img.example/article/502-1.png", editor.imageUrl);
        assertEquals(502, editor.article.article_id);
    }

    @Test
    public void theWebPageAsksAGuestToLogInBeforeSharing() {
        // The account is a guest here because setUp logged out, so the title's right view shows a
        // login prompt instead of the picker.
        OrignalWebActivity web = OrignalWebTest.open(goods);
        shadowOf(app).clearNextStartedActivities();
        web.titleView.getRightView().performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt's positive button starts LoginOrSignActivity.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.advance(10);
        assertEquals(LoginOrSignActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        GoodsDetailTest.signIn();
        // After sign-in the same button opens the share picker directly.
        web.titleView.getRightView().performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker.getListView()).performItemClick(1);
        EditShareActivity editor = next(EditShareActivity.class);
        // Picking row 1 starts an editor of type 2, and the web page records 2 as its
        // sharePosition.
        assertEquals(2, editor.type);
        assertEquals(2, web.sharePosition);
    }

    @Test
    public void aGuestSignsInWithWeibo() {
        LoginOrSignActivity login = Robolectric.buildActivity(LoginOrSignActivity.class).setup().get();
        login.findViewById(R.id.login_by_third).performClick();
        LoginByThirdDialog dialog = (LoginByThirdDialog) ShadowDialog.getLatestDialog();
        // Choosing Sina in the third-party dialog closes it and signs in through Weibo in the
        // background.
        dialog.findViewById(R.id.rl_login_sina).performClick();
        assertTrue(!dialog.isShowing());
        TestSupport.waitFor(() -> Account.get().isLogined(), 5000);
        assertTrue(Account.get().getUser_name().startsWith("微博用户"));
        assertTrue(WeiboWrapper.getInstance(app).isAuthorized());
        // The server's user row keeps a non-empty sina_openid for the new Weibo user.
        assertTrue(Data.find("users", "user_name", Account.get().getUser_name()).getString("sina_openid").length() > 0);
    }

    @Test
    public void aShareCancelledInWeixinKeepsTheEditorOpen() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        // The static starter opens an editor directly, without the picker, using 103 as its
        // request code.
        EditShareActivity.shareGoods(main, goods, SelectShareDialog.WEIXIN_FRIENDS, 103);
        EditShareActivity editor = next(EditShareActivity.class);
        send(editor);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent is edited before the entry is built, so the entry sees a -2 error code and
        // reports a cancel, as the toast shows.
        intent.putExtra("_wxapi_baseresp_errcode", -2);
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        assertTrue(ShadowToast.showedToast("分享已取消"));
        // A cancelled share leaves the editor open so it can be sent again.
        assertTrue(!editor.isFinishing());
    }
}
