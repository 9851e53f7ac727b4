/*
 * Lets the user pick cities, either by tapping a city or by tapping a province and choosing on a
 * city screen, and returns the picks as the "citys" result extra. The picks live in a static list
 * that the static add and remove helpers edit, and sourceType, read from the "from" extra, chooses
 * single choice (1) or up to five (2). onCreate binds the views, starts province loading, wires
 * list clicks and then registers a location listener that needs the adapter. onDestroy unregisters
 * that listener and resets the static state.
 */
package com.jalnotro.carhelper.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class ProvinceChooseActivity extends BaseActivity {

    /**
     * Static and public, so it is shared by every instance and outlives a single screen until
     * onDestroy replaces it.
     */
    public static ArrayList<CityInfo> selectedCities = new ArrayList<>();
    private final int defaultSource = 1;
    @InjectView(R.id.lv_province)
    PinnedSectionListView listView;
    ProvinceListAdapter listAdapter;
    @InjectView(R.id.arl_choose_city)
    AutoResizeLayout chooseCityLayout;
    /**
     * 1, the default, keeps one city; 2 caps the list at five; any other value adds without a cap.
     */
    private static int sourceType;

    public static void addSelectedCity(CityInfo city){
        // Single choice replaces the one held city: with [A] selected, tapping B gives [B]. An
        // empty list falls through to the add path below.
        if (sourceType == 1 && selectedCities.size() >= 1){
            selectedCities.remove(0);
            selectedCities.add(city);
        }else {
            // In mode 2, a sixth city is silently ignored once five are held.
            if (sourceType == 2 && selectedCities.size() >= 5){
                return;
            }
            boolean isExists = false;
            // Duplicates are detected by id with equals, so tapping a city that is already
            // selected leaves the list unchanged.
            for (CityInfo cityInfo : selectedCities){
                if (cityInfo.getId().equals(city.getId())){
                    isExists = true;
                }
            }
            if (!isExists){
                selectedCities.add(city);
            }
        }
    }

    public static void removeSelectedCity(CityInfo city){
        CityInfo cityToRemove = null;
        // Compares ids with ==, keeps the last match and removes only that entry. Nothing happens
        // when no entry matches.
        for (CityInfo info : selectedCities){
            if (info.getId() == city.getId()){
                cityToRemove = info;
            }
        }
        if (cityToRemove != null){
            selectedCities.remove(cityToRemove);
        }
    }

    private void openCityChooser(ProvinceInfo province){
        Intent citiesIntent = new Intent(ProvinceChooseActivity.this, CityChooseActivity.class);
        citiesIntent.putExtra("province" , province);
        startActivityForResult(citiesIntent, 1);
    }

    public static int getSourceType(){
        return sourceType;
    }

    public static ArrayList<CityInfo> getSelectedCities(){
        return selectedCities;
    }

    LocationClient locationClient;
    public CityLocationListener locationListener;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;//高精度定位模式
    private String coordType = "gcj02";

    final void showSelectedCities(){
        // Rebuilds every chip from scratch, so it can run after any change without leaving stale
        // views.
        chooseCityLayout.removeAllViews();
        for (int i = 0; i < selectedCities.size(); i++) {
            final CityInfo city = selectedCities.get(i);
            TextView textView = new TextView(this);
            textView.setTextSize(ToastUtil.scaleTextSize(this, getResources().getDimensionPixelSize(R.dimen.body_emphasize_size)));
            textView.setTextColor(getResources().getColor(R.color.txt_emphasize_color));
            textView.setText(city.getName());
            textView.setPadding(0,0,20,0);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_delete_round);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            chooseCityLayout.addView(textView);
            // Each chip captures its own city. A tap removes that city from the shared list and
            // redraws, which also drops this chip.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeSelectedCity(city);
                    showSelectedCities();
                }
            });
        }
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        if (intent != null){
            // A missing extra falls back to single choice, because defaultSource is 1.
            sourceType = intent.getIntExtra("from", defaultSource);
            if (intent.getSerializableExtra("have_choosed") != null) {
                ArrayList<CityInfo> cityInfos = (ArrayList<CityInfo>) intent.getSerializableExtra("have_choosed");
                if (cityInfos != null){
                    // The passed list replaces the static one, so later adds and removes edit that
                    // preselected list.
                    selectedCities = cityInfos;
                }
            }
        }
    }

    private void setupListView(){
        listAdapter = new ProvinceListAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = (Item) view.getTag();
                if (item != null) {
                    if (item.getArea() instanceof ProvinceInfo) {
                        ProvinceInfo province = (ProvinceInfo) item.getArea();
                        // When getIsDirectlyCity() is true, the province is handed to CityLoadTask
                        // on this screen instead of opening the city chooser.
                        if (province.getIsDirectlyCity()) {
                            new CityLoadTask(ProvinceChooseActivity.this, ProvinceChooseActivity.this).execute(province);
                        } else {
                            openCityChooser(province);
                        }
                    }
                    if(item.getArea() instanceof CityInfo){
                        addSelectedCity((CityInfo)item.getArea());
                        showSelectedCities();
                        // In single-choice mode, this closes the screen as soon as one city is
                        // held.
                        autoConfirmSingleCity();
                    }
                }
            }
        });
        listAdapter.setListener(new RelocateListener() {
            @Override
            public void onRelocate() {
                // The relocate action restarts the location client so the listener can report a
                // fresh fix.
                locationClient.start();
            }
        });
        listView.setShadowVisible(false);
    }

    private void setupLocation(){
        locationClient = ((App) getApplication()).locationClient;
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);//设置定位模式
        option.setCoorType(coordType);//设置坐标类型
        // Requests a fix every 5000 ms while the client runs, with address details included.
        option.setScanSpan(5000);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        locationClient.setLocOption(option);
        // Built with listAdapter, which is why setupLocation must run after setupListView in
        // onCreate.
        locationListener = new CityLocationListener(this, locationClient, listAdapter);
        locationClient.registerLocationListener(locationListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any RESULT_OK passes the city screen's Intent through
        // unchanged, so its extras reach this activity's caller.
        if (resultCode == RESULT_OK){
            finishWithResult(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Views must be injected before setupListView touches listView and before
        // showSelectedCities uses chooseCityLayout.
        ButterKnife.inject(this);
        readIntentExtras();
        new ProvinceLoadTask(this).execute(this);
        setupListView();
        setupLocation();
        showSelectedCities();
    }

    final void autoConfirmSingleCity(){
        // Only single-choice mode with exactly one city confirms by itself. Mode 2 waits for the
        // finish menu item.
        if (sourceType == 1 && selectedCities != null && selectedCities.size() == 1){
            confirmSelection();
        }
    }

    public void finishWithResult(Intent data){
        setResult(RESULT_OK, data);
        finish();
    }

    public void confirmSelection(){
        // An empty selection shows a reminder dialog asking for at least one city and keeps the
        // screen open.
        if (getSelectedCities() == null || getSelectedCities().size() == 0){
            DialogUtil.showRemindDialog(this, "请至少选择一个城市", "知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else {
            Intent intent = new Intent();
            // Puts the static list object itself into the extra. onDestroy later assigns a new
            // list to the field rather than clearing this one.
            intent.putExtra("citys", getSelectedCities());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_city_choose, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is app-wide, so the listener registered in setupLocation is taken off it.
        locationClient.unRegisterLocationListener(locationListener);
        // Resetting here means the next launch starts with no picks and in single-choice mode,
        // unless its intent says otherwise.
        selectedCities = new ArrayList<>();
        sourceType = defaultSource;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.action_finish) {
            confirmSelection();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the chips in line with the static list each time the screen returns to the
        // foreground.
        showSelectedCities();
    }
}
