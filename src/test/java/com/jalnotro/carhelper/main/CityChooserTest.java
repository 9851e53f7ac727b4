/*
 * Exercises ProvinceChooseActivity and CityChooseActivity as a picker that returns a "citys" list
 * of CityInfo. The "from" extra sets the mode. With 1 it picks one city and finishes at once. With
 * 2 it collects up to five chips in an AutoResizeLayout and returns them from the finish menu
 * item. Area reads run as AsyncTasks that some tests hold in a list, so loadingWhileReading can
 * see the loading dialog before it releases them. The located city sits in row 1 of both lists and
 * can be relocated from there.
 */
package com.jalnotro.carhelper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.ProvinceInfo;
import com.jalnotro.carhelper.main.bean.Item;
import com.jalnotro.carhelper.view.AutoResizeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/** The province/city chooser: one city from weather/fuel, up to five from add-car, relocating. */
public class CityChooserTest extends MainTestBase {

    @SuppressWarnings("unchecked")
    private static ArrayList<CityInfo> result(Activity chooser) {
        // Only an accepted result is read, and the list is cast unchecked from the serializable
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        return (ArrayList<CityInfo>) shadowOf(chooser).getResultIntent().getSerializableExtra("citys");
    }

    /** Whether the screen shows its loading view while the held area reads wait; then runs them. */
    private static boolean loadingWhileReading(BaseActivity screen, ArrayList<Runnable> reads) {
        // Lets the screen post its dialog before the check; the held reads have not run yet, so
        // the "showDialog" fragment should still be present.
        ShadowLooper.idleMainLooper();
        boolean shown = screen.getSupportFragmentManager().findFragmentByTag("showDialog") != null;
        // Held reads run oldest first, and a read that queues another through the same executor is
        // run by this loop too.
        while (!reads.isEmpty()) {
            reads.remove(0).run();
        }
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("showDialog") == null);
        return shown;
    }

    @Test
    public void singleChoiceConfirmsAtOnce() {
        ArrayList<Runnable> reads = new ArrayList<Runnable>();
        // From here on, every AsyncTask is added to reads instead of running.
        ShadowPausedAsyncTask.overrideExecutor(reads::add); // the area reads are held
        ProvinceChooseActivity chooser = open(ProvinceChooseActivity.class, new Intent().putExtra("from", 1));
        assertTrue(loadingWhileReading(chooser, reads));
        tapRow((ListView) chooser.findViewById(R.id.lv_province), "北京市"); // a municipality: its city is read
        // The second check covers the city read queued by that tap; only once it has run does the
        // chooser finish, with 北京市 as its single result.
        assertTrue(loadingWhileReading(chooser, reads));
        await(chooser::isFinishing);
        assertEquals("北京市", result(chooser).get(0).getName());
        assertEquals(1, result(chooser).size());
    }

    @Test
    public void upToFiveCitiesFromAddCar() {
        ProvinceChooseActivity chooser = open(ProvinceChooseActivity.class, new Intent().putExtra("from", 2));
        ArrayList<Runnable> reads = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(reads::add);
        CityChooseActivity cities = open(CityChooseActivity.class,
                new Intent().putExtra("province", new ProvinceInfo("330000", "浙江省", 0)));
        assertTrue(loadingWhileReading(cities, reads));
        // Clearing the override lets later reads run without being held, so the chip taps below
        // need no manual release.
        ShadowPausedAsyncTask.overrideExecutor(null);
        ListView list = (ListView) cities.findViewById(R.id.lv_province);
        for (String city : new String[]{"杭州市", "宁波市", "温州市", "嘉兴市", "绍兴市"}) {
            tapRow(list, city);
        }
        AutoResizeLayout chips = (AutoResizeLayout) cities.findViewById(R.id.arl_choose_city);
        assertEquals(5, chips.getChildCount());
        // chips as wide as the whole layout wrap inside its padding, and its height takes that row in
        chips.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), 0);
        // Summing the five measured widths gives a row exactly as wide as all the chips; for
        // example, five 120 px chips give 600.
        int width = 0;
        for (int i = 0; i < 5; i++) {
            width += chips.getChildAt(i).getMeasuredWidth();
        }
        // The height spec of 0 is UNSPECIFIED mode, so the layout chooses its own height from the
        // rows it needs at that exact width.
        chips.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        // Laid out at the measured height so that child bottoms can be compared with it.
        chips.layout(0, 0, width, chips.getMeasuredHeight());
        assertTrue(chips.getChildAt(4).getBottom() <= chips.getMeasuredHeight() - chips.getPaddingBottom());
        chips.getChildAt(0).performClick(); // a chip removes its city
        // Removing the first chip (杭州市) leaves four; tapping 杭州市 again adds it back at the end, as
        // index 4 of the result.
        assertEquals(4, chips.getChildCount());
        tapRow(list, "杭州市");
        // a sixth city (北京市, a municipality picked in the province list) is not taken
        AutoResizeLayout provinceChips = (AutoResizeLayout) chooser.findViewById(R.id.arl_choose_city);
        // The wait ends when the first province chip view is replaced, which marks the 北京市 tap as
        // handled; the result still holds five cities.
        final View before = provinceChips.getChildAt(0);
        tapRow((ListView) chooser.findViewById(R.id.lv_province), "北京市");
        await(() -> provinceChips.getChildAt(0) != before);
        // The finish menu item returns the chips as the result.
        shadowOf(chooser).clickMenuItem(R.id.action_finish);
        ArrayList<CityInfo> chosen = result(chooser);
        assertEquals(5, chosen.size());
        assertEquals("杭州市", chosen.get(4).getName());
    }

    @Test
    public void locatedCityShownAndRelocated() {
        // screens the system has since destroyed get no later fix
        ActivityController<ProvinceChooseActivity> closed = Robolectric.buildActivity(ProvinceChooseActivity.class,
                new Intent().putExtra("from", 1)).setup();
        // Row 1 holding 杭州市 is the city located from the default fix.
        ListView closedList = (ListView) closed.get().findViewById(R.id.lv_province);
        await(() -> row(closedList, "杭州市") == 1);
        ActivityController<CityChooseActivity> closedCities = Robolectric.buildActivity(CityChooseActivity.class,
                new Intent().putExtra("province", new ProvinceInfo("330000", "浙江省", 0))).setup();
        ListView closedCityList = (ListView) closedCities.get().findViewById(R.id.lv_province);
        await(() -> row(closedCityList, "杭州市") == 1);
        // Both earlier screens are destroyed before the relocation, so they must still show 杭州市
        // afterwards.
        closed.pause().stop().destroy();
        closedCities.pause().stop().destroy();
        ProvinceChooseActivity chooser = open(ProvinceChooseActivity.class, new Intent().putExtra("from", 1));
        ListView list = (ListView) chooser.findViewById(R.id.lv_province);
        await(() -> row(list, "杭州市") == 1);
        System.setProperty("baidu.location.city", "宁波市");
        // The relocate control lives in the view of row 1, which is taken from the adapter and
        // clicked directly.
        View located = list.getAdapter().getView(1, null, list);
        located.findViewById(R.id.tv_relocate).performClick();
        await(() -> row(list, "宁波市") == 1);
        assertEquals("宁波市", App.getInstance().getLocateWrapper().getCityInfo().getName());
        assertEquals(1, row(closedList, "杭州市"));
        assertEquals("杭州市", ((Item) closedCityList.getAdapter().getItem(1)).text);
    }
}
