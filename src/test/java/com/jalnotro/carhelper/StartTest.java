/*
 * Drives a first app start end to end under Robolectric against the in-JVM backend. The splash
 * must start the guide, the guide's last page must start the main screen, and the main screen must
 * show its four tabs. A second splash in the same test must skip the guide, which shows that the
 * finished guide is remembered. print and collect dump each screen's visible texts to standard
 * output.
 */
package com.jalnotro.carhelper;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotro.carhelper.login.GuideActivity;
import com.jalnotro.carhelper.login.WelcomeActivity;
import com.jalnotro.carhelper.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, first-run guide (once), main screen with its four tabs; prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsThroughTheGuideToTheMainScreen() {
        TestBackend.start();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print(splash);
        // Advances the main looper by 3 s so that work the splash posted with a delay runs before
        // the started intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp);
        // Jumps straight to the last page without animation, because the click loop below relies
        // on that page being laid out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        print(guide);
        // Pager children are only the pages kept in memory, so the loop clicks whichever one has a
        // listener instead of assuming an index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick(); // the last page
            }
        }
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen's fragments can arrive after backend answers, so the test waits until at
        // least one is attached before checking the tabs.
        TestBackend.waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int id : new int[]{R.id.tab_my_car, R.id.tab_high_accident, R.id.tab_traffic_team, R.id.tab_setting}) {
            assertTrue(main.findViewById(id).isShown());
        }
        print(main);

        // the guide was seen: the next start goes straight to the main screen
        splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The second splash also gets 3 s, so the only difference from the first run is the
        // remembered guide.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static void print(Activity activity) {
        // The output is "== ClassName:" followed by " [text]" for each visible, non-empty
        // TextView, in depth-first order.
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + ":");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view is skipped together with its whole subtree, so the dump lists only what
        // the screen shows.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
