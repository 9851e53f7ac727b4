/*
 * Lets the user pick cities of the province passed in the intent and returns them as the activity
 * result. onCreate starts CityListLoader for the province, builds the adapter, sets up location
 * with a listener that is given that adapter, then draws the chosen cities, so initCityAdapter
 * must run before initLocation. The selection is held through ProvinceChooseActivity's static
 * methods: tapping a city row adds to it, tapping a city chip removes from it, and each change
 * redraws the chips. confirmSelection returns the list, or asks for at least one city when it is
 * empty.
 */
package com.jalnotro.carhelper.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.ProvinceInfo;
import com.jalnotro.carhelper.main.adapter.ProvinceListAdapter;
import com.jalnotro.carhelper.main.adapter.RelocateListener;
import com.jalnotro.carhelper.main.bean.Item;
import com.jalnotro.carhelper.util.DialogUtil;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.view.AutoResizeLayout;
import com.jalnotro.carhelper.view.PinnedSectionListView;

import java.util.ArrayList;

public class CityChooseActivity extends BaseActivity {
    public CityLocationListener locationListener;
    @InjectView(R.id.lv_province)
    PinnedSectionListView listView;
    @InjectView(R.id.arl_choose_city)
    AutoResizeLayout chooseCityLayout;
    ProvinceListAdapter cityAdapter;

    LocationClient locationClient;
    private ProvinceInfo province;
    /**
     * High accuracy and gcj02 coordinates; initLocation passes both to the client.
     */
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coordType = "gcj02";

    private void initCityAdapter() {
        cityAdapter = new ProvinceListAdapter(
                this, android.R.layout.simple_list_item_1,
                android.R.id.text1, 1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose tag is missing, or whose area is not a CityInfo, are ignored.
                Item item = (Item) view.getTag();
                if (item != null && item.getArea() instanceof CityInfo) {
                    ProvinceChooseActivity.addSelectedCity((CityInfo) item.getArea());
                    refreshCityViews();
                    // With source type 1, the result is returned as soon as a city is tapped;
                    // other source types wait for the finish menu item.
                    if (ProvinceChooseActivity.getSourceType() == 1) {
                        confirmSelection();
                    }
                }
            }
        });
        cityAdapter.setListener(new RelocateListener() {
            @Override
            public void onRelocate() {
                // Asks the client for a new location whenever the adapter requests a relocate.
                locationClient.start();
            }
        });
        listView.setFadingEdgeLength(0);
    }

    private void initLocation() {
        locationClient = ((App) getApplication()).locationClient;
        // Updates every 5000 ms with address info; the listener is given this activity, the client
        // and the adapter.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setCoorType(coordType);
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationListener = new CityLocationListener(this, locationClient, cityAdapter);
        locationClient.registerLocationListener(locationListener);
    }

    final void refreshCityViews() {
        // Rebuilds the chip row from scratch, one TextView per selected city with a delete icon on
        // its right, so the row always matches the current selection.
        chooseCityLayout.removeAllViews();
        ArrayList<CityInfo> cities = ProvinceChooseActivity.getSelectedCities();
        for (int i = 0; i < cities.size(); i++) {
            final CityInfo city = cities.get(i);
            TextView cityView = new TextView(this);
            // setTextSize takes sp, so the dimension's pixel size is converted first.
            cityView.setTextSize(ToastUtil.pxToSp(this, getResources().getDimensionPixelSize(R.dimen.body_emphasize_size)));
            cityView.setTextColor(getResources().getColor(R.color.txt_emphasize_color));
            cityView.setText(city.getName());
            cityView.setPadding(0, 0, 20, 0);
            cityView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_delete_round), null);
            chooseCityLayout.addView(cityView);
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProvinceChooseActivity.removeSelectedCity(city);
                    refreshCityViews();
                }
            });
        }
    }

    public void confirmSelection() {
        // A null or empty selection only shows a reminder dialog and keeps the activity open.
        if (ProvinceChooseActivity.getSelectedCities() == null || ProvinceChooseActivity.getSelectedCities().size() == 0) {
            DialogUtil.showRemindDialog(this, "请至少选择一个城市", "知道了",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            Intent result = new Intent();
            // The selection list goes back under "citys" with RESULT_OK.
            result.putExtra("citys", ProvinceChooseActivity.getSelectedCities());
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            province = (ProvinceInfo) intent.getSerializableExtra("province");
            // Without a province, nothing is loaded, no adapter is built and no location listener
            // is registered.
            if (province != null) {
                new CityListLoader(this, this, province).execute();
                initCityAdapter();
                initLocation();
                refreshCityViews();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is app-wide, so the listener registered in initLocation is taken off it; with
        // no province none was registered.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_city_choose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The finish action runs the same check as the source-type-1 shortcut.
        if (id == R.id.action_finish) {
            confirmSelection();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
