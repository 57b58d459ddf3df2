/*
 * Tests of image loading, a file download and two empty views. NATIVE graphics mode decodes real
 * pixels, so the loaded bitmaps have real sizes and alpha values to check. The download test
 * reroutes https to http for the JVM and waits for the task's handler message. The empty-view test
 * switches loading on and off and reads the children by index.
 */
package com.renritor.yqq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.server.Req;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.view.ListEmptyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesFilesAndEmptyViewsTest {

    QApplication app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = (QApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Returns null unless the view holds a BitmapDrawable, so the wait below keeps polling until a
     * loaded bitmap is in place.
     */
    static Bitmap bitmapOf(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void imagesComeFromTheServerWithPlaceholdersAndRoundAvatars() {
        final ImageView plain = new ImageView(app), empty = new ImageView(app), round = new ImageView(app);
        UniversalImageLoader.loadImage(plain, "http://img.example/goods/1.png", R.drawable.guide_page_1);
        UniversalImageLoader.loadImage(empty, "", R.drawable.guide_page_2);
        UniversalImageLoader.loadCircleImage(round, "http://img.example/avatar/2.png", R.drawable.guide_page_1);
        // Both images must be loaded and wider than 8 pixels, with up to 10000 ms allowed.
        TestSupport.waitFor(() -> bitmapOf(plain) != null && bitmapOf(plain).getWidth() > 8
                && bitmapOf(round) != null && bitmapOf(round).getWidth() > 8, 10000);
        assertTrue(TestSupport.waitForRequest("goods/1.png", 100).path.endsWith("/goods/1.png"));
        Bitmap avatar = bitmapOf(round);
        assertEquals(avatar.getWidth(), avatar.getHeight());
        // >>> 24 keeps the alpha byte of the ARGB pixel: 0 in the corner, outside the circle, and
        // 0xFF at the center.
        assertEquals(0, avatar.getPixel(0, 0) >>> 24);   // outside the circle: transparent
        assertEquals(0xFF, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2) >>> 24);
        // the placeholder stands for an empty address
        assertEquals(app.getResources().getDrawable(R.drawable.guide_page_2).getIntrinsicWidth(), empty.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aResourceFileIsDownloadedIntoTheAppsFilesThenTheHandlerIsTold() throws Exception {
        // the download address is https: this machine's server speaks http, so route it there
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return new URL("http", u.getHost(), u.getFile()).openConnection();
            }
        });
        // Starts at -1 so that only a message with what 0 ends the wait.
        final AtomicInteger done = new AtomicInteger(-1);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                done.set(msg.what);
            }
        };
        // The task runs on its own thread; the handler is bound to the main looper, so its message
        // is handled there.
        new Thread(new ResourceDownloadTask(app, "v2", "res.dat", handler)).start();
        TestSupport.waitFor(() -> done.get() == 0, 10000);
        Req req = TestSupport.waitForRequest("interface.php", 100);
        // Header y carries the version passed in, "v2". Header x is the current time in seconds
        // times 3 divided by 5, in whole numbers: at 1000000 s that is 600000. A difference of 5
        // is allowed for the time between the request and this check.
        assertEquals("v2", req.header("y"));
        long x = Long.parseLong(req.header("x"));
        assertEquals(System.currentTimeMillis() / 1000 * 3 / 5, x, 5);
        // The download lands under the app's files directory in obj/res.dat.
        File file = new File(app.getFilesDir(), "obj/res.dat");
        assertTrue(file.length() > 0);
    }

    @Test
    public void emptyViewsShowLoadingThenTheirMessage() {
        ListEmptyView list = (ListEmptyView) LayoutInflater.from(app).inflate(R.layout.list_empty_view, null);
        TextView message = (TextView) list.findViewById(R.id.emptyMessageTextView);
        // While loading, the progress bar shows and the message reads the loading text. Afterwards
        // the bar is GONE and the list-empty message shows.
        list.setLoading(true);
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyProgressBar).getVisibility());
        assertEquals(app.getString(R.string.loading), message.getText().toString());
        list.setLoading(false);
        assertEquals(View.GONE, list.findViewById(R.id.emptyProgressBar).getVisibility());
        assertEquals(app.getString(R.string.list_empty_message), message.getText().toString());

        // EmptyView is read by child index: 0 is hidden when not loading, 2 holds the message, and
        // 3 is the action.
        EmptyView empty = new EmptyView(app);
        final AtomicInteger retried = new AtomicInteger();
        empty.setEmptyInfo(R.drawable.guide_page_1, "现在没有数据哦");
        empty.setEmptyAction(R.string.ok, v -> retried.incrementAndGet());
        empty.setLoading(false);
        assertEquals(View.GONE, empty.getChildAt(0).getVisibility());
        assertEquals("现在没有数据哦", ((TextView) empty.getChildAt(2)).getText().toString());
        empty.getChildAt(3).performClick();
        assertEquals(1, retried.get());
        // hideAction(true) hides the action. setLoading(true) puts the loading text in place of
        // the empty message.
        empty.hideAction(true);
        assertEquals(View.GONE, empty.getChildAt(3).getVisibility());
        empty.setLoading(true);
        assertEquals(app.getString(R.string.loading), ((TextView) empty.getChildAt(2)).getText().toString());
    }
}
