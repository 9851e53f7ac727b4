/*
 * Drives the add-car screen end to end under Robolectric, as an app user would. It fills the form
 * through its own pickers, returns each started screen's result by hand, and checks what the main
 * screen then lists. The last two tests cover the query city: one is given through
 * App.getInstance().setCityInfo, and one is located but not found in the areas, so the field stays
 * empty.
 */
package com.jalnotro.carhelper.myCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.CarInfo;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.ProvinceInfo;
import com.jalnotro.carhelper.bean.QueryCarInfoListResp;
import com.jalnotro.carhelper.main.CityChooseActivity;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.main.ProvinceChooseActivity;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;
import com.jalnotro.carhelper.view.EditTextWithClearBtnEx;
import com.jalnotro.carhelper.view.SideBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Adding a car: logged out with every chooser, logged in with the default city. */
public class AddCarTest extends CarTestBase {

    @Test
    public void addCarLoggedOutShowsOnPager() {
        AddCarActivity add = open(AddCarActivity.class, new Intent());
        EditTextWithClearBtnEx plate = (EditTextWithClearBtnEx) add.findViewById(R.id.et_car_num);
        // plate province from the picker
        plate.getChildAt(0).performClick();
        // The plate prefix picker is shown as a dialog fragment, so the looper has to run before
        // findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("carNumChoose");
        tap(picker.getView(), "浙");
        tap(picker.getView(), add.getString(R.string.confirm));
        assertEquals("浙", plate.getMiddleText());
        // the plate's rule asks for the last 6 characters of both numbers
        plate.getEt().setText("a12345");
        // The engine and frame rows appear only once the typed plate has been checked against its
        // rule, which happens asynchronously, so the test waits for them instead of asserting at
        // once.
        await(() -> add.findViewById(R.id.ll_engine).isShown() && add.findViewById(R.id.ll_frame).isShown());
        assertEquals("请输入发动机号后6位", ((EditTextWithClearBtn) add.findViewById(R.id.et_engine)).getEt().getHint().toString());
        // plate type
        add.findViewById(R.id.et_num_type).performClick();
        // Item 1 of the plate-type list is the second entry, which the next line expects to be
        // 中型汽车.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("中型汽车", ((EditTextWithClearBtnEx) add.findViewById(R.id.et_num_type)).getMiddleText());
        // brand by the letter index, then its series
        add.findViewById(R.id.ll_car_type).performClick();
        CarTypeActivity brands = open(CarTypeActivity.class, started(CarTypeActivity.class));
        ListView brandList = (ListView) brands.findViewById(R.id.list);
        await(() -> brandList.getAdapter() != null);
        SideBar sideBar = (SideBar) brands.findViewById(R.id.sideBar);
        // The side bar holds six letters stacked evenly, and D is the third. The middle of its
        // slot lies 2.5 slot heights down, so a 600 px bar gives y = 250, inside D's 200–300 band.
        float letterD = sideBar.getHeight() * 2.5f / 6; // A B D F J X
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, letterD, 0));
        assertEquals("D", ((TextView) brands.findViewById(R.id.tv_section)).getText().toString());
        // Takes the row one past the position the letter index selected.
        int dazhong = brandList.getSelectedItemPosition() + 1;
        brandList.performItemClick(null, dazhong, dazhong);
        CarSeriesActivity series = open(CarSeriesActivity.class, started(CarSeriesActivity.class));
        ListView seriesList = (ListView) series.findViewById(R.id.list_view);
        await(() -> seriesList.getAdapter() != null);
        seriesList.performItemClick(null, 0, 0);
        // Results go back innermost first, so the brand screen already holds the chosen series
        // before its own result reaches the add screen.
        returnResult(series, brands);
        returnResult(brands, add);
        assertTrue(shows(add, "朗逸"));
        // query city
        add.findViewById(R.id.ll_query_city).performClick();
        ProvinceChooseActivity chooser = open(ProvinceChooseActivity.class, started(ProvinceChooseActivity.class));
        // The city list is opened directly with a province extra rather than through taps on the
        // chooser. CarTestBase empties the static ProvinceChooseActivity.selectedCities before
        // each test, so the chooser shares that list with the city screen and finishes with only
        // the city tapped here.
        CityChooseActivity cities = open(CityChooseActivity.class,
                new Intent().putExtra("province", new ProvinceInfo("330000", "浙江省", 0)));
        tapRow((ListView) cities.findViewById(R.id.lv_province), "杭州市");
        shadowOf(chooser).clickMenuItem(R.id.action_finish);
        returnResult(chooser, add);
        assertTrue(shows(add, "杭州市"));
        // numbers, then confirm
        ((EditTextWithClearBtn) add.findViewById(R.id.et_engine)).setText("123456");
        ((EditTextWithClearBtn) add.findViewById(R.id.et_frame)).setText("654321");
        add.findViewById(R.id.btn_confirm).performClick();
        // Confirming starts MainActivity, and the test expects it to fetch the new car's offence
        // summary from the test server.
        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        await(() -> shows(main, "浙A12345") && shows(main, "罚款 350 元"));
    }

    @Test
    public void addCarLoggedInWithDefaultCity() {
        String accountId = logIn().getAccountId();
        CityInfo hangzhou = new CityInfo("330100", "杭州市", "330000");
        hangzhou.setParentName("浙江省");
        // A default city set before the screen opens should pre-fill both the plate prefix and the
        // query city.
        App.getInstance().setCityInfo(hangzhou);
        AddCarActivity add = open(AddCarActivity.class, new Intent());
        EditTextWithClearBtnEx plate = (EditTextWithClearBtnEx) add.findViewById(R.id.et_car_num);
        assertEquals("浙", plate.getMiddleText());
        // The shown city text ends in a space.
        assertEquals("杭州市 ", text(add, R.id.tv_choosed_city));
        plate.getEt().setText("B12345"); // 浙B: engine number only
        await(() -> add.findViewById(R.id.ll_engine).isShown());
        assertFalse(add.findViewById(R.id.ll_frame).isShown());
        ((EditTextWithClearBtn) add.findViewById(R.id.et_engine)).setText("123456");
        add.findViewById(R.id.btn_confirm).performClick();
        // The main screen is started with toFragment 1. The default of 0 passed here makes a
        // missing extra fail.
        assertEquals(1, started(MainActivity.class).getIntExtra("toFragment", 0));
        // The server's car list for the account is checked as well as the screen, which shows the
        // car went through the logged-in path.
        CarInfo stored = api(QueryCarInfoListResp.class, cb -> CarHelperApi.queryCarList(accountId, cb)).getCarInfosList().get(0);
        assertEquals("B12345", stored.getCarNo2());
        MainActivity main = openMain();
        await(() -> shows(main, "浙B12345"));
    }

    @Test
    public void locatedCityMissingFromAreas() {
        System.setProperty("baidu.location.city", "湖州市"); // not in areas.db, so no default query city
        openMain();
        // The main screen must have made its locate wrapper before the add screen reads the
        // located city.
        await(() -> App.getInstance().getLocateWrapper() != null);
        AddCarActivity add = open(AddCarActivity.class, new Intent());
        assertEquals("", text(add, R.id.tv_choosed_city));
    }
}
