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
import com.jalnotro.carhelper.view.SimpleTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, first-run guide, main screen with its four tabs; prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsThroughTheGuideToTheMainScreen() {
        TestBackend.start();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print(splash);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        print(guide);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        int[] tabs = {R.id.tab_my_car, R.id.tab_high_accident, R.id.tab_traffic_team, R.id.tab_setting};
        for (int id : tabs) {
            SimpleTab tab = (SimpleTab) main.findViewById(id);
            assertTrue(tab.isShown());
            tab.findViewById(R.id.radio_button).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(tab.isChecked());
            print(main);
        }
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + ":");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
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
