/*
 * Shows today's date, the weekday and up to four fuel prices, taken first from an OilInfoResp
 * passed in the "info" intent extra. The toolbar's location view shows the current city, and
 * tapping it opens ProvinceChooseActivity with request code 1. The city that comes back is stored
 * in App and used to load prices through OilInfoCache. On success, those prices replace info, the
 * rows are redrawn and the location text is refreshed.
 */
package com.jalnotro.carhelper.oil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.LocatePC;
import com.jalnotro.carhelper.bean.OilInfoResp;
import com.jalnotro.carhelper.util.DateUtil;
import com.jalnotro.carhelper.main.ProvinceChooseActivity;

import java.util.ArrayList;

public class OilInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_day_of_week)
    TextView tv_day_of_week;

    @InjectView(R.id.tv_oil0)
    TextView tv_oil0;
    @InjectView(R.id.tv_oil90)
    TextView tv_oil90;
    @InjectView(R.id.tv_oil92)
    TextView tv_oil92;
    @InjectView(R.id.tv_oil95)
    TextView tv_oil95;

    @InjectView(R.id.tv_oil0_price)
    TextView tv_oil0_price;
    @InjectView(R.id.tv_oil90_price)
    TextView tv_oil90_price;
    @InjectView(R.id.tv_oil92_price)
    TextView tv_oil92_price;
    @InjectView(R.id.tv_oil95_price)
    TextView tv_oil95_price;
    /**
     * Read by showOilInfo; replaced whenever data for a newly chosen city loads.
     */
    OilInfoResp info;
    MenuItem locationItem;
    /**
     * Assigned only in onCreateOptionsMenu, so updateLocationText needs the menu to have been
     * created first.
     */
    TextView locationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_info);
        ButterKnife.inject(this);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        if (intent != null) {
            // showOilInfo reads info straight away, so this activity must be started with an
            // "info" extra that holds at least one price entry.
            info = (OilInfoResp) intent.getSerializableExtra("info");
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        showOilInfo();
    }

    /**
     * OilInfoCache either answers from its stored copy or queries the network. Only the success
     * path updates this screen.
     */
    private void loadOilInfo(CityInfo info) {
        OilInfoCache cache = new OilInfoCache(this);
        // The cache is keyed by the city string that LocatePC returns for the parent name and the
        // city name.
        String cityName = new LocatePC(info.getParentName(), info.getName())
                .getCity();
        cache.load(cityName,
                new ApiCallback<OilInfoResp>(OilInfoResp.class, this) {
                    @Override
                    public void onSuccess(OilInfoResp resp) {
                        OilInfoActivity.this.info = resp;
                        showOilInfo();
                        updateLocationText();
                    }
                });
    }

    final void showOilInfo() {
        tv_time.setText(DateUtil.formatCurrentDate());
        tv_day_of_week.setText(DateUtil.getWeekdayName(0));
        // The order is fixed: entries 0 to 3 fill the 0, 90, 92 and 95 rows; rows past the end of a
        // shorter list are shown empty.
        OilInfoResp.OilInfo oil0 = info.getGasInfos().get(0);
        OilInfoResp.OilInfo oil90 = info.getGasInfos().size() > 1 ? info.getGasInfos().get(1) : null;
        OilInfoResp.OilInfo oil92 = info.getGasInfos().size() > 2 ? info.getGasInfos().get(2) : null;
        OilInfoResp.OilInfo oil95 = info.getGasInfos().size() > 3 ? info.getGasInfos().get(3) : null;
        tv_oil0.setText(oil0.getName());
        // Each price is the raw value followed by the currency unit 元.
        tv_oil0_price.setText(oil0.getPrice() + "元");

        tv_oil90.setText(oil90 == null ? "" : oil90.getName());
        tv_oil90_price.setText(oil90 == null ? "" : oil90.getPrice() + "元");

        tv_oil92.setText(oil92 == null ? "" : oil92.getName());
        tv_oil92_price.setText(oil92 == null ? "" : oil92.getPrice() + "元");

        tv_oil95.setText(oil95 == null ? "" : oil95.getName());
        tv_oil95_price.setText(oil95 == null ? "" : oil95.getPrice() + "元");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d("WeatherInfoActivity", "WeatherInfoActivity onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_oil_weather, menu);
        locationItem = menu.findItem(R.id.action_location);
        // The item's action view is a TextView showing the city, and its own click listener opens
        // the picker.
        locationView = (TextView) locationItem.getActionView();
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProvinceChooser();
            }
        });
        updateLocationText();
        return true;
    }

    /**
     * Request code 1 is the one onActivityResult checks. "from" is set to 1, and the current city,
     * if there is one, is sent as a one-element list under "have_choosed".
     */
    final void openProvinceChooser() {
        Intent i = new Intent(OilInfoActivity.this, ProvinceChooseActivity.class);
        i.putExtra("from", 1);
        if (App.getInstance().getCityInfo() != null) {
            ArrayList < CityInfo > list = new ArrayList < CityInfo > ();
            list.add(App.getInstance().getCityInfo());
            i.putExtra("have_choosed", list);
        }
        startActivityForResult(i, 1);
    }

    /**
     * A city the user picked, held in App, takes priority over the located city. When neither
     * exists, the text is left unchanged.
     */
    public void updateLocationText() {
        if (App.getInstance().getCityInfo() != null) {
            locationView.setText(App.getInstance().getCityInfo().getName());
        } else if (App.getInstance().getLocateWrapper() != null && App.getInstance().getLocateWrapper().getCityInfo() != null) {
            locationView.setText(App.getInstance().getLocateWrapper().getCityInfo().getName());
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, final Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == RESULT_OK && reqCode == 1) {
            ArrayList < CityInfo > listCityInfo = (ArrayList < CityInfo > ) data
                    .getSerializableExtra("citys");
            if (listCityInfo == null || listCityInfo.size() == 0) {
                return;
            }
            // Only the first returned city is used. It is stored in App before loading so that
            // updateLocationText in the load callback shows it.
            App.getInstance().setCityInfo(listCityInfo.get(0));
            loadOilInfo(listCityInfo.get(0));
        }
    }
}
