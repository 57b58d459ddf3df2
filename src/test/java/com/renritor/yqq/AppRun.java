/*
 * Walks the app from its welcome screen, following the activities each screen starts, with the
 * intents kept in a queue. Each intent is built and set up, the main looper is advanced, and then
 * show prints the screen's visible texts and saves its drawing as a PNG. Any activities the screen
 * started are added to the queue. The guide and customizing screens are first driven forward so
 * they start their next screen. The main screen is held back and shown last, followed by the texts
 * of any dialog still showing.
 */
package com.renritor.yqq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renritor.yqq.activity.CustomizingActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.StartGuideActivity;
import com.renritor.yqq.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The run command (README): starts the server in stubs/, launches WelcomeActivity and follows each
 * activity the screens start until the main screen; prints each screen's class and visible texts and
 * writes a PNG of it under target/run/. Run with: mvn -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppRun {

    @Test
    public void run() throws Exception {
        TestSupport.startServer();
        new File("target/run").mkdirs();
        LinkedList<Intent> pending = new LinkedList<>();
        pending.add(new Intent().setClassName("com.renritor.yqq", WelcomeActivity.class.getName()));
        Activity main = null;
        int n = 0;
        // n counts only the screens shown, so the walk ends after ten of them even if screens keep
        // starting one another. The held-back main screen is not counted until it is shown.
        while (!pending.isEmpty() && n < 10) {
            Intent intent = pending.removeFirst();
            // The intent's component gives the class name. asSubclass throws at once if that class
            // is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            TestSupport.advance(1500);
            if (activity instanceof NewMainActivity) {
                // the main screen stays under the guide; it is shown last
                main = activity;
                continue;
            }
            show(++n, activity);
            if (activity instanceof StartGuideActivity) {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_pager);
                // The pager is set straight to its last page, with no smooth scroll, before
                // StartTest.swipeLeft acts on it.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                com.renritor.yqq.activity.StartTest.swipeLeft(pager);
            } else if (activity instanceof CustomizingActivity) {
                activity.findViewById(R.id.customizing_start).performClick();
                TestSupport.advance(500);
            }
            Intent next;
            // Takes every activity the screen started, not just the first. The main screen's
            // intent goes to the head of the queue, so it is built before anything still waiting.
            // Other intents go to the tail in the order they were started.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(NewMainActivity.class.getName())) {
                    pending.addFirst(next);
                } else {
                    pending.add(next);
                }
            }
        }
        // main stays null if the walk never reached the main screen, for example when the
        // ten-screen limit ended the loop first.
        if (main != null) {
            TestSupport.advance(1500);
            show(++n, main);
            // ShadowDialog.getLatestDialog gives the most recently created dialog of the whole
            // run. The isShowing check leaves out one that has already been dismissed.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                List<String> texts = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), texts);
                System.out.println("    dialog: " + texts);
            }
        }
    }

    static void show(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[" + n + "] " + activity.getClass().getSimpleName() + ": " + texts);
        // Math.max(1, ...) keeps createBitmap from throwing on a zero width or height when the
        // decor view has no size. Such a screen is saved as a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named by the screen's order and class, e.g. "1-WelcomeActivity.png", and a
        // later run overwrites it.
        try (FileOutputStream out = new FileOutputStream("target/run/" + n + "-" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View v, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children. Texts are gathered
        // depth-first in child order.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
