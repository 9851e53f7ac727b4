/*
 * Opens MainActivity under Robolectric and checks which fragment its switcher shows and what its
 * toolbar says. Tabs are clicked through their inner radio buttons. The "toFragment" extra picks
 * the tab, 1 for my cars and 4 for settings, both on a new intent and on a fresh start. A forced
 * location failure must bring up the "locationError" dialog, and a SimpleTab built from attributes
 * alone must inflate at its default text size.
 */
package com.jalnotro.carhelper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.SimpleTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen: its four tabs, the toFragment extra, the city title, the failure dialogs. */
public class MainScreenTest extends MainTestBase {

    @Test
    public void fourTabsSwitchAndToFragment() {
        // Kept as a controller so that a new intent can later be delivered to the same screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(main.switcher.getCurrentFragment() instanceof MyCarFragment);
        assertEquals("我的车辆", text(main, R.id.toolbar_title));
        clickTab(main, R.id.tab_high_accident);
        assertTrue(main.switcher.getCurrentFragment() instanceof HighAccidentFragment);
        clickTab(main, R.id.tab_traffic_team);
        assertTrue(main.switcher.getCurrentFragment() instanceof TrafficTeamFragment);
        assertEquals("交警队", text(main, R.id.toolbar_title));
        clickTab(main, R.id.tab_setting);
        assertTrue(main.switcher.getCurrentFragment() instanceof SettingFragment);
        // brought back by another screen (AddCarActivity): my cars
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("toFragment", 1).putExtra("needRefresh", true));
        assertTrue(main.switcher.getCurrentFragment() instanceof MyCarFragment);
        // started anew on the settings tab (OwnMessageActivity's back)
        MainActivity settings = open(MainActivity.class, new Intent().putExtra("toFragment", 4));
        assertTrue(settings.switcher.getCurrentFragment() instanceof SettingFragment);
    }

    @Test
    public void locationFailureShowsDialog() {
        System.setProperty("baidu.location.fail", "true");
        MainActivity main = openMain();
        // The failure dialog is awaited as a fragment tagged "locationError" before its message is
        // read.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("locationError") != null);
        assertEquals("定位失败,请检查网络或者打开APP定位权限",
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tabWithOnlyItsText() {
        // declared with neither color nor size: it inflates, at the default size of 14sp
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tabText, "我的车辆").build();
        SimpleTab tab = new SimpleTab(openMain(), attrs);
        TextView label = (TextView) tab.findViewById(R.id.radio_button);
        assertEquals("我的车辆", tab.getText());
        // At xhdpi one sp is 2 px at the default font scale, so 14sp becomes 28 px.
        assertEquals(28f, label.getTextSize(), 0.01f);
    }
}
