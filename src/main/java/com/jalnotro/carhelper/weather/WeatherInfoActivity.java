/*
 * Shows the current weather and a five-day forecast from a NewWeaterInfoResp passed in the
 * "weatherInfo" extra. It also offers a toolbar action, showing the city name, that opens
 * ProvinceChooseActivity. A picked city is stored in App and loaded through WeatherLoader, and the
 * result is drawn again with showWeather before the title is refreshed. Views are bound by
 * ButterKnife in onCreate. The location view exists only after onCreateOptionsMenu has run.
 */
package com.jalnotro.carhelper.weather;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.LocatePC;
import com.jalnotro.carhelper.bean.NewWeaterInfoResp;
import com.jalnotro.carhelper.main.ProvinceChooseActivity;
import com.jalnotro.carhelper.util.ResourceHelper;
import com.jalnotro.carhelper.view.WeatherTab;

import java.util.ArrayList;

public class WeatherInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_temperature)
    TextView tvTemperature;
    @InjectView(R.id.tv_weather_status)
    TextView tvStatus;
    @InjectView(R.id.tv_car_wash)
    TextView tvWash;
    @InjectView(R.id.wt_one)
    WeatherTab wtOne;
    @InjectView(R.id.wt_two)
    WeatherTab wtTwo;
    @InjectView(R.id.wt_three)
    WeatherTab wtThree;
    @InjectView(R.id.wt_four)
    WeatherTab wtFour;
    @InjectView(R.id.wt_five)
    WeatherTab wtFive;
    @InjectView(R.id.iv_weather)
    ImageView iv_weather;
    @InjectView(R.id.bg)
    ImageView bg;
    /**
     * Null until onCreateOptionsMenu inflates the menu, and refreshLocationTitle writes to it.
     */
    TextView locationView;
    MenuItem locationMenuItem;

    /**
     * The city's parent name is used as the province and its own name as the city.
     */
    private void loadWeatherForCity(CityInfo cityInfo){
        WeatherLoader loader = new WeatherLoader(this);
        LocatePC locatePC = new LocatePC(cityInfo.getParentName(), cityInfo.getName());
        loader.loadWeather(locatePC.getProvince(), locatePC.getCity(), new ApiCallback<NewWeaterInfoResp>(NewWeaterInfoResp.class, this) {
            @Override
            public void onSuccess(NewWeaterInfoResp response) {
                showWeather(response);
                refreshLocationTitle();
            }
        });
    }

    private void showWeather(NewWeaterInfoResp w) {
        String status = w.getNow().getWeather();
        // Only the part before "转" ("turning to") picks the background; for example, "多云转晴"
        // becomes "多云", so the cloudy image is used.
        if(status.indexOf("转") != -1){
            status = status.split("转")[0];
        }
        // The first match wins, so the order of checks matters. "雨夹雪" (sleet) matches "雪" before
        // "雨" and gets bg_04; anything unmatched falls back to the sunny bg_03.
        if(status.indexOf("多云") != -1){
            bg.setBackgroundResource(R.mipmap.bg_01);
        }else if(status.indexOf("霾") != -1){
            bg.setBackgroundResource(R.mipmap.bg_02);
        }else if(status.indexOf("晴") != -1){
            bg.setBackgroundResource(R.mipmap.bg_03);
        }else if(status.indexOf("雪") != -1){
            bg.setBackgroundResource(R.mipmap.bg_04);
        }else if(status.indexOf("阴") != -1){
            bg.setBackgroundResource(R.mipmap.bg_05);
        }else if(status.indexOf("雨") != -1){
            bg.setBackgroundResource(R.mipmap.bg_06);
        }else{
            bg.setBackgroundResource(R.mipmap.bg_03);
        }
        StringBuffer buf = new StringBuffer();
        // The date of the first forecast entry is expected as YYYY-MM-DD. A month or day with a
        // leading zero drops it by keeping only the second character, so "03" shows as "3月".
        String[] strs = w.getFuture().get(0).getDate().split("-");
        buf.append(strs[0]).append("年");
        if(strs[1].startsWith("0")){
            buf.append(strs[1].charAt(1)).append("月");
        }else {
            buf.append(strs[1]).append("月");
        }
        if(strs[2].startsWith("0")){
            buf.append(strs[2].charAt(1)).append("日");
        }else{
            buf.append(strs[2]).append("日");
        }
        tvTime.setText(buf.toString());
        tvTemperature.setText(w.getNow().getTemperature());
        tvStatus.setText(w.getNow().getWeather());
        // The label reads "car wash index" followed by the index value and "car wash".
        tvWash.setText("洗车指数  " + w.getNow().getWashIndex() + "洗车");
        // An icon resource name is built as "_" + fa + "_big". An id of 0 skips the update, so the
        // image already shown stays.
        String imageName = "_" + w.getNow().getFa() + "_big";
        int id = new ResourceHelper(this).getResourceId(imageName, "mipmap");
        if (id != 0) {
            iv_weather.setImageResource(id);
        }

        // Replacing "星期" with "周" shortens a weekday, turning "星期一" into "周一". An exception here
        // only stops the remaining week labels. The future list needs at least six entries: entry
        // 0 gives the date, and entries 1 to 5 fill the five tabs, including in the calls below.
        try {
            wtOne.setTopText(w.getFuture().get(1).getWeek().replace("星期", "周"));
            wtTwo.setTopText(w.getFuture().get(2).getWeek().replace("星期", "周"));
            wtThree.setTopText(w.getFuture().get(3).getWeek().replace("星期", "周"));
            wtFour.setTopText(w.getFuture().get(4).getWeek().replace("星期", "周"));
            wtFive.setTopText(w.getFuture().get(5).getWeek().replace("星期", "周"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        wtOne.setBottomText(w.getFuture().get(1).getTemperature());
        wtTwo.setBottomText(w.getFuture().get(2).getTemperature());
        wtThree.setBottomText(w.getFuture().get(3).getTemperature());
        wtFour.setBottomText(w.getFuture().get(4).getTemperature());
        wtFive.setBottomText(w.getFuture().get(5).getTemperature());
        // The same naming scheme with "_small" gives each tab's icon; an id of 0 leaves that tab's
        // current icon unchanged.
        String imageName1 = "_" + w.getFuture().get(1).getFa() + "_small";
        int id1 = new ResourceHelper(this).getResourceId(imageName1, "mipmap");
        if (id1 != 0) {
            wtOne.setBottomIcon(id1);
        }
        String imageName2 = "_" + w.getFuture().get(2).getFa() + "_small";
        int id2 = new ResourceHelper(this).getResourceId(imageName2, "mipmap");
        if (id2 != 0) {
            wtTwo.setBottomIcon(id2);
        }
        String imageName3 = "_" + w.getFuture().get(3).getFa() + "_small";
        int id3 = new ResourceHelper(this).getResourceId(imageName3, "mipmap");
        if (id3 != 0) {
            wtThree.setBottomIcon(id3);
        }
        String imageName4 = "_" + w.getFuture().get(4).getFa() + "_small";
        int id4 = new ResourceHelper(this).getResourceId(imageName4, "mipmap");
        if (id4 != 0) {
            wtFour.setBottomIcon(id4);
        }
        String imageName5 = "_" + w.getFuture().get(5).getFa() + "_small";
        int id5 = new ResourceHelper(this).getResourceId(imageName5, "mipmap");
        if (id5 != 0) {
            wtFive.setBottomIcon(id5);
        }
    }


    /**
     * "from" is set to 1, and the currently chosen city, if any, is passed as a one-element list
     * under "have_choosed". Request code 1 is what onActivityResult checks for.
     */
    final void openCityPicker() {
        Intent intent = new Intent(this, ProvinceChooseActivity.class);
        intent.putExtra("from", 1);
        if (App.getInstance().getCityInfo() != null) {
            ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
            cities.add(App.getInstance().getCityInfo());
            intent.putExtra("have_choosed", cities);
        }
        startActivityForResult(intent, 1);
    }

    /**
     * Prefers the chosen city and falls back to the located city; if neither is known, the title
     * is left unchanged.
     */
    public void refreshLocationTitle(){
        if(App.getInstance().getCityInfo() != null){
            locationView.setText(App.getInstance().getCityInfo().getName());
        }else if(App.getInstance().getLocateWrapper() != null && App.getInstance().getLocateWrapper().getCityInfo() != null){
            locationView.setText(App.getInstance().getLocateWrapper().getCityInfo().getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 1 is handled. The picker returns a list under "citys", of
        // which only the first entry is used; a null or empty list is ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList<CityInfo> cities = (ArrayList<CityInfo>) data.getSerializableExtra("citys");
            if (cities == null || cities.size() == 0) {
                return;
            }
            // The city is stored before loading, so refreshLocationTitle in the success callback
            // shows the new name.
            App.getInstance().setCityInfo(cities.get(0));
            loadWeatherForCity(cities.get(0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_info);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Views must be injected after setContentView and before showWeather uses them.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        if (intent != null && intent.getSerializableExtra("weatherInfo") != null) {
            showWeather((NewWeaterInfoResp) intent.getSerializableExtra("weatherInfo"));
        } else {
            // With no weather extra the screen closes, but onCreate still runs to its end.
            onBackPressed();
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        Log.d("WeatherInfoActivity", "WeatherInfoActivity onCreate");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d("WeatherInfoActivity", "WeatherInfoActivity onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_oil_weather, menu);
        locationMenuItem = menu.findItem(R.id.action_location);
        // The menu item's action view is a TextView. Clicking it opens the city picker, and the
        // title is filled in here because locationView first exists at this point.
        locationView = (TextView) locationMenuItem.getActionView();
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCityPicker();
            }
        });
        refreshLocationTitle();
        return true;
    }
}
