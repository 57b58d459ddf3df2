/*
 * Robolectric tests for the full-screen picture viewer. open builds it as a discussion reply does:
 * a bundle with a "source" list of one local path and one URL, and "index" 1, so the viewer starts
 * on the second picture. The tests drive it through its options dialog and through MotionEvents
 * built by hand. They check that deleting sends a local "delete_photo" broadcast and closes the
 * viewer, that a tap closes it, and that a pinch scales the picture's matrix.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowBigPictureTest {

    /** The viewer as a discussion reply opens it (DiscussDetailActivity.showBigPicture). */
    static ShowBigPictureActivity open() {
        ArrayList<String> source = new ArrayList<String>();
        source.add("/sdcard/DCIM/a.jpg");
        source.add("http://img.example/b.png");
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("source", source);
        bundle.putInt("index", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigPictureActivity.class).putExtras(bundle);
        // setup runs the whole lifecycle, so the pager and its adapter exist when open returns.
        return Robolectric.buildActivity(ShowBigPictureActivity.class, intent).setup().get();
    }

    @Test
    public void deletingThePictureTellsTheReplyAndCloses() {
        ShowBigPictureActivity activity = open();
        // Two sources give two pages, and "index" 1 selects the second.
        assertEquals(2, activity.pager.getAdapter().getCount());
        assertEquals(1, activity.pager.getCurrentItem());
        // A one-element array lets the anonymous receiver record the broadcast, because a local
        // variable it captures cannot be reassigned.
        final boolean[] told = new boolean[1];
        // The receiver is registered before the delete so that the "delete_photo" broadcast sent
        // on delete is caught.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("delete_photo"));
        activity.findViewById(R.id.big_picture_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.big_picture_cancel).performClick();
        // Cancel closes only optionsDialog; the viewer stays open.
        assertTrue(!activity.optionsDialog.isShowing() && !activity.isFinishing());
        activity.findViewById(R.id.big_picture_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.big_picture_delete).performClick();
        // The advance lets the broadcast be delivered and the finish happen before the checks.
        TestSupport.advance(10);
        assertTrue(told[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnThePictureCloses() {
        ShowBigPictureActivity activity = open();
        // The pager's last child is taken as the page under test.
        View picture = activity.pager.getChildAt(activity.pager.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // A down and an up at the same point 50 ms apart form a single tap.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Advances 500 ms before checking, leaving time for a tap that is handled only after a
        // delay.
        TestSupport.advance(500);
        assertTrue(activity.isFinishing());
    }

    /** Two fingers spread apart: the picture grows from its fitted size, within 1x to 3x of it. */
    @Test
    public void aPinchZoomsTheFittedPicture() {
        ShowBigPictureActivity activity = open();
        ImageView picture = (ImageView) activity.pager.getChildAt(activity.pager.getChildCount() - 1);
        float[] fitted = new float[9];
        float[] zoomed = new float[9];
        // Records the matrix the viewer fitted the picture with, before any touch.
        picture.getImageMatrix().getValues(fitted);
        long t = SystemClock.uptimeMillis();
        // MotionEvent needs properties for each pointer; the ids are 0 (the default) and 1.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // POINTER_DOWN with index 1 in the action's pointer-index bits adds the second finger; the
        // fingers start at x 100 and 300, 200 apart.
        picture.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 100, 300));
        // The fingers move to 200 apart on each side, 0 and 400, then to -100 and 500; the spread
        // grows from 200 to 400 to 600, three times the start.
        picture.dispatchTouchEvent(fingers(t + 50, MotionEvent.ACTION_MOVE, ids, 0, 400));
        picture.dispatchTouchEvent(fingers(t + 100, MotionEvent.ACTION_MOVE, ids, -100, 500));
        picture.getImageMatrix().getValues(zoomed);
        // Compares the horizontal scale after the pinch to the fitted one, so the ratio is
        // independent of the fitted size.
        float ratio = zoomed[Matrix.MSCALE_X] / fitted[Matrix.MSCALE_X];
        // A ratio above 1.1 shows the pinch zoomed; the 3 bound matches the limit of 3x the fitted
        // size.
        assertTrue(fitted[Matrix.MSCALE_X] + " " + ratio, ratio > 1.1f && ratio <= 3f);
    }

    static MotionEvent fingers(long t, int action, MotionEvent.PointerProperties[] ids, float x0, float x1) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
        a.x = x0;
        b.x = x1;
        // Both fingers share y 200, so their distance is just the difference of their x values.
        a.y = b.y = 200;
        // Builds a two-pointer event with the same down and event time; after the coordinates come
        // meta state, button state, x and y precision of 1, then device id, edge flags, source and
        // flags, all 0.
        return MotionEvent.obtain(t, t, action, 2, ids, new MotionEvent.PointerCoords[] {a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
