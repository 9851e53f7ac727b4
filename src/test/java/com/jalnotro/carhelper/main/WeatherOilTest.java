/*
 * Reads the weather and fuel cards of the my-car tab for the located city, opens their detail
 * screens and switches those screens to another city. mainWithCards waits until both cards have
 * content and the toolbar shows 杭州市. cityLabel waits for the action view of the location menu
 * item. Changing the city starts the chooser for a result, which the tests hand back by hand,
 * either through real chooser screens or as a ready "citys" list. The chosen city becomes App's
 * city, shows in the main title after a resume, and changes the prices and temperature shown.
 */
package com.jalnotro.carhelper.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.oil.OilInfoActivity;
import com.jalnotro.carhelper.weather.WeatherInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** The weather and fuel cards of the my-car tab and their detail screens, for two cities. */
public class WeatherOilTest extends MainTestBase {

    /** The main screen once both cards (located city) are shown. */
    private static ActivityController<MainActivity> mainWithCards() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Both views must exist and the first fuel line must be non-empty before the cards count
        // as shown.
        await(() -> main.findViewById(R.id.tv_temperature) != null && main.findViewById(R.id.tv_oil_1) != null
                && text(main, R.id.tv_oil_1).length() > 0);
        assertEquals("杭州市", text(main, R.id.toolbar_left));
        return controller;
    }

    /** The city label in the toolbar menu of a weather or fuel screen. */
    private static TextView cityLabel(Activity screen) {
        // The menu item is looked up again on each poll, since the toolbar menu may not be
        // inflated yet when the screen is set up.
        await(() -> ((Toolbar) screen.findViewById(R.id.bar)).getMenu().findItem(R.id.action_location) != null);
        return (TextView) ((Toolbar) screen.findViewById(R.id.bar)).getMenu().findItem(R.id.action_location).getActionView();
    }

    @Test
    public void weatherCardDetailAndChosenCity() {
        ActivityController<MainActivity> controller = mainWithCards();
        MainActivity main = controller.get();
        assertEquals("18℃", text(main, R.id.tv_temperature));
        main.findViewById(R.id.ll_weather).performClick();
        WeatherInfoActivity weather = open(WeatherInfoActivity.class, started(WeatherInfoActivity.class));
        assertEquals("多云", text(weather, R.id.tv_weather_status));
        assertEquals("杭州市", cityLabel(weather).getText().toString());

        // the chooser: province list, then the city list of 广东省
        cityLabel(weather).performClick();
        // The label click starts ProvinceChooseActivity for a result; nothing is launched, so each
        // screen is opened from its recorded intent.
        ShadowActivity.IntentForResult toProvince = shadowOf(weather).getNextStartedActivityForResult();
        ProvinceChooseActivity province = open(ProvinceChooseActivity.class, toProvince.intent);
        tapRow((ListView) province.findViewById(R.id.lv_province), "广东省");
        ShadowActivity.IntentForResult toCity = shadowOf(province).getNextStartedActivityForResult();
        CityChooseActivity city = open(CityChooseActivity.class, toCity.intent);
        tapRow((ListView) city.findViewById(R.id.lv_province), "广州市");
        // Results go back innermost first: the city list answers the province screen, whose own
        // result then answers the weather screen.
        shadowOf(province).receiveResult(toCity.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        shadowOf(weather).receiveResult(toProvince.intent, Activity.RESULT_OK, shadowOf(province).getResultIntent());
        await(() -> "广州市".equals(cityLabel(weather).getText().toString()));
        assertEquals("26℃", text(weather, R.id.tv_temperature));
        // The city picked for weather also becomes App's current city.
        assertEquals("广州市", App.getInstance().getCityInfo().getName());
        // back on the main screen: its title shows the chosen city
        controller.pause().resume();
        assertEquals("广州市", text(main, R.id.toolbar_left));
    }

    @Test
    public void fuelCardDetailAndAnotherCity() {
        MainActivity main = mainWithCards().get();
        main.findViewById(R.id.ll_oil).performClick();
        OilInfoActivity oil = open(OilInfoActivity.class, started(OilInfoActivity.class));
        assertEquals("7.56元", text(oil, R.id.tv_oil92_price));
        assertEquals("杭州市", cityLabel(oil).getText().toString());

        cityLabel(oil).performClick();
        ShadowActivity.IntentForResult toProvince = shadowOf(oil).getNextStartedActivityForResult();
        // The fuel screen asks for single-city mode, so a one-entry list like the chooser's is
        // handed back directly.
        assertEquals(1, toProvince.intent.getIntExtra("from", 0));
        CityInfo beijing = new CityInfo("110100", "北京市", "110000");
        beijing.setParentName("北京市");
        ArrayList<CityInfo> chosen = new ArrayList<CityInfo>();
        chosen.add(beijing);
        shadowOf(oil).receiveResult(toProvince.intent, Activity.RESULT_OK, new Intent().putExtra("citys", chosen));
        await(() -> "北京市".equals(cityLabel(oil).getText().toString()));
        assertEquals("7.51元", text(oil, R.id.tv_oil92_price));
    }

    @Test
    public void fuelCardWithThreePrices() {
        System.setProperty("baidu.location.province", "上海市");
        System.setProperty("baidu.location.city", "上海市"); // 0#, 92# and 95# only
        MainActivity main = openMain();
        await(() -> main.findViewById(R.id.tv_oil_1) != null && text(main, R.id.tv_oil_1).length() > 0);
        assertEquals("95# 今日 8.01 元/升", text(main, R.id.tv_oil_3));
        // With three prices the third card line holds 95# and the fourth is blank.
        assertEquals("", text(main, R.id.tv_oil_4));
        main.findViewById(R.id.ll_oil).performClick();
        OilInfoActivity oil = open(OilInfoActivity.class, started(OilInfoActivity.class));
        assertEquals("8.01元", text(oil, R.id.tv_oil92_price));
        assertEquals("", text(oil, R.id.tv_oil95_price));
    }
}
