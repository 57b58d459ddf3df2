package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Area 3: pictures full screen (J16). */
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
        return Robolectric.buildActivity(ShowBigPictureActivity.class, intent).setup().get();
    }

    @Test
    public void deletingThePictureTellsTheReplyAndCloses() {
        ShowBigPictureActivity activity = open();
        assertEquals(2, activity.pager.getAdapter().getCount());
        assertEquals(1, activity.pager.getCurrentItem());
        final boolean[] told = new boolean[1];
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("delete_photo"));
        activity.findViewById(R.id.big_picture_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.big_picture_cancel).performClick();
        assertTrue(!activity.optionsDialog.isShowing() && !activity.isFinishing());
        activity.findViewById(R.id.big_picture_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.big_picture_delete).performClick();
        TestSupport.advance(10);
        assertTrue(told[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnThePictureCloses() {
        ShowBigPictureActivity activity = open();
        View picture = activity.pager.getChildAt(activity.pager.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        TestSupport.advance(500);
        assertTrue(activity.isFinishing());
    }
}
