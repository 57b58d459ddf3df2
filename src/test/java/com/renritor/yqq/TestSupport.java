package com.renritor.yqq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renritor.yqq.server.Req;
import com.renritor.yqq.server.Server;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared test help: the stand-in server and pumping the main looper by time. */
public class TestSupport {

    /** Starts the stand-in server (once per JVM), reseeds its data and forgets its requests; returns it. Call it first in each test's setup. */
    public static Server startServer() {
        // support-v4 keeps one LocalBroadcastManager per process: drop the last test's (its context and receivers)
        try {
            java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // the fake clock starts again with each test: forget the last test's click time
            java.lang.reflect.Field click = com.renritor.yqq.app.Utils.class.getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.set(null, 0L);
            // a new request queue: a request still on its way when the last test ended never finishes, and Volley
            // holds back every later request to its address
            java.lang.reflect.Field queue = com.renritor.yqq.network.Networking.class.getDeclaredField("instance");
            queue.setAccessible(true);
            queue.set(null, null);
            // the Weibo session and share api keep the context of the app that first asked for them: a new app, a new one
            java.lang.reflect.Field weibo = com.renritor.yqq.sns.WeiboWrapper.class.getDeclaredField("instance");
            weibo.setAccessible(true);
            weibo.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Server server = Server.start();
        server.reset();
        return server;
    }

    /** The device stays online but no request gets through (the next test's startServer points the proxy back). */
    public static void serverUnreachable() {
        System.setProperty("http.proxyPort", "1");
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper in 10 ms steps while network threads answer, until cond holds; fails after timeoutMs (real time). */
    public static void waitFor(BooleanSupplier cond, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (as waitFor) until the server has received a request whose path contains pathPart; returns the last such. */
    public static Req waitForRequest(final String pathPart, long timeoutMs) {
        waitFor(() -> Server.get().last(pathPart) != null, timeoutMs);
        return Server.get().last(pathPart);
    }

    /** Runs the main looper (as waitFor) for realMs of real time, so replies already on their way are handled. */
    public static void settle(long realMs) {
        final long until = System.currentTimeMillis() + realMs;
        waitFor(() -> System.currentTimeMillis() >= until, realMs + 1000);
    }

    /** Advances the main looper's clock by ms, running what falls due (never "to the end": screens repeat timers). */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Follows a share editor the app just started: sends to WeChat and comes back through the app's WXEntryActivity. */
    public static void shareThroughWeixin() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Robolectric.buildActivity(com.renritor.yqq.activity.EditShareLockActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get().findViewById(R.id.edit_share_send).performClick();
        advance(10);
        org.robolectric.Robolectric.buildActivity(com.renritor.yqq.wxapi.WXEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        advance(100);
    }
}
