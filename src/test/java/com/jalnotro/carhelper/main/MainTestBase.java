package com.jalnotro.carhelper.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.TestBackend;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.main.bean.Item;
import com.jalnotro.carhelper.util.DefaultLocationListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Shared steps of the screen tests: backend and location stand-ins, waiting, screens, list taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
        System.clearProperty("baidu.location.fail");
        System.clearProperty("baidu.location.city");
        System.clearProperty("baidu.location.province");
        // DefaultLocationListener drops fixes within a second of the last one (a static clock
        // shared by the tests of this JVM)
        Field last = DefaultLocationListener.class.getDeclaredField("lastLocateTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // the chooser's selection is static; the tests do not destroy the chooser that clears it
        ProvinceChooseActivity.selectedCities = new ArrayList<CityInfo>();
    }

    /** Waits for the condition while time goes on in 100 ms steps. */
    protected static void await(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static MainActivity openMain() {
        return open(MainActivity.class);
    }

    /** Waits until a screen of that class is started by the app and returns its intent. */
    protected static Intent started(Class<?> screen) {
        final Intent[] found = new Intent[1];
        await(() -> {
            Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void clickTab(Activity main, int tabId) {
        main.findViewById(tabId).findViewById(R.id.radio_button).performClick();
    }

    /** The position of the chooser row with that text, -1 when absent. */
    protected static int row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (text.equals(((Item) adapter.getItem(i)).text)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the chooser row with that text and taps it. */
    protected static void tapRow(ListView list, String text) {
        await(() -> row(list, text) >= 0);
        int position = row(list, text);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
