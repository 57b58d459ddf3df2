/*
 * Robolectric tests for the weishang tab of the main screen and the screens its menu grid opens.
 * setUp starts the test server and builds NewMainActivity. Each test then calls openWeishang,
 * which logs user 1001 in as a weishang user, certified or not, opens the tab, and waits for its 9
 * menu items. tap() clicks a menu item by its title and returns the screen it starts. wrapped()
 * and appStarted() read list counts without header views and extras of intents started through the
 * application. The tests cover the join and publish dialogs, paging of the seller list, web pages
 * and their JS messages, the clipboard, article lists, and the spinners when the server cannot be
 * reached.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.ArticleCategoryActivity;
import com.renritor.yqq.activity.ArticleTuangouActivity;
import com.renritor.yqq.activity.CommonFragmentActivity;
import com.renritor.yqq.activity.FreedomAddFansActivity;
import com.renritor.yqq.activity.LianmengAddFansActivity;
import com.renritor.yqq.activity.MySharedArticleActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.PublishWeixinActivity;
import com.renritor.yqq.activity.WeixinDetailActivity;
import com.renritor.yqq.activity.WeixinWapActivity;
import com.renritor.yqq.activity.WsMainActivity;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.server.Data;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The weishang tab and the screens its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class WeishangTest {

    /**
     * main is built fresh by setUp for each test; weishang is set only by openWeishang, so tests
     * must call it before using tap.
     */
    NewMainActivity main;
    WeishangFragment weishang;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    /** Signs in the seeded user 1001 as a weishang user and opens the weishang tab. */
    void openWeishang(boolean certified) throws Exception {
        // Login goes straight through Account.onLogin with a JSON body instead of the sign-in
        // screens; is_weishang "1" is what makes the toolbar button visible, checked just below,
        // and weishang_renzheng picks certified or not.
        Account.get().onLogin(QApplication.getApp(), new JSONObject().put("uid", "1001").put("user_sign", "sign-1001")
                .put("user_name", "小明").put("is_weishang", "1").put("weishang_renzheng", certified ? "1" : "0")
                .put("weixin_name", "小明的微店"));
        TestSupport.advance(10);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_cart_communities).getVisibility());
        main.findViewById(R.id.toolbar_cart_communities).performClick();
        TestSupport.advance(10);
        // The tab's fragment is tagged "tab" plus the toolbar button's id, the same scheme
        // SubscribeTestSupport.section uses.
        weishang = (WeishangFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.toolbar_cart_communities);
        TestSupport.waitFor(() -> weishang.menuItems.size() == 9, 5000);
    }

    /** Taps the menu item with this title and builds the screen it starts. */
    <T extends Activity> T tap(String title, Class<T> type) {
        GridView grid = weishang.menuGrid;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each item view is built fresh from the adapter to read its menu_title, and every
            // item whose title matches is clicked.
            View item = grid.getAdapter().getView(i, null, grid);
            if (title.equals(((TextView) item.findViewById(R.id.menu_title)).getText().toString())) {
                grid.performItemClick(item, i, i);
            }
        }
        T screen = AccountTestSupport.next(main, type);
        TestSupport.advance(10);
        return screen;
    }

    static int wrapped(ListView list) {
        // The cast relies on the ListView wrapping its adapter in a HeaderViewListAdapter; the
        // wrapped count leaves out the header and footer views.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static String appStarted(String extra) {
        // Some article screens are started through the application rather than an activity, so
        // their intents are read from the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(extra);
    }

    @Test
    public void weishangTabShowsTheUserAndOffersUncertifiedUsersToJoinTheUnion() throws Exception {
        openWeishang(false);
        assertEquals("小明的微店", weishang.nameText.getText().toString());
        GridView grid = weishang.menuGrid;
        // For an uncertified user, menu item 2 shows a dialog offering "加入微商联盟".
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertTrue(shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText().contains("加入微商联盟"));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(!Account.get().joinDialog.isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WeixinWapActivity.class.getName(), intent.getComponent().getClassName());
        // The certification page URL ends with the user id and the sign given at login.
        assertTrue(intent.getStringExtra("url").endsWith("Weixin/renzheng/user_id/1001/usign/sign-1001"));
    }

    @Test
    public void publishDialogLeadsToPublishingAndThenToTheWeishangHome() throws Exception {
        openWeishang(true);
        // A certified user gets the publish dialog as soon as the tab opens.
        assertTrue(Account.get().publishDialog.isShowing());
        Account.get().publishDialog.findViewById(android.R.id.button1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // from="dialog" marks the publish screen as opened from this dialog; after publishing, it
        // finishes and starts WsMainActivity.
        assertEquals("dialog", intent.getStringExtra("from"));
        PublishWeixinActivity screen = Robolectric.buildActivity(PublishWeixinActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.weixin_edit)).setText("xiaoming_wx");
        screen.findViewById(R.id.publish_btn).performClick();
        TestSupport.waitFor(() -> screen.isFinishing(), 5000);
        assertEquals(WsMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sellerListPagesAndASellerOpensWithACopyButton() throws Exception {
        openWeishang(true);
        CommonFragmentActivity screen = tap("微商列表", CommonFragmentActivity.class);
        BaseWeiShangListFragment list = (BaseWeiShangListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The seller list's first page holds 20 entries.
        TestSupport.waitFor(() -> list.mWeixinData.size() == 20, 5000);
        ListView view = list.mList.getRefreshableView();
        // The row at the header count is the first seller, built from the adapter for its name and
        // id texts.
        View row = view.getAdapter().getView(view.getHeaderViewsCount(), null, view);
        assertEquals("小美代购", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("微信号：wx_seller_01", ((TextView) row.findViewById(R.id.id)).getText().toString());
        // Up to 30 swipes, each followed by 300 of settling, are tried until a second page of 5
        // brings the list to 25.
        for (int i = 0; i < 30 && list.mWeixinData.size() < 25; i++) {
            ArticleFeedTest.swipeUp(view);
            TestSupport.advance(300);
        }
        TestSupport.waitFor(() -> list.mWeixinData.size() == 25, 5000);
        // The recorded request shows the second load asked for page "2".
        assertEquals("2", TestSupport.waitForRequest("WsApp/getWeixinList", 5000).param("page"));

        view.performItemClick(row, view.getHeaderViewsCount(), 0);
        WeixinDetailActivity detail = AccountTestSupport.next(screen, WeixinDetailActivity.class);
        assertEquals("小美代购", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        detail.findViewById(R.id.copy_weixin).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare weixin id on the clipboard, without the "微信号：" label shown
        // in the row.
        assertEquals("wx_seller_01", clip.getText().toString());
    }

    @Test
    public void addFansShowsTheWebListAndTheFastFansPage() throws Exception {
        openWeishang(true);
        FreedomAddFansActivity screen = tap("高效加粉", FreedomAddFansActivity.class);
        // Opening the fast-fans screen shows a dialog whose button1 opens the Weixin/ksjr page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").endsWith("Weixin/ksjr"));
        SimpleWeiShangWapListFragment list = (SimpleWeiShangWapListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.tab_0_fragment);
        // Tab 0's fragment loads Weixin/wapList into its pull-to-refresh web view.
        assertTrue(shadowOf(list.refreshWebView.getRefreshableView()).getLastLoadedUrl().endsWith("Weixin/wapList"));
        // A page message of type "detail" stands for a tap inside the web list and must start
        // WeixinDetailActivity.
        list.onPageMessage(new JSONObject("{\"type\":\"detail\",\"data\":{\"weixin_name\":\"茶叶小铺\",\"weixin_id\":\"wx_seller_05\"}}"));
        TestSupport.advance(10);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WeixinDetailActivity.class.getName(), intent.getComponent().getClassName());

        ((android.view.ViewGroup) screen.findViewById(R.id.freedom_tabs)).getChildAt(2).performClick();
        // Tapping tab 2 shows freedom_web loaded with Weixin/ksjr.
        WebView web = (WebView) screen.findViewById(R.id.freedom_web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("Weixin/ksjr"));
    }

    @Test
    public void alliancePageCopiesAWeixinIdAndGuidesAWrongCode() throws Exception {
        openWeishang(true);
        LianmengAddFansActivity screen = tap("微商联盟", LianmengAddFansActivity.class);
        assertEquals("微商联盟", ((TextView) screen.findViewById(R.id.lianmeng_title)).getText().toString());
        // The alliance page URL carries the user id and sign from login.
        assertTrue(shadowOf(screen.getWebView()).getLastLoadedUrl().endsWith("Weixin/rzNew/user_id/1001/usign/sign-1001"));
        // A "clipWeixin" action copies its data to the clipboard and shows a dialog.
        screen.addJSAction(new JSONObject("{\"type\":\"clipWeixin\",\"data\":\"wx_seller_02\"}"));
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_seller_02", clip.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A "codeError" action shows a dialog whose button1 opens the code guide page for user
        // 1001.
        screen.addJSAction(new JSONObject("{\"type\":\"codeError\",\"data\":\"\"}"));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WeixinWapActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").contains("Weixin/confirmCodeGuide/user_id/1001"));
    }

    @Test
    public void publishingMyWeixinIdIsStoredOnTheServer() throws Exception {
        openWeishang(true);
        PublishWeixinActivity screen = tap("发布微信", PublishWeixinActivity.class);
        screen.findViewById(R.id.publish_btn).performClick();
        // Publishing with an empty weixin id only shows the toast "请输入微信号".
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.weixin_edit)).setText("xiaoming_wx");
        ((EditText) screen.findViewById(R.id.qq_edit)).setText("12345");
        java.io.File avatar = new java.io.File(screen.getCacheDir(), "avatar.jpg");
        // The three bytes are arbitrary; the upload only needs an existing file at the given path.
        java.nio.file.Files.write(avatar.toPath(), new byte[] { 1, 2, 3 });
        screen.findViewById(R.id.avatar_btn).performClick();
        // The avatar button starts a picker for result; the test answers with RESULT_OK and a
        // select_result list holding the file's path.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new java.util.ArrayList<String>(java.util.Arrays.asList(avatar.getPath()))));
        TestSupport.waitForRequest("WsApp/uploadImg", 5000);
        // After the upload request the test settles, so publish runs once the uploaded image id is
        // known.
        TestSupport.settle(300);
        screen.findViewById(R.id.publish_btn).performClick();
        TestSupport.waitFor(() -> screen.isFinishing(), 5000);
        assertEquals("xiaoming_wx", Data.find("users", "uid", "1001").getString("wx_id"));
        // The user's avatar_img_id must equal the id of the last row in ws_images, the image just
        // uploaded.
        assertEquals(Data.table("ws_images").getJSONObject(Data.table("ws_images").size() - 1).getString("id"),
                Data.find("users", "uid", "1001").getString("avatar_img_id"));
        assertEquals("12345", Data.find("users", "uid", "1001").getString("qq"));
        // A successful publish finishes with result code 102.
        assertEquals(102, shadowOf(screen).getResultCode());
    }

    @Test
    public void certificationGuideOpensItsPage() throws Exception {
        openWeishang(true);
        WeixinWapActivity screen = tap("身份认证", WeixinWapActivity.class);
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("Weixin/renzheng"));
    }

    @Test
    public void announcementsListTheirCategory() throws Exception {
        openWeishang(true);
        ArticleCategoryActivity screen = tap("微商公告", ArticleCategoryActivity.class);
        BaseArticleListFragment list = (BaseArticleListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TestSupport.waitFor(() -> list.mArticles.size() == 3, 5000);
        // Announcements are requested with channel_id "41" and list 3 articles.
        assertEquals("41", TestSupport.waitForRequest("Fx/getArticleList", 5000).param("channel_id"));
    }

    @Test
    public void groupBuyArticlesOpenOnATap() throws Exception {
        openWeishang(true);
        ArticleTuangouActivity screen = tap("团购文章", ArticleTuangouActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.article_list)).getRefreshableView();
        TestSupport.waitFor(() -> wrapped(list) == 5, 5000);
        // Group-buy articles are requested with channel_id "33".
        assertEquals("33", TestSupport.waitForRequest("Fx/getArticleList", 5000).param("channel_id"));
        // Position 2, with one header before it, is the second article, whose id is "106".
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        assertEquals("106", appStarted("article_id"));
    }

    @Test
    public void groupBuyArticlesStopTheirSpinnerWhenTheServerCannotBeReached() throws Exception {
        openWeishang(true);
        // With the server unreachable, the spinner (the empty view's first child) must still end
        // up GONE on both the group-buy screen and the group-buy tab of the weishang articles.
        TestSupport.serverUnreachable();
        ViewGroup empty = (ViewGroup) tap("团购文章", ArticleTuangouActivity.class).findViewById(R.id.empty_view);
        TestSupport.waitFor(() -> empty.getChildAt(0).getVisibility() == View.GONE, 5000);
        CommonFragmentActivity screen = tap("微商文章", CommonFragmentActivity.class);
        WeishangArticleFragment tabs = (WeishangArticleFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        BaseTuanGouArticleFragment tuangou = (BaseTuanGouArticleFragment) tabs.fragments.get(0);
        TestSupport.waitFor(() -> tuangou.loadingView.getChildAt(0).getVisibility() == View.GONE, 5000);
    }

    @Test
    public void mySharedArticlesAreListed() throws Exception {
        openWeishang(true);
        MySharedArticleActivity screen = tap("我分享的", MySharedArticleActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.article_list)).getRefreshableView();
        TestSupport.waitFor(() -> wrapped(list) == 3, 5000);
        // Position 1 is the first shared article, id "101".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals("101", appStarted("article_id"));
    }

    @Test
    public void aUserWithoutSharedArticlesIsToldSo() throws Exception {
        openWeishang(true);
        // Removing every shared_articles row of uid 1001 before opening makes the server return an
        // empty list.
        Data.remove("shared_articles", "uid", "1001");
        tap("我分享的", MySharedArticleActivity.class);
        TestSupport.waitFor(() -> ShadowToast.showedToast("还没有分享的文章哦"), 5000);
    }

    @Test
    public void weishangArticlesSwitchTabs() throws Exception {
        openWeishang(true);
        CommonFragmentActivity screen = tap("微商文章", CommonFragmentActivity.class);
        WeishangArticleFragment tabs = (WeishangArticleFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        BaseTuanGouArticleFragment tuangou = (BaseTuanGouArticleFragment) tabs.fragments.get(0);
        TestSupport.waitFor(() -> tuangou.mArticles.size() == 5, 5000);
        ViewPager pager = tabs.pager;
        // Switching the pager to page 1 brings up the shared-articles tab, which then loads its 3
        // articles.
        pager.setCurrentItem(1);
        TestSupport.advance(100);
        MySharedArticleFragment shared = (MySharedArticleFragment) tabs.fragments.get(1);
        TestSupport.waitFor(() -> shared.mArticles.size() == 3, 5000);
    }
}
