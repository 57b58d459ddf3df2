/*
 * Robolectric tests of the start flow. The welcome screen routes to the main screen and, until it
 * has been seen, to the start guide. Swiping past the guide leads through customizing back to
 * main, which offers the desktop shortcut once. Other tests cover tab switching in main,
 * confirming back presses, keeping hints from stacking up, and the crash handler restarting at the
 * welcome screen. Each test starts the server and clears the static NewMainActivity.temp first,
 * because static fields outlive a single test.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.fragment.PersonalCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    Application app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // temp is static and keeps its value between tests run in the same JVM, so it is reset
        // here. The shortcut test can then count exactly one offer of its own.
        NewMainActivity.temp = 0;
    }

    @Test
    public void coldStartOpensMainAndTheGuideUntilItIsSeen() {
        // setup() takes the activity through create, start and resume, so every activity the
        // welcome screen starts on the way is recorded by its shadow.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the guide opens over the main screen (Robolectric hands back the last started first)
        assertEquals(StartGuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so this second call reaches the main
        // screen that was started before the guide.
        assertEquals(NewMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Storing FIRST_OPEN_VERSION under FIRST_OPEN marks the guide as seen. The next welcome
        // screen then starts only main, and the null that follows proves nothing else was queued.
        SettingsManager.setIntValue(app, "FIRST_OPEN", StartGuideActivity.FIRST_OPEN_VERSION);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(NewMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void swipingPastTheLastGuidePageLeadsThroughCustomizingToMain() {
        // The main screen is built before the guide so that one is alive to receive the end of the
        // guide flow; the later check of temp and of the shortcut dialog depends on it.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        StartGuideActivity guide = Robolectric.buildActivity(StartGuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        // The pager has pages 0 to 2. A swipe on page 0 only turns the page, and the guide stays
        // open. After jumping to page 2 without animation, the same swipe finishes the guide.
        assertEquals(3, pager.getAdapter().getCount());
        swipeLeft(pager);
        assertFalse(guide.isFinishing());
        pager.setCurrentItem(2, false);
        swipeLeft(pager);
        assertTrue(guide.isFinishing());
        CustomizingActivity customizing = AccountTestSupport.next(guide, CustomizingActivity.class);
        // Lets the main-thread work queued by the new screen run before its start button is
        // clicked.
        TestSupport.advance(10);
        customizing.findViewById(R.id.customizing_start).performClick();
        TestSupport.advance(10);
        assertTrue(customizing.isFinishing());
        assertEquals(StartGuideActivity.FIRST_OPEN_VERSION, SettingsManager.getInt(app, "FIRST_OPEN", 0));
        // the main screen got "start_guide_finished": it offers the shortcut once
        assertEquals(1, NewMainActivity.temp);
        CommonAlertDialog dialog = (CommonAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button1 is the id Android gives a dialog's positive button. Accepting stores the hint
        // flag, broadcasts the launcher's install-shortcut intent and closes the dialog.
        dialog.findViewById(android.R.id.button1).performClick();
        assertTrue(SettingsManager.getBoolean(app, "HasHintedCeateShotcut"));
        // The last recorded broadcast is taken, since earlier ones may have been sent while the
        // screens started.
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertFalse(dialog.isShowing());
        // A second guide-finished call finds the hint flag set, so no new dialog appears and the
        // latest dialog is still the old one.
        main.onStartGuideFinished();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwitchSectionsAndHideTheTabsOfOtherUsers() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Main opens on the home tab, with the cart-communities and red-paper tabs gone for this
        // user.
        assertEquals(R.id.toolbar_home, main.currentTabId);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_cart_communities).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_red_paper).getVisibility());
        main.findViewById(R.id.toolbar_setting).performClick();
        TestSupport.advance(10);
        assertEquals(R.id.toolbar_setting, main.currentTabId);
        // mTab is static; the setting tab maps to 4.
        assertEquals(4, NewMainActivity.mTab);
        assertTrue(main.findViewById(R.id.toolbar_setting).isSelected());
        // Each tab's fragment is added under the tag "tab" followed by the tab's view id.
        PersonalCenterFragment user = (PersonalCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.toolbar_setting);
        assertTrue(user.isVisible());
        // With no one signed in, the personal centre's first row is the not_logined text.
        assertEquals(app.getString(R.string.not_logined), user.userAdapter.getItem(0));
        main.findViewById(R.id.toolbar_home).performClick();
        TestSupport.advance(10);
        // Going back to home hides the personal centre fragment rather than removing it, so the
        // same instance is checked.
        assertTrue(user.isHidden());
    }

    @Test
    public void backAsksBeforeLeavingAndHintsDoNotPileUp() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.onBackPressed();
        CommonAlertDialog dialog = (CommonAlertDialog) ShadowDialog.getLatestDialog();
        // button2, the negative button, dismisses the exit question and leaves main running; the
        // positive button on the second back press finishes it.
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(main.isFinishing());

        // A hint asked for while another is pending does not replace it: the popup still says
        // "first". It is gone after 2000 ms, and a later hint then shows normally.
        main.showHint("first");
        main.showHint("second");
        TestSupport.advance(10);
        assertTrue(main.popupWindow.isShowing());
        assertEquals("first", main.popupText.getText().toString());
        TestSupport.advance(2000);
        assertFalse(main.popupWindow.isShowing());
        main.showHint("third");
        TestSupport.advance(10);
        assertEquals("third", main.popupText.getText().toString());
    }

    @Test
    public void aCrashRestartsAtTheWelcomeScreen() {
        // The handler installed on the main looper's thread is the app's crash handler under test.
        Thread.UncaughtExceptionHandler handler = Looper.getMainLooper().getThread().getUncaughtExceptionHandler();
        SecurityManager old = System.getSecurityManager();
        // This security manager allows every permission but turns System.exit into an exception,
        // so the handler's exit call ends in the catch block instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        } catch (SecurityException expected) {
            // The handler exits with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap, even when the
            // assertion fails.
            System.setSecurityManager(old);
        }
        // The restart is started from the application rather than from an activity, which is why
        // Android requires FLAG_ACTIVITY_NEW_TASK on the intent checked below.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Drags a finger right to left across the middle of the view. For a width of 1000, the touch
     * goes down at x 900, then moves eight times 10 ms apart (800, 700 … 100), then lifts at 100
     * at 100 ms. The 500 ms advance at the end lets the pager settle or act on the fling.
     */
    public static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        TestSupport.advance(500);
    }
}
