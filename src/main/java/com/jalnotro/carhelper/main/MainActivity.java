/*
 * Hosts the four tabs through a FragmentSwitcher keyed by tab view id; checking a tab switches to
 * its fragment and sets the title to the tab text. The starting tab comes from the launch intent.
 * onNewIntent can switch tabs and, when the same fragment stays shown, detach and reattach it to
 * rebuild it. A silent update check runs on create. The LocationHelper started in onPostCreate
 * reports through onLocated, which, like onResume, refreshes the city at the left of the toolbar.
 */
package com.jalnotro.carhelper.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.base.FragmentSwitcher;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.LocatePC;
import com.jalnotro.carhelper.setting.AppUpdater;
import com.jalnotro.carhelper.util.LocationCallback;
import com.jalnotro.carhelper.util.LocationHelper;
import com.jalnotro.carhelper.view.SimpleTab;

/**
 * Main screen: four tabs (my cars, accident spots, traffic police, settings). The "toFragment"
 * extra picks the tab (1 my cars ... 4 settings); "needRefresh" rebuilds the shown tab when the
 * activity is brought back (it defaults to true, so the tab shows e.g. the account after login).
 */
public class MainActivity extends BaseActivity implements ResultCallback, LocationCallback {
    /**
     * TAB_IDS and TAB_CLASSES are parallel arrays: index i pairs a tab view with its fragment
     * class.
     */
    private static final int[] TAB_IDS = {R.id.tab_my_car, R.id.tab_high_accident, R.id.tab_traffic_team, R.id.tab_setting};
    private static final Class<?>[] TAB_CLASSES = {MyCarFragment.class, HighAccidentFragment.class, TrafficTeamFragment.class, SettingFragment.class};

    FragmentSwitcher switcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initToolbar();
        switcher = new FragmentSwitcher(this, R.id.fl_main_content);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final SimpleTab tab = (SimpleTab) findViewById(TAB_IDS[i]);
            switcher.addTab(TAB_IDS[i], TAB_CLASSES[i], null);
            // The listener fires both for the tab being checked and for the one being unchecked;
            // only the checked tab switches the fragment.
            tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        switcher.switchTo(tab.getId());
                        setTitle(tab.getText());
                    }
                }
            });
        }
        // The default 1 shows my cars, because showTab takes a 1-based index.
        showTab(getIntent().getIntExtra("toFragment", 1));
        // 静默检查更新(仅WIFI)
        new AppUpdater(this, true).checkUpdate();
    }

    /**
     * Runs after the tabs' onStart, so the my-car tab's own location listener is registered (and
     * served) first; this one shows the city when it is already known.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        new LocationHelper(this, this).locate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // It is captured before any switch, so the code below can tell whether the visible
        // fragment changed.
        Fragment shown = switcher.getCurrentFragment();
        // The default here is 0 (onCreate uses 1), meaning the current tab stays.
        int to = intent.getIntExtra("toFragment", 0);
        if (to > 0) {
            showTab(to);
        }
        // 停留在同一页时重建该页以刷新数据
        if (shown != null && shown == switcher.getCurrentFragment()
                && intent.getBooleanExtra("needRefresh", true)) {
            // Detaching and reattaching in one transaction recreates the fragment's view so it
            // reloads. State loss is allowed because onNewIntent runs before the activity is
            // resumed.
            getSupportFragmentManager().beginTransaction().detach(shown).attach(shown).commitAllowingStateLoss();
        }
    }

    /**
     * Takes an index from 1 to 4, e.g. 2 checks tab_high_accident; checking a tab fires its
     * listener, which switches the fragment and sets the title.
     */
    private void showTab(int index) {
        ((SimpleTab) findViewById(TAB_IDS[index - 1])).setChecked(true);
    }

    @Override
    public void onResult(int code, String result) {
        // 0: 标题
        if (code == 0) {
            setTitle(result);
        }
    }

    /**
     * 回到前台时显示(可能在其他界面选择的)城市
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateCityTitle();
    }

    @Override
    public void onLocated(LocatePC locatePC) {
        updateCityTitle();
    }

    /**
     * 在toolbar左侧显示选择的城市,没有时显示定位的城市
     */
    public void updateCityTitle() {
        // A city the user has chosen wins over the located one.
        CityInfo city = App.getInstance().getCityInfo();
        if (city == null && App.getInstance().getLocateWrapper() != null) {
            city = App.getInstance().getLocateWrapper().getCityInfo();
        }
        if (city != null) {
            // If neither city exists, the left title keeps its previous text.
            leftTitleView.setText(city.getName());
        }
    }

    /**
     * 定位失败时稍后提示(等界面显示出来)
     */
    public void showLocationDialogDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped if the activity finished during the 500 ms wait.
                if (!isFinishing()) {
                    // 界面可能已在后台(定位由其他界面发起), 允许丢失状态
                    getSupportFragmentManager().beginTransaction().add(new LocationErrorDialogFragment(), "locationError").commitAllowingStateLoss();
                }
            }
        }, 500);
    }
}
