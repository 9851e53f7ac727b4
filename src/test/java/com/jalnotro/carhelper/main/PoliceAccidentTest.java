/*
 * Checks two tabs of MainActivity against the test backend's data: the traffic team list with its
 * distances and navigation, and the accident spots near the fix. Tapping a team starts
 * NavigateActivity with the team name as "endName", and that screen shows the name as its only
 * content. A located city that is absent from areas.db must leave the team list empty.
 */
package com.jalnotro.carhelper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;

import org.junit.Test;

/** The traffic police tab (distances, navigation) and the accident spots tab. */
public class PoliceAccidentTest extends MainTestBase {

    @Test
    public void policeTeamsWithDistancesAndNavigation() {
        MainActivity main = openMain();
        clickTab(main, R.id.tab_traffic_team);
        ListView list = (ListView) main.findViewById(R.id.lv_traffic_team);
        // every team of 杭州 is listed, and its address geocoded: a distance shows
        await(() -> list.getAdapter().getCount() > 0 && !distance(list, list.getAdapter().getCount() - 1).isEmpty());
        // The pattern accepts a count of metres or kilometres, such as 850M or 3KM.
        assertTrue(distance(list, 0).matches("\\d+K?M"));
        View first = list.getAdapter().getView(0, null, list);
        String team = text(first, R.id.tv_team_name);
        // The click passes position 0 as both the position and the id.
        list.performItemClick(first, 0, 0);
        Intent navigate = started(NavigateActivity.class);
        assertEquals(team, navigate.getStringExtra("endName"));
        NavigateActivity navigation = open(NavigateActivity.class, navigate);
        TextView shown = (TextView) ((ViewGroup) navigation.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("导航至 " + team, shown.getText().toString());
    }

    @Test
    public void locatedCityMissingFromAreas() {
        System.setProperty("baidu.location.city", "湖州市"); // not in areas.db
        MainActivity main = openMain();
        // The tab is clicked only after the first fix has set the locate wrapper.
        await(() -> App.getInstance().getLocateWrapper() != null);
        clickTab(main, R.id.tab_traffic_team); // the tab locates again
        await(() -> main.switcher.getCurrentFragment() instanceof TrafficTeamFragment);
        // An unknown city still yields an adapter, one with no rows, because getCount is called on
        // it directly.
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_traffic_team)).getAdapter().getCount());
    }

    private static String distance(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.tv_team_distance);
    }

    @Test
    public void accidentSpotsAroundTheFix() {
        MainActivity main = openMain();
        clickTab(main, R.id.tab_high_accident);
        ListView list = (ListView) main.findViewById(R.id.lv_accident);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // three spots of accidents.json lie within 5 km of the default fix, 滨江 (7 km) does not
        assertEquals(3, list.getAdapter().getCount());
        // The items are plain strings of an address and an accident count, and the first one is
        // checked in full.
        assertEquals("杭州市拱墅区莫干山路与文一路交叉口 (事故 15 起)", list.getAdapter().getItem(0));
        for (int i = 0; i < 3; i++) {
            assertFalse(list.getAdapter().getItem(i).toString().contains("滨江"));
        }
    }
}
